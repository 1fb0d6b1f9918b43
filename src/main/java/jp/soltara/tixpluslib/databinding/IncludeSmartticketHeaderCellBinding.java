/*
 * Declares the typed handle for the header-cell layout: seven final TextView fields, the
 * HeaderCell and view-model variables, and the static inflate and bind entry points. Callers
 * inflate or bind through DataBindingUtil, which returns the binding it creates for the layout
 * cast to this type. They then pass a HeaderCell to setHeaderCell, and the concrete subclass
 * copies its texts into the seven views on the next binding pass. The getters return the protected
 * fields that the subclass's setters write.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.soltara.tixpluslib.R;

/** The binding of layout include_smartticket_header_cell (the smart ticket's header: order user, artist, tour, concert, open/start, venue); IncludeSmartticketHeaderCellBindingImpl binds it. */
public abstract class IncludeSmartticketHeaderCellBinding extends ViewDataBinding {
    /**
     * The subclass constructor hands these views in from its mapped bindings array, in the order
     * order user, artist, tour, concert, open, start, venue; each stays fixed for the binding's
     * life.
     */
    @NonNull public final android.widget.TextView smartticketOrderUser;
    @NonNull public final android.widget.TextView smartticketArtist;
    @NonNull public final android.widget.TextView smartticketTour;
    @NonNull public final android.widget.TextView smartticketConcert;
    @NonNull public final android.widget.TextView smartticketOpen;
    @NonNull public final android.widget.TextView smartticketStart;
    @NonNull public final android.widget.TextView smartticketVenue;

    /**
     * Written only by the subclass's setHeaderCell; it is null until set, and while it stays null
     * the binding pass leaves the views untouched.
     */
    @Nullable protected jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.HeaderCell mHeaderCell;
    @Nullable protected jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass reserves; the header cell
     * passes 0.
     */
    protected IncludeSmartticketHeaderCellBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView smartticketOrderUser, android.widget.TextView smartticketArtist, android.widget.TextView smartticketTour, android.widget.TextView smartticketConcert, android.widget.TextView smartticketOpen, android.widget.TextView smartticketStart, android.widget.TextView smartticketVenue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.smartticketOrderUser = smartticketOrderUser;
        this.smartticketArtist = smartticketArtist;
        this.smartticketTour = smartticketTour;
        this.smartticketConcert = smartticketConcert;
        this.smartticketOpen = smartticketOpen;
        this.smartticketStart = smartticketStart;
        this.smartticketVenue = smartticketVenue;
    }

    public abstract void setHeaderCell(@Nullable jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.HeaderCell headerCell);

    @Nullable
    public jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.HeaderCell getHeaderCell() {
        return mHeaderCell;
    }

    public abstract void setViewModel(@Nullable jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel viewModel);

    @Nullable
    public jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static IncludeSmartticketHeaderCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout and returns its binding; with attachToRoot false, root only supplies
        // layout params and may be null.
        return DataBindingUtil.inflate(inflater, R.layout.include_smartticket_header_cell, root, attachToRoot);
    }

    @NonNull
    public static IncludeSmartticketHeaderCellBinding bind(@NonNull View view) {
        // The view must be the root of an inflated include_smartticket_header_cell layout.
        return DataBindingUtil.bind(view);
    }
}
