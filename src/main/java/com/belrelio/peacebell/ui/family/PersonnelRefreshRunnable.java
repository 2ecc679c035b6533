/*
 * Runnable whose run() calls presenter.refresh() on the given FamilyPersonnelActivity, so the
 * refresh can be handed off as a task.
 */
package com.belrelio.peacebell.ui.family;

class PersonnelRefreshRunnable implements Runnable {
    private final FamilyPersonnelActivity activity;

    PersonnelRefreshRunnable(FamilyPersonnelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.presenter.refresh();
    }
}
