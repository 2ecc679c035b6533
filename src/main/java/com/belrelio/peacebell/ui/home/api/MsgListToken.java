package com.belrelio.peacebell.ui.home.api;

import com.belrelio.peacebell.ui.tidings.info.MsglistRsp;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing TypeToken keeps List<MsglistRsp> available to Gson at runtime.
 */
class MsgListToken extends TypeToken<List<MsglistRsp>> {
}
