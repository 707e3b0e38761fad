/*
 * Holds everything a Call needs to send one request. The constructor stores the maps as passed,
 * without copying, so later changes to them show through.
 */
package com.lorvimex.tianyu.http;

import java.util.Map;

/**
 * What a Call sends: url, method ("GET" or any other for POST), headers and form params.
 */
public class Request {
    final String url;
    final String method;
    final Map<String, String> headers;
    final Map<String, Object> params;
    final Object tag;

    public Request(String url, String method, Map<String, String> headers, Map<String, Object> params, Object tag) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.params = params;
        this.tag = tag;
    }
}
