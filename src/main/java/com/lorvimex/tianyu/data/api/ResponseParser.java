/*
 * Turns decoded API replies into result objects. Every parser first copies the shared envelope
 * fields (success, message, error_code, sign, sign_type) and then the fields of its own reply
 * type. All reads use the org.json opt methods, so a missing key yields false, an empty string or
 * 0 instead of throwing, and a reply lacking fields still produces an object.
 */
package com.lorvimex.tianyu.data.api;

import com.lorvimex.tianyu.data.AccountDetail;
import com.lorvimex.tianyu.data.BaseRecord;
import com.lorvimex.tianyu.data.ConfigItem;
import com.lorvimex.tianyu.data.ContactInfo;
import com.lorvimex.tianyu.data.DetailRecord;
import com.lorvimex.tianyu.data.ServerInfo;
import com.lorvimex.tianyu.data.VerifyInfo;

import org.json.JSONObject;

/**
 * 解析api返回的具体数据
 */
public class ResponseParser {
    public static AccountDetail parseInit(JSONObject reply) {

        AccountDetail status = new AccountDetail();
        status.setSuccess(reply.optBoolean("success"));
        status.setMessage(reply.optString("message"));
        status.setCode(reply.optInt("error_code"));
        status.setSign(reply.optString("sign"));
        status.setSignType(reply.optString("sign_type"));
        // user_config is optional; when it is absent or not an object, no VerifyInfo is set on the
        // result.
        JSONObject obj = reply.optJSONObject("user_config");
        if (obj != null) {
            VerifyInfo verifyInfo = new VerifyInfo();
            verifyInfo.setFastRegister(obj.optString("fast_register"));
            verifyInfo.setOneRegister(obj.optBoolean("one_register"));
            verifyInfo.setLoginPlatform(obj.optString("login_platform"));
            status.setVerifyInfo(verifyInfo);
        }
        // The same variable is reused for the kefu object, whose fields are read by
        // ContactInfo.parseFromJson; it too is skipped when absent.
        obj = reply.optJSONObject("kefu");
        if (obj != null) {
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.parseFromJson(obj);
            status.setContactInfo(contactInfo);
        }
        return status;

    }

    public static ServerInfo parseLogin(JSONObject reply) {

        ServerInfo status = new ServerInfo();
        status.setSuccess(reply.optBoolean("success"));
        status.setMessage(reply.optString("message"));
        status.setCode(reply.optInt("error_code"));
        status.setSign(reply.optString("sign"));
        status.setSignType(reply.optString("sign_type"));
        status.setAccessToken(reply.optString("access_token"));
        status.setServerAccessToken(reply.optString("server_access_token"));
        status.setUid(reply.optString("uid"));
        status.setUsername(reply.optString("username"));
        // The ID card flags default to 0 when the reply leaves them out, and the nick_name and
        // head_img_url defaults are given explicitly as empty strings.
        status.setBindIdCard(reply.optInt("bind_id_card", 0) );
        status.setIdCardSet(reply.optInt("set_id_card", 0) );
        status.setWechatNickName(reply.optString("nick_name", ""));
        status.setHeadImgUrl(reply.optString("head_img_url", ""));
        return status;
    }

    public static ConfigItem parseAccount(JSONObject reply) {

        ConfigItem status = new ConfigItem();
        status.setSuccess(reply.optBoolean("success"));
        status.setMessage(reply.optString("message"));
        status.setCode(reply.optInt("error_code"));
        status.setSign(reply.optString("sign"));
        status.setSignType(reply.optString("sign_type"));
        status.setAccessToken(reply.optString("access_token"));
        status.setServerAccessToken(reply.optString("server_access_token"));
        status.setUid(reply.optString("uid"));
        status.setUsername(reply.optString("username"));
        status.setPassword(reply.optString("password"));
        // Each of these flags defaults to 0 when missing, so a reply without the key reads the
        // same as one sending an explicit 0.
        status.setBindMobile(reply.optInt("bind_mobile", 0) );
        status.setBindIdCard(reply.optInt("bind_id_card", 0) );
        status.setBindEmail(reply.optInt("bind_email", 0) );
        status.setIdCardSet(reply.optInt("set_id_card", 0) );


        return status;
    }

    public static DetailRecord parseBindCode(JSONObject reply) {

        DetailRecord status = new DetailRecord();
        status.setSuccess(reply.optBoolean("success"));
        status.setMessage(reply.optString("message"));
        status.setCode(reply.optInt("error_code"));
        status.setSign(reply.optString("sign"));
        status.setSignType(reply.optString("sign_type"));
        // The bind code is kept as the record's detail, and is an empty string when bind_code is
        // missing.
        status.setDetail(reply.optString("bind_code", ""));

        return status;
    }

    public static BaseRecord parseBase(JSONObject reply) {

        // A DetailRecord is built but returned as BaseRecord, and its detail is not filled here,
        // so callers get only the envelope fields.
        DetailRecord status = new DetailRecord();
        status.setSuccess(reply.optBoolean("success"));
        status.setMessage(reply.optString("message"));
        status.setCode(reply.optInt("error_code"));
        status.setSign(reply.optString("sign"));
        status.setSignType(reply.optString("sign_type"));

        return status;
    }

}
