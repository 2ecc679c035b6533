/*
 * Carries the app-update flow. download fetches the package file into the cache on an OkHttp
 * background thread and reports progress, completion, failure or cancellation through the
 * main-thread handler. installApk checks the install right, requestInstallPermission sends the
 * user to the system settings page and checks again on return, and install starts the system
 * installer on the saved file. The steps share no state beyond the static client and handler, so
 * the caller chains them: the path from onComplete goes to install once the right is granted.
 */
package com.belrelio.peacebell.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's update steps: download the package file, get the right to install packages, and
 * hand the file to the package installer. Every listener is called on the main thread.
 */
public class PermissionUtils {

    private static final String APK_TYPE = "application/vnd.android.package-archive";
    /**
     * One shared client serves every download.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Callbacks from the network thread are posted here to reach the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface DownloadListener {
        void onStart();

        void onComplete(String path);

        /** Only reported when the size is known, so total is never 0. */
        void onLoading(long total, long current);

        void onFail(Exception exc);

        void onCancel();
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public interface InstallListener {
        void onSuccess();

        void onFail(Exception exc);
    }

    /**
     * Downloads url into the app's cache (apk/, named after the url's last segment). The returned
     * call cancels it, which reports onCancel.
     */
    public static Call download(Context context, String url, DownloadListener listener) {
        // A last segment that does not end in .apk, or is missing, is saved as update.apk; an
        // earlier file with the same name is overwritten.
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(new File(context.getCacheDir(), "apk"), name == null || !name.endsWith(".apk") ? "update.apk" : name);
        // onStart runs at once on the calling thread, before the request is queued.
        listener.onStart();
        Call call = client.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(call, e, listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Creates the apk folder under the cache on first use.
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length.
                    long total = response.body().contentLength();
                    long current = 0;
                    int shownPercent = -1;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            current += n;
                            // Progress is sent only when the whole percent changes, so there are
                            // at most about 101 posts: with total 200000, the first 8192-byte read
                            // gives 4%. With an unknown total the percent stays -1, equal to its
                            // start value, so onLoading is never called and never sees a total of
                            // 0 or less.
                            int percent = total > 0 ? (int) (current * 100 / total) : -1;
                            if (percent != shownPercent) {
                                shownPercent = percent;
                                // A final copy of the running count, for the lambda to capture.
                                long loaded = current;
                                mainHandler.post(() -> listener.onLoading(total, loaded));
                            }
                        }
                    }
                    mainHandler.post(() -> listener.onComplete(file.getAbsolutePath()));
                } catch (IOException e) {
                    // A failed or cancelled download leaves no partial file behind.
                    file.delete();
                    failed(call, e, listener);
                } finally {
                    // Closing the response releases its connection whatever the outcome.
                    response.close();
                }
            }
        });
        return call;
    }

    private static void failed(Call call, IOException e, DownloadListener listener) {
        // A cancel through the returned Call arrives as an IOException; checking isCanceled turns
        // it into onCancel instead of onFail.
        if (call.isCanceled()) {
            mainHandler.post(listener::onCancel);
        } else {
            mainHandler.post(() -> listener.onFail(e));
        }
    }

    /**
     * Checks the right to install packages (asked of the user from Android 8 on) before an
     * install.
     */
    public static void installApk(Activity activity, PermissionCallback callback) {
        // Below Android 8 the right is always reported as granted.
        if (canInstall(activity)) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    /**
     * Opens the system page that grants this app the right to install packages, and reports the
     * right when the user comes back.
     */
    public static void requestInstallPermission(Activity activity, PermissionCallback callback) {
        // Below Android 8 there is no such page, so the callback is told the right is granted at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callback.onGranted();
            return;
        }
        InstallPermissionResult result = new InstallPermissionResult(activity, callback);
        // The activity must be a ComponentActivity, or the cast throws. Registering on the
        // registry directly, rather than through registerForActivityResult, allows this call after
        // the activity has started.
        result.launcher = ((ComponentActivity) activity).getActivityResultRegistry()
                .register("install_permission", new ActivityResultContracts.StartActivityForResult(), result);
        // The package uri makes the settings page open on this app's own entry.
        result.launcher.launch(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName())));
    }

    private static boolean canInstall(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }

    private static class InstallPermissionResult implements ActivityResultCallback<ActivityResult> {
        final Activity activity;
        final PermissionCallback callback;
        ActivityResultLauncher<Intent> launcher;

        InstallPermissionResult(Activity activity, PermissionCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onActivityResult(ActivityResult result) {
            // The launcher is unregistered after its one use. The right is then read again and
            // reported through the same callback; the result code is not used.
            launcher.unregister();
            installApk(activity, callback);
        }
    }

    /**
     * Hands the downloaded file to the package installer, through the app's file provider
     * (authority: package name + ".fileprovider", paths in xml/file_paths).
     */
    public static void install(Context context, String path, InstallListener listener) {
        try {
            // getUriForFile throws IllegalArgumentException when the path lies outside the
            // provider's configured paths. That and ActivityNotFoundException, both runtime
            // exceptions, go to onFail.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, APK_TYPE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            // onSuccess means the installer screen was started, not that the package was
            // installed.
            listener.onSuccess();
        } catch (RuntimeException e) {
            listener.onFail(e);
        }
    }
}
