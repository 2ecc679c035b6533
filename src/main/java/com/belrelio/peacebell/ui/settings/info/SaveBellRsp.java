package com.belrelio.peacebell.ui.settings.info;

/**
 * Reply of the bell schedule save; nothing in it is read.
 */
public class SaveBellRsp {
}
