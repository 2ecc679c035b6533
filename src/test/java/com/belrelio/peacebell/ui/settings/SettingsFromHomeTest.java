package com.belrelio.peacebell.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.home.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsFromHomeTest extends SettingsCase {

    /** Taps the home button until home (its boxes loaded) starts the screen with a box JSON holding want. */
    private <T extends Activity> T fromHome(MainActivity home, int button, Class<T> type, String want) {
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            click(home.findViewById(button));
            for (Intent i = nextStarted(home); i != null; i = nextStarted(home)) {
                if (type.getName().equals(i.getComponent().getClassName()) && i.getStringExtra("data").contains(want)) {
                    started[0] = i;
                }
            }
            return started[0] != null;
        });
        return launch(type, started[0]);
    }

    private void back(MainActivity home, Activity screen) {
        shadowOf(home).receiveResult(new Intent(home, screen.getClass()), shadowOf(screen).getResultCode(), null);
        settle();
    }

    @Test
    public void colourVolumeAndScheduleSavedAreShownOnReopening() {
        seedBox();
        MainActivity home = launch(MainActivity.class);
        SettingsActivity settings = fromHome(home, R.id.ambient_lighting, SettingsActivity.class, "BOX000000001");
        click(settings.findViewById(R.id.ambient_lighting));
        click(settings.findViewById(R.id.color_4));
        waitUntil(() -> "4".equals(box.get("lightCode")));
        SeekBar bar = settings.findViewById(R.id.listener);
        click(settings.findViewById(R.id.protocols));
        touch(bar, 20, bar.getWidth() * 0.8f, bar.getHeight() / 2f);
        int volume = bar.getProgress();
        waitUntil(() -> Integer.valueOf(volume).equals(box.get("volume")));
        back(home, settings);

        SettingsActivity again = fromHome(home, R.id.ambient_lighting, SettingsActivity.class, "\"volume\":" + volume + ",");
        assertEquals("已选", text(again, R.id.color_4));
        assertEquals(volume, ((SeekBar) again.findViewById(R.id.listener)).getProgress());

        PeaceBellActivity bell = fromHome(home, R.id.pingan, PeaceBellActivity.class, "BOX000000001");
        touch(bell.ck_child_lock, 5, 5, 5);
        bell.start_date_tv.setText("09:15");
        bell.end_date_tv.setText("18:00");
        click(bell.date_check);
        tapDay(bell.dld, day(0));
        click(bell.findViewById(R.id.drug_administration));
        waitUntil(() -> "操作成功！".equals(lastToast()));
        back(home, bell);

        PeaceBellActivity bellAgain = fromHome(home, R.id.pingan, PeaceBellActivity.class, "BOX000000001");
        assertTrue(bellAgain.date_check.isChecked());
        assertEquals("09:15", text(bellAgain, R.id.start_date_tv));
        assertEquals("18:00", text(bellAgain, R.id.end_date_tv));
        assertEquals(day(0) + ",", picked(bellAgain.dld));
    }
}
