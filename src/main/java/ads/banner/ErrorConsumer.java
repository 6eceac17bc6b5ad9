package ads.banner;

import com.obvavo.xiaomiAdapter.ad.MiAdLoader;
import com.xiaomi.ad.mediation.MMAdError;

import errors.AdErrorCode;

import app.ads.loader.BaseBannerListener;

import function.ResultConsumer;

/**
 * Turns a mediation error into an AdErrorCode for the registered listener. Action 0 comes from
 * load errors and 1 from interaction errors, and both map the error the same way.
 */
public final class ErrorConsumer implements ResultConsumer {
    public final int action;

    public final BannerAdImpl2 controller;
    public final MMAdError error;

    public ErrorConsumer(BannerAdImpl2 bannerAdImpl2, MMAdError mMAdError, int i) {
        this.action = i;
        this.controller = bannerAdImpl2;
        this.error = mMAdError;
    }

    @Override // function.ResultConsumer
    public final void accept(Object obj) {
        int i = this.action;
        MMAdError mMAdError = this.error;
        BannerAdImpl2 bannerAdImpl2 = this.controller;
        switch (i) {
            case 0:
                BaseBannerListener baseBannerListener = (BaseBannerListener) obj;
                bannerAdImpl2.getClass();
                AdErrorCode buildXiaomiAdapterError = MiAdLoader.buildXiaomiAdapterError(mMAdError.errorCode, mMAdError.externalErrorCode, mMAdError.errorMessage);
                baseBannerListener.onError(bannerAdImpl2.ad, buildXiaomiAdapterError);
                return;
            default:
                BaseBannerListener baseBannerListener2 = (BaseBannerListener) obj;
                bannerAdImpl2.getClass();
                AdErrorCode buildXiaomiAdapterError2 = MiAdLoader.buildXiaomiAdapterError(mMAdError.errorCode, mMAdError.externalErrorCode, mMAdError.errorMessage);
                baseBannerListener2.onError(bannerAdImpl2.ad, buildXiaomiAdapterError2);
                return;
        }
    }
}
