package app.motion;

import android.util.Log;

import java.util.Arrays;

import kotlin.collections.ArraysKt;

public final class Logger {
    public final String tag;

    public Logger(String str) {
        this.tag = str;
    }

    public final boolean isEnabled(int i) {
        // A level counts as enabled only when it is 3 or higher.
        return 3 <= i;
    }

    public final String format(int i, Object... objArr) {
        // Joins the arguments with single spaces. A disabled level skips formatting and yields an
        // empty string.
        return isEnabled(i) ? ArraysKt.joinToString(objArr, " ", "", "", -1, "...", null) : "";
    }

    public final void debug(Object... objArr) {
        // Formats at level 0, but gates and logs at info priority.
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
}
