/*
 * Shows one View as a window added through the WindowManager of the current top Activity. A
 * builder collects the view, size, vertical offset and listener, and pushes them through static
 * setters into the layout parameters created by the constructor. show and hide add or remove the
 * view and record the result in attached. They report to the listener: onShow when the view is
 * attached, onHide when it is not, including when there is no view or window manager. The window
 * manager is looked up once and then reused.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.crypto.XorCodec;

public class FloatWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 组合逻辑保证是否add到窗口
     */
    private boolean attached;
    private WindowManager.LayoutParams layoutParams;
    private View view;
    private WindowManager windowManager;

    private FloatWindowListener listener;

    /**
     * 悬浮窗显隐状态监听器
     */
    public interface FloatWindowListener {
        void onShow();

        void onHide();
    }

    private FloatWindow() {
        layoutParams = createLayoutParams();
    }

    /**
     * The width and height set here are replaced by setSize during build. Only size and y change
     * after this point.
     */
    public WindowManager.LayoutParams createLayoutParams() {
        PatchProxy.proxy(new Object[0], this, FloatWindow.changeQuickRedirect, false, 3037, new Class[0], WindowManager.LayoutParams.class);
        WindowManager.LayoutParams layoutParams2 = new WindowManager.LayoutParams(-2, -2, -3);
        layoutParams2.flags = 196648;
        layoutParams2.type = 2;
        layoutParams2.gravity = 81;
        layoutParams2.width = -2;
        layoutParams2.height = -2;
        return layoutParams2;
    }

    /**
     * Once a lookup succeeds the result is cached, so later calls keep the window manager of
     * whichever Activity was on top then. When the stack has no Activity it returns null and
     * caches nothing.
     */
    private WindowManager getWindowManager() {
        PatchProxy.proxy(new Object[0], this, FloatWindow.changeQuickRedirect, false, 3040, new Class[0], WindowManager.class);
        if (windowManager != null) {
            return windowManager;
        } else {
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                return null;
            }
            this.windowManager = (WindowManager) activity.getSystemService(XorCodec.decodeXor(new byte[]{}, ""));
            return this.windowManager;
        }
    }

    private void notifyShow() {
        PatchProxy.proxy(new Object[0], this, FloatWindow.changeQuickRedirect, false, 3038, new Class[0], Void.TYPE);
        if (this.listener != null) {
            this.listener.onShow();
        }
    }

    private void notifyHide() {
        PatchProxy.proxy(new Object[0], this, FloatWindow.changeQuickRedirect, false, 3039, new Class[0], Void.TYPE);
        if (this.listener != null) {
            this.listener.onHide();
        }
    }

    /**
     * If the view is already attached, only its visibility is reset and no callback fires. A
     * failed addView leaves attached false and reports onHide. An Error, meaning a Throwable that
     * is not an Exception, reports according to attached and is rethrown.
     */
    public void show() {
        PatchProxy.proxy(new Object[0], this, FloatWindow.changeQuickRedirect, false, 3035, new Class[0], Void.TYPE);
        if (view == null) {
            notifyHide();
            return;
        }
        WindowManager windowManager2 = getWindowManager();
        if (windowManager2 == null) {
            notifyHide();
            return;
        }
        if (view != null) {
            view.setVisibility(0);
        }
        if (!attached) {
            try {
                windowManager2.addView(view, layoutParams);
                attached = true;
            } catch (Exception e) {
                if (!attached) {
                    notifyHide();
                    return;
                }
            } catch (Throwable th) {
                if (attached) {
                    notifyShow();
                } else {
                    notifyHide();
                }
                throw th;
            }
            notifyShow();
        }
    }

    /**
     * Mirrors show. The view is set to GONE and removed with removeViewImmediate only if attached.
     * Success reports onHide, a failed removal keeps attached true and reports onShow, and a
     * missing view or window manager also reports onShow.
     */
    public void hide() {
        PatchProxy.proxy(new Object[0], this, FloatWindow.changeQuickRedirect, false, 3036, new Class[0], Void.TYPE);
        if (view == null) {
            notifyShow();
            return;
        }
        WindowManager windowManager2 = getWindowManager();
        if (windowManager2 == null) {
            notifyShow();
            return;
        }
        if (view != null) {
            view.setVisibility(8);
        }
        if (attached) {
            try {
                windowManager2.removeViewImmediate(view);
                attached = false;
            } catch (Exception e) {
                if (attached) {
                    notifyShow();
                    return;
                }
            } catch (Throwable th) {
                if (!attached) {
                    notifyHide();
                } else {
                    notifyShow();
                }
                throw th;
            }
            notifyHide();
        }
    }

    /**
     * Unset fields reach build as defaults: size 0 by 0, y 0, and a null view and listener.
     */
    public static class FloatWindowBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int height;
        private FloatWindowListener listener;
        private View view;
        private int width;
        private int y;

        public FloatWindowBuilder setView(View view2) {
            this.view = view2;
            return this;
        }

        public FloatWindowBuilder setSize(int w, int h) {
            this.width = w;
            this.height = h;
            return this;
        }

        public FloatWindowBuilder setListener(FloatWindowListener listener2) {
            this.listener = listener2;
            return this;
        }

        public FloatWindowBuilder setY(int y2) {
            this.y = y2;
            return this;
        }

        /**
         * Applies view, size, y and listener in that order through the static setters. Nothing
         * appears until show is called.
         */
        public FloatWindow build() {
            PatchProxy.proxy(new Object[0], this, FloatWindowBuilder.changeQuickRedirect, false, 3045, new Class[0], FloatWindow.class);
            FloatWindow window = new FloatWindow();
            FloatWindow.setView(window, view);
            FloatWindow.setSize(window, width, height);
            FloatWindow.setY(window, y);
            FloatWindow.setListener(window, listener);
            return window;
        }
    }

    public static void setView(FloatWindow $this, View view2) {
        PatchProxy.proxy(new Object[]{$this, view2}, null, changeQuickRedirect, true, 3041, new Class[]{FloatWindow.class, View.class}, Void.TYPE);
        $this.applyView(view2);
    }

    private void applyView(View view2) {
        this.view = view2;
    }

    public static void setSize(FloatWindow $this, int i, int i2) {
        PatchProxy.proxy(new Object[]{$this, new Integer(i), new Integer(i2)}, null, changeQuickRedirect, true, 3042, new Class[]{FloatWindow.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        $this.applySize(i, i2);
    }

    /**
     * Writes only into layoutParams, so the new size is used by the next addView in show.
     */
    private void applySize(int w, int h) {
        this.layoutParams.width = w;
        this.layoutParams.height = h;
    }

    public static void setY(FloatWindow $this, int i) {
        PatchProxy.proxy(new Object[]{$this, new Integer(i)}, null, changeQuickRedirect, true, 3043, new Class[]{FloatWindow.class, Integer.TYPE}, Void.TYPE);
        $this.applyY(i);
    }

    /**
     * Vertical offset measured from the edge given by the gravity set in createLayoutParams.
     */
    private void applyY(int y2) {
        this.layoutParams.y = y2;
    }

    public static void setListener(FloatWindow $this, FloatWindowListener floatWindowListener) {
        PatchProxy.proxy(new Object[]{$this, floatWindowListener}, null, changeQuickRedirect, true, 3044, new Class[]{FloatWindow.class, FloatWindowListener.class}, Void.TYPE);
        $this.applyListener(floatWindowListener);
    }

    private void applyListener(FloatWindowListener listener2) {
        this.listener = listener2;
    }
}
