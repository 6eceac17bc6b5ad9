/*
 * Posted by NativeAdDispatcher on the container view, 100 ms after a dismissal or 1000 ms after a
 * click, to call the owner's show().
 */
package ads.banner;

/** Closes the native template ad when run. */
public final class NativeDelayedTask implements Runnable {
    public final int kind;

    public final NativeTemplateAd owner;

    public NativeDelayedTask(NativeTemplateAd owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Every kind makes the same call.
        switch (this.kind) {
            case 0:
                this.owner.show();
                return;
            default:
                this.owner.show();
                return;
        }
    }
}
