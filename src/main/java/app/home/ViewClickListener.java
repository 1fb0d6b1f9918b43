/*
 * A single click listener class that serves several screens and picks its action from the integer
 * kind given with the target object. Kind 0 opens the cart when the fragment's activity is a
 * MainActivity. Kinds 1 to 3 forward the click to a static method of the target's class. Kind 4
 * dismisses the target dialog fragment's dialog if one exists, and any other kind pops the parent
 * fragment manager's back stack.
 */
package app.home;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog.MainActivity;
import com.stripe.android.paymentsheet.PaymentSheetAddPaymentMethodFragment;
import com.stripe.android.stripe3ds2.views.ChallengeFragment;
import com.stripe.android.stripe3ds2.views.InformationZoneView;

import jp.soltara.tixpluslib.ticket.ShareDialogFragment;
import jp.soltara.tixpluslib.ticket.tickets.stampcheck.StampCheckFragment;

public final class ViewClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ViewClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
         case 0:
            // target is cast to the type its kind expects, so a mismatched pair throws
            // ClassCastException.
            HomeFragment2 fragment = (HomeFragment2)this.target;
            FragmentActivity activity = fragment.getActivity();
            MainActivity mainActivity;
            if (activity instanceof MainActivity) {
               mainActivity = (MainActivity)activity;
            } else {
               mainActivity = null;
            }

            // A detached fragment, or one hosted by another activity, makes the click do nothing.
            if (mainActivity != null) {
               mainActivity.showCart();
               break;
            }
            break;
         case 1:
            PaymentSheetAddPaymentMethodFragment paymentFragment = (PaymentSheetAddPaymentMethodFragment)this.target;
            PaymentSheetAddPaymentMethodFragment.u4(paymentFragment, view);
            break;
         case 2:
            ChallengeFragment.p4((ChallengeFragment)this.target, view);
            break;
         case 3:
            InformationZoneView.b((InformationZoneView)this.target, view);
            break;
         case 4:
            android.app.Dialog dialog = ((ShareDialogFragment)this.target).getDialog();
            if (dialog != null) {
               dialog.dismiss();
            }
            break;
         default:
            ((StampCheckFragment)this.target).getParentFragmentManager().popBackStack();
      }

   }
}
