/*
 * Implements HotStartCallback by holding an activity and a HotStartStrategyControl, and declares
 * no methods of its own.
 */
package app.ads.loader;

import android.app.Activity;

import com.obvavo.ads.factory3.HotStartStrategyControl;

import hotstart.HotStartCallback;

public final class HotStartStrategyHolder implements HotStartCallback {
    public final Activity activity;
    public final HotStartStrategyControl strategy;

    public HotStartStrategyHolder(Activity activity, HotStartStrategyControl strategy) {
        this.activity = activity;
        this.strategy = strategy;
    }
}
