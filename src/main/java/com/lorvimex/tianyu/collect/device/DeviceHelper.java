/*
 * Collects device identifiers and network state for tracking. getMacAddress chooses a MAC source
 * by API level and, from 24 on, walks a chain of fallbacks, several of which run commands through
 * Runtime.exec and read their first line of output. getNetworkType maps the active connection to a
 * generation label. getOpenUdid returns ANDROID_ID or a random id kept in shared preferences and
 * in a file on external storage. Apart from that preference and file, nothing is cached, so every
 * call reads its source again.
 */
package com.lorvimex.tianyu.collect.device;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.io.Writer;
import java.math.BigInteger;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.Enumeration;

/**
 * Static helpers that read a MAC address, the active network type and an open UDID. Only
 * getOpenUdid needs an instance.
 */
public class DeviceHelper {
    /**
     * Public no-arg constructor; an instance is needed only for getOpenUdid and
     * resolveOpenUdidFile.
     */
    public DeviceHelper() {
    }

    // 通过命令方式来获取mac参数
    private static String getIfconfigMac() {
        // execAndFindLine returns the first output line containing "HWaddr", or null when the
        // output ends without one. If the command fails, it returns the text read before the
        // failure.
        String ifcfgMac = execAndFindLine("busybox ifconfig", "HWaddr");
        // A run with no HWaddr line gives this fixed text instead of null, so getIfconfigMac never
        // returns null. A command that fails before printing anything comes back as "".
        if (ifcfgMac == null) {
            return "网络异常";
        }
        // Keeps the text after "HWaddr" and drops the line's last character. For example, "eth0
        // HWaddr 00:11:22:33:44:55 " gives " 00:11:22:33:44:55", with its leading space kept.
        if (ifcfgMac.length() > 0 && ifcfgMac.contains("HWaddr")) {
            ifcfgMac = ifcfgMac.substring(ifcfgMac.indexOf("HWaddr") + 6, ifcfgMac.length() - 1);
        }

        return ifcfgMac;
    }

    /**
     * Picks a source by API level. Below 23 it uses WifiManager. At 23 it reads the wlan0 file,
     * falling back to eth0. From 24 it tries wlan0, then the first interface with a hardware
     * address, then ifconfig, and finally an all-zero address.
     */
    public static String getMacAddress(Context context) {
        String mac;
        // Below 23 the Wi-Fi service's own report is used directly; no other source is tried after
        // it.
        if (Build.VERSION.SDK_INT < 23) {
            mac = getWifiMacFromManager(context);
        } else if (Build.VERSION.SDK_INT < 24 && Build.VERSION.SDK_INT >= 23) {
            // getMacForApi23 never returns null, so its "" becomes the result when both address
            // files fail.
            mac = getMacForApi23(context);
        } else if (Build.VERSION.SDK_INT >= 24) {
            mac = getWlan0Address();
            // Each fallback runs only when the previous source returned null; an empty string
            // stops the chain.
            if (mac == null) {
                mac = getFirstHardwareAddress();
                if (mac == null) {
                    mac = getIfconfigMac();
                    if (mac == null) {
                        mac = "00:00:00:00:00:00";
                    }
                }
            }
        } else {
            mac = "00:00:00:00:00:00";
        }
        return mac;
    }

