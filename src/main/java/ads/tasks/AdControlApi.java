package ads.tasks;

/**
 * 可展示、可关闭的广告。
 */
public interface AdControlApi extends Ad {

    /**
     * 展示广告
     */
    void show();

    /**
     * 关闭广告
     */
    void close();

    /**
     * 广告是否可展示
     */
    boolean isShow();

}
