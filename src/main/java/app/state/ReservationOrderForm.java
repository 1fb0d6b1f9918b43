/*
 * Holds one reservation order in progress as a Parcelable: the reservation, formType saying what
 * is ordered, and orderType saying for whom. createOrder branches on orderType to pick the ticket
 * holder and party, then usually hands off to createOrderWith. createOrderWith branches on
 * formType to pick the reservation order endpoint, while bulk orders call their own endpoint
 * directly. The API client is fetched from the store reached through the context, and a missing
 * one becomes an error Single instead of an exception. Each path maps the response to the list of
 * created orders.
 */
package app.state;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.api.ApiClient2;
import app.action.AppState;
import app.api.ReservationOrderApi;
import com.solbevia.fespli.api.APIResource;

import app.backgrounds.BackgroundBindingAdapter;

import unnamed.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.api.CreateReservationBulkOrderParams;
import com.solbevia.fespli.api.CreateReservationOrderParams;
import com.solbevia.fespli.model.Party;
import com.solbevia.fespli.model.PaymentMethodType;
import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.ReservationOrderable;
import com.solbevia.fespli.model.Ticket;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import app.dialog.FespliStore;
import util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class ReservationOrderForm implements Parcelable {
    public static final Parcelable.Creator<ReservationOrderForm> CREATOR = new ReservationOrderFormCreator();
    public final Reservation reservation;
    /**
     * The OrderAction kinds handled here are SingleOrder, PaymentOrder, BatchOrder and
     * PaymentBatchOrder; any other subclass throws NoWhenBranchMatchedException.
     */
    public final OrderAction formType;
    /**
     * The TicketOrder2 kinds handled are IndividualOrder, PartyOrder, BulkOrder, UndeterminedOrder
     * and EmptyOrder; any other throws NoWhenBranchMatchedException.
     */
    public final TicketOrder2 orderType;

    public ReservationOrderForm(Reservation reservation, OrderAction orderAction, TicketOrder2 ticketOrder2) {
        this.reservation = reservation;
        this.formType = orderAction;
        this.orderType = ticketOrder2;
    }

    /**
     * Single and payment forms return their orderable directly; batch forms take the first
     * non-null orderable in the order the batch's orderables map yields its values.
     */
    public final ReservationOrderable orderable() {
        OrderAction actionType = this.formType;
        if (actionType instanceof OrderAction.SingleOrder) {
            return ((OrderAction.SingleOrder) actionType).orderable;
        }
        if (actionType instanceof OrderAction.PaymentOrder) {
            return ((OrderAction.PaymentOrder) actionType).orderable;
        }
        if (actionType instanceof OrderAction.BatchOrder) {
            // Flattens the batch's orderables, skipping nulls, and takes the first one.
            Iterable<? extends List<ReservationOrderable>> orderable = ((OrderAction.BatchOrder) actionType).batch.orderables.values();
            ArrayList arrayList = new ArrayList();
            for (List<ReservationOrderable> list : orderable) {
                Collection<ReservationOrderable> nonNullOrderables = new ArrayList<>();
                for (ReservationOrderable reservationOrderable : list) {
                    if (reservationOrderable != null) {
                        nonNullOrderables.add(reservationOrderable);
                    }
                }
                CollectionsKt.addAll(arrayList, nonNullOrderables);
            }
            // CollectionsKt.first throws NoSuchElementException when every list is empty or holds
            // only nulls.
            return (ReservationOrderable) CollectionsKt.first(arrayList);
        } else if (actionType instanceof OrderAction.PaymentBatchOrder) {
            // Same flattening as the batch branch, applied to the payment batch.
            Iterable<? extends List<ReservationOrderable>> orderable2 = ((OrderAction.PaymentBatchOrder) actionType).batch.orderables.values();
            ArrayList arrayList2 = new ArrayList();
            for (List<ReservationOrderable> list2 : orderable2) {
                Collection<ReservationOrderable> nonNullOrderables = new ArrayList<>();
                for (ReservationOrderable reservationOrderable2 : list2) {
                    if (reservationOrderable2 != null) {
                        nonNullOrderables.add(reservationOrderable2);
                    }
                }
                CollectionsKt.addAll(arrayList2, nonNullOrderables);
            }
            return (ReservationOrderable) CollectionsKt.first(arrayList2);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public String toString() {
        StringBuilder start = StringBuilders.start("ReservationOrderForm(reservation=");
        start.append(this.reservation);
        start.append(", formType=");
        start.append(this.formType);
        start.append(", orderType=");
        start.append(this.orderType);
        start.append(')');
        return start.toString();
    }

    /**
     * orderCount, when non-null, overrides the ticket holder's count; paymentMethodType and
     * orderParam pass through to the request.
     */
    public Single<List<ReservationOrder>> createOrder(Context context, Integer orderCount, PaymentMethodType paymentMethodType, String orderParam) {
        TicketHolder ticketHolder;
        if (this.orderType instanceof TicketOrder2.IndividualOrder) {
            // An individual order sends its ticket as the holder and no party.
            ticketHolder = new TicketHolder.TicketCustomer(((TicketOrder2.IndividualOrder) this.orderType).ticket);
            return createOrderWith(context, ticketHolder, null, orderCount, paymentMethodType, orderParam);
        } else if (this.orderType instanceof TicketOrder2.PartyOrder) {
            // A party order sends the same kind of holder plus the party, whose id goes into the
            // request.
            ticketHolder = new TicketHolder.TicketCustomer(((TicketOrder2.PartyOrder) this.orderType).ticket);
            Party party = ((TicketOrder2.PartyOrder) this.orderType).party;
            return createOrderWith(context, ticketHolder, party, orderCount, paymentMethodType, orderParam);
        } else {
            if (this.orderType instanceof TicketOrder2.BulkOrder) {
                // Bulk orders skip createOrderWith and ignore orderCount, paymentMethodType and
                // orderParam.
                Iterable<Ticket> tickets = ((TicketOrder2.BulkOrder) this.orderType).tickets;
                ApiClient2 api = null;
                // A context with no store, or a store with no state, leaves api null.
                FespliStore store = ViewUtils.getStore(context);
                if (store != null) {
                    AppState state = store.state;
                    api = state == null ? null : state.api;
                }
                if (api == null) {
                    // The failure is delivered to the subscriber as an Error, not thrown to the
                    // caller.
                    return Single.error(new Error("api not found"));
                }
                OrderAction orderAction = this.formType;
                // Bulk orders are only supported for single orderables.
                if (orderAction instanceof OrderAction.SingleOrder) {
                    ReservationOrderApi reservationOrderAPI = api.reservationOrderAPI;
                    OrderAction.SingleOrder singleOrder = (OrderAction.SingleOrder) this.formType;

                    int orderableId = singleOrder.orderable.id;
                    // Sizes the list to the tickets' count when they form a Collection, otherwise
                    // 10, and fills it with ticket ids in iteration order.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(tickets, 10));
                    for (Ticket ticket : tickets) {
                        arrayList.add(ticket.getId());
                    }
                    // singleOrError gives a Single that fails unless the endpoint emits exactly
                    // one response.
                    Single single = reservationOrderAPI.createReservationBulkOrders(new CreateReservationBulkOrderParams(orderableId, arrayList)).singleOrError();
                    Objects.requireNonNull(single);
                    // The mapping runs only on success and turns the response into the created
                    // orders.
                    return new SingleMap(single, resource -> ReservationOrder.Companion.listFromResource((APIResource) resource));
                }
                return Single.error(new Error("Not implemented"));
            } else if (this.orderType instanceof TicketOrder2.UndeterminedOrder) {
                return BackgroundBindingAdapter.errorSingle("Unexpected");
            } else {
                if (this.orderType instanceof TicketOrder2.EmptyOrder) {
                    // An empty order has no ticket and no party, so it uses the Unassigned holder.
                    return createOrderWith(context, TicketHolder.Unassigned.INSTANCE, null, orderCount, paymentMethodType, orderParam);
                }
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    public Single<List<ReservationOrder>> createOrderWith(Context context, TicketHolder ticketHolder, Party party, Integer orderCount, PaymentMethodType paymentMethodType, String orderParam) {
        ApiClient2 api = null;
        FespliStore store = ViewUtils.getStore(context);
        if (store != null) {
            AppState state = store.state;
            api = state == null ? null : state.api;
        }
        if (api == null) {
            return Single.error(new Error("api not found"));
        }

        OrderAction orderAction = this.formType;
        if (orderAction instanceof OrderAction.SingleOrder) {
            ReservationOrderApi reservationOrderAPI = api.reservationOrderAPI;
            // The count is orderCount when given, else the holder's count: orderCount null with a
            // holder count of 3 sends 3, and orderCount 5 sends 5. The party id is null without a
            // party.
            CreateReservationOrderParams createReservationOrderParams = new CreateReservationOrderParams(ticketHolder.getOptionalCount(), party != null ? Integer.valueOf(party.getId()) : null, ((OrderAction.SingleOrder) this.formType).orderable.id, orderCount != null ? orderCount.intValue() : ticketHolder.getCount(), paymentMethodType, orderParam);
            Single single = reservationOrderAPI.createReservationOrder(createReservationOrderParams).singleOrError();
            Objects.requireNonNull(single);
            // listOfNotNull gives a one-item list, or an empty list when fromResource returns
            // null.
            return new SingleMap(single, resource -> CollectionsKt.listOfNotNull(ReservationOrder.Companion.fromResource((APIResource) resource)));
        } else if (orderAction instanceof OrderAction.BatchOrder) {
            ReservationOrderApi reservationOrderAPI2 = api.reservationOrderAPI;
            // Batch requests go to the reservation inside the batch's detail, not to this form's
            // reservation field.
            int reservationId = ((OrderAction.BatchOrder) this.formType).batch.detail.reservation.id;
            int intValue2 = orderCount == null ? ticketHolder.getCount() : orderCount.intValue();
            ReservationOrderBatch batch2 = ((OrderAction.BatchOrder) this.formType).batch;
            // The resolved count, payment method, order parameter, holder and party are passed to
            // the batch's toParams, and its result is sent to createReservationOrderBatch.
            Single single2 = reservationOrderAPI2.createReservationOrderBatch(reservationId, batch2.toParams(intValue2, paymentMethodType, orderParam, ticketHolder, party)).singleOrError();
            Objects.requireNonNull(single2);
            return new SingleMap(single2, resource -> ReservationOrder.Companion.listFromResource((APIResource) resource));
        } else if (orderAction instanceof OrderAction.PaymentOrder) {
            ReservationOrderApi reservationOrderAPI3 = api.reservationOrderAPI;
            // Built the same way as the single-order request, using the payment form's orderable
            // id.
            CreateReservationOrderParams createReservationOrderParams2 = new CreateReservationOrderParams(ticketHolder.getOptionalCount(), party != null ? Integer.valueOf(party.getId()) : null, ((OrderAction.PaymentOrder) this.formType).orderable.id, orderCount != null ? orderCount.intValue() : ticketHolder.getCount(), paymentMethodType, orderParam);
            Single single3 = reservationOrderAPI3.createReservationOrder(createReservationOrderParams2).singleOrError();
            Objects.requireNonNull(single3);
            return new SingleMap(single3, resource -> CollectionsKt.listOfNotNull(ReservationOrder.Companion.fromResource((APIResource) resource)));
        } else if (orderAction instanceof OrderAction.PaymentBatchOrder) {
            ReservationOrderApi reservationOrderAPI4 = api.reservationOrderAPI;
            // Works like the batch branch, but with the payment batch's reservation and batch.
            int paymentReservationId = ((OrderAction.PaymentBatchOrder) this.formType).batch.detail.reservation.id;
            int intValue3 = orderCount == null ? ticketHolder.getCount() : orderCount.intValue();
            ReservationOrderBatch batch4 = ((OrderAction.PaymentBatchOrder) this.formType).batch;
            Single single4 = reservationOrderAPI4.createReservationOrderBatch(paymentReservationId, batch4.toParams(intValue3, paymentMethodType, orderParam, ticketHolder, party)).singleOrError();
            Objects.requireNonNull(single4);
            return new SingleMap(single4, resource -> ReservationOrder.Companion.listFromResource((APIResource) resource));
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReservationOrderForm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reservation, ((ReservationOrderForm) other).reservation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.formType, ((ReservationOrderForm) other).formType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orderType, ((ReservationOrderForm) other).orderType)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // All three fields are dereferenced, so none may be null.
        return (((this.reservation.hashCode() * 31) + this.formType.hashCode()) * 31) + this.orderType.hashCode();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        this.reservation.writeToParcel(out, flags);
        out.writeParcelable(this.formType, flags);
        out.writeParcelable(this.orderType, flags);
    }

    public static final class ReservationOrderFormCreator implements Parcelable.Creator {
        public Object createFromParcel(Parcel parcel) {
            // Uses this class's class loader so the OrderAction and TicketOrder2 subclasses can be
            // found when reading.
            return new ReservationOrderForm(Reservation.CREATOR.createFromParcel(parcel), (OrderAction) parcel.readParcelable(ReservationOrderForm.class.getClassLoader()), (TicketOrder2) parcel.readParcelable(ReservationOrderForm.class.getClassLoader()));
        }

        public Object[] newArray(int size) {
            return new ReservationOrderForm[size];
        }
    }
}
