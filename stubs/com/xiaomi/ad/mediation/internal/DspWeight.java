// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): the weight of one placement.
package com.xiaomi.ad.mediation.internal;

public class DspWeight {
    private final String placementId;
    private final int weight;

    public DspWeight(String placementId, int weight) {
        this.placementId = placementId;
        this.weight = weight;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getWeight() {
        return weight;
    }
}
