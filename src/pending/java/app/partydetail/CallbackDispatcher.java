/*
 * Turns one int kind into several small callbacks. apply maps API results to a Boolean or Unit
 * marker, a User or a CustomerAddress. accept logs a stream failure, or turns it into a store
 * action. j hands a task's String result to the main thread, and onConfigureTab passes tab setup
 * to one of three fragments. apply, accept and onConfigureTab each switch on kind by themselves,
 * so one number can mean different things in each: kind 1 logs a photo error in accept but takes
 * the CustomerAddress default in apply. Nothing checks that an instance is used through the method
 * its kind was picked for.
 */
package app.partydetail;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.g1_2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResponse;
import com.solbevia.fespli.model.CustomerAddress;
import com.solbevia.fespli.model.User;
import com.solbevia.fespli.service.QuestionnaireSubmitter;
import com.solbevia.fespli.service.RewardUpdater;

import app.action.AppAction;
import app.effects.SessionHolder;
import app.motion.Logger;
import app.velsarix.PhotoDetailFragment;
import app.reservation.batch.ReservationSpaceFragment;
import app.reservations.ReservationDatesFragment;
import store.StateStore;
import app.useredit.UserEditFragment;
import shopcart.ShopCartFragment;
import ticketdetail.TicketReservationOrdersFragment;
import ticketorder.TicketOrderPaymentFragment;

import jp.soltara.tixpluslib.ticket.tickets.TicketPageFragment;
import jp.soltara.tixpluslib.ticket.tickets.qrcheck.QRCheckFragment;
import jp.soltara.tixpluslib.ticket.vaccine.VaccineUnlockFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

/**
 * One class implements several callback interfaces. kind selects the branch in each method, so an
 * instance only makes sense through the interface its kind was meant for. Kinds without their own
 * branch fall to the shared default.
 */
