/*
 * Provides view holders for each row kind of the ticket detail list, each caching its child views
 * from findViewById calls in the constructor. Interactive holders receive a TicketDetailListener
 * and turn clicks into listener calls: DateItemHolder reads the item from the clicked view's tag,
 * ActionButtonsHolder picks the action by view id, PartyFooterHolder needs both a PartyDetail tag
 * and a matching id, and PartyTicketHolder forwards the ticket it is handed. No constructor calls
 * setOnClickListener, so onClick runs only once a holder is set as a view's listener.
 * DetailItemHolder, DateItemHolder, ReservationOrderItemHolder and PartyTicketHolder lack the
 * InsetItemDecoration.NoInset marker that the other holders carry.
 */
package ticketdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Ticket;
import com.quarizo.fes.R;

import ui.artistdetail.ArtistDetailBaseView;
import app.state.PartyDetail;
import ticket.view.TicketClickListener;
import app.ui.HtmlTextHost;
import app.ui.InsetItemDecoration;

public abstract class TicketDetailViewHolder extends RecyclerView.ViewHolder {
    public TicketDetailViewHolder(View view) {
        super(view);
    }

    /**
     * One holder class serves both party rows and festival-date rows; onClick tells them apart
     * only by the type of the tag on the clicked view.
     */
    public static final class DateItemHolder extends TicketDetailViewHolder implements View.OnClickListener {
        public final TicketDetailListener listener;
        public final View background;
        public final TextView title;

        public DateItemHolder(View view, TicketDetailListener listener) {
            super(view);
            this.listener = listener;
            background = view.findViewById(R.id.ticket_detail_date_item_background);
            title = view.findViewById(R.id.ticket_detail_date_item_title);
            ImageView icon = view.findViewById(R.id.ticket_detail_date_item_icon);
        }

        @Override
        public final void onClick(View view) {
            // A null view yields a null tag, which matches neither branch below, so the click is
            // silently ignored.
            Object tag = view == null ? null : view.getTag();
            // The clicked row carries its item as the view tag
            if (tag instanceof TicketDetailItem.PartyItem) {
                listener.onPartyItemClick((TicketDetailItem.PartyItem) tag);
            } else if (tag instanceof TicketDetailItem.ReservationOrdersItem) {
                listener.onReservationOrdersDateClick((TicketDetailItem.ReservationOrdersItem) tag);
            }
        }
    }

    public static final class DescriptionHolder extends TicketDetailViewHolder implements InsetItemDecoration.NoInset {
        public final TextView descriptionView;

        public DescriptionHolder(View view) {
            super(view);
            descriptionView = view.findViewById(R.id.ticket_detail_description_content);
        }
    }

    public static final class CustomViewHolder extends TicketDetailViewHolder implements InsetItemDecoration.NoInset {
        public final ArtistDetailBaseView view;

        public CustomViewHolder(ArtistDetailBaseView view) {
            // The custom view itself is passed to the superclass, so it becomes the holder's item
            // view rather than a child found by id.
            super(view);
            this.view = view;
        }
    }

    public static final class SectionHeaderHolder extends TicketDetailViewHolder implements InsetItemDecoration.NoInset {
        public final TextView titleView;

