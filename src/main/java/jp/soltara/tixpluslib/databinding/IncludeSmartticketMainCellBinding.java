/*
 * Declares the typed handle for the main-cell layout: seven TextViews, the nested
 * IncludeSmartticketBlurBinding for the included blur layout, the MainCell and view-model
 * variables, and the inflate and bind entry points. The static methods go through DataBindingUtil
 * with include_smartticket_main_cell. The concrete subclass supplies the setters, writes the
 * protected fields that the getters return, and fills the views from the MainCell during binding.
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

/** The binding of layout include_smartticket_main_cell (one ticket: seat, gate, notice, user, price, count; the blur include over it); IncludeSmartticketMainCellBindingImpl binds it. */
public abstract class IncludeSmartticketMainCellBinding extends ViewDataBinding {
    /**
     * Each view is handed in by the subclass from its bindings array, slots 1 to 7 in field order.
     */
    @NonNull public final android.widget.TextView smartticketSeatType;
    @NonNull public final android.widget.TextView smartticketSeatInfo;
    @NonNull public final android.widget.TextView smartticketGate;
    @NonNull public final android.widget.TextView smartticketTicketNotice;
    @NonNull public final android.widget.TextView smartticketUserName;
    @NonNull public final android.widget.TextView smartticketPrice;
    @NonNull public final android.widget.TextView smartticketTicketsCount;
    /**
     * A binding object rather than a view: the subclass forwards invalidation, the lifecycle owner
     * and pending-binding checks to it, and callers reach the blur layout's views through it.
     */
    @NonNull public final IncludeSmartticketBlurBinding smartTicketBlur;

    /**
     * Set only through the subclass's setMainCell; while it is null, the binding pass leaves the
     * seven texts as they are.
     */
    @Nullable protected jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.MainCell mMainCell;
    @Nullable protected jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel mViewModel;

    /**
     * The subclass passes 0 for _localFieldCount and the children in slot order 1 to 8, the last
     * being the blur binding.
     */
    protected IncludeSmartticketMainCellBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView smartticketSeatType, android.widget.TextView smartticketSeatInfo, android.widget.TextView smartticketGate, android.widget.TextView smartticketTicketNotice, android.widget.TextView smartticketUserName, android.widget.TextView smartticketPrice, android.widget.TextView smartticketTicketsCount, IncludeSmartticketBlurBinding smartTicketBlur) {
        super(_bindingComponent, _root, _localFieldCount);
        this.smartticketSeatType = smartticketSeatType;
        this.smartticketSeatInfo = smartticketSeatInfo;
        this.smartticketGate = smartticketGate;
        this.smartticketTicketNotice = smartticketTicketNotice;
        this.smartticketUserName = smartticketUserName;
        this.smartticketPrice = smartticketPrice;
        this.smartticketTicketsCount = smartticketTicketsCount;
        this.smartTicketBlur = smartTicketBlur;
    }

    public abstract void setMainCell(@Nullable jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.MainCell mainCell);

    @Nullable
    public jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.MainCell getMainCell() {
        return mMainCell;
    }

    public abstract void setViewModel(@Nullable jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel viewModel);

    @Nullable
    public jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static IncludeSmartticketMainCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout and returns its binding; with attachToRoot false, root only supplies
        // layout params and may be null.
        return DataBindingUtil.inflate(inflater, R.layout.include_smartticket_main_cell, root, attachToRoot);
    }

    @NonNull
    public static IncludeSmartticketMainCellBinding bind(@NonNull View view) {
        // The view must be the root of an inflated include_smartticket_main_cell layout.
        return DataBindingUtil.bind(view);
    }
}
