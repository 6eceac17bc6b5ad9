package com.obvavo.floatView;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvavo.core.R;

import java.lang.ref.WeakReference;

import ui.floatmenu.ClickHandler;
import ui.floatmenu.FloatMenuClickListener;

/**
 * The game's float menu over its screen: the user agreement, the privacy policy, the game's own
 * item (the shared click handler the game sets) and feedback. Picking an item closes the menu.
 */
public final class FloatMenuManager {
    private static final int[] ITEMS = {R.id.float_menu_terms, R.id.float_menu_privacy, R.id.float_menu_game, R.id.float_menu_feedback};

    private static ClickHandler clickHandler;
    private static WeakReference<Activity> current = new WeakReference<>(null);

    private final Activity activity;
    private View menu;

    public FloatMenuManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the menu in the top left corner of the activity, each item with its click listener.
     */
    public void show() {
        if (menu != null) {
            return;
        }
        current = new WeakReference<>(activity);
        menu = activity.getLayoutInflater().inflate(R.layout.float_menu, null);
        for (int i = 0; i < ITEMS.length; i++) {
            menu.findViewById(ITEMS[i]).setOnClickListener(new FloatMenuClickListener(this, i));
        }
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(menu,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The handler of the game's own menu item.
     */
    public static void setClickHandler(ClickHandler handler) {
        clickHandler = handler;
    }

    /** The activity the menu shows in. */
    public static Activity a(FloatMenuManager manager) {
        return manager.activity;
    }

    /** Closes the menu. */
    public static void e(FloatMenuManager manager) {
        if (manager.menu != null && manager.menu.getParent() instanceof ViewGroup) {
            ((ViewGroup) manager.menu.getParent()).removeView(manager.menu);
        }
        manager.menu = null;
    }

    /** The handler of the game's own menu item, or null. */
    public static ClickHandler f() {
        return clickHandler;
    }

    /** The activity the menu last opened in. */
    public static Context g() {
        return current.get();
    }
}
