package ads.tasks;

/**
 * 通知：用户操作了广告的动作类型
 */
public enum NoticeAction {

    /**
     * NULL is an enum constant, not a null reference. Its string is empty.
     */
    NULL(""),
    DOWNLOAD("downLoad"),
    SHOP("shop"),
    SHOW_DOWNLOAD("shopDownLoad"),

    CLOSE("close"),
    FIRST("first"),
    FIRST_END("first_end");

    NoticeAction(String msg) {
    }
}
