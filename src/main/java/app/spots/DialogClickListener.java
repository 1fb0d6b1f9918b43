/*
 * Routes dialog item taps to one of three handlers, chosen by kind. owner and payload are cast to
 * the types that handler expects. Kind 0 handles the edit-or-remove choice for a user spot. Kind 1
 * hands a chosen value to a callback. Any other kind defers to the payment-method delete dialog
 * factory.
 */
package app.spots;

import android.content.DialogInterface;

import app.action.AppAction;
import app.action.MapAction;

import kotlin.jvm.internal.Intrinsics;

import com.stripe.android.model.PaymentMethod;
import com.stripe.android.view.DeletePaymentMethodDialogFactory;

import store.StateStore;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import app.fragment.FragmentUtils;

import kotlin.Pair;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final Object owner;
    public final Object payload;
    /**
     * kind selects the branch in onClick. owner and payload must match the types that branch casts
     * to, or the cast throws.
     */
    public final int kind;

    public DialogClickListener(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                SpotDetailFragment fragment = (SpotDetailFragment) owner;
                SpotTarget target = (SpotTarget) payload;
                SpotDetailFragment.Companion companion = SpotDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$noName_0");
                // Item 0 opens the edit screen for the user spot, and item 1 asks the state store
                // to remove it. Other items do nothing. Both casts assume the payload is a
                // UserSpotTarget.
                switch (which) {
                    case 0:
                        fragment.showUserSpotEdit(((SpotTarget.UserSpotTarget) target).userSpot);
                        break;
                    case 1:
                        StateStore stateStore =
                                FragmentUtils.findStateStore(fragment);
                        // Removal is skipped when the fragment finds no state store.
                        if (stateStore != null) {
                            stateStore
                                    .dispatch(new AppAction.Map2(new MapAction.RemoveUserSpot(((SpotTarget.UserSpotTarget) target).userSpot)));
                        }
                        if (fragment
                                .getParentFragment() instanceof MapFragment) {
                        }
                        break;
                }
                break;
            case 1:
                Function1 callback = (Function1) owner;
                ArrayList choices = (ArrayList) payload;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(choices, "$choices");
                Intrinsics.checkNotNullParameter(dialog, "dialogInterface");
                // The tapped position indexes choices, and the second value of that Pair is passed
                // on. For example, which 2 sends the second value of the third pair. An index
                // outside the list throws.
                callback.invoke(((Pair) choices.get(which)).getSecond());
                break;
            default:
                // Every kind other than 0 and 1 lands here.
                DeletePaymentMethodDialogFactory.b((DeletePaymentMethodDialogFactory) owner,
                        (PaymentMethod) payload, dialog, which);
                break;
        }
    }
}
