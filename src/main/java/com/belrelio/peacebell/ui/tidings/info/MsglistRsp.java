/*
 * Holds one notice from the message list, with getters for its text and time and a setter for the
 * read flag.
 */
package com.belrelio.peacebell.ui.tidings.info;

/**
 * One notice of the signed-in user. hasRead is 0 while the notice is unread.
 */
public class MsglistRsp {

    private String id;
    private String title;
    private String content;
    private String createTime;
    private int hasRead;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getHasRead() {
        return hasRead;
    }

    /**
     * Changes only this object's flag.
     */
    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }
}
