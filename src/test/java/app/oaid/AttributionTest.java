package app.oaid;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import attribution.AttributionServer;

import com.vivo.unionsdk.utils.Device;

import devices.DeviceIds;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Devices;
import start.Waits;

@RunWith(RobolectricTestRunner.class)
public class AttributionTest {
    private static String attribution(Application app, String pkg) throws Exception {
        AtomicReference<String> channel = new AtomicReference<>();
        new OppoIdReader(app, pkg, channel::set).OnIdsAvalid(Device.getDeviceAvalidIds(app));
        return Waits.until(channel::get);
    }

    @Test
    public void theAttributedChannelComesBackAndAnUnattributedInstallGetsNone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Devices.setUp(app, "vivo");
        AttributionServer.start().attribute(DeviceIds.oaid(app), app.getPackageName(), "vivo_store");
        assertEquals("vivo_store", attribution(app, app.getPackageName()));
        assertEquals("", attribution(app, "com.example.other"));
    }
}
