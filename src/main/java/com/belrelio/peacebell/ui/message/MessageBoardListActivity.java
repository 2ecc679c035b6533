/*
 * Lists the user's submitted feedback in an LRecyclerView and shows an empty-state layout when
 * there is none. Each load result arrives as JSON, is parsed into MessageBoardInfo objects and
 * copied into the messages list that the adapter reads directly. A row's delete button sends that
 * message's id to presenter.deleteMessage through MessageItemClickListener. A successful delete
 * starts a fresh load, so the list is rebuilt after each delete.
 */
package com.belrelio.peacebell.ui.message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.base.BaseActivity;
import com.belrelio.peacebell.ui.message.info.MessageBoardInfo;
import com.belrelio.peacebell.ui.message.presenter.MessagePresenter;
import com.belrelio.peacebell.ui.message.presenter.MessageView;
import com.belrelio.peacebell.ui.widget.SimpleHyalineRVDivider;
import com.belrelio.peacebell.utils.DateUtils;
import com.belrelio.peacebell.utils.StringUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MessageBoardListActivity extends BaseActivity implements MessageView {
	MessagePresenter presenter;
	private LRecyclerViewAdapter recyclerAdapter;
	private LRecyclerView recyclerView;
	private View emptyLayout;
	/**
	 * One list instance shared with MessageBoardAdapter; it is cleared and refilled in place and
	 * never reassigned, so the adapter keeps seeing current data.
	 */
	private List<MessageBoardInfo> messages;
	OnItemClickListener itemClickListener = new MessageItemClickListener(MessageBoardListActivity.this);

	@Override
	protected String getPageTitle() {
		return "我的意见";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_board_list);
		ButterKnife.bind(this);
		presenter = new MessagePresenter(MessageBoardListActivity.this);
		presenter.loadMessages();
		messages = new ArrayList<MessageBoardInfo>();
		initViews();
	}

	@Override
	public void onSubmitSuccess(String message) {

	}

	@Override
	public void onDeleteSuccess(String message) {
		presenter.loadMessages();
	}

	private void initViews() {
		emptyLayout = findViewById(R.id.emptyLayout);
		initRecyclerView();
	}

	private RecyclerView.Adapter createAdapter() {
		return new MessageBoardAdapter(this, messages, itemClickListener);
	}

	private void initRecyclerView() {
		// MessageBoardAdapter is wrapped in LRecyclerViewAdapter before being set on the
		// LRecyclerView; later changes are announced both on this wrapper and on its inner
		// adapter.
		recyclerAdapter = new LRecyclerViewAdapter(createAdapter());
		recyclerAdapter.g();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		recyclerView = findViewById(R.id.lrv);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(recyclerAdapter);
		recyclerView.addItemDecoration(new SimpleHyalineRVDivider(30));
		// Load more is on and pull-to-refresh is off; new data comes only from the load on create
		// and the reload after each delete.
		recyclerView.setLoadMoreEnabled(true);
		recyclerView.setPullRefreshEnabled(false);
	}

	/**
	 * The old size is saved before clearing so the removal range is right: for example, 3 old rows
	 * give notifyItemRangeRemoved(0, 3). The new rows are then added and, if there are any,
	 * announced as an insertion at 0.
	 */
	private void updateMessages(List<MessageBoardInfo> messageList) {
		int messagesCount = messages.size();
		messages.clear();
		recyclerAdapter.notifyDataSetChanged();
		recyclerAdapter.getInnerAdapter().notifyItemRangeRemoved(0, messagesCount);
		messages.addAll(messageList);
		// An empty result hides the list and shows emptyLayout instead.
		if (messages.size() == 0) {
			showEmptyView();
		} else {
			showList();
			recyclerAdapter.getInnerAdapter().notifyItemRangeInserted(0, messages.size());
			recyclerAdapter.notifyDataSetChanged();
		}
	}

	private void showEmptyView() {
		recyclerView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
	}

	private void showList() {
		recyclerView.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
	}

	@Override
	public void onMessagesLoaded(String messageList) {
		Gson gson = new Gson();
		updateMessages(gson.fromJson(messageList, new MessageBoardListToken(MessageBoardListActivity.this).getType()));
	}

	public static class MessageBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		List<MessageBoardInfo> messages;
		OnItemClickListener itemClickListener = null;
		private Context context;

		public MessageBoardAdapter(Context context, List<MessageBoardInfo> messages, OnItemClickListener itemClickListener) {
			this.context = context;
			this.messages = messages;
			this.itemClickListener = itemClickListener;
		}

		public int getItemCount() {
			return messages == null ? 0 : messages.size();
		}

		/**
		 * Status comes from feedback: empty feedback means "处理中" with the pending icon and the
		 * reply hidden. Otherwise the row shows "已处理" with the processed icon and the feedback as
		 * the reply.
		 */
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			MessageBoardInfo message = messages.get(position);
			TextView messageType = holder.itemView.findViewById(R.id.message_type);
			TextView messageContent = holder.itemView.findViewById(R.id.message_content);
			TextView messageTime = holder.itemView.findViewById(R.id.message_time);
			TextView delete = holder.itemView.findViewById(R.id.btnDelete);

			ImageView messageHand = holder.itemView.findViewById(R.id.message_hand);
			View messageView = holder.itemView.findViewById(R.id.message_view);
			TextView messageReply = holder.itemView.findViewById(R.id.message_reply);

			if (StringUtils.isEmpty(message.getFeedback())) {
				messageType.setText("处理中");
				messageHand.setImageDrawable(context.getDrawable(R.mipmap.ic_message_hand));
				messageView.setVisibility(View.GONE);
				messageReply.setVisibility(View.GONE);
			} else {
				messageType.setText("已处理");
				messageHand.setImageDrawable(context.getDrawable(R.mipmap.ic_message_processed));
				messageView.setVisibility(View.VISIBLE);
				messageReply.setVisibility(View.VISIBLE);
				messageReply.setText(message.getFeedback());
			}

			messageContent.setText(message.getContent());
			try {
				// Reformats updateTime from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd HH:mm, dropping the
				// seconds. If parsing fails, the stack trace is printed and the time view is left
				// as it was.
				messageTime.setText(DateUtils.formatDate(DateUtils.parseDate(message.getUpdateTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm"));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The position is captured at bind time, and the listener looks up the id from it when
			// tapped.
			delete.setOnClickListener(new MessageDeleteClickListener(MessageBoardAdapter.this, position));
		}

		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(context).inflate(R.layout.item_message_board, parent, false);
			return new MessageBoardViewHolder(MessageBoardAdapter.this, view);
		}
	}

	/**
	 * Callback for a row's delete button; it receives the tapped view, the row position and the
	 * message id as a string.
	 */
	public interface OnItemClickListener {

		void onItemClick(View view, int position, String id);
	}
}
