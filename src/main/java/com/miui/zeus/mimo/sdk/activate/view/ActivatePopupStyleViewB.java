package com.miui.zeus.mimo.sdk.activate.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

/** The popup's view: the app's icon, a line of text, an open and a cancel button. */
public class ActivatePopupStyleViewB extends LinearLayout {
    private final ImageView imageView;
    private final TextView titleView;
    private final Button openButton;
    private final Button cancelButton;

    public ActivatePopupStyleViewB(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(96, 96));
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        cancelButton = new Button(context);
        cancelButton.setText("Cancel");
        addView(cancelButton);
        openButton = new Button(context);
        openButton.setText("Open");
        addView(openButton);
    }

    public static ActivatePopupStyleViewB create(Context context) {
        return new ActivatePopupStyleViewB(context);
    }

    /** A local file path shows as the icon; anything else leaves the icon empty. */
    public void setImage(String image) {
        if (!TextUtils.isEmpty(image) && new File(image).isFile()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(image));
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setClickOpenBtn(View.OnClickListener listener) {
        openButton.setOnClickListener(listener);
    }

    public void setClickCancelBtn(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
