/*
 * Holds lineup filter selections as a map from a section key to the list of choices picked in that
 * section, and carries them across Android Parcels. writeToParcel and the nested creator must
 * agree on one layout: the entry count, then for each entry its key, its list size and each
 * choice. equals and hashCode depend only on the map, so two filters match when they have the same
 * keys and equal lists in the same order.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LineupFilter implements Parcelable {

    /**
     * Android uses this creator to rebuild filters from what writeToParcel wrote.
     */
    public static final Parcelable.Creator<LineupFilter> CREATOR = new LineupFilterCreator();
    public final HashMap<String, ArrayList<LineupFilterChoice>> choicesForSection;

    /**
     * Routes through the synthetic constructor, which ignores its arguments and starts from a new
     * empty map.
     */
    public LineupFilter() {
        this(null, 1, null);
    }

    public LineupFilter(HashMap<String, ArrayList<LineupFilterChoice>> choices) {
        Intrinsics.checkNotNullParameter(choices, "choicesForSection");

        this.choicesForSection = choices;
    }

    public LineupFilter(HashMap choices, int mask, DefaultConstructorMarker marker) {
        this(new HashMap<String, ArrayList<LineupFilterChoice>>());
    }

    /**
     * Adds up the sizes of every section's list, so {"a": [x, y], "b": [z]} gives 3, and an empty
     * map gives 0.
     */
    public final int totalChoiceCount() {
        Iterable values = this.choicesForSection.values();
        Intrinsics.checkNotNullExpressionValue(values, "choicesForSection.values");
        Collection<Integer> counts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
        for (ArrayList next : (Iterable<ArrayList>) values) {
            counts.add(next.size());
        }
        return CollectionsKt.sumOfInt(counts);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this != obj) {
            if (!(obj instanceof LineupFilter)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.choicesForSection, ((LineupFilter) obj).choicesForSection)) {
                return false;
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return this.choicesForSection.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("LineupFilter(choicesForSection=").append(this.choicesForSection).append(')');
        return append.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        HashMap<String, ArrayList<LineupFilterChoice>> choices = this.choicesForSection;
        // The count goes first so the creator knows how many key and list pairs to read back.
        out.writeInt(choices.size());
        for (Map.Entry<String, ArrayList<LineupFilterChoice>> entry2 : choices.entrySet()) {
            out.writeString(entry2.getKey());
            // The creator reads an int list size right after each key, so what this call writes
            // must match that before the choices follow.
            Iterator iterator = format.BatchQuantityFormatter.writeSizeAndIterate((Collection) entry2.getValue(), out);
            while (iterator.hasNext()) {
                ((LineupFilterChoice) iterator.next()).writeToParcel(out, flags);
            }
        }
    }

    public static final class LineupFilterCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            int size;
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            // A negative count makes the HashMap constructor throw IllegalArgumentException, and
            // zero skips the loop and yields an empty filter.
            int size2 = parcel.readInt();
            HashMap<String, ArrayList<LineupFilterChoice>> choicesForSection = new HashMap<>(size2);
            int i = 0;
            if (i != size2) {
                do {
                    String readString = parcel.readString();
                    int size3 = parcel.readInt();
                    ArrayList<LineupFilterChoice> lineupFilterChoiceArrayList = new ArrayList<>(size3);
                    size = 0;
                    if (size != size3) {
                        do {
                            // The loop counts on readItem returning the updated index and stops
                            // once that index equals the list size read above.
                            size = format.BatchQuantityFormatter.readItem(LineupFilterChoice.CREATOR, parcel, lineupFilterChoiceArrayList, size, 1);
                        } while (size != size3);
                    }
                    choicesForSection.put(readString, lineupFilterChoiceArrayList);
                    i += 1;
                } while (i != size2);
            }
            return new LineupFilter(choicesForSection);
        }

        @Override
        public final Object[] newArray(int size) {
            return new LineupFilter[size];
        }
    }
}
