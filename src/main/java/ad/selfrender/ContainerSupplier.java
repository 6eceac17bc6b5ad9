package ad.selfrender;

import com.obvavo.ads.R;

import kotlin.jvm.functions.Function0;

/**
 * Inflates the container of a ConfigurableBannerAd mode: 0 the banner card, 1 the simple native
 * card, 2 the small native icon.
 */
public final class ContainerSupplier implements Function0<Object> {
    public final ConfigurableBannerAd owner;
    public final int mode;

    public ContainerSupplier(ConfigurableBannerAd owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 1:
                return owner.inflateContainer(R.layout.native_v40);
            case 2:
                return owner.inflateContainer(R.layout.native_icon_small_v1);
            default:
                return owner.inflateContainer(R.layout.native_banner_v1);
        }
    }
}
