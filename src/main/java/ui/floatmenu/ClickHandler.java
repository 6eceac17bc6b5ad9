/*
 * Callback with one method that receives the clicked View.
 */
package ui.floatmenu;

import android.view.View;

public interface ClickHandler {

    /**
     * 响应按钮的点击事件
     */
    void onClick(View v);
}
