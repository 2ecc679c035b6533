/*
 * Runs the phone-number login screen. It checks the phone number, the verification code, the
 * agreement box and an optional invitation code. It asks LoginPresenter to send codes and to log
 * in, then reacts to the LoginView callbacks. Numbers without a dialing prefix must be 11
 * characters and must pass an agreement dialog before a type 1 login. Numbers with a region prefix
 * log in directly with type 2. After a successful login the account fields go to AccountPrefs, and
 * the medicine list decides whether the user lands on MainActivity or AddMedicineActivity. A
 * stored font-scale preference, read in getResources, switches between standard and large-text
 * layouts and sizes.
 */
package com.belrelio.peacebell.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.account.AccountManager;
import com.belrelio.peacebell.ui.base.BaseActivity2;
import com.belrelio.peacebell.ui.home.MainActivity;
import com.belrelio.peacebell.ui.login.info.DestroyAccountRsp;
import com.belrelio.peacebell.ui.login.info.LoginRsp;
import com.belrelio.peacebell.ui.login.presenter.LoginPresenter;
import com.belrelio.peacebell.ui.login.presenter.LoginView;
import com.belrelio.peacebell.ui.medicine.AddMedicineActivity;
import com.belrelio.peacebell.utils.AccountPrefs;
import com.belrelio.peacebell.utils.PreferenceUtils;
import com.belrelio.peacebell.utils.StatusBarUtils;
import com.belrelio.peacebell.utils.StringUtils;
import com.belrelio.peacebell.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.List;

public class LoginActivity extends BaseActivity2 implements LoginView {
    EditText phoneView;
    EditText codeView;
    TextView national_flag;
    PopupWindow nationalFlagPopup;
    private View popupView;

