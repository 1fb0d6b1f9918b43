/*
 * Serves the host activity in two roles. As a bottom-navigation listener it turns a tapped item
 * into a NavigationMenuSelected action. As an Rx consumer its mode picks which accept dialog to
 * show for an emitted item. Mode 1 takes a PartyInvitation, stores it on the host and shows
 * PelviTecDialog; any other mode takes a TicketTransfer and shows TicketTransferAcceptFragment
 * with it as an argument. A null item shows nothing.
 */
package app.dialog;

import android.os.Bundle;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.party.ui.TicketTransferAcceptFragment;
import app.action.AppAction;
import app.state.MainTab;
import app.state.PartyInvitation;
import app.state.TicketTransfer;
import app.pelvitec.PelviTecDialog;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AcceptDialogConsumer implements BottomNavigationView.OnNavigationItemSelectedListener, Consumer {
    /**
     * Fixed per instance; only accept reads it, so navigation handling behaves the same in every
     * mode.
     */
    public final int mode;
    public final MainActivity host;

    public AcceptDialogConsumer(MainActivity host, int i) {
        this.mode = i;
        this.host = host;
    }

    /**
     * Bottom navigation: the tab whose menu id is the item's becomes the state's menu; the store's
     * NavigationMenuChanged then shows it. Items of no tab are not selected.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Tabs are scanned in the host's order, and the first one with a matching menu id wins.
        for (MainTab tab : this.host.getMenuItems()) {
            if (tab.getMenuId() == item.getItemId()) {
                FespliStore store = this.host.getAppState();
                if (store != null) {
                    // The host's currently selected menu is passed as the third argument,
                    // alongside the new tab.
                    store.dispatch(new AppAction.NavigationMenuSelected(tab, null, this.host.getSelectedMenu()));
                }
                // The selection is accepted even when the host has no store and nothing was
                // dispatched.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            default:
                MainActivity mainActivity = this.host;
                TicketTransfer it = (TicketTransfer) obj;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (it != null) {
                    TicketTransferAcceptFragment fragment = new TicketTransferAcceptFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ticket_transfer", it);
                    fragment.setArguments(bundle);
                    fragment.show(mainActivity.getSupportFragmentManager(), "ticket_transfer_accept");
                    return;
                }
                return;
            case 1:
                MainActivity activity = this.host;
                PartyInvitation partyInvitation = (PartyInvitation) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (partyInvitation != null) {
                    // Set on the host before the dialog is shown, replacing any earlier invitation
                    // held there.
                    activity.partyState = partyInvitation;
                    new PelviTecDialog().show(activity.getSupportFragmentManager(), "party_invitation_acceptance");
                    return;
                }
                return;
        }
    }
}
