/*
 * Opens the followers list from the settings screen and checks that it lists a box's members. Add
 * and edit open AddPharmacyPersonnelActivity for a result with request code 20, and a RESULT_OK
 * return reloads the list from the server.
 */
package com.belrelio.peacebell.ui.family;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.family.info.Family;
import com.belrelio.peacebell.ui.settings.SettingsActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FollowPeopleActivityTest extends FamilyTestCase {

    @Test
    public void listsFollowersAddAndEditOpenEditorAndReturnReloads() {
        Map<String, Object> a = box("SN-A", 1);
        Map<String, Object> dad = member("SN-A", "爸爸", "13800000002", 0);
        SettingsActivity settings = open(SettingsActivity.class, json(a));
        click(settings.findViewById(R.id.follow_people));
        // Settings starts this screen as a plain activity, not for a result.
        FollowPeopleActivity follow = launch(FollowPeopleActivity.class, shadowOf(settings).getNextStartedActivity());
        RecyclerView list = follow.findViewById(R.id.rv_follow);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("13800000002", ((TextView) row(list, 0, R.id.tv_phone)).getText().toString());

        click(follow.findViewById(R.id.btn_add));
        ShadowActivity.IntentForResult add = shadowOf(follow).getNextStartedActivityForResult();
        assertEquals(AddPharmacyPersonnelActivity.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(20, add.requestCode);
        // Add passes a Family carrying only the box's serial number; its null id marks a new
        // member.
        Family forBox = new Gson().fromJson(add.intent.getStringExtra("data"), Family.class);
        assertEquals("SN-A", forBox.getSn());
        assertNull(forBox.getId());

        click(row(list, 0, R.id.tv_edit));
        ShadowActivity.IntentForResult edit = shadowOf(follow).getNextStartedActivityForResult();
        assertEquals(20, edit.requestCode);
        // Edit passes the chosen member, identified by its store id.
        assertEquals(dad.get("id"), new Gson().fromJson(edit.intent.getStringExtra("data"), Family.class).getId());

        member("SN-A", "妈妈", "13800000003", 0);
        // The new member is inserted before the result arrives, so the count reaching 2 shows the
        // OK result made the list fetch again.
        shadowOf(follow).receiveResult(edit.intent, Activity.RESULT_OK, null);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
    }
}
