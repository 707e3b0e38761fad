package com.lorvimex.tianyu.data;

/**
 * Verification result. verified is false and both strings are null until set.
 */
public class VerifyInfo {
    private boolean verified;
    private String realName;
    private String idNumber;

    public VerifyInfo() {
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isVerified() {
        return this.verified;
    }

    public String getRealName() {
        return this.realName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdNumber() {
        return this.idNumber;
    }
}
