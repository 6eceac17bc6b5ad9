// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): why a load or a show failed.
package com.xiaomi.ad.mediation;

public class MMAdError {
    /** The stand-in's code for a request without a placement id. */
    public static final int LOAD_NO_PLACEMENT = -100;
    /** The stand-in's code for a show without a container to show in. */
    public static final int RENDER_NO_CONTAINER = -200;

    public int errorCode;
    public String externalErrorCode;
    public String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.externalErrorCode = String.valueOf(errorCode);
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "MMAdError(" + errorCode + ", " + errorMessage + ")";
    }
}
