/*
 * Holds one device fingerprint as strings, filled in layers. The constructor sets build-derived
 * values and fixed placeholders. parseDeviceInfo then overwrites any field whose key appears in a
 * JSON string, and DeviceInfoManager's setters fill what is still missing. toString writes the
 * values out under the same snake_case keys parseJson reads, plus os, as a single-quoted object. A
 * null field is written as the text 'null', so reading that text back gives the string "null", not
 * null.
 */
package com.lorvimex.tianyu.collect;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceInfo {

    /**
     * Kept as a string; parseJson reads an integer and converts it, so JSON 1 becomes "1". The
     * default is "0".
     */
    private String isCrack;

    /**
     * Null until parsed or filled. DeviceInfoManager stores the first five characters of the
     * subscriber id here.
     */
    private String netIsp;

    private String osVer;

    /**
     * Null until set. DeviceInfoManager overwrites it on every init.
     */
    private String netconnType;

    private String machineVersion;

    /**
     * Null until parsed or filled by ImeiProvider.
     */
    private String imei;

    /**
     * Null until parsed or filled. DeviceInfoManager also re-reads the all-zero and
     * 02:00:00:00:00:00 values.
     */
    private String mac;

    /**
     * idfa and idfv default to the literal "UNKOWN" as spelled here, not to Config.UNKNOWN.
     */
    private String idfa;

    private String idfv;

    private String os;

    private String adid;

    /**
     * Starts as "" so that DeviceInfoManager's empty check triggers a lookup when nothing was
     * stored.
     */
    private String androidId;

    private String oaid;

    public static final String DEVICE_INFO_KEY = "device_info";

    public DeviceInfo() {
        isCrack = "0";
        osVer = Build.VERSION.RELEASE;
        machineVersion = Build.MODEL;
        idfa = "UNKOWN";
        idfv = "UNKOWN";
        os = "android";
        adid = "0";
        androidId = "";
        oaid = "";
    }

    /**
     * Only keys present in the object replace a field; absent keys keep the current value. getInt
     * throws JSONException when is_crack is not numeric. Because is_crack is checked first, that
     * failure leaves every field unchanged. The true return only means no exception was thrown.
     */
    private boolean parseJson(JSONObject jo) throws JSONException {
        if (jo.has("is_crack")) {
            isCrack = String.valueOf(jo.getInt("is_crack"));
        }
        if (jo.has("net_isp")) {
            netIsp = jo.getString("net_isp");
        }
        if (jo.has("os_ver")) {
            osVer = jo.getString("os_ver");
        }
        if (jo.has("netconn_type")) {
            netconnType = jo.getString("netconn_type");
        }
        if (jo.has("machine_version")) {
            machineVersion = jo.getString("machine_version");
        }
        if (jo.has("imei")) {
            imei = jo.getString("imei");
        }
        if (jo.has("mac")) {
            mac = jo.getString("mac");
        }
        if (jo.has("idfa")) {
            idfa = jo.getString("idfa");
        }
        if (jo.has("idfv")) {
            idfv = jo.getString("idfv");
        }
        if (jo.has("adid")) {
            adid = jo.getString("adid");
        }
        if (jo.has("android_id")) {
            androidId = jo.getString("android_id");
        }
        if (jo.has("oaid")) {
            oaid = jo.getString("oaid");
        }
        return true;
    }

    /**
     * 是否破解版
     */
    public String getIsCrack() {
        return isCrack;
    }

    public void setIsCrack(String isCrack) {
        this.isCrack = isCrack;
    }

    /**
     * 网络服务商编号
     */
    public String getNetIsp() {
        return netIsp;
    }

    public void setNetIsp(String netIsp) {
        this.netIsp = netIsp;
    }

    /**
     * 系统版本
     */
    public String getOsVer() {
        return osVer;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    /**
     * 网络类型
     */
    public String getNetconnType() {
        return netconnType;
    }

    public void setNetconnType(String netconnType) {
        this.netconnType = netconnType;
    }

    /**
     * 设备型号
     */
    public String getMachineVersion() {
        return machineVersion;
    }

    public void setMachineVersion(String machineVersion) {
        this.machineVersion = machineVersion;
    }

    /**
     * 设备Imei
     */
    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Mac地址
     */
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * 广告标识符
     */
    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    /**
     * 应用开发商IDFV
     */
    public String getIdfv() {
        return idfv;
    }

    public void setIdfv(String idfv) {
        this.idfv = idfv;
    }

    /**
     * 操作系统，Android：“android”
     */
    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    /**
     * adid
     */
    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    /**
     * Android ID
     */
    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    /**
     * oaid
     */
    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /**
     * Function : 解析json格式的设备信息
     * @param deviceIdJsonStr json字符串
     * @return 是否转换成功
     */
    public boolean parseDeviceInfo(String deviceIdJsonStr) {
        // Null or empty input returns false and changes nothing. Text that is not a JSON object
        // fails in the constructor, before any field is touched.
        if (TextUtils.isEmpty(deviceIdJsonStr))
            return false;
        try {
            JSONObject json = new JSONObject(deviceIdJsonStr);
            return parseJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public String toString() {
        // os is written here, but parseJson never reads it back, so a re-parsed object keeps its
        // current os value.
        return "{" +
                "'is_crack':'" + isCrack + '\'' +
                ", 'net_isp':'" + netIsp + '\'' +
                ", 'os_ver':'" + osVer + '\'' +
                ", 'netconn_type':'" + netconnType + '\'' +
                ", 'machine_version':'" + machineVersion + '\'' +
                ", 'imei':'" + imei + '\'' +
                ",'mac':'" + mac + '\'' +
                ", 'idfa':'" + idfa + '\'' +
                ", 'idfv':'" + idfv + '\'' +
                ", 'os':'" + os + '\'' +
                ", 'adid':'" + adid + '\'' +
                ", 'android_id':'" + androidId + '\'' +
                ", 'oaid':'" + oaid + '\'' +
                '}';
    }
}
