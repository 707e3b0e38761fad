/*
 * Routes the bundle from the version check: code 0 reports its "msg" as an init failure, code 101
 * hands "result_json" to UpdateManager.checkUpdate, and any other code gets a generic failure
 * message.
 */
package com.lorvimex.tianyu.update;

import android.os.Bundle;

import com.lorvimex.tianyu.util.LogUtil;
import com.lorvimex.tianyu.collect.BundleCallback;

class InitCallback implements BundleCallback {
    final UpdateManager owner;

    InitCallback(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Bundle result) {
        // A bundle without "result_code" reads as 100 and so takes the generic-error branch.
        int code = result.getInt("result_code", 100);

        if (code == 0) {
            String msg = result.getString("msg");
            owner.showError(msg);
        } else if (code == 101) {
            String content = result.getString("result_json");
            LogUtil.log(content);
            owner.checkUpdate(content);
        } else {
            owner.showError("未知错误，请尝试再次初始化游戏，或者重启应用。");
        }
    }
}
