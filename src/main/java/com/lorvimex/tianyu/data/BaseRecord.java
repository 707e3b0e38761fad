package com.lorvimex.tianyu.data;

/**
 * Status fields shared by the records. Until set, they are 0, null or false.
 */
public class BaseRecord {
    int code;
    String message;
    private String session;
    private String token;
    private boolean success;

    public BaseRecord() {
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setToken(String token) {
        this.token = token;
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

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToken() {
        return this.token;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getMessage() {
        return this.message;
    }

    public String getSession() {
        return this.session;
    }
}
