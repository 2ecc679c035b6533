/*
 * Shows the user's medicine boxes in a RecyclerView under a SwipeRefreshLayout and sends every
 * server call through BoxPresenter. Data flows one way: loadMedicines asks the presenter for the
 * list, onDataLoaded parses the JSON into Medicinebox objects, and refreshList refills the
 * medicineBoxes list that MedicineAdapter reads by reference. Row buttons get listeners built from
 * the adapter and the row position. The rename and prompt dialogs pass their input to separate
 * listener classes. onCreate must bind views and create the presenter and the list before
 * initViews builds the adapter and the first load starts.
 */
package com.belrelio.peacebell.ui.medicine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.base.ActivityTracker;
import com.belrelio.peacebell.ui.base.BaseActivity;
import com.belrelio.peacebell.ui.home.info.Medicinebox;
import com.belrelio.peacebell.ui.login.LoginActivity;
import com.belrelio.peacebell.ui.medicine.info.AddPositionRsp;
import com.belrelio.peacebell.ui.medicine.info.UpdateBoxNameRsp;
import com.belrelio.peacebell.ui.medicine.presenter.BoxPresenter;
import com.belrelio.peacebell.ui.medicine.presenter.BoxView;
import com.belrelio.peacebell.ui.widget.SimpleHyalineRVDivider;
import com.belrelio.peacebell.utils.PreferenceUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's medicine boxes and reacts to BoxPresenter callbacks. Every successful change
 * (delete, rename, unbind, re-audit) reloads the whole list from the server instead of
 * patching single rows.
 */
public class MedicineManagementActivity extends BaseActivity implements BoxView {

    /**
     * ButterKnife.bind in onCreate sets this through MedicineManagementActivity_ViewBinding, and
     * it is null until then, so initViews must run after the bind.
     */
    SwipeRefreshLayout mSwiper;
    private View emptyView;
    /**
     * Font-size preference, read once in onCreate. Both dialogs compare it with 1.375 to choose
     * their text sizes, and the default 0 selects the smaller set.
     */
    private float fontScale;

    @Override
    public void onDataLoaded(String response) {
        // The swipe spinner is stopped first, so it ends whether the result is empty or not.
        mSwiper.setRefreshing(false);
        // Gson needs a Type here rather than a class literal, so the element type of the List is
        // kept. getType() must therefore describe a list of Medicinebox, because the result is
        // used as List<Medicinebox>.
        List<Medicinebox> pyxides = new Gson().fromJson(response, new MedicineListTypeToken(this).getType());
        // An empty result shows the placeholder view, and the list drops the rows it showed.
        if (pyxides.size() == 0) {
            findViewById(R.id.fragment_monographs).setVisibility(View.VISIBLE);
            refreshList(pyxides);
        } else {
            // A non-empty result hides the fragment_monographs view. refreshList separately
            // toggles emptyLayout, so the two empty indicators are switched together.
            findViewById(R.id.fragment_monographs).setVisibility(View.GONE);
            refreshList(pyxides);
        }
    }

    /**
     * Only sends the request. The list changes later, when the result arrives through the BoxView
     * callback onDataLoaded.
     */
    public void loadMedicines() {
        presenter.queryData();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Reloads whenever the activity is re-entered, whatever the result code or data.
        loadMedicines();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code onClick uses to start AddMedicineActivity. The result code is
        // not checked, so a cancelled add also reloads.
        if (requestCode == 100) {//刷新数据
            loadMedicines();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_management);
        // Binding has to come before initViews, which uses the injected mSwiper.
        ButterKnife.bind(this);
        // The presenter must exist before loadMedicines, which calls it directly.
        presenter = new BoxPresenter(this);
        // The stored value is cast to Float, so it must have been saved as a float. With nothing
        // stored, the 0 default applies.
        fontScale = (Float) PreferenceUtils.get(this, "字体大小调整", (float) 0);
        // The list is created before initViews because createAdapter hands this same instance to
        // MedicineAdapter. refreshList later changes it in place rather than replacing it.
        medicineBoxes = new ArrayList<>();
        initViews();
        loadMedicines();
    }

    private RecyclerView.Adapter createAdapter() {
        // The adapter shares the activity's list instance, so list changes appear only after the
        // notify calls in refreshList.
        return new MedicineAdapter(this, medicineBoxes, itemListener);
    }

