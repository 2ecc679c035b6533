/*
 * Starts the zxing CaptureActivity from AddMedicineActivity when a scan is requested. The scanner
 * is set to beep, vibrate, decode bar codes and use the accent color.
 */
package com.belrelio.peacebell.ui.medicine;

import android.content.Intent;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.utils.ScanHelper;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

class ScanLaunchListener implements ScanHelper.ScanRequestCallback {
    private final AddMedicineActivity activity;

    ScanLaunchListener(AddMedicineActivity activity) {
        this.activity = activity;
    }

    /**
     * 打开扫码界面
     */
    @Override
    public void startScan() {
        Intent intent = new Intent(activity, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        config.setDecodeBarCode(true);
        config.setReactColor(R.color.colorAccent);
        config.setFrameLineColor(R.color.colorAccent);
        config.setScanLineColor(R.color.colorAccent);
        // Scanning is kept to the frame rather than the full screen, and picking an image from the
        // album is hidden.
        config.setFullScreenScan(false);
        config.setShowAlbum(false);
        // The config reaches the scanner under the zxingConfig key.
        intent.putExtra("zxingConfig", config);
        // Request code 200 tags the scan result when it returns to AddMedicineActivity.
        activity.startActivityForResult(intent, 200);
    }
}
