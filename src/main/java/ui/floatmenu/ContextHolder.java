/*
 * Holds one Context, set in the constructor and never reassigned.
 */
package ui.floatmenu;

import android.content.Context;

public final class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
