/*
 * Maps numeric result codes to display messages using two fixed tables, one for account operations
 * and one for payments, both filled once by static initializers when the class loads. The two
 * lookup methods read only their own table and fall back to a generic unknown-error text for any
 * code they do not hold. The same number can mean different things in each table, so callers must
 * choose the table matching the operation that produced the code. Nothing writes to the maps after
 * class initialization.
 */
package com.lorvimex.tianyu.constants;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ErrorMessages {
    /**
     * Only the static block below writes this map; final fixes the reference, and no method here
     * changes the contents afterwards.
     */
    private static final Map<Integer, String> accountErrorMessages;
    private static final Map<Integer, String> paymentErrorMessages;

    static {
        // Capacity 128 at the default load factor of 0.75 allows 96 entries before a resize, well
        // above the roughly sixty codes added here.
        accountErrorMessages = new HashMap<Integer, String>(128);
        accountErrorMessages.put(0, "成功");
        // Codes come in blocks of one hundred per checked field, such as 102xx for app_id, 105xx
        // for the phone number and 108xx for the password. Within a block, the low digits go from
        // empty (01) and malformed (02) on to existence or conflict checks. 9xxxx codes report
        // server-side storage or SMS gateway failures.
        accountErrorMessages.put(10001, "UNIX时间戳不能为空");
        accountErrorMessages.put(10002, "UNIX时间戳格式不合法");
        accountErrorMessages.put(10003, "UNIX时间戳已失效");

        accountErrorMessages.put(10201, "app_id不能为空");
        accountErrorMessages.put(10202, "app_id格式不合法");
        accountErrorMessages.put(10203, "app不存在");
        accountErrorMessages.put(10204, "app没有相应的权限");

        accountErrorMessages.put(10301, "参数签名不能为空");
        accountErrorMessages.put(10302, "参数签名格式不合法");
        accountErrorMessages.put(10303, "参数签名已失效");
        accountErrorMessages.put(10304, "参数签名错误");

        accountErrorMessages.put(10401, "用户资源令牌不能为空");
        accountErrorMessages.put(10402, "用户资源令牌格式不合法");
        accountErrorMessages.put(10403, "用户资源令牌不存在");
        accountErrorMessages.put(10404, "用户资源令牌已失效");
        accountErrorMessages.put(10405, "用户资源令牌错误");

        accountErrorMessages.put(10501, "手机号码不能为空");
        accountErrorMessages.put(10502, "手机号码格式不合法");
        accountErrorMessages.put(10503, "不支持的手机号码");
        accountErrorMessages.put(10504, "手机号码不存在");
        accountErrorMessages.put(10505, "手机号码已注册");

        accountErrorMessages.put(10601, "用户名不能为空");
        accountErrorMessages.put(10602, "用户名格式不合法");
        accountErrorMessages.put(10603, "用户名包含禁止的关键词");
        accountErrorMessages.put(10604, "用户名不存在");
        accountErrorMessages.put(10605, "用户名已注册");

        accountErrorMessages.put(10701, "邮箱不能为空");
        accountErrorMessages.put(10702, "邮箱格式不合法");
        accountErrorMessages.put(10703, "不支持的邮箱");
        accountErrorMessages.put(10704, "邮箱不存在");
        accountErrorMessages.put(10705, "邮箱已注册");

        accountErrorMessages.put(10801, "密码不能为空");
        accountErrorMessages.put(10802, "密码格式不合法");
        accountErrorMessages.put(10803, "密码和帐号不能相同");
        accountErrorMessages.put(10804, "密码错误");

        accountErrorMessages.put(10901, "新密码不能为空");
        accountErrorMessages.put(10902, "新密码格式不合法");
        accountErrorMessages.put(10903, "新密码和帐号不能相同");

        accountErrorMessages.put(11001, "短信验证码不能为空");
        accountErrorMessages.put(11002, "短信验证码格式不合法");
        accountErrorMessages.put(11003, "短信验证码不存在");
        accountErrorMessages.put(11004, "短信验证码的手机号码不匹配");
        accountErrorMessages.put(11005, "短信验证码的类型不匹配");
        accountErrorMessages.put(11006, "短信验证码错误");
        accountErrorMessages.put(11007, "短信验证码的请求次数过多");

        accountErrorMessages.put(25001, "登录错误次数过多");

        accountErrorMessages.put(35001, "账号未绑定手机");
        accountErrorMessages.put(35002, "账号绑定的手机格式不合法");
        accountErrorMessages.put(35101, "账号未绑定邮箱");
        accountErrorMessages.put(35102, "账号绑定的邮箱格式不合法");

        accountErrorMessages.put(90001, "请求令牌入库失败，服务器端错误请联系管理员解决");
        accountErrorMessages.put(90002, "用户资源令牌入库失败，服务器端错误请联系管理员解决");
        accountErrorMessages.put(90003, "用户注册数据入库失败，服务器端错误请联系管理员解决");
        accountErrorMessages.put(90004, "重置密码邮件入库失败，服务器端错误请联系管理员解决");
        accountErrorMessages.put(90005, "用户新密码入库失败，服务器端错误请联系管理员解决");
        accountErrorMessages.put(90006, "短信验证码入库失败，服务器端错误请联系管理员解决");
        accountErrorMessages.put(90007, "短信发送次数入库失败，服务器端错误请联系管理员解决");

        accountErrorMessages.put(90101, "短信网关返回失败，服务器端错误请联系管理员解决");
    }

    static {
        // Payment codes group by leading digit: 1xxxx for request parameters, token and signature,
        // 2xxxx for order state and amount, 4xxxx for transactions and notifications, and 9xxxx
        // for server storage and third-party call failures.
        paymentErrorMessages = new HashMap<Integer, String>(128);
        paymentErrorMessages.put(0, "成功");
        paymentErrorMessages.put(10001, "接口要求必填的参数不能为空");
        paymentErrorMessages.put(10002, "token 已经弃用户");
        paymentErrorMessages.put(10003, "参数签名已失效，只能使用一次且有效期只有60秒，另time参数须为准确无误差的UNIX时间戳");
        paymentErrorMessages.put(10004, "参数签名不合法");
        paymentErrorMessages.put(10005, "APP不存在");

        paymentErrorMessages.put(20001, "订单不存在");
        paymentErrorMessages.put(20002, "订单已支付");
        paymentErrorMessages.put(20003, "订单金额格式不合法。金额精确到分，如：50.00");
        paymentErrorMessages.put(20004, "订单金额不能少于1元");
        paymentErrorMessages.put(20005, "订单支付平台不一致");
        paymentErrorMessages.put(20006, "订单支付平台不合法");
        paymentErrorMessages.put(20007, "支付宝支付方式不合法");

        paymentErrorMessages.put(40001, "交易数据不存在");
        paymentErrorMessages.put(40002, "交易数据不存在");
        paymentErrorMessages.put(40003, "交易通知已完成");
        paymentErrorMessages.put(40004, "交易支付未完成");
        paymentErrorMessages.put(40005, "同步通知请求不合法");
        paymentErrorMessages.put(40006, "异步通知请求不合法");
        paymentErrorMessages.put(40007, "notify_data 不合法");
        paymentErrorMessages.put(90002, "订单交易数据入库失败，服务器端错误请联系管理员解决");
        paymentErrorMessages.put(90003, "订单交易号入库失败，服务器端错误请联系管理员解决");
        paymentErrorMessages.put(90004, "交易通知数据入库失败，服务器端错误请联系管理员解决");
        paymentErrorMessages.put(90006, "订单交易数据更新失败，服务器端错误请联系管理员解决");
        paymentErrorMessages.put(90007, "更新交易通知状态失败，服务器端错误请联系管理员解决");
        paymentErrorMessages.put(90008, "获取支付宝请求令牌失败，服务器端错误请联系管理员解决");
        paymentErrorMessages.put(90009, "订单交易平台更新失败，服务器端错误请联系管理员解决");
        paymentErrorMessages.put(90010, "通知ID保存失败，服务器端错误请联系管理员解决");
        paymentErrorMessages.put(90011, "微信接口连接失败，服务器端错误请联系管理员解决");
        paymentErrorMessages.put(90012, "获取微信授权access_token失败，服务器端错误请联系管理员解决");
        paymentErrorMessages.put(90013, "保存微信授权access_token失败，服务器端错误请联系管理员解决");
        paymentErrorMessages.put(90014, "生成RSA签名失败，服务器端错误请联系管理员解决");
        paymentErrorMessages.put(90014, "异常订单数据入库失败，服务器端错误请联系管理员解决");
    }

    /**
     * A code absent from the table makes get return null, and TextUtils.isEmpty treats null as
     * empty, so the fallback is returned. For example, 10504 yields the phone-number-not-found
     * text, while 12345 yields the unknown-error text.
     */
    public static String getAccountErrorMessage(int errorCode) {
        String message = accountErrorMessages.get(errorCode);
        message = TextUtils.isEmpty(message) ? "未知错误" : message;
        return message;
    }


    /**
     * Same lookup against the payment table. For example, 10001 here returns the
     * required-parameter-missing text, whereas getAccountErrorMessage(10001) returns the
     * missing-timestamp text.
     */
    public static String getPaymentErrorMessage(int errorCode) {
        String message = paymentErrorMessages.get(errorCode);
        message = TextUtils.isEmpty(message) ? "未知错误" : message;
        return message;
    }


}
