package codec;

import android.util.Base64;

/** Decodes a Base64 key text. */
public final class KeyDecoder {
    private KeyDecoder() {
    }

    public static byte[] decode(String key) {
        return Base64.decode(key, Base64.DEFAULT);
    }
}
