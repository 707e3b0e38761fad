/*
 * Builds the flat string maps sent for tracking events. The active, reg, login, update_level and
 * pay builders put their event name under "do", the game id under "gid", the ad id and their own
 * fields, then add fields from DeviceInfoManager's shared DeviceInfo. buildBaseParams has no "do"
 * key and no device fields. Device values are read when the map is built, so
 * DeviceInfoManager.init must run first or the map carries constructor defaults and nulls.
 */
package com.lorvimex.tianyu.collect;

import java.util.HashMap;
import java.util.Map;

class ParamBuilder {

    static Map<String,String> buildActiveParams(String gid,String adid) {

        // HashMap keeps null arguments as null values rather than dropping the key.
        HashMap<String, String> params = new HashMap<>();
        params.put("do", "active");
        params.put("gid", gid);
        params.put("adid", adid);

        // Adds twelve device keys, none of which clash with the keys above.
        addDeviceParams(params);

        return params;
    }


    /**
     * @param gameId 游戏ID
     * @param codeVersion 版本号
     * @param adid 设备广告ID
     */
    public static Map<String, String> buildBaseParams(String gameId, String codeVersion, String adid) {

        Map<String, String> params = new HashMap<String, String>();
        // Always the literal "android", not DeviceInfo's os field.
        params.put("os", "android");
        params.put("gid", gameId);
        params.put("code_version", codeVersion);
        params.put("adid", adid);

        return params;
    }

    static Map<String,String> buildRegParams(String gid,String adid,String userName,String uid,String serverId,String platform) {

        HashMap<String, String> params = new HashMap<>();
        params.put("do", "reg");
        params.put("gid", gid);
        params.put("user_name", userName);
        params.put("uid", uid);
        params.put("server_id", serverId);
        params.put("platform", platform);
        params.put("adid",adid);

        addDeviceParams(params);

        return params;
    }

    static Map<String,String> buildLoginParams(String gid,String adid,String username,String uid,String serverId,String roleId,String platform) {

        HashMap<String, String> params = new HashMap<>();
        params.put("do", "login");
        params.put("gid", gid);
        params.put("user_name", username);
        params.put("uid", uid);
        params.put("server_id", serverId);
        params.put("role_id", roleId);
        params.put("platform", platform);
        params.put("adid",adid);

        addDeviceParams(params);

        return params;
    }

    static Map<String,String> buildUpdateLevelParams(String gameId, String adid, String username, String uid, String serverId, String serverName,
                                             String roleId, String roleName, String level, String createTime,String platform) {

        HashMap<String, String> params = new HashMap<>();
        params.put("do", "update_level");
        params.put("gid", gameId);
        params.put("user_name", username);
        params.put("uid", uid);
        params.put("server_id", serverId);
        params.put("server_name", serverName);
        params.put("role_id", roleId);
        params.put("role_name", roleName);
        params.put("level", level);
        params.put("create_time", createTime);
        params.put("platform", platform);
        // Copies only six device fields and leaves out net_isp, os_ver, netconn_type,
        // machine_version, idfv and oaid, which addDeviceParams would add.
        DeviceInfo di = DeviceInfoManager.getInstance().deviceInfo;

        params.put("is_crack", di.getIsCrack());
        params.put("imei", di.getImei());
        params.put("mac", di.getMac());
        params.put("idfa", di.getIdfa());
        params.put("os", di.getOs());
        params.put("android_id", di.getAndroidId());
        params.put("adid", adid);

        return params;
    }

    static Map<String,String> buildPayParams( String gameId, String adid, String username, String uid, String serverId, String serverName,
                                             String roleId, String roleName, String orderId, String amount, String payPlatform,String platform) {

        HashMap<String, String> params = new HashMap<>();
        params.put("do", "pay");
        params.put("gid", gameId);
        params.put("user_name", username);
        params.put("uid", uid);
        params.put("server_id", serverId);
        params.put("server_name", serverName);
        params.put("role_id", roleId);
        params.put("role_name", roleName);
        params.put("order_id", orderId);
        params.put("amount", amount);
        params.put("pay_platform", payPlatform);
        params.put("platform",platform);
        params.put("adid",adid);

        // Device keys go in last and would overwrite an argument key of the same name; none of the
        // pay keys clash.
        addDeviceParams(params);

        return params;
    }

    /**
     * Fills the given map in place. A field still null, such as netIsp before a subscriber id is
     * found, is stored as a null value.
     */
    static void addDeviceParams(Map<String, String> params) {

        DeviceInfo di = DeviceInfoManager.getInstance().deviceInfo;
        params.put("is_crack", di.getIsCrack());
        params.put("net_isp", di.getNetIsp());
        params.put("os_ver", di.getOsVer());
        params.put("netconn_type", di.getNetconnType());
        params.put("machine_version", di.getMachineVersion());
        params.put("imei", di.getImei());
        params.put("mac", di.getMac());
        params.put("idfa", di.getIdfa());
        params.put("idfv", di.getIdfv());
        params.put("os", di.getOs());
        params.put("android_id", di.getAndroidId());
        params.put("oaid",di.getOaid());
    }

}
