/*
 * Native ad shown in the native_v25 layout. The constructor inflates it once, and bindContainer
 * stores it into containerHolder. setupContainer wires the continue button to ClickDispatcher 0
 * and stretches the surrounding frame, that frame's parent and the container to fill the available
 * height.
 */
package ad.selfrender;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.tasks.NativeAdWrapper;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.MapWrapper;

public final class FullScreenNativeAd extends NativeAdPresenter {

    public final SelfRenderAdContainer adContainer;

    public FullScreenNativeAd(Activity activity, MapWrapper wrapper, NativeAdWrapper adLoader) {
        super(activity, wrapper, adLoader);
        this.adContainer = inflateContainer(R.layout.native_v25);
    }

    @Override
    public final void setupContainer(SelfRenderAdContainer container) {
        // 继续游戏
        container.findViewById(R.id.btn_continue).setOnClickListener(new ClickDispatcher(this, 0));

        // 外层布局高度铺满
        FrameLayout wrapper = (FrameLayout) frameHolder.get();
        ViewGroup.LayoutParams wrapperParams = wrapper.getLayoutParams();
        // -1 is MATCH_PARENT; the frame from frameHolder and its parent both need it, or the
        // full-height container is limited to their earlier height.
        wrapperParams.height = -1;
        wrapper.setLayoutParams(wrapperParams);

        ViewGroup parent = (ViewGroup) wrapper.getParent();
        ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
        parentParams.height = -1;
        parent.setLayoutParams(parentParams);

        // container布局参数
        ViewGroup.LayoutParams _params = container.getLayoutParams();
        // The cast needs the container's current params to be FrameLayout params; any other type
        // throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) _params;
        params.leftMargin = 0;
        params.topMargin = 0;
        params.width = -1;
        params.height = -1;
        container.setLayoutParams(params);
    }

    @Override
    public final void bindContainer() {
        if (adContainer != null) {
            containerHolder.value = adContainer;
        }
    }
}
