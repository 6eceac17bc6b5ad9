/*
 * Finds or creates FrameLayout ad containers inside the activity's android.R.id.content view. Each
 * new container gets a fixed resource id, so later lookups find it instead of adding a duplicate.
 * getAdContainer first makes sure the banner, second banner, general, native express and native
 * interstitial containers exist, and then returns one of them by ad type. Without a content view
 * nothing is added, and the returned container may be null.
 */
package app.ads.loader;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvavo.ads.R;

/** 获取当前Activity中的广告容器，不存在时创建并添加到根布局 */
public final class AdContainerHelper {
    /**
     * Maps adType 2 to the native express container and 3 to the native interstitial container.
     * Any other value, such as 0 or 1, gets the general container. The two banner containers are
     * created here as a side effect but are never returned.
     */
    public static FrameLayout getAdContainer(Activity activity, int adType) {
        FrameLayout adContainer;
        FrameLayout nativeExpressContainer;
        FrameLayout nativeIntersContainer;
        FrameLayout container;
        // The return value is discarded. The call only ensures the bottom banner exists before the
        // other containers are added, which keeps it earlier in the child order and so drawn
        // beneath them.
        getBannerContainer(activity);
        // This second banner container is full size with BOTTOM gravity. It is neither stored nor
        // returned here.
        if (activity.findViewById(R.id.obvavo_banner_container2) == null) {
            final FrameLayout frameLayout = new FrameLayout(activity);
            final ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null) {
                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.BOTTOM;
                content.addView(frameLayout, params);
                // The id is set only after a successful addView. When content is missing the new
                // frame is dropped without an id, so the next call tries again.
                frameLayout.setId(R.id.obvavo_banner_container2);
            }
        }
        adContainer = activity.findViewById(R.id.obvavo_ad_container);
        // A lookup miss with no content view leaves adContainer null, and the default branch then
        // returns that null.
        if (adContainer == null) {
            final FrameLayout frameLayout = new FrameLayout(activity);
            final ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null) {
                content.addView(frameLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                frameLayout.setId(R.id.obvavo_ad_container);
                adContainer = frameLayout;
            }
        }
        nativeExpressContainer = activity.findViewById(R.id.obvavo_native_express_ad_container);
        if (nativeExpressContainer == null) {
            final FrameLayout frameLayout = new FrameLayout(activity);
            final ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null) {
                content.addView(
                        frameLayout,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                frameLayout.setId(R.id.obvavo_native_express_ad_container);
                // A newly created container is moved above the children added earlier. The
                // interstitial container, if it is created next, ends up above this one.
                frameLayout.bringToFront();
                nativeExpressContainer = frameLayout;
            }
        }
        nativeIntersContainer = activity.findViewById(R.id.obvavo_native_inters_ad_container);
        if (nativeIntersContainer == null) {
            final FrameLayout frameLayout = new FrameLayout(activity);
            final ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null) {
                content.addView(frameLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                frameLayout.setId(R.id.obvavo_native_inters_ad_container);
                frameLayout.bringToFront();
                nativeIntersContainer = frameLayout;
            }
        }
        switch (adType) {
            case 2: {
                container = nativeExpressContainer;
                break;
            }
            case 3: {
                container = nativeIntersContainer;
                break;
            }
            default: {
                container = adContainer;
                break;
            }
        }
        return container;
    }

    public static FrameLayout getBannerContainer(Activity activity) {
        // Repeated calls return the same bottom-aligned, wrap-content view because it is looked up
        // by id before a new one is created.
        FrameLayout container = activity.findViewById(R.id.obvavo_banner_container);
        if (container == null) {
            final FrameLayout frameLayout = new FrameLayout(activity);
            final ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null) {
                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.BOTTOM;
                content.addView(frameLayout, params);
                frameLayout.setId(R.id.obvavo_banner_container);
                container = frameLayout;
            }
        }
        return container;
    }
}
