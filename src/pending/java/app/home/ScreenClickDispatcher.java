/*
 * Uses the same kind-and-target scheme as ClickDispatcher, with twelve branches instead of eleven.
 * Kind 0 opens the localized developer_url from a UserFragment. Kind 1 calls onMoreClick on a
 * ListenerViewHolder's listener when one is set. Kinds 2 to 10 pass target and the clicked view to
 * a static method of the matching type, with kind 5 expecting a FrameLayout target. Any other kind
 * goes to WebViewBottomSheet.o4.
 */
package app.home;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;
import com.stripe.android.paymentsheet.ui.BaseSheetActivity;
import com.stripe.android.stripe3ds2.views.InformationZoneView;
import com.stripe.android.view.PaymentMethodsAdapter;
import jp.soltara.tixpluslib.FragmentUtil;
import jp.soltara.tixpluslib.ticket.ShareDialogFragment;
import jp.soltara.tixpluslib.ticket.list.TicketListParentFragment;
import jp.soltara.tixpluslib.ticket.smartticket.SmartTicketFragment;
import jp.soltara.tixpluslib.ticket.smartticket.gatepass.GatePassFragment;
import jp.soltara.tixpluslib.ticket.vaccine.VaccineUnlockFragment;
import jp.soltara.tixpluslib.ticket.web.WebViewBottomSheet;
import app.fragment.FragmentUtils;

public final class ScreenClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch and so fixes the type target must have; a mismatch throws
     * ClassCastException on the first click.
     */
    public final int kind;
    public final Object target;

    public ScreenClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 : {
                final UserFragment partyDetailListener = (UserFragment) this.target;
                // Throws when target is null, before the developer_url string is read.
                Intrinsics.checkNotNullParameter(partyDetailListener, "this$0");
                // The URL text comes from the localized string key developer_url and is parsed as
                // a Uri before it is opened.
                FragmentUtils.openUrl(partyDetailListener, Uri.parse(FragmentUtils.localizedString(partyDetailListener, "developer_url")));
                break;
            }
            case 1: {
                final ListenerViewHolder actionPanel = (ListenerViewHolder) this.target;
                Intrinsics.checkNotNullParameter(actionPanel, "this$0");
                HomeListener homeListener = actionPanel.listener;
                // The holder's listener may be null; in that case the click is silently ignored.
                if (homeListener != null) {
                    homeListener.onMoreClick();
                }
                break;
            }
            case 2 : {
                // Kinds 2 to 10 hand the cast target and the clicked view to the static handler
                // unchanged.
                BaseSheetActivity.W((BaseSheetActivity) this.target, view);
                break;
            }
            case 3 : {
                InformationZoneView.c((InformationZoneView) this.target, view);
                break;
            }
            case 4 : {
                PaymentMethodsAdapter.b((PaymentMethodsAdapter) this.target, view);
                break;
            }
            case 5 : {
                // Unlike the other branches, this target is a plain FrameLayout rather than a
                // fragment or activity.
                FragmentUtil.a((FrameLayout) this.target, view);
                break;
            }
            case 6 : {
                ShareDialogFragment.o4((ShareDialogFragment) this.target, view);
                break;
            }
            case 7 : {
                TicketListParentFragment.p4((TicketListParentFragment) this.target, view);
                break;
            }
            case 8: {
                SmartTicketFragment.s4((SmartTicketFragment) this.target, view);
                break;
            }
            case 9 : {
                GatePassFragment.o4((GatePassFragment) this.target, view);
                break;
            }
            case 10 : {
                VaccineUnlockFragment.o4((VaccineUnlockFragment) this.target, view);
                break;
            }
            // Covers negative kinds and any kind above 10.
            default: {
                WebViewBottomSheet.o4((WebViewBottomSheet) this.target, view);
                break;
            }
        }
    }
}
