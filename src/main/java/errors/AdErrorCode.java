package errors;

/**
 * An ad error as the listeners receive and report it: code and message, the domain the code
 * comes from (0 for this layer's own errors) and a detail.
 */
public class AdErrorCode {
    public static final int DOMAIN_AD_LAYER = 0;

    public static final AdErrorCode UNKNOWN = new AdErrorCode(-1, "unknown error");
    public static final AdErrorCode NOT_READY = new AdErrorCode(-2, "ad not ready");
    public static final AdErrorCode NO_AD = new AdErrorCode(-3, "no ad");
    public static final AdErrorCode LOAD_ERROR = new AdErrorCode(-4, "ad load error");
    public static final AdErrorCode SHOW_ERROR = new AdErrorCode(-5, "ad show error");
    public static final AdErrorCode NO_CONTAINER = new AdErrorCode(-6, "no ad container");
    public static final AdErrorCode CONTAINER_MISSING = NO_CONTAINER;
    public static final AdErrorCode NO_AD_VIEW = new AdErrorCode(-7, "no ad view");
    public static final AdErrorCode ALREADY_SHOWN = new AdErrorCode(-8, "ad already shown");
    public static final AdErrorCode ALREADY_SHOWING = new AdErrorCode(-9, "ad is showing");
    public static final AdErrorCode AD_SHOWING = ALREADY_SHOWING;
    public static final AdErrorCode UNSUPPORTED_ORIENTATION = new AdErrorCode(-10, "unsupported screen orientation");

    public final int code;
    public final String message;
    public final int domain;
    public final String detail;

    public AdErrorCode(int code, String message, int domain, String detail) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.detail = detail;
    }

    public AdErrorCode(int code, String message) {
        this(code, message, DOMAIN_AD_LAYER, "");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdErrorCode{code=" + code + ", message=" + message + ", domain=" + domain + ", detail=" + detail + "}";
    }
}
