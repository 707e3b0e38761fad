/*
 * Loads one template ad through the openadsdk library and shows it as an interstitial over the
 * game activity once it renders. A shared instance holds the ad loader, the host activity and the
 * last loaded ad. initNativeExpress must run before loadExpressAd, because loading uses the loader
 * it creates. When the load succeeds, the first returned ad gets interaction callbacks and is
 * rendered. Render success then shows it, and every other event is only logged.
 */
package org.cocos2dx.javascript;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class NativeExpressActivity {

    private static NativeExpressActivity mInstance = null;

    AppActivity activity = null;



    private TTNativeExpressAd mTTAd;

    private TTAdNative mTTAdNative;
    private FrameLayout mBannerContainer;
    private long startTime = 0;
    private boolean mHasShowDownloadActive = false;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static NativeExpressActivity getInstance(){
        if(mInstance==null){
            mInstance = new NativeExpressActivity();
        }
        return mInstance;
    }

    public void initNativeExpress(AppActivity appActivity){
        // The loader is bound to this activity and reused for every later load.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(appActivity);
        activity = appActivity;
    }

    public void loadExpressAd(String adId){
        // Only one ad is requested, which matches the callback keeping just the first list
        // element.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1条
                .setExpressViewAcceptedSize(350,350) //期望模板广告view的size
                .setImageAcceptedSize(640, 320)
                .build();
                mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
               // Load failures are only logged: the code and message are dropped and no retry
               // follows.
               Log.e("头条广告","错误");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result returns here and leaves the previously held ad in the
                // field.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The ad is kept in the field because the render-success callback shows it from
                // there.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // Render callbacks log the milliseconds elapsed since this moment.
                startTime = System.currentTimeMillis();
                // The result of rendering comes back through the callbacks bound just above.
                mTTAd.render();
            }


        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e("头条广告","广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e("头条广告","广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView","render fail:"+(System.currentTimeMillis() - startTime));
                Log.e("头条广告","渲染失败");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高
                Log.e("ExpressView","render suc:"+(System.currentTimeMillis() - startTime));
                Log.e("头条广告","渲染成功");
               // Shown over the activity given to initNativeExpress; a failed render shows
               // nothing.
               mTTAd.showInteractionExpressAd(activity);
            }
        });


    }
}
