/*
 * Holds one fixed integer layout id; the private constructor blocks instances.
 */
package com.lorvimex.tianyu.collect;

public final class Res {

    public static final int LAYOUT_MAIN = 2131165185;

    private Res() {
    }
}
