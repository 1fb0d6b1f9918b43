/*
 * Declares the ticket list screen's binding: one recycler view handle, a view-model slot that the
 * subclass writes, and factories that inflate or attach fragment_ticket_list through
 * DataBindingUtil.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.list.TicketListViewModel;

/** The binding of layout fragment_ticket_list (TicketListFragment); FragmentTicketListBindingImpl binds it. */
public abstract class FragmentTicketListBinding extends ViewDataBinding {
    @NonNull public final RecyclerView ticketListRecyclerView;

    /**
     * Set only through the subclass's setViewModel, and null until then.
     */
    @Nullable protected TicketListViewModel mViewModel;

    protected FragmentTicketListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView ticketListRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ticketListRecyclerView = ticketListRecyclerView;
    }

    /**
     * The implementation stores and announces the view model without scheduling a rebind.
     */
    public abstract void setViewModel(@Nullable TicketListViewModel viewModel);

    @Nullable
    public TicketListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates fragment_ticket_list. attachToRoot decides whether the new view is added to root.
     */
    @NonNull
    public static FragmentTicketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_list, root, attachToRoot);
    }

    /**
     * Binds an existing view that was already inflated from this layout.
     */
    @NonNull
    public static FragmentTicketListBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
