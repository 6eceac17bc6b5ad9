/*
 * Receives the mediation SDK's load and playback callbacks for a RewardVideoAd2 and turns most of
 * them into a typed RewardVideoTask queued on the owner's callback holder, plus a report through
 * AdEventReporter. Every handler first resolves the owner from a weak reference and does nothing
 * once it is gone. Load results also update the owner: loading is cleared on success and failure,
 * and a successful load stores the ad in eventQueue and sets loaded, which together make isReady
 * true.
 */
package reward.video;

import com.obvavo.xiaomiAdapter.ad.MiAdLoader;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import errors.AdErrorCode;
import ads.report.AdEventReporter;

import ads.info.AdStateHolderF;

import ads.listener.AdEventListener;
import ads.listener.AdListener;

import ads.base.BaseAdListener;

import util.ValueHolder;

import java.lang.ref.WeakReference;

public final class RewardVideoListener extends BaseAdListener implements MMAdRewardVideo.RewardVideoAdListener,
        MMRewardVideoAd.RewardVideoAdInteractionListener {

    public RewardVideoListener(RewardVideoAd2 owner) {
        // The callbacks holder from the owner's AdStateHolderF becomes holder, the target of every
        // queued task.
        super(owner, ((AdStateHolderF) owner.state).callbacks);
    }

    @Override
    public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
        RewardVideoAd2 owner = (RewardVideoAd2) ((WeakReference) adRef).get();
        if (owner == null) {
            return;
        }
        ((ValueHolder) holder).enqueue(new RewardVideoTask(owner, 10));
        AdEventReporter.report(4, owner, owner.videoHolder);
    }

    @Override
    public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
        RewardVideoAd2 owner = (RewardVideoAd2) ((WeakReference) adRef).get();
        if (owner == null) {
            return;
        }
        ((ValueHolder) holder).enqueue(new RewardVideoTask(owner, 5));
        AdEventReporter.report(5, owner, owner.videoHolder);
    }

    @Override
    public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
        RewardVideoAd2 owner = (RewardVideoAd2) ((WeakReference) adRef).get();
        if (owner == null) {
            return;
        }
        // Errors call the listener at once instead of queuing a task, and only when a listener is
        // already held; the SDK's code, external code and message are combined into one
        // AdErrorCode.
        Object eventValue = ((ValueHolder) holder).value;
        if (eventValue != null) {
            AdEventListener listener = (AdEventListener) eventValue;
            AdErrorCode err = MiAdLoader.buildXiaomiAdapterError(
                    mmAdError.errorCode, mmAdError.externalErrorCode, mmAdError.errorMessage);
            listener.onAdError(owner.ad, err);
        }
        AdEventReporter.report(1, owner, owner.videoHolder);
    }

    @Override
    public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
        RewardVideoAd2 owner = (RewardVideoAd2) ((WeakReference) adRef).get();
        if (owner == null) {
            return;
        }
        ((ValueHolder) holder).enqueue(new RewardVideoTask(owner, 6));
    }

    @Override
    public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
        RewardVideoAd2 owner = (RewardVideoAd2) ((WeakReference) adRef).get();
        if (owner == null) {
            return;
        }
        // Clearing loaded makes isReady false, so the shown ad is not offered again until a new
        // load succeeds.
        owner.loaded = false;
        ((ValueHolder) holder).enqueue(new RewardVideoTask(owner, 4));
        AdEventReporter.report(3, owner, owner.videoHolder);
    }

    @Override
    public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
        RewardVideoAd2 owner = (RewardVideoAd2) ((WeakReference) adRef).get();
        if (owner == null) {
            return;
        }
        ((ValueHolder) holder).enqueue(new RewardVideoTask(owner, 9));
    }

    @Override
    public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
        RewardVideoAd2 owner = (RewardVideoAd2) ((WeakReference) adRef).get();
        if (owner == null) {
            return;
        }
        ((ValueHolder) holder).enqueue(new RewardVideoTask(owner, 8));
        AdEventReporter.report(5, owner, owner.videoHolder);
    }

    @Override
    public void onRewardVideoAdLoadError(MMAdError mmAdError) {
        RewardVideoAd2 owner = (RewardVideoAd2) ((WeakReference) adRef).get();
        if (owner == null) {
            return;
        }
        owner.loading = false;
        // Load failures go to onError, while playback failures above go to onAdError.
        Object eventValue = ((ValueHolder) holder).value;
        if (eventValue != null) {
            AdListener listener = (AdEventListener) eventValue;
            AdErrorCode err = MiAdLoader.buildXiaomiAdapterError(
                    mmAdError.errorCode, mmAdError.externalErrorCode, mmAdError.errorMessage);
            listener.onError(owner.ad, err);
        }
        AdEventReporter.report(1, owner, owner.videoHolder);
    }

    @Override
    public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
        RewardVideoAd2 owner = (RewardVideoAd2) ((WeakReference) adRef).get();
        if (owner == null) {
            return;
        }
        owner.loading = false;
        // A null ad still ends loading and is reported, but stores nothing and fires no loaded
        // task.
        if (ad != null) {
            // The stored ad is read back by RewardVideoTask type 3 through eventQueue.getValue().
            owner.eventQueue.value = ad;
            owner.loaded = true;
            ((ValueHolder) holder).enqueue(new RewardVideoTask(owner, 7));
        }
        AdEventReporter.report(2, owner, owner.videoHolder);
    }
}
