package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's six elements the rules ask for: name, developer, version, and links to its privacy
 * policy, its permissions and its introduction.
 */
public class MimoTemplateSixElementsView extends LinearLayout {
    private final TextView infoView;
    private final TextView privacyView;
    private final TextView permissionView;
    private final TextView introductionView;
    private String privacy;
    private String permission;
    private String introduction;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onPrivacyClick(View view, String privacy);

        void onPermissionClick(View view, String permission);

        void onIntroductionClick(View view, String introduction);
    }

    public MimoTemplateSixElementsView(Context context) {
        this(context, null);
    }

    public MimoTemplateSixElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        infoView = new TextView(context);
        privacyView = link(context, "Privacy");
        permissionView = link(context, "Permissions");
        introductionView = link(context, "About");
        addView(infoView);
        addView(privacyView);
        addView(permissionView);
        addView(introductionView);
        privacyView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPrivacyClick(v, privacy);
            }
        });
        permissionView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPermissionClick(v, permission);
            }
        });
        introductionView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onIntroductionClick(v, introduction);
            }
        });
    }

    private static TextView link(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setPadding(8, 0, 8, 0);
        return view;
    }

    /** The elements; showIntroduction hides the introduction link when false. */
    public void setElements(String appName, String developer, String version, String privacy, String permission,
                            String introduction, boolean showIntroduction) {
        this.privacy = privacy;
        this.permission = permission;
        this.introduction = introduction;
        infoView.setText(appName + " " + developer + " " + version);
        introductionView.setVisibility(showIntroduction ? VISIBLE : GONE);
    }

    /** The reward screen's name for setElements. */
    public void setData(String appName, String developer, String version, String privacy, String permission,
                        String introduction, boolean showIntroduction) {
        setElements(appName, developer, version, privacy, permission, introduction, showIntroduction);
    }

    /** The reward screen's name for the same listener. */
    public interface ItemClickListener extends OnItemClickListener {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
