package com.belrelio.peacebell.ui.family.api;

import com.belrelio.peacebell.ui.base.BaseView;

/**
 * Callbacks of the family screens; each screen acts on the ones its requests lead to.
 */
public interface FamilyView extends BaseView {

    /** The user's boxes as JSON (a list of Medicinebox). */
    void showBoxes(String json);

    /** A box's members as JSON (a list of Family). */
    void showMembers(String json);

    /** A member was deleted, saved, or received the admin rights. */
    void onMemberChanged();

    /** A list request ended, whatever its outcome. */
    void onLoadFinished();
}
