/*
 * Checks that the personal details screen shows the signed-in user's own row: name, phone, role,
 * the frame view and the avatar image load. The user row is edited in place before launch. A
 * second user with another name exists, so reading the wrong row would show.
 */
package com.belrelio.peacebell.ui.personal;

import android.view.View;
import android.widget.TextView;

import com.belrelio.peacebell.AppTestCase;
import com.belrelio.peacebell.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PersonalDatumActivityTest extends AppTestCase {

    @Test
    public void showsTheSignedInUsersOwnDetails() {
        Map<String, Object> me = signIn("13800000001");
        me.put("userName", "王芳");
        me.put("roleName", "家长");
        me.put("headImgUrl", "http://127.0.0.1:9/head.png");
        me.put("frameUrl", "http://127.0.0.1:9/frame.png");
        cloud.store.user("13900000002").put("userName", "别人");

        PersonalDatumActivity personal = launch(PersonalDatumActivity.class);

        assertEquals("王芳", text(personal, R.id.personal_name));
        assertEquals("13800000001", text(personal, R.id.personal_phone));
        assertEquals("家长", text(personal, R.id.personal_role));
        // A non-empty frameUrl makes the frame view visible.
        assertEquals(View.VISIBLE, personal.findViewById(R.id.personal_frame).getVisibility());
        // ImageLoader reports the URI it is loading into the avatar view; startsWith allows
        // anything the loader appends after the address.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((android.widget.ImageView) personal.findViewById(R.id.personal_avatar))
                .startsWith("http://127.0.0.1:9/head.png"));
    }

    private static String text(PersonalDatumActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
