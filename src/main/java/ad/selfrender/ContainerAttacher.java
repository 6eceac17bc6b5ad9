/*
 * Attaches a self-render container to a FrameLayout using the layout params passed to accept().
 * When those params ask for bottom gravity (80, Gravity.BOTTOM), the FrameLayout's own FrameLayout
 * params get the same gravity, so the host also aligns to the bottom of its parent. Both kinds run
 * identical code.
 */
package ad.selfrender;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvavo.ads.SelfRenderAdContainer;
import function.ResultConsumer;

public final class ContainerAttacher implements ResultConsumer {
    public final int kind;
    public final FrameLayout layout;
    public final SelfRenderAdContainer container;

    public ContainerAttacher(FrameLayout frameLayout, SelfRenderAdContainer selfRenderAdContainer, int i) {
        this.kind = i;
        this.layout = frameLayout;
        this.container = selfRenderAdContainer;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        SelfRenderAdContainer selfRenderAdContainer = this.container;
        FrameLayout frameLayout = this.layout;
        switch (i) {
            case 0:
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) obj;
                frameLayout.addView(selfRenderAdContainer, layoutParams);
                // Other gravities leave the host's params unchanged. Host params that are missing
                // or not FrameLayout params fail the instanceof check and are skipped.
                if (layoutParams.gravity == 80) {
                    ViewGroup.LayoutParams layoutParams2 = frameLayout.getLayoutParams();
                    if (layoutParams2 instanceof FrameLayout.LayoutParams) {
                        ((FrameLayout.LayoutParams) layoutParams2).gravity = 80;
                        return;
                    }
                    return;
                }
                return;
            default:
                FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) obj;
                frameLayout.addView(selfRenderAdContainer, layoutParams3);
                if (layoutParams3.gravity == 80) {
                    ViewGroup.LayoutParams layoutParams4 = frameLayout.getLayoutParams();
                    if (layoutParams4 instanceof FrameLayout.LayoutParams) {
                        ((FrameLayout.LayoutParams) layoutParams4).gravity = 80;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
