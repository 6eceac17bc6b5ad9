package framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obvavo.core.component.GameCoreActivity;
import com.obvavo.user.UserCenterListener;
import com.obvavo.xiaomiAdapter.usercenter.MiUserCenter;
import com.xiaomi.gamecenter.sdk.GameCenterClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The game-center SDK's answers reach the game's listeners through the xiaomi.callbacks adapters.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @After
    public void unpaid() {
        GameCenterClient.answerPaysWith(GameCenterClient.PAY_CANCELED);
        MiUserCenter.userId = "";
    }

    @Test
    public void payIsUnpaidUnlessTheGameCenterSaysPaid() {
        Activity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        MiUserCenter center = new MiUserCenter();
        List<String> results = new ArrayList<>();
        center.pay(game, "order-1", 600, (success, code, message) -> results.add(success + ":" + code));
        ShadowLooper.idleMainLooper();
        GameCenterClient.answerPaysWith(GameCenterClient.PAY_SUCCESS);
        center.pay(game, "order-2", 600, (success, code, message) -> results.add(success + ":" + code));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("false:" + GameCenterClient.PAY_CANCELED, "true:0"), results);
    }

    @Test
    public void loginOnceThenExit() {
        Activity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        MiUserCenter center = new MiUserCenter();
        List<Boolean> logins = new ArrayList<>();
        center.login(game, logins::add);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(true), logins);
        assertTrue(MiUserCenter.userId.startsWith("local-"));
        center.login(game, logins::add);
        // already signed in: the game center is not asked again
        assertEquals(List.of(true, true), logins);

        List<String> heard = new ArrayList<>();
        center.exit(game, new UserCenterListener() {
            public void onLogin(boolean success, String userId) { }
            public void onExit() { heard.add("exit"); }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("exit"), heard);
        assertTrue(game.isFinishing());
    }
}
