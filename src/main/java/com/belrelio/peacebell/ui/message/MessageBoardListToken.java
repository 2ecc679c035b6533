/*
 * TypeToken subclass whose getType() yields List<MessageBoardInfo>, used by
 * MessageBoardListActivity to parse loaded message JSON.
 */
package com.belrelio.peacebell.ui.message;

import com.belrelio.peacebell.ui.message.info.MessageBoardInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MessageBoardListToken extends TypeToken<List<MessageBoardInfo>> {
	final MessageBoardListActivity activity;

	MessageBoardListToken(MessageBoardListActivity activity) {
		super();
        this.activity = activity;
    }
}
