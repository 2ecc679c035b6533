/*
 * Shared helpers for the box, sub-device and history screen tests, built on AppTestCase's
 * waitUntil, settle and cloud.store. await polls a supplier until it gives a non-null value, and
 * box seeds a boxes row. row forces a RecyclerView layout so a bound row can be read, and pull
 * fires the swipe-refresh listener the way a user's pull would.
 */
package com.belrelio.peacebell.ui.medicine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrelio.peacebell.AppTestCase;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Supplier;

/** Helpers of the box and history screen tests. */
public abstract class BoxTestCase extends AppTestCase {

    /** Waits for a value to appear (the first request of a run may take seconds). */
    protected <T> T await(Supplier<T> value) {
        // A one-slot array lets the lambda keep the value it last saw, so the value returned is
        // the one that ended the wait, without calling get again.
        Object[] found = new Object[1];
        waitUntil(() -> (found[0] = value.get()) != null);
        @SuppressWarnings("unchecked") T result = (T) found[0];
        return result;
    }

    protected Map<String, Object> box(String userId, String sn, String name, int isAdmin, int audit) {
        // onlineStatus 1 and an empty position are fixed, so every seeded box carries the same
        // extra fields.
        return cloud.store.insert("boxes", "sn", sn, "name", name, "userId", userId, "isAdmin", isAdmin,
                "auditStatus", audit, "onlineStatus", 1, "position", "");
    }

    /** Lays the list out on a tall screen so that every row is bound, and returns one row. */
    protected static View row(RecyclerView list, int position) {
        // An exact height of 100000 pixels binds far more rows than any test seeds;
        // findViewByPosition gives null for a position with no row, which tests use to see a row
        // gone.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Pulls the list down as a user would: the layout's own refresh listener runs. */
    protected void pull(SwipeRefreshLayout swiper) {
        try {
            // mListener is read by reflection because the layout offers no public way to fire it;
            // any reflection failure becomes an AssertionError that fails the test.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swiper)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // settle is called so the refresh has run before the caller looks at rows.
        settle();
    }
}
