package ad.selfrender;

import android.view.View;

import ads.tasks.AdControlApi;

/**
 * The continue button of the full-screen native ads: a click takes the ad down (show(), as the
 * callers name it).
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final AdControlApi owner;
    public final int kind;

    public ClickDispatcher(AdControlApi owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        owner.show();
    }
}