    private void initRecyclerView() {
        // MedicineAdapter is wrapped by LRecyclerViewAdapter, and refreshList notifies both the
        // wrapper and getInnerAdapter().
        adapter = new LRecyclerViewAdapter(createAdapter());
        adapter.g();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRV = findViewById(R.id.lrv);
        mRV.setLayoutManager(layoutManager);
        mRV.setAdapter(adapter);
        mRV.addItemDecoration(new SimpleHyalineRVDivider(30));
        // Load-more is on for the list and its own pull-to-refresh is off. The surrounding
        // SwipeRefreshLayout handles the refresh gesture instead.
        mRV.setLoadMoreEnabled(true);
        mRV.setPullRefreshEnabled(false);
    }

    private void initViews() {
        emptyView = findViewById(R.id.emptyLayout);
        // refreshListener is set by a field initialiser, so it already exists when onCreate
        // reaches this line.
        mSwiper.setOnRefreshListener(refreshListener);
        mSwiper.setColorSchemeColors(getResources().getColor(R.color.blue_title_color));
        initRecyclerView();
    }

    @Override
    protected String getPageTitle() {
        return "设备管理";
    }

    /**
     * Clears and refills the shared list in place. n is read before clearing so the removal notice
     * covers the old rows. For example, 3 old boxes and 2 new ones report rows 0..2 removed, then
     * rows 0..1 inserted.
     */
    private void refreshList(List<Medicinebox> pyxides) {
        int n = medicineBoxes.size();
        medicineBoxes.clear();
        adapter.notifyDataSetChanged();
        adapter.getInnerAdapter().notifyItemRangeRemoved(0, n);

        medicineBoxes.addAll(pyxides);
        // An empty list hides the RecyclerView and shows emptyLayout, and no insert notice is
        // sent.
        if (medicineBoxes.size() == 0) {
            showEmpty();
        } else {
            showList();
            adapter.getInnerAdapter().notifyItemRangeInserted(0, medicineBoxes.size());
            adapter.notifyDataSetChanged();
        }
    }

    private void showEmpty() {
        mRV.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void showList() {
        mRV.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Both add buttons open AddMedicineActivity with request code 100, which
            // onActivityResult matches in order to reload.
            case R.id.bt_action:
            case R.id.drug_administration://添加新药盒
                startActivityForResult(new Intent(this, AddMedicineActivity.class), 100);
                break;
        }
    }

    /**
     * Static adapter that keeps the activity's list instance and the item callback, and inflates
     * item_medicine_management rows into MedicineViewHolder.
     */
    public static class MedicineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        MedicineItemCallback listener = null;
        private Context context;
        List<Medicinebox> medicineBoxes;

