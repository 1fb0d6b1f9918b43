/*
 * Pairs a Reservation with the orderables that came with it, and can travel inside a Parcel.
 * Companion.fromResponse turns an API resource into this pair, returning null when the reservation
 * itself cannot be built. writeToParcel and DetailCreator.createFromParcel must read and write the
 * same sequence: the reservation, then an int count, then that many orderables.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.ReservationData;
import com.solbevia.fespli.api.ReservationIncludedData;
import com.solbevia.fespli.api.ReservationOrderableData;
import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.ReservationOrderable;

import kotlin.jvm.internal.Intrinsics;
import app.format.CollectionFormatter;
import kotlin.collections.EmptyList;
import unnamed.StringBuilders;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ReservationDetail implements Parcelable {
    public static final Companion Companion = new Companion();

    public final Reservation reservation;

    /**
     * Empty rather than null when built by fromResponse or from a Parcel.
     */
    public final List<ReservationOrderable> orderables;

    public static final Parcelable.Creator<ReservationDetail> CREATOR = new DetailCreator();

    public ReservationDetail(Reservation reservation, List<ReservationOrderable> orderables) {
        Intrinsics.checkNotNullParameter(reservation, "reservation");
        this.reservation = reservation;
        this.orderables = orderables;
    }

    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof ReservationDetail) {
                ReservationDetail detail = (ReservationDetail)other;
                if(!Intrinsics.areEqual(this.reservation, detail.reservation) || !Intrinsics.areEqual(this.orderables, detail.orderables)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel reads the reservation first, then an int count, then that many orderables,
     * so this write sequence must stay in step with it.
     */
    @Override public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.reservation.writeToParcel(out, flags);
        Iterator iterator = StringBuilders.writeSizeAndIterate(this.orderables, out);
        while(iterator.hasNext()) {
            ((ReservationOrderable)iterator.next()).writeToParcel(out, flags);
        }
    }

    public int hashCode() {
        int result = this.reservation.hashCode();
        return result * 31 + this.orderables.hashCode();
    }

    public String toString() {
        StringBuilder builder = StringBuilders.newBuilderFor("ReservationDetail(reservation=");
        builder.append(this.reservation);
        builder.append(", orderables=");
        return CollectionFormatter.format(builder, this.orderables, ')');
    }

    public static final class Companion {
        /**
         * Builds the reservation from the primary data, treating a missing included list as empty.
         * If that yields null, the whole result is null. Otherwise each included item of the
         * orderable type is converted, and items that convert to null are dropped.
         */
        public final ReservationDetail fromResponse(APIResource<ReservationData, List<ReservationIncludedData>, APIResourceMeta> response) {
            Intrinsics.checkNotNullParameter(response, "response");
            Reservation.Companion companion = Reservation.Companion;
            ReservationData data = response.data;
            List<ReservationIncludedData> included = response.included;
            Reservation reservation = companion.fromData(data, included == null ? (List)EmptyList.INSTANCE : included);
            if(reservation == null) {
                return null;
            }

            List<ReservationOrderable> orderables = null;
            if(response.included != null) {
                List<ReservationOrderable> found = new ArrayList<>();
                for(ReservationIncludedData item : response.included) {
                    ReservationOrderable orderable;
                    if(item instanceof ReservationOrderableData) {
                        // an orderable is resolved against all included data plus the reservation itself
                        ArrayList related = new ArrayList<>(response.included);
                        related.add(response.data);
                        orderable = ReservationOrderable.Companion.fromData((ReservationOrderableData)item, related);
                    } else {
                        orderable = null;
                    }

                    if(orderable != null) {
                        found.add(orderable);
                    }
                }
                orderables = found;
            }

            // A response with no included section still yields a detail with an empty orderable
            // list.
            return new ReservationDetail(reservation, orderables == null ? (List)EmptyList.INSTANCE : orderables);
        }
    }

    public static final class DetailCreator implements Parcelable.Creator<ReservationDetail> {

        @Override public ReservationDetail createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            Reservation reservation = Reservation.CREATOR.createFromParcel(parcel);
            // The count written after the reservation sizes the list and bounds the loop.
            int size = parcel.readInt();
            ArrayList<ReservationOrderable> orderables = new ArrayList<>(size);

            for(int index = 0; index != size; ++index) {
                orderables.add(ReservationOrderable.CREATOR.createFromParcel(parcel));
            }

            return new ReservationDetail(reservation, orderables);
        }

        @Override public ReservationDetail[] newArray(int size) {
            return new ReservationDetail[size];
        }
    }
}
