/*
 * Reply record that pairs a VerifyInfo with a ContactInfo on top of the common BaseRecord fields;
 * both start null and are only assigned through their setters.
 */
package com.lorvimex.tianyu.data;

public class AccountDetail extends BaseRecord {
    private VerifyInfo verifyInfo = null;
    private ContactInfo contactInfo;

    public AccountDetail() {
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setVerifyInfo(VerifyInfo verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    public VerifyInfo getVerifyInfo() {
        return this.verifyInfo;
    }

    public ContactInfo getContactInfo() {
        return this.contactInfo;
    }
}
