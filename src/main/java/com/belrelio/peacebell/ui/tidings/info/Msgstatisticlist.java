/*
 * Carries one number, the unread notices of a box, behind a getter.
 */
package com.belrelio.peacebell.ui.tidings.info;

/**
 * The count of unread notices of one box for the signed-in user.
 */
public class Msgstatisticlist {

    private int newMsgs;

    public int getNewMsgs() {
        return newMsgs;
    }
}
