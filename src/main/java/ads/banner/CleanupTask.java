package ads.banner;

/**
 * Runnable posted on the banner container. Every action ends the ad the same way; the value only
 * records which path scheduled it.
 */
public final class CleanupTask implements Runnable {
    public final int action;

    public final BannerAdImpl2 controller;

    public CleanupTask(BannerAdImpl2 bannerAdImpl2, int i) {
        this.action = i;
        this.controller = bannerAdImpl2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        BannerAdImpl2 bannerAdImpl2 = this.controller;
        switch (i) {
            case 0:
                bannerAdImpl2.finishAd();
                return;
            case 1:
                bannerAdImpl2.finishAd();
                return;
            default:
                bannerAdImpl2.finishAd();
                return;
        }
    }
}
