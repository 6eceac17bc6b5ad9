/*
 * Abstract popup view whose subclasses supply the data binding and the abandon, detail and
 * continue-cancel button handlers, with two static factories that build a concrete instance
 * through a_2.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public abstract class ActivatePopupView extends LinearLayout {

    public abstract void setClickAbandonBtn(View.OnClickListener listener);

    public abstract void setClickDetailBtn(View.OnClickListener listener);

    public abstract void setContinueCancelBtn(View.OnClickListener listener);

    public abstract void setData(BaseAdInfo info);

    public ActivatePopupView(Context context) {
        super(context);
    }

    /**
     * The result of a_2.g is cast straight to ActivatePopupView, so anything else it returns
     * throws ClassCastException here rather than at the caller's first use.
     */
    public static ActivatePopupView createView(Context context) {
        return (ActivatePopupView) a_2.g(new byte[]{}, "", context);
    }

    public ActivatePopupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivatePopupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Same cast as createView, but the view is produced through a_2.h from an existing ViewGroup
     * instead of a Context.
     */
    public static ActivatePopupView createViewInGroup(ViewGroup group) {
        return (ActivatePopupView) a_2.h(new byte[]{}, "", group);
    }
}
