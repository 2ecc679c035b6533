/*
 * Profile screen for the signed-in user. onCreate builds a HomePresenter on this activity and asks
 * for the current user's info. The reply arrives in showCurrentUserInfo as JSON text, which is
 * parsed into UserInfo and spread over the name, phone, role, avatar and frame views. The other
 * HomeView callbacks are empty, since this screen only calls loadCurrentUserInfo.
 */
package com.belrelio.peacebell.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.base.BaseActivity;
import com.belrelio.peacebell.ui.home.api.HomePresenter;
import com.belrelio.peacebell.ui.home.api.HomeView;
import com.belrelio.peacebell.ui.home.info.EmergencyCallFinishRsp;
import com.belrelio.peacebell.ui.home.info.UserInfo;
import com.belrelio.peacebell.ui.tidings.info.MsglistRsp;
import com.belrelio.peacebell.ui.widget.CircleImageView;
import com.belrelio.peacebell.utils.StringUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The signed-in user's own details as the service returns them: avatar with its frame, name,
 * phone and role.
 */
public class PersonalDatumActivity extends BaseActivity implements HomeView {

    private HomePresenter presenter;

    @Override
    protected String getPageTitle() {
        return "个人资料";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_datum);
        // The request is sent each time the activity is created; until it answers, the views show
        // their layout values.
        presenter = new HomePresenter(this);
        presenter.loadCurrentUserInfo();
    }

    @Override
    public void showCurrentUserInfo(String text) {
        // Empty text stops here with a toast, so UserInfo is never parsed from it.
        if (StringUtils.isEmpty(text)) {
            Toast.makeText(this, "用户信息请求失败", Toast.LENGTH_SHORT).show();
            return;
        }
        UserInfo userInfo = new Gson().fromJson(text, UserInfo.class);
        ((TextView) findViewById(R.id.personal_name)).setText(userInfo.getUserName());
        ((TextView) findViewById(R.id.personal_phone)).setText(userInfo.getPhone());
        TextView role = findViewById(R.id.personal_role);
        role.setText(userInfo.getRoleName());
        // An empty role name hides the row with GONE, so it takes no space.
        role.setVisibility(StringUtils.isEmpty(userInfo.getRoleName()) ? View.GONE : View.VISIBLE);
        // One options object serves both images and caches each URL in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        CircleImageView avatar = findViewById(R.id.personal_avatar);
        ImageLoader.getInstance().displayImage(userInfo.getHeadImgUrl(), avatar, options);
        ImageView frame = findViewById(R.id.personal_frame);
        // With no frame URL the frame view is hidden and nothing is loaded into it, so only the
        // avatar shows.
        if (StringUtils.isEmpty(userInfo.getFrameUrl())) {
            frame.setVisibility(View.GONE);
        } else {
            frame.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(userInfo.getFrameUrl(), frame, options);
        }
    }

    /**
     * Empty, because this screen never asks the presenter for a banner.
     */
    @Override
    public void showBanner(String text) {
    }

    @Override
    public void showHasRead(String text) {
    }

    @Override
    public void showMsgStatistic(String text) {
    }

    @Override
    public void showMsgList(List<MsglistRsp> list) {
    }

    @Override
    public void showMsgListResult(boolean state, String text, List<MsglistRsp> list) {
    }

    @Override
    public void showHomeInfo(String text) {
    }

    @Override
    public void showEmergencyCallFinish(EmergencyCallFinishRsp result) {
    }

    @Override
    public void showUserBoxes(String text) {
    }
}
