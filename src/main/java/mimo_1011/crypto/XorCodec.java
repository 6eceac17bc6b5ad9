/*
 * XOR-masks bytes with a repeating string key and converts between text and bytes as UTF-8, while
 * decode hands the work to StringDecoder instead.
 */
package mimo_1011.crypto;

import mimo_1011.crypto.strings.StringDecoder;
import util.StringBuilderFactory;

import java.io.UnsupportedEncodingException;

public class XorCodec {
    public static String decodeXor(byte[] buff ,String key)  {
        key = StringBuilderFactory.concat(key, "");
        int len = buff.length;
        int keyLen =key.length();
        // Byte j uses key char j % keyLen, so with a 3-char key byte 4 uses char 1. An empty key
        // makes the modulo throw, and the input array is overwritten in place.
        for (int j = 0; j < len; j++) {
            buff[j] = (byte) (buff[j] ^ key.charAt(j % keyLen));
        }
        String str = null;
        try {
            str = new String(buff, "utf-8").intern();
        } catch (UnsupportedEncodingException e) {
        }
        return str;
    }
    public static String decode(byte[] buff, String key) {
        return StringDecoder.decode(buff, key);
    }

    public static byte[] encodeXor(String input, String key) {
        byte[] buff = null;
        try {
            buff =input.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int len = buff.length;
        int keyLen =key.length();
        for (int j = 0; j < len; j++) {
            // Only the low 8 bits survive the cast, so a key char above 0xFF acts as its low byte.
            buff[j] = (byte) (buff[j] ^ key.charAt(j % keyLen));
        }
        return buff;
    }
}
