/*
 * Each callback receives the result of the LoginPresenter method with the same purpose.
 */
package com.belrelio.peacebell.ui.login.presenter;

import com.belrelio.peacebell.ui.base.BaseView;
import com.belrelio.peacebell.ui.login.info.DestroyAccountRsp;
import com.belrelio.peacebell.ui.login.info.LoginRsp;

public interface LoginView extends BaseView {

    /**
     * Called with the typed reply of LoginPresenter.logout.
     */
    void onDestroyAccountResult(DestroyAccountRsp result);

    /** Non-blank once the service accepted the code request. */
    void onSendCodeResult(String result);

    /** The user's boxes as JSON, "" when the reply had none. */
    void onMedicineListResult(String result);

    /**
     * Gets the typed LoginRsp from LoginPresenter.login.
     */
    void onLoginSuccess(LoginRsp data);
}
