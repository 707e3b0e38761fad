/*
 * A Volley request that sends a parameter map as a UTF-8 form-encoded body and parses the reply as
 * a JSON object. The public constructor delegates first and stores the map afterwards, and getBody
 * builds the string only when Volley asks for the body. Parsing uses the charset from the response
 * headers, with UTF-8 as the fallback, and turns bad encoding or bad JSON into a ParseError for
 * the error listener.
 */
package com.lorvimex.tianyu.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.lorvimex.tianyu.http.util.Utils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class String2JsonObjectRequest extends JsonRequest<JSONObject> {
	private Map<String, Object> requestMap;

	public String2JsonObjectRequest(int method, String url, Map<String, Object> map, Listener<JSONObject> listener, ErrorListener errorListener) {
		this(method,url, listener, errorListener);
		this.requestMap = map;
	}

	private String2JsonObjectRequest(int method, String url, Listener<JSONObject> listener, ErrorListener errorListener) {
		// The JsonRequest body is null because getBody is overridden to build the body from
		// requestMap.
		super(method,url, null, listener, errorListener);
	}
	private static final String PROTOCOL_CONTENT_TYPE =
			String.format("application/x-www-form-urlencoded;charset=%s", "utf-8");

	@Override
	public byte[] getBody() {
		try {
			String strParams=Utils.buildStrfromMap(requestMap);
			if(strParams!=null){
				return strParams.getBytes("utf-8");
			}
		} catch (UnsupportedEncodingException uee) {
			VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
					requestMap, "utf-8");
			return null;
		}
		// Reached when Utils.buildStrfromMap returns null, so the request is sent without a body.
		return null;
	}
	@Override
	protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// The charset comes from the Content-Type header, and utf-8 is used when the header
			// names none.
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers, "utf-8"));

			return com.android.volley.Response.success(new JSONObject(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return com.android.volley.Response.error(new ParseError(e));
		} catch (JSONException je) {
			return com.android.volley.Response.error(new ParseError(je));
		}
	}
	@Override
	@Deprecated
	public String getPostBodyContentType() {
		   // Matches getBodyContentType, so older Volley code paths send the same form content
		   // type.
		   return getBodyContentType();
	}
	@Override
	public String getBodyContentType() {
		return PROTOCOL_CONTENT_TYPE;
	}

	@Override
	public RetryPolicy getRetryPolicy() {
		return super.getRetryPolicy();
	}


}
