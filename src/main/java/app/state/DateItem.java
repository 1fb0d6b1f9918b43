/*
 * Builds the list of date choices for a picker: one shared "all dates" entry, then one named entry
 * per FestivalDateEntity returned by festivalDateDao().getAll(). Each entry gives its own display
 * label. label looks up the all-dates text from a string resource by name and returns the stored
 * name for the others.
 */
package app.state;

import android.content.Context;

import util.ViewUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class DateItem implements Choice {

    @Override
    public String label(Context context) {
        if (this instanceof AllDateItem) {
            return ViewUtils.getStringByName(context, "playlist_maker_festival_date_all");
        }
        if (this instanceof NamedDateItem) {
            return ((NamedDateItem) this).name;
        }
        throw new NoWhenBranchMatchedException();
    }

    /** The "all dates" choice first, then one choice per stored festival date. */
    public static java.util.ArrayList<DateItem> listFrom(com.solbevia.fespli.data.AppDatabase database) {
        // The all-dates entry goes in first, so it is always at index 0, whether or not the DAO
        // returns rows. An empty table gives a one-element list.
        java.util.ArrayList<DateItem> items = new java.util.ArrayList<>();
        items.add(AllDateItem.instance);
        for (entity.FestivalDateEntity date : database.festivalDateDao().getAll()) {
            // Entries keep the DAO's order, and the row's id and title become the choice's id and
            // label.
            items.add(new NamedDateItem(date.id, date.title));
        }
        return items;
    }

    public static final class AllDateItem extends DateItem {
        public static final AllDateItem instance = new AllDateItem();
    }


    public static final class NamedDateItem extends DateItem {
        public int dateId;
        public String name;


        public NamedDateItem(int dateId, String name) {
            super();
            Intrinsics.checkNotNullParameter(name, "name");
            this.dateId = dateId;
            this.name = name;
        }

        public String toString() {
            StringBuilder append = new StringBuilder().append("Date(dateId=").append(this.dateId).append(", name=");
            return append.append(this.name).append(')').toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            boolean isSameType = obj instanceof NamedDateItem;
            if (!isSameType) {
                return false;
            }
            DateItem.NamedDateItem other = (DateItem.NamedDateItem) obj;
            if (this.dateId != other.dateId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, other.name)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Combines the fields like a generated data class: with dateId 2 and name "Day 1" the
            // result is 2 * 31 + "Day 1".hashCode().
            int result = Integer.hashCode(this.dateId);
            result *= 31;
            return result + this.name.hashCode();
        }
    }


}
