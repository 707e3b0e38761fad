/*
 * Handles the reply to the sdk_config request for UpdateManager, with the key passed to
 * SignedCallback. A reply is parsed into an AccountDetail; on success its verify and contact
 * fields overwrite the static SdkConfig values, the init-success event fires and the heartbeat is
 * prepared. Any error or unsuccessful reply goes back to the owner as an init failure.
 */
package com.lorvimex.tianyu.update;

import android.os.Bundle;

import com.lorvimex.tianyu.TYEventSdkListener;
import com.lorvimex.tianyu.constants.SdkConfig;
import com.lorvimex.tianyu.data.AccountDetail;
import com.lorvimex.tianyu.data.api.ResponseParser;
import com.lorvimex.tianyu.data.api.SignedCallback;
import com.lorvimex.tianyu.monitor.HeartbeatManager;
import com.lorvimex.tianyu.monitor.LoginEventManager;

import org.json.JSONObject;

class ConfigCallback extends SignedCallback {
    final UpdateManager owner;

    /**
     * UpdateManager passes SdkConfig.appKey here, the same key it signs the request parameters
     * with.
     */
    ConfigCallback(UpdateManager owner, String secretkey) {
        super(secretkey);
        this.owner = owner;
    }

    @Override
    public void onError(Exception e) {
        // The exception message may be null, and it is forwarded as the failure text unchanged.
        String msg = e.getMessage();
        owner.showError(msg);
    }

    @Override
    public void onSuccess(JSONObject obj) {
        AccountDetail config = ResponseParser.parseInit(obj);

        if (config.isSuccess()) {
            // Only a successful reply replaces these values. Missing verify or contact info
            // yields "" or false.
            SdkConfig.fastRegister = config.getVerifyInfo() != null ? config.getVerifyInfo().getFastRegister() : "";
            // debugMode takes the one-register flag from the verify info.
            SdkConfig.debugMode = config.getVerifyInfo() != null ? config.getVerifyInfo().isOneRegister() : false;
            SdkConfig.gameKey = config.getVerifyInfo() != null ? config.getVerifyInfo().getLoginPlatform() : "";

            SdkConfig.contractUrl = config.getContactInfo() != null ? config.getContactInfo().getContractUrl() : "";
            SdkConfig.contactQq = config.getContactInfo() != null ? config.getContactInfo().getQq() : "";
            SdkConfig.contactTelephone = config.getContactInfo() != null ? config.getContactInfo().getTelephone() : "";

            // 初始化成功，得到服务端回传内容
            Bundle bundle = new Bundle();
            // The event carries an empty bundle; listeners learn the config only through
            // SdkConfig, which is filled just above, before this notification.
            LoginEventManager.getInstance()
                    .notifyEvent(TYEventSdkListener.EVENT_INIT_SUCCESS, bundle);
            HeartbeatManager.getInstance().prepare();
        } else {
            // The server's own message becomes the init-failure text.
            owner.showError(config.getMessage());
        }

    }
}
