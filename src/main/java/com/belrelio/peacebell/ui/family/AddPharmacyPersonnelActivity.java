/*
 * Runs a form that creates or edits one person. The JSON in the intent seeds the fields, and a
 * picked avatar is scaled, compressed and uploaded with an upload token fetched at start. save
 * hands the edited Family to FamilyPresenter, and the FamilyView callbacks report back, with
 * onMemberChanged closing the screen with RESULT_OK. Clicks reach onClick through the view
 * binding.
 */
package com.belrelio.peacebell.ui.family;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.belrelio.peacebell.AppLike;
import com.belrelio.peacebell.R;
import com.belrelio.peacebell.rx.SchedulerTransformer;
import com.belrelio.peacebell.ui.base.BaseActivity;
import com.belrelio.peacebell.ui.family.api.FamilyPresenter;
import com.belrelio.peacebell.ui.family.api.FamilyView;
import com.belrelio.peacebell.ui.family.info.Family;
import com.belrelio.peacebell.ui.home.info.QINIUToken;
import com.belrelio.peacebell.utils.StringUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Adds a person to a box or edits one. "data" is either the box (Medicinebox JSON: only its sn is
 * read, so the person is new) or the person (Family JSON with its id). The avatar is uploaded to
 * Qiniu and saved by the key Qiniu answers with.
 */
public class AddPharmacyPersonnelActivity extends BaseActivity implements FamilyView {

    /**
     * Request code that routes the picker's reply to the avatar branch of onActivityResult.
     */
    private static final int PICK_AVATAR = 30;

    ImageView iv_avatar;
    /**
     * Null unless an upload sets it; save replaces the head image only when it is not null, so an
     * untouched avatar keeps its old value.
     */
    String avatarKey;
    TextView txt_date;
    EditText et_name;
    EditText et_phone;
    View btn_delete;
    TimePickerView timePicker;
    /**
     * Null at start; onActivityResult refuses to upload while it is null and starts another fetch
     * instead.
     */
    QINIUToken qiniuToken;
    FamilyPresenter presenter;
    private Family person;

