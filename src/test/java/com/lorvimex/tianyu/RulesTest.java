/*
 * Checks the rules the SDK rests on, without a running game. It covers request signing in
 * ParamBuilder and reply checking in SignedCallback, the field mapping of ResponseParser and the
 * ordering of UserDatabase. It also covers how TYReq reads numbers from its string map, and which
 * SdkLogger lines are written with debug on and off. SdkConfig and SdkLogger hold static state, so
 * tests set what they rely on and reset debug afterwards.
 */
package com.lorvimex.tianyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.lorvimex.tianyu.constants.SdkConfig;
import com.lorvimex.tianyu.data.AccountDetail;
import com.lorvimex.tianyu.data.ConfigItem;
import com.lorvimex.tianyu.data.ServerInfo;
import com.lorvimex.tianyu.data.User;
import com.lorvimex.tianyu.data.api.ParamBuilder;
import com.lorvimex.tianyu.data.api.ResponseParser;
import com.lorvimex.tianyu.data.api.SignedCallback;
import com.lorvimex.tianyu.data.db.UserDatabase;
import com.lorvimex.tianyu.monitor.SdkLogger;
import com.lorvimex.tianyu.text.TextUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rules the SDK rests on: signing both ways, reply parsing, the user store, TYReq and the
 * SDK's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Records which way SignedCallback routed a raw reply: success(String) checks the sign against
     * the secret given here, then calls onSuccess with the parsed object or onError.
     */
    static class Reply extends SignedCallback {
        JSONObject accepted;
        Exception refused;

        Reply(String secret) {
            super(secret);
        }

        @Override
        public void onError(Exception e) {
            refused = e;
        }

        @Override
        public void onSuccess(JSONObject response) {
            accepted = response;
        }
    }

    @Test
    public void requestsAreSignedOverTheirSortedNonEmptyParams() {
        // These static config values are merged into every signed request, so the expected string
        // below names them.
        SdkConfig.appId = "10001";
        SdkConfig.adid = "1001";
        SdkConfig.partnerMark = "tianyu";
        SdkConfig.channelMark = "1";
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", "dev-1");
        // The empty mobile must not appear in the signed string, while the integer page does, as
        // "2".
        params.put("mobile", "");
        params.put("page", 2);
        ParamBuilder.signParams(params, "secret");
        // The signed string lists keys in alphabetical order, adid through version, with mobile
        // dropped for being empty. It ends with app_client_secret. rand_code is random, so it is
        // read back from the map.
        String signed = "adid=1001&app_id=10001&channel_mark=1&code_version=1.0&os=android&page=2"
                + "&partner_mark=tianyu&rand_code=" + params.get("rand_code")
                + "&sign_type=MD5&uuid=dev-1&version=1.0&app_client_secret=secret";
        assertEquals(TextUtil.md5(signed), params.get("sign"));
    }

    @Test
    public void repliesAreAcceptedOnlyWithTheirSign() {
        // The sign covers the data object with its keys sorted (b,a becomes a,b), true written as
        // 1 and the empty field dropped, with the secret appended last.
        String body = "\"data\":{\"b\":1,\"a\":\"x\"},\"message\":\"ok\",\"success\":true,\"empty\":\"\"";
        String sign = TextUtil.md5("data={\"a\":\"x\",\"b\":1}&message=ok&success=1&app_client_secret=key");
        Reply good = new Reply("key");
        good.success("{" + body + ",\"sign\":\"" + sign + "\"}");
        assertEquals("ok", good.accepted.optString("message"));

        Reply tampered = new Reply("key");
        // Changing only the message makes the stored sign no longer match, so onError gets the
        // check-failure message and onSuccess is never called.
        tampered.success("{" + body.replace("ok", "changed") + ",\"sign\":\"" + sign + "\"}");
        assertNull(tampered.accepted);
        assertEquals("校验失败...", tampered.refused.getMessage());

        // The same reply checked with another secret fails too, as does a reply without a sign
        // field.
        Reply otherKey = new Reply("another-key");
        otherKey.success("{" + body + ",\"sign\":\"" + sign + "\"}");
        assertEquals("校验失败...", otherKey.refused.getMessage());
        Reply unsigned = new Reply("key");
        unsigned.success("{" + body + "}");
        assertEquals("校验失败...", unsigned.refused.getMessage());
    }

    @Test
    public void parsersReadTheReplyFields() throws Exception {
        // One reply carries every field the four parsers read, so each parser is checked against
        // the same object.
        JSONObject reply = new JSONObject("{\"success\":true,\"message\":\"hi\",\"uid\":\"7\",\"username\":\"u\","
                + "\"access_token\":\"at\",\"server_access_token\":\"st\",\"password\":\"pw\",\"bind_id_card\":1,"
                + "\"nick_name\":\"nick\",\"head_img_url\":\"img\",\"bind_code\":\"BC\","
                + "\"user_config\":{\"fast_register\":\"1\",\"one_register\":true,\"login_platform\":\"weixin\"},"
                + "\"kefu\":{\"qq\":\"q\",\"telephone\":\"t\",\"contract_url\":\"c\"}}");
        ConfigItem account = ResponseParser.parseAccount(reply);
        assertEquals("7", account.getUid());
        assertEquals("u", account.getUsername());
        assertEquals("at", account.getAccessToken());
        assertEquals("st", account.getServerAccessToken());
        assertEquals("pw", account.getPassword());
        assertEquals(1, account.getBindIdCard());
        assertEquals("hi", account.getMessage());
        ServerInfo weChat = ResponseParser.parseLogin(reply);
        // Here getShownName returns the uid "7".
        assertEquals("7", weChat.getShownName());
        assertEquals("nick", weChat.getWechatNickName());
        assertEquals("img", weChat.getHeadImgUrl());
        AccountDetail init = ResponseParser.parseInit(reply);
        assertEquals("weixin", init.getVerifyInfo().getLoginPlatform());
        assertTrue(init.getVerifyInfo().isOneRegister());
        assertEquals("c", init.getContactInfo().getContractUrl());
        assertEquals("BC", ResponseParser.parseBindCode(reply).getDetail());
    }

    @Test
    public void savedUsersComeBackNewestFirst() throws Exception {
        UserDatabase db = UserDatabase.getInstance();
        db.saveUser(new User("a", "1", "ta", ""));
        // The short sleeps give each save a distinct time, which getRecentUsers sorts on, newest
        // first.
        Thread.sleep(5);
        db.saveUser(new User("b", "2", "tb", ""));
        Thread.sleep(5);
        db.saveUser(new User("none", "", "t", ""));
        List<User> recent = db.getRecentUsers();
        // The user with an empty uid is saved but not returned, so only two come back.
        assertEquals(2, recent.size());
        assertEquals("2", recent.get(0).getUid());
        Thread.sleep(5);
        // Saving uid 1 again replaces its token and moves it to the front.
        db.saveUser(new User("a", "1", "ta2", ""));
        assertEquals("1", db.getRecentUsers().get(0).getUid());
        assertEquals("ta2", db.getUser("1").getAccessToken());
        db.deleteByUid("user", "1");
        assertNull(db.getUser("1"));
    }

    @Test
    public void requestsReadTheirParams() {
        // An empty map leaves page 1, limit 10 and an empty gameUserData.
        TYReq defaults = new TYReq(TYReq.REQ_RP_RECORD, Collections.emptyMap());
        assertEquals(1, defaults.page);
        assertEquals(10, defaults.limit);
        assertEquals("", defaults.gameUserData);
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("amount", "600");
        params.put("page", "3");
        TYReq req = new TYReq(TYReq.REQ_DROP_RED_PACKET, params);
        // The single "type" value fills both drop and saveOrgetType.
        assertEquals(2, req.drop);
        assertEquals(2, req.saveOrgetType);
        assertEquals(600L, req.amount);
        assertEquals(3, req.page);
        // A non-numeric limit makes the constructor throw NumberFormatException rather than fall
        // back to the default.
        params.put("limit", "ten");
        try {
            new TYReq(TYReq.REQ_RP_RECORD, params);
            throw new AssertionError("a bad number must not pass");
        } catch (NumberFormatException expected) {
            // TYReq's build reads numbers strictly
        }
    }

    @Test
    public void initParamsAreCheckedAndWarningsNeedDebug() {
        SdkLogger.setDebug(false);
        // With debug off these arguments log three error lines and nothing else.
        SdkLogger.checkInitParams(new TYInitParams("1", "", "g", "p", ""), null);
        long errors = ShadowLog.getLogsForTag(SdkLogger.TAG).stream().filter(i -> i.type == Log.ERROR).count();
        assertEquals(3, errors);
        assertEquals(errors, ShadowLog.getLogsForTag(SdkLogger.TAG).size());
        SdkLogger.setDebug(true);
        // logLogin writes one non-error line, and only because debug is now on.
        SdkLogger.logLogin();
        assertEquals(errors + 1, ShadowLog.getLogsForTag(SdkLogger.TAG).size());
        // Debug is static, so it is turned off again for the tests that follow.
        SdkLogger.setDebug(false);
    }
}
