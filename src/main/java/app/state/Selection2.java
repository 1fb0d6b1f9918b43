/*
 * Models the current selection as one of four cases: nothing, a location with an optional title, a
 * SpotFilter list, or a single SpotListItem. The three cases that carry data are values whose
 * equals and hashCode cover their fields, so selecting the same content again compares equal.
 * NoSelection carries no state and is used through its shared INSTANCE.
 */
package app.state;

import com.solbevia.fespli.model.Location;

import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;

public abstract class Selection2 {

    public static final class LocationSelection extends Selection2 {
        public final Location location;
        /**
         * May be null; equals handles that, and a null title hashes as 0.
         */
        public final String title;

        public LocationSelection(Location location, String title) {
            Intrinsics.checkNotNullParameter(location, "location");
            this.location = location;
            this.title = title;
        }

        /**
         * Prints with the label SelectedLocation rather than the class name; the other cases
         * likewise use their own labels.
         */
        public final String toString() {
            StringBuilder sb = StringBuilders.startBuilder("SelectedLocation(location=");
            sb.append(this.location);
            sb.append(", title=");
            return StringBuilders.appendStringAndClose(sb, this.title, ')');
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LocationSelection)) {
                return false;
            }
            LocationSelection locationSelection = (LocationSelection) obj;
            if (!Intrinsics.areEqual(this.location, locationSelection.location) || !Intrinsics.areEqual(this.title, locationSelection.title)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // The location hash is multiplied by 31 before the title's hash is added, so the order
            // of the two fields affects the result.
            int hashCode = this.location.hashCode() * 31;
            String str = this.title;
            return hashCode + (str == null ? 0 : str.hashCode());
        }
    }

    public static final class NoSelection extends Selection2 {
        /**
         * Keeps Object's identity equals, so selections are compared against this instance.
         */
        public static final NoSelection INSTANCE = new NoSelection();
    }

    public static final class ListSelection extends Selection2 {
        /**
         * Equality and hash go by the SpotFilter alone.
         */
        public final SpotFilter list;

        public ListSelection(SpotFilter mapFilter) {
            Intrinsics.checkNotNullParameter(mapFilter, "list");
            this.list = mapFilter;
        }

        public final String toString() {
            StringBuilder sb = StringBuilders.startBuilder("SelectedList(list=");
            sb.append(this.list);
            sb.append(')');
            return sb.toString();
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListSelection)) {
                return false;
            }
            return Intrinsics.areEqual(this.list, ((ListSelection) obj).list);
        }

        public final int hashCode() {
            return this.list.hashCode();
        }
    }

    public static final class ItemSelection extends Selection2 {
        /**
         * Equality and hash go by the SpotListItem alone, so two selections of equal items are
         * equal.
         */
        public final SpotListItem item;

        public ItemSelection(SpotListItem mapSpotItem) {
            Intrinsics.checkNotNullParameter(mapSpotItem, "item");
            this.item = mapSpotItem;
        }

        public final String toString() {
            StringBuilder sb = StringBuilders.startBuilder("Selected(item=");
            sb.append(this.item);
            sb.append(')');
            return sb.toString();
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ItemSelection)) {
                return false;
            }
            return Intrinsics.areEqual(this.item, ((ItemSelection) obj).item);
        }

        public final int hashCode() {
            return this.item.hashCode();
        }
    }
}
