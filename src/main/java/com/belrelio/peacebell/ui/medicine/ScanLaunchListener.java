package com.belrelio.peacebell.ui.medicine;

import android.content.Intent;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.utils.ScanHelper;
import com.yzq.zxinglibrary.android.CaptureActivity;

import d.q.a.a.a_2;

/**
 * Opens the ZXing capture screen for a scan request; the scanned result returns to the activity's
 * onActivityResult.
 */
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
        a_2 config = new a_2();
        config.c(true);
        config.d(true);
        config.a(true);
        config.b(R.color.colorAccent);
        config.a(R.color.colorAccent);
        config.c(R.color.colorAccent);
        config.b(false);
        config.e(false);
        // The config travels under the extra key "zxingConfig"; the key must stay exactly this
        // string.
        intent.putExtra("zxingConfig", config);
        // Request code 200 tags the scan result when it comes back.
        activity.startActivityForResult(intent, 200);
    }
}
