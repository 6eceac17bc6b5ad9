package cn.gravity.android;

/** Stand-in for the Gravity Engine SDK's reference holder (cn.gravity.android.f0): holds one object in b. */
public class f0_2 {
    public Object b;

    public f0_2(Object b) {
        this.b = b;
    }
}
