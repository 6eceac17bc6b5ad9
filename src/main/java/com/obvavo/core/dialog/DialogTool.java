package com.obvavo.core.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.obvavo.core.R;

/**
 * The game's information dialogs.
 */
public final class DialogTool {
    /** Terms dialog kinds: the user agreement and the privacy policy. */
    public static final int TERMS_USER_AGREEMENT = 1;
    public static final int TERMS_PRIVACY_POLICY = 2;

    private DialogTool() {
    }

    /**
     * Shows the user agreement (1) or the privacy policy (2); the button closes it.
     */
    public static AlertDialog showTermsAndConditionsDialog(Context context, int kind) {
        boolean privacy = kind == TERMS_PRIVACY_POLICY;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(privacy ? R.string.terms_privacy_title : R.string.terms_agreement_title)
                .setMessage(privacy ? R.string.terms_privacy_text : R.string.terms_agreement_text)
                .setPositiveButton(R.string.dialog_ok, null)
                .create();
        dialog.show();
        Log.i("DialogTool", (privacy ? "privacy policy" : "user agreement") + " shown");
        return dialog;
    }

    /**
     * The dialog's window, or null for anything that is not a dialog.
     */
    public static Object a(Object dialog) {
        return dialog instanceof Dialog ? ((Dialog) dialog).getWindow() : null;
    }
}
