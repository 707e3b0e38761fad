/*
 * One-method hook that hands a Bundle of results back to the caller.
 */
package com.lorvimex.tianyu.collect;

import android.os.Bundle;

public interface BundleCallback {

    void onResult(Bundle data);
}
