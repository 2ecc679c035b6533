/*
 * Shared setup for the family screens: a signed-in user and the upload host aimed at the server.
 * Helpers insert box and member rows, pass a box the way the app does, and find views inside list
 * rows.
 */
package com.belrelio.peacebell.ui.family;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrelio.peacebell.AppTestCase;
import com.belrelio.peacebell.ui.home.info.Medicinebox;
import com.google.gson.Gson;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The family screens' tests: a signed-in user whose image uploads go to the stand-in. */
abstract class FamilyTestCase extends AppTestCase {

    Map<String, Object> me;

    @Before
    public void signInAndPointUploadsAtStandIn() {
        System.setProperty("peacebell.upHost", cloud.baseUrl().replaceAll("^http://|/$", ""));
        me = signIn("13800000001");
    }

    Map<String, Object> box(String sn, int isAdmin) {
        // The box belongs to the signed-in user, and isAdmin here is that user's own standing on
        // the box.
        return cloud.store.insert("boxes", "sn", sn, "name", "盒" + sn, "isAdmin", isAdmin, "onlineStatus", 1,
                "auditStatus", 1, "lightCode", "2", "volume", 30, "userId", me.get("id"));
    }

    Map<String, Object> member(String sn, String nickname, String phone, int isAdmin) {
        // The member's userId comes from the store's user for that phone, so a member with the
        // signed-in phone is that same user.
        return cloud.store.insert("family", "sn", sn, "nickname", nickname, "phone", phone, "isAdmin", isAdmin,
                "userId", cloud.store.user(phone).get("id"));
    }

    /** The box as the app hands it on: a Medicinebox as JSON. */
    static String json(Map<String, Object> box) {
        Gson gson = new Gson();
        // The round trip through Medicinebox keeps only the fields that class maps, with its
        // types, as the app's own extras carry them.
        return gson.toJson(gson.fromJson(gson.toJson(box), Medicinebox.class));
    }

    <T extends Activity> T open(Class<T> type, String data) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("data", data));
    }

    View row(RecyclerView list, int position, int id) {
        // Waits until the list has bound a holder at that position; id 0 returns the whole row.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }
}
