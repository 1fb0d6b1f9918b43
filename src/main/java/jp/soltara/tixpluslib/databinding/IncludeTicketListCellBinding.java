/*
 * Gives typed access to the title and detail text views of one ticket-list row. It holds the two
 * variables that drive the row: the row item, which decides what is shown, and the list view
 * model, which handles clicks. The subclass implements both setters; the getters here only return
 * the stored value.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.list.TicketListViewItem;
import jp.soltara.tixpluslib.ticket.list.TicketListViewModel;

/** The binding of layout include_ticket_list_cell (one row of the ticket list, of any kind); IncludeTicketListCellBindingImpl binds it. */
public abstract class IncludeTicketListCellBinding extends ViewDataBinding {
    @NonNull public final TextView ticketListCellTitle;
    @NonNull public final TextView ticketListCellDetail;

    /**
     * The row's data. Its concrete kind (tour, order or collection row) decides how the subclass
     * fills the two text views, the background and the root tag.
     */
    @Nullable protected TicketListViewItem mItem;
    @Nullable protected TicketListViewModel mViewModel;

    protected IncludeTicketListCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView ticketListCellTitle, TextView ticketListCellDetail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ticketListCellTitle = ticketListCellTitle;
        this.ticketListCellDetail = ticketListCellDetail;
    }

    public abstract void setItem(@Nullable TicketListViewItem item);

    @Nullable
    public TicketListViewItem getItem() {
        return mItem;
    }

    public abstract void setViewModel(@Nullable TicketListViewModel viewModel);

    @Nullable
    public TicketListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static IncludeTicketListCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the row layout under root and returns its binding, adding the view to root only
        // when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.include_ticket_list_cell, root, attachToRoot);
    }

    @NonNull
    public static IncludeTicketListCellBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
