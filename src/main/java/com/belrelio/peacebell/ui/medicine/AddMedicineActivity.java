/*
 * Lets the user bind a medicine box either by a 12-character box number plus a name or by a
 * 4-character invitation code, with the box number typed in or filled from a scan result.
 * serialMode records which form is shown, and it decides both the checks in onClick and what
 * onBoxAdded does on success. Submitting goes through BoxPresenter.addBox, whose reply arrives in
 * onBoxAdded. launchSource decides whether success and back lead to MainActivity or end this
 * screen with RESULT_OK, and lastClickTime throttles submits across both modes.
 */
package com.belrelio.peacebell.ui.medicine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.base.ActivityTracker;
import com.belrelio.peacebell.ui.base.BaseActivity2;
import com.belrelio.peacebell.ui.home.MainActivity;
import com.belrelio.peacebell.ui.login.LoginActivity;
import com.belrelio.peacebell.ui.medicine.presenter.BoxPresenter;
import com.belrelio.peacebell.ui.medicine.presenter.BoxView;
import com.belrelio.peacebell.ui.medicine.info.AddPositionRsp;
import com.belrelio.peacebell.ui.medicine.info.UpdateBoxNameRsp;
import com.belrelio.peacebell.utils.PreferenceUtils;
import com.belrelio.peacebell.utils.ScanHelper;
import com.belrelio.peacebell.utils.StringUtils;

/**
 * 添加药品
 *
 */

public class AddMedicineActivity extends BaseActivity2 implements BoxView {

    /**
     * 1 shows the box number and name inputs, and 2 shows only the invitation code input; onClick
     * and onBoxAdded both branch on it.
     */
    private int serialMode;
    /**
     * Read once in onCreate with 0f as the default; the dialogs switch to the larger image and
     * text only when it equals exactly 1.375.
     */
    private float fontScale;
    /**
     * Comes from the "activity" intent extra, default 0; a value of 1 makes back and success open
     * MainActivity.
     */
    int launchSource;


    /**
     * The last hint dialog shown, kept so that onPause can dismiss it.
     */
    private AlertDialog hintDialog;
    /**
     * Handed to ScanHelper together with scanCallback when the scan button is clicked.
     */
    private String[] permissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",};
    /**
     * Time in ms of the last submit that reached the presenter. Both modes share it, so switching
     * tabs does not reset the 2500 ms window.
     */
    private long lastClickTime = 0;
    /**
     * These views are assigned by AddMedicineActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate; they are null before that and after unbind.
     */
    TextView medicine_code;
    TextView medicine_name;
    EditText invitation_code;
    TextView serial_txt;
    TextView serial_txt_1;
    LinearLayout serial_number;
    LinearLayout serial_number_1;
    /**
     * Created in onCreate with this activity as its BoxView, so its replies come back through
     * onBoxAdded.
     */
    private BoxPresenter presenter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ///扫描结果回调
        if (resultCode == RESULT_OK && requestCode == 200) { //RESULT_OK = -1
            String scanResult = data.getStringExtra("codedContent");
            // Everything after the first '=' becomes the box number, so "x?id=A12345678901" gives
            // "A12345678901"; text without '=' is used whole.
            int beginIndex = scanResult.indexOf("=");
            String code = "";
            if (beginIndex != -1) {
                code = scanResult.substring(beginIndex + 1);
            } else {
                code = scanResult;
            }
            // This only fills the field; the box number is checked later, on submit.
            medicine_code.setText(code);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must follow setContentView because the binding looks the views up in the inflated
        // layout, and it must come before the view calls below.
        setContentView(R.layout.activity_add_medicine);
        ButterKnife.bind(this);
        presenter = new BoxPresenter(this);
        fontScale = (float) PreferenceUtils.get(this, "字体大小调整", 0f);
        launchSource = getIntent().getIntExtra("activity", 0);
        // Starts in box-number mode; the styling below matches the serial_number branch of
        // onClick, so the two must change together.
        serialMode = 1;
        serial_number.setBackgroundResource(R.mipmap.ic_bg_add_medicine);
        serial_number_1.setBackgroundResource(R.mipmap.ic_bg_add_medicine_1);
        serial_txt.setTextSize(14);
        serial_txt.setTextColor(getResources().getColor(R.color.white));
        serial_txt_1.setTextSize(12);
        serial_txt_1.setTextColor(getResources().getColor(R.color.input_line_color));
        findViewById(R.id.drug_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.code_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.name_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.invitation_layout).setVisibility(View.GONE);
    }

