package framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import com.obvavo.core.R;
import com.obvavo.core.component.GameCoreActivity;
import com.obvavo.core.dialog.FeedbackDialog;
import com.obvavo.floatView.FloatMenuManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The float menu's items: terms (agreement, privacy), the game's own item, feedback; each closes
 * the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatMenuTest {

    @Test
    public void itemsOpenTheirDialogsOrTheGamesHandler() {
        Activity game = Robolectric.buildActivity(GameCoreActivity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        FloatMenuManager.setClickHandler(v -> clicks.add("game"));
        FloatMenuManager menu = new FloatMenuManager(game);

        menu.show();
        game.findViewById(R.id.float_menu_privacy).performClick();
        assertNull(game.findViewById(R.id.float_menu_privacy));
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        assertEquals(game.getString(R.string.terms_privacy_text),
                ((TextView) terms.findViewById(android.R.id.message)).getText().toString());

        menu.show();
        game.findViewById(R.id.float_menu_game).performClick();
        assertEquals(List.of("game"), clicks);

        menu.show();
        game.findViewById(R.id.float_menu_feedback).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback instanceof FeedbackDialog && feedback.isShowing());
    }
}
