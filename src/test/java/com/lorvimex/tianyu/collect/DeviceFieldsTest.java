/*
 * Checks the device fields sent with tracking. The Android id is read from secure settings into
 * DeviceInfoManager's DeviceInfo and then into the active params. Both DeviceInfo classes, the
 * tracking one and the monitor one, must read back their own toString output into an equal object
 * and reject bad input.
 */
package com.lorvimex.tianyu.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The device fields that tracking sends: read from the device, stored as their toString and read
 * back with parse.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFieldsTest {

    @Test
    public void theAndroidIdComesFromTheSecureSettings() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // init reads the id that was just written to secure settings.
        DeviceInfoManager.getInstance().init(app);
        assertEquals("a1b2c3", DeviceInfoManager.getInstance().deviceInfo.getAndroidId());
        assertEquals("a1b2c3", ParamBuilder.buildActiveParams("g", "1").get("android_id"));
    }

    @Test
    public void trackingDeviceInfoReadsBackWhatItWrote() {
        DeviceInfo info = new DeviceInfo();
        info.setImei("860000000000001");
        info.setMac("AA:BB:CC:DD:EE:FF");
        info.setAndroidId("a1");
        info.setNetconnType("WIFI");
        DeviceInfo back = new DeviceInfo();
        back.setAdid("9");
        // parseDeviceInfo returns true and copies every field, so both strings match even though
        // back had its own adid set.
        assertEquals(true, back.parseDeviceInfo(info.toString()));
        assertEquals(info.toString(), back.toString());
        // A field never set reads back as the string "null".
        assertEquals("null", back.getNetIsp());
        // A non-numeric is_crack makes the parse fail.
        assertFalse(back.parseDeviceInfo("{'is_crack':'x'}"));
    }

    @Test
    public void monitorDeviceInfoReadsBackWhatItWrote() {
        com.lorvimex.tianyu.monitor.DeviceInfo info = new com.lorvimex.tianyu.monitor.DeviceInfo();
        info.setImei("860000000000001");
        info.setNetIsp("46001");
        com.lorvimex.tianyu.monitor.DeviceInfo back = new com.lorvimex.tianyu.monitor.DeviceInfo();
        assertEquals(true, back.parse(info.toString()));
        assertEquals(info.toString(), back.toString());
        // An empty string does not parse.
        assertFalse(back.parse(""));
    }
}
