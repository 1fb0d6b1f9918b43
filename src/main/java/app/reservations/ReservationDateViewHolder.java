/*
 * Holds the views for the three kinds of date-list rows: a ticket section header drawn by a custom
 * section view, a text header whose description goes through an HTML host, and a date row that
 * reports taps. Each holder looks up its child views once in its constructor, so binding code can
 * reuse them every time the row is recycled.
 */
package app.reservations;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.HtmlTextHost;
import com.quarizo.fes.R;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import ui.artistdetail.ArtistDetailBaseView;

public abstract class ReservationDateViewHolder extends RecyclerView.ViewHolder {
    /**
     * Private so that only the nested holders can extend it.
     */
    private ReservationDateViewHolder(@NonNull View view) {
        super(view);
    }

    public static class TicketSectionViewHolder extends ReservationDateViewHolder {
        public final ArtistDetailBaseView sectionView;
        /**
         * The row's root view is the section view itself, so no lookup is needed.
         */
        public TicketSectionViewHolder(@NonNull ArtistDetailBaseView v) {
            super(v);
            sectionView = v;
        }
    }

    public static class HeaderViewHolder extends ReservationDateViewHolder {
        public final HtmlTextHost simpleHtmlable;
        public final TextView descriptionView;
        public HeaderViewHolder(@NonNull View v, @NotNull HtmlTextHost simpleHtmlable) {
            super(v);
            this.simpleHtmlable = simpleHtmlable;
            View descriptionView = v.findViewById(R.id.reservation_dates_header_description);
            // Fails at construction, not at bind time, if the inflated layout lacks this id.
            Intrinsics.checkNotNullExpressionValue(descriptionView, "view.findViewById(R.id.r…dates_header_description)");
            this.descriptionView = (TextView) descriptionView;
        }
    }

    public static class DateItemViewHolder extends ReservationDateViewHolder implements View.OnClickListener {
        /**
         * Hides the base class's itemView field; both refer to the same root view.
         */
        public final View itemView;
        public final DateClickListener listener;
        public final View backgroundView;
        public final TextView titleView;
        public final TextView detailView;
        public DateItemViewHolder(@NonNull View view, @NotNull DateClickListener listener) {
            super(view);
            this.itemView = view;
            this.listener = listener;

            View backgroundView = view.findViewById(R.id.reservation_dates_item_background);
            Intrinsics.checkNotNullExpressionValue(backgroundView, "view.findViewById(R.id.r…on_dates_item_background)");
            this.backgroundView = backgroundView;
            View titleView = view.findViewById(R.id.reservation_dates_item_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.r…rvation_dates_item_title)");
            this.titleView = (TextView) titleView;
            View detailView = view.findViewById(R.id.reservation_dates_item_detail);
            Intrinsics.checkNotNullExpressionValue(detailView, "view.findViewById(R.id.r…vation_dates_item_detail)");
            this.detailView = (TextView) detailView;
        }

        /**
         * Expects the clicked view's tag to be a ReservationDateItem.Item; a null view, a missing
         * tag or a tag of any other type makes the tap do nothing, otherwise the item's customer
         * and date go to the listener.
         */
        @Override
        public void onClick(View view) {
            ReservationDateItem.Item it = null;
            final Object tag = view == null ? null : view.getTag();
            if (tag instanceof ReservationDateItem.Item) {
                it = (ReservationDateItem.Item) tag;
            }
            if (it != null) {
                final DateClickListener clickListener = this.listener;
                clickListener.onDateSelected(it.customer, it.date);
            }
        }
    }
}
