/*
 * Declares the typed handle for the sub-cell layout: four TextViews for outline, detail, used date
 * and button status, the SubCell and view-model variables, and the inflate and bind entry points.
 * The subclass implements the setters and writes the protected fields that the getters return.
 * Unlike the header and main cells, it reserves two observable slots for the SubCell's used-date
 * and button-status values.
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

/** The binding of layout include_smartticket_sub_cell (venue outline and detail, used date and button status); IncludeSmartticketSubCellBindingImpl binds it. */
public abstract class IncludeSmartticketSubCellBinding extends ViewDataBinding {
    @NonNull public final android.widget.TextView smartticketOutline;
    @NonNull public final android.widget.TextView smartticketDetail;
    /**
     * Filled from a LiveData value by the subclass, so its text can change after the cell was
     * first bound.
     */
    @NonNull public final android.widget.TextView smartticketUsedDate;
    @NonNull public final android.widget.TextView smartticketButtonStatus;

    /**
     * Set only through setSubCell; while it is null, no texts are written and no LiveData is
     * observed.
     */
    @Nullable protected jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.SubCell mSubCell;
    @Nullable protected jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel mViewModel;

    /**
     * The subclass passes 2 for _localFieldCount, one slot for each observed LiveData.
     */
    protected IncludeSmartticketSubCellBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView smartticketOutline, android.widget.TextView smartticketDetail, android.widget.TextView smartticketUsedDate, android.widget.TextView smartticketButtonStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.smartticketOutline = smartticketOutline;
        this.smartticketDetail = smartticketDetail;
        this.smartticketUsedDate = smartticketUsedDate;
        this.smartticketButtonStatus = smartticketButtonStatus;
    }

    public abstract void setSubCell(@Nullable jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.SubCell subCell);

    @Nullable
    public jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.SubCell getSubCell() {
        return mSubCell;
    }

    public abstract void setViewModel(@Nullable jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel viewModel);

    @Nullable
    public jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static IncludeSmartticketSubCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout and returns its binding; with attachToRoot false, root only supplies
        // layout params and may be null.
        return DataBindingUtil.inflate(inflater, R.layout.include_smartticket_sub_cell, root, attachToRoot);
    }

    @NonNull
    public static IncludeSmartticketSubCellBinding bind(@NonNull View view) {
        // The view must be the root of an inflated include_smartticket_sub_cell layout.
        return DataBindingUtil.bind(view);
    }
}
