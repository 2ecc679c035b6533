/*
 * Checks that the guide pager has four pages and that the jump button finishes the guide and opens
 * sign-in with activityType 1, which sign-in treats as a normal start without the forced sign-out
 * toast.
 */
package com.belrelio.peacebell.ui.login;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.belrelio.peacebell.AppTestCase;
import com.belrelio.peacebell.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class GuideActivityTest extends AppTestCase {

    @Test
    public void jumpOpensSignInWithoutForcedSignOutNotice() {
        GuideActivity guide = launch(GuideActivity.class);
        ViewPager pager = findPager(guide.findViewById(R.id.sgb));
        assertEquals(4, pager.getAdapter().getCount());

        click(guide.findViewById(R.id.guide_jump));

        Intent next = nextStarted(guide);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("activityType", 0));
        assertTrue(guide.isFinishing());
        launch(LoginActivity.class, next);
        assertNotEquals("您的账户在其他地方登录或被禁用，请尝试重新登录", lastToast());
    }

    private static ViewPager findPager(android.view.View view) {
        // Looks at the view itself and then only its direct children; a pager nested deeper fails
        // the test with "no pager".
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) group.getChildAt(i);
            }
        }
        throw new AssertionError("no pager");
    }
}
