package format;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Labels for batch quantities and the int-coded batch modes, and the size-then-items parcel
 * writing that list-holding states share. A count is labelled by its plural category: 1 gives
 * "one", any other count "other" (used to pick a localised key such as
 * "reservation_dates_one_button"). A mode is parcelled by its number.
 */
public final class BatchQuantityFormatter {
    public static final BatchQuantityFormatter INSTANCE = new BatchQuantityFormatter();
    public static final BatchQuantityFormatter instance = INSTANCE;

    private BatchQuantityFormatter() {
    }

    /** "one" for 1, "other" for any other count. */
    public static String format(int count) {
        return count == 1 ? "one" : "other";
    }

    /** The mode as it is written into a parcel and shown by toString: its number. */
    public static String toName(int mode) {
        return String.valueOf(mode);
    }

    public static String modeName(int mode) {
        return toName(mode);
    }

    /** The mode that toName wrote. */
    public static int fromName(String name) {
        return Integer.parseInt(name);
    }

    /** Writes the list's size and returns an iterator over its items, which the caller writes. */
    public static <T> Iterator<T> writeListAndIterate(Collection<T> list, Parcel parcel) {
        parcel.writeInt(list.size());
        return list.iterator();
    }

    public static <T> Iterator<T> writeCountAndIterator(Collection<T> list, Parcel parcel) {
        return writeListAndIterate(list, parcel);
    }

    public static <T> Iterator<T> writeSizeAndIterate(Collection<T> list, Parcel parcel) {
        return writeListAndIterate(list, parcel);
    }

    /** The reading side: reads one item with creator into list and gives index + step. */
    public static int readItem(Parcelable.Creator creator, Parcel parcel, ArrayList list, int index, int step) {
        list.add(creator.createFromParcel(parcel));
        return index + step;
    }
}
