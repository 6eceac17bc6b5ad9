package ad.selfrender;

import android.view.View;

import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import function.ResultConsumer;

/**
 * Kind 6 collects the Views it is given into the list; as a banner listener, a click on a banner
 * image is a click on the first collected view.
 */
public final class ViewCollector implements ResultConsumer, OnBannerListener {
    public final List list;
    public final int kind;

    public ViewCollector(List list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void accept(Object item) {
        if (item instanceof View) {
            list.add(item);
        }
    }

    @Override
    public final void OnBannerClick(int position) {
        if (!list.isEmpty()) {
            ((View) list.get(0)).performClick();
        }
    }
}
