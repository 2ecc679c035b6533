// A stand-in for an unserved library (JPush); own code written from the callers.
package cn.jpush.android.api;

import android.content.Context;

/** Keeps whether push is stopped and the device's alias in this process. */
public class JPushInterface {
    private static boolean pushStopped;
    private static String alias;

    /** Removes the alias of this device; sequence only tags the request. */
    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static synchronized void stopPush(Context context) {
        pushStopped = true;
    }

    public static synchronized void resumePush(Context context) {
        pushStopped = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return pushStopped;
    }
}
