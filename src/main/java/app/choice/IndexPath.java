/*
 * Immutable pair of a section and an item position, compared by value and passed through a Parcel
 * as two ints in a fixed order. CREATOR rebuilds an instance by reading back the same two ints
 * that writeToParcel wrote.
 */
package app.choice;

import android.os.Parcel;
import android.os.Parcelable;

public final class IndexPath implements Parcelable {

    public static final class IndexPathCreator implements Parcelable.Creator {
        public Object[] newArray(int size) {
            return new IndexPath[size];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so section is read before item, the same
            // order writeToParcel writes them in.
            return new IndexPath(parcel.readInt(), parcel.readInt());
        }
    }

    public static final Parcelable.Creator<IndexPath> CREATOR;
    public final int section;
    public final int item;

    public IndexPath(int section, int item) {
        super();
        this.section = section;
        this.item = item;
    }

    public String toString() {
        return "IndexPath(section=" + this.section + ", item=" + this.item + ')';
    }

    static {
        CREATOR = new IndexPath.IndexPathCreator();
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IndexPath)) {
            return false;
        }
        IndexPath otherPath = (IndexPath) other;
        if (this.section != otherPath.section) {
            return false;
        }
        if (this.item != otherPath.item) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so section 2 with item 5 hashes to 2 * 31 + 5
        // = 67.
        int result = Integer.hashCode(this.section) * 31;
        return Integer.hashCode(this.item) + result;
    }

    public void writeToParcel(Parcel out, int flags) {
        // The order here must match createFromParcel: section first, then item.
        out.writeInt(this.section);
        out.writeInt(this.item);
    }
}
