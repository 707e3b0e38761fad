/*
 * Exercises small helpers of the app on Robolectric, since Parcel needs an Android runtime:
 * error-code lookup, hashing and random tokens, TradeOrder display texts built from JSON, CsvText
 * splitting, Parcel round trips for User and PaymentInfo, and version replies parsed by
 * ApiResponse and UpdateInfo. The tests share no state. The only global one changes, the default
 * time zone, is put back in a finally block.
 */
package com.lorvimex.tianyu.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.lorvimex.tianyu.constants.ErrorMessages;
import com.lorvimex.tianyu.text.TextUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/**
 * The public helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void errorMessagesLookUpEachTableAndFallBack() {
        // The same code 10001 maps to different texts in the account and payment tables, so each
        // lookup reads its own table. A code missing from a table, like 20001 or -1, gives the one
        // shared unknown-error text, not null.
        assertEquals("UNIX时间戳不能为空", ErrorMessages.getAccountErrorMessage(10001));
        assertEquals("接口要求必填的参数不能为空", ErrorMessages.getPaymentErrorMessage(10001));
        assertEquals("未知错误", ErrorMessages.getAccountErrorMessage(20001));
        assertEquals("未知错误", ErrorMessages.getPaymentErrorMessage(-1));
    }

    @Test
    public void textUtilHashesAndMakesRandomTokens() {
        // md5 returns the 32-character lowercase hex digest of the text's bytes.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", TextUtil.md5("abc"));
        assertEquals("0cc175b9c0f1b6a831c399e269772661", TextUtil.md5("a"));
        // randomString(n) must give exactly n characters, all ASCII letters or digits. With no
        // argument the length is 32.
        String token = TextUtil.randomString(40);
        assertEquals(40, token.length());
        assertTrue(token.matches("[a-zA-Z0-9]+"));
        assertEquals(32, TextUtil.randomString().length());
    }

    @Test
    public void tradeOrderTexts() throws Exception {
        // getFormattedTradeTime formats in the default zone, so the zone is pinned to UTC for a
        // fixed expected text. The caller's zone is restored afterwards, so later tests are not
        // left on UTC.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            TradeOrder order = new TradeOrder(new JSONObject(
                    "{\"trade_status\":3,\"trade_time\":86400,\"order_money\":1999,\"pay_platform\":\"weixin\"}"));
            assertEquals("交易超时关闭", order.getTradeStatusText());
            // trade_time is in seconds: 86400 s is one day after the epoch, so in UTC it reads
            // 1970-01-02 00:00:00.
            assertEquals("1970-01-02 00:00:00", order.getFormattedTradeTime());
            // order_money is in cents: 1999 becomes 19.99, with two decimals.
            assertEquals("19.99", order.getOrderMoneyText());
            assertEquals("微信支付", order.getPayPlatformText());
            // A status code with no text and a missing pay_platform both fall back to fixed texts.
            // A missing order_no gives an empty string rather than null.
            TradeOrder empty = new TradeOrder(new JSONObject("{\"trade_status\":9}"));
            assertEquals("未知状态", empty.getTradeStatusText());
            assertEquals("未知支付", empty.getPayPlatformText());
            assertEquals("", empty.getOrderNo());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void csvTextSplitsItsItems() {
        CsvText csv = new CsvText();
        // A fresh CsvText has null items, not an empty array, until text is set. The trailing
        // comma then yields no empty last item, so "a,b," gives two items.
        assertNull(csv.getItems());
        csv.setText("a,b,");
        assertArrayEquals(new String[]{"a", "b"}, csv.getItems());
    }

    @Test
    public void usersAndPaymentsSurviveAParcel() throws Exception {
        User user = new User("n", "u1", "t", "p", 5L, null, null, "old", true, true, false);
        Parcel parcel = Parcel.obtain();
        user.writeToParcel(parcel, 0);
        // The position must go back to 0 before reading, because writing leaves it at the end of
        // the written data.
        parcel.setDataPosition(0);
        User back = User.CREATOR.createFromParcel(parcel);
        // Equal toString output checks the printed fields. The getters below cover the old
        // password, token and password.
        assertEquals(user.toString(), back.toString());
        assertEquals("old", back.getOldPwd());
        assertEquals("t", back.getAccessToken());
        assertEquals("p", back.getPassword());
        // The token "t" and password "p" must not appear quoted in toString, though the parcel
        // still carries them.
        assertFalse(user.toString().contains("'t'") || user.toString().contains("'p'"));

        // PaymentInfo reads the ty_-prefixed keys. An order number absent from the JSON comes back
        // from the parcel as an empty string.
        PaymentInfo payment = new PaymentInfo(new JSONObject("{\"ty_user_name\":\"n\",\"ty_amount\":\"6\",\"ty_user_id\":\"u1\"}"));
        parcel = Parcel.obtain();
        payment.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PaymentInfo paid = (PaymentInfo) PaymentInfo.CREATOR.createFromParcel(parcel);
        assertEquals("n", paid.getUserName());
        assertEquals("6", paid.getAmount());
        assertEquals("u1", paid.getUserId());
        assertEquals("", paid.getOrderNum());
    }

    @Test
    public void versionRepliesParse() {
        // data is parsed into UpdateInfo: code_version feeds getCodeVersion, compel feeds
        // getForceUpdate, and a missing package_name gives an empty string.
        ApiResponse ok = ApiResponse.fromJsonString("{\"success\":true,\"msg\":\"ok\",\"data\":"
                + "{\"code_version\":\"3\",\"compel\":\"1\",\"download_url\":\"https://d\"}}");
        assertTrue(ok.isSuccess());
        assertEquals("3", ok.getData().getCodeVersion());
        assertEquals("1", ok.getData().getForceUpdate());
        assertEquals("", ok.getData().getPackageName());
        // With success false (here with an empty data object), getData is null while msg still
        // becomes the message.
        ApiResponse refused = ApiResponse.fromJsonString("{\"success\":false,\"msg\":\"no\",\"data\":{}}");
        assertFalse(refused.isSuccess());
        assertEquals("no", refused.getMessage());
        assertNull(refused.getData());
        // A missing code_version defaults to "0".
        assertEquals("0", UpdateInfo.fromJson(new JSONObject()).getCodeVersion());
        // Text that is not JSON, and empty text, both give null rather than throwing.
        assertNull(ApiResponse.fromJsonString("not json"));
        assertNull(ApiResponse.fromJsonString(""));
    }
}
