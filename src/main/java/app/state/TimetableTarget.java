/*
 * Two choices for which timetable a playlist is built from: all items or the user's own. label
 * maps each choice to a localized string resource by its position in the enum.
 */
package app.state;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import com.quarizo.fes.R;
import kotlin.NoWhenBranchMatchedException;

import java.util.Locale;

public enum TimetableTarget implements Choice {
    ALL,
    MY_TIMETABLE;

    TimetableTarget() {
        String name = name();
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        Intrinsics.checkNotNullExpressionValue(name.toLowerCase(locale), "this as java.lang.String).toLowerCase(locale)");
    }

    @Override
    public final String label(Context context) {
        // The switch goes by ordinal, so reordering the constants swaps their labels, and a new
        // constant without a case throws. ALL (0) breaks out to the shared return below.
        switch (ordinal()) {
            default:
                throw new NoWhenBranchMatchedException();
            case 1:
                return context.getString(R.string.playlist_maker_target_my_timetable);
            case 0:
                break;
        }
        return context.getString(R.string.playlist_maker_target_all);
    }
}
