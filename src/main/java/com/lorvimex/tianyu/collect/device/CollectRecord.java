/*
 * Holds one stored record: its row id, name, payload string, sign, priority, and a counter that
 * callers raise with incrementCount.
 */
package com.lorvimex.tianyu.collect.device;

/**
 * compareTo orders records by id.
 */
public class CollectRecord implements Comparable<CollectRecord>{
    int id;
    String what;
    String value;
    String sign;
    int priority;
    int count = 0;

    public CollectRecord(int id, String what, String value, String sign, int priority) {
        this.id = id;
        this.what = what;
        this.value = value;
        this.sign = sign;
        this.priority = priority;
    }

    /**
     * Used for records not yet saved; id stays 0 until a row is read back with its assigned _id.
     */
    public CollectRecord(String what, String value, String sign, int priority) {
        this.what = what;
        this.value = value;
        this.sign = sign;
        this.priority = priority;
    }

    /**
     * Returns 1 when o is non-null and has the same id, and 0 otherwise, including when o is null.
     */
    public int isSameId(CollectRecord o) {
        return  (o != null && o.id == this.id) ?1:0;
    }

    public String getWhat() {
        return what;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getSign() {
        return sign;
    }

    public int getCount() {
        return count;
    }

    public void incrementCount() {
        this.count++;
    }

    @Override
    public int compareTo(CollectRecord o) {
        return Integer.compare(id, o.id);
    }
}
