package ad.selfrender;

import android.view.MotionEvent;
import android.view.View;

import com.obvavo.ads.SelfRenderAdContainer;

/**
 * On the touch_view over an ad card: a touch that ends on it is a click on the ad container.
 */
public final class TouchClickListener implements View.OnTouchListener {
    public final SelfRenderAdContainer container;
    public final int kind;

    public TouchClickListener(SelfRenderAdContainer container, int kind) {
        this.container = container;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            container.performClick();
        }
        return true;
    }
}
