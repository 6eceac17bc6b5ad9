package com.miui.zeus.mimo.sdk;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import mimo_1011.crypto.XorCodec;

/**
 * Helpers that check how much of a view is visible in the window and whether
 * later siblings of the view or of its ancestors cover it.
 * <p>
 * Simple linear search over the siblings.
 */
public class ViewVisibility {

    /**
     * Returns whether the view is shown and at least the given ratio of its
     * area is visible.
     *
     * @param view       the view to check
     * @param visibility the sufficient visibility area ratio, from 0f to 1f
     * @return whether a view is sufficiently visible
     */
    public static boolean isVisibleEnough(View view, @FloatRange(from = 0.0f, to = 1.0f) float visibility) {
        return isVisibleWithin(view, null, visibility);
    }

    /**
     * Same as {@link #isCovered(View, Class)} without a parent class to stop at.
     *
     * @param view the view to check
     * @return whether the view is covered
     */
    public static boolean isCovered(View view) {
        return isCovered(view, null);
    }

    /**
     * Returns whether the view is shown and the ratio of its global visible
     * area to its full size is at least {@code visible}.
     *
     * @param view        the view to check
     * @param recycleRect receives the visible rectangle, may be null
     * @param visible     the visible space ratio, from 0f to 1f, 1.0 for fully
     *                    visible
     * @return whether the view is visible enough according to the given space ratio
     */
    public static boolean isVisibleWithin(View view, Rect recycleRect,
                                          @FloatRange(from = 0.0f, to = 1.0f) float visible) {
        if (view == null) {
            return false;
        }
        // Heuristic 1. If the view is marked GONE or hidden or the parent is not visible
        // then the visibility flag is false
        if (!view.isShown()) {
            return false;
        }

        Rect visibleViewspaceRect = recycleRect == null ? new Rect() : recycleRect;

        // Use getGlobalVisibleRect to compute and be aware of the visible part of the view
        // If the view is not visible at all, the method returns false.
        boolean isVisibleSpace = view.getGlobalVisibleRect(visibleViewspaceRect);
        if (!isVisibleSpace) {
            return false;
        }

        float visibleHeightRatio = (float) visibleViewspaceRect.height() / view.getHeight();
        float visibleWidthRatio = (float) visibleViewspaceRect.width() / view.getWidth();

        return visibleHeightRatio * visibleWidthRatio >= visible;
    }

    /**
     * Same as {@link #isCoveredWithin(View, Class, float)} with no tolerance.
     *
     * @param view                the view to test with
     * @param selectedParentClazz the parent class to stop at, may be null
     * @return whether the view is covered
     */
    public static boolean isCovered(View view,
                                    Class<?> selectedParentClazz) {
        return isCoveredWithin(view, selectedParentClazz, 0.0f);
    }

