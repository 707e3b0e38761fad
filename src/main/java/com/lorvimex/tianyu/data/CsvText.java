/*
 * Holds comma-separated text and splits it on request.
 */
package com.lorvimex.tianyu.data;

import android.text.TextUtils;

public class CsvText {
    String text;

    public CsvText() {
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String[] getItems() {
        String[] items = null;
        // Null or empty text gives null, not an empty array; "a,b," splits to ["a","b"], dropping
        // the trailing empty item.
        if(!TextUtils.isEmpty(this.text)) {
            items = this.text.split(",");
        }

        return items;
    }
}
