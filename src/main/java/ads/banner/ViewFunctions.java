package ads.banner;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.obvavo.user.UserCenterListener;
import com.obvavo.xiaomiAdapter.usercenter.MiUserCenter;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import app.ads.feed.FeedImageResolver;

import util.RandomSource;
import util.ValueHolder;

import function.Action;
import function.ResultConsumer;
import function.Supplier;
import function.ValueConsumer;

import java.util.List;

/**
 * Stateless helpers for views, ads and lists. action selects the branch, and values without a case
 * fall to default.
 */
public final class ViewFunctions implements ResultConsumer, Supplier, ValueConsumer, Action {
    public final int action;

    public ViewFunctions(int i) {
        this.action = i;
    }

    @Override // function.ResultConsumer
    public final void accept(Object obj) {
        int i = this.action;
        switch (i) {
            case 0:
                ((FrameLayout) obj).setVisibility(8);
                return;
            case 1:
                // Case 1 also removes the layout from its parent. A view that still has a parent
                // cannot be added to another.
                FrameLayout frameLayout = (FrameLayout) obj;
                frameLayout.removeAllViews();
                frameLayout.setVisibility(8);
                ViewParent parent = frameLayout.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(frameLayout);
                    return;
                }
                return;
            case 2:
                ((FrameLayout) obj).setVisibility(8);
                return;
            case 3:
                ((FrameLayout) obj).setVisibility(8);
                return;
            case 6:
                FrameLayout frameLayout2 = (FrameLayout) obj;
                frameLayout2.setVisibility(8);
                frameLayout2.removeAllViews();
                return;
            case 7:
                View view = (FrameLayout) obj;
                view.setVisibility(8);
                ViewParent parent2 = view.getParent();
                if (parent2 instanceof ViewGroup) {
                    ((ViewGroup) parent2).removeView(view);
                    return;
                }
                return;
            case 8:
                ((FrameLayout) obj).setVisibility(8);
                return;
            case 9:
                ((FrameLayout) obj).setVisibility(8);
                return;
            case 10:
                FrameLayout frameLayout3 = (FrameLayout) obj;
                frameLayout3.setVisibility(8);
                frameLayout3.removeAllViews();
                ViewParent parent3 = frameLayout3.getParent();
                if (parent3 instanceof ViewGroup) {
                    ((ViewGroup) parent3).removeView(frameLayout3);
                    return;
                }
                return;
            case 12:
                ((FrameLayout) obj).setVisibility(8);
                return;
            case 15:
                ((View) obj).performClick();
                return;
            case 19:
                ((MMFeedAd) obj).destroy();
                return;
            case 20:
                return;
            default:
                // Any other action treats obj as a user-center listener.
                MiUserCenter.l((UserCenterListener) obj);
                return;
        }
    }

    @Override // function.ValueConsumer
    public final void onPrepared(ValueHolder holder) {
        // Default layout params wrap content in both directions.
        holder.value = new FrameLayout.LayoutParams(-2, -2);
    }

    @Override // function.Action
    public final void execute() {
    }

    @Override // function.Supplier
    public final Object apply(Object obj) {
        int i = this.action;
        Object obj2 = obj;
        switch (i) {
            case 4:
                // Returns null for params of another type, so the caller can fall back.
                return obj instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) obj : null;
            case 11:
                return ((FrameLayout) obj).getVisibility() == View.VISIBLE ? Boolean.TRUE : Boolean.FALSE;
            case 13:
                List list = (List) obj;
                // List helpers return the first element (13, 18, 25, 27) or a random one (14), and
                // null for an empty list.
                obj2 = list.size() > 0 ? (MMFeedAd) list.get(0) : null;
                return obj2;
            case 14:
                List list2 = (List) obj;
                // The index is drawn from 0 to size - 1. For a size of 3 that is 0, 1 or 2.
                obj2 = list2.size() > 0 ? (View) list2.get(RandomSource.random.nextInt(list2.size())) : null;
                return obj2;
            case 16:
                MMFeedAd mMFeedAd = (MMFeedAd) obj;
                // Case 17 turns a null or empty cover URL into null before the resolver step.
                ValueHolder valueHolderOf = ValueHolder.of(mMFeedAd.getVideoCoverImage());
                ValueHolder valueHolder = valueHolderOf.map(new ViewFunctions(17));
                FeedImageResolver feedImageResolver = new FeedImageResolver(mMFeedAd, 0);
                valueHolder.ifAbsent(feedImageResolver);
                return valueHolder.value;
            case 17:
                String str = (String) obj;
                obj2 = null;
                if (!TextUtils.isEmpty(str)) {
                    obj2 = str;
                }
                return obj2;
            case 18:
                List list3 = (List) obj;
                obj2 = list3.size() > 0 ? (MMAdImage) list3.get(0) : null;
                return obj2;
            case 22:
                List list4 = (List) obj;
                // Case 22 returns the list itself when it is non-empty, and null otherwise.
                if (list4.size() <= 0) {
                    obj2 = null;
                }
                return obj2;
            case 25:
                List list5 = (List) obj;
                obj2 = list5.size() > 0 ? (MMAdImage) list5.get(0) : null;
                return obj2;
            case 27:
                List list6 = (List) obj;
                obj2 = list6.size() > 0 ? (MMAdImage) list6.get(0) : null;
                return obj2;
            default:
                // Passes obj through only when it is an MMAdImage, otherwise null.
                return obj instanceof MMAdImage ? (MMAdImage) obj : null;
        }
    }
}
