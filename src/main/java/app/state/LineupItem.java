/*
 * Holds one artist's lineup entry: fixed artist fields plus a growing list of LineupTimetableItem
 * slots. Callers build it from an Artist, then call addTimetableItem once per timetable slot. Each
 * call skips a slot whose id is already listed and works out the date label, stage label and stage
 * URI for that slot ahead of time. getEarliestTime and hasTicket summarize the slot list. equals,
 * hashCode and toString cover all seven fields, so two entries are equal only when their slot
 * lists match as well.
 */
package app.state;

import android.content.Context;
import android.net.Uri;

import com.solbevia.fespli.model.Artist;
import com.solbevia.fespli.model.FestivalDate;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.Stage;
import com.solbevia.fespli.model.Tag;
import com.solbevia.fespli.model.TimetableItem;
import com.quarizo.fes.R;

import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;
import app.format.CollectionFormatter;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import unnamed.StringBuilders;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class LineupItem {
    public final int artistId;
    /**
     * The reference is final but the list is not: addTimetableItem appends to it, and because
     * equals and hashCode include it, an entry changes its hash once a slot is added.
     */
    public final ArrayList<LineupTimetableItem> timetableItems;
    /**
     * The Artist constructor sets this to the phonetic name when there is one and to the display
     * name otherwise, so it is never null.
     */
    public final String valueForSort;
    public final String name;
    public final String summary;
    public final List<Tag> tags;
    public final Image thumbnail;

    public LineupItem(Artist artist) {
        // Starts with an empty slot list, and valueForSort falls back to the display name when
        // phoneticName is null.
        this(artist.getId(), new ArrayList(), artist.getName(), artist.phoneticName == null ? artist.getName() : artist.phoneticName, artist.summary, artist.thumbnail, artist.tags);
    }

    /**
     * Appends one slot built from the timetable item, its festival day and its stage, unless a
     * slot with the same item id is already present. The date label prefers the item's own start
     * time and falls back to the festival day's start. When neither is known it becomes an empty
     * string, never null.
     */
    public final void addTimetableItem(TimetableItem timetableItem, FestivalDate festivalDate, Stage stage, Context context) {
        String str;
        Uri uri;
        Intrinsics.checkNotNullParameter(festivalDate, "date");
        Intrinsics.checkNotNullParameter(stage, "stage");
        Intrinsics.checkNotNullParameter(context, "context");
        List<LineupTimetableItem> mutableList = this.timetableItems;
        // an item that is already listed is not added again
        if (!(mutableList instanceof Collection) || !mutableList.isEmpty()) {
            Iterator<LineupTimetableItem> it = mutableList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().itemId == timetableItem.getId()) {
                    return;
                }
            }
        }
        Date date = timetableItem.getStartAt();
        if (date == null) {
            str = null;
        } else {
            // The pattern gives the month without a leading zero, a two-digit day, the short
            // weekday name and a 24-hour time, in the device locale; a localized suffix is then
            // appended.
            String formatted = new SimpleDateFormat("M.dd E, H:mm", Locale.getDefault()).format(date);
            String string = context.getString(R.string.lineup_start_time_suffix);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…lineup_start_time_suffix)");
            str = Intrinsics.stringPlus(formatted, string);
        }
        // without a start time only the festival date is shown
        if (str == null) {
            Date date2 = festivalDate.getStartAt();
            if (date2 == null) {
                str = null;
            } else {
                // The fallback uses the same month, day and weekday pattern but has no time part
                // and no suffix.
                str = new SimpleDateFormat("M.dd E", Locale.getDefault()).format(date2);
                Intrinsics.checkNotNullExpressionValue(str, "SimpleDateFormat(\"M.dd E…etDefault()).format(this)");
            }
        }
        String string2 = context.getString(R.string.lineup_stage_suffix);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.lineup_stage_suffix)");
        // The stage label is the stage name followed by a localized suffix.
        String sb = Intrinsics.stringPlus(stage.getName(), string2);
        int i3 = festivalDate.getId();
        // Without a stage URL the slot gets a null URI.
        uri = stage.getUrl() != null ? ViewUtils.toUri(stage.getUrl()) : null;
        this.timetableItems.add(new LineupTimetableItem(timetableItem, i3, str == null ? "" : str, sb, uri));
    }

    /**
     * Returns the smallest start time across all slots. A slot with no start time counts as epoch
     * zero and so wins as the earliest, and an entry with no slots also returns epoch zero.
     */
    public final Date getEarliestTime() {
        List<LineupTimetableItem> mutableList = this.timetableItems;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(mutableList, 10));
        Iterator<LineupTimetableItem> it = mutableList.iterator();
        while (it.hasNext()) {
            TimetableItem timetableItem = it.next().timetableItem;
            Date date = timetableItem.getStartAt();
            if (date == null) {
                date = new Date(0L);
            }
            arrayList.add(date);
        }
        Date date2 = (Date) CollectionsKt.minOrNull((Iterable<Date>) arrayList);
        if (date2 == null) {
            date2 = new Date(0L);
        }
        return date2;
    }

    /**
     * True as soon as any slot's timetable item is liked (the like icons and the artist's like
     * toggle read it). An artist with no slots returns false.
     */
    public final boolean hasTicket() {
        boolean z;
        List<LineupTimetableItem> mutableList = this.timetableItems;

        if (!(mutableList instanceof Collection) || !mutableList.isEmpty()) {
            Iterator<LineupTimetableItem> iterator = mutableList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    z = false;
                    break;
                } else if (iterator.next().timetableItem.isLiked()) {
                    z = true;
                    break;
                }
            }
        } else {
            z = false;
        }

        return z;
    }

    public int hashCode() {
        // Fields are folded in the same order equals compares them, each step multiplying by 31;
        // the nullable summary, thumbnail and tags add zero when null.
        int i2 = Integer.hashCode(artistId) * 31;
        int listHash = StringBuilders.mixHash(timetableItems, i2, 31);
        int nameHash = StringBuilders.mixHash(name, listHash, 31);
        int sortHash = StringBuilders.mixHash(valueForSort, nameHash, 31);
        int summaryHash = (sortHash + (summary == null ? 0 : summary.hashCode())) * 31;
        int thumbnailHash = (summaryHash + (thumbnail == null ? 0 : thumbnail.hashCode())) * 31;
        return thumbnailHash + (tags != null ? tags.hashCode() : 0);
    }

    public String toString() {
        StringBuilder f = StringBuilders.newBuilderFor("LineupItem(artistId=");
        f.append(artistId);
        f.append(", timetableItems=");
        f.append(timetableItems);
        f.append(", name=");
        f.append(name);
        f.append(", valueForSort=");
        f.append(valueForSort);
        f.append(", summary=");
        f.append((Object)summary);
        f.append(", thumbnail=");
        f.append(thumbnail);
        f.append(", tags=");
        return CollectionFormatter.format(f, tags, ')');
    }

    public boolean equals(Object object) {
        boolean result = true;
        if(this != object) {
            if(object instanceof LineupItem) {
                LineupItem lineupItem = (LineupItem)object;
                if(artistId == lineupItem.artistId && Intrinsics.areEqual(timetableItems, lineupItem.timetableItems) && Intrinsics.areEqual(name, lineupItem.name) && Intrinsics.areEqual(valueForSort, lineupItem.valueForSort) && Intrinsics.areEqual(summary, lineupItem.summary) && Intrinsics.areEqual(thumbnail, lineupItem.thumbnail) && Intrinsics.areEqual(tags, lineupItem.tags)) {
                    return result;
                }
            }
            return false;
        }

        return result;
    }

    /**
     * name and valueForSort must be non-null. The slot list is stored as given rather than copied,
     * so the caller's list and this entry share later additions.
     */
    public LineupItem(int artistId, ArrayList<LineupTimetableItem> timetableItems, String name, String valueForSort, String summary, Image thumbnail, List<Tag> tags) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(valueForSort, "valueForSort");
        this.artistId = artistId;
        this.timetableItems = timetableItems;
        this.name = name;
        this.valueForSort = valueForSort;
        this.summary = summary;
        this.thumbnail = thumbnail;
        this.tags = tags;
    }

}
