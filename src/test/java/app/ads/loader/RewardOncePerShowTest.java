package app.ads.loader;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.obvavo.ads.AdType;
import com.obvavo.ads.core.conf.AdChannelGameDTO;
import com.obvavo.ads.factory3.RewardAdFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ads.tasks.Ad;
import errors.AdErrorCode;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

/** A reward video tells the game once per show whether the reward was earned. */
@RunWith(RobolectricTestRunner.class)
public class RewardOncePerShowTest {
    private final AdChannelGameDTO dto = new Gson().fromJson("{\"id\":\"reward-t\",\"adType\":\"rewardVideo\"}", AdChannelGameDTO.class);
    private final List<Boolean> heard = new ArrayList<>();
    private final RewardAdCallback callback = new RewardAdCallback(new RewardAdFactory(), dto, rewarded -> {
        heard.add(rewarded);
        return Unit.INSTANCE;
    }, new Ref.BooleanRef());

    private final Ad ad = new Ad() {
        public void loadAd() {
        }

        public void release() {
        }

        public boolean isReady() {
            return true;
        }

        public boolean getMisTouch() {
            return false;
        }

        public AdType getAdType() {
            return AdType.REWARD_VIDEO_AD;
        }

        public String getPlacementId() {
            return "reward-t";
        }
    };

    @Test
    public void anErrorAfterThePresentationGrantsNothingMore() {
        callback.onAdPresented(ad);
        callback.onAdError(ad, AdErrorCode.UNKNOWN);
        callback.onAdClosed(ad);
        assertEquals(Collections.singletonList(true), heard);
    }

    @Test
    public void aShowThatFailsOrClosesEarlyGrantsNothingOnce() {
        callback.onAdError(ad, AdErrorCode.UNKNOWN);
        callback.onAdClosed(ad);
        assertEquals(Arrays.asList(false), heard);
    }
}
