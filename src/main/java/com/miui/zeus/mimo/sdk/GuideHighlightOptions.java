package com.miui.zeus.mimo.sdk;

import android.view.View;
import android.view.ViewGroup;

/** A view shown beside a guide's highlighted target: where (gravity, margins) and with what corner. */
public interface GuideHighlightOptions {
    View createView(ViewGroup parent);

    /** Where the view goes against the target: GuideLayout.GuideLayoutParams.LEFT, TOP, RIGHT or BOTTOM. */
    int gravity();

    int marginLeft();

    int marginTop();

    int cornerRadius();
}
