/*
 * Keys a timetable as one of three Parcelable variants: the AllTimetable singleton, Timetable with
 * an id, or EventTimetable with an id. Each variant writes exactly one int to a Parcel, and its
 * CREATOR reads that int back. Timetable and EventTimetable override hashCode with the bare id.
 * The base hashCode therefore decides only AllTimetable's hash, which is a fixed constant.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class TimetableKey implements Parcelable {

    public static final class AllTimetable extends TimetableKey {
        public static final Creator<AllTimetable> CREATOR = new AllTimetableCreator();
        /**
         * AllTimetable does not override equals, so keys compare by identity. Only this instance,
         * which the creator also returns, is equal to itself; a separately constructed
         * AllTimetable is not.
         */
        public static final AllTimetable instance = new AllTimetable();

        public static final class AllTimetableCreator implements Creator<AllTimetable> {
            @Override
            public final AllTimetable createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The int read here is the placeholder written by writeToParcel and is discarded.
                // Reading it keeps the parcel position aligned for whatever follows.
                parcel.readInt();
                return AllTimetable.instance;
            }

            @Override
            public final AllTimetable[] newArray(int size) {
                return new AllTimetable[size];
            }
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // A placeholder value, so this variant writes one int just as the id variants do.
            out.writeInt(1);
        }
    }

    public static final class Timetable extends TimetableKey {
        public static final Creator<Timetable> CREATOR = new TimetableCreator();
        public final int id;

        public static final class TimetableCreator implements Creator<Timetable> {
            @Override
            public final Timetable createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads the single id int written by writeToParcel.
                return new Timetable(parcel.readInt());
            }

            @Override
            public final Timetable[] newArray(int size) {
                return new Timetable[size];
            }
        }

        public Timetable(int id) {
            super();
            this.id = id;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final String toString() {
            return "Timetable(id=" + this.id + ')';
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Timetable)) {
                return false;
            }
            // The exact-class check means Timetable(3) never equals EventTimetable(3).
            return this.id == ((Timetable) other).id;
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode returns the id itself, so Timetable(3) and EventTimetable(3) share
            // hash 3 while staying unequal.
            return Integer.hashCode(this.id);
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(this.id);
        }
    }

    public static final class EventTimetable extends TimetableKey {
        public static final Creator<EventTimetable> CREATOR = new EventTimetableCreator();
        public final int id;

        public static final class EventTimetableCreator implements Creator<EventTimetable> {
            @Override
            public final EventTimetable createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new EventTimetable(parcel.readInt());
            }

            @Override
            public final EventTimetable[] newArray(int size) {
                return new EventTimetable[size];
            }
        }

        public EventTimetable(int id) {
            super();
            this.id = id;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final String toString() {
            return "EventTimetable(id=" + this.id + ')';
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof EventTimetable)) {
                return false;
            }
            return this.id == ((EventTimetable) other).id;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.id);
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(this.id);
        }
    }

    @Override
    public int hashCode() {
        int hash;
        if (this instanceof AllTimetable) {
            // fixed hash for the key of all timetables
            hash = 96673;
        } else {
            Integer k;
            String target;
            // For the id variants, the hash is that of a prefixed string such as "timetable_5" or
            // "event_timetable_5", so the same id hashes differently per variant.
            if (this instanceof Timetable) {
                k = ((Timetable) this).id;
                target = "timetable_";
            } else {
                if (!(this instanceof EventTimetable)) {
                    // Any other subclass of TimetableKey makes this method throw.
                    throw new NoWhenBranchMatchedException();
                }
                k = ((EventTimetable) this).id;
                target = "event_timetable_";
            }
            hash = Intrinsics.stringPlus(target, k).hashCode();
        }
        return hash;
    }
}
