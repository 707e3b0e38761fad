/*
 * Drives BaseActivity's phone-state permission flow through FragmentHostActivity. It checks that
 * DeviceInfoCollector's shared info stays empty until the grant arrives, and afterwards holds the
 * network type, operator and IMEI taken from shadowed system services. Order matters: the shadows
 * are primed before the activity starts, and the permission is granted before the result callback
 * runs. The info object read before the grant is the same one that is filled afterwards.
 */
package com.lorvimex.tianyu.monitor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.lorvimex.tianyu.base.BaseActivity;
import com.lorvimex.tianyu.base.FragmentHostActivity;
import com.lorvimex.tianyu.base.PageFragment;
import com.lorvimex.tianyu.constants.ActionNames;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * BaseActivity asks for the phone state and, once answered, collects the device's fields.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void theHostScreenAsksForThePhoneStateThenCollectsTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is a connected Wi-Fi one, which the collector later reports as
        // "WIFI".
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The first five digits of the subscriber id become the ISP value, 46001 here. The device
        // id becomes the IMEI.
        shadowOf(phone).setSubscriberId("460011234567890");
        shadowOf(phone).setDeviceId("860000000000001");

        // Maps the fragment's action to its class in the static table, so the host activity can
        // resolve the intent that PageFragment.intent builds.
        ActionNames.actionClasses.put(PageFragment.ACTION, PageFragment.class);
        // setup() runs the activity up to resume, and by then READ_PHONE_STATE has been requested.
        FragmentHostActivity host = Robolectric.buildActivity(FragmentHostActivity.class, PageFragment.intent(app)).setup().get();
        String[] asked = {Manifest.permission.READ_PHONE_STATE};
        assertArrayEquals(asked, shadowOf(host).getLastRequestedPermission().requestedPermissions);
        DeviceInfo info = DeviceInfoCollector.getInstance().info;
        assertNull(info.getNetconnType());

        // The grant is recorded in the shadow application before the callback, so any permission
        // check made while collecting passes. The request code must be
        // BaseActivity.PERMISSION_REQUEST_CODE.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        host.onRequestPermissionsResult(BaseActivity.PERMISSION_REQUEST_CODE, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("WIFI", info.getNetconnType());
        assertEquals("46001", info.getNetIsp());
        assertEquals("860000000000001", info.getImei());
    }
}
