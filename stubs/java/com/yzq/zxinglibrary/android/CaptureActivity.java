// A stand-in for an unserved library (zxinglibrary's scan screen); own code written from the callers.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The code is typed instead of read by the camera: confirming returns RESULT_OK with the text in
 * the "codedContent" extra; going back returns RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    /**
     * This screen asks for the code as typed text rather than reading it through the camera as the
     * library's scan screen does, and it ignores any zxingConfig extra.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        TextView hint = new TextView(this);
        hint.setText("请输入条码内容");
        final EditText input = new EditText(this);
        input.setSingleLine(true);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                input.setError("请输入条码内容");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("codedContent", text));
            finish();
        });
        ViewGroup.LayoutParams wide = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(hint, wide);
        root.addView(input, new LinearLayout.LayoutParams(wide));
        root.addView(confirm, new LinearLayout.LayoutParams(wide));
        setContentView(root);
    }
}
