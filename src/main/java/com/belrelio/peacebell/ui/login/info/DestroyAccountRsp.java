package com.belrelio.peacebell.ui.login.info;

/**
 * Reply to closing the account; the app reads no field of it, only that it came with code 1.
 */
public class DestroyAccountRsp {
}
