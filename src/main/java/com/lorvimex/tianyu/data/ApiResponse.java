/*
 * Parses a JSON reply into a success flag, a message and, for successful replies, an UpdateInfo
 * taken from data. fromJsonString turns text into a JSONObject and passes it to fromJson; both
 * return null instead of throwing on missing or malformed input.
 */
package com.lorvimex.tianyu.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
    private boolean success;
    private String message;
    private UpdateInfo data;

    public ApiResponse() {
    }

    public static ApiResponse fromJson(JSONObject json) {
        ApiResponse response = null;
        if(json != null) {
            response = new ApiResponse();
            response.message = json.optString("msg", "");
            response.success = json.optBoolean("success", false);
            // Only a successful reply reads data; otherwise data stays null, and a missing data
            // object also gives null from UpdateInfo.fromJson.
            if(response.success) {
                JSONObject dataJson = json.optJSONObject("data");
                response.data = UpdateInfo.fromJson(dataJson);
            }
        }

        return response;
    }

    public static ApiResponse fromJsonString(String text) {
        ApiResponse response = null;
        // Null or empty text returns null without any parsing.
        if(!TextUtils.isEmpty(text)) {
            try {
                JSONObject json = new JSONObject(text);
                response = fromJson(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    public void setData(UpdateInfo data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public String getMessage() {
        return this.message;
    }

    public UpdateInfo getData() {
        return this.data;
    }
}
