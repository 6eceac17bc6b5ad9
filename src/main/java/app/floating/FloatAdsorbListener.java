/*
 * Snaps a FloatContainer to its stored adsorption position once, right after a layout pass, when
 * its bounds are known.
 */
package app.floating;

import android.view.ViewTreeObserver;

import com.obvavo.core.view.FloatContainer;

/**
 * Adsorb after layout
 *
 */
public final class FloatAdsorbListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final FloatContainer container;

    public FloatAdsorbListener(FloatContainer container) {
        this.container = container;
    }

    @Override
    public void onGlobalLayout() {
        FloatContainer container = this.container;
        container.updateBounds();
        container.setAdsorptionPosition(container.adsorptionPosition);
        // Unregistering itself makes the listener one-shot, so later layouts do not re-snap the
        // container.
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
