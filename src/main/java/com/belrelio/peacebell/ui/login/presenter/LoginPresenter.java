/*
 * Each method calls one service endpoint and hands the resulting data to one LoginView callback.
 * getCode and getMedicineList use BasePresenter's unwrap and turn the data into text. login and
 * logout use dataTransformer to get typed replies.
 */
package com.belrelio.peacebell.ui.login.presenter;

import com.belrelio.peacebell.AppLike;
import com.belrelio.peacebell.ui.base.BasePresenter;
import com.belrelio.peacebell.ui.home.api.HomeRepository;
import com.belrelio.peacebell.ui.login.info.DestroyAccountRsp;
import com.belrelio.peacebell.ui.login.info.LoginRsp;
import com.google.gson.Gson;


/**
 * Sign-in by SMS code, the user's box list after it, and closing the account.
 */
public class LoginPresenter extends BasePresenter {

    private final LoginView view;

    public LoginPresenter(LoginView view) {
        super(view);
        this.view = view;
    }

    /** source tells the service what the code is for (2: sign-in). */
    public void getCode(String phone, int source) {
        // Null data becomes the fixed confirmation text, and any other value its String.valueOf,
        // so the view gets text either way.
        this.<Object>unwrap(AppLike.getApiService().sendSMSCode(phone, source))
                .subscribe(data -> view.onSendCodeResult(data == null ? "验证码已发送" : String.valueOf(data)));
    }

    /** type 1: mainland number, 2: number with its region prefix. */
    public void login(String phone, String code, String inviteCode, int type) {
        AppLike.getApiService().smsLogin(phone, code, inviteCode, type)
                .compose(this.<LoginRsp>dataTransformer())
                .subscribe(view::onLoginSuccess);
    }

    public void getMedicineList() {
        // Reuses the home screen's box call, which takes no phone or id, and turns the data back
        // into JSON with a new Gson; null data gives "".
        this.<Object>unwrap(HomeRepository.getInstance().getUserBoxes())
                .subscribe(data -> view.onMedicineListResult(data == null ? "" : new Gson().toJson(data)));
    }

    /** Closes the account for the given reason (type and free text). */
    public void logout(int reasonType, String text) {
        AppLike.getApiService().destroyAccount(reasonType, text)
                .compose(this.<DestroyAccountRsp>dataTransformer())
                .subscribe(view::onDestroyAccountResult);
    }
}
