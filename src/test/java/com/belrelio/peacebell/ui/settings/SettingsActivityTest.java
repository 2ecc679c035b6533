/*
 * Drives the box settings screen the way a user would. Each test seeds the signed-in admin's box
 * with seedBox, opens the screen with that box as its "data" extra, taps or drags views, then
 * checks what the screen shows and the box row in the test store. Saving is asynchronous, so the
 * tests wait for the success toast before reading the store.
 */
package com.belrelio.peacebell.ui.settings;

import android.view.View;
import android.widget.SeekBar;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.family.FollowPeopleActivity;
import com.belrelio.peacebell.ui.share.ShareInvitationActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends SettingsCase {

    @Test
    public void colourTapMarksOnlyItAndSavesItWithTheVolume() {
        seedBox();
        SettingsActivity settings = open(SettingsActivity.class);
        assertEquals("已选", text(settings, R.id.color_2));
        // The colour choices sit in a panel that is hidden until the ambient lighting row is
        // tapped.
        click(settings.findViewById(R.id.ambient_lighting));
        click(settings.findViewById(R.id.color_5));
        assertEquals("已选", text(settings, R.id.color_5));
        // Every other colour must lose its marker, not just colour 5 gain one.
        for (int id : new int[]{R.id.color_1, R.id.color_2, R.id.color_3, R.id.color_4, R.id.color_6}) {
            assertEquals("", text(settings, id));
        }
        waitUntil(() -> "操作成功".equals(lastToast()));
        assertEquals("5", box.get("lightCode"));
        // The volume, still 30, is saved with the colour, so a colour change must not reset it.
        assertEquals(30, box.get("volume"));
    }

    @Test
    public void volumeOpensAtStoredValueAndReleaseSavesIt() {
        seedBox();
        SettingsActivity settings = open(SettingsActivity.class);
        SeekBar bar = settings.findViewById(R.id.listener);
        assertEquals(30, bar.getProgress());
        click(settings.findViewById(R.id.protocols));
        // Drags from x = 20 to 80% of the bar's width along its middle line; touch sends the
        // release last, and the save is checked after it.
        touch(bar, 20, bar.getWidth() * 0.8f, bar.getHeight() / 2f);
        int volume = bar.getProgress();
        assertNotEquals(30, volume);
        waitUntil(() -> "操作成功".equals(lastToast()));
        assertEquals(volume, box.get("volume"));
        // The colour, still "2", is saved with the new volume.
        assertEquals("2", box.get("lightCode"));
    }

    @Test
    public void rowsSwapTheirPanelsAndOpenTheirScreens() {
        seedBox();
        SettingsActivity settings = open(SettingsActivity.class);
        // Each row hides itself and shows its panel, and tapping the panel's header reverses that.
        swaps(settings, R.id.protocols, R.id.scale_volume, R.id.volume_rl);
        swaps(settings, R.id.ambient_lighting, R.id.select_color, R.id.ambient_lighting_rl);

        click(settings.findViewById(R.id.follow_people));
        opensWithBox(settings, FollowPeopleActivity.class);
        click(settings.findViewById(R.id.ping_setting));
        opensWithBox(settings, PeaceBellActivity.class);
        click(settings.findViewById(R.id.invitation_code));
        assertEquals(ShareInvitationActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
    }

    private void swaps(SettingsActivity settings, int row, int panel, int panelHeader) {
        click(settings.findViewById(row));
        assertEquals(View.GONE, settings.findViewById(row).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(panel).getVisibility());
        click(settings.findViewById(panelHeader));
        assertEquals(View.VISIBLE, settings.findViewById(row).getVisibility());
        assertEquals(View.GONE, settings.findViewById(panel).getVisibility());
    }

    private void opensWithBox(SettingsActivity settings, Class<?> screen) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next =
                shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        // Both screens are started for a result with request code 100, and the extra carries the
        // box JSON, checked here by its serial number.
        assertEquals(100, next.requestCode);
        assertTrue(next.intent.getStringExtra("data").contains("\"sn\":\"BOX000000001\""));
    }
}
