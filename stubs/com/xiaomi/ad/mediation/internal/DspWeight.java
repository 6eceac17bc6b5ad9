// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): one placement of a weights list; its weight is not kept, as nothing in the build reads it.
package com.xiaomi.ad.mediation.internal;

public class DspWeight {
    private final String placementId;

    public DspWeight(String placementId, int weight) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
