/*
 * Drives SDK initialization. The constructor stores the init parameters and the tycollect.json
 * values in SdkConfig, registers the event listener and starts loading cached users; start() then
 * runs the version check, whose result reaches checkUpdate through InitCallback. checkUpdate
 * either shows an update dialog or calls requestSdkConfig, which posts signed device parameters
 * and lets ConfigCallback finish. Failures along the way are sent as EVENT_INIT_FAIL through
 * showError. The flow needs ActivityTracker to hold an activity; without one, fetchUpdateInfo,
 * showUpdateDialog and requestSdkConfig return without notifying anyone.
 */
package com.lorvimex.tianyu.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorvimex.tianyu.TYEventSdkListener;
import com.lorvimex.tianyu.TYInitParams;
import com.lorvimex.tianyu.constants.SdkConfig;
import com.lorvimex.tianyu.data.ApiResponse;
import com.lorvimex.tianyu.data.UpdateInfo;
import com.lorvimex.tianyu.data.api.ApiClient;
import com.lorvimex.tianyu.data.api.ParamBuilder;
import com.lorvimex.tianyu.data.source.MemoryUserCache;
import com.lorvimex.tianyu.data.source.async.AsyncUserCache;
import com.lorvimex.tianyu.monitor.ActivityTracker;
import com.lorvimex.tianyu.monitor.LoginEventManager;
import com.lorvimex.tianyu.util.AppInfoUtils;
import com.lorvimex.tianyu.collect.VersionChecker;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager {
    public UpdateManager(Activity activity, TYInitParams initParams, TYEventSdkListener sdkListener) {
        // The value stored in appKey later serves as the signing key for the sdk_config request
        // and its response.
        SdkConfig.appId = initParams.getAppid();
        SdkConfig.appKey = initParams.getAppkey();
        SdkConfig.gkey = initParams.getGkey();
        // appSecret receives the app key as well, not a separate value.
        SdkConfig.appSecret = initParams.getAppkey();

        LoginEventManager.getInstance().setListener(sdkListener);

        // Loaded users are only logged by UserLoadCallback and play no part in the rest of
        // initialization.
        MemoryUserCache.getInstance(AsyncUserCache.getInstance()).loadAllUsers(new UserLoadCallback(this));

        // 加载tycollect.json，导入配置信息
        String content = AppInfoUtils.readAssetFile(activity, "tycollect.json");

        try {
            JSONObject obj = new JSONObject(content);
            // Keys missing from the asset fall back to "0", "1" and "studio"; a JSON parse error
            // is printed and leaves all three fields unchanged.
            SdkConfig.adid = obj.optString("adid", "0");
            SdkConfig.channelMark = obj.optString("channel_mark", "1");
            SdkConfig.partnerMark = obj.optString("partnet_mark", "studio");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void showUpdateDialog(int newVersion, String packageName, String forceUpdate, final String downloadUrl) {
        Activity activity = ActivityTracker.getInstance().getActivity();
        // With no activity no dialog appears and the flow stops here without any event.
        if (activity == null) {
            return;
        }

        AlertDialog.Builder initAlertDialog = new AlertDialog.Builder(activity);
        initAlertDialog.setTitle("更新提示");
        initAlertDialog.setIcon(activity.getApplicationInfo().icon);
        initAlertDialog.setPositiveButton("确定", new UpdateDownloadClickListener(this, downloadUrl));
        // Only "0" marks the update as optional, with a cancel button that continues to the config
        // request; any other value, null included, gives a dialog that can't be dismissed and
        // offers only the confirm button.
        if ("0".equals(forceUpdate)) {
            initAlertDialog.setMessage("检测到游戏有新版本，更新以获取更好的游戏体验。点击确定将启动系统下载器下载游戏，下载完成后请启动安装，如果已经下载将会启动安装器安装。");
            initAlertDialog.setNegativeButton("取消", new UpdateCancelClickListener(this));
        } else {
            initAlertDialog.setMessage("检测到游戏过旧，使用最新版才能获取游戏服务。点击确定将启动系统下载器下载游戏，下载完成后请启动安装。");
            initAlertDialog.setCancelable(false);
        }

        initAlertDialog.show();
    }

    final void checkUpdate(String content) {
        // Empty content, an unsuccessful response or no newer version skips the update step and
        // moves on to the config request.
        if (TextUtils.isEmpty(content)) {
            // 更新失败，进行下一步初始化
            requestSdkConfig();
            return;
        }

        // Without package info the current version can't be compared, so initialization fails.
        PackageInfo info = AppInfoUtils.getPackageInfo(ActivityTracker.getInstance().getActivity());
        if (info == null) {
            showError("页面异常,请重新拉起游戏");
            return;
        }

        int currentVersion = info.versionCode;

        ApiResponse response = ApiResponse.fromJsonString(content);
        if (response == null) {
            showError("初始化加载数据异常...");
            return;
        }

        if (response.isSuccess() && response.getData() != null) {
            UpdateInfo data = response.getData();
            // codeVersion must be a numeric string; a non-numeric value throws
            // NumberFormatException, which is not caught here.
            int newVersion = Integer.parseInt(data.getCodeVersion());

            // With an installed versionCode of 10, a server version "12" shows the dialog, while
            // "10" or "9" goes straight to the config request.
            if (newVersion > currentVersion) {
                String forceUpdate = data.getForceUpdate();
                // 有最新更新，提示更新
                showUpdateDialog(newVersion, data.getPackageName(), forceUpdate, data.getDownloadUrl());
            } else {
                requestSdkConfig();
            }
        } else {
            // 更新失败，进行下一步初始化
            requestSdkConfig();
        }
    }

    private void fetchUpdateInfo() {
        Activity activity = ActivityTracker.getInstance().getActivity();
        if (activity != null) {
            // The check's result arrives in InitCallback, which calls back into showError or
            // checkUpdate.
            VersionChecker.checkVersion(activity, new InitCallback(this));
        }
    }

    final void showError(String msg) {
        Bundle bundle = new Bundle();
        // Listeners read the failure text under the key "ty_msg".
        bundle.putString("ty_msg", msg);
        LoginEventManager.getInstance().notifyEvent(TYEventSdkListener.EVENT_INIT_FAIL, bundle);
    }

    final void notifyUpdateFinished() {
        Bundle bundle = new Bundle();
        LoginEventManager.getInstance().notifyEvent(TYEventSdkListener.EVENT_UPDATE, bundle);
    }

    final void requestSdkConfig() {
        if (ActivityTracker.getInstance().getActivity() == null) {
            return;
        }

        String versionCode;

        PackageManager pm = ActivityTracker.getInstance().getActivity().getPackageManager();

        try {
            PackageInfo packageInfo
                    = pm.getPackageInfo(ActivityTracker.getInstance().getActivity().getPackageName(), 0);
            versionCode = packageInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // This fallback differs in form from the integer string the normal path sends, such as
            // "10".
            versionCode = "1.0";
        }

        Map<String, Object> params = ParamBuilder.deviceParams(
                SdkConfig.appId, ActivityTracker.getInstance().getActivity().getPackageName(), versionCode);
        // The same appKey signs the request here and is handed to ConfigCallback for the reply.
        params = ParamBuilder.signParams(params, SdkConfig.appKey);

        ConfigCallback callback = new ConfigCallback(this,
                SdkConfig.appKey);

        // The reply lands in ConfigCallback, which updates SdkConfig and fires the init-success or
        // init-failure event.
        ApiClient.getInstance()
                .post("https://api.gamesdk.example/user/api/sdk_config", params, null)
                .enqueue(callback);
    }

    /**
     * Public entry point; the constructor has already filled SdkConfig, which the later config
     * request depends on.
     */
    public void start() {
        fetchUpdateInfo();
    }

}
