/*
 * Plays WeChat for the login flow. A fake WeChat package is installed so LorviMex.login sends an
 * auth request, which the test reads from the started activities. The answer helper packs a
 * response the way the OpenSDK does and starts WXEntryActivity with it. That activity posts the
 * code to /user/api/coauth, and the login event carries the profile from the stub server. Empty
 * codes and non-login responses are checked too.
 */
package com.lorvimex.tianyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.pridenor.ygdbl3.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * WeChat login. The test plays WeChat: it takes the auth request and answers by starting
 * WXEntryActivity with the intent WeChat sends.
 */
public class WeChatLoginTest extends GameTest {

    /**
     * WeChat's answer, sent the way the OpenSDK sends its messages (token and checksum included).
     */
    static WXEntryActivity answer(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The response writes its own fields into the bundle; the token key is added because the
        // OpenSDK includes it with each message.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=wx1a2b3c4d5e6f7a8b";
        args.bundle = bundle;
        // MMessageActV2.send starts the target activity, and that intent is taken back from the
        // shadow and used to build WXEntryActivity.
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void aCodeFromWeChatLogsInWithTheProfile() {
        startGame();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package under WeChat's name lets login choose WeChat login.
        shadowOf(game.getPackageManager()).installPackage(weChat);
        LorviMex.login(game);
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The auth request asks for the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", new SendAuth.Req(request.getExtras()).scope);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        assertTrue(answer(resp).isFinishing());
        Bundle login = awaitEvent(TYEventSdkListener.EVENT_LOGIN_SUCCESS);
        assertEquals("wx-code-1", StubServer.received("/user/api/coauth").get(0).get("code"));
        String uid = login.getString(TYEventExtraConstant.USER_ID);
        // The stub server names the user from the uid, so the expected name, nickname and image
        // path are built from it.
        assertEquals("wx" + uid, login.getString(TYEventExtraConstant.USER_NAME));
        assertEquals("微信用户" + uid, login.getString(TYEventExtraConstant.NICK_NAME));
        assertTrue(login.getString(TYEventExtraConstant.HEAD_IMG_URL).endsWith("/" + uid + ".png"));
    }

    @Test
    public void anEmptyCodeNeverReachesTheServer() {
        startGame();
        int coauths = StubServer.received("/user/api/coauth").size();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "";
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancel with an empty code finishes the screen without a post; only the next valid code
        // adds exactly one coauth request.
        assertTrue(answer(resp).isFinishing());
        SendAuth.Resp next = new SendAuth.Resp();
        next.code = "wx-code-2";
        answer(next);
        awaitEvent(TYEventSdkListener.EVENT_LOGIN_SUCCESS);
        assertEquals(coauths + 1, StubServer.received("/user/api/coauth").size());
    }

    @Test
    public void otherAnswersShowTheirFields() {
        startGame();
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.openId = "open-1";
        resp.extMsg = "from-mini-program";
        resp.errStr = "none";
        assertTrue(answer(resp).isFinishing());
        // A mini-program response is shown as a toast of its three fields, one per line.
        assertEquals("openid=open-1\nextMsg=from-mini-program\nerrStr=none", ShadowToast.getTextOfLatestToast());
    }
}
