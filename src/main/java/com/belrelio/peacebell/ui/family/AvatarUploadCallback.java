/*
 * Handles the result of a Qiniu avatar upload for the add-personnel screen. On success it parses
 * the response body with Gson into ValuePairs, shows the bitmap given at construction in iv_avatar
 * and stores the returned key in activity.avatarKey. On failure it only logs. In both cases it
 * then logs key, info and res.
 */
package com.belrelio.peacebell.ui.family;

import android.graphics.Bitmap;
import android.util.Log;

import com.belrelio.peacebell.ui.home.info.ValuePairs;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class AvatarUploadCallback implements UpCompletionHandler {
    private final AddPharmacyPersonnelActivity activity;
    private final Bitmap bitmap;

    AvatarUploadCallback(AddPharmacyPersonnelActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject res) {
        if (info.isOK()) {
            Log.i("qiniu", "Upload Success");
            ValuePairs pairs = new Gson().fromJson(info.response.toString(), ValuePairs.class);
            // The bitmap is shown only after a successful upload, so a failed upload leaves the
            // previous avatar and avatarKey unchanged.
            activity.iv_avatar.setImageBitmap(bitmap);
            activity.avatarKey = pairs.getKey();
        } else {
            Log.i("qiniu", "Upload Fail");
        }
        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
    }
}
