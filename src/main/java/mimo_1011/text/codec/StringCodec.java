package mimo_1011.text.codec;

import mimo_1011.crypto.strings.StringDecoder;

/**
 * Another name of StringDecoder.
 */
public final class StringCodec extends StringDecoder {
    private StringCodec() {
    }
}
