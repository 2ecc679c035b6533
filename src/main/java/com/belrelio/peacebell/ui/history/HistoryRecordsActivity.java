/*
 * Shows a paged list of history records for one selected box, with a tab row or a single header
 * for choosing the box and two buttons for choosing the record type. onCreate binds views, reads
 * an optional starting box from the intent as JSON and asks the presenter for the user's boxes;
 * showUserBoxes then picks the selected box and calls loadFirstPage. Of the HistoryView callbacks,
 * showPagedWeekData replaces the rows and showWeekData appends to them. The listener classes in
 * this package read and write selectedSn, recordType, pageIndex and medicineboxes directly, so
 * those fields act as shared state.
 */
package com.belrelio.peacebell.ui.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.base.BaseActivity2;
import com.belrelio.peacebell.ui.history.records.HistoryPresenter;
import com.belrelio.peacebell.ui.history.records.HistoryView;
import com.belrelio.peacebell.ui.home.info.Medicinebox;
import com.belrelio.peacebell.ui.home.info.WeekData;
import com.belrelio.peacebell.utils.StatusBarUtils;
import com.belrelio.peacebell.utils.StringUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecordsActivity extends BaseActivity2 implements HistoryView {

    /**
     * The view fields here are assigned by HistoryRecordsActivity_ViewBinding during
     * ButterKnife.bind, and they are null again after unbind.
     */
    LRecyclerView recyclerView;
    private Medicinebox initialBox;
    HistoryPresenter presenter;
    /**
     * Starts as an empty list and is replaced in showUserBoxes; each box's isclick flag marks the
     * selected one, and showBoxTabs draws the tabs from those flags.
     */
    List<Medicinebox> medicineboxes;
    LinearLayout container;
    TextView peace_records,emergency_records;
    TextView title;
    TextView box_type;
    /**
     * Page number of the last request, starting at 1; loadFirstPage resets it to 1 and
     * RecordsLoadMoreListener increments it before each further request.
     */
    int pageIndex =1;
    SwipeRefreshLayout mSwiper;
    /**
     * The regular records button sets 1 and the emergency button sets 2; the value is sent with
     * every request and also chooses each row's wording.
     */
    int recordType = 1;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RecordsRefreshListener(this);
    private View emptyView;
    /**
     * This same list object is handed to the adapter in createAdapter, so rows change only by
     * mutating it in place with addAll and clear; assigning a new list after initViews would leave
     * the adapter showing the old one.
     */
    private List<WeekData> weekDataList;

    /**
     * The inner adapter is wrapped in LRecyclerViewAdapter for the LRecyclerView. Pull refresh in
     * the list is turned off, so refreshing comes only from the SwipeRefreshLayout around it,
     * while load-more stays on for paging.
     */
    private void initRecyclerView() {//列表加载更多
        adapter = new LRecyclerViewAdapter(createAdapter());
        adapter.g();
        LinearLayoutManager layoutManager = new LinearLayoutManager(HistoryRecordsActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreEnabled(true);//加载更多
        recyclerView.setPullRefreshEnabled(false);//刷新

        recyclerView.setFooterViewColor(R.color.login_code,R.color.login_code,R.color.main_bg);

        recyclerView.setOnLoadMoreListener(new RecordsLoadMoreListener(this));
    }

    private LRecyclerViewAdapter adapter;
    String selectedSn;
    /**
     * Must run after weekDataList is assigned; otherwise the adapter would hold null and
     * getItemCount would always report 0.
     */
    private RecyclerView.Adapter createAdapter() {
        return new HistoryRecordsAdapter(this, weekDataList);
    }
    /**
     * showRecords and showEmpty swap visibility between the list and emptyLayout, and
     * showPagedWeekData picks one of them after each page-1 result.
     */
    private void showRecords() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }
    /**
     * Needs ButterKnife.bind to have run first, because it uses mSwiper and recyclerView;
     * emptyView is looked up here, so it is null before this call.
     */
    private void initViews() {
        emptyView = findViewById(R.id.emptyLayout);
        mSwiper.setOnRefreshListener(refreshListener);
        mSwiper.setColorSchemeColors(
                getResources().getColor(R.color.blue_title_color));
        initRecyclerView();
    }
    private void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

    }
    /**
     * Being an inner class, it reads the activity's recordType at bind time, so rows rebound after
     * a type switch show the new wording.
     */
    public class HistoryRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<WeekData> weekDataList;


        public HistoryRecordsAdapter(Context context, List<WeekData> weekDataList) {
            this.context = context;
            this.weekDataList = weekDataList;
        }

        @Override
        public int getItemCount() {
            return weekDataList == null? 0: weekDataList.size();

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Views are looked up on every bind because RecordsViewHolder keeps no references to
            // them.
            final TextView peacebell_time = holder.itemView.findViewById(R.id.peacebell_time);
            final TextView peacebell_type = holder.itemView.findViewById(R.id.peacebell_type);
            RelativeLayout relative = holder.itemView.findViewById(R.id.relative);
            peacebell_time.setText(weekDataList.get(position).getTime());
            Drawable drawable;
            // Status 0 gives the failure icon, the highlighted background and "not checked in" for
            // type 1 or "no answer" otherwise. Any other status gives the success icon, a white
            // background and "checked in" or "answered"; for example, status 2 with recordType 2
            // shows "answered".
            if (weekDataList.get(position).getStatus() == 0){
                 drawable = getResources().getDrawable(R.mipmap.ic_peacebell_error);
                if(recordType == 1){
                    peacebell_type.setText("未打卡    ");
                }else {
                    peacebell_type.setText("无应答");
                }
                relative.setBackgroundColor(context.getResources().getColor(R.color.bg_hisiory_item));
            }else {
                drawable = getResources().getDrawable(R.mipmap.ic_peacebell_success);
                if(recordType == 1){
                    peacebell_type.setText("打卡成功");
                }else{
                    peacebell_type.setText("有应答");
                }
                relative.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

             /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // setCompoundDrawables uses the bounds set on the line above, and the icon goes at the
            // start of the label.
            peacebell_type.setCompoundDrawables(drawable, null, null, null);
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating with the parent but attachToRoot false gives the row layout params from
            // the RecyclerView without adding it, which the RecyclerView does itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_history_record,viewGroup,false);
            return new RecordsViewHolder(this,view);
        }
    }
    /**
     * One handler serves all three bound views. A type button sets recordType, highlights itself,
     * dims the other button and reloads page 1 for the current box. The rows are not cleared here,
     * so the old ones stay until a callback replaces them.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.peace_records:
                recordType = 1;
                peace_records.setBackgroundResource(R.drawable.bg_history_4db);
                emergency_records.setBackgroundResource(R.drawable.bg_btn_white_gray_4dp);
                peace_records.setTextColor(getResources().getColor(R.color.txt_pharmacy));
                emergency_records.setTextColor(getResources().getColor(R.color.read_text_color));
                loadFirstPage();
                break;
            case R.id.emergency_records:
                recordType = 2;
                emergency_records.setBackgroundResource(R.drawable.bg_history_4db);
                peace_records.setBackgroundResource(R.drawable.bg_btn_white_gray_4dp);
                emergency_records.setTextColor(getResources().getColor(R.color.txt_pharmacy));
                peace_records.setTextColor(getResources().getColor(R.color.read_text_color));
                loadFirstPage();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_records);
        // Fills the view fields through HistoryRecordsActivity_ViewBinding, so it must come before
        // initViews.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(HistoryRecordsActivity.this,getResources().getColor(R.color.home_title_color),true);
        // The presenter gets this activity as its HistoryView.
        presenter = new HistoryPresenter(this);
        medicineboxes = new ArrayList<>();
        Intent intent = getIntent();
        String initialData = intent.getStringExtra("data");
        Gson gson = new Gson();
        // With no "data" extra, initialBox is null and selectedSn stays empty. showUserBoxes then falls
        // back to the first box.
        initialBox = gson.fromJson(initialData,Medicinebox.class);

        if (initialBox != null){
            // This starting sn survives only if showUserBoxes finds a box with the same sn in the
            // loaded list.
            selectedSn = initialBox.getSn();
        }
        weekDataList = new ArrayList<>();

        initViews();
        // Nothing is loaded yet, because records are requested only once showUserBoxes has chosen
        // a box.
        presenter.loadUserBoxes();
        //显示药箱列表

    }
    /**
     * Appends a further page and notifies both the wrapper and the inner adapter; refreshComplete
     * gets 20, the page size used in requests. A null or empty page sets no-more, so after pages
     * of 20, 20 and then none, load-more stops.
     */
    @Override
    public void showWeekData(List<WeekData> weekDataList) {
        if (weekDataList !=null && weekDataList.size() > 0){
            this.weekDataList.addAll(weekDataList);
            adapter.getInnerAdapter().notifyDataSetChanged();
            adapter.notifyDataSetChanged();
            recyclerView.refreshComplete(20);
            recyclerView.z();
        }else{
            recyclerView.setNoMore(true);
        }

    }

    @Override
    public void showUserBoxes(String json) {
        Gson gson = new Gson();
        // The TypeToken subclass carries the generic List<Medicinebox> type that Gson needs for a
        // JSON array.
        medicineboxes = gson.fromJson(json,new MedicineboxListType(this).getType());
        // With no boxes, the placeholder and title are shown, both arrows are hidden and no
        // records are requested.
        if (medicineboxes.size() == 0){
            findViewById(R.id.fragment_monographs).setVisibility(View.VISIBLE);
            findViewById(R.id.title_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.left_pharmacy).setVisibility(View.GONE);
            findViewById(R.id.right_pharmacy).setVisibility(View.GONE);
        }else {
            findViewById(R.id.fragment_monographs).setVisibility(View.GONE);
            findViewById(R.id.title_layout).setVisibility(View.GONE);
            // The right arrow appears only when there are three or more boxes.
            if (medicineboxes.size() > 2){
                findViewById(R.id.right_pharmacy).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.right_pharmacy).setVisibility(View.GONE);
            }
            boolean flag = false;
            // If a remembered sn exists, the box with that sn gets isclick 1 and the rest get 0;
            // for example, with boxes A, B, C and selectedSn B, B is marked and loaded. When
            // selectedSn is empty, this loop is skipped and the parsed flags are left as they are.
            if (!StringUtils.isEmpty(selectedSn)){
                for (int i = 0; i < medicineboxes.size(); i++) {
                    if (medicineboxes.get(i).getSn().equals(selectedSn)){
                        selectedSn = medicineboxes.get(i).getSn();
                        medicineboxes.get(i).setIsclick(1);
                        flag = true;
                    }else {
                        medicineboxes.get(i).setIsclick(0);
                    }
                }
            }
            // If nothing is remembered or nothing matched, the first box is marked and its sn
            // becomes the selection; for example, selectedSn Z with boxes A, B, C selects A.
            if (StringUtils.isEmpty(selectedSn) || flag == false){
                medicineboxes.get(0).setIsclick(1);
                selectedSn = medicineboxes.get(0).getSn();
            }
            loadFirstPage();
            // Exactly one box gets the single header, with its online label and name, instead of
            // the tab row.
            if (medicineboxes.size() == 1) {
                findViewById(R.id.item_box).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_pharmacy).setVisibility(View.GONE);
                if (medicineboxes.get(0).getOnlineStatus() == 0) {
                    box_type.setBackground(getResources().getDrawable(R.drawable.bg_home_type_gray_4dp));
                    box_type.setText("离线");
                } else {
                    box_type.setBackground(getResources().getDrawable(R.drawable.bg_home_type_bule_4dp));
                    box_type.setText("在线");
                }
                title.setText(medicineboxes.get(0).getName());
            } else {
                showBoxTabs(medicineboxes);
                findViewById(R.id.item_box).setVisibility(View.GONE);
                findViewById(R.id.layout_pharmacy).setVisibility(View.VISIBLE);
            }
        }
    }
    //刷新
    @Override
    public void showPagedWeekData(boolean succeed, String msg, List<WeekData> weekDataList) {
        // The spinner stops whether or not the load succeeded.
        mSwiper.setRefreshing(false);
        // On failure, the message is shown as a toast and the existing rows stay as they are.
        if (!succeed) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The old size is taken before clear, so the removal notice covers the rows that were
            // shown.
            int size = this.weekDataList.size();
            this.weekDataList.clear();
            adapter.notifyDataSetChanged();
            adapter.getInnerAdapter().notifyItemRangeRemoved(0, size);
            this.weekDataList.addAll(weekDataList);
            // A non-empty result shows the list and resets no-more, so load-more works again after
            // an earlier end; an empty result shows emptyLayout instead.
            if (this.weekDataList.size() != 0) {
                showRecords();
                adapter.getInnerAdapter().notifyItemRangeInserted(0, this.weekDataList.size());
                adapter.notifyDataSetChanged();
                recyclerView.setNoMore(false);
            } else {
                showEmpty();
            }
        }
    }
    public void loadFirstPage() {
        pageIndex = 1;
        // Requests page 1 with a page size of 20, sent as a string, for the current box and type.
        presenter.loadHistory(selectedSn, "20",pageIndex,recordType);

    }
    /**
     * Rebuilds every tab from scratch, which is how a tap re-renders the highlight. The local
     * title and box_type hide the fields of the same name, which belong to the single-box header.
     */
    void showBoxTabs(final List<Medicinebox> items){
        container.removeAllViews();
        final LayoutInflater layoutInflater = getLayoutInflater();
        int start = 5;
        int length = 0;

        for (int i = 0; i < items.size(); i++) {
            // Inflating with a null parent means the root's layout_ attributes from
            // activity_gambit are not applied.
            View view = layoutInflater.inflate(R.layout.activity_gambit, null);
            TextView title = view.findViewById(R.id.title);
            TextView box_type = view.findViewById(R.id.box_type);
            ImageView iv = view.findViewById(R.id.iv_image);
            title.setText(items.get(i).getName());
            // The selected tab gets 16 sp highlighted text and a visible indicator image; the
            // others get 14 sp text in the input line colour with the indicator hidden.
            if(items.get(i).getIsclick() == 1){
                title.setTextColor(getResources().getColor(R.color.home_text_color));
                title.setTextSize(16);
                iv.setVisibility(View.VISIBLE);
            }else{
                title.setTextSize(14);
                title.setTextColor(getResources().getColor(R.color.input_line_color));
                iv.setVisibility(View.GONE);
            }
            if (items.get(i).getOnlineStatus() == 0){
                box_type.setBackground(getResources().getDrawable(R.drawable.bg_home_type_gray_4dp));
                box_type.setText("离线");
            }else{
                box_type.setBackground(getResources().getDrawable(R.drawable.bg_home_type_bule_4dp));
                box_type.setText("在线");
            }
            view.setOnClickListener(new MedicineboxClickListener(this, items, i));
            container.addView(view, i);
            // Measuring with UNSPECIFIED specs gives each tab its natural width, which is added to
            // length.
            int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
            view.measure(w,h);
            int width=view.getMeasuredWidth();
            // X offsets start at 5 and step by 30 per tab; for example, three tabs 80, 90 and 100
            // wide get x 5, 35 and 65, start ends at 95, length is 270 and the container width
            // becomes 365.
            view.setX(start);
            view.setY(1);
            start += 25 + 5;
            length += width;
        }
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = length + start;
        container.setLayoutParams(params);

    }
}
