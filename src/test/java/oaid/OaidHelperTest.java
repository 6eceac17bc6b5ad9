package oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.gravity.android.oaid.OaidHelper;

import devices.DeviceIds;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import start.Devices;
import start.Waits;

@RunWith(RobolectricTestRunner.class)
public class OaidHelperTest {
    /** Asks for the OAID off the main thread, as the app does, while the main looper runs. */
    private static String fetch(Application app) throws Exception {
        AtomicReference<String> oaid = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        new Thread(() -> {
            oaid.set(OaidHelper.getOpenAdIdentifier(app));
            done.countDown();
        }).start();
        Waits.until(() -> done.getCount() == 0);
        return oaid.get();
    }

    @Test
    public void eachMakersIdServiceGivesTheDeviceOaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (String maker : new String[]{"xiaomi", "huawei", "honor", "oppo", "vivo", "meizu", "nubia", "asus",
                "coolpad", "freeme", "lenovo", "ssui", "samsung", "qiku", "google"}) {
            Devices.setUp(app, maker);
            assertEquals(maker, DeviceIds.oaid(app), fetch(app));
        }
    }

    @Test
    public void deviceWithoutIdServiceGetsTheFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Devices.setUp(app, "acme");
        assertNull(fetch(app));
        assertTrue(ShadowLog.getLogsForTag("GE.OAIDFactory").stream().anyMatch(l -> l.msg.contains("failed")));
    }

    @Test
    public void aNubiaDeviceWithoutItsIdServiceGetsTheFailureAtOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Devices.setUp(app, "acme");
        ShadowBuild.setManufacturer("nubia");
        assertNull(fetch(app));
        assertTrue(ShadowLog.getLogsForTag("GE.OAIDFactory").stream().anyMatch(l -> l.msg.contains("client is null")));
    }
}
