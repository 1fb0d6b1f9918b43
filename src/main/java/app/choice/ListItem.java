/*
 * Parcelable rows for the choice list: a header that holds only a title, and a choice that holds
 * an IndexPath plus a title. Each subclass compares by value over its fields. Each has a CREATOR
 * that reads fields in the order its writeToParcel wrote them. The adapter uses the subclass to
 * pick a view type and attaches ChoiceItem instances to buttons, so listeners get these objects
 * back.
 */
package app.choice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public abstract class ListItem implements Parcelable {
    public static final class ChoiceItem extends ListItem {

        public static final class ChoiceItemCreator implements Parcelable.Creator {
            public Object[] newArray(int size) {
                return new ListItem.ChoiceItem[size];
            }

            @Override
            public final Object createFromParcel(Parcel parcel) {
                // Reads the two ints of the IndexPath first and the title after, the order
                // writeToParcel uses; if either side changes its order, both fields are read
                // wrongly.
                return new ListItem.ChoiceItem(IndexPath.CREATOR.createFromParcel(parcel), parcel.readString());
            }
        }

        public static final Parcelable.Creator<ListItem.ChoiceItem> CREATOR;
        /**
         * Carries the item's section and position, which stay with it through click and selection
         * callbacks.
         */
        public final IndexPath indexPath;
        public final String title;

        public ChoiceItem(IndexPath indexPath, String title) {
            super();
            this.indexPath = indexPath;
            this.title = title;
        }

        public String toString() {
            return "Item(indexPath=" + this.indexPath + ", title=" + this.title + ')';
        }

        static {
            CREATOR = new ListItem.ChoiceItem.ChoiceItemCreator();
        }

        public int describeContents() {
            return 0;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ListItem.ChoiceItem)) {
                return false;
            }
            // Two choices are equal only when both the path and the title match, so the same title
            // at another position counts as a different item.
            if (!Objects.equals(this.indexPath, ((ChoiceItem)other).indexPath)) {
                return false;
            }
            if (!Objects.equals(this.title, ((ChoiceItem)other).title)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Same scheme as IndexPath: the path hash times 31 plus the title hash, so items that
            // are equal under equals hash alike.
            int result = this.indexPath.hashCode() * 31;
            return this.title.hashCode() + result;
        }

        public void writeToParcel(Parcel out, int flags) {
            // Writes the section and item ints of the IndexPath ahead of the title string.
            this.indexPath.writeToParcel(out, flags);
            out.writeString(this.title);
        }
    }

    public static final class HeaderItem extends ListItem {

        public static final class HeaderItemCreator implements Parcelable.Creator {
            public Object[] newArray(int size) {
                return new ListItem.HeaderItem[size];
            }

            @Override
            public final Object createFromParcel(Parcel parcel) {
                // A header is a single string in the parcel, read back as its title.
                return new ListItem.HeaderItem(parcel.readString());
            }
        }

        public static final Parcelable.Creator<ListItem.HeaderItem> CREATOR;
        public final String title;

        public HeaderItem(String title) {
            super();
            this.title = title;
        }

        public String toString() {
            return "Header(title=" + this.title + ')';
        }

        static {
            CREATOR = new ListItem.HeaderItem.HeaderItemCreator();
        }

        public int describeContents() {
            return 0;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ListItem.HeaderItem)) {
                return false;
            }
            if (!Objects.equals(this.title, ((HeaderItem)other).title)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            String title = this.title;
            // A null title hashes to 0, which matches equals treating two null titles as equal.
            return title == null ? 0 : title.hashCode();
        }

        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.title);
        }
    }
}
