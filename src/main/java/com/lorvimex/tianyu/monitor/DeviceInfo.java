/*
 * Holds one device's descriptive fields as strings, seeded with the OS version, model, "android"
 * and "0" defaults. parse overwrites them from a JSON string and the setters overwrite them one at
 * a time. parse merges: only keys present in the JSON replace fields, so a partial object leaves
 * the rest as they were. toString writes the fields back under the same snake_case keys that parse
 * reads.
 */
package com.lorvimex.tianyu.monitor;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

    /**
     * Key under which DeviceInfoCollector looks up the serialized device info in the preferences
     * cache.
     */
    public static final String DEVICE_INFO_KEY = "device_info";

    private String isCrack = "0";
    private String netIsp;
    private String osVersion = Build.VERSION.RELEASE; // 终端系统版本
    private String netconnType;
    private String machineVersion = Build.MODEL; // 设备型号
    private String imei;
    private String mac; // 手机的mac地址
    private String idfa; // ios使用
    private String idfv; // ios使用
    private String os = "android";
    private String adid = "0"; // google提供的广告标识符

    /**
     * Each JSON key maps to one field, e.g. "os_ver" to osVersion and "machine_version" to
     * machineVersion. "os" is never read here, so os can change only through setOs. Values go
     * through getString, so a number such as 3 is stored as "3". Always returns true; problems
     * surface only as JSONException.
     */
    private boolean fillFromJson(JSONObject obj) throws JSONException {
        if (obj.has("is_crack")) {
            isCrack = obj.getString("is_crack");
        }
        if (obj.has("net_isp")) {
            netIsp = obj.getString("net_isp");
        }
        if (obj.has("os_ver")) {
            osVersion = obj.getString("os_ver");
        }
        if (obj.has("netconn_type")) {
            netconnType = obj.getString("netconn_type");
        }
        if (obj.has("machine_version")) {
            machineVersion = obj.getString("machine_version");
        }
        if (obj.has("imei")) {
            imei = obj.getString("imei");
        }
        if (obj.has("mac")) {
            mac = obj.getString("mac");
        }
        if (obj.has("idfa")) {
            idfa = obj.getString("idfa");
        }
        if (obj.has("mac")) {
            mac = obj.getString("mac");
        }
        if (obj.has("idfv")) {
            idfv = obj.getString("idfv");
        }
        if (obj.has("adid")) {
            adid = obj.getString("adid");
        }
        return true;
    }

    public String getIsCrack() {
        return isCrack;
    }

    public void setIsCrack(String isCrack) {
        this.isCrack = isCrack;
    }

    public String getNetIsp() {
        return netIsp;
    }

    public void setNetIsp(String netIsp) {
        this.netIsp = netIsp;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getNetconnType() {
        return netconnType;
    }

    public void setNetconnType(String netconnType) {
        this.netconnType = netconnType;
    }

    public String getMachineVersion() {
        return machineVersion;
    }

    public void setMachineVersion(String machineVersion) {
        this.machineVersion = machineVersion;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public String getIdfv() {
        return idfv;
    }

    public void setIdfv(String idfv) {
        this.idfv = idfv;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    /**
     * Returns false for a null or empty string and for text that is not a valid JSON object,
     * printing the exception in that case; otherwise returns true. For example,
     * parse("{\"imei\":\"123\"}") changes only imei and returns true.
     */
    public boolean parse(String jsonStr) {
        boolean result = false;
        if (TextUtils.isEmpty(jsonStr)) {
            return result;
        }
        try {
            JSONObject obj = new JSONObject(jsonStr);
            result = fillFromJson(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String toString() {
        // Values are wrapped in single quotes and keys are bare, so an unset field prints as
        // 'null'. Reading that text back with a lenient JSON parser gives the four-letter string
        // null, not a missing value.
        return "{" +
                "is_crack:'" + isCrack +
                "', net_isp:'" + netIsp +
                "', os_ver:'" + osVersion +
                "', netconn_type:'" + netconnType +
                "', machine_version:'" + machineVersion +
                "', imei:'" + imei +
                "', mac:'" + mac +
                "', idfa:'" + idfa +
                "', idfv:'" + idfv +
                "', os:'" + os +
                "', adid:'" + adid + '\'' +
                '}';
    }
}
