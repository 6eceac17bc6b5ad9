package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.io.File;

/** An app icon page of the icon flipper, with rounded corners. */
public class MimoTemplateAppIconView extends ImageView {
    public MimoTemplateAppIconView(Context context) {
        super(context);
    }

    /** Makes an icon view and adds it to the flipper. */
    public static MimoTemplateAppIconView create(ViewFlipper flipper) {
        MimoTemplateAppIconView view = new MimoTemplateAppIconView(flipper.getContext());
        flipper.addView(view);
        return view;
    }

    /** Shows the icon at a local path, its corners rounded by radius px. */
    public void setIcon(String path, final int radius) {
        if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
            setImageBitmap(BitmapFactory.decodeFile(path));
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
