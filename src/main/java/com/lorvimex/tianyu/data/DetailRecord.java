/*
 * BaseRecord reply carrying one detail string, which stays null until setDetail assigns it.
 */
package com.lorvimex.tianyu.data;

public class DetailRecord extends BaseRecord {
    String detail;

    public DetailRecord() {
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return this.detail;
    }
}
