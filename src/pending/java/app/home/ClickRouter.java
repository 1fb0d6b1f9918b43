/*
 * Routes a View click to one of several screen actions, chosen by an integer kind, with target
 * supplying the object that action works on. The constructor only stores both values. onClick
 * switches on kind and casts target to the type that branch expects, so pairing a kind with a
 * target of another type fails with a ClassCastException. Kinds 0 through 9 each have their own
 * branch, and every other value goes to the QR check branch.
 */
package app.home;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solbevia.fespli.model.Cart;
import com.stripe.android.stripe3ds2.views.ChallengeFragment;
import com.stripe.android.view.PaymentMethodsAdapter;

import java.util.List;

import app.action.AppState;
import app.checkout.CartFragment;
import collections.ListUtils;
import app.dialog.FespliStore;
import app.dialog.MainActivity;
import app.merch.MerchDetailFragment;
import app.notification.NotificationListFragment;
import app.velsarix.PhotoAlbumFragment;
import app.velsarix.PhotoDetailFragment;
import app.home.SettingsAdapter;
import app.shopdetail.MediaDrmHelper;
import app.state.DeepLink;
import store.StateStore;
import jp.soltara.tixpluslib.ticket.QRShareActivity;
import jp.soltara.tixpluslib.ticket.tickets.TicketPageFragment;
import jp.soltara.tixpluslib.ticket.tickets.qrcheck.QRCheckFragment;
import kotlin.jvm.internal.Intrinsics;
import app.fragment.FragmentUtils;

public final class ClickRouter implements View.OnClickListener {
    /**
     * Selects the branch in onClick and must match the runtime type of target.
     */
    public final int kind;
    /**
     * Cast per branch; the null checks in most branches throw if it is null.
     */
    public final Object target;

    public ClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Parses the string found under the key credit_url into a Uri and opens it from the
            // user fragment.
            case 0: {
                UserFragment listener = (UserFragment) target;
                Intrinsics.checkNotNullParameter(listener, "this$0");
                FragmentUtils.openUrl(listener, Uri.parse(FragmentUtils.getString(listener, "credit_url")));
                return;
            }
            // Shows the notification list as a dialog under the tag notifications.
            case 1: {
                HomeFragment2 fragment = (HomeFragment2) target;
                HomeFragment2.Companion companion = HomeFragment2.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.showDialog(new NotificationListFragment(), "notifications");
                return;
            }
            // Toggles the holder's switch, so a tap on this view acts like a tap on the switch.
            case 2: {
                SettingsAdapter.SettingsViewHolder.SwitchViewHolder holder = (SettingsAdapter.SettingsViewHolder.SwitchViewHolder) target;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                holder.switchView.toggle();
                return;
            }
            // Opens a cart overlay for the first cart in the app state. If the store, the state or
            // the cart list is missing, the cart stays null and the overlay still opens. If the
            // hosting activity is not a MainActivity, nothing is shown.
            case 3: {
                Fragment fragment = (MerchDetailFragment) target;
                MerchDetailFragment.Companion companion = MerchDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                StateStore store = FragmentUtils.getStateStore(fragment);
                MainActivity mainActivity = null;
                Cart cart = null;
                if (store != null) {
                    AppState state = (AppState) store.state;
                    List<Cart> carts = state == null ? null : state.carts;
                    if (carts != null) {
                        cart = ListUtils.first(carts);
                    }
                }
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof MainActivity) {
                    mainActivity = (MainActivity) activity;
                }
                if (mainActivity != null) {
                    CartFragment cartFragment = new CartFragment();
                    cartFragment.withCart(cart);
                    mainActivity.showOverlay(cartFragment);
                }
                return;
            }
            // Hands the click over to the photo detail fragment's own navigateToCart.
            case 4: {
                PhotoDetailFragment fragment = (PhotoDetailFragment) target;
                PhotoDetailFragment.Companion companion = PhotoDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.navigateToCart();
                return;
            }
            // Builds a deep link from the path photo_cart and registers it with the store; if
            // either the link or the store is null, the click does nothing.
            case 5: {
                Fragment fragment = (PhotoAlbumFragment) target;
                PhotoAlbumFragment.Companion companion = PhotoAlbumFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DeepLink.Factory factory = DeepLink.Companion;
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                DeepLink deepLink = factory.fromPath("photo_cart", context);
                if (deepLink != null) {
                    FespliStore store = FragmentUtils.getStateStore(fragment);
                    if (store != null) {
                        MediaDrmHelper.registerCallback(deepLink, store);
                    }
                }
                return;
            }
            // Passes the target and the clicked view straight on to a static method of that class.
            case 6:
                ChallengeFragment.u4((ChallengeFragment) target, view);
                return;
            // Passes the target and the clicked view straight on to a static method of that class.
            case 7:
                PaymentMethodsAdapter.f((PaymentMethodsAdapter) target, view);
                return;
            // Closes the QR share screen through its close-button handler.
            case 8:
                ((QRShareActivity) target).onCloseButtonClick();
                return;
            // Posts an empty result under the key ticket_list before popping the back stack, so
            // the result is already stored when the pop returns to the fragment that listens for
            // it.
            case 9:
                ((TicketPageFragment) target).getParentFragmentManager().setFragmentResult("ticket_list", new android.os.Bundle());
                ((TicketPageFragment) target).getParentFragmentManager().popBackStack();
                return;
            // Any kind outside 0 to 9 passes the target and view to the QR check fragment's static
            // method.
            default:
                QRCheckFragment.p4((QRCheckFragment) target, view);
                return;
        }
    }
}
