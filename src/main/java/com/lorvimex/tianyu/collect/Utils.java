package com.lorvimex.tianyu.collect;

/**
 * Non-instantiable holder; the private constructor blocks instances.
 */
public final class Utils{

    private Utils() {
    }

}
