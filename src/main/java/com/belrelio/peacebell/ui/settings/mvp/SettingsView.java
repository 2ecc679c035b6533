/*
 * Callbacks the settings presenter calls once per successful request; a failed request calls none
 * of them, so no caller may wait on one arriving.
 */
package com.belrelio.peacebell.ui.settings.mvp;

import com.belrelio.peacebell.ui.base.BaseView;
import com.belrelio.peacebell.ui.medicine.info.UpdateBoxNameRsp;
import com.belrelio.peacebell.ui.settings.info.SaveBellRsp;

public interface SettingsView extends BaseView {
    void onSaveBellSuccess(SaveBellRsp rsp);

    /** The box's bell schedule as BellList JSON. */
    void onBellListLoaded(String json);

    void onUpdateBoxNameResult(UpdateBoxNameRsp rsp);
}
