/*
 * Builds request header maps and provides bit-level helpers for a two-dimensional code using
 * ZXing's Aztec Galois fields. The helpers pack bits into fixed-width words with Reed-Solomon
 * check words, split bits into words with bit stuffing, and draw nested square outlines into a
 * BitMatrix. Static fields hold a cached id, a cached token and an MMKV store shared by all
 * callers.
 */
package app.matrix;

import cn.gravity.android.q0_2;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import org.json.JSONArray;

public abstract class MatrixCodec {
    /**
     * volatile, so a write from one thread is seen by reads on other threads.
     */
    public static volatile String cachedId;
    public static volatile String cachedToken;
    public static MMKV kvStore;
    /**
     * The 33 entries are non-decreasing, and each is one of the word sizes padAndEncode accepts.
     */
    public static final int[] blockSizeTable = {4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            12, 12, 12, 12, 12, 12, 12, 12, 12, 12};

    /**
     * Returns a new map of three headers: integration type and version taken from q0_2 fields,
     * plus the given client id.
     */
    public static HashMap buildHeaders(String clientId) {
        HashMap map = new HashMap();
        map.put("GE-Integration-Type", q0_2.l);
        map.put("GE-Integration-Version", q0_2.m_3);
        map.put("GE-Client-Id", clientId);
        return map;
    }

    /**
     * Same as buildHeaders plus a count header holding the array length as a decimal string, so a
     * three-element array gives "3".
     */
    public static HashMap buildHeadersWithCount(JSONArray jsonArray, String clientId) {
        HashMap headers = new HashMap();
        headers.put("GE-Integration-Type", q0_2.l);
        headers.put("GE-Integration-Version", q0_2.m_3);
        headers.put("GE-Integration-Count", String.valueOf(jsonArray.length()));
        headers.put("GE-Client-Id", clientId);
        return headers;
    }

    /**
     * Calls matrix.set on square outlines around (center, center) at half-widths 0, 2, 4 and so on
     * below size, so size 5 gives 0, 2 and 4. It then marks cells at three corners of half-width
     * size.
     */
    public static void drawSquare(BitMatrix matrix, int center, int size) {
        int offset = 0;
        while (offset < size) {
            for (int pos = center - offset; pos <= center + offset; pos++) {
                matrix.set(pos, center - offset);
                matrix.set(pos, center + offset);
                matrix.set(center - offset, pos);
                matrix.set((center + offset), pos);
            }
            offset += 2;
        }
        // With center 5 and size 5, low is 0 and high is 10, so the cells set are (0,0), (1,0),
        // (0,1), (10,0), (10,1) and (10,9).
        int low = center - size;
        matrix.set(low, low);
        int lowNext = low + 1;
        matrix.set(lowNext, low);
        matrix.set(low, lowNext);
        int high = center + size;
        matrix.set(high, low);
        matrix.set(high, lowNext);
        matrix.set(high, high - 1);
    }

    /**
     * Packs the data bits into words, high bit first, and leaves later slots 0; bits.getSize() / wordSize
     * must not exceed totalWords. For example, totalBits 100 and wordSize 8 give 12 words after 4
     * leading zero bits.
     */
    public static BitArray padAndEncode(BitArray bits, int totalBits, int wordSize) {
        // This equals count below; 40 data bits at 8 per word give 5 data words.
        int dataWords = bits.getSize() / wordSize;
        // field selected by word size: 4, 6, 8, 10 or 12 bits
        ReedSolomonEncoder encoder = new ReedSolomonEncoder(wordSize != 4
                ? wordSize != 6 ? wordSize != 8 ? wordSize != 10 ? wordSize != 12 ? null : GenericGF.AZTEC_DATA_12 : GenericGF.AZTEC_DATA_10 : GenericGF.AZTEC_DATA_8 : GenericGF.AZTEC_DATA_6 : GenericGF.AZTEC_PARAM);
        int totalWords = totalBits / wordSize;
        int[] words = new int[totalWords];
        int count = bits.getSize() / wordSize;
        for (int word = 0; word < count; word++) {
            int value = 0;
            for (int bit = 0; bit < wordSize; bit++) {
                int base = word * wordSize;
                // Bit 0 of each word lands in the highest place, so bits 1,0,1,1 with wordSize 4
                // give 11.
                value |= bits.get(base + bit) ? 1 << ((wordSize - bit) - 1) : 0;
            }
            words[word] = value;
        }
        // encode fills the last totalWords - dataWords slots with check words, so 12 words with 5
        // data words leave 7 check words.
        encoder.encode(words, totalWords - dataWords);
        int padding = totalBits % wordSize;
        BitArray result = new BitArray();
        // The leading zero bits make the result exactly totalBits long, so 100 bits at 8 per word
        // give 4 zeros and 96 word bits.
        result.appendBits(0, padding);
        for (int word = 0; word < totalWords; word++) {
            result.appendBits(words[word], wordSize);
        }
        return result;
    }

    /**
     * Splits bits into wordSize-bit words, padding past the end with 1 bits, and stuffs any word
     * whose top wordSize - 1 bits are all equal.
     */
    public static BitArray bitsToCodewords(int wordSize, BitArray bits) {
        int size = bits.getSize();
        // Every bit is set except the lowest, so wordSize 4 gives 14 (1110) and the mask tests
        // only the top wordSize - 1 bits.
        int mask = (1 << wordSize) - 2;
        BitArray result = new BitArray();
        int pos = 0;
        while (pos < size) {
            int word = 0;
            for (int bit = 0; bit < wordSize; bit++) {
                int index = pos + bit;
                // Indices past the end read as 1, so trailing bits 10 with wordSize 4 give 1011.
                if (index >= size || bits.get(index)) {
                    word |= 1 << ((wordSize - 1) - bit);
                }
            }
            int masked = word & mask;
            // all-ones or all-zeros words are stuffed and the last bit is read again
            if (masked == mask) {
                result.appendBits(masked, wordSize);
                // With wordSize 4, input 1111 0 emits 1110 and moves pos from 0 to 3, so bit 3 is
                // read again as the first bit of the next word.
                pos--;
            } else if (masked == 0) {
                // A word whose top bits are all zero is emitted with its low bit set, so both 0000
                // and 0001 become 0001.
                result.appendBits(word | 1, wordSize);
                pos--;
            } else {
                result.appendBits(word, wordSize);
            }
            // Each pass advances pos by at least wordSize - 1, so the loop ends when wordSize is
            // at least 2.
            pos += wordSize;
        }
        return result;
    }
}
