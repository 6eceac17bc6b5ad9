package app.matrix;

import static org.junit.Assert.assertArrayEquals;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;

import org.junit.Test;

public class MatrixCodecTest {
    private static int[] words(BitArray bits, int from, int wordSize) {
        int[] out = new int[(bits.getSize() - from) / wordSize];
        for (int w = 0; w < out.length; w++) {
            for (int b = 0; b < wordSize; b++) {
                out[w] = (out[w] << 1) | (bits.get(from + w * wordSize + b) ? 1 : 0);
            }
        }
        return out;
    }

    @Test
    public void fullAndEmptyWordsAreStuffedAndTheEndReadsAsOnes() {
        BitArray bits = new BitArray();
        bits.appendBits(0b111111, 6);
        bits.appendBits(0, 6);
        assertArrayEquals(new int[]{0b111110, 0b100000, 0b011111}, words(MatrixCodec.bitsToCodewords(6, bits), 0, 6));
    }

    @Test
    public void checkWordsLetAReedSolomonDecoderRepairTheData() throws Exception {
        BitArray data = new BitArray();
        data.appendBits(0x12, 8);
        data.appendBits(0x34, 8);
        data.appendBits(0x56, 8);
        int[] words = words(MatrixCodec.padAndEncode(data, 68, 8), 4, 8);
        words[1] ^= 0xff;
        new ReedSolomonDecoder(GenericGF.AZTEC_DATA_8).decode(words, 5);
        assertArrayEquals(new int[]{0x12, 0x34, 0x56}, java.util.Arrays.copyOf(words, 3));
    }
}
