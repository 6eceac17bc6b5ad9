/*
 * Small mappers for ValueHolder chains. apply() narrows a value to a View or TextView (null
 * otherwise), tests a FrameLayout's visibility, or runs AdTask kind 16 on a container and its
 * ViewGroup parent.
 */
package ad.selfrender;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.core.tool.Enhance;
import function.Action;
import function.ResultConsumer;
import function.Supplier;

public final class ViewFilter implements Action, Supplier, ResultConsumer {
    public final int kind;

    public ViewFilter(int i) {
        this.kind = i;
    }

    @Override
    public final void onDone() {
    }

    @Override
    public final void accept(Object obj) {
        View view = (View) obj;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        View view = null;
        switch (i) {
            case 3:
                // True only for View.VISIBLE (0); INVISIBLE and GONE give false.
                return Boolean.valueOf(((FrameLayout) obj).getVisibility() == 0);
            case 4:
                SelfRenderAdContainer selfRenderAdContainer = (SelfRenderAdContainer) obj;
                ViewParent parent = selfRenderAdContainer.getParent();
                if (parent instanceof ViewGroup) {
                    // Wrapped in Enhance.tryCatchRun with MultiActionHandler kind 21. The same
                    // container is returned whether or not it had a ViewGroup parent.
                    Enhance.tryCatchRun(new AdTask(16, parent, selfRenderAdContainer), new MultiActionHandler(21));
                }
                return selfRenderAdContainer;
            case 6:
                return obj instanceof View ? (View) obj : view;
            case 7:
                return obj instanceof View ? (View) obj : view;
            case 10:
                return obj instanceof TextView ? (TextView) obj : view;
            // Kind 12, which AdBinder uses for description views, lands here.
            default:
                return obj instanceof TextView ? (TextView) obj : view;
        }
    }
}
