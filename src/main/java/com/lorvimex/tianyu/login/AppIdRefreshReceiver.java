/*
 * Re-registers the WeChatAuth's app id on its WeChat API object each time a broadcast arrives,
 * reading both package-visible fields when the broadcast is received.
 */
package com.lorvimex.tianyu.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AppIdRefreshReceiver extends BroadcastReceiver {
  final WeChatAuth wechatAuth;
  AppIdRefreshReceiver(WeChatAuth wechatAuth) {
    this.wechatAuth = wechatAuth;
  }
  @Override
  public void onReceive(Context context, Intent intent) {
    wechatAuth.api.registerApp(wechatAuth.appId);
  }
}
