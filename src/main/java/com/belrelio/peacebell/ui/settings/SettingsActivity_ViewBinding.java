/*
 * Binds the settings screen's views to SettingsActivity fields and click listeners on
 * construction, and reverses that in unbind. The constructor looks up each view by id through
 * ButterKnife's Utils, which throws IllegalStateException when a required view is missing or of
 * the wrong type, assigns the seek bar and six color TextViews to the target, and gives every
 * clickable view a listener built from this binding and the target. Each clickable view is also
 * kept in a private field, because unbind must clear those listeners after the target's own fields
 * are nulled.
 */
package com.belrelio.peacebell.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelio.peacebell.R;
import com.warkiz.widget.IndicatorSeekBar;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind call; null then marks the binding as
     * released.
     */
    private SettingsActivity target;
    /**
     * Each view field below keeps a click target so unbind can remove its listener; all are set by
     * the constructor or it throws.
     */
    private View viewColor1;
    private View viewColor2;
    private View viewColor3;
    private View viewColor4;
    private View viewColor5;
    private View viewColor6;
    private View viewPingSetting;
    private View viewSubequipment;
    private View viewAmbientLighting;
    private View viewFollowPeople;
    private View viewInvitationCode;
    private View viewProtocols;
    private View viewVolumeRl;
    private View viewAmbientLightingRl;

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        // R.id.listener holds the IndicatorSeekBar; the quoted description only feeds the
        // exception message when the lookup or cast fails.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.listener, "field 'seekBar'", IndicatorSeekBar.class);
        // Reused for views that are both a target field and a click target: found once, cast for
        // the field, kept for unbind, then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.color_1, "field 'color_1' and method 'onClick'");
        target.color_1 = Utils.castView(view, R.id.color_1, "field 'color_1'", TextView.class);
        viewColor1 = view;
        view.setOnClickListener(new Color1ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.color_2, "field 'color_2' and method 'onClick'");
        target.color_2 = Utils.castView(view, R.id.color_2, "field 'color_2'", TextView.class);
        viewColor2 = view;
        view.setOnClickListener(new Color2ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.color_3, "field 'color_3' and method 'onClick'");
        target.color_3 = Utils.castView(view, R.id.color_3, "field 'color_3'", TextView.class);
        viewColor3 = view;
        view.setOnClickListener(new Color3ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.color_4, "field 'color_4' and method 'onClick'");
        target.color_4 = Utils.castView(view, R.id.color_4, "field 'color_4'", TextView.class);
        viewColor4 = view;
        view.setOnClickListener(new Color4ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.color_5, "field 'color_5' and method 'onClick'");
        target.color_5 = Utils.castView(view, R.id.color_5, "field 'color_5'", TextView.class);
        viewColor5 = view;
        view.setOnClickListener(new Color5ClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.color_6, "field 'color_6' and method 'onClick'");
        target.color_6 = Utils.castView(view, R.id.color_6, "field 'color_6'", TextView.class);
        viewColor6 = view;
        view.setOnClickListener(new SettingsClickForwarder(this, target));
        // Views bound only for clicks are never cast, so any View type at these ids is accepted.
        viewPingSetting = Utils.findRequiredView(source, R.id.ping_setting, "method 'onClick'");
        viewPingSetting.setOnClickListener(new SettingsClickForwarder(this, target));
        viewSubequipment = Utils.findRequiredView(source, R.id.subequipment, "method 'onClick'");
        viewSubequipment.setOnClickListener(new SettingsClickForwarder(this, target));
        // color_6, ping_setting, subequipment and ambient_lighting use SettingsClickForwarder rather than a
        // per-view listener class.
        viewAmbientLighting = Utils.findRequiredView(source, R.id.ambient_lighting, "method 'onClick'");
        viewAmbientLighting.setOnClickListener(new SettingsClickForwarder(this, target));
        viewFollowPeople = Utils.findRequiredView(source, R.id.follow_people, "method 'onClick'");
        viewFollowPeople.setOnClickListener(new FollowPeopleClickListener(this, target));
        viewInvitationCode = Utils.findRequiredView(source, R.id.invitation_code, "method 'onClick'");
        viewInvitationCode.setOnClickListener(new InvitationCodeClickListener(this, target));
        viewProtocols = Utils.findRequiredView(source, R.id.protocols, "method 'onClick'");
        viewProtocols.setOnClickListener(new ProtocolsClickListener(this, target));
        viewVolumeRl = Utils.findRequiredView(source, R.id.volume_rl, "method 'onClick'");
        viewVolumeRl.setOnClickListener(new VolumeClickListener(this, target));
        viewAmbientLightingRl = Utils.findRequiredView(source, R.id.ambient_lighting_rl, "method 'onClick'");
        viewAmbientLightingRl.setOnClickListener(new AmbientLightingRlClickListener(this, target));
    }

    // releases the bound views and their click listeners
    @Override
    public void unbind() {
        // Read into a local before the field is cleared so the method can still reach the
        // activity's fields.
        SettingsActivity target = this.target;
        // A repeated unbind sees null here and returns, so calling it more than once is harmless.
        if (target == null) {
            return;
        }
        this.target = null;

        // Nulls the activity's view fields so the activity no longer refers to views from the
        // released layout.
        target.seekBar = null;
        target.color_1 = null;
        target.color_2 = null;
        target.color_3 = null;
        target.color_4 = null;
        target.color_5 = null;
        target.color_6 = null;

        // Removing each listener drops the view's references to this binding and the activity;
        // none of these fields can be null here, since target was non-null.
        viewColor1.setOnClickListener(null);
        viewColor1 = null;
        viewColor2.setOnClickListener(null);
        viewColor2 = null;
        viewColor3.setOnClickListener(null);
        viewColor3 = null;
        viewColor4.setOnClickListener(null);
        viewColor4 = null;
        viewColor5.setOnClickListener(null);
        viewColor5 = null;
        viewColor6.setOnClickListener(null);
        viewColor6 = null;
        viewPingSetting.setOnClickListener(null);
        viewPingSetting = null;
        viewSubequipment.setOnClickListener(null);
        viewSubequipment = null;
        viewAmbientLighting.setOnClickListener(null);
        viewAmbientLighting = null;
        viewFollowPeople.setOnClickListener(null);
        viewFollowPeople = null;
        viewInvitationCode.setOnClickListener(null);
        viewInvitationCode = null;
        viewProtocols.setOnClickListener(null);
        viewProtocols = null;
        viewVolumeRl.setOnClickListener(null);
        viewVolumeRl = null;
        viewAmbientLightingRl.setOnClickListener(null);
        viewAmbientLightingRl = null;
    }
}
