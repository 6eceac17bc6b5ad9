/*
 * Shows a list of image URLs as a snapping card pager with a page indicator and automatic
 * advancing. setImageUrls rebuilds everything: it drops the old children, creates a new
 * RecyclerView and adapter, and picks one of two layout methods by layoutMode. It then starts
 * autoScrollTask, which moves one item forward every 3 seconds. A scroll listener keeps the
 * indicator in step and swaps each visible card's background and border views, so the settled
 * front card is the one showing its border. recyclerView and isScrolling are shared by the task,
 * the listener and destroy; stopAutoScroll or destroy must be called to end the repeating task.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2;
import com.miui.zeus.mimo.sdk.ad.reward.recycler.RewardTemplateImageAdapter;
import com.miui.zeus.mimo.sdk.ad.reward.recycler.RewardTemplateImageAdapter.RecyclerTemplateViewHolder;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.android.AndroidUtils;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.card.CardStyle2LayoutManager;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.crypto.XorCodec;

import java.util.List;

public class RewardTemplatePagerView extends EventRecordRelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int defaultMode = 1;
    public static int pageIndex;

    private static final String tag = XorCodec.decodeXor(new byte[]{}, "");
    /**
     * Gap in pixels that the layout methods subtract twice, once per side, from the width
     * available to a card.
     */
    public static final int itemSpacing = AndroidUtils.dpToPx(3.5f);

    private RecyclerView recyclerView;
    private List<String> imageUrls;
    private BaseAdInfo adInfo;
    /**
     * Left and right inset in pixels that getItemDecoration gives each card.
     */
    private final int itemOffset = AndroidUtils.dpToPx(12);
    /**
     * A value of 1 makes setImageUrls use layoutAlternateMode. Any other value, including 0 from
     * the attribute constructors, uses layoutDefaultMode.
     */
    private int layoutMode;
    /**
     * True from the first DRAGGING or SETTLING event until the next IDLE event. This makes the
     * card swap in the scroll listener run once per gesture instead of on each of those states.
     */
    private boolean isScrolling = false;
    private RewardTemplateImageAdapter adapter;
    // Advances to the next page every 3 seconds.
    private final Runnable autoScrollTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1331, new Class[0], Void.TYPE);
            // Once recyclerView has been cleared, the task returns here and does not post itself
            // again.
            if (recyclerView == null) {
                return;
            }
            // The start point is read from the first visible item on every run, so a manual swipe
            // changes where the next automatic step begins.
            int currentPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // Position p moves to p + 1. It resets to 0 only when p + 1 would pass
            // Integer.MAX_VALUE - 1. The scroll listener maps positions back to images with a
            // modulo, so position 7 with 5 images shows dot 2.
            int newPosition = currentPosition + 1 > Integer.MAX_VALUE - 1 ? 0 : currentPosition + 1;
            XorCodec.decodeXor(new byte[]{}, "");
            XorCodec.decodeXor(new byte[]{}, "");
            // A smooth scroll passes through SETTLING and then IDLE, so the listener updates the
            // indicator and card styling just as it does for a swipe.
            recyclerView.smoothScrollToPosition(newPosition);
            // The task re-posts itself on recyclerView, which is why removeCallbacks on that same
            // view ends the loop.
            recyclerView.postDelayed(this, 3000);
        }
    };
    /**
     * layoutMode is set after the other constructors have run, and it only affects later calls to
     * setImageUrls.
     */
    public RewardTemplatePagerView(Context context, int mode) {
        this(context, null);
        layoutMode = mode;
    }

    private void init() {
    }

    public RewardTemplatePagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardTemplatePagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private RecyclerView.ItemDecoration getItemDecoration() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1329, new Class[0], RecyclerView.ItemDecoration.class);
        // Each call returns a new decoration object.
        return new RecyclerView.ItemDecoration() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                PatchProxy.proxy(new Object[]{
                        outRect, view, parent, state
                }, this, changeQuickRedirect, false, 1333, new Class[]{
                        Rect.class, View.class, RecyclerView.class, RecyclerView.State.class
                }, Void.TYPE);

                outRect.left = itemOffset;
                outRect.right = itemOffset;
            }
        };
    }

    public void destroy() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1328, new Class[0], Void.TYPE);
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        // This runs after recyclerView has been set to null, so it finds no view to remove
        // callbacks from. A pending autoScrollTask run ends through its own null check instead.
        stopAutoScroll();
    }


    private void startAutoScroll() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1322, new Class[0], Void.TYPE);
        // Needs a non-null recyclerView. setImageUrls calls this only after creating the view and
        // giving it a layout manager.
        recyclerView.postDelayed(autoScrollTask, 3000);
    }

    public void stopAutoScroll() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1323, new Class[0], Void.TYPE);
        if (recyclerView != null) {
            recyclerView.removeCallbacks(autoScrollTask);
        }
    }

    public void setImageUrls(List<String> imageUrls, final int mLayoutMode) {
        PatchProxy.proxy(new Object[]{
                imageUrls, new Integer(mLayoutMode)
        }, this, changeQuickRedirect, false, 1324, new Class[]{
                List.class, Integer.TYPE
        }, Void.TYPE);
        // The list is stored before the empty check. A null or empty list therefore still replaces
        // the previous list, while the existing child views stay in place.
        this.imageUrls = imageUrls;
        if (imageUrls == null || imageUrls.isEmpty()) {
            stopAutoScroll();
            return;
        }

        // The old loop is cancelled while recyclerView still points to the old view. After the
        // field is replaced, callbacks posted on the old view could no longer be reached.
        stopAutoScroll();
        removeAllViews();
        recyclerView = new RecyclerView(getContext());
        recyclerView.setId(View.generateViewId());
        // The adapter must exist before the layout method runs, because both layout methods attach
        // it to recyclerView.
        adapter = new RewardTemplateImageAdapter(getContext(), this.imageUrls, false);
        final MimoTemplatePagerIndicatorView indicatorView = new MimoTemplatePagerIndicatorView(getContext());

        indicatorView.setVisibility(View.VISIBLE);
        // Shows one dot per image, with dot 0 selected first.
        indicatorView.initIndicator(this.imageUrls.size(), 0);
        indicatorView.setIndicatorSize(15.2f, 6.5f);
        // Two mode values are in play. The field layoutMode chooses the layout method, and the
        // argument mLayoutMode chooses a variant inside it.
        if (layoutMode == 1) {
            layoutAlternateMode(mLayoutMode, indicatorView);
        } else {
            layoutDefaultMode(mLayoutMode, indicatorView);
        }

        // Started only after the layout method has set the layout manager, which autoScrollTask
        // casts and queries.
        startAutoScroll();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Read once, after the layout method has set it, and kept by the listener below.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                PatchProxy.proxy(new Object[]{
                        recyclerView, new Integer(newState)
                }, this, changeQuickRedirect, false, 1332, new Class[]{
                        RecyclerView.class, Integer.TYPE
                }, Void.TYPE);

                // When scrolling stops, the first visible item is treated as the current page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // The modulo turns an adapter position into an image index. For example,
                    // position 6 with 4 images selects dot 2.
                    indicatorView.setCurrentPosition(firstVisibleItemPosition % imageUrls.size());

                    if (isScrolling) {
                        isScrolling = false;
                    }

                    if (layoutManager == null) {
                        return;
                    }

                    View firstView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                    RecyclerTemplateViewHolder firstViewHolder = getViewHolder(firstView);
                    if (firstViewHolder == null) {
                        return;
                    }

                    // The current card hides its avatar background and shows its border.
                    if (firstView != null) {
                        firstViewHolder.mAvatarBgView.setVisibility(View.GONE);
                        firstViewHolder.mBordView.setVisibility(View.VISIBLE);
                    }

                    // Every other visible card gets its avatar background back. Their border views
                    // are not changed in this loop.
                    for (int i = firstVisibleItemPosition; i <= layoutManager.findLastVisibleItemPosition(); i++) {
                        if (i == firstVisibleItemPosition) {
                            continue;
                        }
                        View view = layoutManager.findViewByPosition(i);
                        if (view == null) {
                            continue;
                        }
                        RecyclerTemplateViewHolder viewHolder = getViewHolder(view);
                        if (viewHolder == null) {
                            continue;
                        }
                        viewHolder.mAvatarBgView.setVisibility(View.VISIBLE);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // This runs once per gesture. The current card loses its border and the next
                    // card gains it, so the highlight moves before the scroll settles.
                    if (!isScrolling) {
                        isScrolling = true;
                        if (layoutManager == null) {
                            return;
                        }
                        View firstView = layoutManager.findViewByPosition(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
                        RecyclerTemplateViewHolder viewHolder = getViewHolder(firstView);
                        if (firstView != null && viewHolder != null) {
                            viewHolder.mAvatarBgView.setVisibility(View.VISIBLE);
                            viewHolder.mBordView.setVisibility(View.GONE);
                        }
                        // The next card is always the first visible position plus 1, whatever
                        // direction the drag goes.
                        int nextItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() + 1;
                        View nextView = layoutManager.findViewByPosition(nextItemPosition);
                        RecyclerTemplateViewHolder nextViewHolder = getViewHolder(nextView);
                        if (nextView != null && nextViewHolder != null) {
                            nextViewHolder.mBordView.setVisibility(View.VISIBLE);
                            nextViewHolder.mAvatarBgView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Any exception from the lookup or the cast prints its trace and returns null. Examples are a
     * null view, a view that is not a child of recyclerView, or a different holder type. Every
     * caller checks for null before using the result.
     */
    private RecyclerTemplateViewHolder getViewHolder(View view) {
        PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1325, new Class[]{View.class}, RecyclerTemplateViewHolder.class);
        try {
            return (RewardTemplateImageAdapter.RecyclerTemplateViewHolder) recyclerView.getChildViewHolder(view);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void layoutAlternateMode(int mLayoutMode, MimoTemplatePagerIndicatorView indicatorView) {
        PatchProxy.proxy(new Object[]{
                new Integer(mLayoutMode), indicatorView
        }, this, changeQuickRedirect, false, 1327, new Class[]{
                Integer.TYPE, MimoTemplatePagerIndicatorView.class
        }, Void.TYPE);
        // w ends up as the longer screen side and h as the shorter, whatever the current
        // orientation.
        int w = AndroidUtils.getScreenWidth(getContext());
        int h = AndroidUtils.getScreenHeight(getContext());
        if (AndroidUtils.getScreenWidth(getContext()) < AndroidUtils.getScreenHeight(getContext())) {
            w = AndroidUtils.getScreenHeight(getContext());
            h = AndroidUtils.getScreenWidth(getContext());
        }

        // Variant 1 is a vertical pager. Each card spans 0.59 of the long side minus the margins
        // and has a 1066:600 ratio, and equal top and bottom padding centres it in the short side.
        if (mLayoutMode == 1) {
            int marginHorizontal = (int) (0.045299146f * w);
            // Example on a 2400x1080 screen, with itemSpacing at 10 px: marginHorizontal is 108,
            // card width is 1416 - 216 - 20 = 1180, card height is 1180 / 1066 * 600 = 664.2, and
            // paddingTop is (int)((1080 - 664.2) / 2) = 207.
            int paddingTop = (int) ((h - (w * 0.59f - marginHorizontal * 2 - itemSpacing * 2) / 1066.0f * 600.0f) / 2.0f);

            ViewGroup.LayoutParams lpRecyclerView = new RelativeLayout.LayoutParams(-1, -1);
            ((MarginLayoutParams) lpRecyclerView).setMargins(marginHorizontal, 0, marginHorizontal, 0);
            recyclerView.setPadding(0, paddingTop, 0, paddingTop);
            // With clipToPadding off, neighbouring cards stay visible in the padding above and
            // below the current one.
            recyclerView.setClipToPadding(false);
            addView(recyclerView, lpRecyclerView);

            indicatorView.setOrientation(false);
            RelativeLayout.LayoutParams lpIndicator = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            lpIndicator.addRule(RelativeLayout.CENTER_VERTICAL);
            lpIndicator.addRule(RelativeLayout.ALIGN_PARENT_END);
            lpIndicator.leftMargin = AndroidUtils.dpToPx(21.8f);
            lpIndicator.rightMargin = AndroidUtils.dpToPx(10.1f);
            addView(indicatorView, lpIndicator);

            recyclerView.setLayoutManager(new CardStyle2LayoutManager(recyclerView, LinearLayout.VERTICAL));
            recyclerView.setAdapter(adapter);
            // PagerSnapHelper makes each drag or fling come to rest on a single card.
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
        } else {

            int marginTop = (int) (h * 0.10462963f);
            int marginLeft = (int) (w * 0.0982906f);
            int marginRight = (int) (w * 0.054700855f);
            // Cards here are sized from the height, at 480:853 width to height. Example on
            // 2400x1080 with itemSpacing at 10: marginTop is 113, marginLeft is 235, marginRight
            // is 131, and card width is 854 / 853 * 480 = 480.6. The cast happens before the
            // halving, so space is (int)(1416 - 235 - 131 - 480.6 - 20) / 2 = 549 / 2 = 274.
            int space = (int) (w * 0.59f - marginLeft - marginRight - (h - marginTop * 2.0f) / 853.0f * 480.0f - itemSpacing * 2) / 2;

            ViewGroup.MarginLayoutParams lpRecyclerView = a_2.l(-1, -1, 14);
            lpRecyclerView.setMargins(
                    marginLeft,
                    marginTop,
                    marginRight,
                    marginTop
            );
            recyclerView.setClipToPadding(false);
            addView(recyclerView, lpRecyclerView);

            RelativeLayout.LayoutParams lpIndicator = new RelativeLayout.LayoutParams(-2, -2);
            lpIndicator.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lpIndicator.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lpIndicator.bottomMargin = AndroidUtils.dpToPx(17.0f);
            addView(indicatorView, lpIndicator);

            // Side padding of space on each end leaves room around the card, and with clipping off
            // the neighbours show through that room.
            recyclerView.setPadding(space, 0, space, 0);

            recyclerView.setLayoutManager(new CardStyle2LayoutManager(recyclerView, LinearLayout.HORIZONTAL));
            recyclerView.setAdapter(adapter);

            new PagerSnapHelper().attachToRecyclerView(recyclerView);
        }
    }

    private void layoutDefaultMode(int mLayoutMode, MimoTemplatePagerIndicatorView indicatorView) {
        PatchProxy.proxy(new Object[]{
                new Integer(mLayoutMode), indicatorView
        }, this, changeQuickRedirect, false, 1326, new Class[]{
                Integer.TYPE, MimoTemplatePagerIndicatorView.class
        }, Void.TYPE);
        // w ends up as the shorter screen side and h as the longer.
        int w = AndroidUtils.getScreenWidth(getContext());
        int h = AndroidUtils.getScreenHeight(getContext());
        if (w > h) {
            w = AndroidUtils.getScreenHeight(getContext());
            h = AndroidUtils.getScreenWidth(getContext());
        }

        int margin = AndroidUtils.dpToPx(55.0f);
        float ratio = h / (float) w;
        // Screens narrower than 1.9:1 get wider side margins, which makes the card smaller. A
        // 1920x1080 screen gives 1.78, so the margin is 75 dp. A 2400x1080 screen gives 2.22 and
        // keeps 55 dp.
        if (ratio < 1.9f) {
            margin = AndroidUtils.dpToPx(75.0f);
        }
        int tailorWidth = w - margin * 2 - itemSpacing * 2;
        // Card height follows a 736:1308 width-to-height ratio. For example, a tailorWidth of 700
        // gives (int)(700 / 736 * 1308) = 1244.
        int cardHeight = (int) (tailorWidth / 736.0f * 1308);
        int marginTop = (int) (h * 0.16239317f);

        // Variant 1 replaces all three values, giving an 853:480 landscape card, 41 dp margins and
        // a lower top offset.
        if (mLayoutMode == 1) {
            margin = AndroidUtils.dpToPx(41.0f);
            tailorWidth = w - margin * 2 - itemSpacing * 2;
            cardHeight = (int) (tailorWidth / 853.0f * 480);
            marginTop = (int) (h * 0.274359f);
        }
        // The RecyclerView spans the whole short side w. Cards are narrowed through the side
        // padding set below, not through the view's width.
        ViewGroup.MarginLayoutParams lpRecyclerView = a_2.l(w, cardHeight, 14);
        lpRecyclerView.setMargins(0, marginTop, 0, 0);
        addView(recyclerView, lpRecyclerView);

        recyclerView.setPadding(margin, 0, margin, 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new CardStyle2LayoutManager(recyclerView, LinearLayout.HORIZONTAL));
        recyclerView.setAdapter(adapter);

        new PagerSnapHelper().attachToRecyclerView(recyclerView);

        RelativeLayout.LayoutParams lpIndicator = new RelativeLayout.LayoutParams(-2, -2);
        lpIndicator.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The BELOW rule depends on the id that setImageUrls generated for recyclerView.
        lpIndicator.addRule(RelativeLayout.BELOW, recyclerView.getId());
        lpIndicator.topMargin = AndroidUtils.dpToPx(17.0f);
        addView(indicatorView, lpIndicator);
    }
}
