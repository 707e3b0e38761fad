/*
 * Empty subclass that places WXActivity's WeChat callback handling under this package's wxapi
 * path.
 */
package com.pridenor.ygdbl4.wxapi;

import com.lorvimex.tianyu.WXActivity;

public class WXEntryActivity extends WXActivity {
}
