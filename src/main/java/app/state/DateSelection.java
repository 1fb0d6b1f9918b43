/*
 * Holds a parcelable choice of dates: either every date, through one shared instance, or an
 * explicit list of date ids. Each subclass has its own CREATOR, so the reader of a parcel must
 * already know which subclass was written. The all-dates form writes one placeholder int and reads
 * it back. The list form writes a count followed by the ids.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public abstract class DateSelection implements Parcelable {

    public static final class AllDates extends DateSelection {
        public static final AllDates instance = new AllDates();

        public static final Parcelable.Creator<AllDates> CREATOR = new Creator<AllDates>() {

            public final AllDates[] newArray(int size) {
                return new AllDates[size];
            }

            public final AllDates createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads the placeholder int that writeToParcel wrote, so the parcel position stays
                // aligned for whatever follows. The value is ignored and the shared instance is
                // returned.
                parcel.readInt();
                return AllDates.instance;
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(1);
        }
    }

    public static final class SelectedDates extends DateSelection {
        public static final Parcelable.Creator<SelectedDates> CREATOR = new Creator<SelectedDates>() {

            public final SelectedDates[] newArray(int size) {
                return new SelectedDates[size];
            }

            public final SelectedDates createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int num = parcel.readInt();
                ArrayList<Integer> ids = new ArrayList<>(num);
                int i = 0;
                // Reads exactly num ids: a parcel written as 2, 3, 7 reads the count 2, then the
                // ids 3 and 7. A negative count makes the ArrayList constructor throw before the
                // loop starts.
                while (i != num) {
                    ids.add(parcel.readInt());
                    i++;
                }
                return new SelectedDates(ids);
            }
        };
        public ArrayList<Integer> ids;

        public SelectedDates(ArrayList<Integer> ids) {
            super();
            this.ids = ids;
        }

        public String toString() {
            StringBuilder b = new StringBuilder("Dates(ids=");
            b.append(this.ids);
            b.append(')');
            return b.toString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // Size first, then each id
            out.writeInt(this.ids.size());
            // Each element is unboxed with intValue, so ids and every element in it must be
            // non-null. The ids are written in list order, which is the order createFromParcel
            // rebuilds.
            Iterator iterator = this.ids.iterator();
            while (iterator.hasNext()) {
                out.writeInt(((Number) iterator.next()).intValue());
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            boolean isSameType = obj instanceof SelectedDates;
            if (!isSameType) {
                return false;
            }
            SelectedDates other = (SelectedDates) obj;
            if (!Intrinsics.areEqual(this.ids, other.ids)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.ids.hashCode();
        }
    }
}
