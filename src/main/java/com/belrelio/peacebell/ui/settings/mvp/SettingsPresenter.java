/*
 * Runs the settings screens' three service calls and hands each success to the matching
 * SettingsView callback. The calls are independent, so nothing orders them. updateBox and saveBell
 * go through BasePresenter's dataTransformer, while loadBellList goes through unwrap and turns the
 * data back into JSON for the view.
 */
package com.belrelio.peacebell.ui.settings.mvp;

import com.belrelio.peacebell.AppLike;
import com.belrelio.peacebell.ui.base.BasePresenter;
import com.belrelio.peacebell.ui.medicine.presenter.BoxRepository;
import com.belrelio.peacebell.ui.settings.info.SaveBellReq;
import com.google.gson.Gson;


/**
 * Box light/volume and bell schedule calls of the settings screens. Failures are shown by
 * dataTransformer; only successes reach the view.
 */
public class SettingsPresenter extends BasePresenter {
    final SettingsView view;

    public SettingsPresenter(SettingsView view) {
        super(view);
        this.view = view;
    }

    /** Saves the box's light colour and volume, keeping its position, sn and name. */
    public void updateBox(String position, String sn, String name, String lightCode, int volume) {
        // The view gets the reply object itself; nothing is read from it here.
        BoxRepository.getInstance().updateBoxName(position, sn, name, lightCode, volume)
                .compose(dataTransformer())
                .subscribe(view::onUpdateBoxNameResult);
    }

    public void loadBellList(String sn) {
        // The data is typed as a plain Object, so it is serialized again with a new Gson and the
        // view receives text rather than a typed list.
        this.<Object>unwrap(AppLike.getApiService().bellList(sn))
                .subscribe(data -> view.onBellListLoaded(new Gson().toJson(data)));
    }

    public void saveBell(SaveBellReq request) {
        // The request is sent as the caller built it; no field is checked here.
        AppLike.getApiService().saveBell(request)
                .compose(dataTransformer())
                .subscribe(view::onSaveBellSuccess);
    }
}
