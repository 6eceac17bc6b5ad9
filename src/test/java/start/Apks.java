package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Makes the app's APK for a run (-Dapk.channel=...): a ZIP with an APK Signing Block that holds a
 * V2 signature entry and the channel entry (id 0x881155ff, the one the channel reader asks for),
 * and points the app's sourceDir at it.
 */
public final class Apks {
    static final int V2_BLOCK_ID = 0x7109871a;
    static final int CHANNEL_BLOCK_ID = -2012129793;

    private Apks() {
    }

    public static File install(Application app, String channel) throws IOException {
        File apk = new File(app.getCacheDir(), "base.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(signedApk(channel.getBytes(StandardCharsets.UTF_8)));
        }
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.sourceDir = apk.getAbsolutePath();
        return apk;
    }

    static byte[] signedApk(byte[] channel) throws IOException {
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest/>".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        byte[] plain = zipBytes.toByteArray();
        int eocd = plain.length - 22;
        ByteBuffer z = ByteBuffer.wrap(plain).order(ByteOrder.LITTLE_ENDIAN);
        int cdOffset = z.getInt(eocd + 16);

        byte[] v2 = new byte[32];
        int pairs = (8 + 4 + v2.length) + (8 + 4 + channel.length);
        long size = pairs + 8 + 16;
        ByteBuffer block = ByteBuffer.allocate((int) size + 8).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(size);
        block.putLong(4 + v2.length).putInt(V2_BLOCK_ID).put(v2);
        block.putLong(4 + channel.length).putInt(CHANNEL_BLOCK_ID).put(channel);
        block.putLong(size);
        block.put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));

        ByteArrayOutputStream apk = new ByteArrayOutputStream();
        apk.write(plain, 0, cdOffset);
        apk.write(block.array());
        apk.write(plain, cdOffset, eocd - cdOffset);
        ByteBuffer end = ByteBuffer.allocate(22).order(ByteOrder.LITTLE_ENDIAN);
        end.put(plain, eocd, 22);
        end.putInt(16, cdOffset + block.capacity());
        apk.write(end.array());
        return apk.toByteArray();
    }
}
