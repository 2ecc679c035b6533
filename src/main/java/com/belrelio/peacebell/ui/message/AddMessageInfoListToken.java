/*
 * Subclass of TypeToken whose getType() gives List<MessageBoardInfo>, letting Gson parse the
 * message JSON array into that list.
 */
package com.belrelio.peacebell.ui.message;

import com.belrelio.peacebell.ui.message.info.MessageBoardInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AddMessageInfoListToken extends TypeToken<List<MessageBoardInfo>> {
	final AddMessageActivity activity;

	AddMessageInfoListToken(AddMessageActivity activity) {
		this.activity = activity;
	}
}
