/*
 * Holds a reservation batch being assembled: a mode, a required detail, an optional festival date
 * and area, a map from each priority to a list of slots (null when empty), and a canAdd flag.
 * placeOrderable edits the slot lists in place. toParams turns the filled slots into a
 * CreateReservationOrderBatchParams request. writeToParcel and the creator carry the whole batch
 * across a Parcel in one fixed field order. Because the lists mutate, equals and hashCode results
 * change after placeOrderable.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.solbevia.fespli.api.CreateReservationOrderBatchParams;
import com.solbevia.fespli.api.ReservationOrderParam;
import com.solbevia.fespli.model.Area;
import com.solbevia.fespli.model.FestivalDate;
import com.solbevia.fespli.model.Party;
import com.solbevia.fespli.model.PaymentMethodType;
import com.solbevia.fespli.model.ReservationOrderable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import format.BatchQuantityFormatter;
import kotlin.jvm.internal.Intrinsics;
import app.backgrounds.BackgroundBindingAdapter;
import unnamed.EnumUtils;
import unnamed.StringBuilders;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.collections.IndexingIterable;

public final class ReservationOrderBatch implements Parcelable {
    public final int mode;
    public final ReservationDetail detail;
    public final FestivalDate festivalDate;
    public final Area area;
    /**
     * A list's size fixes how many slots that priority has, and placeOrderable only sets entries,
     * never grows the list.
     */
    public final HashMap<Priority, java.util.ArrayList<ReservationOrderable>> orderables;
    public final boolean canAdd;
    public static final Companion Companion = new Companion();
    public static final Creator<ReservationOrderBatch> CREATOR = new ReservationOrderBatchCreator();

    /**
     * Puts the orderable at index slot of the priority's list after clearing every slot, under any
     * priority, that holds the same id. Each id therefore appears at most once. Passing null
     * simply empties that slot. If the priority has no list, slots are still cleared but nothing is
     * placed. If slot is out of range, ArrayList.set throws.
     */
    public final void placeOrderable(ReservationOrderable reservationOrderable, Priority priority, int slot) {
        Intrinsics.checkNotNullParameter(priority, "priority");
        // Clear every slot that already holds the same orderable before placing it.
        Iterator<Priority> it = this.orderables.keySet().iterator();
        while (it.hasNext()) {
            Priority next = it.next();
            ArrayList<ReservationOrderable> slots = this.orderables.get(next);
            if (slots == null) {
                continue;
            } else {
                // ArrayList.set does not change the list's structure, so clearing slots while
                // walking withIndex does not raise ConcurrentModificationException.
                Iterator<IndexedValue> it2 = ((Iterable<IndexedValue>) (IndexingIterable) CollectionsKt.withIndex(slots)).iterator();
                while (it2.hasNext()) {
                    IndexedValue next2 = it2.next();
                    ReservationOrderable value = (ReservationOrderable) next2.getValue();
                    // Matching uses ids, not equals, so an updated copy of an orderable with id 7
                    // still evicts the old one. With a null argument, null slots match and are set
                    // to null again, which changes nothing.
                    if (Intrinsics.areEqual((Object) (value == null ? null : Integer.valueOf(value.id)), (Object) (reservationOrderable == null ? null : Integer.valueOf(reservationOrderable.id)))) {
                        ArrayList<ReservationOrderable> prioritySlots = this.orderables.get(next);
                        if (prioritySlots == null) {
                            continue;
                        }
                        // Example: A with id 7 sits at index 0 of priority P. Placing an id 7
                        // orderable at index 1 of priority Q first nulls P's slot 0, then fills
                        // Q's slot 1.
                        prioritySlots.set(next2.getIndex(), null);
                    }
                }
            }
        }
        ArrayList<ReservationOrderable> targetSlots = this.orderables.get(priority);
        if (targetSlots != null) {
            // If the orderable was already in this exact slot, the clearing pass nulled it and
            // this set puts it back.
            targetSlots.set(slot, reservationOrderable);
        }
    }

    public final CreateReservationOrderBatchParams toParams(int quantity, PaymentMethodType paymentMethodType, String paymentMethodId, TicketHolder ticketHolder, Party party) {
        ArrayList orderParams = new java.util.ArrayList();
        // HashMap iteration order is unspecified, so the order of params across priorities is not
        // fixed. Within one priority, slot order is kept.
        for (Map.Entry<Priority, java.util.ArrayList<ReservationOrderable>> entry : this.orderables.entrySet()) {
            Priority key = entry.getKey();
            Iterator it = entry.getValue().iterator();
            java.util.ArrayList filledSlots = new java.util.ArrayList();
            while (it.hasNext()) {
                Object next = it.next();
                // Empty slots are skipped: slots [a, null, b] yield params for a and b only. Each
                // param carries the same quantity, the priority's value and the payment method.
                if (((ReservationOrderable) next) != null) {
                    filledSlots.add(next);
                }
            }
            Iterator it2 = filledSlots.iterator();
            while (it2.hasNext()) {
                orderParams.add(new ReservationOrderParam(((ReservationOrderable) it2.next()).id, quantity, key.getValue(), paymentMethodType, paymentMethodId));
            }
        }
        // ticketHolder is dereferenced, so it must be non-null. A null party, festival date or
        // area becomes a null id in the request.
        return new CreateReservationOrderBatchParams(ticketHolder.getOptionalCount(), party == null ? null : Integer.valueOf(party.getId()), this.festivalDate == null ? null : Integer.valueOf(this.festivalDate.getId()), this.area == null ? null : Integer.valueOf(this.area.id), orderParams);
    }

    public static final class ReservationOrderBatchCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Fields are read in the order writeToParcel writes them: mode name, detail, flagged
            // festival date, flagged area, map, then canAdd.
            int fromName = BatchQuantityFormatter.fromName(parcel.readString());
            ReservationDetail createFromParcel = ReservationDetail.CREATOR.createFromParcel(parcel);
            // A leading int of 0 marks an absent value; any other int means the object follows.
            FestivalDate createFromParcel2 = parcel.readInt() == 0 ? null : FestivalDate.CREATOR.createFromParcel(parcel);
            Area createFromParcel3 = parcel.readInt() == 0 ? null : Area.CREATOR.createFromParcel(parcel);
            int readInt = parcel.readInt();
            // A negative size from a corrupt parcel makes this constructor throw
            // IllegalArgumentException.
            HashMap hashMap = new HashMap(readInt);
            int i = 0;
            while (i != readInt) {
                Object key = Priority.CREATOR.createFromParcel(parcel);
                // Each map entry is a Priority, then a slot count, then one presence flag per
                // slot, with the orderable following each non-zero flag.
                int count = parcel.readInt();
                ArrayList list = new ArrayList(count);
                for (int j = 0; j != count; j++) {
                    // Empty slots come back as null, so each list keeps its original length and
                    // slot indexes.
                    list.add(parcel.readInt() == 0 ? null : ReservationOrderable.CREATOR.createFromParcel(parcel));
                }
                hashMap.put(key, list);
                i++;
            }
            return new ReservationOrderBatch(fromName, createFromParcel, createFromParcel2, createFromParcel3, hashMap, parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int i) {
            return new ReservationOrderBatch[i];
        }
    }

    public static final class Companion {
    }

    public ReservationOrderBatch(int mode, ReservationDetail reservationDetail, FestivalDate festivalDate, Area area, HashMap hashMap, boolean canAdd) {
        BackgroundBindingAdapter.checkMode(mode, "mode");
        Intrinsics.checkNotNullParameter(reservationDetail, "detail");
        this.mode = mode;
        this.detail = reservationDetail;
        this.festivalDate = festivalDate;
        this.area = area;
        // The map is stored as given, not copied, so the caller and placeOrderable edit the same
        // lists.
        this.orderables = hashMap;
        this.canAdd = canAdd;
    }

    @Override
    public final String toString() {
        return StringBuilders.create("ReservationOrderBatch(mode=")
                .append(BatchQuantityFormatter.format(this.mode))
                .append(", detail=")
                .append(this.detail)
                .append(", festivalDate=")
                .append(this.festivalDate)
                .append(", area=")
                .append(this.area)
                .append(", orderables=")
                .append(this.orderables)
                .append(", canAdd=").append(this.canAdd).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with a multiplier of 31. A null festival date or area counts as
        // 0, and canAdd adds 1 or 0 at the end.
        int m = (this.detail.hashCode() + (EnumUtils.hashOf(this.mode) * 31)) * 31;
        FestivalDate festivalDate = this.festivalDate;
        int hashCode = festivalDate == null ? 0 : festivalDate.hashCode();
        int i = (m + hashCode) * 31;
        Area area = this.area;
        int i2 = 0;
        if (area != null) {
            i2 = area.hashCode();
        }
        int hashCode2 = (this.orderables.hashCode() + ((i + i2) * 31)) * 31;
        boolean z = this.canAdd;
        int i3 = z ? 1 : 0;
        return hashCode2 + i3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReservationOrderBatch)) {
            return false;
        }
        ReservationOrderBatch reservationOrderBatch = (ReservationOrderBatch) obj;
        // mode is compared as an int. The other fields go through null-tolerant areEqual, so two
        // batches that both lack an area can match.
        if (this.mode != reservationOrderBatch.mode || !Intrinsics.areEqual(this.detail, reservationOrderBatch.detail) || !Intrinsics.areEqual(this.festivalDate, reservationOrderBatch.festivalDate) || !Intrinsics.areEqual(this.area, reservationOrderBatch.area)) {
            return false;
        }
        // Map equality compares slot lists position by position, so the same orderables in
        // different slots make two batches unequal.
        if (!Intrinsics.areEqual(this.orderables, reservationOrderBatch.orderables)) {
            return false;
        }
        if (this.canAdd != reservationOrderBatch.canAdd) {
            return false;
        }
        return true;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // mode is written as a name string, which the creator converts back with
        // BatchQuantityFormatter.fromName.
        parcel.writeString(BatchQuantityFormatter.toName(this.mode));
        this.detail.writeToParcel(parcel, i);
        FestivalDate festivalDate = this.festivalDate;
        if (festivalDate == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            festivalDate.writeToParcel(parcel, i);
        }
        Area area = this.area;
        if (area == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            area.writeToParcel(parcel, i);
        }
        HashMap<Priority, java.util.ArrayList<ReservationOrderable>> hashMap = this.orderables;
        parcel.writeInt(hashMap.size());
        for (Map.Entry<Priority, java.util.ArrayList<ReservationOrderable>> entry : hashMap.entrySet()) {
            entry.getKey().writeToParcel(parcel, i);
            // The creator reads one int count right after each key, then one presence flag per
            // slot. This iterator drives the per-slot flags below.
            Iterator writeListAndIterate = BatchQuantityFormatter.writeListAndIterate(entry.getValue(), parcel);
            while (writeListAndIterate.hasNext()) {
                ReservationOrderable reservationOrderable = (ReservationOrderable) writeListAndIterate.next();
                if (reservationOrderable == null) {
                    parcel.writeInt(0);
                } else {
                    parcel.writeInt(1);
                    reservationOrderable.writeToParcel(parcel, i);
                }
            }
        }
        parcel.writeInt(this.canAdd ? 1 : 0);
    }
}
