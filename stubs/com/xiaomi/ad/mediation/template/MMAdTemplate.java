// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): template ads of one placement.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMStandIn;

import java.util.ArrayList;
import java.util.List;

public class MMAdTemplate {
    private final Context context;
    private final String placementId;

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List list);

        void onTemplateAdLoadError(MMAdError error);
    }

    public MMAdTemplate(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void onCreate() {
    }

    /**
     * Answers on the main thread with config.adCount template ads, or with an error for an empty
     * placement id.
     */
    public void load(final MMAdConfig config, final TemplateAdListener listener) {
        MMStandIn.post(() -> {
            MMAdError error = MMStandIn.loadError(placementId);
            if (error != null) {
                listener.onTemplateAdLoadError(error);
                return;
            }
            List<MMTemplateAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, config.adCount); i++) {
                ads.add(new MMTemplateAd(context, placementId, config));
            }
            listener.onTemplateAdLoaded(ads);
        });
    }
}