public final class CallbackDispatcher implements Function, Consumer, fa.d_2, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * One shared instance per kind, 0 to 23. The kind never changes after construction and the
     * class holds no other state, so sharing is safe across streams.
     */
    public static final CallbackDispatcher INSTANCE_0 = new CallbackDispatcher(0);
    public static final CallbackDispatcher INSTANCE_1 = new CallbackDispatcher(1);
    public static final CallbackDispatcher INSTANCE_2 = new CallbackDispatcher(2);
    public static final CallbackDispatcher INSTANCE_3 = new CallbackDispatcher(3);
    public static final CallbackDispatcher INSTANCE_4 = new CallbackDispatcher(4);
    public static final CallbackDispatcher INSTANCE_5 = new CallbackDispatcher(5);
    public static final CallbackDispatcher INSTANCE_6 = new CallbackDispatcher(6);
    public static final CallbackDispatcher INSTANCE_7 = new CallbackDispatcher(7);
    public static final CallbackDispatcher INSTANCE_8 = new CallbackDispatcher(8);
    public static final CallbackDispatcher INSTANCE_9 = new CallbackDispatcher(9);
    public static final CallbackDispatcher INSTANCE_10 = new CallbackDispatcher(10);
    public static final CallbackDispatcher INSTANCE_11 = new CallbackDispatcher(11);
    public static final CallbackDispatcher INSTANCE_12 = new CallbackDispatcher(12);
    public static final CallbackDispatcher INSTANCE_13 = new CallbackDispatcher(13);
    public static final CallbackDispatcher INSTANCE_14 = new CallbackDispatcher(14);
    public static final CallbackDispatcher INSTANCE_15 = new CallbackDispatcher(15);
    public static final CallbackDispatcher INSTANCE_16 = new CallbackDispatcher(16);
    public static final CallbackDispatcher INSTANCE_17 = new CallbackDispatcher(17);
    public static final CallbackDispatcher INSTANCE_18 = new CallbackDispatcher(18);
    public static final CallbackDispatcher INSTANCE_19 = new CallbackDispatcher(19);
    public static final CallbackDispatcher INSTANCE_20 = new CallbackDispatcher(20);
    public static final CallbackDispatcher INSTANCE_21 = new CallbackDispatcher(21);
    public static final CallbackDispatcher INSTANCE_22 = new CallbackDispatcher(22);
    public static final CallbackDispatcher INSTANCE_23 = new CallbackDispatcher(23);
    /**
     * Read by the switches in apply, accept and onConfigureTab. j never reads it, so every kind
     * behaves the same there.
     */
    public final int kind;


    /**
     * Any int is accepted and no range is checked. A value that a method does not list falls to
     * that method's default branch.
     */
    public CallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        APIResource apiResource;
        switch (kind) {
            case 0: {
                // Kind 0 maps any non-null response to TRUE, so downstream learns only that a
                // response arrived, not what it held. A null response makes checkNotNullParameter
                // throw before TRUE is returned.
                APIResponse apiResponse = (APIResponse) obj;
                PartyDetailFragment.Companion companion = PartyDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(apiResponse, "it");
                return Boolean.TRUE;
            }
            case 5: {
                // Kinds 5 and 6 give the same result: a new User built from the whole resource,
                // not from resource.data as kind 16 and the default do.
                apiResource = (APIResource) obj;
                Intrinsics.checkNotNullParameter(apiResource, "it");
                return new User(apiResource);
            }
            case 6: {
                apiResource = (APIResource) obj;
                Intrinsics.checkNotNullParameter(apiResource, "it");
                User user = new User(apiResource);
                return user;
            }
            // The array's contents are ignored. Any completed set of responses counts as success.
            case 12: {
                Object[] responses = (Object[]) obj;
                QuestionnaireSubmitter questionnaireSubmitter = QuestionnaireSubmitter.INSTANCE;
                Intrinsics.checkNotNullParameter(responses, "it");
                return Boolean.TRUE;
            }
            case 13: {
                // Kind 13 maps a completed array of responses to Unit, a completion marker with no
                // value. The array's contents are not read.
                Object[] apiResponses = (Object[]) obj;
                RewardUpdater rewardUpdater = RewardUpdater.INSTANCE;
                Intrinsics.checkNotNullParameter(apiResponses, "it");
                return Unit.INSTANCE;
            }
            case 16: {
                // Kind 16 builds the address the same way as the default branch. data is cast to
                // APIResourceData and wrapped in a CustomerAddress, so data of another type throws
                // ClassCastException.
                apiResource = (APIResource) obj;
                ShopCartFragment.Companion companion2 = ShopCartFragment.Companion;
                Intrinsics.checkNotNullParameter(apiResource, "it");
                APIResourceData apiResourceData3 = (APIResourceData) apiResource.data;
                return new CustomerAddress(apiResourceData3);
            }
        }
        // Every kind not listed above lands here and assumes an APIResource. Any other input type
        // throws ClassCastException.
        apiResource = (APIResource) obj;
        TicketOrderPaymentFragment.Companion companion3 = TicketOrderPaymentFragment.Companion;
        Intrinsics.checkNotNullParameter(apiResource, "it");
        APIResourceData apiResourceData2 = (APIResourceData) apiResource.data;
        return new CustomerAddress(apiResourceData2);
    }

    @Override
    public final void accept(Object obj) {
        Throwable it;
        switch (kind) {
            case 1: {
                // Kinds 1, 2, 4, 8, 10, 17 and 19 log at error level. stringPlus appends the
                // throwable's string form to the text, so the message and exception type end up on
                // one line.
                it = (Throwable) obj;
                PhotoDetailFragment.Companion companion = PhotoDetailFragment.Companion;
                Logger.error(Intrinsics.stringPlus("Failed to retreive photo ", it));
                return;
            }
            case 2: {
                Logger.error(Intrinsics.stringPlus("Failed to update user ", (Throwable) obj));
                return;
            }
            case 3: {
                // Kind 3 logs the throwable at warn level. Kind 7 also logs at warn but leaves the
                // throwable out, and kind 9 logs a fixed text at error level without it.
                Logger.warn(Intrinsics.stringPlus("Failed to initialize ", (Throwable) obj));
                return;
            }
            case 4: {
                Logger.error(Intrinsics.stringPlus("Failed to login ", (Throwable) obj));
                return;
            }
            case 7: {
                it = (Throwable) obj;
                // Only the fixed text is logged here, so the log line carries no cause.
                Logger.warn("Failed to save user spot");
                return;
            }
            case 8: {
                it = (Throwable) obj;
                ReservationDatesFragment.Companion companion2 = ReservationDatesFragment.Companion;
                Logger.error(Intrinsics.stringPlus("Failed to fetch ticket detail ", it));
                return;
            }
            case 9: {
                it = (Throwable) obj;
                ReservationSpaceFragment.Companion companion3 = ReservationSpaceFragment.Companion;
                Logger.error("Failed to load default ground overlay");
                return;
            }
            case 10: {
                it = (Throwable) obj;
                ReservationSpaceFragment.Companion companion4 = ReservationSpaceFragment.Companion;
                Logger.error(Intrinsics.stringPlus("Failed to retrieve reservation ", it));
                return;
            }
            case 14: {
                it = (Throwable) obj;
                // Kinds 14 and 15 turn the failure into a store action instead of logging it. They
                // differ only in which AppAction class wraps the throwable.
                StateStore stateStore2 = SessionHolder.store;
                // Before a session store exists, the error is dropped without logging.
                if (stateStore2 == null) {
                    return;
                }
                // This check runs after the store check, so with no store a null throwable returns
                // quietly. With a store present, a null throwable throws here.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                stateStore2.dispatch(new AppAction.FailToRetrieveTwitterToken(it));
                return;
            }
            case 15: {
                it = (Throwable) obj;
                StateStore stateStore = SessionHolder.store;
                if (stateStore == null) {
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(it, "it");
                stateStore.dispatch(new AppAction.FailToConnectTwitterToken(it));
                return;
            }
            case 17: {
                it = (Throwable) obj;
                TicketReservationOrdersFragment.Companion companion5 = TicketReservationOrdersFragment.Companion;
                Logger.error(Intrinsics.stringPlus("Failed to fetch ticket detail ", it));
                return;
            }
            case 19: {
                it = (Throwable) obj;
                UserEditFragment.Companion companion6 = UserEditFragment.Companion;
                Logger.error(Intrinsics.stringPlus("Failed to edit user ", it));
                return;
            }
            default: {
                // Any kind without its own case, such as 0, 5 or 20, lands here. The input is cast
                // to Throwable and logged at error level.
                Logger.error(Intrinsics.stringPlus("Faield to retreive profile ", (Throwable) obj));
                return;
            }
        }
    }

    @Override
    public final void j(fa.i_2 task) {
        // A null task throws here, before the task is examined.
        Intrinsics.checkNotNullParameter(task, "task");
        String result;
        // Work is posted only when task.o() is true and task.k() gives a non-null value. Otherwise
        // j returns with nothing scheduled. The value must be a String or the cast throws.
        if (task.o() && (result = (String) task.k()) != null) {
            // Posting with zero delay still defers the work to the main thread's queue, even when
            // this is called on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(new g1_2(result, 22), 0L);
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Kinds 21 and 22 call their own fragment's tab setup. Every other kind, 23 included,
        // configures the tab through VaccineUnlockFragment.p4, with tab and position passed
        // through unchanged.
        switch (kind) {
            case 21: {
                TicketPageFragment.q4(tab, position);
                return;
            }
            case 22: {
                QRCheckFragment.o4(tab, position);
                return;
            }
        }
        VaccineUnlockFragment.p4(tab, position);
    }
}
