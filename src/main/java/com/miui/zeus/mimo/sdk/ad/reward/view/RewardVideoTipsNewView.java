package com.miui.zeus.mimo.sdk.ad.reward.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.ActivatePopupView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** The retention popup's new style: the app's summary under its name, and the buttons stacked. */
public class RewardVideoTipsNewView extends RewardVideoTipsView {
    private final TextView summaryView;

    public RewardVideoTipsNewView(Context context) {
        super(context);
        summaryView = newTextView(context, 0xFF444444, 13f);
        addView(summaryView, indexOfChild(nameView) + 1);
        buttonBar.setOrientation(LinearLayout.VERTICAL);
    }

    public static ActivatePopupView newInstance(ViewGroup parent) {
        return new RewardVideoTipsNewView(parent.getContext());
    }

    @Override
    public void setData(BaseAdInfo info) {
        super.setData(info);
        String summary = info == null ? null : info.getSummary();
        summaryView.setText(summary);
        summaryView.setVisibility(TextUtils.isEmpty(summary) ? GONE : VISIBLE);
    }
}
