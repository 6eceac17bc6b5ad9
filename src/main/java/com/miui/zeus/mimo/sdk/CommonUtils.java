/*
 * Static helpers for argument checks, URL encoding and decoding, MIME lookup, hashing a string to
 * hex, closing streams quietly and building short previews of byte arrays.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.Closeable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import mimo_1011.crypto.XorCodec;

public class CommonUtils {
    public static final int BUFFER_SIZE = 8192;
    public static final String TAG = XorCodec.decodeXor(new byte[]{}, "");
    public static final int MAX_PREVIEW_LENGTH = 16;

    /**
     * Requires bytes to be non-null, offset to be non-negative and count to lie between 0 and
     * bytes.length.
     */
    public static void checkBounds(byte[] bytes, long offset, int count) {
        Checks.notNull(bytes, XorCodec.decodeXor(new byte[]{}, ""));
        Checks.require(offset >= 0, XorCodec.decodeXor(new byte[]{}, ""));
        Checks.require(count >= 0 && count <= bytes.length, XorCodec.decodeXor(new byte[]{}, ""));
    }

    public static String urlDecode(String text) {
        try {
            // The checked UnsupportedEncodingException is rethrown unchecked, so callers never
            // have to handle it.
            return URLDecoder.decode(text, XorCodec.decodeXor(new byte[]{}, ""));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(XorCodec.decodeXor(new byte[]{}, ""), e);
        }
    }

    public static String urlEncode(String text) {
        try {
            return URLEncoder.encode(text, XorCodec.decodeXor(new byte[]{}, ""));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(XorCodec.decodeXor(new byte[]{}, ""), e);
        }
    }

    public static String getMimeType(String url) {
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        // The extension is taken from the URL text alone; for example "x/a.png?v=1" gives "png". A
        // URL with no extension returns null without a lookup.
        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url);
        if (TextUtils.isEmpty(fileExtensionFromUrl)) {
            return null;
        }
        // Also null when the extension has no known MIME type.
        return singleton.getMimeTypeFromExtension(fileExtensionFromUrl);
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        // Each byte is formatted on its own with the same pattern and appended in array order.
        for (byte value : bytes) {
            stringBuffer.append(String.format(XorCodec.decodeXor(new byte[]{}, ""), Byte.valueOf(value)));
        }
        return stringBuffer.toString();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static String digestHex(String text) {
        try {
            // text.getBytes() uses the platform default charset, so the same text can hash
            // differently where that charset differs.
            return bytesToHex(MessageDigest.getInstance(XorCodec.decodeXor(new byte[]{}, "")).digest(text.getBytes()));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toPreviewString(byte[] bytes, int length) {
        // Clamps the preview to 0..16 bytes: length 40 gives 16, and length -5 gives 0, which
        // returns "[]". copyOfRange pads with zeros when bytes is shorter than the clamped count.
        int min = Math.min(16, Math.max(length, 0));
        String arrays = Arrays.toString(Arrays.copyOfRange(bytes, 0, min));
        if (min < length) {
            StringBuilder sb = new StringBuilder();
            // When bytes were cut off, the closing bracket is dropped and the builder is passed to
            // a helper whose result is returned.
            sb.append(arrays.substring(0, arrays.length() - 1));
            return com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2.u(new byte[]{}, "", sb);
        }
        return arrays;
    }
}
