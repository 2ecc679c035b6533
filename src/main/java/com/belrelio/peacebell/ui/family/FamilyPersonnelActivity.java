/*
 * Drives a two-level screen: a row of box tabs in container and a list of the selected box's
 * members. Loading starts from PersonnelRefreshRunnable, on pull and once after layout. showBoxes
 * settles the selected sn and the admin state and then calls reloadData, and showMembers fills
 * personnelList. The tabs set selectedSn and isAdmin, the adapter reads isAdmin to offer delete,
 * and onLoadFinished stops the spinner.
 */
package com.belrelio.peacebell.ui.family;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.base.BaseActivity;
import com.belrelio.peacebell.ui.family.api.FamilyPresenter;
import com.belrelio.peacebell.ui.family.api.FamilyView;
import com.belrelio.peacebell.ui.family.info.Family;
import com.belrelio.peacebell.ui.home.info.Medicinebox;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The family members of one of the user's boxes, with a tab per box. The box to show first comes
 * as Medicinebox JSON in "data". Admins of the box may delete members and hand the admin rights on.
 */
public class FamilyPersonnelActivity extends BaseActivity implements FamilyView {

    FamilyPresenter presenter;
    /**
     * The sn of the selected box; when it is null, reloadData does nothing.
     */
    String selectedSn;
    /**
     * showBoxes replaces this list rather than refilling it; the tab listeners hold whichever list
     * was passed to showMedicineboxes.
     */
    List<Medicinebox> medicineboxList = new ArrayList<>();
    /**
     * The adapter reads this list directly, so it is only cleared and refilled, never reassigned.
     */
    private final List<Family> personnelList = new ArrayList<>();
    private LinearLayout container;
    private SwipeRefreshLayout swiper;
    private View emptyView;
    private View transferView;
    private PersonnelAdapter adapter;
    /** 1 when the user is the admin of the selected box. */
    private int isAdmin;

