// Stand-in for the ad network's SDK (no registry serves it): only what the app calls, answering
// from what it is given. Not the network's code.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;

/**
 * Loads ads. A slot with an id delivers one express ad for it; a slot without one is an error.
 * Answers come on the main thread, after the call returns.
 */
public class TTAdNative {
    public static final int ERROR_NO_CODE_ID = 40004;

    final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Ignores adCount, always delivers exactly one ad, and fails only on an empty code id, with no
     * network request. The real SDK fetches ads from its servers.
     */
    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.getCodeId())) {
                    listener.onError(ERROR_NO_CODE_ID, "code id is empty");
                } else {
                    listener.onNativeExpressAdLoad(
                            Collections.singletonList(new TTNativeExpressAd(context, slot)));
                }
            }
        });
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(java.util.List<TTNativeExpressAd> ads);
    }
}
