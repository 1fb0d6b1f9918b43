/*
 * Bundles small callbacks for several screens into one object: the constructor stores a target and
 * an id, and accept uses the id to pick a body that casts the target to one fragment type and the
 * emitted value to the type that body expects. apply and run ignore the id. apply always treats
 * the target as a ResourceSync and turns a pair of API response and entity list into an Observable
 * that prunes unselected entities. run always treats it as a UserRegistrationFragment and copies
 * the stored address into its inputs. A mismatched id, target or value fails with
 * ClassCastException at the first cast.
 */
package app.effects;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResponse;
import com.solbevia.fespli.api.UserRegistrationAttributes;
import com.solbevia.fespli.model.ShopCart;
import com.solbevia.fespli.model.UserRegistration;

import java.util.Date;
import java.util.List;

import app.action.AppAction;
import app.analytics.events.DialogHost;
import app.dialog.DialogShower;
import app.dialog.MainActivity;
import app.party.ui.TicketTransferAcceptFragment;
import app.registration.UserRegistrationFragment;
import app.registration.UserVerificationConfirmFragment;
import app.shopdetail.ShopDetailFragment;
import app.ui.SlideUpDialogFragment;
import app.userdetail.UserDetailFragment;
import app.motion.Logger;
import store.StateStore;
import reactive.ObservableUtils;
import ticketorder.TicketOrderDetailFragment;
import app.fragment.FragmentUtils;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import androidx.appcompat.app.AppCompatDialog;

/** Callback shared by several screens; {@code id} selects which body runs. */
public final class ActionCallback implements Function, Consumer, Action {
    /**
     * Chooses the accept branch: 1 to 4 have their own bodies, and any other value, 0 or negative
     * included, runs the registration branch.
     */
    public final int id;
    /**
     * Screen or service the callback acts on; each branch casts it to its own type.
     */
    public final Object target;

    /**
     * Runs the branch selected by id, treating obj as that branch's input: a cart, an error, a
     * ticket list or, for the default, an API resource.
     */
    @Override
    public final void accept(Object obj) {
        // Both stay null unless the parent fragment or host activity has the matching type, so the
        // later null checks can skip that step.
        DialogShower dialogShower = null;
        MainActivity mainActivity = null;
        switch (this.id) {
            case 1:
                ShopDetailFragment shopDetailFragment = (ShopDetailFragment) this.target;
                ShopCart shopCart = (ShopCart) obj;
                ShopDetailFragment.Companion companionHolder = ShopDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(shopDetailFragment, "this$0");
                // Any open dialog is dismissed before the slide-up message is shown, so the two do
                // not stack.
                AppCompatDialog alertDialog2 = shopDetailFragment.getAlertDialog();
                if (alertDialog2 != null) {
                    alertDialog2.dismiss();
                }
                SlideUpDialogFragment slideUpDialogFragment = new SlideUpDialogFragment();
                slideUpDialogFragment.withArguments(FragmentUtils.stringFor(shopDetailFragment, "added_to_cart_title"), FragmentUtils.stringFor(shopDetailFragment, "added_to_cart_message"), FragmentUtils.stringFor(shopDetailFragment, "added_to_cart_cart_button"), FragmentUtils.stringFor(shopDetailFragment, "added_to_cart_continue_button"));
                // The tag lets the child fragment manager find this dialog later; the emitted cart
                // itself is not read.
                slideUpDialogFragment.show(shopDetailFragment.getChildFragmentManager(), "CART_MESSAGE");
                return;
            case 2:
                TicketOrderDetailFragment ticketOrderConfirmFragment = (TicketOrderDetailFragment) this.target;
                Throwable th = (Throwable) obj;
                TicketOrderDetailFragment.Companion companionHolder2 = TicketOrderDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(ticketOrderConfirmFragment, "this$0");
                Context requireContext = ticketOrderConfirmFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                Intrinsics.checkNotNullExpressionValue(th, "it");
                // The error is shown with no title and the fragment acting as dialog host;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached.
                DialogHost.DefaultImpls.showError(ticketOrderConfirmFragment, requireContext, null, th);
                return;
            case 3:
                TicketTransferAcceptFragment ticketTransferAcceptFragment = (TicketTransferAcceptFragment) this.target;
                List list2 = (List) obj;
                TicketTransferAcceptFragment.Companion companionHolder3 = TicketTransferAcceptFragment.Companion;
                Intrinsics.checkNotNullParameter(ticketTransferAcceptFragment, "this$0");
                StateStore stateStore = FragmentUtils.stateStore(ticketTransferAcceptFragment);
                // The ticket list reaches the store only when one is available; the snackbar and
                // dismiss below run either way.
                if (stateStore != null) {
                    Intrinsics.checkNotNullExpressionValue(list2, "it");
                    stateStore.dispatch(new AppAction.UpdateTickets(list2));
                }
                FragmentActivity activity = ticketTransferAcceptFragment.getActivity();
                if (activity instanceof MainActivity) {
                    mainActivity = (MainActivity) activity;
                }
                if (mainActivity != null) {
                    // A missing string still yields a snackbar, with empty text.
                    String str = "";
                    String message = FragmentUtils.stringFor(ticketTransferAcceptFragment, "ticket_transfer_accept_complete");
                    if (message != null) {
                        str = message;
                    }
                    mainActivity.showSnackbar(str);
                }
                ticketTransferAcceptFragment.dismiss();
                return;
            case 4:
                UserDetailFragment dialogHost = (UserDetailFragment) this.target;
                Throwable th2 = (Throwable) obj;
                UserDetailFragment.Companion companion = UserDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(dialogHost, "this$0");
                Logger.log(Intrinsics.stringPlus("Failed to fetch artist detail ", th2));
                // A failed fetch only logs and stops the refresh spinner; the screen keeps
                // whatever it showed before.
                if (dialogHost.swipeRefreshLayout != null) {
                    dialogHost.swipeRefreshLayout.setRefreshing(false);
                    return;
                } else {
                    // The Kotlin helper always throws, so the throw after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                    throw null;
                }
            default:
                UserVerificationConfirmFragment userVerificationConfirmFragment = (UserVerificationConfirmFragment) this.target;
                APIResource aPIResource = (APIResource) obj;
                UserVerificationConfirmFragment.Companion confirmCompanion = UserVerificationConfirmFragment.Companion;
                Intrinsics.checkNotNullParameter(userVerificationConfirmFragment, "this$0");
                AppCompatDialog alertDialog = userVerificationConfirmFragment.getAlertDialog();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                APIResourceData data = (APIResourceData) aPIResource.data;
                Intrinsics.checkNotNullParameter(data, "data");
                // The resource id arrives as text: "42" becomes 42, and a non-numeric id throws
                // NumberFormatException, so no registration screen opens.
                int parseInt = Integer.parseInt(data.id);
                UserRegistrationAttributes attributes = (UserRegistrationAttributes) data.attributes;
                // Bundles the numeric id with the token, email, phone number and identifier type,
                // so the next screen gets them as one parcelable argument.
                UserRegistration userRegistration = new UserRegistration(parseInt, attributes.token, attributes.email, attributes.phoneNumber, attributes.identifierType);
                Fragment parentFragment = userVerificationConfirmFragment.getParentFragment();
                if (parentFragment instanceof DialogShower) {
                    dialogShower = (DialogShower) parentFragment;
                }
                // Without a DialogShower parent, the verification dialog is still dismissed, but
                // no registration screen follows.
                if (dialogShower != null) {
                    UserRegistrationFragment userRegistrationFragment = new UserRegistrationFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("user_registration", userRegistration);
                    userRegistrationFragment.setArguments(bundle);
                    dialogShower.showDialog(userRegistrationFragment, "user_registration");
                }
                return;
        }
    }

