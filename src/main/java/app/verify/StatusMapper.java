/*
 * Decides whether an interaction type is supported by matching its string value against three
 * constant strings to pick a type id, then looking that id up in the shared CoreSettings
 * interaction-type table.
 */
package app.verify;

import com.miui.zeus.mimo.sdk.core.CoreSettings;
import com.xiaomi.ad.mediation.sdk.qj;

import java.nio.charset.StandardCharsets;

/**
 * Maps interaction types to supported flags.
 *
 */
public abstract class StatusMapper {

    /**
     * Null or unmatched values give id -1 and return true; the three matches give ids 5, 2 and 3.
     */
    public static final boolean isSupported(qj.a_2 interactionType) {
        int typeId;
        String value = interactionType.c;
        if (value == null) {
            typeId = -1;
        } else if (value.equals(xorDecode(new byte[] { (byte) 127, (byte) -64, (byte) 64, (byte) -58, (byte) 27, (byte) 50, (byte) 75, (byte) 49 }, new byte[] { (byte) 21, (byte) -87, (byte) 46, (byte) -95, (byte) 127, (byte) 93, (byte) 37, (byte) 86, (byte) -43, (byte) 73, (byte) 71, (byte) 11, (byte) -72, (byte) 103, (byte) -70, (byte) -103 }))) {
            typeId = 5;
        } else if (value.equals(xorDecode(new byte[] { (byte) -86, (byte) -54, (byte) -64, (byte) -68, (byte) 101, (byte) -34, (byte) -28, (byte) -60, (byte) 8 }, new byte[] { (byte) -56, (byte) -77, (byte) -76, (byte) -39, (byte) 1, (byte) -65, (byte) -118, (byte) -89, (byte) 109, (byte) -32, (byte) 111, (byte) -71, (byte) -125 }))) {
            typeId = 2;
        } else if (value.equals(xorDecode(new byte[] { (byte) -16, (byte) 12, (byte) 31, (byte) 83, (byte) -62, (byte) -117, (byte) -55 }, new byte[] { (byte) -124, (byte) 105, (byte) 113, (byte) 48, (byte) -89, (byte) -27, (byte) -67, (byte) 82, (byte) -122, (byte) -51, (byte) 33 }))) {
            typeId = 3;
        } else {
            typeId = -1;
        }

        // Unknown types are treated as supported
        if (typeId == -1) return true;

        Boolean supported = CoreSettings.InteractionTypes.getInstance().supportedById.get(typeId);
        // A missing table entry counts as supported, so only an explicit false returns false: id 2
        // mapped to false returns false, and no entry returns true.
        return supported == null || supported;
    }

    // XORs data in place with the repeating key and decodes it as UTF-8
    private static String xorDecode(byte[] data, byte[] key) {
        // The key index wraps to 0 once it reaches key.length; each key passed here is longer than
        // its data, so only a key prefix is used.
        int keyIndex = 0;
        for (int i = 0; i < data.length; i++, keyIndex++) {
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
            // This overwrites the caller's array, but each call site builds a new array literal,
            // so repeated calls always start from the same bytes.
            data[i] ^= key[keyIndex];
        }
        return new String(data, StandardCharsets.UTF_8);
    }
}
