/*
 * Gives typed access to the views of the full-screen ticket page: the included blur binding, the
 * stamp image, the stamp view, and eight text views. The text views hold tour, artist, date, time,
 * venue, holder, seat and notice. Besides the page item and page view model, it holds a
 * FullScreenViewItem, whose labels and visibility switches the subclass applies on top of the page
 * data. Instances come from inflate or bind.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.stamp.StampCheckStampView;
import jp.soltara.tixpluslib.ticket.tickets.FullScreenViewItem;
import jp.soltara.tixpluslib.ticket.tickets.TicketPageViewItem;
import jp.soltara.tixpluslib.ticket.tickets.TicketPageViewModel;

/** The binding of layout include_ticket_page_full_screen (the full-screen form of a ticket page, ticket type "3"); IncludeTicketPageFullScreenBindingImpl binds it. */
public abstract class IncludeTicketPageFullScreenBinding extends ViewDataBinding {
    /**
     * The binding of the included blur layout. The subclass hands it invalidation, pending checks,
     * rebinding and the lifecycle owner.
     */
    @NonNull public final IncludeSmartticketBlurBinding blur;
    /**
     * Made visible by the subclass only while the ticket's consumed flag is true.
     */
    @NonNull public final ImageView stampImg;
    @NonNull public final StampCheckStampView stampView;
    @NonNull public final TextView ticketPageTourTitle;
    @NonNull public final TextView ticketPageArtist;
    @NonNull public final TextView ticketPageDate;
    @NonNull public final TextView ticketPageTime;
    @NonNull public final TextView ticketPageVenue;
    @NonNull public final TextView ticketPageName;
    @NonNull public final TextView ticketPageSeat;
    @NonNull public final TextView ticketPageNotice;

    /**
     * The page data; the subclass writes no texts while it is null.
     */
    @Nullable protected TicketPageViewItem mTicketPage;
    @Nullable protected TicketPageViewModel mViewModel;
    /**
     * Holds the labels and switches for the full-screen form. The subclass reads it only while a
     * ticket page is also set, and then it overrides the artist, venue, holder and seat texts and
     * the holder and date visibility.
     */
    @Nullable protected FullScreenViewItem mFullscreen;

    /**
     * _localFieldCount is how many observables the subclass watches; it passes 1, for the consumed
     * flag.
     */
    protected IncludeTicketPageFullScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IncludeSmartticketBlurBinding blur, ImageView stampImg, StampCheckStampView stampView,
            TextView ticketPageTourTitle, TextView ticketPageArtist, TextView ticketPageDate,
            TextView ticketPageTime, TextView ticketPageVenue, TextView ticketPageName,
            TextView ticketPageSeat, TextView ticketPageNotice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blur = blur;
        this.stampImg = stampImg;
        this.stampView = stampView;
        this.ticketPageTourTitle = ticketPageTourTitle;
        this.ticketPageArtist = ticketPageArtist;
        this.ticketPageDate = ticketPageDate;
        this.ticketPageTime = ticketPageTime;
        this.ticketPageVenue = ticketPageVenue;
        this.ticketPageName = ticketPageName;
        this.ticketPageSeat = ticketPageSeat;
        this.ticketPageNotice = ticketPageNotice;
    }

    public abstract void setTicketPage(@Nullable TicketPageViewItem ticketPage);

    @Nullable
    public TicketPageViewItem getTicketPage() {
        return mTicketPage;
    }

    public abstract void setViewModel(@Nullable TicketPageViewModel viewModel);

    @Nullable
    public TicketPageViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setFullscreen(@Nullable FullScreenViewItem fullscreen);

    @Nullable
    public FullScreenViewItem getFullscreen() {
        return mFullscreen;
    }

    @NonNull
    public static IncludeTicketPageFullScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the full-screen page layout under root, adding it to root only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.include_ticket_page_full_screen, root, attachToRoot);
    }

    @NonNull
    public static IncludeTicketPageFullScreenBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
