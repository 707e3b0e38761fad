/*
 * On API 23 and later, onCreate asks for READ_PHONE_STATE when it is not held, and otherwise
 * starts device collection at once. The permission callback runs the same collection whatever the
 * user chose. Below API 23 neither step runs, so no collection starts from this class.
 */
package com.lorvimex.tianyu.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lorvimex.tianyu.monitor.DeviceInfoCollector;
import com.lorvimex.tianyu.util.LogUtil;

/**
 * Activity 基类，负责申请读取手机状态的权限并收集设备信息
 */
public class BaseActivity extends FragmentActivity {
    /**
     * Matched in onRequestPermissionsResult. Any request that reuses 10001 in a subclass would
     * also trigger collection there.
     */
    public static final int PERMISSION_REQUEST_CODE = 10001;
    @Override
    public int checkPermission(String permission, int pid, int uid) {
        return super.checkPermission(permission, pid, uid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //检查是否有需要的权限
                int check = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
                if (check != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
                }else{
                    LogUtil.logInfo(String.format("permission %s is granteds",Manifest.permission.READ_PHONE_STATE));
                    DeviceInfoCollector.getInstance().collect(this);
                }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == PERMISSION_REQUEST_CODE){
            // An empty grantResults array only skips the log line. The collect call below still
            // runs, so collection must cope with a denied permission.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                LogUtil.logInfo(String.format("permission %s is granted", permissions[0]));
            }
            DeviceInfoCollector.getInstance().collect(this);
        }
    }
}
