/*
 * Progress listener for an APK download, driving a progress dialog's two labels. Start, loading
 * and completion update the percentage and status text. Completion, failure and cancel each
 * dismiss the dialog. On completion the file path is kept on the activity and installation is
 * requested through PermissionUtils, with an InstallPermissionCallback built from this handler.
 */
package com.belrelio.peacebell.ui.system;

import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belrelio.peacebell.utils.PermissionUtils;

class ApkDownloadHandler implements PermissionUtils.DownloadListener {
    final SystemSettingsActivity activity;
    final TextView progressText;
    final TextView statusText;
    final AlertDialog dialog;

    ApkDownloadHandler(SystemSettingsActivity activity, TextView progressText, TextView statusText, AlertDialog dialog) {
        this.activity = activity;
        this.progressText = progressText;
        this.statusText = statusText;
        this.dialog = dialog;
    }

    @Override
    public void onComplete(String path) {
        Log.i("BaseActivity", "InstallUtils---onComplete:" + path);
        // The path is stored before the install request, so it is in place on the activity when
        // installation starts.
        activity.apkPath = path;
        progressText.setText("100%");
        statusText.setText("下载成功");
        dialog.dismiss();
        PermissionUtils.installApk(activity, new InstallPermissionCallback(this));
    }

    @Override
    public void onStart() {
        Log.i("BaseActivity", "InstallUtils---onStart");
        progressText.setText("0%");
        statusText.setText("正在下载...");
    }

    @Override
    public void onLoading(long total, long current) {
        Log.i("BaseActivity", "InstallUtils----onLoading:-----total:" + total + ",current:" + current);
        // The product is computed as a long before dividing, so large byte counts don't overflow
        // int. For example, current 500,000 of total 2,000,000 gives 50,000,000 / 2,000,000 = 25,
        // shown as "25%".
        int progress = (int) (current * 100L / total);
        progressText.setText(progress + "%");
    }

    @Override
    public void onFail(Exception exc) {
        Log.i("BaseActivity", "InstallUtils---onFail:" + exc.getMessage());
        // The full exception text goes both to the dialog's status label and to a toast; the
        // dialog is then closed.
        statusText.setText("下载失败:" + exc.toString());
        Toast.makeText(activity, "下载失败:" + exc.toString(), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        Log.i("BaseActivity", "InstallUtils---cancle");
        statusText.setText("下载取消");
        dialog.dismiss();
    }
}
