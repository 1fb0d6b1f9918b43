/*
 * Holds the views of party detail rows and turns taps into PartyDetailListener calls. Each holder
 * looks up its child views by id once in its constructor, so binding code can set them without
 * searching again. Clicks take three routes: ItemHolder reads a Ticket from the tapped view's tag,
 * TicketHolder forwards the ticket that the ticket view hands it, and FooterHolder picks the add
 * or leave call by the tapped view's id. The header, section header and footer holders carry the
 * InsetItemDecoration.NoInset marker.
 */
package app.partydetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.artistdetail.ArtistDetailBaseView;
import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Ticket;
import com.quarizo.fes.R;
import ticket.view.TicketClickListener;
import app.ui.HtmlTextHost;
import app.ui.InsetItemDecoration;

/**
 * Common base so one adapter type can hold all these row holders; it adds nothing to
 * RecyclerView.ViewHolder.
 */
public abstract class PartyDetailHolder extends RecyclerView.ViewHolder {

    public PartyDetailHolder(View view) {
        super(view);
    }

    public static final class HeaderHolder extends PartyDetailHolder implements InsetItemDecoration.NoInset {
        /**
         * The root view, kept so binding code can reach its context.
         */
        public final View view;
        public final HtmlTextHost simpleHtmlable;
        public final TextView description;

        public HeaderHolder(View view, HtmlTextHost simpleHtmlable) {
            super(view);
            this.view = view;
            this.simpleHtmlable = simpleHtmlable;
            // findViewById returns null if the layout has no view with this id.
            description = view.findViewById(R.id.party_detail_header_description);
        }
    }

    public static final class SectionHeaderHolder extends PartyDetailHolder implements InsetItemDecoration.NoInset {
        public final TextView title;

        public SectionHeaderHolder(View view) {
            super(view);
            title = view.findViewById(R.id.party_detail_section_header_title);
        }
    }

    /**
     * Row with title, detail, icon and indicator views; it reports a ticket only when a Ticket was
     * set as the tapped view's tag.
     */
    public static final class ItemHolder extends PartyDetailHolder implements View.OnClickListener {
        public final PartyDetailListener listener;
        public final View background;
        public final TextView title;
        public final ImageView icon;
        public final TextView detail;
        public final ImageView indicator;

        public ItemHolder(View view, PartyDetailListener listener) {
            super(view);
            this.listener = listener;
            background = view.findViewById(R.id.party_detail_item_background);
            title = view.findViewById(R.id.party_detail_item_title);
            icon = view.findViewById(R.id.party_detail_item_icon);
            detail = view.findViewById(R.id.party_detail_item_detail);
            indicator = view.findViewById(R.id.party_detail_item_indicator);
        }

        @Override
        public final void onClick(View v) {
            // A null view gives a null tag, which fails the instanceof test, so no listener call
            // is made.
            Object tag = v == null ? null : v.getTag();
            // Only views tagged with a ticket are handled
            if (!(tag instanceof Ticket)) {
                return;
            }
            listener.onTicketClicked((Ticket) tag);
        }
    }

    /**
     * The ticket view supplies the ticket along with the click, so this holder needs no tag and no
     * stored item.
     */
    public static final class TicketHolder extends PartyDetailHolder implements TicketClickListener {
        public final ArtistDetailBaseView ticketView;
        public final PartyDetailListener listener;

        public TicketHolder(ArtistDetailBaseView ticketView, PartyDetailListener listener) {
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
     * One listener serves both buttons; onClick tells them apart by view id.
     */
    public static final class FooterHolder extends PartyDetailHolder
            implements InsetItemDecoration.NoInset, View.OnClickListener {
        public final PartyDetailListener listener;
        public final MaterialButton addButton;
        public final MaterialButton leaveButton;

        public FooterHolder(View view, PartyDetailListener listener) {
            super(view);
            this.listener = listener;
            addButton = view.findViewById(R.id.party_detail_footer_add_button);
            leaveButton = view.findViewById(R.id.party_detail_footer_leave_button);
        }

        @Override
        public final void onClick(View v) {
            // Null views and ids other than the two buttons are ignored without a listener call.
            if (v == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.party_detail_footer_add_button) {
                listener.onAddClicked();
            } else if (id == R.id.party_detail_footer_leave_button) {
                listener.onLeaveClicked();
            }
        }
    }
}
