/*
 * Represents an order request as one of four sealed variants: a single orderable or a batch, each
 * as either a plain order or a payment order. Every variant is Parcelable and writes only its
 * wrapped value, with no marker of which variant it is, so the reader must pick the matching
 * subclass CREATOR. A SingleOrder and a PaymentOrder therefore produce the same parcel data for
 * the same orderable. Equality and hashing defer to the wrapped value, but equals also requires
 * the same subclass.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.solbevia.fespli.model.ReservationOrderable;

import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;

public abstract sealed class OrderAction implements Parcelable permits OrderAction.SingleOrder, OrderAction.BatchOrder, OrderAction.PaymentOrder, OrderAction.PaymentBatchOrder {

    public static final class SingleOrder extends OrderAction {
        public final ReservationOrderable orderable;

        public SingleOrder(ReservationOrderable orderable) {
            // Rejecting null here keeps hashCode and writeToParcel free of null checks on
            // orderable.
            Intrinsics.checkNotNullParameter(orderable, "orderable");
            this.orderable = orderable;
        }

        @Override
        public final String toString() {
            return StringBuilders.create("Single(orderable=")
                    .append(this.orderable)
                    .append(')')
                    .toString();
        }

        @Override
        public final int describeContents() {
            // Zero declares that the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // A PaymentOrder wrapping the same orderable fails this check. Plain and payment
            // variants never compare equal, even though their hash codes match.
            if (!(obj instanceof SingleOrder)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.orderable, ((SingleOrder) obj).orderable)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.orderable.hashCode();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // The parcel gets only the orderable's own fields, and createFromParcel below reads
            // them back with ReservationOrderable.CREATOR.
            this.orderable.writeToParcel(parcel, i);
        }

        public static final Creator<SingleOrder> CREATOR = new SingleOrderCreator();

        public static final class SingleOrderCreator implements Parcelable.Creator {

            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reading must start where writeToParcel began, since nothing precedes the
                // orderable's data.
                return new SingleOrder(ReservationOrderable.CREATOR.createFromParcel(parcel));
            }

            @Override
            public final Object[] newArray(int i) {
                // Gives Parcel a typed array of the requested length, with every element null.
                return new SingleOrder[i];
            }
        }
    }

    public static final class BatchOrder extends OrderAction {
        public final ReservationOrderBatch batch;

        public BatchOrder(ReservationOrderBatch batch) {
            // hashCode and writeToParcel both dereference batch, so it must be non-null.
            Intrinsics.checkNotNullParameter(batch, "batch");
            this.batch = batch;
        }

        @Override
        public final String toString() {
            return StringBuilders.create("Batch(batch=")
                    .append(this.batch)
                    .append(')')
                    .toString();
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BatchOrder)) {
                return false;
            }
            // Batches are compared with ReservationOrderBatch.equals, which covers all six of its
            // fields. Two batch orders with equal slots but different canAdd values are therefore
            // unequal.
            if (!Intrinsics.areEqual(this.batch, ((BatchOrder) obj).batch)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.batch.hashCode();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // The whole batch, including its priority slot lists, is flattened into this parcel by
            // the batch's own writeToParcel.
            this.batch.writeToParcel(parcel, i);
        }

        public static final Creator<BatchOrder> CREATOR = new BatchOrderCreator();

        public static final class BatchOrderCreator implements Parcelable.Creator {

            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Delegates to ReservationOrderBatch.CREATOR, which must consume exactly what the
                // batch wrote, or later reads from the same parcel go out of step.
                return new BatchOrder(ReservationOrderBatch.CREATOR.createFromParcel(parcel));
            }

            @Override
            public final Object[] newArray(int i) {
                return new BatchOrder[i];
            }
        }
    }

    public static final class PaymentOrder extends OrderAction {
        public final ReservationOrderable orderable;

        public PaymentOrder(ReservationOrderable orderable) {
            // Same contract as SingleOrder: only the orderable is stored, and the payment meaning
            // comes solely from the class.
            Intrinsics.checkNotNullParameter(orderable, "orderable");
            this.orderable = orderable;
        }

        @Override
        public final String toString() {
            return StringBuilders.create("Payment(orderable=")
                    .append(this.orderable)
                    .append(')')
                    .toString();
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Only another PaymentOrder can match, and equality then rests on the orderable's own
            // equals.
            if (!(obj instanceof PaymentOrder)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.orderable, ((PaymentOrder) obj).orderable)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.orderable.hashCode();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // Produces the same output as SingleOrder.writeToParcel for the same orderable, so the
            // class chosen at read time decides whether this becomes a payment.
            this.orderable.writeToParcel(parcel, i);
        }

        public static final Creator<PaymentOrder> CREATOR = new PaymentOrderCreator();

        public static final class PaymentOrderCreator implements Parcelable.Creator {

            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new PaymentOrder(ReservationOrderable.CREATOR.createFromParcel(parcel));
            }

            @Override
            public final Object[] newArray(int i) {
                return new PaymentOrder[i];
            }
        }
    }

    public static final class PaymentBatchOrder extends OrderAction {
        public final ReservationOrderBatch batch;

        public PaymentBatchOrder(ReservationOrderBatch batch) {
            // As with BatchOrder, only the batch is kept, and the payment meaning comes from the
            // subclass alone.
            Intrinsics.checkNotNullParameter(batch, "batch");
            this.batch = batch;
        }

        @Override
        public final String toString() {
            return StringBuilders.create("PaymentBatch(batch=")
                    .append(this.batch)
                    .append(')')
                    .toString();
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PaymentBatchOrder)) {
                // A BatchOrder with an equal batch is not equal here, though both hash to
                // batch.hashCode().
                return false;
            }
            if (!Intrinsics.areEqual(this.batch, ((PaymentBatchOrder) obj).batch)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.batch.hashCode();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // Writes the same data that BatchOrder.writeToParcel would produce for this batch.
            this.batch.writeToParcel(parcel, i);
        }

        public static final Creator<PaymentBatchOrder> CREATOR = new PaymentBatchOrderCreator();

        public static final class PaymentBatchOrderCreator implements Parcelable.Creator {

            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads a batch with the same creator BatchOrder uses and wraps it as a payment
                // batch.
                return new PaymentBatchOrder(ReservationOrderBatch.CREATOR.createFromParcel(parcel));
            }

            @Override
            public final Object[] newArray(int i) {
                return new PaymentBatchOrder[i];
            }
        }
    }
}
