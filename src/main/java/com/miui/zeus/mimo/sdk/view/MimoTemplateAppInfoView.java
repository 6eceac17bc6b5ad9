package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** One line about the app: its downloads and its size. */
public class MimoTemplateAppInfoView extends TextView {
    public MimoTemplateAppInfoView(Context context) {
        super(context);
    }

    public MimoTemplateAppInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppInfo(String downloads, String size) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(downloads)) {
            sb.append(downloads);
        }
        if (!TextUtils.isEmpty(size)) {
            sb.append(sb.length() > 0 ? " | " : "").append(size);
        }
        setText(sb);
    }
}
