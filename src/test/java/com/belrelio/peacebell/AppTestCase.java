/*
 * Base for the app's Robolectric tests. It pins one port for the whole run, starts a CloudStandIn
 * server on it before each test and stops it after. It also counts rx work so UI steps can wait
 * for network results. launch and click both end in settle, which drains the main looper until the
 * scheduled rx actions count back to zero. waitUntil polls for conditions that arrive later, and
 * signIn writes a server user's credentials into AccountPrefs.
 */
package com.belrelio.peacebell;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.belrelio.cloudstub.CloudStandIn;
import com.belrelio.peacebell.utils.AccountPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh cloud stand-in on loopback for every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Parsed from the shared base-URL property, so every sandbox reuses the same port and the base
     * URL the app reads stays valid.
     */
    private static int port;
    protected CloudStandIn cloud;

    @BeforeClass
    public static void pointAppAtStandIn() throws Exception {
        // one port for the whole run: each of Robolectric's sandboxes (one per graphics mode) loads this class anew
        if (System.getProperty("peacebell.baseUrl") == null) {
            CloudStandIn first = CloudStandIn.start(0);
            System.setProperty("peacebell.baseUrl", first.baseUrl());
            first.stop();
        }
        port = Integer.parseInt(System.getProperty("peacebell.baseUrl").replaceAll(".*:(\\d+)/$", "$1"));
    }

    /**
     * Static because RxJavaHooks is global. It counts actions scheduled but not yet finished and
     * is reset at the start of each test.
     */
    private static final AtomicInteger pending = new AtomicInteger();

    @Before
    public void startCloud() throws Exception {
        cloud = CloudStandIn.start(port, seed());
        // counts the work handed to rx's schedulers (the requests), so settle can wait for it
        pending.set(0);
        // Every scheduled action is wrapped: the count rises when it is scheduled and falls when
        // it finishes, even if it throws, so a failed request cannot keep settle waiting for the
        // full timeout.
        RxJavaHooks.setOnScheduleAction(action -> {
            pending.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    pending.decrementAndGet();
                }
            };
        });
    }

    /** The stand-in's seed file; tests start empty and put in the rows they need. */
    protected File seed() {
        return null;
    }

    @After
    public void stopCloud() {
        cloud.stop();
    }

    /** A user of the stand-in, signed in on the device as login would leave it. */
    protected Map<String, Object> signIn(String phone) {
        // Reads the user's token and id from the server's store, so the app's requests carry
        // credentials the server accepts.
        Map<String, Object> user = cloud.store.user(phone);
        AccountPrefs.setUserToken((String) user.get("token"));
        AccountPrefs.setUserId((String) user.get("id"));
        AccountPrefs.setPhone(phone);
        AccountPrefs.setLogin(true);
        return user;
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start, resume and visible. settle then lets
        // the requests started on the way answer before the test inspects the screen.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
    }

    protected void click(View view) {
        view.performClick();
        settle();
    }

    /** How a colour reads against the first plain colour behind the view. */
    protected static double contrast(int color, View view) {
        // Precondition: some ancestor must have a ColorDrawable background, or the walk ends in a
        // cast or null failure.
        while (!(view.getBackground() instanceof ColorDrawable)) {
            view = (View) view.getParent();
        }
        // ColorUtils gives the WCAG contrast ratio, from 1 for equal colours to 21 for black on
        // white; the tests compare it against thresholds such as 3 and 1.5.
        return ColorUtils.calculateContrast(color, ((ColorDrawable) view.getBackground()).getColor());
    }

    /** Lets the requests in flight answer and their results, and the requests they start, reach the main thread. */
    protected void settle() {
        // Ten seconds bounds the wait. Unlike waitUntil, running out does not fail the test;
        // settle just returns.
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper.idleMainLooper();
        // The looper is idled between sleeps so results posted by finished actions run on the main
        // thread. Those results can schedule more rx work and raise the count again.
        while (pending.get() > 0 && System.currentTimeMillis() < end) {
            sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // A last idle delivers whatever the final action posted after the count reached zero.
        ShadowLooper.idleMainLooper();
    }

    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each idle, so one that is already true returns at once
        // without running the looper; after ten seconds the test fails.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            ShadowLooper.idleMainLooper();
            sleep(20);
        }
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it.
            Thread.currentThread().interrupt();
        }
    }
}
