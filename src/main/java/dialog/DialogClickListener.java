package dialog;

import android.app.AlertDialog;
import android.view.View;

/**
 * Told of a click on a dialog's control (view) and closes the dialog.
 */
public interface DialogClickListener {
    void dismissDialog(AlertDialog dialog, View view);
}