    /**
     * Dispatches on view id for the five views the binding gives click listeners to; any other id
     * does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                // With launchSource 1, MainActivity is opened before this screen finishes;
                // otherwise the screen just finishes with no result set.
                if (launchSource == 1) {
                    startActivity(new Intent(this, MainActivity.class));
                    setResult(RESULT_OK);

                }
                finish();
                break;
            case R.id.scan_add_medicine:
                ScanHelper.getInstance().requestPermissions(this, permissions, scanCallback);
                break;
            case R.id.serial_number:
                serialMode = 1;
                serial_number.setBackgroundResource(R.mipmap.ic_bg_add_medicine);
                serial_number_1.setBackgroundResource(R.mipmap.ic_bg_add_medicine_1);
                serial_txt.setTextSize(14);
                serial_txt.setTextColor(getResources().getColor(R.color.white));
                serial_txt_1.setTextSize(12);
                serial_txt_1.setTextColor(getResources().getColor(R.color.input_line_color));
                findViewById(R.id.drug_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.code_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.name_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.invitation_layout).setVisibility(View.GONE);
                break;
            case R.id.serial_number_1:
                // Invitation mode swaps the highlight to the second tab and leaves only the
                // invitation input visible.
                serialMode = 2;
                serial_number.setBackgroundResource(R.mipmap.ic_bg_add_medicine_1);
                serial_number_1.setBackgroundResource(R.mipmap.ic_bg_add_medicine);
                serial_txt.setTextSize(12);
                serial_txt.setTextColor(getResources().getColor(R.color.input_line_color));
                serial_txt_1.setTextSize(14);
                serial_txt_1.setTextColor(getResources().getColor(R.color.white));
                findViewById(R.id.drug_layout).setVisibility(View.GONE);
                findViewById(R.id.code_layout).setVisibility(View.GONE);
                findViewById(R.id.name_layout).setVisibility(View.GONE);
                findViewById(R.id.invitation_layout).setVisibility(View.VISIBLE);
                break;
            case R.id.submit:
                if (serialMode == 1) {
                    // The checks run in order, and each stops at its own toast: an empty box
                    // number, a length other than 12, then an empty name.
                    if (medicine_code.getText().toString().length() == 0) {
                        Toast.makeText(this, "请输入药箱号", Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (medicine_code.getText().toString().length() != 12) {
                        Toast.makeText(this, "请输入正确的药箱号", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (medicine_name.getText().toString().length() == 0) {
                        Toast.makeText(this, "请输入名字", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The first character must be A, B, C or G, so "A12345678901" passes; any
                    // other leading character gets a toast pointing to a different app and sends
                    // nothing.
                    String flag = medicine_code.getText().toString().substring(0, 1);
                    long timeCurrent = System.currentTimeMillis();
                    if (flag.equals("A") || flag.equals("B") || flag.equals("C") || flag.equals("G")) {
                        // A submit is sent only when more than 2500 ms have passed since the last
                        // one sent: it sends at 10000, rejects at 11000 (1000 ms) and sends at
                        // 12600 (2600 ms). Rejected clicks do not move lastClickTime.
                        if (timeCurrent - lastClickTime > 2500L) {
                            lastClickTime = timeCurrent;
                            // The invitation argument is empty in this mode, just as the code and
                            // name are empty in the invitation branch.
                            presenter.addBox(medicine_code.getText().toString(), medicine_name.getText().toString(), "");
                        } else {
                            Toast.makeText(this, "不要重复点击", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "此号码为Mini版的药箱号码，请下载Mini版的APP“悦和Mini药箱”", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Invitation codes must be exactly 4 characters long, so "12345" or an empty
                    // field is rejected.
                    if (invitation_code.getText().toString().length() != 4) {
                        Toast.makeText(this, "请输入正确的邀请码", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Same throttle, sharing the same lastClickTime, as the box-number branch.
                    long timeCurrent = System.currentTimeMillis();
                    if (timeCurrent - lastClickTime > 2500L) {
                        lastClickTime = timeCurrent;
                        presenter.addBox("", "", invitation_code.getText().toString());
                    } else {
                        Toast.makeText(this, "不要重复点击", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Shown after a successful add whose box number ends in a suffix that
     * StringUtils.isSpecialSuffix accepts. It cannot be cancelled, so only the affirm button,
     * handled by AddMedicineResultListener with this dialog, closes it.
     */
    private void showAddMedicineDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
        View dialogView = View.inflate(getApplication(), R.layout.dialog_add_medicine, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        ImageView add_medicine = dialogView.findViewById(R.id.add_medicine);
        Button affirm = dialogView.findViewById(R.id.affirm);
        // 1.375 is exactly representable as a float, so this equality holds when that value was
        // stored; any other value, including the 0f default, gives the normal sizes.
        if (fontScale == 1.375) {
            add_medicine.setImageResource(R.mipmap.ic_add_medicine_1);
            affirm.setTextSize(20);
        } else {
            add_medicine.setImageResource(R.mipmap.ic_add_medicine);
            affirm.setTextSize(14);
        }
        dialogView.findViewById(R.id.affirm).setOnClickListener(new AddMedicineResultListener(this, alertDialog));
        alertDialog.show();
    }

