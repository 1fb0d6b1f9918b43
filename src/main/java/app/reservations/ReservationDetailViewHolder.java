/*
 * Holds the views for the two kinds of reservation detail rows: an orderable row with title,
 * subtitle, availability and a status button, and a section header with a description text. Each
 * constructor looks up its child views once and fails immediately if the layout lacks one of the
 * ids. The orderable holder also serves as the button's click listener, turning taps into calls on
 * the OrderableClickListener.
 */
package app.reservations;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.ReservationOrderable;
import com.quarizo.fes.R;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public abstract class ReservationDetailViewHolder extends RecyclerView.ViewHolder {
    /**
     * Private so only the two nested holders can extend it.
     */
    private ReservationDetailViewHolder(@NonNull View view) {
        super(view);
    }

    public static class OrderableViewHolder extends ReservationDetailViewHolder implements View.OnClickListener {
        /**
         * Hides the base class's itemView field; both hold the same root view, which the adapter
         * uses to reach the Context.
         */
        public final View itemView;
        public final OrderableClickListener listener;
        /**
         * The adapter sets this button's tag to the row's orderable and makes this holder its
         * click listener on every bind.
         */
        public final MaterialButton orderableButton;
        public final TextView availabilityView;
        public final TextView titleView;
        public final TextView subtitleView;

        public OrderableViewHolder(@NonNull View view, @NotNull OrderableClickListener listener) {
            super(view);
            this.itemView = view;
            this.listener = listener;

            View orderableButton = view.findViewById(R.id.reservation_detail_orderable_button);
            Intrinsics.checkNotNullExpressionValue(orderableButton, "view.findViewById(R.id.r…_detail_orderable_button)");
            this.orderableButton = (MaterialButton) orderableButton;
            View availabilityView = view.findViewById(R.id.reservation_detail_orderable_availability);
            Intrinsics.checkNotNullExpressionValue(availabilityView, "view.findViewById(R.id.r…l_orderable_availability)");
            this.availabilityView = (TextView) availabilityView;
            View titleView = view.findViewById(R.id.reservation_detail_orderable_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.r…n_detail_orderable_title)");
            this.titleView = (TextView) titleView;
            View subtitleView = view.findViewById(R.id.reservation_detail_orderable_subtitle);
            Intrinsics.checkNotNullExpressionValue(subtitleView, "view.findViewById(R.id.r…etail_orderable_subtitle)");
            this.subtitleView = (TextView) subtitleView;
        }

        /**
         * Reads the orderable from the view's tag; a null view or a tag of another type ends the
         * tap without calling the listener.
         */
        @Override
        public void onClick(View view) {
            ReservationOrderable orderable = null;
            final Object tag = view == null ? null : view.getTag();
            if (tag instanceof ReservationOrderable) {
                orderable = (ReservationOrderable) tag;
            }
            if (orderable != null) {
                final OrderableClickListener clickListener = this.listener;
                clickListener.onOrderableClicked(orderable);
            }
        }
    }

    public static class SectionHeaderViewHolder extends ReservationDetailViewHolder {
        /**
         * Target for the header's HTML text, which the adapter fills through its HtmlTextHost.
         */
        public final TextView descriptionView;
        public SectionHeaderViewHolder(@NonNull View view) {
            super(view);
            View descriptionView = view.findViewById(R.id.reservation_detail_section_header_description);
            Intrinsics.checkNotNullExpressionValue(descriptionView, "view.findViewById(R.id.r…ction_header_description)");
            this.descriptionView = (TextView) descriptionView;
        }
    }
}
