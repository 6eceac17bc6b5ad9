/*
 * Holds mutable layout state for an ad view: frame layout parameters, a shown flag, an alpha value
 * and a callback holder.
 */
package ads.info;

import android.widget.FrameLayout;

import ads.tasks.AdController;
import ads.tasks.AdStateObserver;

import util.ValueHolder;

public final class AdLayoutState
        implements AdController, AdStateObserver {

    public FrameLayout.LayoutParams layoutParams;
    public boolean shown;
    public float alpha;

    public final ValueHolder callbacks = new ValueHolder();

}
