package com.obvavo.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.obvavo.ads.ObvavoAds;
import com.obvavo.core.R;
import com.obvavo.core.tool.MapWrapper;

/**
 * Lets the player write feedback; sending reports it as the "feedback" event with its text.
 */
public class FeedbackDialog extends Dialog {
    public FeedbackDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.feedback_title);
        setContentView(R.layout.dialog_feedback);
        Log.i("FeedbackDialog", "feedback dialog shown");
        final EditText input = findViewById(R.id.feedback_input);
        findViewById(R.id.feedback_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.feedback_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                input.setError(getContext().getString(R.string.feedback_empty));
                return;
            }
            ObvavoAds.getInstance().onEventObject("feedback", new MapWrapper().put("content", text));
            dismiss();
        });
    }
}
