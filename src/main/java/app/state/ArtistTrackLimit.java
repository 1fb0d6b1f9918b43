/*
 * Offers three per-artist track limits (1, 3 and 5) as choices and builds the display label for
 * each one from string resources.
 */
package app.state;

import android.content.Context;

import com.quarizo.fes.R;
import kotlin.jvm.internal.Intrinsics;

public enum ArtistTrackLimit implements Choice {

    ONE(1),
    THREE(3),
    FIVE(5);

    public final int count;

    ArtistTrackLimit(final int count) {
        this.count = count;
        String.valueOf(count);
    }

    @Override
    public final String label(Context context) {
        String string;

        // ONE uses the singular resource as it is; THREE and FIVE fall to default, where the
        // plural template is formatted with count, so FIVE passes 5.
        switch (ArtistTrackLimit.this) {
            case ONE:
                string = context.getString(R.string.playlist_maker_track_number_per_artist_one); break;
            default:
                String fmt = context.getString(R.string.playlist_maker_track_number_per_artist_other);
                Intrinsics.checkNotNullExpressionValue(fmt, "context.getString(R.stri\u2026_number_per_artist_other)");
                string = unnamed.Helpers.format(new Object[]{count}, 1, fmt, "format(format, *args)");
        }

        return string;
    }
}
