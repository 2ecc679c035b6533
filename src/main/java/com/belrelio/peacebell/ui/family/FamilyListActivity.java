/*
 * Lists the members of one box and lets the user pick one. The box sn from the intent goes to
 * FamilyPresenter.loadMembers, and showMembers parses the reply into familyList, which the adapter
 * shows in place. Each row's click listener gets the adapter and the row's position, and the
 * adapter's listener is the selection handler. When the presenter reports a change,
 * onMemberChanged finishes with RESULT_OK.
 */
package com.belrelio.peacebell.ui.family;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.base.BaseActivity;
import com.belrelio.peacebell.ui.family.api.FamilyPresenter;
import com.belrelio.peacebell.ui.family.api.FamilyView;
import com.belrelio.peacebell.ui.family.info.Family;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of the box whose sn comes under "id"; tapping one hands the admin rights to that
 * member, and the screen closes with RESULT_OK.
 */
public class FamilyListActivity extends BaseActivity implements FamilyView {

    FamilyPresenter presenter;
    /** The same list the adapter shows; FamilyListSelectionHandler indexes it. */
    List<Family> familyList = new ArrayList<>();
    private FamilyListAdapter adapter;

    @Override
    protected String getPageTitle() {
        return "转让管理员";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_list);
        presenter = new FamilyPresenter(this);
        RecyclerView recyclerView = findViewById(R.id.rv_family_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps familyList itself, so showMembers must clear and refill it rather than
        // assign a new list.
        adapter = new FamilyListAdapter(familyList);
        adapter.listener = new FamilyListSelectionHandler(this);
        recyclerView.setAdapter(adapter);
        // A missing extra passes null on to the presenter.
        presenter.loadMembers(getIntent().getStringExtra("id"));
    }

    @Override
    public void showBoxes(String json) {
    }

    @Override
    public void showMembers(String json) {
        // A type token carries List<Family> to Gson, which cannot read the element type from the
        // class alone; null JSON yields null, which the check below handles.
        List<Family> list = new Gson().fromJson(json, new FamilyListTypeToken(this).getType());
        familyList.clear();
        if (list != null) {
            familyList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // The empty view shows whenever no members remain, including after a null reply.
        findViewById(R.id.emptyLayout).setVisibility(familyList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMemberChanged() {
        Toast.makeText(this, "转让成功", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLoadFinished() {
    }

    /**
     * Receives the row's view, its position and a tag string.
     */
    interface FamilyListItemListener {
        void onItemSelected(View view, int position, String tag);
    }

    class FamilyListAdapter extends RecyclerView.Adapter<FamilyListViewHolder> {
        /**
         * Set by onCreate after construction and before the adapter is attached to the list.
         */
        FamilyListItemListener listener;
        List<Family> dataList;

        FamilyListAdapter(List<Family> dataList) {
            this.dataList = dataList;
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public FamilyListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_family_list, parent, false);
            return new FamilyListViewHolder(this, view);
        }

        @Override
        public void onBindViewHolder(FamilyListViewHolder holder, int position) {
            Family family = dataList.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(family.getNickname());
            ((TextView) holder.itemView.findViewById(R.id.tv_phone)).setText(family.getPhone());
            // Only an admin flag of 1 shows the admin label; any other value hides it.
            holder.itemView.findViewById(R.id.tv_admin).setVisibility(family.getIsAdmin() == 1 ? View.VISIBLE : View.GONE);
            // A new listener on each bind carries that bind's position; every change to the list
            // here goes through notifyDataSetChanged, which rebinds the rows, so positions stay
            // current.
            holder.itemView.setOnClickListener(new FamilyListItemClickListener(this, position));
        }
    }
}
