package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.sdk.startup.SdkScope;
import app.sdk.startup.ThrottledEvent;

import cn.gravity.android.GravityEngineSDK;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Waits;
import strategy.StrategyServer;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    private static StrategyServer server;

    @BeforeClass
    public static void startServer() {
        server = StrategyServer.start();
    }

    /** Waits until the app's start has run: the strategy asked for and Gravity Engine initialised. */
    private static SdkScope started(int requestsBefore) throws Exception {
        SdkScope scope = SdkScope.scopeLazy.getValue();
        assertNotNull(Waits.until(() -> server.requests.size() > requestsBefore && scope.initialized
                && scope.sdk != null && scope.sdk.getConfig().getContext() == RuntimeEnvironment.getApplication()));
        return scope;
    }

    @Test
    public void appStartInitialisesGravityEngineAndAsksForTheStrategy() throws Exception {
        SdkScope scope = started(server.requests.size());
        JSONObject args = scope.sdk.getInitArgs();
        assertEquals("ge-demo-access-token", args.getString("access_token"));
        assertEquals("user_" + args.getString("client_id"), args.getString("name"));
        assertEquals("xiaomi", args.getString("channel"));
        assertTrue(server.requests.get(server.requests.size() - 1).matches(".*&[A-Za-z0-9]{16}"));
    }

    @Test
    public void conversionEventGoesToGravityEngineOnce() throws Exception {
        GravityEngineSDK sdk = started(server.requests.size()).sdk;
        ThrottledEvent event = new ThrottledEvent(60);
        event.tryReport();
        event.tryReport();
        assertEquals(Collections.singletonList("event_19"), sdk.getTrackedEvents());
    }

    @Test
    public void conversionEventBeforeGravityEngineIsReadyIsKeptForLater() throws Exception {
        SdkScope scope = started(server.requests.size());
        ThrottledEvent event = new ThrottledEvent(60);
        scope.initialized = false;
        event.tryReport();
        assertTrue(scope.sdk.getTrackedEvents().isEmpty());
        scope.initialized = true;
        event.tryReport();
        assertEquals(Collections.singletonList("event_19"), scope.sdk.getTrackedEvents());
    }
}
