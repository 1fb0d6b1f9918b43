/*
 * Routes a click to one of three actions, chosen by the type code given at construction, and casts
 * target and argument to what that action needs. Type 0 opens a ShopCartFragment overlay carrying
 * a shop cart. Type 1 hands the click to AddPaymentMethodsAdapter.b. Any other value posts a
 * dialog's negative-button result and dismisses the AlertDialog. A target or argument of the wrong
 * class fails only when the view is clicked, with a ClassCastException.
 */
package app.shopdetail;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.core.os.BundleKt;
import kotlin.Pair;

import app.dialog.MainActivity;

import com.solbevia.fespli.model.ShopCart;
import com.stripe.android.paymentsheet.AddPaymentMethodsAdapter;

import jp.soltara.tixpluslib.ticket.Dialog;

import shopcart.ShopCartFragment;
import androidx.appcompat.app.AlertDialog;

public final class DelegatingClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; 0 and 1 are named cases, and every other value takes
     * the dialog branch.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    Fragment fragment = (ShopDetailFragment) this.target;
                    ShopCart shopCart = (ShopCart) this.argument;
                    ShopDetailFragment.Companion companion = ShopDetailFragment.Companion;
                    FragmentActivity activity = fragment.getActivity();
                    MainActivity mainActivity;
                    // A detached fragment (getActivity returns null) or one hosted by another
                    // activity yields null here, and the click then does nothing.
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity) activity;
                    } else {
                        mainActivity = null;
                    }
                    if (mainActivity != null) {
                        Fragment shopCartFragment = new ShopCartFragment();
                        Bundle bundle = new Bundle();
                        // The cart travels in the new fragment's arguments under the key
                        // shop_cart.
                        bundle.putParcelable("shop_cart", shopCart);
                        shopCartFragment.setArguments(bundle);
                        mainActivity.showOverlay(shopCartFragment);
                    }
                    return;
                }
            case 1:
                AddPaymentMethodsAdapter.b((AddPaymentMethodsAdapter) this.target,
                        (AddPaymentMethodsAdapter.AddPaymentMethodViewHolder) this.argument, view);
                return;
            default:
                // The dialog's negative button: the negative result under the dialog's tag, then dismiss.
                Dialog dialog = (Dialog) this.target;
                FragmentKt.setFragmentResult(dialog, dialog.getOptionTag() + Dialog.LISTENER_KEY_NEGATIVE, BundleKt.bundleOf(
                        new Pair<>("dialog_tag", Dialog.Companion.getMTag()), new Pair<>("pass_through_bundle", Dialog.Companion.getMPassThroughBundle())));
                ((AlertDialog) this.argument).dismiss();
                return;
        }
    }

    /**
     * Arguments come in the order target, argument, type, which differs from the field order.
     */
    public DelegatingClickListener(Object object, Object object2, int i) {
        super();
        this.type = i;
        this.target = object;
        this.argument = object2;
    }
}
