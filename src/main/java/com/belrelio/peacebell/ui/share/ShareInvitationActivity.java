/*
 * Loads the user's boxes, lists those that have an invite code as radio buttons, and shares the
 * chosen box's code as plain text. Data arrives from LoginPresenter.getMedicineList in
 * onMedicineListResult, which fills boxes and the radio group in one loop, so a button's index in
 * the group is its box's index in boxes. The share button opens SharePopupWindow, and a picked
 * platform sends an ACTION_SEND intent to one app's package or through a chooser. The other
 * LoginView callbacks are empty, as only the box list is asked for here.
 */
package com.belrelio.peacebell.ui.share;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.base.BaseActivity;
import com.belrelio.peacebell.ui.home.info.Medicinebox;
import com.belrelio.peacebell.ui.login.info.DestroyAccountRsp;
import com.belrelio.peacebell.ui.login.info.LoginRsp;
import com.belrelio.peacebell.ui.login.presenter.LoginPresenter;
import com.belrelio.peacebell.ui.login.presenter.LoginView;
import com.belrelio.peacebell.ui.share.info.SnsPlatform;
import com.belrelio.peacebell.ui.share.util.SharePopupWindow;
import com.belrelio.peacebell.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shares the invite code of one of the user's boxes, so that family members can join it. The
 * user's boxes come through LoginPresenter.getMedicineList (the box list sign-in reads too).
 */
public class ShareInvitationActivity extends BaseActivity implements LoginView {

    RadioGroup box_group;
    TextView invite_code_text;
    TextView empty_text;
    Button share_button;
    /**
     * Only boxes with a non-blank invite code, in the same order as the radio buttons.
     */
    private final List<Medicinebox> boxes = new ArrayList<>();
    /**
     * null until a button is checked; showSharePopup does nothing while it is null.
     */
    private Medicinebox selectedBox;

    @Override
    protected String getPageTitle() {
        return "分享邀请码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_invitation);
        box_group = findViewById(R.id.box_group);
        invite_code_text = findViewById(R.id.invite_code_text);
        empty_text = findViewById(R.id.empty_text);
        share_button = findViewById(R.id.share_button);
        box_group.setOnCheckedChangeListener((group, checkedId) -> {
            // Turns the checked id back into a child position, which matches boxes because both
            // are filled in one loop.
            int index = group.indexOfChild(group.findViewById(checkedId));
            // indexOfChild gives -1 when no child matches, for example when the check is cleared,
            // and selectedBox then keeps its old value.
            if (index >= 0) {
                selectedBox = boxes.get(index);
                invite_code_text.setText(selectedBox.getInviteCode());
            }
        });
        share_button.setOnClickListener(v -> showSharePopup());
        // The list comes back later in onMedicineListResult; until then boxes is empty.
        new LoginPresenter(this).getMedicineList();
    }

    @Override
    public void onMedicineListResult(String result) {
        // Clearing first makes a repeated result replace the list rather than add to it.
        boxes.clear();
        box_group.removeAllViews();
        // An empty result leaves list null, and Gson also gives null for the JSON null, so the
        // check below covers both.
        List<Medicinebox> list = StringUtils.isEmpty(result) ? null
                : new Gson().<List<Medicinebox>>fromJson(result, new TypeToken<List<Medicinebox>>() { }.getType());
        if (list != null) {
            for (Medicinebox box : list) {
                // A box without a code is dropped, since there would be nothing to share for it.
                if (!StringUtils.isBlank(box.getInviteCode())) {
                    boxes.add(box);
                }
            }
        }
        for (Medicinebox box : boxes) {
            RadioButton button = new RadioButton(this);
            // RadioGroup checks by id, so each button needs its own.
            button.setId(View.generateViewId());
            button.setText(box.getName() + "（" + box.getSn() + "）");
            box_group.addView(button);
        }
        boolean empty = boxes.isEmpty();
        empty_text.setVisibility(empty ? View.VISIBLE : View.GONE);
        share_button.setEnabled(!empty);
        if (!empty) {
            // Checking the first button fires the listener set in onCreate, which sets selectedBox
            // and shows its code.
            box_group.check(box_group.getChildAt(0).getId());
        }
    }

    private void showSharePopup() {
        if (selectedBox == null) {
            return;
        }
        // The entry with a null package has no fixed target, so share routes it through the system
        // chooser.
        List<SnsPlatform> platforms = Arrays.asList(new SnsPlatform("微信", "com.tencent.mm"),
                new SnsPlatform("QQ", "com.tencent.mobileqq"), new SnsPlatform("更多", null));
        SharePopupWindow popup = new SharePopupWindow(this, platforms, null);
        popup.setShareCallback((platform, name) -> share(platform));
        popup.showAtLocation(share_button, android.view.Gravity.BOTTOM, 0, 0);
    }

    private void share(SnsPlatform platform) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // selectedBox is non-null here because showSharePopup returns before building the popup
        // when it is null.
        send.putExtra(Intent.EXTRA_TEXT, "邀请你加入药箱「" + selectedBox.getName() + "」，在应用的添加药箱页用邀请码加入：" + selectedBox.getInviteCode());
        try {
            if (platform.getPackageName() == null) {
                startActivity(Intent.createChooser(send, "分享邀请码"));
            } else {
                // setPackage limits the intent to that app; if it is not installed, startActivity
                // throws ActivityNotFoundException, which is caught below.
                send.setPackage(platform.getPackageName());
                startActivity(send);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "未安装" + platform.getName(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyAccountResult(DestroyAccountRsp result) {
    }

    @Override
    public void onSendCodeResult(String result) {
    }

    @Override
    public void onLoginSuccess(LoginRsp data) {
    }
}
