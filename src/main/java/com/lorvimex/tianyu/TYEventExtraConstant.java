/*
 * String keys, each prefixed ty_, naming state, request, message, user, nickname, avatar and order
 * values. Being plain strings, two keys with the same value would overwrite each other in one
 * Bundle; all values shown here differ.
 */
package com.lorvimex.tianyu;

public class TYEventExtraConstant {
    /**
     * 事件状态码
     */
    public static final String REQ_STATE = "ty_req_state";
    /**
     * 请求参数
     */
    public static final String REQ_EXTRA = "ty_req_extra";
    /**
     * 详细信息
     */
    public static final String MSG = "ty_msg";
    public static final String USER_TOKE = "ty_user_toke";
    public static final String REQ_CODE = "ty_req_code";
    /**
     * 请求JSON
     */
    public static final String REQ_JSON = "ty_req_json";
    /**
     * 用户账号名称
     */
    public static final String USER_NAME = "ty_user_name";
    /**
     * 用户账号ID
     */
    public static final String USER_ID = "ty_user_id";
    public static final String NICK_NAME = "ty_nick_name";
    public static final String HEAD_IMG_URL = "ty_head_img_url";
    public static final String ORDER_ID = "ty_order_id";
}
