/*
 * Groups filter choices under a section name and makes the group parcelable. writeToParcel emits
 * the name, then the choice count, then each choice through its own writeToParcel. The nested
 * creator reads the same layout back and uses the count to know how many choices to rebuild with
 * LineupFilterChoice.CREATOR. Equality and hashing cover the name and the whole choice list.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class LineupFilterSection implements Parcelable {

    public static final LineupFilterSectionCompanion Companion = new LineupFilterSectionCompanion();
    public static final Parcelable.Creator<LineupFilterSection> CREATOR = new LineupFilterSectionCreator();
    /**
     * Compared element by element in equals, so two sections with the same choices in a different
     * order are not equal.
     */
    public final ArrayList<LineupFilterChoice> choices;
    public final String name;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LineupFilterSection(name=");
        sb.append(this.name);
        sb.append(", choices=");
        sb.append(this.choices);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        int hashCode = this.name.hashCode() * 31;
        return this.choices.hashCode() + hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LineupFilterSection) {
                LineupFilterSection other = (LineupFilterSection) obj;
                if (!Intrinsics.areEqual(this.name, other.name) || !Intrinsics.areEqual(this.choices, other.choices)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public LineupFilterSection(String name, ArrayList<LineupFilterChoice> choices) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.choices = choices;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.name);
        // The choice count is written first so the creator knows how many to read back.
        parcel.writeInt(this.choices.size());
        Iterator<LineupFilterChoice> iterator = this.choices.iterator();
        while (iterator.hasNext()) {
            // Each choice writes its id and title inline with no per-item marker, so the reader
            // must consume exactly the count written above.
            iterator.next().writeToParcel(parcel, i);
        }
    }

    public static final class LineupFilterSectionCompanion {
        public LineupFilterSectionCompanion() {
        }
    }

    public static final class LineupFilterSectionCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String readString = parcel.readString();
            // The count read back here both sizes the list and bounds the loop; a count of zero
            // yields an empty list and reads no choices.
            int readInt = parcel.readInt();
            ArrayList<LineupFilterChoice> arrayList = new ArrayList<>(readInt);
            int i = 0;
            // Loops until the counter equals the count; for example, a count of 3 runs the body
            // for i = 0, 1 and 2, reading three choices in the order they were written.
            while (!(i == readInt)) {
                LineupFilterChoice lineupFilterChoice = LineupFilterChoice.CREATOR.createFromParcel(parcel);
                arrayList.add(lineupFilterChoice);
                i = i + 1;
            }
            return new LineupFilterSection(readString, arrayList);
        }

        @Override
        public final Object[] newArray(int i) {
            return new LineupFilterSection[i];
        }
    }
}
