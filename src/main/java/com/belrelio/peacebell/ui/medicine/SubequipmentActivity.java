/*
 * Manages the sub-devices of one medicine box, which arrives as JSON in the "data" intent extra.
 * loadSubequipments asks BoxPresenter to fetch the box by sn, onBoxFetched parses the reply into
 * SubequipmentInfo rows, and refreshList refills the shared list that SubequipmentAdapter reads.
 * The add button requests the position list and opens a bottom popup at the same time. In the
 * popup the user picks a room tab, adds a named location or moves on to add a sub-device, and
 * onPositionListLoaded fills its tags once the list arrives. While the popup shows, the window is
 * dimmed, and a dismiss listener is set on the popup.
 */
package com.belrelio.peacebell.ui.medicine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import co.lujun.androidtagview.TagContainerLayout;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.http.task.model.ResponseWrapper;
import com.belrelio.peacebell.ui.base.BaseActivity;
import com.belrelio.peacebell.ui.home.info.Medicinebox;
import com.belrelio.peacebell.ui.medicine.info.AddPositionRsp;
import com.belrelio.peacebell.ui.medicine.info.SubequipmentInfo;
import com.belrelio.peacebell.ui.medicine.info.UpdateBoxNameRsp;
import com.belrelio.peacebell.ui.medicine.presenter.BoxPresenter;
import com.belrelio.peacebell.ui.medicine.presenter.BoxView;
import com.belrelio.peacebell.ui.widget.SimpleHyalineRVDivider;
import com.belrelio.peacebell.utils.PreferenceUtils;
import com.belrelio.peacebell.utils.StringUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SubequipmentActivity extends BaseActivity implements BoxView {

    /**
     * ButterKnife.bind in onCreate sets this through SubequipmentActivity_ViewBinding, and
     * initViews relies on it.
     */
    SwipeRefreshLayout mSwiper;
    private float fontScale;
    /**
     * Parsed once in onCreate. Its sn drives the fetch, and its name and position seed the popup.
     */
    private Medicinebox medicinebox;
    private View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subequipment);
        ButterKnife.bind(this);
        // The box must come in this extra, because medicinebox is dereferenced right after
        // parsing.
        String json = getIntent().getStringExtra("data");
        medicinebox = new Gson().fromJson(json, Medicinebox.class);
        presenter = new BoxPresenter(this);
        fontScale = (Float) PreferenceUtils.get(this, "字体大小调整", (float) 0);
        subequipments = new ArrayList<>();
        // The popup view is inflated once and reused, so each showPopup call finds the same views
        // and replaces their listeners.
        popupContentView = LayoutInflater.from(this).inflate(R.layout.pop_subequipment, null);
        // The popup spans the full width and wraps its height to the content.
        popupWindow = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty stored position falls back to 卧室, so a tab is always chosen.
        if (StringUtils.isEmpty(medicinebox.getPosition())) {
            position = "卧室";
        } else {
            position = medicinebox.getPosition();
        }
        initViews();
        loadSubequipments();
    }

    private RecyclerView.Adapter createAdapter() {
        return new SubequipmentAdapter(this, subequipments, itemListener);
    }

    private void initRecyclerView() {
        adapter = new LRecyclerViewAdapter(createAdapter());
        adapter.g();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRV = findViewById(R.id.lrv);
        mRV.setLayoutManager(layoutManager);
        mRV.setAdapter(adapter);
        mRV.addItemDecoration(new SimpleHyalineRVDivider(30));
        mRV.setLoadMoreEnabled(true);
        mRV.setPullRefreshEnabled(false);
    }

    private void initViews() {
        emptyView = findViewById(R.id.emptyLayout);
        mSwiper.setOnRefreshListener(refreshListener);
        mSwiper.setColorSchemeColors(getResources().getColor(R.color.blue_title_color));
        initRecyclerView();
    }

    @Override
    protected String getPageTitle() {
        return "子设备管理";
    }

    private LRecyclerView mRV;
    private LRecyclerViewAdapter adapter;
    BoxPresenter presenter;

    public void loadSubequipments() {
        // Fetches by the box sn. The reply arrives in onBoxFetched.
        presenter.fetchBox(medicinebox.getSn());
    }

    @Override
    public void onBoxFetched(String json) {
        mSwiper.setRefreshing(false);
        // SubequipmentInfoListType must describe a list of SubequipmentInfo, because refreshList
        // takes List<SubequipmentInfo>.
        refreshList(new Gson().fromJson(json, new SubequipmentInfoListType(this).getType()));
    }

    private List<SubequipmentInfo> subequipments;
    /**
     * Initialised before onCreate, so createAdapter can pass it to the adapter.
     */
    SubequipmentItemCallback itemListener = new SubequipmentCallbackAdapter(this);

    /**
     * n is read before clearing. With 2 old rows and none returned, rows 0..1 are reported removed
     * and showEmpty hides the list.
     */
    private void refreshList(List<SubequipmentInfo> subequipments) {
        int n = this.subequipments.size();
        this.subequipments.clear();
        adapter.notifyDataSetChanged();
        adapter.getInnerAdapter().notifyItemRangeRemoved(0, n);
        this.subequipments.addAll(subequipments);
        if (this.subequipments.size() == 0) {
            showEmpty();
        } else {
            showList();
            adapter.getInnerAdapter().notifyItemRangeInserted(0, this.subequipments.size());
            adapter.notifyDataSetChanged();
        }
    }

    private void showList() {
        mRV.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void showEmpty() {
        mRV.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.drug_administration://添加子设备
                // The position request and the popup start together. The tags therefore appear
                // only after onPositionListLoaded runs, while the popup is already showing.
                presenter.fetchPositionList();
                showPopup(v);
                break;
        }
    }

    ///////////////////////////////////////////////add subequipment///////////////////////////////////////////
    private PopupWindow popupWindow;
    private View popupContentView;
    private TagContainerLayout mTagContainerLayout;
    List<String> tags;
    /**
     * Location label, defaulted in onCreate and overwritten by whichever of the three room tabs is
     * tapped.
     */
    String position;

    /**
     * 添加子设备
     */
    private void showPopup(View v) {
        // mTagContainerLayout is looked up only here, so onPositionListLoaded needs showPopup to
        // have run before a non-empty list arrives.
        mTagContainerLayout = popupContentView.findViewById(R.id.tag_item);
        EditText name = popupContentView.findViewById(R.id.name);
        TextView bedroom_tv = popupContentView.findViewById(R.id.bedroom_tv);
        TextView room_tv = popupContentView.findViewById(R.id.room_tv);
        TextView washroom_tv = popupContentView.findViewById(R.id.washroom_tv);
        EditText adssName = popupContentView.findViewById(R.id.adss_name);
        // The name field is refilled with the box name each time the popup opens.
        name.setText(medicinebox.getName());
        popupContentView.findViewById(R.id.bedroom).setOnClickListener(new View.OnClickListener() {//卧室
            @Override
            public void onClick(View view) {
                // Each tab handler highlights its own tab, greys the other two and records its
                // label in position.
                bedroom_tv.setBackgroundResource(R.drawable.home_tab_a);
                room_tv.setBackgroundResource(R.drawable.home_tab_b);
                washroom_tv.setBackgroundResource(R.drawable.home_tab_b);
                bedroom_tv.setTextColor(SubequipmentActivity.this.getResources().getColor(R.color.white));
                room_tv.setTextColor(SubequipmentActivity.this.getResources().getColor(R.color.text_gray_9));
                washroom_tv.setTextColor(SubequipmentActivity.this.getResources().getColor(R.color.text_gray_9));
                position = "卧室";
            }
        });
        popupContentView.findViewById(R.id.room).setOnClickListener(new View.OnClickListener() {//房间
            @Override
            public void onClick(View view) {
                bedroom_tv.setBackgroundResource(R.drawable.home_tab_b);
                room_tv.setBackgroundResource(R.drawable.home_tab_a);
                washroom_tv.setBackgroundResource(R.drawable.home_tab_b);
                bedroom_tv.setTextColor(SubequipmentActivity.this.getResources().getColor(R.color.text_gray_9));
                room_tv.setTextColor(SubequipmentActivity.this.getResources().getColor(R.color.white));
                washroom_tv.setTextColor(SubequipmentActivity.this.getResources().getColor(R.color.text_gray_9));
                position = "房间";
            }
        });
        popupContentView.findViewById(R.id.washroom).setOnClickListener(new View.OnClickListener() {//洗手间
            @Override
            public void onClick(View view) {
                bedroom_tv.setBackgroundResource(R.drawable.home_tab_b);
                room_tv.setBackgroundResource(R.drawable.home_tab_b);
                washroom_tv.setBackgroundResource(R.drawable.home_tab_a);
                bedroom_tv.setTextColor(SubequipmentActivity.this.getResources().getColor(R.color.text_gray_9));
                room_tv.setTextColor(SubequipmentActivity.this.getResources().getColor(R.color.text_gray_9));
                washroom_tv.setTextColor(SubequipmentActivity.this.getResources().getColor(R.color.white));
                position = "洗手间";
            }
        });
        popupContentView.findViewById(R.id.add_adss).setOnClickListener(new View.OnClickListener() {//新增地点
            @Override
            public void onClick(View view) {
                // The popup is closed and full opacity restored before GrowUpActivity starts.
                popupWindow.dismiss();
                setWindowAlpha(1.0f);
                startActivity(new Intent(SubequipmentActivity.this, GrowUpActivity.class));
            }
        });
        popupContentView.findViewById(R.id.affirm).setOnClickListener(new View.OnClickListener() {//确定新增地点
            @Override
            public void onClick(View view) {
                // Blank or space-only names are rejected while the popup stays open. The trimmed
                // name is the one sent.
                if (StringUtils.isEmpty(adssName.getText().toString().trim())) {
                    Toast.makeText(SubequipmentActivity.this, "地点名称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                popupWindow.dismiss();
                setWindowAlpha(1.0f);
                // The reply reaches onPositionAdded, which requests the position list again.
                presenter.addPosition(adssName.getText().toString().trim());
            }
        });
        popupContentView.findViewById(R.id.to_add).setOnClickListener(new View.OnClickListener() {//新增子设备
            @Override
            public void onClick(View view) {
                // Unlike the other actions here, this leaves the popup open.
                startActivity(new Intent(SubequipmentActivity.this, GrowUpChildrenActivity.class));
            }
        });
        // The static overload sets alpha 0.4 and adds FLAG_DIM_BEHIND.
        setWindowAlpha(this, 0.4F);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_go_style);
        popupWindow.setOutsideTouchable(true);
        // A background drawable lets outside touches dismiss the popup.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow.setOnDismissListener(new SubequipmentDismissListener(this));
    }

    /**
     * Changes only the alpha and leaves FLAG_DIM_BEHIND as it was. The static overload also
     * switches that flag.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    public static void setWindowAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // The flag is cleared only for exactly 1, so any lower alpha, such as 0.4, keeps dimming
        // on.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onPositionListLoaded(ResponseWrapper wrapper) {
        // Whatever object getData returns is turned back into JSON and parsed again, so Gson can
        // build a List<String> through StringListType.
        String json = new Gson().toJson(wrapper.getData());
        tags = new Gson().fromJson(json, new StringListType(this).getType());
        // An empty list hides the whole tag area. A non-empty list replaces the container's tags
        // and then shows the area.
        if (tags.size() == 0) {
            popupContentView.findViewById(R.id.tag_layout).setVisibility(View.GONE);
        } else {
            mTagContainerLayout.setTags(tags);
            popupContentView.findViewById(R.id.tag_layout).setVisibility(View.VISIBLE);
        }
    }

    ////////////////////////////////////////////////add subequipment///////////////////////////////////////////


    @Override
    public void onBoxAdded(ResponseWrapper wrapper) {

    }

    @Override
    public void onPositionAdded(AddPositionRsp rsp) {
        // A newly added location triggers a fresh position list, which onPositionListLoaded puts
        // into the popup.
        presenter.fetchPositionList();
    }

    @Override
    public void onBoxUnbound(AddPositionRsp rsp) {

    }

    @Override
    public void onBoxNameUpdated(UpdateBoxNameRsp rsp) {

    }

    @Override
    public void onDataLoaded(String response) {

    }

    @Override
    public void onBoxReAudited(ResponseWrapper wrapper) {

    }

    @Override
    public void onBoxDeleted(ResponseWrapper wrapper) {

    }

    /**
     * Static adapter that keeps the activity's list instance and shows each item's name and
     * position in item_subequipment rows wrapped in SubequipmentViewHolder.
     */
    public static class SubequipmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private SubequipmentItemCallback listener = null;
        private Context context;
        private List<SubequipmentInfo> subequipments;

        public SubequipmentAdapter(Context context, List<SubequipmentInfo> subequipments, SubequipmentItemCallback listener) {
            this.context = context;
            this.subequipments = subequipments;
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return subequipments == null ? 0 : subequipments.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SubequipmentInfo subequipmentInfo = subequipments.get(position);
            TextView name = holder.itemView.findViewById(R.id.name);//名称
            TextView adss = holder.itemView.findViewById(R.id.adss);//地址
            name.setText(subequipmentInfo.getName());
            adss.setText(subequipmentInfo.getPosition());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SubequipmentViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_subequipment, parent, false));
        }
    }

    /**
     * Built by a field initialiser, so initViews can attach it during onCreate.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SubequipmentRefreshListener(this);

    public interface SubequipmentItemCallback {
    }
}
