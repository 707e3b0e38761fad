/*
 * BaseRecord reply wrapping one AccountInfo2 child, null until setChild stores it.
 */
package com.lorvimex.tianyu.data;

public class ChildHolder extends BaseRecord {
    AccountInfo2 child;

    public ChildHolder() {
    }

    public void setChild(AccountInfo2 child) {
        this.child = child;
    }

    public AccountInfo2 getChild() {
        return this.child;
    }
}
