/*
 * Turns strings, byte arrays and files into digest strings, and also computes a 32-bit
 * MurmurHash3. Each digest method gets a MessageDigest for an algorithm named by a decoded string
 * and feeds it the input. The result is then rendered in one of three ways: as HEX_DIGITS lookups
 * through bytesToHex, as a BigInteger in a decoded format pattern, or as URL-safe unpadded Base64.
 * File methods check or open the file, read it in fixed-size chunks, log caught failures through
 * MimoLogger and close the stream through StreamUtils. Caught failures give null, or an empty
 * string from hashBytes and hashText.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;
import android.util.Base64;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import mimo_1011.crypto.strings.StringDecoder;

public final class DigestUtils {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    private DigestUtils() {
    }

    /**
     * Returns null for null or empty input and when the algorithm is unavailable. Otherwise it
     * digests the string's bytes in the platform default charset and renders every digest byte as
     * two HEX_DIGITS entries.
     */
    public static final String hashString(String s) {
        PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 2558,
                new Class[]{String.class}, String.class);
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        digest.update(s.getBytes());
        return bytesToHex(digest.digest());
    }

    /**
     * Lookup table of 16 entries indexed by a nibble value from 0 to 15 in byteToHex, so its order
     * fixes the rendering used by hashString and both hashFile variants.
     */
    private static final String[] HEX_DIGITS = {
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""), };

    /**
     * Any exception is swallowed and gives an empty string rather than null, unlike the other
     * digest methods; the formatted number is lowercased before it is returned.
     */
    public static String hashBytes(byte[] data) {
        PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 2554,
                new Class[]{byte[].class}, String.class);
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            digest.update(data);
            // Signum 1 reads the digest as an unsigned magnitude, so a first byte such as 0x9A
            // does not make the number negative.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            return String.format(StringDecoder.decode(new byte[]{}, ""), bigInt).toLowerCase();
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Returns null when isFileExisting rejects the file, or after logging any exception. Otherwise
     * it digests 4096-byte chunks and formats the result like hashBytes, without lowercasing.
     */
    public static String hashFileFormatted(File file) {
        PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2556,
                new Class[]{File.class}, String.class);
        if (!FileUtils2.isFileExisting(file)) {
            return null;
        }
        FileInputStream stream = null;
        try {
            byte[] buf = new byte[4096];
            stream = new FileInputStream(file);
            int len = 0;
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            // Keeps going while read returns 0 or more and stops only at -1 for end of stream.
            while ((len = stream.read(buf)) >= 0) {
                digest.update(buf, 0, len);
            }
            BigInteger bigInt = new BigInteger(1, digest.digest());
            return String
                    .format(StringDecoder.decode(new byte[]{}, ""), bigInt)
                    .toString();
        } catch (Exception e) {
            MimoLogger.errorWithThrowable(TAG, StringDecoder.decode(new byte[]{}, ""), e);
        } finally {
            // Runs on success and on failure; stream is still null here if the FileInputStream
            // constructor threw.
            StreamUtils.closeQuietly((Closeable) stream);
        }
        return null;
    }

    /**
     * Maps null to an empty string, so null and "" give the same digest, whereas hashString
     * returns null for both. Errors surface as hashBytes's empty string.
     */
    public static String hashText(String text) {
        PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 2555,
                new Class[]{String.class}, String.class);
        if (text == null) {
            text = "";
        }
        return hashBytes(text.getBytes());
    }

    /**
     * Delegates to the two-argument hashFile with a decoded algorithm name, so the result uses the
     * bytesToHex rendering.
     */
    public static final String hashFile(File file) {
        PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2559,
                new Class[]{File.class}, String.class);
        return hashFile(file, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Same path as hashFile(File), with the algorithm name taken from its own decoded string.
     */
    public static final String hashFileDefault(File file) {
        PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 2557,
                new Class[]{File.class}, String.class);
        return hashFile(file, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Opens the file before creating the digest, so a missing file is logged and returns null at
     * once. An unknown algorithm or a read error is also logged and gives null, and once the
     * stream is open the finally block closes it.
     */
    private static final String hashFile(File file, String algorithm) {
        PatchProxy.proxy(new Object[]{file, algorithm}, null, changeQuickRedirect, true, 2560,
                new Class[]{File.class, String.class}, String.class);
        int len = 0;
        byte[] buf = new byte[1024];
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            MimoLogger.errorWithThrowable(TAG, StringDecoder.decode(new byte[]{}, ""), e);
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            // InputStream.read on a non-empty buffer returns at least one byte or -1, so this loop
            // ends at end of stream.
            while ((len = stream.read(buf)) > 0) {
                digest.update(buf, 0, len);
            }
            return bytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            MimoLogger.errorWithThrowable(TAG, StringDecoder.decode(new byte[]{}, ""), e);
        } catch (IOException e) {
            MimoLogger.errorWithThrowable(TAG, StringDecoder.decode(new byte[]{}, ""), e);
        } finally {
            StreamUtils.closeQuietly((Closeable) stream);
        }
        return null;
    }

    /**
     * Converts the string to bytes using a decoded charset name and digests them, then returns
     * URL-safe Base64 without '=' padding, using '-' and '_' in place of '+' and '/'. Any
     * exception, including a null value, is logged and gives null.
     */
    public static String hashToBase64(String value) {
        PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 2563,
                new Class[]{String.class}, String.class);
        try {
            MessageDigest m = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            m.update(value.getBytes(StringDecoder.decode(new byte[]{}, "")));
            return Base64.encodeToString(m.digest(), Base64.URL_SAFE | Base64.NO_PADDING);
        } catch (Exception e) {
            MimoLogger.errorWithThrowable(TAG, StringDecoder.decode(new byte[]{}, ""), e);
        }
        return null;
    }

    /**
     * Appends byteToHex for each byte in order; an empty array gives an empty string.
     */
    private static String bytesToHex(byte[] hash) {
        PatchProxy.proxy(new Object[]{hash}, null, changeQuickRedirect, true, 2561,
                new Class[]{byte[].class}, String.class);
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < hash.length; i++) {
            hexString.append(byteToHex(hash[i]));
        }
        return hexString.toString();
    }

    /**
     * Maps a signed byte into 0..255 and splits it into high and low nibbles. For example, b = -1
     * becomes 255, giving d1 = 15 and d2 = 15, while b = 26 gives d1 = 1 and d2 = 10.
     */
    private static String byteToHex(byte b) {
        PatchProxy.proxy(new Object[]{b}, null, changeQuickRedirect, true, 2562,
                new Class[]{byte.class}, String.class);
        int n = b;
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    public static final int DEFAULT_CODE = 0x83;

    /**
     * Uses the MurmurHash3 x86 32-bit scheme over the first length bytes of data, with code as the
     * seed. It reads 4-byte little-endian blocks, mixes the 1 to 3 tail bytes, applies the
     * finalizer and clears the sign bit. A length larger than data.length throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int murmurHash3(byte[] data, int length, int code) {
        int h1 = code;
        int c1 = 0xcc9e2d51;
        int c2 = 0x1b873593;

        // Clears the low two bits, so for length 7 the block loop covers bytes 0..3 and bytes 4..6
        // are left for the tail.
        final int roundedEnd = (length & 0xfffffffc);
        for (int i = 0; i < roundedEnd; i += 4) {
            int k1 = (data[i] & 0xff) | ((data[i + 1] & 0xff) << 8) | ((data[i + 2] & 0xff) << 16)
                    | (data[i + 3] << 24);
            k1 *= c1;
            k1 = (k1 << 15) | (k1 >>> 17);
            k1 *= c2;

            h1 ^= k1;
            h1 = (h1 << 13) | (h1 >>> 19);
            h1 = h1 * 5 + 0xe6546b64;
        }

        int k1 = 0;
        // The cases fall through on purpose: with three tail bytes all three are combined before a
        // single mix, and with no tail nothing is mixed.
        switch (length & 0x03) {
            case 3:
                k1 = (data[roundedEnd + 2] & 0xff) << 16;
            case 2:
                k1 |= (data[roundedEnd + 1] & 0xff) << 8;
            case 1:
                k1 |= (data[roundedEnd] & 0xff);
                k1 *= c1;
                k1 = (k1 << 15) | (k1 >>> 17);
                k1 *= c2;
                h1 ^= k1;
        }

        // Folds in the length, then the finalizer's shift-xor-multiply steps spread every input
        // bit across the hash.
        h1 ^= length;
        h1 ^= h1 >>> 16;
        h1 *= 0x85ebca6b;
        h1 ^= h1 >>> 13;
        h1 *= 0xc2b2ae35;
        h1 ^= h1 >>> 16;
        // Clearing the sign bit keeps the result in 0..2^31-1, so 0x80000001 becomes 1.
        return h1 & 0x7FFFFFFF;
    }

}