    /**
     * Splits the pair into response and entity list and returns an Observable that, on each
     * subscription, prunes the list against the ResourceSync and then emits the response once;
     * nothing is removed until something subscribes.
     */
    @Override
    public final Object apply(Object obj) {
        ResourceSync resourceSync = (ResourceSync) this.target;
        Pair pair2 = (Pair) obj;
        Intrinsics.checkNotNullParameter(resourceSync, "this$0");
        Intrinsics.checkNotNullParameter(pair2, "$dstr$res$entities");
        APIResponse aPIResponse = (APIResponse) pair2.getFirst();
        List list = (List) pair2.getSecond();
        Observable observable = Observable.create(emitter -> removeUnselected(list, resourceSync, aPIResponse, emitter));
        Intrinsics.checkNotNullExpressionValue(observable, "create { emitter: Observ…nComplete()\n            }");
        return ObservableUtils.forDb(observable);
    }

    /**
     * Fills state, city and first address line from customerAddress, in that order; if an input
     * view is unset, it throws at that point and leaves the earlier fields already filled.
     */
    @Override
    public final void run() {
        UserRegistrationFragment userRegistrationFragment = (UserRegistrationFragment) this.target;
        UserRegistrationFragment.Companion companion = UserRegistrationFragment.Companion;
        Intrinsics.checkNotNullParameter(userRegistrationFragment, "this$0");
        if (userRegistrationFragment.stateInput != null) {
            userRegistrationFragment.stateInput.setText(userRegistrationFragment.customerAddress.getState());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("stateInput");
            throw null;
        }
        if (userRegistrationFragment.cityInput != null) {
            userRegistrationFragment.cityInput.setText(userRegistrationFragment.customerAddress.getCity());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cityInput");
            throw null;
        }
        if (userRegistrationFragment.line1Input != null) {
            userRegistrationFragment.line1Input.setText(userRegistrationFragment.customerAddress.getLine1());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("line1Input");
            throw null;
        }
    }

    /**
     * Removes the entities that are not selected, records the current time as the last update,
     * then emits the response and completes.
     */
    private static void removeUnselected(List entities, ResourceSync sync, APIResponse response, ObservableEmitter emitter) {
        // Each element must be a SelectableItem, or the loop throws ClassCastException; with an
        // empty list nothing is removed, but the timestamp is still updated.
        for (SelectableItem entity : (List<SelectableItem>) entities) {
            if (!entity.isSelected()) {
                sync.removeEntity(entity);
            }
        }
        // The timestamp is set after all removals have finished.
        sync.setLastUpdatedAt(new Date().getTime());
        // Emits exactly one item, the unchanged response, and then completes, so downstream sees
        // it only after pruning and the timestamp.
        emitter.onNext(response);
        emitter.onComplete();
    }

    /**
     * Takes the target first and the id second, the reverse of the field order.
     */
    public ActionCallback(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }
}
