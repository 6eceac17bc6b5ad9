/*
 * Shows a Xiaomi mediation splash ad over the activity's content frame. The constructor inflates
 * the splash layout and fills in its icon and title. release2 then checks the orientation, creates
 * the SDK splash, configures it from the layout and config map, attaches the layout and starts
 * loading. Loading uses a XiaomiSplashListener, which later removes the layout and forwards
 * events. The SDK splash is kept in holder, which the listener passes to event reports.
 */
package ads.xiaomi;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ads.api.ApiReleasable;
import ads.info.AdStateHolderH;
import ads.listener.DisplayAdListener;
import ads.tasks.SplashAd;

import com.bumptech.glide.Glide;
import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.xiaomiAdapter.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import errors.AdErrorCode;

import ads.tasks.GlideImageLoader;

import util.ValueHolder;

public final class XiaomiSplashAd extends GlideImageLoader implements ApiReleasable {
	public final FrameLayout splashContainer;
	public final ViewGroup adView;
	public final ValueHolder holder = new ValueHolder();

	public XiaomiSplashAd(Activity activity, MapWrapper wrapper, SplashAd ad){
		super(activity, wrapper,ad, new AdStateHolderH());
		FrameLayout fl = (FrameLayout) activity.findViewById(android.R.id.content);
		splashContainer = fl;
		adView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.xiaomi_splash, null);
		// Icon and title are decoration only: any failure here is swallowed so the ad can still be
		// built.
		try {
			int drawableId = activity.getApplicationInfo().icon;
			// The app's launcher icon goes into the splash header, and the title comes from
			// splash_ad_title_key, else from the SDK name string.
			Glide.with(activity).load(drawableId).into((ImageView) adView.findViewById(R.id.iv_splash_icon));
			((TextView) adView.findViewById(R.id.tv_splash_title)).setText(wrapper.opt("splash_ad_title_key", activity.getString(com.obvavo.core.R.string.sdk_name)));
		} catch (Throwable ignored) {
		}
	}

	@Override
	public final AdStateHolderH getAdInfo() {
		return (AdStateHolderH) state;
	}

	@Override
	public final void release2() {
		// The splash is asked for in portrait (1080x1920): landscape is reported to the listener as an error.
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Object listener = ((AdStateHolderH) state).callbacks.value;
			// Without a registered callback, the landscape case ends with no notice and no load.
			if (listener != null) {
				((DisplayAdListener) listener).onError(ad, AdErrorCode.UNSUPPORTED_ORIENTATION);
				return;
			}
			return;
		}

		// The listener is stored first because load below takes it from listenerHolder, and it
		// routes SDK events back through this object.
		listenerHolder.value = new XiaomiSplashListener(this);
		MMAdSplash splash = new MMAdSplash(activity, getPlacementId());
		// onCreate is called on the fresh splash before any configuration or load.
		holder.value = splash;
		((MMAdSplash) holder.get()).onCreate();
		MMAdConfig mMAdConfig = new MMAdConfig();
		adConfig = mMAdConfig;
		mMAdConfig.supportDeeplink = true;
		adConfig.imageHeight = 1920;
		adConfig.imageWidth = 1080;
		adConfig.viewWidth = 1080;
		adConfig.viewHeight = 1920;

		// The timeout comes from ad_time_out_key, or is 3000 when the config lacks it.
		adConfig.splashAdTimeOut = config.opt("ad_time_out_key", Integer.valueOf(3000)).intValue();

		adConfig.setSplashActivity(activity);
		adConfig.setSplashContainer((ViewGroup) adView.findViewById(R.id.splash_container));

		// The slogan color is read from the layout's slogan view group, whose background must be a
		// ColorDrawable or the cast throws.
		adConfig.sloganColor = ((ColorDrawable) adView.findViewById(R.id.slogan_view_group).getBackground()).getColor();

		// Adding only when the view has no parent keeps a repeated release2 from failing, since
		// Android rejects a child that already has a parent.
		if (adView.getParent() == null) {
			splashContainer.addView(adView);
		}
		// Loading goes last, so the container, config and listener are all in place when the SDK
		// starts calling back.
		Object a = holder.value;
		if (a != null) {
			((MMAdSplash) a).load(adConfig, (MMAdSplash.SplashAdInteractionListener) listenerHolder.get());
		}
	}

	@Override
	public final AdType getAdType() {
		// Returns null when the config map has no adType entry.
		return config.opt("adType", null);
	}

	@Override
	public final String getPlacementId() {
		return config.opt("ad_placement_id", "");
	}

	@Override
	public final void release() {
		throw null;
	}

	@Override
	public final boolean getMisTouch() {
		throw null;
	}

}