    Button secret_free;
    Button gain_code;
    CheckBox checkbox;
    CheckBox checkbox1;
    CheckBox chinese;
    CheckBox english;
    TextView standard;
    TextView big_words;
    /**
     * Holds 0 or 1. When it is 1, a no-prefix login needs an invitation code of at least 4
     * characters, and the ready button uses the green background instead of the blue one.
     */
    int invitationMode = 0;
    LoginPresenter presenter;
    private LoginRsp loginResult;
    /**
     * Comes from the launching intent's "activityType" extra. Any value other than 1 is handled as
     * a forced logout in onCreate, and that includes the default 0 when the extra is missing.
     */
    private int activityType;
    LinearLayout invitation_layout;
    EditText invitation_code;
    /**
     * An empty value means the 11-digit number mode. Otherwise it holds the dialing prefix
     * ("+852", "+853" or "+886"), which is put in front of the typed number; for example "+853" +
     * "66123456" gives "+85366123456".
     */
    String countryCode = "";
    @Override
    public Resources getResources() {
        // Re-reads the saved scale on every call and caches it in fontScale. The getResources call
        // made while setting the status bar colour in onCreate therefore runs before any fontScale
        // check there. The default 0 fails the > 0.5 test, so the system font scale is left
        // unchanged.
        fontScale = (Float) PreferenceUtils.get(this, "字体大小调整", 0f);
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        float scale = fontScale;
        if (scale > 0.5) {
            config.fontScale = scale;
        }
        // Pushes the possibly changed fontScale into the resources so that text inflated or
        // measured afterwards uses it.
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
    /**
     * Shared click handler for the screen's buttons, dispatched by view id. Every validation
     * failure shows a toast and returns without calling the presenter.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.conceal:
            case R.id.conceal1:
            {
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
            break;
            case R.id.gain_code:
                // Without a prefix, the number must be exactly 11 characters and must pass
                // StringUtils.isMobileNumber. With a prefix, any non-empty input is accepted and
                // sent with the prefix, e.g. "+852" + "91234567" gives "+85291234567".
                if (StringUtils.isEmpty(countryCode)) {
                    if (phoneView.getText().toString().length() != 11) {
                        Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isMobileNumber(phoneView.getText().toString())) {
                        Toast.makeText(this, "不符合手机号码格式,请重新填写手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    presenter.getCode(phoneView.getText().toString(), 2);
                } else {
                    if (phoneView.getText().toString().length() == 0) {
                        Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    presenter.getCode(countryCode + phoneView.getText().toString(), 2);
                }
                break;
            case R.id.secret_free:
                // The float equality with 1.375 is exact because 1.375 (11/8) is representable in
                // binary. Large-text mode shows checkbox (check_layout) and the other mode shows
                // checkbox1 (check_layout1), so only the visible box is read.
                if (fontScale == 1.375) {
                    if (!checkbox.isChecked()) {
                        Toast.makeText(this, "请同意安和智能药箱用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (!checkbox1.isChecked()) {
                        Toast.makeText(this, "请同意安和智能药箱用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                  // No-prefix logins go through showAgreementDialog, whose confirm button calls
                  // presenter.login with type 1. Prefixed logins skip that dialog and call login
                  // with type 2 right here.
                  if (StringUtils.isEmpty(countryCode)) {
                      if (phoneView.getText().toString().length() != 11) {
                          Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                          return;
                      }
                      if (!StringUtils.isMobileNumber(phoneView.getText().toString())) {
                          Toast.makeText(this, "不符合手机号码格式,请重新填写手机号", Toast.LENGTH_SHORT).show();
                          return;
                      }
                      if (invitationMode == 1 && invitation_code.getText().toString().length() < 4) {
                          Toast.makeText(this, "邀请码格式不正确", Toast.LENGTH_SHORT).show();
                          return;
                      }
                      showAgreementDialog();
                  } else {
                      if (phoneView.getText().toString().length() == 0) {
                          Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                          return;
                      }
                      presenter.login(countryCode + phoneView.getText().toString(), codeView.getText().toString(), invitation_code.getText().toString(), 2);
                  }
                break;
            case R.id.user_protocol:
            case R.id.user_protocol1:
            {
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            break;
            case R.id.standard:
                // Tapping the size option already in effect does nothing. Otherwise showSizeDialog
                // receives 2 for standard text and 1 for large text.
                if (fontScale == 1) {
                    return;
                }
                showSizeDialog(2);
                break;
            case R.id.big_words:
                if (fontScale == 1.375) {
                    return;
                }
                showSizeDialog(1);
                break;
            case R.id.national_flag:
                showNationalFlagPopup(v);
            break;
            // Switches to the region-number form and sets the prefix to +852, the same prefix the
            // hongkong option in the flag popup uses. The back case restores the plain form and
            // clears the prefix, so validation returns to the 11-digit rules.
            case R.id.other_areas:
                findViewById(R.id.login_phone).setVisibility(View.GONE);
                findViewById(R.id.login_image).setVisibility(View.GONE);
                findViewById(R.id.other_areas).setVisibility(View.GONE);
                findViewById(R.id.national_flag).setVisibility(View.VISIBLE);
                findViewById(R.id.back).setVisibility(View.VISIBLE);
                countryCode = "+852";
                break;
            case R.id.back:
                findViewById(R.id.login_phone).setVisibility(View.VISIBLE);
                findViewById(R.id.login_image).setVisibility(View.VISIBLE);
                findViewById(R.id.other_areas).setVisibility(View.VISIBLE);
                findViewById(R.id.national_flag).setVisibility(View.GONE);
                findViewById(R.id.back).setVisibility(View.GONE);
                countryCode = "";
                break;
        }
    }
    /**
     * Holds the last value getResources read from the "字体大小调整" preference. The value 1.375 selects
     * the large-text layout and sizes, and every other value is treated as standard.
     */
    float fontScale;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().hide();
        activityType = getIntent().getIntExtra("activityType", 0);
        // Any launch not marked with activityType 1 is treated as a session that ended elsewhere.
        // The account listener is cleared, the login flag reset, the push alias deleted and push
        // stopped, and then the toast explains why.
        if (activityType != 1) {
            AccountManager.getInstance(null).setListener(null);
            AccountPrefs.setLogin(false);
            JPushInterface.deleteAlias(this, 0);
            JPushInterface.stopPush(this);
            ToastUtils.show(Toast.makeText(this, "您的账户在其他地方登录或被禁用，请尝试重新登录", Toast.LENGTH_LONG), 3000);
        }
        StatusBarUtils.setLightMode(this, true);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        ButterKnife.bind(this);
        // Highlights the current size option and shows only the agreement row that matches it. The
        // secret_free handler relies on this pairing to know which checkbox to read.
        if (fontScale == 1.375) {
            standard.setBackgroundColor(getResources().getColor(R.color.transparent));
            big_words.setBackground(getResources().getDrawable(R.drawable.checkbox_big_words));
            findViewById(R.id.check_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.check_layout1).setVisibility(View.GONE);
        } else {
            standard.setBackground(getResources().getDrawable(R.drawable.checkbox_big_words));
            big_words.setBackgroundColor(getResources().getColor(R.color.transparent));
            findViewById(R.id.check_layout).setVisibility(View.GONE);
            findViewById(R.id.check_layout1).setVisibility(View.VISIBLE);
        }
        presenter = new LoginPresenter(this);
        // The agreement boxes only recolour the login button; enabling the button is left to the
        // text watchers below.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                secret_free.setBackgroundColor(getResources().getColor(R.color.pharmacy_bt));
            } else {
                secret_free.setBackgroundColor(getResources().getColor(R.color.pharmacy_bt_gray));
            }
        });
        checkbox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                secret_free.setBackgroundColor(getResources().getColor(R.color.pharmacy_bt));
            } else {
                secret_free.setBackgroundColor(getResources().getColor(R.color.pharmacy_bt_gray));
            }
        });
        // The phone and code watchers apply the same readiness rule: a 6-character code plus
        // either an 11-character number (no prefix) or any non-empty number (prefix set). When the
        // rule is met, the button is enabled and turns blue, or green when invitationMode is 1.
        // When it is not met, the button only turns grey.
        phoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(countryCode)) {
                    if (phoneView.getText().toString().length() == 11 && codeView.getText().toString().length() == 6) {
                        secret_free.setEnabled(true);
                        if (invitationMode == 0) {
                            secret_free.setBackgroundResource(R.drawable.shape_grant_alert_blue_bg);
                        } else {
                            secret_free.setBackgroundResource(R.drawable.shape_grant_alert_bright_green_bg);
                        }
                    } else {
                        secret_free.setBackgroundColor(getResources().getColor(R.color.pharmacy_bt_gray));
                    }
                } else {
                    if (phoneView.getText().toString().length() != 0 && codeView.getText().toString().length() == 6) {
                        secret_free.setEnabled(true);
                        if (invitationMode == 0) {
                            secret_free.setBackgroundResource(R.drawable.shape_grant_alert_blue_bg);
                        } else {
                            secret_free.setBackgroundResource(R.drawable.shape_grant_alert_bright_green_bg);
                        }
                    } else {
                        secret_free.setBackgroundColor(getResources().getColor(R.color.pharmacy_bt_gray));
                    }
                }
            }
        });

        // This watcher checks in onTextChanged rather than afterTextChanged. Both callbacks
        // already see the updated text, so the result matches the phone watcher.
        codeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(countryCode)) {
                    if (phoneView.getText().toString().length() == 11 && codeView.getText().toString().length() == 6) {
                        secret_free.setEnabled(true);
                        if (invitationMode == 0) {
                            secret_free.setBackgroundResource(R.drawable.shape_grant_alert_blue_bg);
                        } else {
                            secret_free.setBackgroundResource(R.drawable.shape_grant_alert_bright_green_bg);
                        }
                    } else {
                        secret_free.setBackgroundColor(getResources().getColor(R.color.pharmacy_bt_gray));
                    }
                } else {
                    if (phoneView.getText().toString().length() != 0 && codeView.getText().toString().length() == 6) {
                        secret_free.setEnabled(true);
                        if (invitationMode == 0) {
                            secret_free.setBackgroundResource(R.drawable.shape_grant_alert_blue_bg);
                        } else {
                            secret_free.setBackgroundResource(R.drawable.shape_grant_alert_bright_green_bg);
                        }
                    } else {
                        secret_free.setBackgroundColor(getResources().getColor(R.color.pharmacy_bt_gray));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        invitation_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Four or more characters turn the invitation row green, matching the minimum
                // length required when logging in with invitationMode 1.
                if (invitation_code.length() >= 4) {
                    invitation_layout.setBackgroundResource(R.drawable.shape_grant_alert_bright_green_bg);
                } else {
                    invitation_layout.setBackgroundResource(R.drawable.shape_grant_alert_gray_bg);
                }
            }
        });
        english.setOnCheckedChangeListener(new EnglishCheckedChangeListener(this));
    }

    /**
     * Sets a 60-second cooldown on the code button that ticks once per second. onTick shows the
     * whole seconds left, e.g. 42800 ms left gives "42秒后重新获取", and keeps the button disabled and
     * grey. onFinish then restores the label and the background for the current size.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long mss) {
            gain_code.setText((mss / 1000) + "秒后重新获取");
            gain_code.setEnabled(false);
            gain_code.setBackground(getResources().getDrawable(R.drawable.shape_grant_gray_bg));
        }

        @Override
        public void onFinish() {
            gain_code.setText("获取验证码");
            if (fontScale == 1.375) {
                gain_code.setBackground(getResources().getDrawable(R.drawable.shape_grant_big_words));
            } else {
                gain_code.setBackground(getResources().getDrawable(R.drawable.shape_grant_standard));
            }
            gain_code.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending ticks from touching gain_code after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroyAccountResult(DestroyAccountRsp result) {

    }

    @Override
    public void onSendCodeResult(String errorMessage) {
        if (!StringUtils.isBlank(errorMessage)) {
            // Calling cancel before start restarts the countdown from the full 60 seconds.
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    /**
     * Changes only the window alpha; unlike setActivityAlpha, it leaves FLAG_DIM_BEHIND as it was.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha; //0.0-1.0
        getWindow().setAttributes(params);
    }

    @Override
    public void onMedicineListResult(String result) {
        // A missing list and an empty JSON array such as "[]" both open AddMedicineActivity with
        // extra activity=1 and request code 100. A non-empty list marks medicine as added, opens
        // MainActivity, returns RESULT_OK to the caller and finishes this screen.
        if (StringUtils.isEmpty(result)) {
            Intent intent = new Intent(LoginActivity.this, AddMedicineActivity.class);
            intent.putExtra("activity", 1);
            startActivityForResult(intent, 100);
        } else {
            // MedicineListType supplies the generic list type for Gson; the parsed elements are
            // only counted.
            List<?> pills = new Gson().fromJson(result, new MedicineListType(this).getType());
            if (pills.size() == 0) {
                Intent intent = new Intent(LoginActivity.this, AddMedicineActivity.class);
                intent.putExtra("activity", 1);
                startActivityForResult(intent, 100);
            } else {
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                AccountPrefs.setMedicineAdded(true);
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onLoginSuccess(LoginRsp data) {
        // Resumes push, which onCreate stops on a forced logout. It then saves the returned token,
        // name, avatar URL, phone and id together with the login flag, and only after that asks
        // for the medicine list whose result picks the next screen.
        JPushInterface.resumePush(this);
        AccountPrefs.setUserToken(data.getUsertoken());
        AccountPrefs.setUserName(data.getUserName());
        AccountPrefs.setHeadImgUrl(data.getHeadImgUrl());
        AccountPrefs.setPhone(data.getPhone());
        AccountPrefs.setUserId(data.getId());
        AccountPrefs.setLogin(true);
        loginResult = data;
        presenter.getMedicineList();
    }

    /**
     * 字号
     */
    private void showSizeDialog(int num) {
        // The dialog is built non-cancelable, so only its two buttons close it. The value num (2
        // for standard, 1 for large) is handed to FontSizeConfirmListener together with the
        // dialog. The dialog's own text sizes follow the current mode: 24/20 sp for large text and
        // 16/14 sp for standard.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
        View view = View.inflate(getApplication(), R.layout.dialog_size_scale, null);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        TextView content = view.findViewById(R.id.content);
        Button bt_close = view.findViewById(R.id.bt_close);
        Button affirm = view.findViewById(R.id.affirm);
        if (fontScale == 1.375) {
            content.setTextSize(24);
            bt_close.setTextSize(20);
            affirm.setTextSize(20);
        } else {
            content.setTextSize(16);
            bt_close.setTextSize(14);
            affirm.setTextSize(14);
        }
        view.findViewById(R.id.affirm).setOnClickListener(new FontSizeConfirmListener(this, num, dialog));
        view.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 国旗
     *
     * @param anchorView 显示的依附的view
     */
    private void showNationalFlagPopup(View anchorView) {
        // Puts a flag icon on the left of the selector and the login icon on the right.
        // setCompoundDrawables draws nothing without explicit bounds, so each drawable is given
        // its minimum size first.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_top_login);
        Drawable drawable1 = getResources().getDrawable(R.mipmap.ic_national_flag);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        national_flag.setCompoundDrawables(drawable1, null, drawable, null);
        //设置PopupWindow的View
        popupView = LayoutInflater.from(this).inflate(R.layout.pop_national_flag, null);
        // A new popup and view are created on every open, so nationalFlagPopup and popupView
        // always refer to the latest ones.
        nationalFlagPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView hongkong = popupView.findViewById(R.id.hongkong);
        TextView macao = popupView.findViewById(R.id.macao);
        TextView taiwan = popupView.findViewById(R.id.taiwan);

        // Highlights the first option whose text contains the current selector label and greys the
        // other two. If no option contains it, the layout's default colours stay. An empty label
        // matches hongkong, because indexOf of an empty string returns 0.
        if (hongkong.getText().toString().indexOf(national_flag.getText().toString()) != -1) {
            hongkong.setTextColor(getResources().getColor(R.color.pharmacy_bt));
            macao.setTextColor(getResources().getColor(R.color.detail_item_title));
            taiwan.setTextColor(getResources().getColor(R.color.detail_item_title));
        } else if (macao.getText().toString().indexOf(national_flag.getText().toString()) != -1) {
            hongkong.setTextColor(getResources().getColor(R.color.detail_item_title));
            macao.setTextColor(getResources().getColor(R.color.pharmacy_bt));
            taiwan.setTextColor(getResources().getColor(R.color.detail_item_title));

        } else if (taiwan.getText().toString().indexOf(national_flag.getText().toString()) != -1) {
            hongkong.setTextColor(getResources().getColor(R.color.detail_item_title));
            macao.setTextColor(getResources().getColor(R.color.detail_item_title));
            taiwan.setTextColor(getResources().getColor(R.color.pharmacy_bt));
        }
        // Each option sets its prefix and label and then dismisses the popup, which runs the
        // dismiss listener attached at the end of this method.
        hongkong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                national_flag.setText("香港 HONGKONG");
                countryCode = "+852";
                nationalFlagPopup.dismiss();
            }
        });
        macao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countryCode = "+853";
                national_flag.setText("澳門 MACAO");
                nationalFlagPopup.dismiss();
            }
        });
        taiwan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countryCode = "+886";
                national_flag.setText("台灣 TAIWAN");
                nationalFlagPopup.dismiss();
            }
        });
        //让popup以外的地方变暗
        setActivityAlpha(this, 0.4f);
        //设置动画效果
        nationalFlagPopup.setAnimationStyle(R.style.mypopwindow_anim_go_style);
        //点击其他地方消失
        nationalFlagPopup.setOutsideTouchable(true);
        //实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // A background drawable is set so that outside touches can dismiss the popup; some
        // platform versions ignore setOutsideTouchable without one.
        nationalFlagPopup.setBackgroundDrawable(dw);

        // The dismiss listener is attached after showing, but it still runs on any later
        // dismissal, whether from an option tap or an outside touch.
        nationalFlagPopup.showAsDropDown(anchorView);

        //添加pop窗口关闭事件
        nationalFlagPopup.setOnDismissListener(new NationalFlagDismissListener(this));

    }

    /**
     * 设置activity透明度
     */
    public static void setActivityAlpha(Activity activity, float mAlpha) {
        // An alpha of exactly 1 clears FLAG_DIM_BEHIND, and any other value adds it. The same call
        // therefore dims the window (0.4 while the flag popup is open) and also restores it; a
        // value such as 0.99 still dims.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = mAlpha;
        if (mAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 协议
     */
    private void showAgreementDialog() {
        // Builds a non-cancelable consent dialog used before no-prefix logins. Its text links to
        // the two documents, and its confirm button performs the actual login.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
        View view = View.inflate(getApplication(), R.layout.dialog_yisi, null);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        TextView content = view.findViewById(R.id.content);
        Button bt_close = view.findViewById(R.id.bt_close);
        Button affirm = view.findViewById(R.id.affirm);
        SpannableString spannableString = new SpannableString("请您务必慎重阅读、充分理解“用户协议”和“隐私政策“各条款，包括但不限于：为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可阅读<用户协议>和<隐私政策>了解详细信息.如你同意，请点击“同意“开始接受我们的服务");
        // The offsets count UTF-16 characters of the message. The range 14..18 covers 用户协议, which
        // follows the opening “ at index 13, and 21..25 covers 隐私政策. Rewording the text means
        // moving these offsets in both the colour spans and the click spans.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7CDFBA")), 14, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#7CDFBA")), 21, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置部分文字点击事件
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // These click spans respond to taps only because of the LinkMovementMethod set above. This
        // span opens ProtocolActivity type 1, like the user_protocol buttons, and the next one
        // opens type 2, like the conceal buttons.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 点击事件具体操作
                Intent intent = new Intent(LoginActivity.this, ProtocolActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        }, 14, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 点击事件具体操作
                Intent intent = new Intent(LoginActivity.this, ProtocolActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        }, 21, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);
        if (fontScale == 1.375) {
            content.setTextSize(24);
            bt_close.setTextSize(20);
            affirm.setTextSize(20);
        } else {
            content.setTextSize(16);
            bt_close.setTextSize(14);
            affirm.setTextSize(14);
        }
        view.findViewById(R.id.affirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the prefix choice made in onClick. It sends a type 1 login with the
                // current phone, code and invitation fields, then closes the dialog.
                if (StringUtils.isEmpty(countryCode)) {
                    presenter.login(phoneView.getText().toString(), codeView.getText().toString(), invitation_code.getText().toString(), 1);
                } else {
                    presenter.login(countryCode + phoneView.getText().toString(), codeView.getText().toString(), invitation_code.getText().toString(), 1);
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
