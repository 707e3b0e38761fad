/*
 * Contact details filled from a JSON object: a telephone number, a qq value and a contract URL.
 */
package com.lorvimex.tianyu.data;

import org.json.JSONObject;

public class ContactInfo {
    String telephone;
    String qq;
    String contractUrl;

    public ContactInfo() {
    }

    public String getContractUrl() {
        return this.contractUrl;
    }

    public void parseFromJson(JSONObject jobject) {
        // A null object leaves all three fields null; otherwise any missing key becomes "".
        if(jobject != null) {
            this.qq = jobject.optString("qq", "");
            this.telephone = jobject.optString("telephone", "");
            this.contractUrl = jobject.optString("contract_url", "");
        }

    }

    public String getQq() {
        return this.qq;
    }

    public String getTelephone() {
        return this.telephone;
    }
}
