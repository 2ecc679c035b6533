/*
 * Screen for managing a box's emergency contacts, with a bottom popup for adding contacts from the
 * family list. The box serial comes from the launching intent. The presenter loads the emergency
 * contacts and the family members separately, and each response arrives through an EmergencyView
 * callback. Family members whose phone already belongs to an emergency contact are removed from
 * the family list. This filtering happens in whichever callback runs second, so the result does
 * not depend on response order. The popup view and window are created once in onCreate and
 * reconfigured on every opening.
 */
package com.belrelio.peacebell.ui.system;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.base.BaseActivity;
import com.belrelio.peacebell.ui.family.info.Family;
import com.belrelio.peacebell.ui.system.emergency.EmergencyPresenter;
import com.belrelio.peacebell.ui.system.emergency.EmergencyView;
import com.belrelio.peacebell.ui.system.info.EmergencycallsRsp;
import com.belrelio.peacebell.ui.system.info.UpdateboxsetRsp;
import com.belrelio.peacebell.utils.AccountPrefs;
import com.belrelio.peacebell.utils.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class EmergencyActivity extends BaseActivity implements EmergencyView {

    /**
     * Reset to 1 each time the popup opens.
     */
    int inputMode = 1;
    EmergencyPresenter presenter;
    /**
     * Contacts as last parsed from the server. Also used to filter the family list, so it is
     * cleared before a reload.
     */
    List<EmergencycallsRsp> emergencyCalls;
    View popupView;
    /**
     * Family members offered in the popup. Entries with estate 0, and those matching an emergency
     * contact's phone, are removed.
     */
    List<Family> families;
    String boxSn;
    PopupWindow popupWindow;
    LinearLayout chat_layout;
    /**
     * Kept in a field so the next popup opening can remove this exact watcher before adding a new
     * one.
     */
    ContactPhoneWatcher phoneWatcher;

    public void onClick(View view) {
        if (view.getId() == R.id.add_pharmacy_time) {
            showFamilyPopup(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code triggers no reload.
        if (requestCode == 10) {
            this.presenter.loadHomeInfo(AccountPrefs.getUserId());
        } else if (requestCode == 100) {
            this.presenter.loadFamilyMembers(this.boxSn, AccountPrefs.getUserId());
        }
    }

    @Override
    protected String getPageTitle() {
        return "紧急联系人";
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_emergency);
        ButterKnife.bind(this);
        this.presenter = new EmergencyPresenter(this);
        this.emergencyCalls = new ArrayList<>();
        this.families = new ArrayList<>();
        // Created once and reused. Views, listeners and filters inside it are reset in
        // showFamilyPopup rather than rebuilt.
        this.popupView = LayoutInflater.from(this).inflate(R.layout.pop_family_list, null);
        this.popupWindow = new PopupWindow(this.popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setFocusable(true);
        this.boxSn = getIntent().getStringExtra("medicineboxSN");
        // Both loads start together and can complete in either order; see the filtering in both
        // load callbacks.
        this.presenter.loadEmergencyCalls(this.boxSn);
        this.presenter.loadFamilyMembers(this.boxSn, AccountPrefs.getUserId());
    }

    private void showEmergencyCalls(List<EmergencycallsRsp> list) {
        // The container is cleared first, so each call fully redraws the list instead of appending
        // to it.
        this.chat_layout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View item = View.inflate(this, R.layout.item_emergency, null);
            TextView nameText = item.findViewById(R.id.emergency_name);
            TextView phoneText = item.findViewById(R.id.emergency_phone);
            TextView deleteText = item.findViewById(R.id.emergency_delete);
            // Admin entries show a fixed label instead of their stored name.
            if (list.get(i).getIsAdmin() == 1) {
                nameText.setText("管理员");
            } else {
                nameText.setText(list.get(i).getName());
            }
            // With only one contact, its delete action is hidden, so this screen cannot delete the
            // last remaining contact.
            if (list.size() == 1) {
                deleteText.setVisibility(View.GONE);
            } else {
                deleteText.setVisibility(View.VISIBLE);
            }
            phoneText.setText(list.get(i).getPhone());
            // The listener gets the list and index, so each row's deletion refers to its position
            // in the list that was shown.
            deleteText.setOnClickListener(new ContactDeleteListener(this, list, i));
            this.chat_layout.addView(item);
        }
    }

    @Override
    public void onEmergencyContactsSaved(ResponseWrapper responseWrapper) {
        // Only code 1 counts as success and reloads the contact list; any other code shows the
        // server's message.
        if (responseWrapper.getCode() == 1) {
            Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
            this.presenter.loadEmergencyCalls(this.boxSn);
            return;
        }
        Toast.makeText(this, responseWrapper.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFamilyMembersLoaded(String json) {
        // The previous family list is replaced entirely by the parsed response.
        this.families = new Gson().fromJson(json, new FamilyTypeToken(this).getType());
        for (int i = 0; i < this.families.size(); i++) {
            if (this.families.get(i).getEstate() == 0) {
                this.families.remove(i);
                // Stepping back after a removal keeps the index on the element that shifted into
                // this slot. For example, with estates [0, 0, 1], both leading entries are removed
                // and the list ends as [1].
                i--;
            }
        }
        // Drop family members that are already emergency contacts
        for (int i = 0; i < this.emergencyCalls.size(); i++) {
            for (int j = 0; j < this.families.size(); j++) {
                if (!StringUtils.isEmpty(this.emergencyCalls.get(i).getPhone()) && !StringUtils.isEmpty(this.families.get(j).getPhone()) && this.emergencyCalls.get(i).getPhone().equals(this.families.get(j).getPhone())) {
                    this.families.remove(j);
                }
            }
        }
    }

    @Override
    public void onEmergencyContactDeleted(String json) {
        // The family list may come back first: it must not be matched against the old contacts.
        this.emergencyCalls = new ArrayList<>();
        this.presenter.loadEmergencyCalls(this.boxSn);
        this.presenter.loadFamilyMembers(this.boxSn, AccountPrefs.getUserId());
    }

    @Override
    public void onEmergencyCallsLoaded(String json) {
        // Parsed contacts replace the old list before filtering, so the comparison always uses the
        // fresh server data.
        this.emergencyCalls = new Gson().fromJson(json, new EmergencyCallTypeToken(this).getType());
        // When the family list has not arrived yet, it is left alone here; onFamilyMembersLoaded
        // filters it later against these contacts.
        if (this.families.size() != 0) {
            for (int i = 0; i < this.emergencyCalls.size(); i++) {
                for (int j = 0; j < this.families.size(); j++) {
                    if (!StringUtils.isEmpty(this.emergencyCalls.get(i).getPhone()) && !StringUtils.isEmpty(this.families.get(j).getPhone()) && this.emergencyCalls.get(i).getPhone().equals(this.families.get(j).getPhone())) {
                        this.families.remove(j);
                    }
                }
            }
        }
        showEmergencyCalls(this.emergencyCalls);
    }

    @Override
    public void onEmergencyContactAdded(UpdateboxsetRsp updateboxsetRsp) {
        // Only the contact list is reloaded after an add; the family list is not refreshed here.
        this.presenter.loadEmergencyCalls(this.boxSn);
    }

    @Override
    public void onHomeInfoLoaded(String json) {
    }

    /**
     * Resets the popup to its first tab on every opening. The empty-state layout replaces the
     * list, and the confirm button is hidden, when no family members are left. All click listeners
     * are reinstalled each time; setOnClickListener replaces the previous ones, so they do not
     * pile up.
     */
    private void showFamilyPopup(View view) {
        LinearLayout itemLayout = this.popupView.findViewById(R.id.item_layout);
        LinearLayout listLayout = this.popupView.findViewById(R.id.lin_item);
        LinearLayout emptyLayout = this.popupView.findViewById(R.id.lin_item_no);
        LinearLayout serialTab = this.popupView.findViewById(R.id.serial_number);
        LinearLayout serialTabAlt = this.popupView.findViewById(R.id.serial_number_1);
        TextView serialText = this.popupView.findViewById(R.id.serial_txt);
        TextView serialTextAlt = this.popupView.findViewById(R.id.serial_txt_1);
        EditText nameInput = this.popupView.findViewById(R.id.medicine_code);
        EditText phoneInput = this.popupView.findViewById(R.id.medicine_name);
        // Both filters apply to the name input: single-space insertions are dropped, and input is
        // capped at 10 characters.
        nameInput.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(10)});
        this.inputMode = 1;
        serialTab.setBackgroundResource(R.mipmap.ic_bg_add_medicine);
        serialTabAlt.setBackgroundResource(R.mipmap.ic_bg_add_medicine_1);
        serialText.setTextSize(14.0f);
        serialText.setTextColor(getResources().getColor(R.color.white));
        serialTextAlt.setTextSize(12.0f);
        serialTextAlt.setTextColor(getResources().getColor(R.color.input_line_color));
        this.popupView.findViewById(R.id.code_layout).setVisibility(View.GONE);
        this.popupView.findViewById(R.id.name_layout).setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
        if (this.families.size() == 0) {
            itemLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            this.popupView.findViewById(R.id.affirm).setVisibility(View.GONE);
        } else {
            itemLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            this.popupView.findViewById(R.id.affirm).setVisibility(View.VISIBLE);
        }
        // The popup is reused, so the watcher added at the last opening is replaced, not stacked.
        phoneInput.removeTextChangedListener(this.phoneWatcher);
        this.phoneWatcher = new ContactPhoneWatcher(this, phoneInput);
        phoneInput.addTextChangedListener(this.phoneWatcher);
        this.popupView.findViewById(R.id.to_add).setOnClickListener(new AddContactClickListener(this));
        this.popupView.findViewById(R.id.serial_number).setOnClickListener(new SerialNumberClickListener(this, serialTab, serialTabAlt, serialText, serialTextAlt, listLayout, itemLayout, emptyLayout));
        this.popupView.findViewById(R.id.serial_number_1).setOnClickListener(new SerialNumberAltClickListener(this, serialTab, serialTabAlt, serialText, serialTextAlt, listLayout));
        this.popupView.findViewById(R.id.affirm).setOnClickListener(new EmergencyAddClickListener(this, nameInput, phoneInput));
        fillFamilyList(itemLayout);
        // The activity window is dimmed to 0.4 alpha while the popup is shown.
        setBackgroundAlpha(this, 0.4f);
        this.popupWindow.setAnimationStyle(R.style.mypopwindow_anim_go_style);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        this.popupWindow.setOnDismissListener(new EmergencyPopupDismissListener(this));
    }

    /**
     * Changes only the window alpha and leaves the dim flag alone, unlike setBackgroundAlpha.
     */
    public void setWindowAlpha(float alpha) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = alpha;
        window.setAttributes(attributes);
    }

    /**
     * Exactly 1.0 clears FLAG_DIM_BEHIND; any other value, such as 0.4, turns dimming on together
     * with the new alpha.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = alpha;
        if (alpha == 1.0f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(attributes);
    }

    /**
     * Rebuilds the popup's family rows from the current families list.
     */
    void fillFamilyList(LinearLayout layout) {
        layout.removeAllViews();
        for (int i = 0; i < this.families.size(); i++) {
            // Members without a phone get no row.
            if (!StringUtils.isEmpty(this.families.get(i).getPhone())) {
                View item = View.inflate(this, R.layout.item_familie_pop, null);
                TextView nameText = item.findViewById(R.id.name);
                TextView phoneText = item.findViewById(R.id.phone);
                RelativeLayout itemRow = item.findViewById(R.id.item_rela);
                CheckBox checkBox = item.findViewById(R.id.checkbox);
                // isType 1 marks a member as selected: checked box and highlighted colours.
                if (this.families.get(i).getIsType() == 1) {
                    checkBox.setChecked(true);
                    nameText.setTextColor(getResources().getColor(R.color.time_color));
                    phoneText.setTextColor(getResources().getColor(R.color.time_color));
                } else {
                    checkBox.setChecked(false);
                    nameText.setTextColor(getResources().getColor(R.color.home_text_color));
                    phoneText.setTextColor(getResources().getColor(R.color.home_text_color));
                }
                // The index passed on is the position in families, not the row number. Because
                // phoneless members are skipped, the two can differ.
                itemRow.setOnClickListener(new FamilyItemClickListener(this, i, layout));
                checkBox.setOnCheckedChangeListener(new FamilyCheckListener(this, i, layout));
                nameText.setText(this.families.get(i).getNickname());
                phoneText.setText(this.families.get(i).getPhone());
                layout.addView(item);
            }
        }
    }

    public class SpaceFilter implements InputFilter {
        public SpaceFilter() {
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only an insertion that is exactly one space is dropped by returning an empty string.
            // Returning null keeps any other input as typed, and longer text passes unchanged.
            if (source.equals(" ")) {
                return "";
            }
            return null;
        }
    }
}
