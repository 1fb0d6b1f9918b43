/*
 * Matches lineup items to the artist of one timetable item by comparing artist ids.
 */
package app.state;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.solbevia.fespli.model.TimetableItem;

public final class TimetableItemPredicate extends Lambda implements Function1 {
    public final TimetableItem timetableItem;

    @Override
    public final Object invoke(Object p1) {
        LineupItem lineupItem = (LineupItem) p1;
        Intrinsics.checkNotNullParameter(lineupItem, "it");
        if (lineupItem.artistId == this.timetableItem.artist.getId()) {
            return true;
        }
        return false;
    }

    public TimetableItemPredicate(TimetableItem timetableItem) {
        // Declares the one-argument arity expected of a Function1.
        super(1);
        this.timetableItem = timetableItem;
    }
}
