package ads.banner;

/**
 * Runnable posted on the native container. Both actions call show(), which hides the views and
 * reports dismissal.
 */
public final class DelayedNativeTask implements Runnable {
    public final int action;

    public final NativeAdController controller;

    public DelayedNativeTask(NativeAdController nativeAdController, int i) {
        this.action = i;
        this.controller = nativeAdController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        NativeAdController nativeAdController = this.controller;
        switch (i) {
            case 0:
                nativeAdController.show();
                return;
            default:
                nativeAdController.show();
                return;
        }
    }
}
