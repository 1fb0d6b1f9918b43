/*
 * Holds the views of invitation list rows built by PartyDetailAdapter2 and routes taps to an
 * InvitationListener. Constructors look up child views by id once; the adapter's bind step then
 * fills them. InvitationHolder learns which method was tapped from the view tag that the adapter
 * sets. TicketHolder receives the ticket from the ticket view's callback.
 */
package app.partydetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.artistdetail.ArtistDetailBaseView;
import com.solbevia.fespli.model.Ticket;
import com.quarizo.fes.R;
import ticket.view.TicketClickListener;
import app.ui.HtmlTextHost;
import app.ui.InsetItemDecoration;

public abstract class PartyInvitationHolder extends RecyclerView.ViewHolder {

    public PartyInvitationHolder(View view) {
        super(view);
    }

    public static final class HeaderHolder extends PartyInvitationHolder implements InsetItemDecoration.NoInset {
        /**
         * Root view kept so binding can reach a Context for string and drawable lookup.
         */
        public final View rootView;
        public final HtmlTextHost simpleHtmlable;
        public final TextView description;

        public HeaderHolder(View rootView, HtmlTextHost simpleHtmlable) {
            super(rootView);
            this.rootView = rootView;
            this.simpleHtmlable = simpleHtmlable;
            description = rootView.findViewById(R.id.party_detail_header_description);
        }
    }

    public static final class SectionHeaderHolder extends PartyInvitationHolder implements InsetItemDecoration.NoInset {
        public final TextView title;

        public SectionHeaderHolder(View rootView) {
            super(rootView);
            title = rootView.findViewById(R.id.party_detail_section_header_title);
        }
    }

    /**
     * The adapter passes this holder to bindTicketState, and each onTicketClick forwards the
     * ticket unchanged.
     */
    public static final class TicketHolder extends PartyInvitationHolder implements TicketClickListener {
        public final ArtistDetailBaseView ticketView;
        public final InvitationListener listener;

        public TicketHolder(ArtistDetailBaseView ticketView, InvitationListener listener) {
            super(ticketView);
            this.ticketView = ticketView;
            this.listener = listener;
        }

        @Override
        public final void onTicketClick(ArtistDetailBaseView v, Ticket ticket) {
            listener.onTicketClicked(ticket);
        }
    }

    /**
     * The adapter attaches this holder as the click listener of background and stores the
     * InvitationMethod in that view's tag.
     */
    public static final class InvitationHolder extends PartyInvitationHolder implements View.OnClickListener {
        public final View rootView;
        public final InvitationListener listener;
        public final View background;
        public final TextView title;
        public final TextView detail;
        public final ImageView icon;

        public InvitationHolder(View rootView, InvitationListener listener) {
            super(rootView);
            this.rootView = rootView;
            this.listener = listener;
            background = rootView.findViewById(R.id.party_invitation_item_background);
            title = rootView.findViewById(R.id.party_invitation_item_title);
            detail = rootView.findViewById(R.id.party_invitation_item_detail);
            icon = rootView.findViewById(R.id.party_invitation_item_icon);
        }

        @Override
        public final void onClick(View v) {
            // A null view or a tag of another type makes the call a no-op; e.g. a background
            // tagged SMS calls onMethodClicked(SMS).
            Object tag = v == null ? null : v.getTag();
            // Only views tagged with an invitation method are handled
            if (!(tag instanceof InvitationMethod)) {
                return;
            }
            listener.onMethodClicked((InvitationMethod) tag);
        }
    }
}
