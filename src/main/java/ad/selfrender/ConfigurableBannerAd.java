/*
 * Banner ad whose layout variant is chosen by mode. The constructor builds a lazy
 * ContainerSupplier for the mode, bindContainer resolves it into containerHolder, and
 * setupContainer changes the view only for modes other than 0 and 1. For those modes, it pins the
 * container to the bottom at 50×50. When the stored click flag is off, it also posts
 * ActionRunnable 2 after a random delay drawn from the synced config range.
 */
package ad.selfrender;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import ads.tasks.ActionRunnable;
import app.ads.AdConfUtil;
import cache.AdCacheState;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.tool.MapWrapper;
import java.util.Random;
import kotlin.Lazy;
import kotlin.LazyKt;
import util.MainThread;

/**
 * 类型切换
 */
public final class ConfigurableBannerAd extends BannerAdBase {
    /**
     * An unknown value builds the mode-0 supplier in the constructor but takes the default branch,
     * like 2, in setupContainer.
     */
    public final int mode;
    public final Lazy containerLazy;

    public ConfigurableBannerAd(Activity activity, MapWrapper wrapper, BannerAd dispatcher, int mode) {
        super(activity, wrapper, dispatcher);
        this.mode = mode;

        switch (mode) {
            default:
            case 0:
                ContainerSupplier supplier = new ContainerSupplier(this, 0);
                // LazyKt.lazy defers building the container until bindContainer first calls
                // getValue; later calls get the same instance.
                this.containerLazy = LazyKt.lazy(supplier);
                break;
            case 1:
                ContainerSupplier supplier3 = new ContainerSupplier(this, 1);
                this.containerLazy = LazyKt.lazy(supplier3);
                break;
            case 2:
                ContainerSupplier supplier2 = new ContainerSupplier(this, 2);
                this.containerLazy = LazyKt.lazy(supplier2);
                break;
        }
    }

    @Override
    public final void setupContainer(SelfRenderAdContainer container) {
        switch (mode) {
            case 0:
                break;

            case 1:
                break;

            default:
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(50, 50);
                params.gravity = Gravity.BOTTOM;
                container.setLayoutParams(params);

                // A value above -1 means a mis-touch count is configured, so the flag is read per
                // placement; otherwise it is read per ad type. Either lookup yields true when
                // nothing is stored.
                int clickTimes = wrapper.opt("misTouch", -1);
                boolean hasClickable;
                if (clickTimes > -1) {
                    Boolean enabled = (Boolean) AdCacheState.getStore().misTouchFlags.get(adLoader.getPlacementId());
                    hasClickable = enabled != null ? enabled.booleanValue() : true;
                } else {
                    Boolean enabled = (Boolean) AdCacheState.getStore().typeFlags.get(adLoader.getAdType());
                    hasClickable = enabled != null ? enabled.booleanValue() : true;
                }
                // 未开启时在随机延时后执行
                ObvavoAdConfSyncManager adv = AdConfUtil.getConfSyncManager();
                int[] timeRange = adv.obtainDelayClickAndCloseNativeIconAdTimeScope();
                Random random = new Random();
                // nextInt needs a positive bound, hence max(1, ...): a range of {1000, 3000} gives
                // 1000 to 2999 ms, and equal ends give exactly the lower end.
                long delay = timeRange[0] + random.nextInt(Math.max(1, Math.abs(timeRange[1] - timeRange[0])));
                if (!hasClickable) {
                    Runnable runnable = new ActionRunnable(2, this, container);
                    MainThread.postDelayed(runnable, delay);
                }
                break;
        }

    }

    @Override
    public final void bindContainer() {
        switch (mode) {
            case 0:
                containerHolder.value = (SelfRenderAdContainer) containerLazy.getValue();
                break;

            case 1:
                containerHolder.value = (SelfRenderAdContainer) containerLazy.getValue();
                break;

            default:
                containerHolder.value = (SelfRenderAdContainer) containerLazy.getValue();
                break;
        }
    }
}