    /**
     * Shown for reply code 24 with the server's message. It can be cancelled, and it is remembered
     * in hintDialog for onPause.
     */
    private void showHintDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
        View dialogView = View.inflate(getApplication(), R.layout.dialog_medicine_hint, null);
        builder.setView(dialogView);
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        hintDialog = alertDialog;
        TextView title = dialogView.findViewById(R.id.title);
        TextView affirm = dialogView.findViewById(R.id.affirm);
        // The message is split on the full-width comma, and its first two pieces are shown on
        // separate lines, so "A，B" shows "A" above "B".
        String[] msg = message.split("，");
        title.setText(msg[0] + "\n" + msg[1]);
        if (fontScale == 1.375) {
            title.setTextSize(20);
            affirm.setTextSize(24);
        } else {
            title.setTextSize(14);
            affirm.setTextSize(16);
        }
        dialogView.findViewById(R.id.affirm).setOnClickListener(new DismissDialogListener(this,alertDialog));
        alertDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same path as the ic_back button and never reaches super; other
        // keys are passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            if (launchSource == 1) {
                startActivity(new Intent(this, MainActivity.class));
                setResult(RESULT_OK);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed only when the activity is paused but not finishing.
        if (hintDialog != null && !this.isFinishing()) {
            hintDialog.dismiss();
        }
    }

    @Override
    public void onBoxAdded(ResponseWrapper responseWrapper) {
        // A null reply and code 1 are both treated as success and handled identically. Code 3
        // sends the user to LoginActivity, code 24 shows the hint dialog, and any other code does
        // nothing.
        if (responseWrapper == null) {
            if (serialMode == 1) {
                // In box-number mode the last two characters decide the outcome, so "A12345678901"
                // checks "01". A suffix that isSpecialSuffix accepts shows the confirm dialog
                // instead of leaving the screen.
                if (StringUtils.isSpecialSuffix(medicine_code.getText().toString().substring(medicine_code.getText().toString().length() - 2))) {
                    showAddMedicineDialog();
                } else {
                    // With launchSource 1, MainActivity is opened and this screen is not finished
                    // here; otherwise the user gets a toast, RESULT_OK is set and the screen
                    // finishes after 500 ms.
                    if (launchSource == 1) {
                        startActivity(new Intent(this, MainActivity.class));
                    } else {
                        Toast.makeText(this, "操作成功！", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finishDelayed(500);
                    }
                }
            } else {
                if (launchSource == 1) {
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    Toast.makeText(this, "操作成功！", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finishDelayed(500);
                }
            }
        } else if (responseWrapper.getCode() == 1) {
            if (serialMode == 1) {
                if (StringUtils.isSpecialSuffix(medicine_code.getText().toString().substring(medicine_code.getText().toString().length() - 2))) {
                    showAddMedicineDialog();
                } else {
                    if (launchSource == 1) {
                        startActivity(new Intent(this, MainActivity.class));
                    } else {
                        Toast.makeText(this, "操作成功！", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finishDelayed(500);
                    }
                }
            } else {
                if (launchSource == 1) {
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    Toast.makeText(this, "操作成功！", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finishDelayed(500);
                }
            }
        } else if (responseWrapper.getCode() == 3) {
            // The current activity from ActivityTracker serves as the context. NEW_TASK together
            // with CLEAR_TASK removes the existing back stack, so the login screen starts in a
            // fresh task.
            Activity activity = ActivityTracker.getCurrentActivity();
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else if (responseWrapper.getCode() == 24) {
            showHintDialog(responseWrapper.getMessage());
        }
    }

    /**
     * This screen only calls presenter.addBox, so only onBoxAdded carries behaviour; the remaining
     * BoxView callbacks are empty.
     */
    @Override
    public void onDataLoaded(String response) {

    }

    @Override
    public void onBoxReAudited(ResponseWrapper model) {

    }

    @Override
    public void onBoxDeleted(ResponseWrapper model) {

    }

    @Override
    public void onPositionListLoaded(ResponseWrapper model) {

    }

    @Override
    public void onPositionAdded(AddPositionRsp model) {

    }

    @Override
    public void onBoxNameUpdated(UpdateBoxNameRsp model) {

    }

    @Override
    public void onBoxUnbound(AddPositionRsp model) {

    }

    @Override
    public void onBoxFetched(String response) {

    }

    /**
     * Initialised when the activity object is constructed, before onCreate, and passed to
     * ScanHelper from the scan_add_medicine click.
     */
    ScanHelper.ScanRequestCallback scanCallback = new ScanLaunchListener(this);
}
