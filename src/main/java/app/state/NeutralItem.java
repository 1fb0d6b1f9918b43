/*
 * Parcelable base with the singleton variant DefaultNeutralItem, which carries no data and is
 * written as a single placeholder int.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public abstract class NeutralItem implements Parcelable {

    public static final class DefaultNeutralItem extends NeutralItem {
        public static final DefaultNeutralItem instance = new DefaultNeutralItem();
        public static final Parcelable.Creator<DefaultNeutralItem> CREATOR = new Creator<DefaultNeutralItem>() {

            public final DefaultNeutralItem[] newArray(int size) {
                return new DefaultNeutralItem[size];
            }

            public final DefaultNeutralItem createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads back the placeholder int written by writeToParcel so the parcel position
                // stays aligned. It returns the shared instance, so identity checks still hold
                // after unparceling.
                parcel.readInt();
                return DefaultNeutralItem.instance;
            }
        };

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeInt(1);
        }
    }
}
