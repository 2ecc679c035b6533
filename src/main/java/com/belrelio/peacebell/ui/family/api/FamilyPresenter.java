/*
 * Turns the family requests into FamilyView callbacks, re-serializing reply data to JSON for the
 * view. The box and member list requests call onLoadFinished after they end, on success or error,
 * so a screen can stop its spinner. Change requests only call onMemberChanged on success. Some
 * requests go through unwrap and others through compose(dataTransformer()), both from
 * BasePresenter.
 */
package com.belrelio.peacebell.ui.family.api;

import com.belrelio.peacebell.AppLike;
import com.belrelio.peacebell.ui.base.BasePresenter;
import com.belrelio.peacebell.ui.family.info.Family;
import com.belrelio.peacebell.ui.home.api.HomeRepository;
import com.google.gson.Gson;


/**
 * Requests of the family screens. Replies other than code 1 are handled by dataTransformer.
 */
public class FamilyPresenter extends BasePresenter {

    final FamilyView view;

    public FamilyPresenter(FamilyView view) {
        super(view);
        this.view = view;
    }

    /** Reloads the user's boxes; the view then reloads the members of its box. */
    public void refresh() {
        // After showBoxes, FollowPeopleActivity starts a member load, so one refresh ends with two
        // onLoadFinished calls.
        unwrap(HomeRepository.getInstance().getUserBoxes())
                .doAfterTerminate(view::onLoadFinished)
                .subscribe(data -> view.showBoxes(new Gson().toJson(data)));
    }

    public void loadMembers(String sn) {
        // doAfterTerminate runs once the stream has finished or failed, so onLoadFinished follows
        // showMembers on success and also runs on error.
        unwrap(AppLike.getApiService().family(sn))
                .doAfterTerminate(view::onLoadFinished)
                .subscribe(data -> view.showMembers(new Gson().toJson(data)));
    }

    public void deletePersonnel(String id) {
        // No onLoadFinished here, so a screen that shows a spinner for a delete has to stop it in
        // onMemberChanged.
        unwrap(AppLike.getApiService().delFamily(id))
                .subscribe(data -> view.onMemberChanged());
    }

    /** Hands the box's admin rights from the member fromId to the member toId. */
    public void transferAdmin(String fromId, String toId) {
        // The call goes straight to compose without unwrap, so reply handling rests on
        // dataTransformer alone.
        AppLike.getApiService().exchangeAdmin(fromId, toId)
                .compose(this.dataTransformer())
                .subscribe(data -> view.onMemberChanged());
    }

    /** Adds the member (no id) or updates it (id set). */
    public void saveMember(Family family) {
        AppLike.getApiService().saveFamily(family)
                .compose(this.dataTransformer())
                .subscribe(data -> view.onMemberChanged());
    }

    public void deleteMember(String id) {
        // Like deletePersonnel, but for the delPharmacyFamily request; success only calls
        // onMemberChanged.
        unwrap(AppLike.getApiService().delPharmacyFamily(id))
                .subscribe(data -> view.onMemberChanged());
    }
}
