/*
 * Main home screen: it loads banner images, message counts, the current user and the user's
 * medicine boxes through HomePresenter, and draws each JSON reply as it arrives through the
 * HomeView callbacks. When the box list arrives, one box is chosen as selected. Its serial number,
 * object and admin flag are kept in shared fields, and the home info (check-in stats, weekly
 * records, emergency state) is then loaded for it. Tab clicks, arrow clicks and a long slide
 * change or refresh that selection. Every child screen is started for a result, so returning from
 * any of them reloads the user data.
 */
package com.belrelio.peacebell.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrelio.peacebell.AppLike;
import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.base.BaseActivity2;
import com.belrelio.peacebell.ui.family.FamilyPersonnelActivity;
import com.belrelio.peacebell.ui.history.HistoryRecordsActivity;
import com.belrelio.peacebell.ui.home.api.HomePresenter;
import com.belrelio.peacebell.ui.home.api.HomeView;
import com.belrelio.peacebell.ui.home.info.BannerInfo;
import com.belrelio.peacebell.ui.home.info.EmergencyCallFinishRsp;
import com.belrelio.peacebell.ui.home.info.HomeInfo;
import com.belrelio.peacebell.ui.home.info.Medicinebox;
import com.belrelio.peacebell.ui.home.info.UserInfo;
import com.belrelio.peacebell.ui.home.info.WeekData;
import com.belrelio.peacebell.ui.home.view.CoordinatorMenu;
import com.belrelio.peacebell.ui.home.view.MallBanner;
import com.belrelio.peacebell.ui.home.view.ServiceRightScrollView;
import com.belrelio.peacebell.ui.medicine.MedicineManagementActivity;
import com.belrelio.peacebell.ui.message.AddMessageActivity;
import com.belrelio.peacebell.ui.personal.PersonalDatumActivity;
import com.belrelio.peacebell.ui.settings.PeaceBellActivity;
import com.belrelio.peacebell.ui.settings.SettingsActivity;
import com.belrelio.peacebell.ui.share.ShareInvitationActivity;
import com.belrelio.peacebell.ui.system.SystemSettingsActivity;
import com.belrelio.peacebell.ui.tidings.TidingsActivity;
import com.belrelio.peacebell.ui.tidings.info.MsglistRsp;
import com.belrelio.peacebell.ui.tidings.info.Msgstatisticlist;
import com.belrelio.peacebell.ui.widget.CircleImageView;
import com.belrelio.peacebell.ui.widget.SimpleRVDivider;
import com.belrelio.peacebell.ui.widget.banner.anim.select.ZoomInEnter;
import com.belrelio.peacebell.ui.widget.banner.transform.ZoomOutSlideTransformer;
import com.belrelio.peacebell.utils.AccountPrefs;
import com.belrelio.peacebell.utils.StatusBarUtils;
import com.belrelio.peacebell.utils.StringUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.android.tpush.XGPushManager;
import com.yanzhenjie.permission.AndPermission;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class MainActivity extends BaseActivity2 implements HomeView, ServiceRightScrollView.OnSlideListener {
    private final int requestCode = 127;
    @BindView(R.id.banner)
    MallBanner banner;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_phone)
    TextView user_phone;
    @BindView(R.id.count_image)
    ImageView count_image;
    @BindView(R.id.check_times)
    TextView check_times;
    @BindView(R.id.clock_layout)
    LinearLayout clock_layout;
    @BindView(R.id.mCoordinatorMenu)
    CoordinatorMenu mCoordinatorMenu;
    @BindView(R.id.iv_avatar)
    CircleImageView iv_avatar;
    @BindView(R.id.box_type)
    TextView box_type;
    @BindView(R.id.emergency_time)
    TextView emergency_time;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.netErrorLayout)
    ServiceRightScrollView netErrorLayout;
    @BindView(R.id.image_bg)
    ImageView image_bg;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    HomePresenter presenter;
    private LRecyclerView recyclerView;
    private LRecyclerViewAdapter adapter;
    private View emptyView;
    private List<WeekData> weekData;

    private UserInfo userInfo;
    List<Medicinebox> medicineBoxes;
    String selectedSn;
    Medicinebox selectedBox;
    int adminFlag;
    /**
     * Runs for every child screen started with request code 100, whatever the result code. It
     * refreshes the unread badge, user info and box list. The box reload keeps the current
     * selectedSn and ends by reloading home info for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.loadMsgStatistic();
        presenter.loadCurrentUserInfo();
        presenter.loadUserBoxes("");
    }

    /**
     * Dispatches clicks by view id. Screens that act on one box get selectedBox as JSON in the
     * "data" extra, so they see whichever box is selected at click time.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.emergency_contact:
                startActivityForResult(new Intent(this, ShareInvitationActivity.class), 100);
                break;
            case R.id.count_image:
                startActivityForResult(new Intent(this, TidingsActivity.class), 100);
                break;
            case R.id.history_records:
                Intent intent1 = new Intent(this, HistoryRecordsActivity.class);
                intent1.putExtra("data", new Gson().toJson(selectedBox));
                startActivityForResult(intent1, 100);
                break;
            // Both ids toggle the side menu: a second tap closes what the first opened.
            case R.id.sw_del:
            case R.id.home_locker:
                if (mCoordinatorMenu.isOpen()) {
                    mCoordinatorMenu.close();
                } else {
                    mCoordinatorMenu.open();
                }
                break;
            case R.id.user_layout:
                // The user row only opens the profile screen while the side menu is open, so taps
                // while it is closed are ignored.
                if (!mCoordinatorMenu.isOpen()) {
                    return;
                }
                startActivityForResult(new Intent(this, PersonalDatumActivity.class), 100);
                break;
            case R.id.system_settings:
                startActivityForResult(new Intent(this, SystemSettingsActivity.class), 100);
                break;
            case R.id.me_family_personnel:
                Intent intent4 = new Intent(this, FamilyPersonnelActivity.class);
                intent4.putExtra("data", new Gson().toJson(selectedBox));
                startActivityForResult(intent4, 100);
                break;
            case R.id.feedback:
                startActivityForResult(new Intent(this, AddMessageActivity.class), 100);
                break;
            case R.id.pingan:
                // adminFlag comes from the selected box's getIsAdmin(). Only a value of 1 opens
                // this screen; any other value shows a toast and stays here.
                if (adminFlag == 1) {
                    Intent intent6 = new Intent(this, PeaceBellActivity.class);
                    intent6.putExtra("data", new Gson().toJson(selectedBox));
                    startActivityForResult(intent6, 100);
                } else {
                    Toast.makeText(this, "您不是管理员，无法操作此功能！可联系管理员转让权限！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ambient_lighting:
                if (adminFlag == 1) {
                    Intent intent7 = new Intent(this, SettingsActivity.class);
                    intent7.putExtra("data", new Gson().toJson(selectedBox));
                    startActivityForResult(intent7, 100);
                } else {
                    Toast.makeText(this, "您不是管理员，无法操作此功能！可联系管理员转让权限！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.equipment_management:
                startActivityForResult(new Intent(this, MedicineManagementActivity.class), 100);
                break;
            // Confirms the emergency call for the selected box. showEmergencyCallFinish then
            // reloads home info so the emergency view can switch back.
            case R.id.affirm:
                presenter.emergencyCallFinish(selectedSn);
                break;
            // Moves the selection one tab to the left. An empty box list makes the arrow do
            // nothing.
            case R.id.left_pharmacy:
                if (medicineBoxes.size()==0){
                    return;
                }
                // If the first box is already selected, there is nothing to the left. The left
                // arrow hides and the right arrow shows, and the selection is unchanged.
                if (medicineBoxes.get(0).getIsclick() == 1) {
                    findViewById(R.id.left_pharmacy).setVisibility(View.GONE);
                    findViewById(R.id.right_pharmacy).setVisibility(View.VISIBLE);
                    return;
                }
                // The first box is not selected here, so the match found is at index 1 or above
                // and i - 1 is a valid index. For example, with 4 boxes and index 2 selected,
                // index 1 becomes selected and its sn, object and admin flag become current. If no
                // box has isclick 1, nothing changes.
                for (int i = 0; i < medicineBoxes.size(); i++) {
                    if (medicineBoxes.get(i).getIsclick() == 1) {
                        medicineBoxes.get(i).setIsclick(0);
                        medicineBoxes.get(i - 1).setIsclick(1);
                        selectedSn = medicineBoxes.get(i - 1).getSn();
                        selectedBox = medicineBoxes.get(i - 1);
                        adminFlag = medicineBoxes.get(i - 1).getIsAdmin();
                        break;
                    }
                }
                // After the move, reaching index 0 hides the left arrow. Either way the right
                // arrow shows, because a box now lies to the right.
                if (medicineBoxes.get(0).getIsclick() == 1) {
                    findViewById(R.id.left_pharmacy).setVisibility(View.GONE);
                    findViewById(R.id.right_pharmacy).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.right_pharmacy).setVisibility(View.VISIBLE);
                }
                // Redraws the tabs so the new isclick flags change the highlight.
                showPharmacyTabs(medicineBoxes);
                break;
            case R.id.right_pharmacy:
                if (medicineBoxes.size()==0){
                    return;
                }
                // Mirror of the left arrow: when the last box is already selected, it only swaps
                // arrow visibility and returns.
                if (medicineBoxes.get(medicineBoxes.size() - 1).getIsclick() == 1) {
                    findViewById(R.id.right_pharmacy).setVisibility(View.GONE);
                    findViewById(R.id.left_pharmacy).setVisibility(View.VISIBLE);
                    return;
                }
                // The last box is not selected here, so i + 1 stays in range. For example, with 3
                // boxes and index 1 selected, index 2 becomes selected, and the check below then
                // hides the right arrow.
                for (int i = 0; i < medicineBoxes.size(); i++) {
                    if (medicineBoxes.get(i).getIsclick() == 1) {
                        medicineBoxes.get(i).setIsclick(0);
                        medicineBoxes.get(i + 1).setIsclick(1);
                        selectedSn = medicineBoxes.get(i + 1).getSn();
                        selectedBox = medicineBoxes.get(i + 1);
                        adminFlag = medicineBoxes.get(i + 1).getIsAdmin();
                        break;
                    }
                }
                if (medicineBoxes.get(medicineBoxes.size() - 1).getIsclick() == 1) {
                    findViewById(R.id.right_pharmacy).setVisibility(View.GONE);
                    findViewById(R.id.left_pharmacy).setVisibility(View.VISIBLE);
                }
                // Once the selection has left index 0, there is a box to the left again, so the
                // left arrow is shown.
                if (medicineBoxes.get(0).getIsclick() != 1) {
                    findViewById(R.id.left_pharmacy).setVisibility(View.VISIBLE);
                }
                showPharmacyTabs(medicineBoxes);
                break;

        }
    }

    /**
     * Asks for storage, camera and install-package permissions through AndPermission, with
     * separate rationale, granted and denied callbacks. Any exception is logged and swallowed so
     * that onCreate goes on to set up the screen.
     */
    private void requestPermissions() {
        try {
            AndPermission.with(this)
                    .permission(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,Manifest.permission.REQUEST_INSTALL_PACKAGES
                    )
                    .rationale(new StorageRationale(this))
                    .onGranted(new NoopPermissionCallback(this))
                    .onDenied(new StoragePermissionCallback(this))
                    .start();
        } catch (Exception e) {
            AppLike.log("failed to request permissions : storage " + e);
            e.printStackTrace();
        }
    }

    @Override
    @Subscribe
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before super.onCreate and setContentView add
        // content, because Android rejects window features requested after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.home_title_color), true);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        requestPermissions();
        presenter = new HomePresenter(this);
        // Both lists are created before initViews. createAdapter hands weekData to WeekAdapter by
        // reference, and later updateRecords edits that same list in place.
        medicineBoxes = new ArrayList<>();
        weekData = new ArrayList<>();
        // Registers the stored account with XGPushManager, using the UNKNOWN account type, before
        // registering for push. The callbacks get this activity.
        List<XGPushManager.AccountInfo> accountInfoList = new ArrayList<>();
        accountInfoList.add(new XGPushManager.AccountInfo(XGPushManager.AccountType.UNKNOWN.getValue(), AccountPrefs.getAccount()));
        XGPushManager.upsertAccounts(MainActivity.this, accountInfoList, new RegisterLogCallback(this));
        XGPushManager.registerPush(this, new RegisterDetailCallback(this));
        initViews();
        // Starts the four loads. loadUserBoxes in turn triggers loadHomeInfo once a selected box
        // is known.
        presenter.loadBanner();
        presenter.loadMsgStatistic();
        presenter.loadCurrentUserInfo();
        presenter.loadUserBoxes("");
    }

    @Override
    public void onDestroy() {
        // Drops the image loader's memory cache, which the avatar and frame images fill, before
        // the activity goes away.
        imageLoader.clearMemoryCache();
        super.onDestroy();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // emptyLayout is the same view that showUserBoxes shows when there are no boxes and that
        // showEmptyView shows when there are no records. Its button leads to adding a medicine
        // box.
        emptyView = findViewById(R.id.emptyLayout);
        Button addMedicine = emptyView.findViewById(R.id.drug_administration);
        addMedicine.setOnClickListener(new AddMedicineClickListener(this));
        // The list wraps WeekAdapter in LRecyclerViewAdapter. Load-more and pull-to-refresh are
        // turned off, so it only shows the records pushed by updateRecords.
        adapter = new LRecyclerViewAdapter(createAdapter());
        adapter.g();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.lrv);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SimpleRVDivider(0));
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        // Refreshing instead comes from sliding the network-error layout, handled in onSlide.
        netErrorLayout.setOnSlideListener(this);
    }

    @Override
    public void showBanner(String text) {
        Type listType = new BannerListToken(this).getType();
        Gson gson = new Gson();
        List<BannerInfo> list = gson.fromJson(text, listType);
        List<String> imageUrls = new ArrayList<>();
        for (int i = 0;i < list.size(); i++){
            imageUrls.add(list.get(i).getImgUrl());
        }
        banner.setSelectAnimClass(ZoomInEnter.class)
                .setSource(imageUrls)
                .setTransformerClass(ZoomOutSlideTransformer.class)
                .startScroll();
    }

    @Override
    public void showHasRead(String text) {

    }

    @Override
    public void showCurrentUserInfo(String text) {
        if (StringUtils.isEmpty(text)) {
            Toast.makeText(this, "用户信息请求失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Gson gson = new Gson();
        userInfo = gson.fromJson(text, UserInfo.class);
        // Stores name, avatar, phone, id and frame URL in AccountPrefs before updating the views,
        // so other screens read the same values.
        AccountPrefs.setUserName(userInfo.getUserName());
        AccountPrefs.setHeadImgUrl(userInfo.getHeadImgUrl());
        AccountPrefs.setPhone(userInfo.getPhone());
        AccountPrefs.setUserId(userInfo.getId());
        AccountPrefs.setFrameUrl(userInfo.getFrameUrl());
        user_name.setText(userInfo.getUserName());
        // The line under the name shows the role name, not the phone. It is hidden when the role
        // is empty.
        if (StringUtils.isEmpty(userInfo.getRoleName())){
            user_phone.setVisibility(View.GONE);
        }
        else{
            user_phone.setVisibility(View.VISIBLE);
            user_phone.setText(userInfo.getRoleName());
        }
        //imageView头像显示
        DisplayImageOptions.Builder cacheBuilder = new DisplayImageOptions.Builder();
        cacheBuilder.cacheInMemory(true);
        cacheBuilder.cacheOnDisk(true);
        DisplayImageOptions options = cacheBuilder.build();
        // The avatar is cached in memory and on disk. onDestroy clears the memory cache later.
        imageLoader.displayImage(userInfo.getHeadImgUrl(), iv_avatar, options);
        // The frame overlay is shown only when a frame URL exists. Otherwise it is hidden, so a
        // frame from an earlier reply does not linger.
        if (!StringUtils.isEmpty(userInfo.getFrameUrl())){
            image_bg.setVisibility(View.VISIBLE);
            DisplayImageOptions.Builder cacheBuilder2 = new DisplayImageOptions.Builder();
            cacheBuilder2.cacheInMemory(true);
            cacheBuilder2.cacheOnDisk(true);
            DisplayImageOptions options2 = cacheBuilder2.build();
            imageLoader.displayImage(userInfo.getFrameUrl(), image_bg, options2);
        }
        else{
            image_bg.setVisibility(View.GONE);
        }
    }
    @Override
    public void showMsgStatistic(String text) {
        Type listType = new MsgStatisticListToken(this).getType();
        Gson gson = new Gson();
        List<Msgstatisticlist> list = gson.fromJson(text, listType);
        int number = 0;
        for (int i =0; i < list.size(); i++){
            number = number + list.get(i).getNewMsgs();
        }
        if (number ==0){
            count_image.setImageDrawable(ContextCompat.getDrawable(this,R.mipmap.ic_home_news));
        }
        else {
            count_image.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_home_news_red));
        }
    }

    @Override
    public void showMsgList(List<MsglistRsp> list) {

    }

    @Override
    public void showMsgListResult(boolean state, String text, List<MsglistRsp> list) {

    }
    @Override
    public void showHomeInfo(String text) {
        if (StringUtils.isEmpty(text)) {
            Toast.makeText(this, "数据信息请求失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Gson gson = new Gson();
        HomeInfo homeInfo = gson.fromJson(text, HomeInfo.class);
        // No emergency call time means normal mode: the check-in panel shows and the emergency
        // panel hides. With a time, only the emergency panel and that time are shown.
        if (StringUtils.isEmpty(homeInfo.getEmergencyCallTime())) {
            findViewById(R.id.date_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.view_emergency).setVisibility(View.GONE);
            check_times.setText("您已打卡" + homeInfo.getCheckInTimes() + "次,击败" + homeInfo.getDefeatPercent() + "%的用户");
            // defeatPercent picks the badge background: (0, 40) uses clock_1, [40, 90) uses
            // clock_2 and [90, 100] uses clock_3. For example, 55 gives clock_2. A value of 0, or
            // anything outside 0–100, keeps the previous background.
            if (homeInfo.getDefeatPercent() > 0 && homeInfo.getDefeatPercent() < 40){
                clock_layout.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_home_clock_1));
            }
            else if(homeInfo.getDefeatPercent() >= 40 && homeInfo.getDefeatPercent()< 90){
                clock_layout.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_home_clock_2));
            }
            else if (homeInfo.getDefeatPercent() >= 90 && homeInfo.getDefeatPercent() <= 100){
                clock_layout.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_home_clock_3));;
            }
            // Fills the record list from the check-in records. The weekly row below uses the
            // separate getWeekData list.
            updateRecords(homeInfo.getCheckInRecords());
            List<WeekData> week = homeInfo.getWeekData();
            // Entries 0–6 map in order to the seven fixed day slots. Status 0 shows the error mark
            // and hides the success mark; any other status does the opposite. With fewer than 7
            // entries, all slots keep their previous state.
            if (week.size() >= 7) {
                if (week.get(0).getStatus() == 0) {
                    findViewById(R.id.yi_error).setVisibility(View.VISIBLE);
                    findViewById(R.id.yi_success).setVisibility(View.INVISIBLE);
                } else {
                    findViewById(R.id.yi_error).setVisibility(View.INVISIBLE);
                    findViewById(R.id.yi_success).setVisibility(View.VISIBLE);
                }
                if (week.get(1).getStatus() == 0) {
                    findViewById(R.id.er_error).setVisibility(View.VISIBLE);
                    findViewById(R.id.er_success).setVisibility(View.INVISIBLE);
                } else {
                    findViewById(R.id.er_error).setVisibility(View.INVISIBLE);
                    findViewById(R.id.er_success).setVisibility(View.VISIBLE);
                }
                if (week.get(2).getStatus() == 0) {
                    findViewById(R.id.san_error).setVisibility(View.VISIBLE);
                    findViewById(R.id.san_success).setVisibility(View.INVISIBLE);
                } else {
                    findViewById(R.id.san_error).setVisibility(View.INVISIBLE);
                    findViewById(R.id.san_success).setVisibility(View.VISIBLE);
                }
                if (week.get(3).getStatus() == 0) {
                    findViewById(R.id.si_error).setVisibility(View.VISIBLE);
                    findViewById(R.id.si_success).setVisibility(View.INVISIBLE);
                } else {
                    findViewById(R.id.si_error).setVisibility(View.INVISIBLE);
                    findViewById(R.id.si_success).setVisibility(View.VISIBLE);
                }
                if (week.get(4).getStatus() == 0) {
                    findViewById(R.id.wu_error).setVisibility(View.VISIBLE);
                    findViewById(R.id.wu_success).setVisibility(View.INVISIBLE);
                } else {
                    findViewById(R.id.wu_error).setVisibility(View.INVISIBLE);
                    findViewById(R.id.wu_success).setVisibility(View.VISIBLE);
                }
                if (week.get(5).getStatus() == 0) {
                    findViewById(R.id.liu_error).setVisibility(View.VISIBLE);
                    findViewById(R.id.liu_success).setVisibility(View.INVISIBLE);
                } else {
                    findViewById(R.id.liu_error).setVisibility(View.INVISIBLE);
                    findViewById(R.id.liu_success).setVisibility(View.VISIBLE);
                }
                if (week.get(6).getStatus() == 0) {
                    findViewById(R.id.qi_error).setVisibility(View.VISIBLE);
                    findViewById(R.id.qi_success).setVisibility(View.INVISIBLE);
                } else {
                    findViewById(R.id.qi_error).setVisibility(View.INVISIBLE);
                    findViewById(R.id.qi_success).setVisibility(View.VISIBLE);
                }
            }
        } else {
            emergency_time.setText(homeInfo.getEmergencyCallTime());
            findViewById(R.id.date_layout).setVisibility(View.GONE);
            findViewById(R.id.view_emergency).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmergencyCallFinish(EmergencyCallFinishRsp result) {
        // The content of the reply is not read. Confirming only triggers a home info reload for
        // the selected box.
        presenter.loadHomeInfo(selectedSn);
    }

    @Override
    public void onSlide(float dist) {
        // 滑动距离足够大时重新加载首页信息
        if (dist > 1300) {
            // Only slides longer than 1300 reload. For example, a slide of 1200 does nothing and
            // 1400 reloads home info for the selected box.
            presenter.loadHomeInfo(selectedSn);
        }
    }

    @Override
    public void showUserBoxes(String text) {
        Type listType = new MedicineBoxListToken(this).getType();
        Gson gson = new Gson();
        List<Medicinebox> list = gson.fromJson(text, listType);
        // With no boxes, the empty layout with its add button replaces the box header, tabs,
        // check-in panel and both arrows. Home info is not loaded in this case.
        if (list.size() == 0) {
            findViewById(R.id.emptyLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.item_box).setVisibility(View.GONE);
            findViewById(R.id.layout_pharmacy).setVisibility(View.GONE);
            findViewById(R.id.date_layout).setVisibility(View.GONE);
            findViewById(R.id.left_pharmacy).setVisibility(View.GONE);
            findViewById(R.id.right_pharmacy).setVisibility(View.GONE);
        } else {
            findViewById(R.id.emptyLayout).setVisibility(View.GONE);
            findViewById(R.id.date_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.list_layout).setVisibility(View.VISIBLE);
            // The right arrow starts visible only with more than 2 boxes. The left arrow is not
            // changed here.
            if (list.size() > 2) {
                findViewById(R.id.right_pharmacy).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.right_pharmacy).setVisibility(View.GONE);
            }
            // The list is replaced in place, so the adapter-free tab code and the arrow handlers
            // see the new boxes. Because the elements are shared, the setIsclick calls below mark
            // medicineBoxes too.
            medicineBoxes.clear();
            medicineBoxes.addAll(list);
            // With no earlier selection, the first box is chosen. Otherwise the box whose sn
            // matches stays selected across reloads. If no box matches, the old selectedSn and
            // selectedBox stay and no box is marked.
            if (StringUtils.isEmpty(selectedSn)) {
                selectedSn = list.get(0).getSn();
                selectedBox = list.get(0);
                adminFlag = list.get(0).getIsAdmin();
                list.get(0).setIsclick(1);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (selectedSn.equals(list.get(i).getSn())) {
                        selectedSn = list.get(i).getSn();
                        selectedBox = list.get(i);
                        adminFlag = list.get(i).getIsAdmin();
                        list.get(i).setIsclick(1);
                    }
                }
            }
            // A single box is shown as a plain header with its name and online badge. Two or more
            // boxes are shown as tabs.
            if (list.size() == 1) {
                findViewById(R.id.item_box).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_pharmacy).setVisibility(View.GONE);
                if (list.get(0).getOnlineStatus() == 0) {
                    box_type.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_home_type_gray_4dp));
                    box_type.setText("离线");
                } else {
                    box_type.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_home_type_bule_4dp));
                    box_type.setText("在线");
                }
                title.setText(list.get(0).getName());
            } else {
                findViewById(R.id.item_box).setVisibility(View.GONE);
                findViewById(R.id.layout_pharmacy).setVisibility(View.VISIBLE);
                showPharmacyTabs(list);
            }
            // Every non-empty reply ends by loading home info for the current selection.
            presenter.loadHomeInfo(selectedSn);
        }
    }

    private RecyclerView.Adapter createAdapter() {
        return new WeekAdapter(this, weekData);
    }

    /**
     * Binds each record to a time and a check-in status row. It holds the activity's weekData
     * list, so updateRecords changes its contents in place.
     */
    public class WeekAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<WeekData> items;

        private Context context;

        public WeekAdapter(Context context, List<WeekData> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list counts as 0 items rather than failing.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            TextView peacebell_time = viewHolder.itemView.findViewById(R.id.peacebell_time);
            TextView peacebell_type = viewHolder.itemView.findViewById(R.id.peacebell_type);
            peacebell_time.setText(items.get(i).getTime());
            Drawable drawable;
            // Status 0 means not checked in and gets the error icon; any other value counts as a
            // success.
            if (items.get(i).getStatus() == 0) {
                drawable = getResources().getDrawable(R.mipmap.ic_peacebell_error);
                peacebell_type.setText("未打卡    ");
            } else {
                drawable = getResources().getDrawable(R.mipmap.ic_peacebell_success);
                peacebell_type.setText("打卡成功");
            }
            // setCompoundDrawables uses the drawable's own bounds, so they must be set first or
            // the left icon is drawn with empty bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            peacebell_type.setCompoundDrawables(drawable, null, null, null);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflating with the parent but attachToRoot false gives the item the RecyclerView's
            // layout params without adding it twice.
            View v = LayoutInflater.from(context).inflate(R.layout.item_peacebell_record, viewGroup, false);
            return new AdapterItemHolder(this, v);
        }
    }

    /**
     * Rebuilds the tab strip from scratch. The selected box (isclick 1) gets larger dark text and
     * a marker image; the others get smaller, lighter text. Each tab has an online or offline
     * badge and a click listener that knows the list and its index.
     */
    void showPharmacyTabs(List<Medicinebox> list) {
        container.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        int x = 5; // 第一个将要摆放的位置
        int totalwidth = 0;
        for (int i = 0; i < list.size(); i++) {
            View view = inflater.inflate(R.layout.activity_gambit, null, false);
            TextView textView = view.findViewById(R.id.title);
            TextView typeTextView = view.findViewById(R.id.box_type);
            ImageView imageView = view.findViewById(R.id.iv_image);
            textView.setText(list.get(i).getName());
            if (list.get(i).getIsclick() == 1) {
                textView.setTextColor(getResources().getColor(R.color.home_text_color));
                textView.setTextSize(14);
                imageView.setVisibility(View.VISIBLE);
            } else {
                textView.setTextSize(12);
                textView.setTextColor(getResources().getColor(R.color.input_line_color));
                imageView.setVisibility(View.GONE);
            }
            if (list.get(i).getOnlineStatus() == 0) {
                typeTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_home_type_gray_4dp));
                typeTextView.setText("离线");
            } else {
                typeTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_home_type_bule_4dp));
                typeTextView.setText("在线");
            }
            view.setOnClickListener(new MedicineBoxClickListener(this, list, i));
            container.addView(view, i);
            // measure(0, 0) passes UNSPECIFIED specs, so each tab reports its natural width.
            view.measure(0, 0);
            int width = view.getMeasuredWidth();
            view.setX(x);
            view.setY(1);
            // x starts at 5 and grows by 30 per tab. The container width is x plus the summed tab
            // widths. For example, three tabs 100, 120 and 90 wide give x = 95 and total 310, for
            // a width of 405.
            x += 30;
            totalwidth += width;
        }
            ViewGroup.LayoutParams linearParams = container.getLayoutParams();
        linearParams.width = x + totalwidth;
        container.setLayoutParams(linearParams);
    }
    private void updateRecords(List<WeekData> week) {
        // The old size is read before clearing, so the removal notice covers every row that was
        // shown. For example, with 5 old records and 7 new ones, rows 0–4 are reported removed and
        // rows 0–6 inserted.
        int laseSize = weekData.size();
        weekData.clear();
        adapter.notifyDataSetChanged();
        adapter.getInnerAdapter().notifyItemRangeRemoved(0, laseSize);
        weekData.addAll(week);
        // No records swaps the list for the empty layout. Otherwise the list comes back and the
        // inserted rows are announced.
        if (weekData.size() == 0) {
            showEmptyView();
        } else {
            showRecordsView();
            adapter.getInnerAdapter().notifyItemRangeInserted(0, weekData.size());
            adapter.notifyDataSetChanged();
        }
    }
    private void showRecordsView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
