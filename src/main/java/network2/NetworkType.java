package network2;

/**
 * MOBILE_4G is declared last, so ordinal order is not network generation order.
 */
public enum NetworkType {
    /**
     * 没有连接网络
     */
    NONE,

    /**
     * 移动网络<br/>
     * 如果知道具体是什么网络，请看下面的枚举值
     */
    MOBILE,

    /**
     * 2G
     */
    MOBILE_2G,

    /**
     * 3G
     */
    MOBILE_3G,

    /**
     * 无线网络
     */
    WIFI,

    /**
     * 4G
     */
    MOBILE_4G

}
