/*
 * Static logging wrapper over android.util.Log that writes every message under one shared tag,
 * filtered by a process-wide minimum level set through setLevel. Each v/d/i/w/e method passes its
 * priority to log. log drops null messages and any priority below the threshold, then appends the
 * throwable's stack trace when one is given.
 */
package io.emma.android.utils;

import android.util.Log;

public class EMMALog {
    public static final int NONE = 0;
    /**
     * These values equal the android.util.Log priority constants, so log passes them straight to
     * Log.println.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    private static final String TAG = "EMMA";

    /**
     * NONE (0) turns off all output, so nothing is written until setLevel is called with another
     * level.
     */
    private static int minLevel = NONE;

    public static void setLevel(int level) {

        minLevel = level;

    }

    public static int getLevel() {

        return minLevel;

    }

    private static boolean isAllowedLog(int level) {

        // For example, with minLevel WARN (5), DEBUG (3) is refused and ERROR (6) is allowed.
        return !(minLevel == NONE || minLevel > level);
    }

    private static void log(int type, String tag, String message, Throwable th) {

        if (message == null || !isAllowedLog(type)) return;

        if (th == null) {

            // Simple message with no exception
            Log.println(type, tag, message);

        } else {

            // Message with an exception
            message += "\n" + Log.getStackTraceString(th);

            Log.println(type, tag, message);

        }

    }

    public static void v(String message, Throwable th) {

        log(VERBOSE, TAG, message, th);

    }

    public static void v(String message) { v(message, null); }

    public static void d(String message, Throwable th) {

        log(DEBUG, TAG, message, th);

    }

    public static void d(String message) { d(message, null); }

    public static void i(String message, Throwable th) {

        log(INFO, TAG, message, th);

    }

    public static void i(String message) { i(message, null); }

    public static void w(String message, Throwable th) {

        log(WARN, TAG, message, th);

    }

    public static void w(String message) { w(message, null); }

    public static void e(String message, Throwable th) {

        log(ERROR, TAG, message, th);

    }

    public static void e(Throwable th) {

        // The stack trace text becomes the whole message, so the null-message check in log applies
        // to that text.
        log(ERROR, TAG, Log.getStackTraceString(th), null);

    }

    public static void e(String message) { e(message, null); }

}
