/*
 * Writes to Android's log in two forms. Instance methods join their arguments with spaces under
 * the instance's tag and are gated by a numeric level. Static methods write one message at a fixed
 * priority each.
 */
package app.motion;

import android.util.Log;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public final boolean isEnabled(int level) {
        // Only levels of 3 and above pass. The levels 0, 1 and 2 used by debug, info and warn
        // therefore all fail this check.
        return 3 <= level;
    }

    public final String format(int level, Object... objArr) {
        // Joins with single spaces, with no prefix or suffix and a limit of -1, so nothing is cut
        // and the "..." text never appears. A level that fails the check yields an empty string.
        return isEnabled(level) ? ArraysKt.joinToString(objArr, " ", "", "", -1, "...", null) : "";
    }

    public final void debug(Object... objArr) {
        String format = format(0, Arrays.copyOf(objArr, objArr.length));
        if (isEnabled(1)) {
            Log.i(this.tag, format);
        }
    }

    public final void info(Object... objArr) {
        String format = format(1, Arrays.copyOf(objArr, objArr.length));
        if (isEnabled(1)) {
            Log.i(this.tag, format);
        }
    }

    public final void warn(Object... objArr) {
        String format = format(2, Arrays.copyOf(objArr, objArr.length));
        if (isEnabled(2)) {
            Log.w(this.tag, format);
        }
    }

    public final boolean isLoggable(int level) {
        return isEnabled(level);
    }

    /**
     * Returns the message unchanged, with no level check.
     */
    public final String format(String message) {
        return message;
    }

    // The app-wide forms, called on the class: one message under the tag "Fespli".

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        Log.i("Fespli", String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d("Fespli", String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w("Fespli", String.valueOf(message));
    }

    public static void error(String message) {
        Log.e("Fespli", String.valueOf(message));
    }
}
