/*
 * Keeps a FloatMenuManager reference under both listener types; its shown body adds no behaviour.
 */
package ui.floatmenu;

import com.obvavo.floatView.FloatMenuManager;

public final class FloatMenuHolder implements FloatMenuListener, FloatMenuCallback {

    public final FloatMenuManager manager;

    public FloatMenuHolder(FloatMenuManager manager) {
        this.manager = manager;
    }
}
