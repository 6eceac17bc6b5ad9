package cn.gravity.android;

/** Stand-in for the Gravity Engine SDK's build constants (cn.gravity.android.q0): integration type and version. */
public final class q0_2 {
    public static final String l = "Android";
    public static final String m_3 = "stand-in";

    private q0_2() {
    }
}
