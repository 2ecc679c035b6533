/*
 * Lists the people who follow one box and lets the box's admin manage them. onCreate decodes the
 * box from the "data" extra and starts a member load through FamilyPresenter. showMembers refills
 * pharmacyList in place, and the adapter redraws it. Clicks reach onclick from the view binding,
 * and isAdmin gates the admin-only actions. When a child screen returns, request 20 reloads the
 * members. Request 100 first reloads the user's boxes, so showBoxes can update isAdmin, and then
 * reloads the members. onLoadFinished stops the refresh spinner after each list request.
 */
package com.belrelio.peacebell.ui.family;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.base.BaseActivity;
import com.belrelio.peacebell.ui.family.api.FamilyPresenter;
import com.belrelio.peacebell.ui.family.api.FamilyView;
import com.belrelio.peacebell.ui.family.info.Family;
import com.belrelio.peacebell.ui.home.info.Medicinebox;
import com.belrelio.peacebell.ui.share.ShareInvitationActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The people who follow one box (Medicinebox JSON in "data"). Only the box's admin (isAdmin 1)
 * adds or edits them, in AddPharmacyPersonnelActivity (request 20).
 */
public class FollowPeopleActivity extends BaseActivity implements FamilyView {

    /**
     * 1 means the user is admin of this box. showBoxes sets this field and medicineBox together,
     * so the copy passed on in extras carries the same role.
     */
    int isAdmin;
    /**
     * This is the same list instance the adapter holds. showMembers clears and refills it rather
     * than replacing it, so the adapter keeps seeing the current rows.
     */
    List<Family> pharmacyList = new ArrayList<>();
    FamilyPresenter presenter;
    SwipeRefreshLayout swiper;
    RecyclerView recyclerView;
    View emptyView;
    /**
     * Decoded once in onCreate. Its sn keys every member request, and it is serialized again into
     * the extras of the add and family screens.
     */
    private Medicinebox medicineBox;
    private FollowPeopleAdapter adapter;

    @Override
    protected String getPageTitle() {
        return "关注人";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_people);
        // Binding must follow setContentView so the views exist. It fills swiper, recyclerView and
        // emptyView, which the lines below use at once.
        ButterKnife.bind(this);
        presenter = new FamilyPresenter(this);
        // The caller must put Medicinebox JSON in "data", because the next line and reload read
        // the decoded box directly.
        medicineBox = new Gson().fromJson(getIntent().getStringExtra("data"), Medicinebox.class);
        isAdmin = medicineBox.getIsAdmin();
        adapter = new FollowPeopleAdapter(pharmacyList);
        adapter.listener = new FollowPeopleItemHandler(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        swiper.setOnRefreshListener(this::reload);
        // Shows the spinner for the first load, since reload itself never turns it on.
        // onLoadFinished turns it off.
        swiper.setRefreshing(true);
        reload();
    }

    /**
     * Pull-to-refresh calls this with the spinner already showing. The refresh button and onCreate
     * set the spinner themselves before calling it.
     */
    void reload() {
        presenter.loadMembers(medicineBox.getSn());
    }

