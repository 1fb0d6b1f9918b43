package app.reservations;

import app.dialog.FespliStore;
import android.content.Context;
import android.content.DialogInterface;

import app.action.AppState;
import app.analytics.events.DialogHost;
import app.api.ApiClient2;
import app.action.AppAction;
import app.action.ReservationAction;
import androidx.appcompat.app.AppCompatDialog;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.ReservationOrder;
import com.quarizo.fes.R;
import app.fragment.FragmentUtils;
import reactive.ObservableUtils;
import store.StateStore;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

/**
 * The which value is ignored, so any button wired to this listener starts the cancel request for
 * the order.
 */
public final class CancelOrderClickListener implements DialogInterface.OnClickListener {
    public final ReservationOrder order;

    public final ReservationDetailFragment owner;

    public CancelOrderClickListener(final ReservationDetailFragment owner, final ReservationOrder order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final ReservationDetailFragment owner = this.owner;
        final ReservationOrder order = this.order;

        // If the fragment is detached or there is no API client, it returns without showing
        // progress or sending a request.
        final Context context = owner.getContext();
        if (context == null) {
            return;
        }
        final FespliStore store = FragmentUtils.getStateStore(owner);
        final ApiClient2 api = store != null && store.state != null ? store.state.api : null;
        if (api == null) {
            return;
        }

        // The progress message is shown before the request is subscribed.
        DialogHost.DialogHostKt.showMessage(owner, context, context.getString(R.string.reservation_order_cancel_progress), "");

        final Observable observable = ObservableUtils.toObservable(api.reservationOrderAPI.cancelOrder(order.getId()));

        final LambdaObserver observer = new LambdaObserver<>(
                resource -> onCanceled((APIResource) resource),
                error -> owner.showError(context, null, error),
                Functions.EMPTY_ACTION, Functions.emptyConsumer()
        );
        observable.subscribe(observer);
        // The running subscription is stored in the owner's disposable field, replacing whatever
        // reference it held before.
        owner.disposable = observer;
    }

    /**
     * The store update and the dialog dismissal both happen only when the response parses as a
     * ReservationOrder; on a parse failure the dialog stays open. The dispatched update carries the
     * order captured with this listener, not the parsed response. GUESS: the update action
     * (ReservationAction.Updated) exists nowhere; CancelReservationOrder is the one that carries a
     * cancelled order (its handler emits Canceled).
     */
    private void onCanceled(APIResource resource) {
        if (ReservationOrder.Companion.fromResource(resource) != null) {
            StateStore store = FragmentUtils.getStore(owner);
            if (store != null) {
                store.dispatch(new AppAction.Reservation2(new ReservationAction.CancelReservationOrder(order)));
            }
            AppCompatDialog dialog = owner.getProgressDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
