package ads.banner;

import android.view.View;

import com.obvavo.core.tool.Enhance;

/**
 * When the view attaches, its work runs inside Enhance.tryCatchRun. Detaching does nothing.
 */
public final class AttachListener implements View.OnAttachStateChangeListener {
    public final BannerAdImpl2 banner;

    public AttachListener(BannerAdImpl2 bannerAdImpl2) {
        this.banner = bannerAdImpl2;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        Enhance.tryCatchRun(new SmallAction(this, 9));
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
    }
}
