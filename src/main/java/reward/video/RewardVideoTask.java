/*
 * Carries one step of the rewarded video flow, chosen by the type code: run recreates and loads
 * the video, while accept casts its argument according to type. Type 0 expects the SDK video, type
 * 2 the loaded ad, type 3 the RewardVideoListener, and the rest the owner's event listener. Type 4
 * also runs a DeferredAdStep on a thread pool kept in ExecutorHolder.
 */
package reward.video;

import ad.selfrender.DeferredAdStep;

import com.obvavo.ads.AdType;
import com.obvavo.core.statistics.ReportEventFactory;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import app.ads.loader.AdReporter;
import app.ads.loader.BaseRewardAdListener;

import ads.listener.AdEventListener;

import ads.tasks.Ad;

import cache.AdCacheState;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import util.ExecutorHolder;
import util.NamedThreadFactory;
import util.RejectHandler;
import util.ValueHolder;

import function.Action;
import function.ResultConsumer;

public final class RewardVideoTask implements Action, ResultConsumer {

    public final int type;

    public final RewardVideoAd2 owner;

    public RewardVideoTask(RewardVideoAd2 owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void run() {
        RewardVideoAd2 owner = this.owner;
        // Same sequence as loadAd's direct path: a new video object, listener and config, then
        // load, with loading set afterwards.
        owner.createVideo();
        ((MMAdRewardVideo) owner.videoHolder.getValue()).load(owner.adConfig,
                (MMAdRewardVideo.RewardVideoAdListener) owner.listenerHolder.getValue());
        owner.loading = true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object result) {
        RewardVideoAd2 owner = this.owner;
        switch (type) {
            case 0: {
                MMAdRewardVideo it = (MMAdRewardVideo) result;
                // A load already in flight is left alone.
                if (!owner.loading) {
                    ValueHolder listenerHolder = owner.listenerHolder;
                    // If an ad is already loaded, the loaded callback is replayed through a type-3
                    // task instead of loading again; otherwise a fresh video is created and
                    // loaded.
                    if (owner.isReady()) {
                        listenerHolder.enqueue(new RewardVideoTask(owner, 3));
                    } else {
                        owner.createVideo();
                        ((MMAdRewardVideo) owner.videoHolder.getValue()).load(owner.adConfig, (MMAdRewardVideo.RewardVideoAdListener) listenerHolder.getValue());
                        owner.loading = true;
                    }
                }
                break;
            }
            case 2: {
                MMRewardVideoAd it = (MMRewardVideoAd) result;
                // Attaching the current listener before showAd routes the ad's click, show, reward
                // and close callbacks to RewardVideoListener.
                it.setInteractionListener(
                        (MMRewardVideoAd.RewardVideoAdInteractionListener) owner.listenerHolder.getValue());
                it.showAd(owner.activity);
                break;
            }
            case 3: {
                MMRewardVideoAd ad = (MMRewardVideoAd) owner.eventQueue.getValue();
                ((RewardVideoListener) result).onRewardVideoAdLoaded(ad);
                break;
            }
            case 4: {
                BaseRewardAdListener listener = (BaseRewardAdListener) result;
                Ad ad = owner.ad;
                DeferredAdStep showTask = new DeferredAdStep(listener, 9);
                // the shared executor is created on first use
                if (!ExecutorHolder.initialized) {
                    NamedThreadFactory threadFactory = ExecutorHolder.threadFactory;
                    // The pool keeps four core threads, sets a maximum of twenty, lets idle extra
                    // threads go after one second, and passes rejected tasks to RejectHandler.
                    ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(4, threadFactory);
                    executor.setMaximumPoolSize(20);
                    executor.setKeepAliveTime(1L, TimeUnit.SECONDS);
                    executor.setRejectedExecutionHandler(new RejectHandler());
                    ExecutorHolder.executor = executor;
                    ExecutorHolder.initialized = true;
                }
                // Later calls reuse the stored pool.
                ExecutorHolder.executor.execute(showTask);
                // the show is reported once per listener
                if (!listener.rewardReady) {
                    listener.rewardReady = true;
                    AdReporter reporter = AdCacheState.getAdReporter();
                    String placementId = ad.getPlacementId();
                    AdType adType = ad.getAdType();
                    String adTypeName = adType.getAdType();
                    reporter.reportAdShowError(placementId, adTypeName);
                }
                break;
            }
            // Types 5 and 8, queued for close and skip, both end in onAdClosed.
            case 5: {
                ((AdEventListener) result).onAdClosed(owner.ad);
                break;
            }
            case 6: {
                ((AdEventListener) result).onAdPresented(owner.ad);
                break;
            }
            case 7: {
                ((AdEventListener) result).onAdLoaded(owner.ad);
                break;
            }
            case 8: {
                ((AdEventListener) result).onAdClosed(owner.ad);
                break;
            }
            case 9: {
                // 视频播放结束，触发广告统计事件
                ReportEventFactory.make().onEvent("c_Video");
                break;
            }
            // Type 10, queued by onAdClicked, lands here along with any unlisted code.
            default: {
                ((BaseRewardAdListener) result).onAdClicked(owner.ad);
                break;
            }
        }

    }
}
