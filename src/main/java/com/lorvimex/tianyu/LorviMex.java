/*
 * Static entry point the host game calls for lifecycle forwarding, init, login and logout, role
 * events, recharge, generic requests and splash; it holds no state of its own. Each lifecycle hook
 * first logs the call through SdkLogger, then forwards the activity to shared singletons such as
 * TrackManager, ActivityTracker, SecurityMonitor, HeartbeatManager and WeChatAuth. init wires
 * TrackManager with the game key and starts an UpdateManager, but only when a listener is given.
 * Login takes the account path for type 0 and the WeChat path for any other type.
 */
package com.lorvimex.tianyu;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toast;

import com.lorvimex.tianyu.login.ClientLogin;
import com.lorvimex.tianyu.login.WeChatAuth;
import com.lorvimex.tianyu.request.RequestDispatcher;
import com.lorvimex.tianyu.update.UpdateManager;
import com.lorvimex.tianyu.monitor.ActivityTracker;
import com.lorvimex.tianyu.monitor.HeartbeatManager;
import com.lorvimex.tianyu.monitor.LoginEventManager;
import com.lorvimex.tianyu.monitor.SdkLogger;
import com.lorvimex.tianyu.sec.SecurityMonitor;
import com.lorvimex.tianyu.collect.TrackManager;
import com.lorvimex.tianyu.util.ActivityUtils;

import java.util.Map;

/**
 * SDK接口调用入口类<br/>
 * 调用方法:<br/>
 * <code>
 * sendReq(new TYReq(TYReq.REQ_GET_GIF, map));
 * </code>
 * <p>
 */
public class LorviMex {
    /**
     * 账号登录
     */
    public static final int LOGIN_TYPE_TIANYU = 0;
    /**
     * 微信登录
     */
    public static final int LOGIN_TYPE_WX = 1;

    /**
     * 暴露于activity基本方法，在相应结束/启用等阶段调用
     */
    public static void onCreate(Activity activity) {
        SdkLogger.logActivityAction(activity, "onCreate");
        TrackManager.getInstance().callOnCreate(activity);
        // WeChatAuth is initialized on every onCreate rather than in init, so the WeChat login
        // path runs after the activity's onCreate has forwarded here.
        WeChatAuth.getInstance().init(activity);
    }

    /**
     * 暴露于activity基本方法，在相应结束/启用等阶段调用
     */
    public static void onResume(Activity activity) {
        SdkLogger.logActivityAction(activity, "onResume");
        TrackManager.getInstance().callOnResume(activity);
        // Paired with onActivityPaused in onPause, so ActivityTracker sees each resume and pause
        // of the activity.
        ActivityTracker.getInstance().trackActivity(activity);
        // SecurityMonitor is started on resume but stopped in onStop, not onPause, unlike
        // HeartbeatManager, which is paired with onPause.
        SecurityMonitor.getInstance().onResume(activity);
        HeartbeatManager.getInstance().onResume(activity);
    }

    /**
     * 暴露于activity基本方法，在相应结束/启用等阶段调用
     */
    public static void onPause(Activity activity) {
        SdkLogger.logActivityAction(activity, "onPause");
        ActivityTracker.getInstance().onActivityPaused(activity);
        TrackManager.getInstance().callOnPause(activity);
        HeartbeatManager.getInstance().onPause(activity);
    }

    /**
     * 暴露于activity基本方法，在相应结束/启用等阶段调用
     */
    public static void onRestart(Activity activity) {
        SdkLogger.logActivityAction(activity, "onRestart");
        TrackManager.getInstance().callOnRestart(activity);
    }

    /**
     * 暴露于activity基本方法，在相应结束/启用等阶段调用
     */
    public static void onStart(Activity activity) {
        SdkLogger.logActivityAction(activity, "onStart");
        TrackManager.getInstance().callOnStart(activity);
    }

    /**
     * 暴露于activity基本方法，在相应结束/启用等阶段调用
     */
    public static void onStop(Activity activity) {
        SdkLogger.logActivityAction(activity, "onStop");
        TrackManager.getInstance().callOnStop(activity);
        SecurityMonitor.getInstance().onStop(activity);
    }

    /**
     * 暴露于activity基本方法，在相应结束/启用等阶段调用
     */
    public static void onDestroy(Activity activity) {
        SdkLogger.logActivityAction(activity, "onDestroy");
        TrackManager.getInstance().callOnDestroy(activity);
    }

    /**
     * 暴露于activity基本方法，在相应结束/启用等阶段调用
     */
    public static void onNewIntent(Activity activity, Intent intent) {
        SdkLogger.logActivityAction(activity, "onNewIntent");
    }

