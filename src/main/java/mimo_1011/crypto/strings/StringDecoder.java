package mimo_1011.crypto.strings;

/**
 * Stands where the code reads one of its hidden strings. The strings are hidden (empty data and
 * key), and none is decoded here: the result is the empty string, as for the blank calls.
 */
public class StringDecoder {
    protected StringDecoder() {
    }

    public static String decode(byte[] data, String key) {
        return "";
    }
}
