/*
 * Notice list backed by items and TidingsAdapter. HomePresenter loads the pages and reports back
 * through the HomeView callbacks: showMsgListResult replaces the list with page 1, and showMsgList
 * appends a further page. The loading and noMore flags stop the scroll listener from requesting
 * twice or past the end. openNotice shows a notice in a dialog and, when it is unread, keeps it in
 * reading until showHasRead marks it read and sets RESULT_OK. The remaining HomeView callbacks are
 * empty because this screen uses only the message ones.
 */
package com.belrelio.peacebell.ui.tidings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.base.BaseActivity;
import com.belrelio.peacebell.ui.home.api.HomePresenter;
import com.belrelio.peacebell.ui.home.api.HomeView;
import com.belrelio.peacebell.ui.home.info.EmergencyCallFinishRsp;
import com.belrelio.peacebell.ui.tidings.info.MsglistRsp;
import com.belrelio.peacebell.ui.widget.SimpleRVDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's notices, newest first, a page at a time as the list is scrolled to its end. Opening
 * an unread notice marks it read on the service; the home screen reloads its counts on return.
 */
public class TidingsActivity extends BaseActivity implements HomeView {

    private HomePresenter presenter;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private final List<MsglistRsp> items = new ArrayList<>();
    private TidingsAdapter adapter;
    /**
     * Number of the last page loaded. The scroll listener asks for page + 1, and showMsgList
     * raises page only once that page arrives.
     */
    private int page = 1;
    /**
     * True while a page request is pending; it is set before each loadMsgList call and cleared by
     * both list callbacks.
     */
    private boolean loading;
    /**
     * Set when a page comes back shorter than HomePresenter.MSG_PAGE_SIZE. If that size were 10, a
     * page of 7 would set it and stop further requests.
     */
    private boolean noMore;
    /**
     * The notice whose makehasread request is under way.
     */
    private MsglistRsp reading;

    @Override
    protected String getPageTitle() {
        return "消息通知";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tidings);
        recyclerView = findViewById(R.id.rv_tidings);
        emptyView = findViewById(R.id.tv_empty);
        adapter = new TidingsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SimpleRVDivider(0));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, meaning
                // the last row is showing. The two flags block a second request while one is
                // pending and any request after the last page.
                if (!loading && !noMore && !rv.canScrollVertically(1)) {
                    loading = true;
                    presenter.loadMsgList(page + 1);
                }
            }
        });
        presenter = new HomePresenter(this);
        // loading is set before the first request, so a scroll during the first load cannot start
        // a request for page 2.
        loading = true;
        presenter.loadMsgList(1);
    }

    @Override
    public void showMsgListResult(boolean state, String text, List<MsglistRsp> list) {
        loading = false;
        if (!state) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
            return;
        }
        // A successful first-page result resets page to 1 and replaces items, so a reload starts
        // over instead of appending.
        page = 1;
        noMore = list.size() < HomePresenter.MSG_PAGE_SIZE;
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showMsgList(List<MsglistRsp> list) {
        loading = false;
        // For example, after page 1 a returned page 2 sets page to 2, so the next scroll to the
        // bottom asks for page 3.
        page++;
        noMore = list.size() < HomePresenter.MSG_PAGE_SIZE;
        int start = items.size();
        items.addAll(list);
        // Only the new range is announced, starting at the old size, so the existing rows keep
        // their positions without a full rebind.
        adapter.notifyItemRangeInserted(start, list.size());
    }

    @Override
    public void showHasRead(String text) {
        // reading is null when no mark-read is pending; then only the local flag change is
        // skipped, and RESULT_OK is still set.
        if (reading != null) {
            // The local item is updated instead of reloading the page, and the full refresh
            // redraws its unread dot.
            reading.setHasRead(1);
            adapter.notifyDataSetChanged();
            reading = null;
        }
        setResult(RESULT_OK);
    }

    void openNotice(MsglistRsp msg) {
        new AlertDialog.Builder(this).setTitle(msg.getTitle()).setMessage(msg.getContent())
                .setPositiveButton("确定", null).create().show();
        // Only unread notices, those with hasRead 0, trigger makeHasRead; opening a read notice
        // only shows the dialog. A second unread notice opened before the reply replaces reading,
        // so only the last one is marked locally.
        if (msg.getHasRead() == 0) {
            reading = msg;
            presenter.makeHasRead(msg.getId());
        }
    }

    class TidingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tidings, parent, false);
            // An anonymous ViewHolder is enough, because every bind looks up the row's views by
            // id.
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MsglistRsp msg = items.get(position);
            View v = holder.itemView;
            ((TextView) v.findViewById(R.id.tidings_title)).setText(msg.getTitle());
            ((TextView) v.findViewById(R.id.tidings_time)).setText(msg.getCreateTime());
            ((TextView) v.findViewById(R.id.tidings_content)).setText(msg.getContent());
            // INVISIBLE keeps the dot's space, unlike GONE, so the row's layout does not shift
            // once the notice is read.
            v.findViewById(R.id.tidings_unread).setVisibility(msg.getHasRead() == 0 ? View.VISIBLE : View.INVISIBLE);
            // A new listener is set on every bind and captures the msg for this position, so a
            // recycled row opens the notice it now shows.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openNotice(msg);
                }
            });
        }
    }

    @Override
    public void showBanner(String text) {
    }

    @Override
    public void showCurrentUserInfo(String text) {
    }

    @Override
    public void showMsgStatistic(String text) {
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
