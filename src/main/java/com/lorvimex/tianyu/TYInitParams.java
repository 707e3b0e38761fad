/*
 * Holder for the ids passed to init; its fields are package-private and set only by the
 * constructors. The three-argument constructor leaves the deprecated partnerMark and channelMark
 * null. toString leaves out both marks but prints appkey in full.
 */
package com.lorvimex.tianyu;

/**
 * Holds the ids passed to LorviMex.init; gkey is what TrackManager.init receives.
 */
public class TYInitParams {
    String appid;
    String appkey;
    String gkey;
    @Deprecated
    String partnerMark;
    @Deprecated
    String channelMark;


    public TYInitParams(String appid, String appkey, String gkey) {
        this.appid = appid;
        this.appkey = appkey;
        this.gkey = gkey;
    }

    @Deprecated
    public TYInitParams(String appid, String appkey, String gkey, String partnerMark, String channelMark) {
        this.appid = appid;
        this.appkey = appkey;
        this.gkey = gkey;
        this.partnerMark = partnerMark;
        this.channelMark = channelMark;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
    }

    @Deprecated
    public String getChannelMark() {
        return channelMark;
    }

    public String getGkey() {
        return gkey;
    }

    @Deprecated
    public String getPartnerMark() {
        return partnerMark;
    }

    @Override
    public String toString() {
        return "TYInitParams{" +
                "appid='" + appid + '\'' +
                ", appkey='" + appkey + '\'' +
                ", gkey='" + gkey + '\'' +
                '}';
    }
}
