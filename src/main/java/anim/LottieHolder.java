package anim;

import com.bytedance.adsdk.lottie.LottieAnimationView;

/** Holds a Lottie view that an OaidTask (action 1) shows and plays. */
public class LottieHolder {
    public LottieAnimationView mLottieAnimation;
}
