/*
 * Base activity that adds one helper to close the screen after a delay on the main looper.
 */
package com.belrelio.peacebell.ui.base;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that draw their own title.
 */
public class BaseActivity2 extends AppCompatActivity {

    public void finishDelayed(long delayMillis) {
        // The posted finish holds the activity until it runs; a delay of 0 still waits its turn in
        // the main queue.
        new Handler(Looper.getMainLooper()).postDelayed(this::finish, delayMillis);
    }
}
