/*
 * Holder for one message-board entry with getters only; id is a String, like the one
 * MessagePresenter.deleteMessage sends.
 */
package com.belrelio.peacebell.ui.message.info;

/**
 * One feedback message of the user; feedback is the service's reply, empty until handled.
 */
public class MessageBoardInfo {

    private String id;
    private String content;
    private String feedback;
    /** "yyyy-MM-dd HH:mm:ss". */
    private String updateTime;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
