/*
 * Declares the gate pass cell binding: four text views and two variables, the cell item and the
 * gate pass view model, which the subclass sets. Only the cell item drives the texts, and the view
 * model is kept for getViewModel.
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
import jp.soltara.tixpluslib.ticket.smartticket.gatepass.GatePassViewItem;
import jp.soltara.tixpluslib.ticket.smartticket.gatepass.GatePassViewModel;

/** The binding of layout include_gatepass_cell (one ticket of the gate pass); IncludeGatepassCellBindingImpl binds it. */
public abstract class IncludeGatepassCellBinding extends ViewDataBinding {
    @NonNull public final TextView gatepassSeatType;
    @NonNull public final TextView gatepassSeatInfo;
    @NonNull public final TextView gatepassName;
    @NonNull public final TextView gatepassMessage;

    /**
     * The cell whose texts and flags are shown. If it is null, the views are left unchanged at the
     * next rebind.
     */
    @Nullable protected GatePassViewItem.MainCell mMainCell;
    /**
     * Stored for callers. The implementation never reads it during binding.
     */
    @Nullable protected GatePassViewModel mViewModel;

    protected IncludeGatepassCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView gatepassSeatType, TextView gatepassSeatInfo, TextView gatepassName, TextView gatepassMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gatepassSeatType = gatepassSeatType;
        this.gatepassSeatInfo = gatepassSeatInfo;
        this.gatepassName = gatepassName;
        this.gatepassMessage = gatepassMessage;
    }

    /**
     * In the implementation, setting a cell sets bit 0 and schedules a rebind.
     */
    public abstract void setMainCell(@Nullable GatePassViewItem.MainCell mainCell);

    @Nullable
    public GatePassViewItem.MainCell getMainCell() {
        return mMainCell;
    }

    /**
     * Only stores and announces the view model, and no rebind follows.
     */
    public abstract void setViewModel(@Nullable GatePassViewModel viewModel);

    @Nullable
    public GatePassViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates include_gatepass_cell under root, adding it only if attachToRoot is true.
     */
    @NonNull
    public static IncludeGatepassCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.include_gatepass_cell, root, attachToRoot);
    }

    /**
     * Wraps a view already inflated from include_gatepass_cell.
     */
    @NonNull
    public static IncludeGatepassCellBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
