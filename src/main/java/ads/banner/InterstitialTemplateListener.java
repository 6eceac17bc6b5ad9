/*
 * Performs one step for InterstitialTemplateAd, chosen by kind, on the object a holder passes in,
 * so the argument's type depends on the kind. Kinds 0, 2, 3 and 4 forward displayed, dismissed,
 * loaded and clicked to a ReportingAdListener. Kinds 1 and 5 post a delayed close on the
 * container, and kind 6 builds the container and starts the template load. Any other kind shows a
 * loaded MMTemplateAd.
 */
package ads.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvavo.ads.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import function.ResultConsumer;
import util.ValueHolder;
import app.ads.loader.ReportingAdListener;
import ad.selfrender.AdTask;

import nfix.FixFrameLayout;

public final class InterstitialTemplateListener implements ResultConsumer {
    /** Selects which step this instance performs. */
    public final int kind;

    public final InterstitialTemplateAd owner;

    public InterstitialTemplateListener(InterstitialTemplateAd owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object arg) {
        InterstitialTemplateAd owner = this.owner;
        switch (this.kind) {
            case 0:
                ((ReportingAdListener) arg).onDisplayed(owner.ad);
                return;
            case 1: {
                FrameLayout frameLayout = (FrameLayout) arg;
                Runnable runnable = new InterstitialDelayedTask(owner, 0);
                // 100 ms after a dismissal the owner's show takes the ad down.
                frameLayout.postDelayed(runnable, 100L);
                return;
            }
            case 2:
                ((ReportingAdListener) arg).onDismissed(owner.ad);
                return;
            case 3:
                ((ReportingAdListener) arg).onAdLoaded(owner.ad);
                return;
            case 4:
                ((ReportingAdListener) arg).onAdClicked(owner.ad);
                return;
            case 5: {
                FrameLayout frameLayout = (FrameLayout) arg;
                Runnable runnable = new InterstitialDelayedTask(owner, 1);
                // A click waits 1000 ms before the same close.
                frameLayout.postDelayed(runnable, 1000L);
                return;
            }
            case 6: {
                final MMAdTemplate mMAdTemplate = (MMAdTemplate) arg;
                mMAdTemplate.onCreate();
                owner.getPlacementId();
                // Set before the view work, so a loadAd made during this load skips creating
                // another template.
                owner.loading.set(true);
                Activity activity = owner.activity;
                View inflate = activity.getLayoutInflater().inflate(R.layout.native_template_inters_container, null);
                ViewGroup fixFrameLayout = new FixFrameLayout(activity);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, content height.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                // In landscape the interstitial takes half of the screen width
                if (activity.getResources().getConfiguration().orientation == 2) {
                    // For example, a 2340-pixel-wide display gives a 1170-pixel-wide ad.
                    layoutParams.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.5f);
                }
                layoutParams.gravity = Gravity.CENTER;
                fixFrameLayout.addView(inflate, layoutParams);
                ValueHolder valueHolder = owner.containerHolder;
                // The first container is kept, so on later loads the wrapper built above is not
                // stored.
                if (valueHolder.value == null) {
                    valueHolder.value = fixFrameLayout;
                }
                ViewFunctions viewFunctions = new ViewFunctions(12);
                valueHolder.ifPresent(viewFunctions);
                MMAdConfig mMAdConfig = new MMAdConfig();
                // The config asks for a 1080 by 1920 portrait image.
                mMAdConfig.imageHeight = 1920;
                mMAdConfig.imageWidth = 1080;
                FrameLayout frameLayout = (FrameLayout) valueHolder.get();
                // Rendering goes into the template_container view inside the held container.
                mMAdConfig.setTemplateContainer((ViewGroup) frameLayout.findViewById(R.id.template_container));
                // owner, as listener, gets the result in onTemplateAdLoaded or
                // onTemplateAdLoadError.
                mMAdTemplate.load(mMAdConfig, owner);
                return;
            }
            default: {
                final MMTemplateAd mMTemplateAd = (MMTemplateAd) arg;
                final AdTask adTask = new AdTask(25, owner, mMTemplateAd);
                owner.containerHolder.ifPresent(adTask);
                // ready is cleared after AdTask 25 has been handed the container.
                owner.ready = false;
                return;
            }
        }
    }
}
