package com.lorvimex.tianyu.data;

/**
 * Common reply fields shared by the record classes here: an int code, a success flag, a message,
 * and a sign with its sign type. Fields start at 0, false or null; code and signType are
 * package-private, so same-package subclasses can read them without getters.
 */
public class BaseRecord {
    int code;
    String signType;
    private String sign;
    private String message;
    private boolean success;

    public BaseRecord() {
    }

    public void setCode(int code) {
        this.code = code;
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

    public int getCode() {
        return this.code;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getMessage() {
        return this.message;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSignType() {
        return this.signType;
    }

    public String getSign() {
        return this.sign;
    }
}
