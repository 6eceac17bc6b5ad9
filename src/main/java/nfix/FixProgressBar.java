/*
 * A ProgressBar whose visibility can be pinned: after setVisibilityFixed, every later
 * setVisibility call, from any caller, applies the pinned value instead of the one requested.
 */
package nfix;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import coroutine.context.Preconditions;

public final class FixProgressBar extends ProgressBar {
    /**
     * Null until setVisibilityFixed is first called; nothing in this class clears it afterwards.
     */
    public Integer visibilityOverride;

    public FixProgressBar(Context context, AttributeSet set) {
        super(context, set, 0);
        Preconditions.checkParameter(context);
    }

    @Override
    public void setVisibility(int visibility) {
        Integer override = this.visibilityOverride;
        super.setVisibility(override != null ? override: visibility);
    }

    public final void setVisibilityFixed(int visibility) {
        Integer value = visibility;
        // The override is stored before setVisibility runs, so that call already sees and applies
        // the new value.
        visibilityOverride = value;
        Preconditions.checkValue(value);
        setVisibility(value);
    }
}
