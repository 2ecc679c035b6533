/*
 * Feedback entry screen: it binds its views with ButterKnife, creates a MessagePresenter and
 * requests the user's existing messages on start. The loaded JSON list sets hasMessages, and
 * updateMenuState uses it to show or hide every options menu item, so the entry to the message
 * list appears only when at least one message exists. Tapping the submit view checks that the text
 * is not empty and passes it to the presenter. A successful submit opens a non-cancelable dialog
 * whose button clears the form and reloads messages.
 */
package com.belrelio.peacebell.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.base.BaseActivity;
import com.belrelio.peacebell.ui.message.info.MessageBoardInfo;
import com.belrelio.peacebell.ui.message.presenter.MessagePresenter;
import com.belrelio.peacebell.ui.message.presenter.MessageView;
import com.belrelio.peacebell.utils.StringUtils;
import com.google.gson.Gson;

import java.util.List;

public class AddMessageActivity extends BaseActivity implements MessageView {
    EditText content;
    TextView txt_sun;

    MessagePresenter presenter;
    /**
     * Starts false, so the menu stays hidden until a load reports at least one message.
     */
    private boolean hasMessages = false;
    /**
     * Kept from onCreateOptionsMenu and null until the menu exists. The menu can be created before
     * or after messages load, so both paths call updateMenuState.
     */
    private Menu menu;

    @Override
    protected String getPageTitle() {
        return "意见反馈";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_message);
        ButterKnife.bind(this);
        presenter = new MessagePresenter(this);
        content.addTextChangedListener(new ContentTextWatcher(AddMessageActivity.this));
        presenter.loadMessages();
    }

    private void updateMenuState() {
        if (menu == null) {
            return;
        }

        if (hasMessages) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(true);
                menu.getItem(i).setEnabled(true);
            }
        } else {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(false);
                menu.getItem(i).setEnabled(false);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored before updateMenuState so that visibility worked out by an earlier load is
        // applied to the fresh menu.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.message_menu, menu);
        updateMenuState();
        int rightSpacing = (int) getResources().getDimension(R.dimen.dp20);
        // Replaces the first item's view with a text view carrying the item_message id; taps on it
        // go to AddMessageBoardListener, which opens the message list.
        MenuItem messageItem = menu.getItem(0);
        TextView messageText = new TextView(this);
        messageText.setTextColor(getResources().getColor(R.color.font_color_content));
        messageText.setText("我的意见");
        messageText.setId(R.id.item_message);
        messageItem.setActionView(messageText);
        messageText.setPadding(0, 0, rightSpacing, 0);
        messageText.setOnClickListener(new AddMessageBoardListener(this));
        return true;
    }

    private void showSubmitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddMessageActivity.this, R.style.MyDialogStyle);
        final View view = View.inflate(getApplication(), R.layout.dialog_add_message, null);
        builder.setView(view);
        // The dialog can be closed only by its addirm button, whose listener also resets the form.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        view.findViewById(R.id.addirm).setOnClickListener(new ResetDialogClickListener(AddMessageActivity.this, dialog));
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.item_message) {
            startActivity(new Intent(AddMessageActivity.this, MessageBoardListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSubmitSuccess(String message) {
        showSubmitDialog();
    }

    @Override
    public void onDeleteSuccess(String message) {

    }

    @Override
    public void onMessagesLoaded(String messageList) {
        Gson gson = new Gson();
        // Parses the JSON array into MessageBoardInfo objects through a TypeToken; an empty array
        // gives size 0 and hides the menu.
        List<MessageBoardInfo> messages = gson.fromJson(messageList, new AddMessageInfoListToken(AddMessageActivity.this).getType());
        if (messages.size() == 0) {
            hasMessages = false;
        } else {
            hasMessages = true;
        }
        updateMenuState();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_message:
                // Empty text stops here with a toast, and nothing is sent.
                if (StringUtils.isEmpty(content.getText().toString())) {
                    Toast.makeText(AddMessageActivity.this, "请输入您的意见哦~~~", Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.addMessage(content.getText().toString());
                break;
        }
    }
}
