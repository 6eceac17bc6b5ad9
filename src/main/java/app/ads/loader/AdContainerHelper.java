package app.ads.loader;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvavo.ads.R;

/** 获取当前Activity中的广告容器，不存在时创建并添加到根布局 */
public final class AdContainerHelper {
    /**
     * Ensures all five containers exist under android.R.id.content, then picks one by adType: 2
     * gives the native express container, 3 the native interstitial one, and anything else the
     * general ad container. Returns null if the chosen container is missing and there is no
     * content view.
     */
    public static FrameLayout getAdContainer(Activity activity, int adType) {
        FrameLayout container2;
        FrameLayout container3;
        FrameLayout container4;
        FrameLayout finally_;
        // Called only for its side effect. Containers are added in this fixed order, so each later
        // one draws above the earlier ones.
        getBannerContainer(activity);
        if (activity.findViewById(R.id.obvavo_banner_container2) == null) {
            final FrameLayout frameLayout = new FrameLayout(activity);
            final ViewGroup content_ = activity.findViewById(android.R.id.content);
            if (content_ != null) {
                // -1, -1 is MATCH_PARENT in both directions. Gravity 80 is Gravity.BOTTOM.
                final FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(-1, -1);
                params6.gravity = 80;
                content_.addView(frameLayout, params6);
                // The id is set so the lookup above finds this view next time, and repeated calls
                // do not stack duplicates.
                frameLayout.setId(R.id.obvavo_banner_container2);
            }
        }
        container2 = activity.findViewById(R.id.obvavo_ad_container);
        if (container2 == null) {
            final FrameLayout frameLayout = new FrameLayout(activity);
            final ViewGroup content_ = activity.findViewById(android.R.id.content);
            if (content_ != null) {
                content_.addView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
                frameLayout.setId(R.id.obvavo_ad_container);
                container2 = frameLayout;
            }
        }
        container3 = activity.findViewById(R.id.obvavo_native_express_ad_container);
        if (container3 == null) {
            final FrameLayout frameLayout = new FrameLayout(activity);
            final ViewGroup content_ = activity.findViewById(android.R.id.content);
            if (content_ != null) {
                // Full width with wrap-content height.
                content_.addView(
                        frameLayout,
                        new FrameLayout.LayoutParams(-1, -2));
                frameLayout.setId(R.id.obvavo_native_express_ad_container);
                // Moves the container to the last child position so it draws above siblings added
                // earlier.
                frameLayout.bringToFront();
                container3 = frameLayout;
            }
        }
        container4 = activity.findViewById(R.id.obvavo_native_inters_ad_container);
        if (container4 == null) {
            final FrameLayout frameLayout = new FrameLayout(activity);
            final ViewGroup content_ = activity.findViewById(android.R.id.content);
            if (content_ != null) {
                content_.addView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
                frameLayout.setId(R.id.obvavo_native_inters_ad_container);
                frameLayout.bringToFront();
                container4 = frameLayout;
            }
        }
        switch (adType) {
            case 2: {
                finally_ = container3;
                break;
            }
            case 3: {
                finally_ = container4;
                break;
            }
            default: {
                finally_ = container2;
                break;
            }
        }
        return finally_;
    }

    /**
     * Returns the existing banner container or creates one. Returns null if neither the container
     * nor the content view exists.
     */
    public static FrameLayout getBannerContainer(Activity activity) {
        FrameLayout finally_ = activity.findViewById(R.id.obvavo_banner_container);
        if (finally_ == null) {
            final FrameLayout frameLayout = new FrameLayout(activity);
            final ViewGroup content_ = activity.findViewById(android.R.id.content);
            if (content_ != null) {
                // Full width, wrap-content height, pinned to the bottom.
                final FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(-1, -2);
                params6.gravity = 80;
                content_.addView(frameLayout, params6);
                frameLayout.setId(R.id.obvavo_banner_container);
                finally_ = frameLayout;
            }
        }
        return finally_;
    }
}
