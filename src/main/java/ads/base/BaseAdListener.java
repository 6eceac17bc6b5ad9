package ads.base;

import java.lang.ref.WeakReference;

import util.ValueHolder;

/**
 * The base of the platform SDKs' listeners: a weak reference to the ad session they report for
 * (adRef), so a listener the SDK keeps does not keep the session, and the session's slot of the
 * game's listener (holder) that they pass the events on to.
 */
public abstract class BaseAdListener {
    public final WeakReference<Object> adRef;
    public final ValueHolder holder;

    public BaseAdListener(Object ad, ValueHolder holder) {
        this.adRef = new WeakReference<>(ad);
        this.holder = holder;
    }
}
