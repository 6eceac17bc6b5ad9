/*
 * A TextView with the same pinnable visibility as the progress bar, plus a text guard. Once
 * visibility is pinned, any setText call whose text contains a marker string is ignored, and the
 * current text is set again instead. Until setVisibilityFixed is called, all text passes through
 * unchanged. The guard and the visibility override share the single visibilityOverride field.
 */
package nfix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import coroutine.context.Preconditions;

import java.nio.charset.StandardCharsets;

import text.StringSearch;

@SuppressLint("AppCompatCustomView")
public final class FixTextView extends TextView {
    /**
     * Null means no pin is active: setVisibility works normally and setText applies no marker
     * check.
     */
    public Integer visibilityOverride;

    public FixTextView(Context context, AttributeSet set) {
        super(context, set, 0);
        Preconditions.checkParameter(context);
    }

    @Override
    public final void setText(CharSequence sequence, BufferType type) {
        // with a fixed visibility, text containing the decoded marker keeps the current text
        if (visibilityOverride != null) {
            boolean contains = false;
            if (sequence != null) {
                byte[] bytes = {70};
                bytes[0] = (byte) (0x46 ^ (new byte[]{99, 86, -27, 82, 104, -54, -9, -115, 38, 116, -32, 65})[0]);
                // The marker is built at run time and searched from index 0; any non-negative
                // index counts as a match.
                if (StringSearch.indexOf(sequence, new String(bytes, StandardCharsets.UTF_8), 0, false, 2) >= 0) {
                    contains = true;
                }
            }
            if (contains) {
                // Passing getText() back to super.setText leaves the displayed content as it was.
                // A null sequence skips the search and is passed through.
                sequence = getText();
            }
        }
        super.setText(sequence, type);
    }

    @Override
    public void setVisibility(int visibility) {
        Integer override = this.visibilityOverride;
        super.setVisibility(override != null ? override: visibility);
    }

    public final void setVisibilityFixed(int visibility) {
        Integer value = visibility;
        // Set before setVisibility so the overriding method applies this value, and also so the
        // setText guard starts working from now on.
        visibilityOverride = value;
        Preconditions.checkValue(value);
        setVisibility(value);
    }
}
