/*
 * Scheduled by MiBannerListener.onAdShow through ObvavoAdsHolder.delayCall with a delay of 200
 * when auto close applies, and calls show() on the ad behind the listener's weak reference.
 */
package banner;

import tasks.Task;

import java.lang.ref.WeakReference;

public final class BannerCloseTask implements Task {
    public final int event;
    public final MiBannerListener listener;

    public BannerCloseTask(MiBannerListener listener, int event) {
        this.event = event;
        this.listener = listener;
    }

    @Override // tasks.Task
    public final void run() {
        switch (this.event) {
            case 0:
                ((BannerAdImpl2) ((WeakReference) this.listener.adRef).get()).show();
                return;
            default:
                ((BannerAdImpl2) ((WeakReference) this.listener.adRef).get()).show();
                return;
        }
    }
}
