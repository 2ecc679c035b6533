/*
 * Screen with two rows that both open ProtocolActivity. ButterKnife.bind wires the rows to onClick
 * through the generated binding, and onClick tells the two documents apart by an int extra named
 * type.
 */
package com.belrelio.peacebell.ui.system;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.belrelio.peacebell.R;
import com.belrelio.peacebell.ui.base.BaseActivity;
import com.belrelio.peacebell.ui.login.ProtocolActivity;

/**
 * Lists the two documents: the user agreement (type 1) and the privacy policy (type 2).
 */
public class ProtocolsActivity extends BaseActivity {

    @Override
    protected String getPageTitle() {
        return "用户协议与隐私政策";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocols);
        // Binding has to come after setContentView, because the binding looks up both rows in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        Intent intent = new Intent(this, ProtocolActivity.class);
        switch (view.getId()) {
            case R.id.user_protocol:
                intent.putExtra("type", 1);
                break;
            case R.id.conceal:
                intent.putExtra("type", 2);
                break;
            default:
                // Any other id returns before startActivity, so the document screen never opens
                // without a type.
                return;
        }
        startActivity(intent);
    }
}
