/*
 * Click listener for one floating-menu entry whose fixed index chooses the action. Every branch
 * first calls FloatMenuManager.e(manager), then opens a terms dialog, forwards the click, or shows
 * a feedback dialog.
 */
package ui.floatmenu;

import android.view.View;

import com.obvavo.core.dialog.DialogTool;
import com.obvavo.core.dialog.FeedbackDialog;
import com.obvavo.floatView.FloatMenuManager;

/**
 * 点击事件的监听
 */
public final class FloatMenuClickListener implements View.OnClickListener {

    public final int menuIndex;
    public final FloatMenuManager manager;

    public FloatMenuClickListener(FloatMenuManager manager, int index) {
        this.menuIndex = index;
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        // Index 0 and 1 open the terms dialog with argument 1 and 2; index 2 forwards the view to
        // FloatMenuManager.f() only when that is non-null; 3 and any other value, such as 7 or -1,
        // reach the feedback dialog.
        switch (menuIndex) {
            case 0:
                FloatMenuManager.e(manager);
                DialogTool.showTermsAndConditionsDialog(FloatMenuManager.a(manager), 1);
                break;
            case 1:
                FloatMenuManager.e(manager);
                DialogTool.showTermsAndConditionsDialog(FloatMenuManager.a(manager), 2);
                break;
            case 2:
                FloatMenuManager.e(manager);
                if (FloatMenuManager.f() != null) {
                    FloatMenuManager.f().onClick(v);
                }
                break;
            case 3:
            default:
                FloatMenuManager.e(manager);
                new FeedbackDialog(FloatMenuManager.g()).show();
                break;
        }
    }

}
