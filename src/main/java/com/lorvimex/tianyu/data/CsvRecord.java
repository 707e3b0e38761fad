/*
 * BaseRecord reply whose payload is a single CsvText, null until setCsv is called.
 */
package com.lorvimex.tianyu.data;

public class CsvRecord extends BaseRecord {
    private CsvText csv;

    public CsvRecord() {
    }

    public void setCsv(CsvText csv) {
        this.csv = csv;
    }

    public CsvText getCsv() {
        return this.csv;
    }
}
