/*
 * Holds cached child-view references for each row kind of the reservation-order list, with one
 * RecyclerView.ViewHolder subclass per layout. Each constructor looks its views up by id once, so
 * binding code can set text on the fields without searching the view tree again. The header,
 * section-header and no-message holders implement the InsetItemDecoration.NoInset marker, while
 * the order-row holder does not, which lets code that checks for the marker treat order rows
 * differently from the others.
 */
package ticketdetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarizo.fes.R;

import app.ui.HtmlTextHost;
import app.ui.InsetItemDecoration;

public abstract class ReservationOrdersViewHolder extends RecyclerView.ViewHolder {
    public ReservationOrdersViewHolder(View view) {
        super(view);
    }

    public static final class ReservationOrderRowHolder extends ReservationOrdersViewHolder {
        public final View view;
        public final TextView titleView;
        public final TextView detailView;

        public ReservationOrderRowHolder(View view) {
            super(view);
            this.view = view;
            // findViewById returns null when the inflated layout has no view with this id, and the
            // final field then stays null for the holder's lifetime.
            titleView = view.findViewById(R.id.ticket_reservation_orders_item_title);
            detailView = view.findViewById(R.id.ticket_reservation_orders_item_detail);
        }
    }

    public static final class ReservationOrdersNoMessageHolder extends ReservationOrdersViewHolder
            implements InsetItemDecoration.NoInset {
        /**
         * Stores the HtmlTextHost given by whoever creates the holder so binding code can reach it
         * next to the text view; the holder itself never calls it.
         */
        public final HtmlTextHost simpleHtmlable;
        public final TextView textView;

        public ReservationOrdersNoMessageHolder(View view, HtmlTextHost simpleHtmlable) {
            super(view);
            this.simpleHtmlable = simpleHtmlable;
            textView = view.findViewById(R.id.ticket_reservation_orders_no_message_text);
        }
    }

    public static final class ReservationOrdersSectionHeaderHolder extends ReservationOrdersViewHolder
            implements InsetItemDecoration.NoInset {
        public final TextView titleView;

        public ReservationOrdersSectionHeaderHolder(View view) {
            super(view);
            // Only the title view is cached; the holder does no binding or click handling of its
            // own.
            titleView = view.findViewById(R.id.ticket_reservation_orders_section_header_title);
        }
    }

    public static final class ReservationOrdersHeaderHolder extends ReservationOrdersViewHolder
            implements InsetItemDecoration.NoInset {
        public final TextView titleView;

        public ReservationOrdersHeaderHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.ticket_reservation_orders_header_title);
        }
    }
}
