package dialog;

import android.view.View;

/**
 * Clicks on the "no network" dialog: action 0 is the dialog's background (the click is only
 * consumed, so the game below gets none), action 1 the quit button (the activity finishes).
 */
public class DialogActionListener implements View.OnClickListener {
    public final DialogState state;
    public final int action;

    public DialogActionListener(DialogState state, int action) {
        this.state = state;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action == 1) {
            state.activity.finish();
        }
    }
}