    /**
     * Reads until end of stream in 4096-char chunks. The caller keeps ownership of the reader.
     */
    private static String readAll(Reader rdr) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        int len;
        // read returns -1 only at end of stream, so the loop ends there; each pass appends exactly
        // the len chars just read.
        while ((len = rdr.read(buf)) >= 0) {
            sb.append(buf, 0, len);
        }
        return sb.toString();
    }

    private static String readFile(String filePath) throws IOException {
        // FileReader decodes with the platform default charset.
        Reader reader = new FileReader(filePath);
        String data = readAll(reader);
        reader.close();
        return data;
    }

    static String persistValue(String key, String value) {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns null for a null or empty array. Otherwise it joins upper-case hex pairs with colons,
     * so {0x0A, (byte) 0xFF} gives "0A:FF".
     */
    private static String formatMac(byte[] bytes) {
        String mac = null;
        // Returning null rather than "" is what lets getFirstHardwareAddress tell an interface
        // without an address from one that has one.
        if (bytes == null || bytes.length == 0) {
            return mac;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %X formats a negative byte as its value plus 256, so (byte) 0xFF prints FF, not -1,
            // and each byte gives exactly two digits and a colon.
            sb.append(String.format("%02X:", b));
        }
        // Drops the trailing colon left after the last byte.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        mac = sb.toString();
        return mac;
    }

    /**
     * Returns the address of the first interface, in enumeration order, that reports a non-empty
     * one. Interfaces that throw are skipped. Returns null when enumeration fails or no interface
     * has an address.
     */
    private static String getFirstHardwareAddress() {
        Enumeration<NetworkInterface> networkInterfaces = null;
        try {
            // A SocketException leaves the enumeration null, which returns null below.
            networkInterfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        if (networkInterfaces == null) {
            return null;
        }
        String hardAdd = null;
        while (networkInterfaces.hasMoreElements()) {
            NetworkInterface anInterface = networkInterfaces.nextElement();
            try {
                // An interface with no hardware address, such as loopback, yields null here,
                // formatMac returns null and the loop moves to the next one.
                byte[] macBytes = anInterface.getHardwareAddress();
                hardAdd = formatMac(macBytes);
                if (hardAdd != null) {
                    break;
                }
            } catch (SocketException e) {
                // hardAdd is still null here, since any earlier non-null value would already have
                // ended the loop.
                e.printStackTrace();
            }
        }
        return hardAdd;
    }

    /**
     * Maps the active network to "2G", "3G", "4G" or "WIFI". No active network, an unlisted
     * network type or an unlisted mobile subtype all leave "UNKNOWN".
     */
    public static String getNetworkType(Context context) {
        String netType = "UNKNOWN";
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        // The type decides between a mobile label, WIFI and UNKNOWN; ethernet or Bluetooth, for
        // example, fall to default.
        int nType = networkInfo.getType();
        switch (nType) {
            // All five mobile connection types are labelled the same way, by the telephony network
            // type.
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                // The mobile generation comes from TelephonyManager's current network type, not
                // from the NetworkInfo subtype.
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // For example, LTE maps to "4G", HSPA to "3G", and any type not listed below, NR
                // included, leaves "UNKNOWN".
                int nSubType = telephonyManager.getNetworkType();

                switch (nSubType) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        netType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        netType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = "4G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    default:
                        break;
                }
                break;

            case ConnectivityManager.TYPE_WIFI:
                netType = "WIFI";
                break;
            default:
                break;
        }
        return netType;
    }

    // 调用命令方法，返回首个包含 findString 的行；读完仍未找到时返回 null
    private static String execAndFindLine(String command, String findString) {
        // Starts as "", so a command that throws before printing a line makes the method return ""
        // rather than null.
        String result = "";
        BufferedReader reader;
        java.lang.Process exec = null;
        try {
            // Runtime.exec(String) splits the command on whitespace and runs it without a shell,
            // so "busybox ifconfig" starts busybox with the single argument ifconfig.
            exec = Runtime.getRuntime().exec(command);

            reader = new BufferedReader(new InputStreamReader(exec.getInputStream()));
            while (true) {
                String line = reader.readLine();
                // Returning from inside try still runs the finally block, so the process is
                // destroyed on every path.
                if (line == null || line.contains(findString)) {
                    return line;
                }
                // Lines that do not match are collected, but that text is returned only when an
                // exception ends the loop.
                result += line;
            }
        } catch (Exception e) {
            // Any failure, including a missing busybox, is printed and swallowed; the partial text
            // gathered so far then becomes the result.
            e.printStackTrace();
        } finally {
            // Ends the command and closes its streams, and so the reader.
            if (exec != null) {
                exec.destroy();
            }
        }
        return result;
    }

    /**
     * Returns the first line printed by cat for the wlan0 address file, or null when the command
     * prints nothing or cannot be read.
     */
    private static String getWlan0Address() {
        InputStreamReader ir = null;
        LineNumberReader input = null;
        String mac = null;
        java.lang.Process exec = null;

        try {
            // Runs cat directly, not through a shell; a missing or unreadable file leaves cat's
            // stdout empty, so readLine gives null.
            exec = Runtime.getRuntime().exec(
                    "cat /sys/class/net/wlan0/address");

            ir = new InputStreamReader(exec.getInputStream());

            input = new LineNumberReader(ir);
            // Only the first line is read, and readLine strips its line terminator; it is not
            // trimmed further.
            mac = input.readLine();
        } catch (IOException e) {
            // An exec or read failure leaves mac null, which makes getMacAddress try
            // getFirstHardwareAddress next.
            e.printStackTrace();
        } finally {
            try {
                ir.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Ends cat and closes its other streams.
            if (exec != null) {
                exec.destroy();
            }
        }
        return mac;
    }

    /**
     * Keeps the id in a file on external storage, so that it outlives the app's own data: an id
     * already in the file wins over uuid, which is written there otherwise.
     */
    private String resolveOpenUdidFile(String openUdidFileName, String uuid) {
        // The file sits at the root of shared storage, outside the app's private directories;
        // where access is refused, opening it throws an IOException that is caught below.
        File file = new File(Environment.getExternalStorageDirectory(), openUdidFileName);
        try {
            if (file.exists()) {
                // Surrounding whitespace is trimmed, so a file holding "ABC\n" gives "ABC"; a file
                // with only whitespace counts as empty and is overwritten.
                String saved = readFile(file.getPath()).trim();
                if (!TextUtils.isEmpty(saved)) {
                    return saved;
                }
            }
            // FileWriter truncates the file, replacing any blank content with uuid alone, with no
            // line terminator.
            Writer writer = new FileWriter(file);
            writer.write(uuid);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after a successful write or after any IO failure, in which case uuid is returned
        // without having been stored.
        return uuid;
    }

    /**
     * Calls getConnectionInfo on the Wi-Fi service without checking ACCESS_WIFI_STATE first.
     */
    private static String getWifiMacFromManager(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }

    /**
     * Reads wlan0 first. When that yields null or "", it returns the eth0 address file upper-cased
     * and cut to 17 characters. Returns "" when both fail.
     */
    private static String getMacForApi23(Context context) {
        String mac = "";
        // android6.0 以下, 可以使用这种方法获取mac
        if (Build.VERSION.SDK_INT < 23) {
            mac = getWifiMacIfPermitted(context);
            if (!TextUtils.isEmpty(mac)) return mac;
        }
        // 下面通过读取 /sys/class/net/wlan0/address 获取
        String str = "";
        java.lang.Process pp = null;
        try {
            // Same command as getWlan0Address, run without a shell; a missing file gives an empty
            // stdout.
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // Stops at the first line, trimmed. An empty stream leaves mac as "".
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    mac = str.trim();// 去空格
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Ends cat and closes its streams, and so the reader.
            if (pp != null) {
                pp.destroy();
            }
        }
        // A wlan0 value is returned in whatever case the file holds, while the eth0 fallback is
        // upper-cased, so the two sources can differ in case, e.g. "aa:bb:cc:dd:ee:ff" versus
        // "AA:BB:CC:DD:EE:FF".
        if (!(mac == null) && !"".equals(mac)) {
            return mac;
        } else {
            try {
                // 17 characters is six colon-separated hex pairs, so "aa:bb:cc:dd:ee:ff\n" becomes
                // "AA:BB:CC:DD:EE:FF".
                return readFile("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception e) {
                // Reached when eth0 is unreadable or shorter than 17 characters, where substring
                // throws; mac is then still "" and is returned.
                e.printStackTrace();
            }
        }
        return mac;
    }

    /**
     * Returns "" when ACCESS_WIFI_STATE is not granted or the lookup throws.
     */
    private static String getWifiMacIfPermitted(Context context) {
        if (hasWifiStatePermission(context)) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            try {
                return wifiManager.getConnectionInfo().getMacAddress();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    private static boolean hasWifiStatePermission(Context context) {
        // In the app's own process, checkCallingOrSelfPermission checks the app's own grant;
        // ACCESS_WIFI_STATE is a normal permission, granted at install when declared in the
        // manifest.
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Returns ANDROID_ID, or a stored/generated openudid when ANDROID_ID is
     * empty or the known invalid value.
     *
     * @param context Context
     */
    public final String getOpenUdid(Context context) {
        String sAgentOpenUdId = null;
        try {
            // Any Throwable from the lookup leaves the id null, which sends the method to the
            // stored id below.
            sAgentOpenUdId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Throwable ignored) {
        }
        // An empty ANDROID_ID or the known invalid value switches to the id cached under
        // "openudid" in the "snssdk_openudid" preferences.
        if (TextUtils.isEmpty(sAgentOpenUdId) || "9774d56d682e549c".equals(sAgentOpenUdId)) {
            final SharedPreferences prefs = context.getSharedPreferences(
                    "snssdk_openudid",
                    Context.MODE_PRIVATE);
            // A previously saved id is reused as is, so after the first fallback every call
            // returns the same value without touching the file.
            sAgentOpenUdId = prefs.getString("openudid", null);
            if (TextUtils.isEmpty(sAgentOpenUdId)) {
                // A random 64-bit value written in hex, at most 16 digits.
                String val = new BigInteger(64, new SecureRandom()).toString(16);
                if (val.charAt(0) == '-')
                    val = val.substring(1);
                // Left-pads with 'F' to 13 characters, so the 11-digit "1a2b3c4d5e6" becomes
                // "FF1a2b3c4d5e6". Values of 13 or more digits stay as they are.
                final int padding = 13 - val.length();
                if (padding > 0) {
                    final StringBuilder sb = new StringBuilder();
                    for (int i = padding; i > 0; --i) {
                        sb.append('F');
                    }
                    sb.append(val);
                    val = sb.toString();
                }
                // The external file wins over the new value, so an id written by an earlier run
                // comes back even after the preferences were cleared.
                sAgentOpenUdId = resolveOpenUdidFile("openudid.dat", val);
                // Saved with apply, so the write finishes asynchronously after this method
                // returns.
                final SharedPreferences.Editor editor = prefs.edit();
                // The resolved id, from the file or freshly generated, is cached under "openudid"
                // for later calls.
                editor.putString("openudid", sAgentOpenUdId);
                editor.apply();
            }
        }
        // A usable ANDROID_ID is returned directly and never stored in preferences or the file.
        return sAgentOpenUdId;
    }
}
