/*
 * Parcelable choice of stages: all of them through the AllStages singleton, or an explicit list of
 * stage ids. AllStages writes one int, which its CREATOR reads and discards before returning the
 * shared instance. StageIds writes a count and then each id, and reads them back in that order.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import format.BatchQuantityFormatter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;

public abstract class StageSource implements Parcelable {

    public static final class AllStages extends StageSource {
        public static final AllStages INSTANCE = new AllStages();

        public static final Parcelable.Creator<AllStages> CREATOR = new Parcelable.Creator<AllStages>() {

            @Override
            public final AllStages createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The value is discarded but must be read so the parcel position moves past what
                // writeToParcel wrote.
                parcel.readInt();
                // Always returns the singleton, so AllStages keeps its identity across parceling.
                return AllStages.INSTANCE;
            }

            @Override
            public final AllStages[] newArray(int length) {
                return new AllStages[length];
            }
        };

        public final int describeContents() {
            return 0;
        }

        public final void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // Writes exactly one int, matching the single readInt in createFromParcel.
            parcel.writeInt(1);
        }
    }

    public static final class StageIds extends StageSource {

        public static final Parcelable.Creator<StageIds> CREATOR = new Parcelable.Creator<StageIds>() {

            @Override
            public final StageIds createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads a count and then that many ints, e.g. ints 2, 3, 7 yield ids [3, 7]; a
                // count of 0 yields an empty list.
                int readInt = parcel.readInt();
                ArrayList arrayList = new ArrayList(readInt);
                for (int i = 0; i != readInt; i++) {
                    arrayList.add(Integer.valueOf(parcel.readInt()));
                }
                return new StageIds(arrayList);
            }

            @Override
            public final StageIds[] newArray(int length) {
                return new StageIds[length];
            }
        };
        /**
         * Not null-checked here, though hashCode and writeToParcel dereference it.
         */
        public ArrayList<Integer> ids;

        public StageIds(ArrayList<Integer> arrayList) {
            this.ids = arrayList;
        }

        public final String toString() {
            StringBuilder sb = StringBuilders.startBuilder("Stages(ids=");
            return StringBuilders.appendListAndClose(sb, this.ids, ')');
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StageIds)) {
                return false;
            }
            return Intrinsics.areEqual(this.ids, ((StageIds) obj).ids);
        }

        public final int hashCode() {
            return this.ids.hashCode();
        }

        public final int describeContents() {
            return 0;
        }

        public final void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // Writes through writeCountAndIterator and then each id as an int, the layout that
            // createFromParcel reads.
            Iterator it = BatchQuantityFormatter.writeCountAndIterator(this.ids, parcel);
            while (it.hasNext()) {
                parcel.writeInt(((Number) it.next()).intValue());
            }
        }
    }
}
