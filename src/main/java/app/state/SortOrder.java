/*
 * Two sort choices, each of which gives its display label from a compiled string resource.
 */
package app.state;

import android.content.Context;

import com.quarizo.fes.R;

import java.util.Locale;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public enum SortOrder implements Choice {
    START_AT,
    ARTIST_NAME;

    SortOrder() {
        String constantName = this.name();

        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        Intrinsics.checkNotNullExpressionValue(constantName.toLowerCase(locale), "this as java.lang.String).toLowerCase(locale)");
    }

    @Override
    public String label(Context context) {
        String message;
        // The cases follow ordinals: START_AT is 0 and ARTIST_NAME is 1. A new constant without
        // its own case reaches the exception. The null checks only assert that getString returned
        // a value.
        switch (this.ordinal()) {
            case 0:
                message = context.getString(R.string.playlist_maker_order_start_at);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026ist_maker_order_start_at)");
                return message;
            case 1:
                message = context.getString(R.string.playlist_maker_order_artist_name);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.stri\u2026_maker_order_artist_name)");
                return message;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
