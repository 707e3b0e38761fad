/*
 * Fills a shared DeviceInfo in two steps: it first merges the JSON cached under DEVICE_INFO_KEY,
 * then queries the system only for values still absent. The carrier prefix and IMEI come from
 * TelephonyManager, and the MAC and network type from DeviceHelper. Network type is refreshed on
 * every pass, while the other three are kept from the cache once present.
 */
package com.lorvimex.tianyu.monitor;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lorvimex.tianyu.collect.device.DeviceHelper;
import com.lorvimex.tianyu.util.PrefsCache;

public class DeviceInfoCollector {
    /**
     * Created eagerly at class load, so getInstance needs no lock and every caller shares one info
     * object.
     */
    static DeviceInfoCollector instance = new DeviceInfoCollector();

    DeviceInfo info = new DeviceInfo();

    public static DeviceInfoCollector getInstance() {
        return instance;
    }

    public void collect(Context context) {
        String jsonStr = PrefsCache.getInstance().getString(DeviceInfo.DEVICE_INFO_KEY, "");
        info.parse(jsonStr);

        if (TextUtils.isEmpty(info.getNetIsp())) {
            collectNetIsp(context);
        }
        if (TextUtils.isEmpty(info.getImei())) {
            collectImei(context);
        }
        // A cached value equal to either of these two fixed addresses counts as unset and triggers
        // a fresh lookup.
        if (TextUtils.isEmpty(info.getMac()) || "00:00:00:00:00:00".equals(info.getMac()) || "02:00:00:00:00:00".equals(info.getMac())) {
            collectMac(context);
        }
        collectNetconnType(context);
    }

    /**
     * Works like collect, except that the literal text "null" also counts as missing for the ISP
     * and IMEI.
     */
    public void collectForce(Context context, boolean isZDY) {
        String jsonStr = PrefsCache.getInstance().getString(DeviceInfo.DEVICE_INFO_KEY, "");
        info.parse(jsonStr);

        if (TextUtils.isEmpty(info.getNetIsp()) || "null".equals(info.getNetIsp())) {
            collectNetIsp(context);
        }
        if (TextUtils.isEmpty(info.getImei()) || "null".equals(info.getImei())) {
            collectImei(context);
        }
        if (TextUtils.isEmpty(info.getMac()) || "00:00:00:00:00:00".equals(info.getMac()) || "02:00:00:00:00:00".equals(info.getMac())) {
            collectMac(context);
        }
        collectNetconnType(context);
    }

    /**
     * Stores the first five characters of the subscriber ID, and only when the ID has at least
     * six; a 15-character ID yields its first 5. A SecurityException, as when the phone permission
     * is not granted, is printed and leaves netIsp unchanged.
     */
    void collectNetIsp(Context context) {
        TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imsi = phoneMgr.getSubscriberId();
            if (!TextUtils.isEmpty(imsi) && imsi.length() >= 6) {
                info.setNetIsp(imsi.substring(0, 5));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * A denied permission is printed and leaves imei as it was; a null result from getDeviceId is
     * stored as is.
     */
    void collectImei(Context context) {
        TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imei = phoneMgr.getDeviceId();
            info.setImei(imei);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    void collectMac(Context context) {
        String mac = DeviceHelper.getMacAddress(context);
        info.setMac(mac);
    }

    void collectNetconnType(Context context) {
        info.setNetconnType(DeviceHelper.getNetworkType(context));
    }
}
