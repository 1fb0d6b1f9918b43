/*
 * Holds the views of each my-page row kind and turns taps into MyPageListener calls. Each
 * constructor looks up its child views by id once; the clickable holders are themselves the click
 * listener and, when tapped, read the item back from the view's tag, which the adapter sets on
 * every bind. The ticket holder instead creates a ticket view in code, places it in its container,
 * and receives ticket taps through the TicketClickListener interface.
 */
package app.mypage;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.artistdetail.ArtistDetailBaseView;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Ticket;
import com.quarizo.fes.R;

import app.dialog.AppConstants;

import app.theme.ThemeResourceProvider;

import ticket.view.TicketClickListener;

import app.ui.HtmlTextHost;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class MyPageViewHolder extends RecyclerView.ViewHolder {

    /**
     * The marker argument is ignored; every subclass passes null.
     */
    public MyPageViewHolder(View view, DefaultConstructorMarker marker) {
        super(view);
    }

    /**
     * Serves both party and reservation-order rows; what a tap reports depends on which item sits
     * in the background view's tag.
     */
    public static final class DateViewHolder extends MyPageViewHolder implements View.OnClickListener {
        public final View background;
        public final MyPageListener listener;
        public final TextView title;

        public DateViewHolder(View view, MyPageListener listener) {
            super(view, null);
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.listener = listener;
            // Each lookup fails at once with a NullPointerException if the inflated layout lacks
            // the id, rather than on first bind.
            View backgroundView = view.findViewById(R.id.my_page_date_background);
            Intrinsics.checkNotNullExpressionValue(backgroundView, "view.findViewById(R.id.my_page_date_background)");
            this.background = backgroundView;
            View titleView = view.findViewById(R.id.my_page_date_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.my_page_date_title)");
            this.title = (TextView) titleView;
        }

        @Override
        public final void onClick(View view) {
            // A null or untagged view yields a null tag, which matches neither check, so the tap
            // does nothing.
            Object tag = view == null ? null : view.getTag();
            if (tag instanceof MyPageItem.PartyItem) {
                MyPageListener myPageListener = this.listener;
                MyPageItem.PartyItem partyItem = (MyPageItem.PartyItem) tag;
                myPageListener.onPartyClick(partyItem.ticket, partyItem.party);
            }
            // Two separate checks are harmless: an item is an instance of only one of these final
            // classes, so each tap makes at most one listener call.
            if (tag instanceof MyPageItem.ReservationOrdersItem) {
                MyPageListener myPageListener = this.listener;
                MyPageItem.ReservationOrdersItem reservationOrdersItem = (MyPageItem.ReservationOrdersItem) tag;
                myPageListener.onReservationOrderClick(reservationOrdersItem.ticket, reservationOrdersItem.festivalDate);
            }
        }
    }

    public static final class DescriptionViewHolder extends MyPageViewHolder implements View.OnClickListener {
        public final MaterialButton actionButton;
        public final TextView content;
        public final MyPageListener listener;
        /**
         * Kept for the adapter, which calls it during bind to render the HTML content.
         */
        public final HtmlTextHost simpleHtmlable;

        public DescriptionViewHolder(View view, MyPageListener listener, HtmlTextHost simpleHtmlable) {
            super(view, null);
            Intrinsics.checkNotNullParameter(listener, "listener");
            Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
            this.listener = listener;
            this.simpleHtmlable = simpleHtmlable;
            View contentView = view.findViewById(R.id.my_page_description_content);
            Intrinsics.checkNotNullExpressionValue(contentView, "view.findViewById(R.id.m…page_description_content)");
            this.content = (TextView) contentView;
            View buttonView = view.findViewById(R.id.my_page_description_action_button);
            Intrinsics.checkNotNullExpressionValue(buttonView, "view.findViewById(R.id.m…escription_action_button)");
            this.actionButton = (MaterialButton) buttonView;
        }

        @Override
        public final void onClick(View view) {
            // The tag holds the DescriptionItem bound last; only its section is passed on, not its
            // text.
            Object tag = view == null ? null : view.getTag();
            if (tag instanceof MyPageItem.DescriptionItem) {
                this.listener.onDescriptionActionClick(((MyPageItem.DescriptionItem) tag).section);
            }
        }
    }

    public static final class DividerViewHolder extends MyPageViewHolder {
        public DividerViewHolder(View view) {
            super(view, null);
        }
    }

    public static final class HeaderViewHolder extends MyPageViewHolder implements View.OnClickListener {
        public final MaterialButton actionButton;
        public final MyPageListener listener;
        public final TextView title;

        public HeaderViewHolder(View view, MyPageListener listener) {
            super(view, null);
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.listener = listener;
            View titleView = view.findViewById(R.id.my_page_header_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.my_page_header_title)");
            this.title = (TextView) titleView;
            View buttonView = view.findViewById(R.id.my_page_header_action_button);
            Intrinsics.checkNotNullExpressionValue(buttonView, "view.findViewById(R.id.m…age_header_action_button)");
            this.actionButton = (MaterialButton) buttonView;
        }

        @Override
        public final void onClick(View view) {
            // Reports only the section of the bound HeaderItem; a button without such a tag is
            // ignored.
            Object tag = view == null ? null : view.getTag();
            if (tag instanceof MyPageItem.HeaderItem) {
                this.listener.onHeaderActionClick(((MyPageItem.HeaderItem) tag).section);
            }
        }
    }

    public static final class TicketViewHolder extends MyPageViewHolder implements TicketClickListener {
        public final MyPageListener listener;
        /**
         * Created in code rather than inflated; the adapter binds tickets into it and passes this
         * holder as the click callback.
         */
        public final ArtistDetailBaseView ticketView;

        public TicketViewHolder(View view, MyPageListener listener) {
            super(view, null);
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.listener = listener;
            View containerView = view.findViewById(R.id.my_page_ticket_container);
            Intrinsics.checkNotNullExpressionValue(containerView, "view.findViewById(R.id.my_page_ticket_container)");
            FrameLayout frameLayout = (FrameLayout) containerView;
            AppConstants appConstants = AppConstants.instance;
            ThemeResourceProvider imageLoader = AppConstants.imageLoader;
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            // The view comes from the shared provider in AppConstants and is built with this row's
            // context.
            ArtistDetailBaseView titleIcon = imageLoader.provideTitleIcon(context);
            this.ticketView = titleIcon;
            // Stretched to fill the container in both directions before being added.
            titleIcon.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            frameLayout.addView(titleIcon);
        }

        @Override
        public final void onTicketClick(ArtistDetailBaseView v, Ticket ticket) {
            // Only the view is null-checked; the ticket is forwarded as given and the view is not
            // used further.
            Intrinsics.checkNotNullParameter(v, "v");
            MyPageListener myPageListener = this.listener;
            myPageListener.onTicketClick(ticket);
        }
    }
}
