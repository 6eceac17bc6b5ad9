package dialog;

import android.view.View;
import android.view.ViewGroup;

/** The continue button of the "no network" dialog: takes the dialog view away; it may show again. */
public class ContinueClickListener implements View.OnClickListener {
    public final DialogState state;
    public final View dialogView;

    public ContinueClickListener(DialogState state, View dialogView) {
        this.state = state;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(View v) {
        if (dialogView.getParent() instanceof ViewGroup) {
            ((ViewGroup) dialogView.getParent()).removeView(dialogView);
        }
        state.shown = false;
    }
}
