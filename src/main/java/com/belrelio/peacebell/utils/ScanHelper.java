/*
 * Holds one shared instance that asks for the given permissions through AndPermission and calls
 * the callback's startScan only once all of them are granted. A refusal shows a short toast, and
 * the callback is never told.
 */
package com.belrelio.peacebell.utils;

import android.app.Activity;
import android.widget.Toast;

import com.yanzhenjie.permission.AndPermission;

/**
 * Asks for the scanner's permissions and starts the scan once they are granted.
 */
public class ScanHelper {

    public interface ScanRequestCallback {
        void startScan();
    }

    private static final ScanHelper INSTANCE = new ScanHelper();

    public static ScanHelper getInstance() {
        return INSTANCE;
    }

    public void requestPermissions(Activity activity, String[] permissions, ScanRequestCallback callback) {
        AndPermission.with(activity)
                .permission(permissions)
                .onGranted(granted -> callback.startScan())
                .onDenied(denied -> Toast.makeText(activity, "没有权限无法扫描", Toast.LENGTH_SHORT).show())
                .start();
    }
}
