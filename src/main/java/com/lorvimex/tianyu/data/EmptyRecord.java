/*
 * BaseRecord with no extra fields, for replies that carry only the shared ones.
 */
package com.lorvimex.tianyu.data;

public class EmptyRecord extends BaseRecord {
    public EmptyRecord() {
    }
}
