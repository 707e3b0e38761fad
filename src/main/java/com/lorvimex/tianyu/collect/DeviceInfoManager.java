/*
 * Keeps the one DeviceInfo that ParamBuilder reads for its report parameters. init first restores
 * the value saved under "device_info" in SharedPrefsStore. It then queries the system only for
 * fields that are empty or hold a placeholder, always refreshes the network type, and saves the
 * result back. A later init therefore reuses stored values instead of re-reading them, except for
 * netconnType.
 */
package com.lorvimex.tianyu.collect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lorvimex.tianyu.collect.device.DeviceHelper;
import com.lorvimex.tianyu.collect.device.SharedPrefsStore;
import com.lorvimex.tianyu.collect.identity.ImeiProvider;

class DeviceInfoManager {

    DeviceInfo deviceInfo;

    /**
     * Created eagerly at class load; deviceInfo holds only constructor defaults until init runs.
     */
    static DeviceInfoManager instance = new DeviceInfoManager();

    DeviceInfoManager() {
        deviceInfo = new DeviceInfo();
    }

    public static DeviceInfoManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        // 从文件中获取数据
        String content = (String) SharedPrefsStore.get(context,DeviceInfo.DEVICE_INFO_KEY,"");
        // An empty store or unreadable text leaves the constructor defaults in place.
        deviceInfo.parseDeviceInfo(content);
        // android id
        if (TextUtils.isEmpty(deviceInfo.getAndroidId()) || "null".equals(deviceInfo.getAndroidId())) {
            try {
                // A null result here counts as missing, so the next init tries again.
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                deviceInfo.setAndroidId(androidId);
            } catch (Exception e) {
            }
        }

        // 网络提供商
        if (TextUtils.isEmpty(deviceInfo.getNetIsp()) || "null".equals(deviceInfo.getNetIsp())) {
            fillSubscriberId(context);
        }

        // imei
        if (TextUtils.isEmpty(deviceInfo.getImei()) || "null".equals(deviceInfo.getImei())) {
            String imei = ImeiProvider.getImei(context);
            deviceInfo.setImei(imei);
        }

        // mac 地址
        if (TextUtils.isEmpty(deviceInfo.getMac()) || "00:00:00:00:00:00".equals(deviceInfo.getMac()) || "02:00:00:00:00:00".equals(deviceInfo.getMac())) {
            fillMacAddress(context);
        }

        // 网络类型
        fillNetworkType(context);
        // 存储 DeviceInfo
        SharedPrefsStore.put(context,DeviceInfo.DEVICE_INFO_KEY, deviceInfo);
    }

    @SuppressLint("MissingPermission")
    void fillSubscriberId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        assert tm != null;
        try {
            String subscriberId = tm.getSubscriberId();

            // Keeps the first five characters, so 460001234567890 gives 46000. An id shorter than
            // six characters leaves netIsp unchanged.
            if (!TextUtils.isEmpty(subscriberId) && subscriberId.length() >= 6) {
                deviceInfo.setNetIsp(subscriberId.substring(0, 5));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    void fillDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        assert tm != null;
        try {
            String deviceId = tm.getDeviceId();

            deviceInfo.setImei(deviceId);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    void fillMacAddress(Context context) {
        String macAddress = DeviceHelper.getMacAddress(context);
        deviceInfo.setMac(macAddress);
    }

    /**
     * Stores DeviceHelper.getNetworkType's result as netconnType.
     */
    void fillNetworkType(Context context) {
        String networkType = DeviceHelper.getNetworkType(context);

        // init calls this unconditionally, so the saved type always reflects the latest init.
        deviceInfo.setNetconnType(networkType);
    }
}
