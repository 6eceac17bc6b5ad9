// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): reads placement weights given as a
// JSON object {"placementId": weight, ...} into the list.
package com.xiaomi.ad.mediation.sdk;

import com.xiaomi.ad.mediation.internal.DspWeight;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

public final class qq {
    private qq() {
    }

    public static void a(List<DspWeight> out, Object weights) {
        if (weights == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(String.valueOf(weights));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String id = keys.next();
                out.add(new DspWeight(id, json.optInt(id)));
            }
        } catch (Exception e) {
            oq.b(e);
        }
    }
}
