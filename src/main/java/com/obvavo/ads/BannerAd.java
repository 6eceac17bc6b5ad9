package com.obvavo.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import ads.api.BaseAdApi;
import ads.info.AdStateHolderA;
import ads.report.AdEventReporter;
import ads.tasks.Ad;

import com.obvavo.core.tool.MapWrapper;

/**
 * The game's banner: the view the banner is placed in, and the ad that passes each call to the
 * BaseAdApi (delegate) that the platform's adapter makes for it. show() takes the banner down
 * (the callers' naming).
 */
public class BannerAd extends FrameLayout implements Ad {
    public final BaseAdApi delegate;

    public BannerAd(Activity activity, MapWrapper config) {
        super(activity);
        // This view goes to the factory before delegate is set: nothing there may call back into it.
        delegate = AdEventReporter.getInstance(activity).createBannerAdApi(activity, config, this);
    }

    public AdStateHolderA getAdInfo() {
        return delegate.getAdInfo();
    }

    public void show() {
        delegate.show();
    }

    @Override
    public void loadAd() {
        delegate.loadAd();
    }

    @Override
    public void release() {
        delegate.release();
    }

    @Override
    public boolean isReady() {
        return delegate.isReady();
    }

    @Override
    public boolean getMisTouch() {
        return delegate.getMisTouch();
    }

    @Override
    public AdType getAdType() {
        return delegate.getAdType();
    }

    @Override
    public String getPlacementId() {
        return delegate.getPlacementId();
    }
}