    /**
     * Returns whether a view is covered.
     * <p>
     * The view counts as covered when less than {@code 1 - coverageTolerance}
     * of it is visible, or when a visible later sibling of the view or of one
     * of its ancestors overlaps more than {@code coverageTolerance} of its
     * visible rectangle.
     * <p>
     * The walk up the hierarchy stops with false after the first ancestor that
     * is an instance of {@code selectedParentClazz}.
     *
     * @param view                the view to test with
     * @param selectedParentClazz the parent class to stop at, may be null
     * @param coverageTolerance   the tolerance of covered percentage
     * @return whether the view is covered
     */
    public static boolean isCoveredWithin(View view,
                                          Class<?> selectedParentClazz,
                                          @FloatRange(from = 0.0f, to = 1.0f) float coverageTolerance) {
        // Remember, always work with the visible rectangle here
        Rect visibleRect = new Rect();
        boolean visible = isVisibleWithin(view, visibleRect, 1 - coverageTolerance);
        if (!visible) {
            // Not visible enough counts as covered
            return true;
        }

        View currentView = view;
        // Go all the way up the hierarchy
        Rect siblingVisibleRect = new Rect();
        while (currentView != null
                && currentView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) currentView.getParent();
            // Go through all siblings drawn above the view and test their coverage
            int index = parent.indexOfChild(currentView);
            if (index < 0) {
                return true;
            }
            for (int i = index + 1; i < parent.getChildCount(); i++) {
                View siblingView = parent.getChildAt(i);
                // A visible sibling whose visible rectangle overlaps more than the
                // tolerance of the view's visible rectangle covers the view
                if (siblingView.getVisibility() == View.VISIBLE
                        && siblingView.getGlobalVisibleRect(siblingVisibleRect)
                        && hasOverlapRatioAbove(visibleRect, siblingVisibleRect, coverageTolerance)) {
                    return true;
                }
            }
            currentView = parent;

            // Stop at the given parent class
            if (selectedParentClazz != null && selectedParentClazz.isInstance(parent)) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns whether the intersection of the rectangles is more than
     * {@code tolerance} of the area of {@code rect1}.
     *
     * @param rect1     the first rectangle
     * @param rect2     the second rectangle
     * @param tolerance the tolerance
     * @return whether the overlap is above the tolerance
     */
    private static boolean hasOverlapRatioAbove(Rect rect1, Rect rect2,
            @FloatRange(from = 0.0f, to = 1.0f) float tolerance) {
        if (rect1 == null || rect2 == null) {
            return false;
        }
        if (Rect.intersects(rect1, rect2)) {
            int area = rect1.width() * rect1.height();
            int intersectionX = Math.max(rect1.left, rect2.left);
            int intersectionY = Math.max(rect1.top, rect2.top);
            int rightX = Math.min(rect1.right, rect2.right);
            int rightY = Math.min(rect1.bottom, rect2.bottom);
            float invisibleRatio = (float) (rightX - intersectionX) * (rightY - intersectionY) / area;
            return invisibleRatio > tolerance;
        }
        // No overlap
        return false;
    }

    /**
     * 获取可见区域比，如果需要考虑被其兄弟View的覆盖程度，设置withCoverage为true
     *
     * @param view         需要计算的控件
     * @param withCoverage 是否找覆盖控件，如果为true有性能消耗
     * @return 可见比
     */
    public static float getVisibleRatio(View view, boolean withCoverage) {
        if (view == null) {
            return 0.0f;
        }
        Rect rect = new Rect();
        boolean isVisibleSpace = view.getGlobalVisibleRect(rect);

        if (!isVisibleSpace) {
            return 0.0f;
        }
        float visibleRatio = (rect.width() * rect.height() * 1.0f) / (view.getWidth() * view.getHeight());
        if (!withCoverage) {
            return visibleRatio;
        }
        float coverageRatio = 1f - getOverlapRatio(view, rect);
        return Math.min(visibleRatio, coverageRatio);
    }

    /**
     * 获取被覆盖的比率
     *
     * @param view 需要计算的控件
     * @param rect 控件的rect
     * @return 覆盖比
     */
    public static float getOverlapRatio(@NonNull View view, @NonNull Rect rect) {
        Rect siblingVisibleRect = new Rect();
        View currentView = view;
        int lookUpLevel = 0;

        while (currentView.getParent() instanceof ViewGroup && lookUpLevel < 5) {
            ViewGroup parent = (ViewGroup) currentView.getParent();

            // view在其父View中的索引位置
            int index = parent.indexOfChild(currentView);
            if (index < 0) {
                return 0f;
            }
            // 寻找该View之后的兄弟View是否覆盖该View
            for (int i = index + 1; i < parent.getChildCount(); i++) {
                View siblingView = parent.getChildAt(i);
                // 兄弟节点可见且不是标记的View
                if (siblingView.getVisibility() == View.VISIBLE && !isTaggedView(siblingView)) {
                    boolean isSiblingFilled = siblingView.getGlobalVisibleRect(siblingVisibleRect);
                    float siblingFilledRatio = getIntersectionRatio(rect, siblingVisibleRect);
                    if (isSiblingFilled && siblingFilledRatio > 0f) {
                        return siblingFilledRatio;
                    }
                }
            }
            currentView = parent;
            lookUpLevel++;
        }
        return 0f;
    }

    /**
     * 获取2个矩形的相交比，相交面积占rect1的比值，限制在0到1之间
     */
    private static float getIntersectionRatio(Rect rect1, Rect rect2) {
        if (rect1 == null || rect2 == null) {
            return 0f;
        }
        if (Rect.intersects(rect1, rect2)) {
            int area = rect1.width() * rect1.height();
            int intersectionX = Math.max(rect1.left, rect2.left);
            int intersectionY = Math.max(rect1.top, rect2.top);
            int rightX = Math.min(rect1.right, rect2.right);
            int rightY = Math.min(rect1.bottom, rect2.bottom);
            float usedRatio = (float) (rightX - intersectionX) * (rightY - intersectionY) / area;
            return Math.min(Math.max(usedRatio, 0f), 1f);
        }
        // The rectangles do not have intersection.
        return 0f;
    }

    private static boolean isTaggedView(View view) {
        try {
            String tag = (String) view.getTag();
            if (XorCodec.decodeXor(new byte[] {},
                    "").equals(tag)) {
                return true;
            }
        } catch (Exception e) {
            String message = e.getMessage();
            MimoLogger2.info(XorCodec.decodeXor(new byte[] {}, ""), message);
        }
        return false;
    }
}
