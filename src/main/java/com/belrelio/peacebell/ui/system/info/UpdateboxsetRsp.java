package com.belrelio.peacebell.ui.system.info;

/**
 * Reply data of adding an emergency contact; nothing of it is read.
 */
public class UpdateboxsetRsp {
}
