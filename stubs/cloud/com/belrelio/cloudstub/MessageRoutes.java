/* Part of the cloud stand-in (see CloudStandIn): the paths that the app's message screens call. */
package com.belrelio.cloudstub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The user's feedback messages (table "messages": id, userId, content, feedback = the reply, empty
 * until handled, updateTime "yyyy-MM-dd HH:mm:ss").
 */
final class MessageRoutes {

    static final int MAX_LENGTH = 100;

    private MessageRoutes() {
    }

    static void register(CloudStandIn stub) {
        // Newest first.
        stub.route("smb-box/medMember/messageBoardList", call -> {
            List<Map<String, Object>> messages = new ArrayList<>(call.store.where("messages", "userId", call.user().get("id")));
            messages.sort((a, b) -> String.valueOf(b.get("updateTime")).compareTo(String.valueOf(a.get("updateTime"))));
            return messages;
        });
        stub.route("smb-box/medMember/addMessageBoard", call -> {
            Map<String, Object> user = call.user();
            String content = call.require("content", "请输入您的意见");
            if (content.length() > MAX_LENGTH) {
                throw new StubError(0, "意见不能超过" + MAX_LENGTH + "字");
            }
            call.store.insert("messages", "userId", user.get("id"), "content", content, "feedback", "",
                    "updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return null;
        });
        stub.route("smb-box/medMember/delMessageBoard", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> message = call.store.first("messages", "id", call.require("id", "意见不存在"));
            if (message == null || !String.valueOf(message.get("userId")).equals(String.valueOf(user.get("id")))) {
                throw new StubError(0, "意见不存在");
            }
            call.store.table("messages").remove(message);
            return null;
        });
    }
}
