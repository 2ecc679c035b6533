/*
 * Tests the sub-device screen of a box, reached from home through settings or launched directly
 * with the box as JSON in the data extra. It lists children rows with the box's sn. Its add button
 * opens a popup for picking a fixed place or saving a new one. Saved places go to the positions
 * table under the user and come back as popup tags, so the popup is reopened after a save to see
 * them. The last test builds the popup's tab and save listeners directly against the screen.
 */
package com.belrelio.peacebell.ui.medicine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.home.MainActivity;
import com.belrelio.peacebell.ui.settings.SettingsActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SubequipmentActivityTest extends BoxTestCase {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void boxSettingsOpenTheSubDevicesFromHome() {
        String me = (String) signIn("13700000001").get("id");
        // The returned row is edited in place to add lightCode before the home screen loads it.
        box(me, "A00000000001", "客厅", 1, 1).put("lightCode", "1");
        cloud.store.insert("children", "sn", "A00000000001", "name", "烟感", "position", "卧室");
        MainActivity home = launch(MainActivity.class);
        click(home.findViewById(R.id.ambient_lighting));
        // Each hop is launched by hand from the intent the previous screen started for result,
        // since Robolectric only records started activities.
        SettingsActivity settings = launch(SettingsActivity.class, shadowOf(home).getNextStartedActivityForResult().intent);
        click(settings.findViewById(R.id.subequipment));
        SubequipmentActivity screen = launch(SubequipmentActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent);
        // The children list loads after the screen opens, so the first row is awaited.
        assertEquals("烟感", text(await(() -> row(screen.findViewById(R.id.lrv), 0)), R.id.name));
        click(screen.findViewById(R.id.drug_administration));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void listsSubDevicesAndAddsLocations() {
        String me = (String) signIn("13700000001").get("id");
        Map<String, Object> box = box(me, "A00000000001", "客厅", 1, 1);
        cloud.store.insert("children", "sn", "A00000000001", "name", "烟感", "position", "卧室");
        cloud.store.insert("positions", "userId", me, "position", "阳台");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubequipmentActivity.class);
        // Passing the seeded row as JSON skips home and settings; the screen takes the box from
        // data.
        SubequipmentActivity screen = launch(SubequipmentActivity.class, intent.putExtra("data", new Gson().toJson(box)));
        RecyclerView list = screen.findViewById(R.id.lrv);
        View first = await(() -> row(list, 0));
        assertEquals("烟感", text(first, R.id.name));
        // adss shows the child's position.
        assertEquals("卧室", text(first, R.id.adss));

        cloud.store.insert("children", "sn", "A00000000001", "name", "门磁", "position", "房间");
        // A child added after loading appears only after pull refreshes.
        pull(screen.findViewById(R.id.swiper));
        assertEquals("门磁", text(await(() -> row(list, 1)), R.id.name));

        click(screen.findViewById(R.id.drug_administration));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = popup.getContentView();
        // The popup header shows the box's name.
        assertEquals("客厅", text(pop, R.id.name));
        ViewGroup tags = pop.findViewById(R.id.tag_item);
        // Saved places fill tag_item after the popup opens, hence the wait; the user's single
        // positions row gives one tag.
        waitUntil(() -> tags.getChildCount() == 1);
        assertEquals("阳台", ((TextView) tags.getChildAt(0)).getText().toString());
        // Tapping a fixed place writes its label into the screen's position field.
        click(pop.findViewById(R.id.washroom));
        assertEquals("洗手间", screen.position);

        // An empty place name toasts; the saved name is trimmed, since the store is searched for
        // it without the spaces.
        click(pop.findViewById(R.id.affirm));
        assertEquals("地点名称不能为空", lastToast());
        ((EditText) pop.findViewById(R.id.adss_name)).setText(" 书房 ");
        click(pop.findViewById(R.id.affirm));
        waitUntil(() -> cloud.store.first("positions", "position", "书房") != null);

        // Reopening reloads the tags: two saved places now.
        click(screen.findViewById(R.id.drug_administration));
        waitUntil(() -> tags.getChildCount() == 2);
        // add_adss leaves the popup for GrowUpActivity, which must be launched by hand from the
        // started intent.
        click(pop.findViewById(R.id.add_adss));
        Intent grow = nextStarted(screen);
        assertEquals(GrowUpActivity.class.getName(), grow.getComponent().getClassName());
        GrowUpActivity place = launch(GrowUpActivity.class, grow);
        click(place.findViewById(R.id.affirm));
        assertEquals("地点名称不能为空", lastToast());
        ((EditText) place.findViewById(R.id.adss_name)).setText("厨房");
        click(place.findViewById(R.id.affirm));
        waitUntil(place::isFinishing);
        // Three positions for the user: the seeded one, the one saved from the popup and the one
        // from GrowUpActivity.
        assertEquals(3, cloud.store.where("positions", "userId", me).size());

        click(screen.findViewById(R.id.drug_administration));
        // to_add opens the screen for adding a sub-device.
        click(pop.findViewById(R.id.to_add));
        assertEquals(GrowUpChildrenActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void tabAndPlaceListenersReachTheViewsBesideTheTappedOne() {
        String me = (String) signIn("13700000001").get("id");
        Map<String, Object> box = box(me, "A00000000001", "客厅", 1, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubequipmentActivity.class);
        SubequipmentActivity screen = launch(SubequipmentActivity.class, intent.putExtra("data", new Gson().toJson(box)));
        click(screen.findViewById(R.id.drug_administration));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView bedroom = pop.findViewById(R.id.bedroom_tv), room = pop.findViewById(R.id.room_tv);
        TextView washroom = pop.findViewById(R.id.washroom_tv);

        // Each tab listener gets all three tab texts and shows only the indicator of the tab
        // tapped: room_view turns visible, then the bedroom tap hides it as INVISIBLE, not GONE.
        new RoomTabClickListener(screen, bedroom, room, washroom).onClick(room);
        assertEquals(View.VISIBLE, pop.findViewById(R.id.room_view).getVisibility());
        new BedroomTabClickListener(screen, bedroom, room, washroom).onClick(bedroom);
        assertEquals(View.INVISIBLE, pop.findViewById(R.id.room_view).getVisibility());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.bedroom_view).getVisibility());

        EditText place = pop.findViewById(R.id.adss_name);
        place.setText("阁楼");
        // The save listener hides adss_layout at once and stores the name through the same
        // positions request as the popup's own button.
        new SaveAddressClickListener(screen, place).onClick(pop.findViewById(R.id.affirm));
        assertEquals(View.GONE, pop.findViewById(R.id.adss_layout).getVisibility());
        waitUntil(() -> cloud.store.first("positions", "position", "阁楼") != null);
    }
}
