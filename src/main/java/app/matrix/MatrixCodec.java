package app.matrix;

import cn.gravity.android.q0_2;
import cn.gravity.android.utils.i;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import org.json.JSONArray;

public abstract class MatrixCodec {
    public static volatile String cachedId;
    public static volatile String cachedToken;
    public static MMKV kvStore;
    /**
     * Every entry is one of the word sizes padAndEncode accepts: 4, 6, 8, 10 or 12.
     */
    public static final int[] blockSizeTable = {4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            12, 12, 12, 12, 12, 12, 12, 12, 12, 12};

    public static HashMap buildHeaders(String clientId) {
        HashMap map = new HashMap();
        map.put("GE-Integration-Type", q0_2.l);
        map.put("GE-Integration-Version", q0_2.m_3);
        map.put("GE-Client-Id", clientId);
        return map;
    }

    /**
     * Same headers as buildHeaders plus GE-Integration-Count, the array length as a decimal
     * string.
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
     * Calls matrix.b on square outlines around (center, center) at half-widths 0, 2, 4 and so on
     * below size, so size 5 gives 0, 2 and 4. It then marks cells at three corners of half-width
     * size.
     */
    public static void drawSquare(u0.b_2 matrix, int center, int size) {
        int offset = 0;
        while (offset < size) {
            for (int pos = center - offset; pos <= center + offset; pos++) {
                matrix.b(pos, center - offset);
                matrix.b(pos, center + offset);
                matrix.b(center - offset, pos);
                matrix.b((center + offset), pos);
            }
            offset += 2;
        }
        int low = center - size;
        matrix.b(low, low);
        int lowNext = low + 1;
        matrix.b(lowNext, low);
        matrix.b(low, lowNext);
        int high = center + size;
        matrix.b(high, low);
        matrix.b(high, lowNext);
        matrix.b(high, high - 1);
    }

    /**
     * Packs the data bits into words, high bit first, and leaves later slots 0; bits.b / wordSize
     * must not exceed totalWords. For example, totalBits 100 and wordSize 8 give 12 words after 4
     * leading zero bits.
     */
    public static u0.a_2 padAndEncode(u0.a_2 bits, int totalBits, int wordSize) {
        int dataWords = bits.b / wordSize;
        // field selected by word size: 4, 6, 8, 10 or 12 bits
        i encoder = new i(wordSize != 4
                ? wordSize != 6 ? wordSize != 8 ? wordSize != 10 ? wordSize != 12 ? null : v0.a_2.g : v0.a_2.h : v0.a_2.l : v0.a_2.i : v0.a_2.j);
        int totalWords = totalBits / wordSize;
        int[] words = new int[totalWords];
        int count = bits.b / wordSize;
        for (int word = 0; word < count; word++) {
            int value = 0;
            for (int bit = 0; bit < wordSize; bit++) {
                int base = word * wordSize;
                value |= bits.d(base + bit) ? 1 << ((wordSize - bit) - 1) : 0;
            }
            words[word] = value;
        }
        encoder.e(totalWords - dataWords, words);
        int padding = totalBits % wordSize;
        u0.a_2 result = new u0.a_2();
        result.b(0, padding);
        for (int word = 0; word < totalWords; word++) {
            result.b(words[word], wordSize);
        }
        return result;
    }

    /**
     * Bits past the end read as ones. The mask covers all but the lowest bit, so wordSize 6 gives
     * 62. A word 111111 is written as 111110 and advances 5 bits, and 000000 is written as 000001.
     */
    public static u0.a_2 bitsToCodewords(int wordSize, u0.a_2 bits) {
        int size = bits.b;
        int mask = (1 << wordSize) - 2;
        u0.a_2 result = new u0.a_2();
        int pos = 0;
        while (pos < size) {
            int word = 0;
            for (int bit = 0; bit < wordSize; bit++) {
                int index = pos + bit;
                if (index >= size || bits.d(index)) {
                    word |= 1 << ((wordSize - 1) - bit);
                }
            }
            int masked = word & mask;
            // all-ones or all-zeros words are stuffed and the last bit is read again
            if (masked == mask) {
                result.b(masked, wordSize);
                pos--;
            } else if (masked == 0) {
                result.b(word | 1, wordSize);
                pos--;
            } else {
                result.b(word, wordSize);
            }
            pos += wordSize;
        }
        return result;
    }
}
