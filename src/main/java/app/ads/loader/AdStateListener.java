/*
 * Callback contract through which ad code reports close, display and display-failure outcomes.
 */
package app.ads.loader;

/** 处理广告关闭、展示或显示失败的场景 */
public interface AdStateListener {
    /** 广告关闭事件 */
    void onClosed();

    void onDisplayed();

    /** 显示失败 */
    void onFailed();
}
