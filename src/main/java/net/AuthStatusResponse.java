package net;

/** The game platform's answer on the app's auth status. */
public final class AuthStatusResponse {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** Authorized only when the platform says so in a successful answer. */
    public boolean isAuthorized() {
        return code == 0 && data != null && data.authorized;
    }

    public static final class Data {
        private String assetsConfId;
        private boolean authorized;
    }
}
