package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The image of a template ad. */
public class MiMoTemplateImageView extends ImageView {
    public MiMoTemplateImageView(Context context) {
        super(context);
    }

    public MiMoTemplateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
