package dialog;

import android.app.Activity;

/** The "no network" dialog of an activity: the activity and whether the dialog is shown. */
public class DialogState {
    public final Activity activity;
    public boolean shown;

    public DialogState(Activity activity) {
        this.activity = activity;
    }
}
