/*
 * ButterKnife binding that fills the activity's content and txt_sun fields and routes taps on
 * add_message to its onClick through a debouncing delegate. unbind clears those references and the
 * listener; a second call throws IllegalStateException because target is already null.
 */
package com.belrelio.peacebell.ui.message;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrelio.peacebell.R;

public class AddMessageActivity_ViewBinding implements Unbinder {
    private AddMessageActivity target;
    private View addMessageView;

    public AddMessageActivity_ViewBinding(final AddMessageActivity target, View source) {
        this.target = target;

        View view;
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.txt_sun = Utils.findRequiredViewAsType(source, R.id.txt_sun, "field 'txt_sun'", TextView.class);
        // findRequiredView throws if the bound layout has no add_message view, so that id must
        // stay in the layout.
        view = Utils.findRequiredView(source, R.id.add_message, "method 'onClick'");
        addMessageView = view;
        view.setOnClickListener(new AddMessageClickDelegate(this, target));
    }

    @Override
    public void unbind() {
        AddMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.txt_sun = null;

        addMessageView.setOnClickListener(null);
        addMessageView = null;
    }
}
