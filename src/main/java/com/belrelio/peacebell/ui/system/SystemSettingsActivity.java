/*
 * Settings screen whose rows all reach onClick through the generated binding, where the row's id
 * picks the action. The update row starts a version check on UpdatePromptHost, which subscribes a
 * success action and an error action to the service reply. showUpdateDialog hands the download url
 * to its confirm listener. downloadApk shows a progress dialog that the user cannot dismiss and
 * keeps the OkHttp call so its cancel button can stop it, and installApk passes a file path to
 * PermissionUtils. Sign-out asks for confirmation in its own dialog, while account removal and the
 * protocols open separate screens.
 */
package com.belrelio.peacebell.ui.system;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.belrelio.peacebell.AppLike;
import com.belrelio.peacebell.R;
import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.rx.SchedulerTransformer;
import com.belrelio.peacebell.ui.base.BaseActivity;
import com.belrelio.peacebell.utils.PermissionUtils;

import okhttp3.Call;

/**
 * System settings: update check, download and install of a new version, sign-out, account
 * removal and the protocol documents.
 */
public class SystemSettingsActivity extends BaseActivity {

    /** The update's type sent with the version check: the Android app. */
    static final int UPDATE_TYPE_ANDROID = 1;

    String apkPath;
    TextView version_name;
    /**
     * Kept in a field so the cancel button's lambda can reach the running download; each
     * downloadApk call replaces it.
     */
    private Call downloadCall;

    @Override
    protected String getPageTitle() {
        return "系统设置";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_settings);
        ButterKnife.bind(this);
        // version_name is assigned by ButterKnife.bind above, so this line must come after the
        // bind; for example, versionName 1.2.0 shows as V1.2.0.
        version_name.setText("V" + getVersionName());
    }

    String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string here makes the label show just V and makes the update check send an
            // empty version.
            return "";
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_update:
                new UpdatePromptHost(this).checkUpdate();
                break;
            case R.id.sign_out:
                showLogoutDialog();
                break;
            case R.id.cancel_account:
                startActivity(new Intent(this, LogoutActivity.class));
                break;
            case R.id.protocol_layout:
                startActivity(new Intent(this, ProtocolsActivity.class));
                break;
        }
    }

    /**
     * The confirm listener receives the url and the dialog, while the cancel listener receives
     * only the dialog; both are attached before show.
     */
    void showUpdateDialog(String url, String version, String descr) {
        View view = View.inflate(this, R.layout.dialog_update, null);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialogStyle).setView(view).create();
        ((TextView) view.findViewById(R.id.update_version)).setText("发现新版本：V" + version);
        ((TextView) view.findViewById(R.id.update_descr)).setText(descr);
        view.findViewById(R.id.update_confirm).setOnClickListener(new UpdateDialogConfirmListener(this, url, dialog));
        view.findViewById(R.id.update_cancel).setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.show();
    }

    void downloadApk(String url) {
        View view = View.inflate(this, R.layout.dialog_download, null);
        // setCancelable(false) stops Back and taps outside from closing the dialog, so only code
        // can close it while the download runs.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialogStyle).setView(view).setCancelable(false).create();
        TextView progressText = view.findViewById(R.id.download_progress);
        TextView statusText = view.findViewById(R.id.download_status);
        dialog.show();
        // The handler is given the progress text, the status text and the dialog to report on. The
        // returned call is stored before the cancel listener below is set.
        downloadCall = PermissionUtils.download(this, url, new ApkDownloadHandler(this, progressText, statusText, dialog));
        // Cancelling the call ends the download with onCancel.
        view.findViewById(R.id.download_cancel).setOnClickListener(v -> downloadCall.cancel());
    }

    void installApk(String path) {
        PermissionUtils.install(this, path, new InstallToastHandler(this));
    }

    private void showLogoutDialog() {
        View view = View.inflate(this, R.layout.dialog_logout, null);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialogStyle).setView(view).create();
        // The confirm listener receives the dialog along with the activity, and cancel does the
        // same, so either one can act on the dialog.
        view.findViewById(R.id.logout_confirm).setOnClickListener(new LogoutConfirmClickListener(this, dialog));
        view.findViewById(R.id.logout_cancel).setOnClickListener(new DialogCancelClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Asks the service whether a newer version than this one exists; code 10000 carries it.
     */
    static class UpdatePromptHost {
        final SystemSettingsActivity activity;

        UpdatePromptHost(SystemSettingsActivity activity) {
            this.activity = activity;
        }

        /**
         * Sends this app's version name with type 1. SchedulerTransformer is composed before
         * subscribe so the reply arrives on the threads it sets up, and errors go to
         * ErrorToastAction rather than escaping the stream.
         */
        void checkUpdate() {
            AppLike.getApiService().updatecheck(activity.getVersionName(), UPDATE_TYPE_ANDROID)
                    .compose(SchedulerTransformer.<ResponseWrapper>create())
                    .subscribe(new VersionCheckSuccessAction(this), new ErrorToastAction(this));
        }
    }
}