    /**
     * One handler serves all six bound controls and tells them apart by view id. btn_add and
     * empty_add share a branch, so the empty-state button acts like the header button.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
            case R.id.empty_add:
                if (isAdmin == 1) {
                    Intent intent = new Intent(this, AddPharmacyPersonnelActivity.class);
                    intent.putExtra("data", new Gson().toJson(medicineBox));
                    // Request 20 makes onActivityResult reload the members. The result code is not
                    // looked at, so the list reloads even if the add screen was left without
                    // saving.
                    startActivityForResult(intent, 20);
                } else {
                    Toast.makeText(this, "您不是管理员，无法操作此功能！可联系管理员转让权限！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_refresh:
                swiper.setRefreshing(true);
                reload();
                break;
            case R.id.tv_invite:
                startActivity(new Intent(this, ShareInvitationActivity.class));
                break;
            case R.id.tv_transfer:
                if (isAdmin == 1) {
                    Intent intent = new Intent(this, FamilyListActivity.class);
                    intent.putExtra("id", medicineBox.getSn());
                    // Only the box sn goes along, under "id". Request 100 brings a box refresh
                    // afterwards, because the user's role may change there.
                    startActivityForResult(intent, 100);
                } else {
                    Toast.makeText(this, "您不是管理员，无法操作此功能！可联系管理员转让权限！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_family:
                // This branch has no admin check, so every follower can open the family screen. It
                // also returns with request 100.
                Intent intent = new Intent(this, FamilyPersonnelActivity.class);
                intent.putExtra("data", new Gson().toJson(medicineBox));
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither resultCode nor data is read. Only the request code picks the follow-up.
        if (requestCode == 20) {
            reload();
        } else if (requestCode == 100) {
            // The admin may have been handed on: the boxes tell the user's current role.
            presenter.refresh();
        }
    }

    @Override
    public void showBoxes(String json) {
        // Finds the box whose sn equals this one and copies its isAdmin. For example, after
        // handing the rights on, the box comes back with isAdmin 0, and later add or transfer taps
        // show the toast. If no box matches or the list is null, the role stays as it was.
        List<Medicinebox> boxes = new Gson().fromJson(json, new TypeToken<List<Medicinebox>>() {
        }.getType());
        if (boxes != null) {
            for (Medicinebox box : boxes) {
                if (medicineBox.getSn().equals(box.getSn())) {
                    isAdmin = box.getIsAdmin();
                    medicineBox.setIsAdmin(isAdmin);
                }
            }
        }
        // The members are always reloaded, so their admin tags match the role just read.
        reload();
    }

    @Override
    public void showMembers(String json) {
        List<Family> list = new Gson().fromJson(json, new TypeToken<List<Family>>() {
        }.getType());
        // Clearing first means a null reply shows the empty view instead of old rows.
        pharmacyList.clear();
        if (list != null) {
            pharmacyList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // The empty view shows exactly when zero members are listed, and it carries empty_add.
        emptyView.setVisibility(pharmacyList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMemberChanged() {
    }

    @Override
    public void onLoadFinished() {
        // The presenter calls this after both the box request and the member request end, on
        // success or error. A box refresh followed by a member reload therefore calls it twice.
        swiper.setRefreshing(false);
    }

    /**
     * Row actions receive the row's position and a tag string.
     */
    interface FollowPeopleItemListener {
        void onItemLongClick(View view, int position, String tag);

        void onItemEdit(View view, int position, String tag);

        void onItemPermissionCheck(View view, int position, String tag);
    }

    /**
     * Reads dataList live, and dataList is pharmacyList, so getItemCount follows each refill after
     * notifyDataSetChanged.
     */
    class FollowPeopleAdapter extends RecyclerView.Adapter<FollowPeopleViewHolder> {
        FollowPeopleItemListener listener;
        List<Family> dataList;

        FollowPeopleAdapter(List<Family> dataList) {
            this.dataList = dataList;
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public FollowPeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with false lets the row take its layout params from the RecyclerView
            // without being attached, because the RecyclerView attaches it itself.
            View inflate = getLayoutInflater().inflate(R.layout.item_follow_people, parent, false);
            return new FollowPeopleViewHolder(this, inflate);
        }

        @Override
        public void onBindViewHolder(FollowPeopleViewHolder holder, int position) {
            Family family = dataList.get(position);
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.tv_name)).setText(family.getNickname());
            ((TextView) item.findViewById(R.id.tv_phone)).setText(family.getPhone());
            ((TextView) item.findViewById(R.id.tv_birthday)).setText(family.getBirthday());
            ((TextView) item.findViewById(R.id.tv_check)).setText(family.getIsAdmin() == 1 ? "管理员" : "成员");
            // New listeners are made on each bind and keep the position of that bind.
            // notifyDataSetChanged rebinds every row, so refills give fresh positions.
            item.findViewById(R.id.tv_edit).setOnClickListener(new FollowPeopleEditClickListener(this, position));
            item.findViewById(R.id.tv_check).setOnClickListener(new FollowPeopleCheckClickListener(this, position));
            // A plain click on the whole row is routed to FollowPeopleLongClickListener with the
            // same position.
            item.setOnClickListener(new FollowPeopleLongClickListener(this, position));
        }
    }
}
