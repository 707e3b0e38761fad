package com.lorvimex.tianyu.collect.device;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.lorvimex.tianyu.http.util.Utils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request that posts a form-urlencoded body built from a parameter map and
 * parses the response as a {@link JSONObject}.
 */
public class JsonBodyRequest extends JsonRequest<JSONObject> {


    /**
     * Content type of the body, which is built with {@link Utils#buildStrfromMap(Map)}.
     */
    private static final String CONTENT_TYPE = String.format("application/x-www-form-urlencoded;charset=%s", "utf-8");
    /**
     * Encoded by Utils.buildStrfromMap on every getBody call, so later changes to the map reach
     * the body.
     */
    private Map<String, Object> params;

    private JsonBodyRequest(int method, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Passes a null request string; the body comes only from getBody.
        super(method, url, null, listener, errorListener);
    }

    /**
     * Creates a new request with request body.
     *
     * @param method        the HTTP method to use
     * @param url           URL to fetch the JSON at
     * @param params        parameters to be encoded as body content
     *                      for the request.
     * @param listener      Listener to receive the JSON response
     * @param errorListener Error listener, or null to ignore errors
     */
    public JsonBodyRequest(int method, String url, Map<String, Object> params, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        this(method, url, listener, errorListener);
        this.params = params;
    }


    @Override
    public byte[] getBody() {

        try {
            String body = Utils.buildStrfromMap(params);
            // A null body string gives a null body rather than an empty array.
            return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            // UTF-8 is always available in Java, so this branch is not expected to run.
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", params, "utf-8");
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    @Override
    @Deprecated
    public String getPostBodyContentType() {
        // Kept so callers of the deprecated getter see the same form content type.
        return getBodyContentType();
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return super.getRetryPolicy();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset named in the response headers, defaulting to UTF-8. A body
            // that is not a JSON object becomes a ParseError.
            String jsonString =
                    new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }


}
