package throwable.compat;

/**
 * The Android API level the code runs on, read through reflection; null off Android.
 */
public final class SdkVersionHolder {
    public static final Integer sdkInt = readSdkInt();

    private SdkVersionHolder() {
    }

    private static Integer readSdkInt() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return value instanceof Integer ? (Integer) value : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
