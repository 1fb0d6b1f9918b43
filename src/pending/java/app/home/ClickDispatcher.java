/*
 * A single View.OnClickListener that sends a click to one of eleven handlers chosen by kind, with
 * target as the object that handler acts on. Kind 0 opens the localized credit_url from a
 * UserFragment, and kind 1 dismisses a TicketOrderDetailFragment. Kinds 2 to 9 pass target and the
 * clicked view to a static method on the matching class. Any other kind goes to
 * WebViewBottomSheet.s4.
 */
package app.home;

import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.ui.BaseSheetActivity;
import com.stripe.android.stripe3ds2.views.ChallengeFragment;
import com.stripe.android.view.PaymentMethodsAdapter;
import jp.soltara.tixpluslib.ticket.ShareDialogFragment;
import jp.soltara.tixpluslib.ticket.list.TicketListParentFragment;
import jp.soltara.tixpluslib.ticket.smartticket.SmartTicketFragment;
import jp.soltara.tixpluslib.ticket.smartticket.gatepass.GatePassFragment;
import jp.soltara.tixpluslib.ticket.web.WebViewBottomSheet;
import ticketorder.TicketOrderDetailFragment;
import app.fragment.FragmentUtils;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Must match the runtime type of target: each branch casts target, so a mismatch throws
     * ClassCastException when the click happens, not when the dispatcher is built.
     */
    public final int kind;
    public final Object target;

    /**
     * Both fields are final, so a dispatcher stays tied to one target and one branch for its whole
     * life.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 : {
                final UserFragment partyDetailListener = (UserFragment) this.target;
                // Throws if target is null, before any URL is looked up.
                Intrinsics.checkNotNullParameter(partyDetailListener, "this$0");
                // The string is looked up by the key credit_url, parsed as a Uri and opened
                // through the fragment.
                FragmentUtils.openUrl(partyDetailListener, Uri.parse(FragmentUtils.localizedString(partyDetailListener, "credit_url")));
                break;
            }
            case 1 : {
                // The target is cast to TicketOrderDetailFragment and then used only as a
                // bottom-sheet dialog fragment so it can be dismissed.
                final com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet = (TicketOrderDetailFragment) this.target;
                final TicketOrderDetailFragment.Companion companion = TicketOrderDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                sheet.dismiss();
                break;
            }
            case 2 : {
                // Kinds 2 to 9 all pass the clicked view along unchanged with the cast target.
                PaymentSheetActivity.u0((PaymentSheetActivity) this.target, view);
                break;
            }
            case 3 : {
                BaseSheetActivity.p0((BaseSheetActivity) this.target, view);
                break;
            }
            case 4 : {
                ChallengeFragment.t4((ChallengeFragment) this.target, view);
                break;
            }
            case 5 : {
                PaymentMethodsAdapter.c((PaymentMethodsAdapter) this.target, view);
                break;
            }
            case 6 : {
                ShareDialogFragment.p4((ShareDialogFragment) this.target, view);
                break;
            }
            case 7 : {
                TicketListParentFragment.r4((TicketListParentFragment) this.target, view);
                break;
            }
            case 8 : {
                SmartTicketFragment.q4((SmartTicketFragment) this.target, view);
                break;
            }
            case 9 : {
                GatePassFragment.p4((GatePassFragment) this.target, view);
                break;
            }
            // Catches negative kinds and any kind above 9, so every int value reaches some
            // handler.
            default : {
                WebViewBottomSheet.s4((WebViewBottomSheet) this.target, view);
                break;
            }
        }
    }
}
