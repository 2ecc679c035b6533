/*
 * Follows system settings to the protocols list and checks that its two entries open
 * ProtocolActivity, with type 1 for the user agreement and type 2 for the privacy page.
 */
package com.belrelio.peacebell.ui.system;

import android.content.Intent;

import com.belrelio.peacebell.AppTestCase;
import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.login.ProtocolActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ProtocolsActivityTest extends AppTestCase {

    @Test
    public void protocolPagesOpenTheTwoDocuments() {
        SystemSettingsActivity settings = launch(SystemSettingsActivity.class);
        click(settings.findViewById(R.id.protocol_layout));
        // The list is launched with the intent that settings started, as a tap would launch it.
        ProtocolsActivity protocols = launch(ProtocolsActivity.class, nextStarted(settings));
        click(protocols.findViewById(R.id.user_protocol));
        Intent agreement = nextStarted(protocols);
        assertEquals(ProtocolActivity.class.getName(), agreement.getComponent().getClassName());
        // type defaults to 0 here, so a missing extra fails the check.
        assertEquals(1, agreement.getIntExtra("type", 0));
        click(protocols.findViewById(R.id.conceal));
        Intent privacy = nextStarted(protocols);
        assertEquals(ProtocolActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(2, privacy.getIntExtra("type", 0));
    }
}