    @Override
    protected String getPageTitle() {
        return "家庭成员";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_personnel);
        presenter = new FamilyPresenter(this);
        Medicinebox box = new Gson().fromJson(getIntent().getStringExtra("data"), Medicinebox.class);
        if (box != null) {
            selectedSn = box.getSn();
        }
        container = findViewById(R.id.container);
        emptyView = findViewById(R.id.emptyLayout);
        transferView = findViewById(R.id.tv_transfer);
        // The dialog helper gets the screen; showMedicineboxes shows this button only to admins.
        transferView.setOnClickListener(v -> new PersonnelDialogHelper(this).show());
        RecyclerView recyclerView = findViewById(R.id.rv_personnel);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonnelAdapter();
        recyclerView.setAdapter(adapter);
        swiper = findViewById(R.id.swiper);
        // Pull-to-refresh and the first load use the same runnable.
        swiper.setOnRefreshListener(new PersonnelRefreshRunnable(this)::run);
        // The spinner is on from the start; onLoadFinished turns it off.
        swiper.setRefreshing(true);
        // Posted so the first load starts after the layout pass, once the views are attached.
        swiper.post(new PersonnelRefreshRunnable(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the member list (request 100): the admin may have changed.
        if (requestCode == 100) {
            presenter.refresh();
        }
    }

    @Override
    public void showBoxes(String json) {
        List<Medicinebox> boxes = new Gson().fromJson(json, new MedicineboxListTypeToken(this).getType());
        // A null parse becomes an empty list, so the code below never sees null.
        medicineboxList = boxes == null ? new ArrayList<>() : boxes;
        if (medicineboxList.isEmpty()) {
            selectedSn = null;
            container.removeAllViews();
            transferView.setVisibility(View.GONE);
            // Passing null empties the member list and shows the empty view.
            showMembers(null);
            return;
        }
        // Keeps the selected box when it is still there, else selects the first one.
        boolean found = false;
        for (Medicinebox box : medicineboxList) {
            // The !found check marks only the first match when two boxes share an sn. Example:
            // with sns A, B, A, selecting B gives flags 0, 1, 0 and selecting A gives 1, 0, 0.
            boolean selected = !found && box.getSn() != null && box.getSn().equals(selectedSn);
            box.setIsclick(selected ? 1 : 0);
            found |= selected;
        }
        if (!found) {
            // Example: if the selected box is gone from the reply, the first box is marked and its
            // sn becomes the selection.
            medicineboxList.get(0).setIsclick(1);
            selectedSn = medicineboxList.get(0).getSn();
        }
        showMedicineboxes(medicineboxList);
        // Members load after the tabs are built, so isAdmin is already set when the member rows
        // bind.
        reloadData();
    }

    /** Rebuilds the box tabs; the tab with isclick 1 is marked. Also refreshes the admin state. */
    void showMedicineboxes(List<Medicinebox> list) {
        container.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        // Reset first, so a list with no marked tab leaves the user as a non-admin.
        isAdmin = 0;
        for (int i = 0; i < list.size(); i++) {
            Medicinebox box = list.get(i);
            View view = inflater.inflate(R.layout.activity_gambit, container, false);
            TextView title = view.findViewById(R.id.title);
            TextView boxType = view.findViewById(R.id.box_type);
            ImageView iv = view.findViewById(R.id.iv_image);
            title.setText(box.getName());
            if (box.getIsclick() == 1) {
                // isAdmin follows only the marked tab.
                isAdmin = box.getIsAdmin();
                title.setTextColor(getResources().getColor(R.color.home_text_color));
                title.setTextSize(16);
                iv.setVisibility(View.VISIBLE);
            } else {
                title.setTextColor(getResources().getColor(R.color.input_line_color));
                title.setTextSize(14);
                iv.setVisibility(View.GONE);
            }
            // Status 0 shows offline; any other value shows online.
            if (box.getOnlineStatus() == 0) {
                boxType.setBackground(getResources().getDrawable(R.drawable.bg_home_type_gray_4dp));
                boxType.setText("离线");
            } else {
                boxType.setBackground(getResources().getDrawable(R.drawable.bg_home_type_bule_4dp));
                boxType.setText("在线");
            }
            // Each tab's listener gets the list and its own index, so a tap selects within the
            // list it was built from.
            view.setOnClickListener(new MedicineboxSelectListener(this, list, i));
            container.addView(view);
        }
        transferView.setVisibility(isAdmin == 1 ? View.VISIBLE : View.GONE);
        // Rebinds the member rows so the delete buttons follow the new admin state.
        adapter.notifyDataSetChanged();
    }

    /** Loads the members of selectedSn. */
    void reloadData() {
        if (selectedSn != null) {
            presenter.loadMembers(selectedSn);
        }
    }

    @Override
    public void showMembers(String json) {
        // Null JSON skips Gson, and the list ends up empty.
        List<Family> list = json == null ? null : new Gson().<List<Family>>fromJson(json, new PersonnelListTypeToken(this).getType());
        personnelList.clear();
        if (list != null) {
            personnelList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(personnelList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMemberChanged() {
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
        // After a delete, the same box's members reload; the tabs stay as they are.
        reloadData();
    }

    @Override
    public void onLoadFinished() {
        swiper.setRefreshing(false);
    }

    private void showDeleteDialog(Family family) {
        // Inflated with a null parent because the dialog supplies its own container.
        View view = getLayoutInflater().inflate(R.layout.dialog_family_confirm, null);
        ((TextView) view.findViewById(R.id.tv_message)).setText(getString(R.string.family_delete_message, family.getNickname()));
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        // Both buttons get the dialog so they can close it; the confirm listener also gets the
        // member's id.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new DialogDismissListener(this, dialog));
        view.findViewById(R.id.tv_confirm).setOnClickListener(new PersonnelDeleteConfirmListener(this, family.getId(), dialog));
        dialog.show();
    }

    private class PersonnelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return personnelList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_family_personnel, parent, false);
            // An empty anonymous holder is enough, since rows look their views up on every bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Family family = personnelList.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(family.getNickname());
            ((TextView) holder.itemView.findViewById(R.id.tv_phone)).setText(family.getPhone());
            holder.itemView.findViewById(R.id.tv_admin).setVisibility(family.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
            View delete = holder.itemView.findViewById(R.id.tv_delete);
            // Only the box's admin deletes, and never the admin's own row.
            delete.setVisibility(isAdmin == 1 && family.getIsAdmin() != 1 ? View.VISIBLE : View.GONE);
            // A new listener on each bind captures this row's family, so a recycled row never acts
            // on the member it showed before.
            delete.setOnClickListener(v -> showDeleteDialog(family));
        }
    }
}
