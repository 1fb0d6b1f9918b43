/*
 * Pairs one TimetableItem with a festival date id, time and stage strings, and an optional stage
 * Uri. The wrapped item's id is copied into itemId at construction, and LineupState matches items
 * on that field. date() yields a start time even when the entry has none of its own.
 */
package app.state;

import android.net.Uri;

import com.solbevia.fespli.model.TimetableItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class LineupTimetableItem {
    @NotNull
    public final TimetableItem timetableItem;
    /**
     * Passed in separately, not read from the wrapped TimetableItem.
     */
    public final int festivalDateId;
    @NotNull
    public final String time;
    @NotNull
    public final String stage;
    @Nullable
    public final Uri stageUrl;
    /**
     * Copied once from timetableItem.getId(), so later changes to the wrapped item's id are not
     * reflected here.
     */
    public final int itemId;

    // The item's own date, falling back to the date of its festival day.
    @NotNull
    public final Date date() {
        // When getStartAt() is null, getDate() must return a non-null value, or this throws
        // NullPointerException.
        Date date = timetableItem.getStartAt();
        if (date == null) {
            date = timetableItem.getDate().getStartAt();
        }
        return date;
    }

    @Override
    public final int hashCode() {
        // itemId is left out of hashing and equality; only the five constructor values count.
        int hash = timetableItem.hashCode();
        hash = hash * 31 + festivalDateId;
        hash = hash * 31 + time.hashCode();
        hash = hash * 31 + stage.hashCode();
        hash = hash * 31 + (stageUrl == null ? 0 : stageUrl.hashCode());
        return hash;
    }

    @Override
    public final String toString() {
        return "LineupTimetableItem(timetableItem=" + timetableItem
                + ", festivalDateId=" + festivalDateId
                + ", time=" + time
                + ", stage=" + stage
                + ", stageUrl=" + stageUrl
                + ')';
    }

    public LineupTimetableItem(@NotNull TimetableItem timetableItem, int festivalDateId, @NotNull String time, @NotNull String stage, @Nullable Uri stageUrl) {
        // A null stage throws here. A null timetableItem throws NullPointerException at the getId
        // call below.
        Intrinsics.checkNotNullParameter(stage, "stage");
        this.timetableItem = timetableItem;
        this.festivalDateId = festivalDateId;
        this.time = time;
        this.stage = stage;
        this.stageUrl = stageUrl;

        this.itemId = timetableItem.getId();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LineupTimetableItem)) return false;

        LineupTimetableItem timetableItem1 = (LineupTimetableItem) o;

        if (!Intrinsics.areEqual(timetableItem, timetableItem1.timetableItem)) return false;
        if (festivalDateId != timetableItem1.festivalDateId) return false;
        if (!Intrinsics.areEqual(time, timetableItem1.time)) return false;
        if (!Intrinsics.areEqual(stage, timetableItem1.stage)) return false;
        if (!Intrinsics.areEqual(stageUrl, timetableItem1.stageUrl)) return false;

        return true;
    }
}
