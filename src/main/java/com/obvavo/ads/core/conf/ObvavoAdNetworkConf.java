package com.obvavo.ads.core.conf;

import java.util.List;

/**
 * The ad-space server's answer: code 0 with data is success, anything else a failure with msg.
 */
public class ObvavoAdNetworkConf {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public Data a() {
        return data;
    }

    /**
     * The answer's body: the ad spaces.
     */
    public static class Data {
        private List<AdChannelGameDTO> adList;

        public List<AdChannelGameDTO> a() {
            return adList;
        }
    }
}