        public MedicineAdapter(Context context, List<Medicinebox> medicineBoxes, MedicineItemCallback listener) {
            this.context = context;
            this.medicineBoxes = medicineBoxes;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return medicineBoxes == null ? 0 : medicineBoxes.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Medicinebox pyxides = medicineBoxes.get(position);
            TextView pyxides_name = holder.itemView.findViewById(R.id.pyxides_name);//名称
            TextView pyxides_code = holder.itemView.findViewById(R.id.pyxides_code);//设备编号
            TextView medicine_box = holder.itemView.findViewById(R.id.drug_reminder);//药盒设置
            TextView emergency = holder.itemView.findViewById(R.id.emergency);//紧急联系人
            TextView confirmation = holder.itemView.findViewById(R.id.confirmation);//待确认
            TextView confirmation_fai = holder.itemView.findViewById(R.id.confirmation_fai);//未通过
            TextView again_status = holder.itemView.findViewById(R.id.again_status);//再次查看
            ImageView revise = holder.itemView.findViewById(R.id.revise);//修改名称
            Button btnDelete = holder.itemView.findViewById(R.id.btnDelete);//解绑
            RelativeLayout rl_waiting_connected = holder.itemView.findViewById(R.id.rl_waiting_connected);//待确认
            RelativeLayout rl_drug_reminder = holder.itemView.findViewById(R.id.rl_drug_reminder);//药盒设置

            pyxides_name.setText(pyxides.getName());
            pyxides_code.setText("药箱编号:" + pyxides.getSn());
            // Audit status picks the row layout. Status 0 shows the waiting panel with a 删除
            // button. Status 1 shows the settings panel with 解绑. Status 2 shows the failed panel
            // with 删除 and a re-check link.
            if (pyxides.getAuditStatus() == 0) {//待确认
                rl_drug_reminder.setVisibility(View.GONE);
                rl_waiting_connected.setVisibility(View.VISIBLE);
                btnDelete.setText("删除");
            } else {//药盒设置
                if (pyxides.getAuditStatus() == 1) {
                    rl_drug_reminder.setVisibility(View.VISIBLE);
                    rl_waiting_connected.setVisibility(View.GONE);
                    medicine_box.setVisibility(View.VISIBLE);
                    emergency.setVisibility(View.VISIBLE);
                    confirmation.setVisibility(View.GONE);
                    confirmation_fai.setVisibility(View.GONE);
                    again_status.setVisibility(View.GONE);
                    btnDelete.setText("解绑");

                    // Only isAdmin 1 shows the rename icon. Its listener is attached either way,
                    // but a GONE view receives no clicks.
                    if (pyxides.getIsAdmin() == 1) {//管理员身份
                        revise.setVisibility(View.VISIBLE);
                    } else {
                        revise.setVisibility(View.GONE);
                    }
                    // Listeners are rebuilt with the current position on every bind, so a recycled
                    // row does not keep the position of the item it showed before.
                    revise.setOnClickListener(new RenameClickListener(this, position));//修改名称
                    medicine_box.setOnClickListener(new SettingClickListener(this, position));//药箱设置
                    emergency.setOnClickListener(new EmergencyClickListener(this, position));//紧急联系人
                } else if (pyxides.getAuditStatus() == 2) {//未通过
                    rl_drug_reminder.setVisibility(View.VISIBLE);
                    revise.setVisibility(View.GONE);
                    medicine_box.setVisibility(View.GONE);
                    emergency.setVisibility(View.GONE);
                    confirmation.setVisibility(View.GONE);
                    confirmation_fai.setVisibility(View.VISIBLE);
                    again_status.setVisibility(View.VISIBLE);
                    rl_waiting_connected.setVisibility(View.GONE);
                    btnDelete.setText("删除");
                    // The re-check listener is attached only for status 2 rows.
                    again_status.setOnClickListener(new ReAuditClickListener(this, position));//再次查看
                }
            }
            // The delete/unbind button gets its listener on every bind, whatever the audit status.
            btnDelete.setOnClickListener(new UnbindClickListener(this, position));//解绑设备
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches row views itself.
            return new MedicineViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_medicine_management, parent, false));
        }
    }

    /**
     * 编辑药箱名称
     */
    final void showEditNameDialog(final String position, String sn, String name) {
        // The dialog is not cancelable, so back presses and outside touches do nothing. It closes
        // only through the close and confirm listeners attached below.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
        View view = View.inflate(getApplication(), R.layout.dialog_medicine, null);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        TextView tit = view.findViewById(R.id.title);//标题
        TextView txt_sun = view.findViewById(R.id.txt_sun);//字数
        Button bt_close = view.findViewById(R.id.bt_close);//取消
        Button affirm = view.findViewById(R.id.affirm);//确定
        EditText editText = view.findViewById(R.id.medicine_name);
        //不允许输入空格，最多10个字
        editText.setFilters(new InputFilter[]{new NoSpaceFilter(), new InputFilter.LengthFilter(10)});
        // setText runs through the filters set above. A stored name longer than 10 characters is
        // therefore cut to its first 10 before it is shown.
        editText.setText(name);
        // The counter starts from the filtered text, so a 4-character name shows 4/10.
        // NameLengthWatcher receives the same counter view.
        txt_sun.setText(editText.getText().toString().length() + "/10");
        // Only an exact stored scale of 1.375 selects the larger sizes. Any other value, including
        // the default 0, uses the smaller set.
        if (fontScale == 1.375) {
            editText.setTextSize(20);
            txt_sun.setTextSize(14);
            tit.setTextSize(24);
            bt_close.setTextSize(20);
            affirm.setTextSize(20);
        } else {
            editText.setTextSize(14);
            txt_sun.setTextSize(10);
            tit.setTextSize(16);
            bt_close.setTextSize(14);
            affirm.setTextSize(14);
        }
        editText.addTextChangedListener(new NameLengthWatcher(this, txt_sun));
        view.findViewById(R.id.bt_delete).setOnClickListener(new ClearInputListener(this, editText));
        // The confirm listener receives the edit field, the position string, the box sn and the
        // dialog. This position is a String, not the adapter's int row index.
        view.findViewById(R.id.affirm).setOnClickListener(new SaveMedicineNameListener(this, editText, position, sn, dialog));
        view.findViewById(R.id.bt_close).setOnClickListener(new CloseNameDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * 提示对话框
     */
    final void showPromptDialog(String title, String message, final String sn, final int action) {
        // Shared confirmation dialog. action is an int code passed unchanged to
        // ConfirmActionListener with sn, so one layout serves each confirmable operation.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
        View view = View.inflate(getApplication(), R.layout.dialog_home_prompt, null);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        TextView tit = view.findViewById(R.id.title);//标题
        TextView txt = view.findViewById(R.id.content);//提示内容
        Button bt_close = view.findViewById(R.id.bt_close);//取消
        Button affirm = view.findViewById(R.id.affirm);//确定
        tit.setText(title);
        txt.setText(message);
        // Same exact 1.375 check as the name dialog. Here the message text takes the title's size.
        if (fontScale == 1.375) {
            tit.setTextSize(24);
            txt.setTextSize(24);
            bt_close.setTextSize(20);
            affirm.setTextSize(20);
        } else {
            tit.setTextSize(16);
            txt.setTextSize(16);
            bt_close.setTextSize(14);
            affirm.setTextSize(14);
        }
        view.findViewById(R.id.affirm).setOnClickListener(new ConfirmActionListener(this, action, sn, dialog));
        view.findViewById(R.id.bt_close).setOnClickListener(new CancelDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Field initialisers run before onCreate, so this listener and itemListener exist by the time
     * initViews and createAdapter use them.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new MedicineRefreshListener(this);
    /**
     * MedicineAdapter holds this same instance, so it is changed in place and not reassigned after
     * createAdapter.
     */
    List<Medicinebox> medicineBoxes;
    BoxPresenter presenter;
    private LRecyclerView mRV;
    private LRecyclerViewAdapter adapter;

    MedicineItemCallback itemListener = new MedicineItemActionListener(this);

    /**
     * 绑定药箱后的item点击事件
     */
    public interface MedicineItemCallback {
        /**
         * Each callback receives the tapped view, the adapter position and the box sn.
         */
        void onReAuditClick(View view, int position, String sn);

        void onDrugReminderClick(View view, int position, String sn);

        void onRenameClick(View view, int position, String sn);

        void onEmergencyClick(View view, int position, String sn);

        void onDeleteClick(View view, int position, String sn);
    }

    @Override
    public void onBoxReAudited(ResponseWrapper wrapper) {
        // Code 1 reloads the list, code 3 sends the user to login, and any other code shows the
        // server's message.
        if (wrapper.getCode() == 1) {
            loadMedicines();
        } else if (wrapper.getCode() == 3) {
            // Login is started from whichever activity ActivityTracker reports as current.
            // NEW_TASK with CLEAR_TASK clears the existing task, so back cannot return to it.
            Activity activity = ActivityTracker.getCurrentActivity();
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else {
            Toast.makeText(this, wrapper.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBoxAdded(ResponseWrapper wrapper) {

    }

    @Override
    public void onPositionAdded(AddPositionRsp rsp) {

    }

    @Override
    public void onPositionListLoaded(ResponseWrapper wrapper) {

    }

    @Override
    public void onBoxDeleted(ResponseWrapper wrapper) {
        // Delete, unbind and rename replies all reload the full list, whatever the response
        // contains.
        loadMedicines();
    }

    @Override
    public void onBoxUnbound(AddPositionRsp rsp) {
        loadMedicines();
    }

    @Override
    public void onBoxNameUpdated(UpdateBoxNameRsp rsp) {
        loadMedicines();
    }

    @Override
    public void onBoxFetched(String json) {

    }

    /**
     * 过滤编辑药箱名称时的空格
     */
    public class NoSpaceFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // 判断新输入的字符 source 是否是空格(注意source可能是多个字符的字符串,这里仅是简单判断)
            if (source.equals(" "))
                return "";
            // Returning null accepts the change as typed. Only an insertion that is exactly one
            // space is replaced by the empty string above.
            return null;
        }

    }

}
