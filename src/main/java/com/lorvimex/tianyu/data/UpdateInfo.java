/*
 * Update details parsed from JSON, all kept as strings: download URL, code version, a force-update
 * value and package name. fromJson returns null for a null object and otherwise fills all four
 * fields.
 */
package com.lorvimex.tianyu.data;

import org.json.JSONObject;

public class UpdateInfo {
    private String downloadUrl;
    private String forceUpdate;
    private String codeVersion;
    private String packageName;

    public UpdateInfo() {
    }

    public static UpdateInfo fromJson(JSONObject json) {
        UpdateInfo info = null;
        if(json != null) {
            info = new UpdateInfo();
            // A missing download_url becomes "", a missing code_version or compel becomes "0", and
            // a missing package_name becomes "".
            info.downloadUrl = json.optString("download_url");
            info.codeVersion = json.optString("code_version", "0");
            // forceUpdate is read from the compel key and kept as text, so "1" and "true" are
            // distinct values here.
            info.forceUpdate = json.optString("compel", "0");
            info.packageName = json.optString("package_name", "");
        }

        return info;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getForceUpdate() {
        return this.forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getCodeVersion() {
        return this.codeVersion;
    }

    public void setCodeVersion(String codeVersion) {
        this.codeVersion = codeVersion;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
