package com.miui.zeus.mimo.sdk.diagnosis;

/**
 * The steps of loading an ad where the diagnosis dump can name a fault, each with its reason
 * (from a throwable's message, from an error code, or fixed) and a suggestion.
 */
public enum DiagnosisStep {
    KEY_EXCEPTION_WHEN_EXECUTE_AD_REQUEST(1, "the ad request threw: ", "check the network and the placement id"),
    KEY_EXCEPTION_WHEN_DOWNLOAD_TO_FILE(1, "downloading an ad asset threw: ", "check the network and the free storage"),
    KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE(3, "an ad asset could not be stored in the file cache", "check the free storage");

    /** 1: the reason is a throwable's message; 2: an error code and message; 3: fixed. */
    private final int reasonLevel;
    private final String reason;
    private final String suggest;

    DiagnosisStep(int reasonLevel, String reason, String suggest) {
        this.reasonLevel = reasonLevel;
        this.reason = reason;
        this.suggest = suggest;
    }

    public int getReasonLevel() {
        return reasonLevel;
    }

    public String getThrowableReason(String message) {
        return reason + message;
    }

    public String getErrorReason(int code, String errorMsg) {
        return reason + code + " " + errorMsg;
    }

    public String getErrorReason() {
        return reason;
    }

    public String getSuggest(int code) {
        return suggest + " (" + code + ")";
    }

    public String getSuggest() {
        return suggest;
    }
}