    /**
     * 暴露于activity基本方法，在相应结束/启用等阶段调用
     */
    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        SdkLogger.logActivityAction(activity, "onConfigurationChanged");
    }

    /**
     * 暴露于activity基本方法，在相应结束/启用等阶段调用
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        SdkLogger.logActivityAction(activity, "onActivityResult");
    }

    /**
     * SDK初始化并设定事件监听函数<br/>
     *
     * <code>
     * LorviMex.init(this,new TYInitParams("您的appId","您的appkey","分配的游戏id"),TYEventSdkListener);
     * </code>
     * <p>
     * {@link TYEventSdkListener}
     * <p>
     *
     * @param initParams 包含appid，appkey
     * @param listener   监听事件
     */
    public static void init(Activity activity, TYInitParams initParams, TYEventSdkListener listener) {
        // A null listener shows a toast and returns before any setup, so no tracker, logger or
        // update step runs; initParams has no null check, and a null one throws
        // NullPointerException at getGkey.
        if (listener == null) {
            Toast.makeText(activity, "请设置Event listener", Toast.LENGTH_SHORT).show();
            return;
        }
        ActivityTracker.getInstance().updateActivity(activity);
        // TrackManager gets only the gkey from the params, and active is called right after its
        // init.
        TrackManager.getInstance().init(activity, initParams.getGkey());
        TrackManager.getInstance().active(activity);
        SdkLogger.checkInitParams(initParams, listener);
        ActivityUtils.init(activity);
        // Runs last and builds a new UpdateManager on every init call, handing it the same params
        // and listener.
        new UpdateManager(activity, initParams, listener).start();
    }

    /**
     * 调用此函数进入登录流程<br/>
     *
     * <code>
     * LorviMex.login(this);
     * </code>
     * <p>
     * 登录结果通过{@link TYEventSdkListener#EVENT_LOGIN_SUCCESS}等状态码返回
     * </p>
     * 0:账号登录．1:微信登录
     *
     * @param loginType .
     */
    public static void login(Activity activity, int loginType) {
        SdkLogger.logLogin();
        // Only 0 selects account login; any other value, such as 1 or 5, falls through to the
        // WeChat auth request.
        if (loginType == LOGIN_TYPE_TIANYU) {
            new ClientLogin().login(activity);

        } else {
            WeChatAuth.getInstance().sendAuthRequest(activity);
        }
    }

    /**
     * 调用登录(defaultType:微信登录)
     */
    public static void login(Activity activity) {
        // The one-argument form always uses WeChat login.
        login(activity, LOGIN_TYPE_WX);
    }

    /**
     * 调用此函数进入登出流程<br/>
     * <code>
     * LorviMex.logout(this);
     * </code>
     *
     * @param activity 当前应用主activity
     */
    public static void logout(Activity activity) {
        SdkLogger.logActivityAction(activity, "logout");
        LoginEventManager.getInstance().notifyExit(activity);
    }

    public static void exit(Activity activity) {
        SdkLogger.logActivityAction(activity, "exit");
    }

    /**
     * 创建角色事件
     *
     * @param activity  当前Activity上下文
     * @param roleParam 角色参数
     */
    public static void createRole(Activity activity, Map<String, String> roleParam) {
        SdkLogger.checkRoleParams(roleParam);
        // The third argument tells LorviMex's three role events apart: 1 here for create, 2 for
        // enter server, 3 for level up.
        LoginEventManager.getInstance().updateLevel(activity, roleParam, 1);
    }

    /**
     * 进入服务器事件
     *
     * @param activity  当前Activity上下文
     * @param roleParam 角色参数
     */
    public static void enterServer(Activity activity, Map<String, String> roleParam) {
        SdkLogger.checkRoleParams(roleParam);
        LoginEventManager.getInstance().updateLevel(activity, roleParam, 2);
    }

    /**
     * 角色升级事件
     *
     * @param activity  当前Activity上下文
     * @param roleParam 角色参数
     */
    public static void levelUp(Activity activity, Map<String, String> roleParam) {
        SdkLogger.checkRoleParams(roleParam);
        LoginEventManager.getInstance().updateLevel(activity, roleParam, 3);
    }

    /**
     * 充值接口<br/>
     * <code>
     * LorviMex.recharge(this, map);
     * </code>
     *
     * @param rechargeParam 充值所需参数
     */
    public static void recharge(Activity activity, Map<String, String> rechargeParam) {
        SdkLogger.checkRechargeParams(rechargeParam);
    }

    /**
     * SDK发送请求总入口<br/>
     * 调用方法:<br/>
     * <code>
     * LorviMex.sendReq(new TYReq(TYReq.REQ_GET_GIF, map));
     * </code>
     * <p>
     * {@link TYReq}
     *
     * @param req 该类包含请求编码和请求标识
     */

    public static void sendReq(TYReq req) {

        // Each call builds and starts a new RequestDispatcher.
        new RequestDispatcher(req).execute();
    }

    public static void splash(Activity activity, TYSplashListener splashListener) {
        SdkLogger.logActivityAction(activity, "splash");
        // The listener's finish is called at once on the calling thread; null is allowed and
        // skipped.
        if (splashListener != null) {
            splashListener.finish();
        }

    }
}
