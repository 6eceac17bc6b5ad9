package magic;

import java.nio.charset.StandardCharsets;

/** The 8 bytes that end an APK whose ZIP comment carries a channel block. */
public final class ApkMagic {
    public static final byte[] bytes = "CHNLMGC1".getBytes(StandardCharsets.US_ASCII);

    private ApkMagic() {
    }
}