    @Override
    protected String getPageTitle() {
        // A null id means a new person and gives the adding title; any id gives the editing title.
        return person.getId() == null ? "添加成员" : "编辑成员";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which asks for the title.
        person = new Gson().fromJson(getIntent().getStringExtra("data"), Family.class);
        // Gson returns null for a missing extra, so a blank Family is used and every field starts
        // empty.
        if (person == null) {
            person = new Family();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pharmacy_personnel);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout; the field writes below depend on it.
        ButterKnife.bind(this);
        presenter = new FamilyPresenter(this);
        et_name.setText(person.getNickname());
        et_phone.setText(person.getPhone());
        txt_date.setText(person.getBirthday());
        if (!StringUtils.isEmpty(person.getHeadImgUrl())) {
            ImageLoader.getInstance().displayImage(person.getHeadImgUrl(), iv_avatar);
        }
        // Delete is offered only when the person already has an id.
        btn_delete.setVisibility(person.getId() == null ? View.GONE : View.VISIBLE);
        // Fetched up front so a token is usually in place by the time the user picks an image.
        new TokenFetchTask(this).run();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_avatar:
            case R.id.iv_avatar:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_AVATAR);
                break;
            case R.id.rl_date:
            case R.id.txt_date:
                showDatePicker();
                break;
            case R.id.btn_save:
                save();
                break;
            case R.id.btn_delete:
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.family_delete_message, person.getNickname()))
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", (dialog, which) -> presenter.deleteMember(person.getId()))
                        .show();
                break;
        }
    }

    private void save() {
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        // Checks stop at the first failure, so only one toast shows and the person is left
        // unchanged.
        if (StringUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtils.isMobileNumber(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // Writes into the same Family, keeping its id, so an edit goes out with the existing
        // person's id.
        person.setNickname(name);
        person.setPhone(phone);
        String date = txt_date.getText().toString();
        // An empty date is sent as null rather than as an empty string.
        person.setBirthday(StringUtils.isEmpty(date) ? null : date);
        if (avatarKey != null) {
            person.setHeadImgUrl(avatarKey);
        }
        presenter.saveMember(person);
    }

    private void showDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        try {
            // Parses the shown date so the picker opens on it: for example, 1990-05-20 opens on
            // that day.
            selectedDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(txt_date.getText().toString()));
        } catch (ParseException e) {
            // No date yet: the picker starts at today.
        }
        Calendar startDate = Calendar.getInstance();
        // The range runs from 1 January 1900 to now; Calendar months are 0-based, so 0 is January.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        timePicker = new TimePickerBuilder(this, new DatePickedListener(this))
                .setTextColorCenter(getResources().getColor(R.color.font_color_content)).setTextColorOut(getResources().getColor(R.color.time_color)).setDate(selectedDate).setItemVisibleCount(4).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_time, new PersonnelPickerViewCustomizer(this)).setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setLineSpacingMultiplier(2.0F)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.transparent))
                .build();
        timePicker.show();
    }

    String dateToString(Date date) {
        // Uses the same yyyy-MM-dd pattern that showDatePicker parses, so text in this format
        // reopens the picker on that day.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a reply without a content Uri.
        if (requestCode != PICK_AVATAR || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = readBitmap(data.getData());
        if (bitmap == null) {
            Toast.makeText(this, "无法读取图片", Toast.LENGTH_SHORT).show();
        } else if (qiniuToken == null) {
            Toast.makeText(this, "上传凭证获取失败，请稍后重试", Toast.LENGTH_SHORT).show();
            // The picked image is not kept; the user has to pick again after the new fetch.
            new TokenFetchTask(this).run();
        } else {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Compresses the already scaled bitmap as JPEG at quality 90, so the upload is at most
            // 400 pixels on a side.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // No key: Qiniu names the file and answers with its key.
            new UploadManager(uploadConfiguration()).put(out.toByteArray(), null, qiniuToken.getToken(), new AvatarUploadCallback(this, bitmap), null);
        }
    }

    /** Uploads go to the host of the setting: system property peacebell.upHost, else qiniu_up_host. */
    private Configuration uploadConfiguration() {
        String host = System.getProperty("peacebell.upHost", getString(R.string.qiniu_up_host));
        // A fixed zone with this single host sends every upload to it.
        return new Configuration.Builder().zone(new FixedZone(new String[]{host})).build();
    }

    /** The picked image, scaled down to at most 400 pixels a side. */
    private Bitmap readBitmap(Uri uri) {
        Bitmap bitmap;
        // try-with-resources closes the stream; an unreadable Uri or a denied permission ends in
        // null, as does a stream that does not decode.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        // Example: a 1200x800 image gives 400/1200 = 0.333 and becomes 400x267; a 300x200 image
        // gives 1.33 and is returned as is.
        float scale = 400f / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        // The aspect ratio is kept, and filtering is on so the downscale is smoothed.
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * This form shows no lists, so the two list callbacks do nothing.
     */
    @Override
    public void showBoxes(String json) {
    }

    @Override
    public void showMembers(String json) {
    }

    @Override
    public void onMemberChanged() {
        Toast.makeText(this, "操作成功", Toast.LENGTH_SHORT).show();
        // RESULT_OK lets the opening screen tell a saved change from a cancel.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLoadFinished() {
    }

    /** Fetches the Qiniu upload token into qiniuToken. */
    static class TokenFetchTask implements Runnable {
        /**
         * The task passes itself to both result actions, so they reach the screen through this
         * field.
         */
        final AddPharmacyPersonnelActivity activity;

        TokenFetchTask(AddPharmacyPersonnelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Uses the bare thread switch rather than the presenter's unwrapping, so both outcomes
            // are left to the two actions. Results arrive on the main thread, the same thread that
            // reads qiniuToken.
            AppLike.getApiService().updateQiniuToken()
                    .compose(SchedulerTransformer.create())
                    .subscribe(new TokenResponseAction(this), new TokenErrorAction(this));
        }
    }
}
