package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** A tip over a playing video: the ad's title, an action and a close button, and the app's six elements. */
public class MimoTemplateVideoTipsView extends RelativeLayout {
    private final LinearLayout containerView;
    private final TextView titleView;
    private final Button actionView;
    private final Button closeView;
    private final MimoTemplateSixElementsView elementsView;
    private OnItemClickListener itemClickListener;
    private OnDismissListener dismissListener;

    public interface OnItemClickListener {
        void onTipsAreaClick(View view);

        void onTipsActionClick(View view);

        void onTipsCloseClick(View view);

        void onPrivacyClick(View view, String privacy);

        void onPermissionClick(View view, String permission);

        void onIntroductionClick(View view, String introduction);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public MimoTemplateVideoTipsView(Context context) {
        this(context, null);
    }

    public MimoTemplateVideoTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        containerView = new LinearLayout(context);
        containerView.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        actionView = new Button(context);
        actionView.setText("Download");
        closeView = new Button(context);
        closeView.setText("Close");
        elementsView = new MimoTemplateSixElementsView(context);
        containerView.addView(titleView);
        containerView.addView(elementsView);
        containerView.addView(actionView);
        containerView.addView(closeView);
        addView(containerView);
        containerView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onTipsAreaClick(v);
            }
        });
        actionView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onTipsActionClick(v);
            }
        });
        closeView.setOnClickListener(v -> {
            setVisibility(GONE);
            if (itemClickListener != null) {
                itemClickListener.onTipsCloseClick(v);
            }
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
        elementsView.setOnItemClickListener(new MimoTemplateSixElementsView.OnItemClickListener() {
            @Override
            public void onPrivacyClick(View view, String privacy) {
                if (itemClickListener != null) {
                    itemClickListener.onPrivacyClick(view, privacy);
                }
            }

            @Override
            public void onPermissionClick(View view, String permission) {
                if (itemClickListener != null) {
                    itemClickListener.onPermissionClick(view, permission);
                }
            }

            @Override
            public void onIntroductionClick(View view, String introduction) {
                if (itemClickListener != null) {
                    itemClickListener.onIntroductionClick(view, introduction);
                }
            }
        });
    }

    public View getContainerView() {
        return containerView;
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        titleView.setText(adInfo.getTitle());
        elementsView.setElements(adInfo.getAppName(), adInfo.getAppDeveloper(), adInfo.getAppVersion(),
                adInfo.getAppPrivacy(), adInfo.getAppPermission(), adInfo.getAppIntroduction(), true);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** The reward screen's names for the same clicks: detail is the tips area, download the action. */
    public interface ItemClickListener {
        void onDetailClick(View v);

        void onDownloadClick(View v);

        void onCloseClick(View v);

        void onPrivacyClick(View v, String privacy);

        void onPermissionClick(View v, String permission);

        void onIntroductionClick(View v, String url);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onTipsAreaClick(View view) {
                listener.onDetailClick(view);
            }

            @Override
            public void onTipsActionClick(View view) {
                listener.onDownloadClick(view);
            }

            @Override
            public void onTipsCloseClick(View view) {
                listener.onCloseClick(view);
            }

            @Override
            public void onPrivacyClick(View view, String privacy) {
                listener.onPrivacyClick(view, privacy);
            }

            @Override
            public void onPermissionClick(View view, String permission) {
                listener.onPermissionClick(view, permission);
            }

            @Override
            public void onIntroductionClick(View view, String introduction) {
                listener.onIntroductionClick(view, introduction);
            }
        });
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }
}
