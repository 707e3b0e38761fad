/*
 * Request built from an operation code and a string map. build copies the known keys into typed
 * fields and parses the numeric ones, while absent keys keep their defaults: page 1, limit 10,
 * type 1, drop 0 and empty game data. LorviMex.sendReq passes the finished object to a new
 * RequestDispatcher.
 */
package com.lorvimex.tianyu;

import java.util.Map;

/**
 * SDK通过该类发送有关请求信息<br/>
 * 请求操作功能包含请求头文gif,红包记录，红包信息，掉红包，保存游戏信息以及获取游戏信息<br/>
 * 通过以下方式调用：
 * <code>
 * sendReq(new TYReq(TYReq.REQ_GET_GIF, map));
 * </code>
 * <p>
 */


public class TYReq {
    /**
     * 获得GIF
     */
    public static final int REQ_GET_GIF = 2;
    /**
     * 获得用户余额
     */
    public static final int REQ_USRE_BALANCE = 9;
    /**
     * 用户签到
     */
    public static final int REQ_USER_SIGN_IN = 8;
    /**
     * 获得亲友红包记录
     */
    public static final int REQ_RP_RECORD = 3;
    /**
     * 获得红包消息
     */
    public static final int REQ_RED_PACKET_INFO = 4;
    /**
     * 发亲友红包
     */
    public static final int REQ_DROP_RED_PACKET = 5;
    /**
     * 保存游戏数据
     */
    public static final int REQ_SAVE_GAME_INFO = 6;
    /**
     * 获取游戏数据
     */
    public static final int REQ_GET_GAME_INFO = 7;
    public long amount;
    public String orderNo;
    public String orderName;
    public int page = 1;
    public int limit = 10;
    public int saveOrgetType = 1;
    public int drop = 0;
    public String gameUserData = "";
    public String extra;

    public int code;

    /**
     * params must be non-null; build calls get on it straight away.
     */
    public TYReq(int code, Map<String, String> params) {
        this.code = code;
        build(params);
    }

    void build(Map<String, String> params) {
        // extra is always assigned and becomes null when the key is absent, unlike the other
        // fields, which are guarded by containsKey.
        extra = params.get("extra");
        if (params.containsKey("amount")) {
            // The number parses throw NumberFormatException on a non-integer or null value; for
            // example an amount of "12.5" fails here.
            this.amount = Long.parseLong(params.get("amount"));
        }
        if (params.containsKey("orderNo")) {
            this.orderNo = params.get("orderNo");
        }
        if (params.containsKey("orderName")) {
            this.orderName = params.get("orderName");
        }

        if (params.containsKey("page")) {
            this.page = Integer.parseInt(params.get("page"));
        }
        if (params.containsKey("limit")) {
            this.limit = Integer.parseInt(params.get("limit"));
        }
        if (params.containsKey("type")) {
            // One "type" key sets both fields, so type "2" gives saveOrgetType 2 and drop 2.
            this.saveOrgetType = Integer.parseInt(params.get("type"));
            this.drop = Integer.parseInt(params.get("type"));
        }
        if (params.containsKey("game_data")) {
            this.gameUserData = params.get("game_data");
        }

    }


}
