/*
 * One trade order built from a JSON object, with getters that turn raw values into display text:
 * seconds into a date-time string, the status code and pay platform into Chinese labels, and
 * order_money divided by 100 into a decimal.
 */
package com.lorvimex.tianyu.data;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class TradeOrder {
    int tradeStatus;
    long tradeTime;
    long payTime;
    int orderMoney;
    int payMoney;
    String tradeNo;
    String orderNo;
    String orderName;
    String payNo;
    String payPlatform;

    public TradeOrder(JSONObject json) {
        // Missing string keys fall back to "" and missing numeric keys to 0; a null json throws
        // NullPointerException.
        this.tradeNo = json.optString("trade_no", "");
        this.tradeTime = json.optLong("trade_time");
        this.tradeStatus = json.optInt("trade_status");
        this.orderName = json.optString("order_name", "");
        this.orderNo = json.optString("order_no", "");
        this.orderMoney = json.optInt("order_money");
        this.payNo = json.optString("pay_no", "");
        this.payMoney = json.optInt("pay_money");
        this.payTime = json.optLong("pay_time");
        this.payPlatform = json.optString("pay_platform", "");
    }

    public String getTradeNo() {
        return this.tradeNo;
    }

    // Converts a timestamp in seconds to a readable date string
    String formatTime(long seconds) {
        // A new formatter per call, using the device's default time zone and locale, so the same
        // seconds value can print differently on different devices.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(seconds * 1000L));
    }

    public String getFormattedTradeTime() {
        return this.formatTime(this.tradeTime);
    }

    public String getTradeStatusText() {
        String text;
        // Only codes 0 to 3 have their own label; any other value, negative ones included, gets
        // the unknown-status label.
        switch(this.tradeStatus) {
            case 0:
                text = "待支付";
                break;
            case 1:
                text = "支付成功";
                break;
            case 2:
                text = "支付失败";
                break;
            case 3:
                text = "交易超时关闭";
                break;
            default:
                text = "未知状态";
        }

        return  text;
    }

    public String getOrderName() {
        return this.orderName;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getOrderMoneyText() {
        // The double division gives 1999 as "19.99" but 500 as "5.0", since String.valueOf does
        // not pad to two decimals.
        return String.valueOf(this.orderMoney / 100.0D);
    }

    public String getPayNo() {
        return this.payNo;
    }

    public int getPayMoney() {
        // payMoney is returned as the raw int, without the division by 100 applied to orderMoney.
        return this.payMoney;
    }

    public String getPayPlatformText() {
        String text;
        // Matching is exact and case-sensitive, so "Alipay" or an empty string gets the
        // unknown-payment label.
        if("alipay".equals(this.payPlatform)) {
            text = "支付宝支付";
        } else if("weixin".equals(this.payPlatform)) {
            text = "微信支付";
        } else {
            text = "未知支付";
        }

        return text;
    }
}
