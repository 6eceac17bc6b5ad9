/*
 * Reads an input stream to its end into a byte array in 8 KB chunks and closes it afterwards,
 * using closeQuietly so that closing never throws. Read errors are logged and produce a null
 * result instead of an exception.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

import mimo_1011.crypto.XorCodec;

public final class StreamUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String LOG_TAG = XorCodec.decode(new byte[0], "");

    private StreamUtils() {
    }

    public static byte[] readAllBytes(InputStream inputStream) {
        PatchProxy.proxy(new Object[]{inputStream}, null, changeQuickRedirect, true, 2838, new Class[]{InputStream.class}, byte[].class);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            byte[] byteArray;
            while (true) {
                int read = inputStream.read(buffer, 0, 8192);
                // A return of -1 marks the end of the stream, and a return of 0 also ends the
                // loop; a 20000-byte stream takes reads of 8192, 8192 and 3616 before -1.
                if (read <= 0) {
                    byteArray = byteArrayOutputStream.toByteArray();
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            return byteArray;
        } catch (Exception e) {
            MimoLogger.errorWithThrowable(LOG_TAG, XorCodec.decode(new byte[0], ""), e);
            return null;
        } finally {
            // Runs on success and on failure, so this method always closes the caller's stream.
            closeQuietly(inputStream);
            closeQuietly(byteArrayOutputStream);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 2839, new Class[]{Closeable.class}, Void.TYPE);
        // A null argument is ignored, and close errors are logged, never rethrown.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                MimoLogger.errorWithThrowable(LOG_TAG, XorCodec.decode(new byte[0], ""), e);
            }
        }
    }
}