        public SectionHeaderHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.ticket_detail_section_header_title);
        }
    }

    public static final class DetailItemHolder extends TicketDetailViewHolder {
        public final View view;
        public final TextView titleView;
        public final TextView detailView;
        public final ImageView iconView;

        public DetailItemHolder(View view) {
            super(view);
            this.view = view;
            titleView = view.findViewById(R.id.ticket_detail_item_title);
            detailView = view.findViewById(R.id.ticket_detail_item_detail);
            iconView = view.findViewById(R.id.ticket_detail_item_icon);
        }
    }

    public static final class PartyFooterHolder extends TicketDetailViewHolder
            implements View.OnClickListener, InsetItemDecoration.NoInset {
        public final TicketDetailListener listener;
        public final MaterialButton addButton;
        public final MaterialButton leaveButton;

        public PartyFooterHolder(View view, TicketDetailListener listener) {
            super(view);
            this.listener = listener;
            addButton = view.findViewById(R.id.party_detail_footer_add_button);
            leaveButton = view.findViewById(R.id.party_detail_footer_leave_button);
        }

        @Override
        public final void onClick(View view) {
            Object tag = view == null ? null : view.getTag();
            // Both footer buttons depend on a PartyDetail tag; without one neither add nor leave
            // is reported, even when the id matches.
            PartyDetail partyDetail = tag instanceof PartyDetail ? (PartyDetail) tag : null;
            if (partyDetail == null) {
                return;
            }

            // view is non-null here because a null view gives a null tag and returns above.
            int id = view.getId();
            // The id decides the action: a tap on the add button reports onAddPartyClick and a tap
            // on the leave button reports onLeavePartyClick, each with the same tagged
            // PartyDetail; any other id is ignored.
            if (id == R.id.party_detail_footer_add_button) {
                listener.onAddPartyClick(partyDetail);
            } else if (id == R.id.party_detail_footer_leave_button) {
                listener.onLeavePartyClick(partyDetail);
            }
        }
    }

    public static final class ReservationOrderItemHolder extends TicketDetailViewHolder {
        public final View view;
        public final TicketDetailListener listener;
        public final TextView titleView;
        public final TextView detailView;

        /**
         * Looks up the same view ids as ReservationOrdersViewHolder.ReservationOrderRowHolder, so
         * both can bind the same row layout; this one also keeps the listener, though it never
         * calls it itself.
         */
        public ReservationOrderItemHolder(View view, TicketDetailListener listener) {
            super(view);
            this.view = view;
            this.listener = listener;
            titleView = view.findViewById(R.id.ticket_reservation_orders_item_title);
            detailView = view.findViewById(R.id.ticket_reservation_orders_item_detail);
        }
    }

    public static final class PartyTicketHolder extends TicketDetailViewHolder implements TicketClickListener {
        public final ArtistDetailBaseView view;
        public final TicketDetailListener listener;

        public PartyTicketHolder(ArtistDetailBaseView view, TicketDetailListener listener) {
            super(view);
            this.view = view;
            this.listener = listener;
        }

        @Override
        public final void onTicketClick(ArtistDetailBaseView v, Ticket ticket) {
            listener.onPartyTicketClick(ticket);
        }
    }

    public static final class FooterHolder extends TicketDetailViewHolder implements InsetItemDecoration.NoInset {
        public final View view;
        public final HtmlTextHost simpleHtmlable;
        public final TextView alertView;
        public final TextView descriptionView;

        /**
         * Caches the alert and ticket-description text views of the footer layout, plus the
         * HtmlTextHost supplied by the creator for use during binding.
         */
        public FooterHolder(View view, HtmlTextHost simpleHtmlable) {
            super(view);
            this.view = view;
            this.simpleHtmlable = simpleHtmlable;
            alertView = view.findViewById(R.id.ticket_detail_footer_alert);
            descriptionView = view.findViewById(R.id.ticket_detail_footer_ticket_description);
        }
    }

    public static final class ActionButtonsHolder extends TicketDetailViewHolder
            implements View.OnClickListener, InsetItemDecoration.NoInset {
        public final TicketDetailListener listener;
        public final MaterialButton transferButton;
        public final MaterialButton registrationButton;

        public ActionButtonsHolder(View view, TicketDetailListener listener) {
            super(view);
            this.listener = listener;
            transferButton = view.findViewById(R.id.ticket_detail_action_buttons_transfer);
            registrationButton = view.findViewById(R.id.ticket_detail_action_buttons_registration);
        }

        @Override
        public final void onClick(View view) {
            // A null view is ignored; unlike the party footer, no tag is needed because both
            // actions take no arguments.
            if (view == null) {
                return;
            }
            int id = view.getId();
            // The id alone picks the call: the transfer button reports onTransferClick, the
            // registration button reports onRegistrationClick, and any other id does nothing.
            if (id == R.id.ticket_detail_action_buttons_transfer) {
                listener.onTransferClick();
            } else if (id == R.id.ticket_detail_action_buttons_registration) {
                listener.onRegistrationClick();
            }
        }
    }
}
