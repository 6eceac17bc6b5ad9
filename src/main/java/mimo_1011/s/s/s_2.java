package mimo_1011.s.s;

import mimo_1011.crypto.strings.StringDecoder;

/**
 * Another name of StringDecoder (d = decode).
 */
public final class s_2 extends StringDecoder {
    private s_2() {
    }

    public static String d(byte[] data, String key) {
        return decode(data, key);
    }
}
