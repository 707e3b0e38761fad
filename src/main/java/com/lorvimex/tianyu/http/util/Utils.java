package com.lorvimex.tianyu.http.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Non-instantiable holder; the private constructor blocks instances.
 */
public final class Utils{

    private Utils() {
    }

    /**
     * Form-encodes the map in UTF-8 as key=value pairs joined by '&'. Each value is sent as
     * String.valueOf, so a null value goes out as "null", as signParams signed it. A null map
     * gives null.
     */
    public static String buildStrfromMap(Map<String, Object> params) throws UnsupportedEncodingException {
        if (params == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "utf-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "utf-8"));
        }
        return sb.toString();
    }

}
