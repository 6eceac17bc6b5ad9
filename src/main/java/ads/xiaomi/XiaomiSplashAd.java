package ads.xiaomi;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ads.api.ApiReleasable;
import ads.info.AdStateHolder;
import ads.listener.DisplayAdListener;
import ads.tasks.SplashAd;

import com.bumptech.glide.Glide;
import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.xiaomiAdapter.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import errors.AdErrorCode;

import ads.session.BaseAdSession;

public final class XiaomiSplashAd extends BaseAdSession implements ApiReleasable {
	public final FrameLayout splashContainer;
	public final ViewGroup adView;

	public XiaomiSplashAd(Activity activity, MapWrapper wrapper, SplashAd ad){
		super(activity, wrapper,ad, new AdStateHolder());
		FrameLayout fl = (FrameLayout) activity.findViewById(android.R.id.content);
		splashContainer = fl;
		adView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.xiaomi_splash, null);
		try {
			int drawableId = activity.getApplicationInfo().icon;
			Glide.with(activity).load(drawableId).into((ImageView) adView.findViewById(R.id.iv_splash_icon));
			((TextView) adView.findViewById(R.id.tv_splash_title)).setText(wrapper.opt("splash_ad_title_key", activity.getString(com.obvavo.core.R.string.sdk_name)));
		} catch (Throwable ignored) {
		}
	}

	@Override
	public final AdStateHolder getAdInfo() {
		return (AdStateHolder) stateHolder;
	}

	@Override
	public final void release2() {
		// Anything but landscape is reported to the listener as an error.
		if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			Object listener = ((AdStateHolder) stateHolder).callbacks.value;
			if (listener != null) {
				((DisplayAdListener) listener).onError(ad, AdErrorCode.UNSUPPORTED_ORIENTATION);
				return;
			}
			return;
		}

		listenerHolder.value = new XiaomiSplashListener(this);
		MMAdSplash splash = new MMAdSplash(activity, getPlacementId());
		holder.value = splash;
		((MMAdSplash) holder.get()).onCreate();
		MMAdConfig mMAdConfig = new MMAdConfig();
		config = mMAdConfig;
		mMAdConfig.supportDeeplink = true;
		config.imageHeight = 1920;
		config.imageWidth = 1080;
		config.viewWidth = 1080;
		config.viewHeight = 1920;

		config.splashAdTimeOut = wrapper.opt("ad_time_out_key", Integer.valueOf(3000)).intValue();

		config.setSplashActivity(activity);
		config.setSplashContainer((ViewGroup) adView.findViewById(R.id.splash_container));

		config.sloganColor = ((ColorDrawable) adView.findViewById(R.id.slogan_view_group).getBackground()).getColor();

		if (adView.getParent() == null) {
			splashContainer.addView(adView);
		}
		Object a = holder.value;
		if (a != null) {
			((MMAdSplash) a).load(config, (MMAdSplash.SplashAdInteractionListener) listenerHolder.get());
		}
	}

	@Override
	public final AdType getAdType() {
		return wrapper.opt("adType", null);
	}

	@Override
	public final String getPlacementId() {
		return wrapper.opt("ad_placement_id", "");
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
