/*
 * Binds one gate pass cell from its MainCell item through a single dirty bit. setMainCell, or a
 * change in either observed LiveData, sets bit 0 and leads to executeBindings. That pass registers
 * the cell's message and passed-flag LiveData in local fields 0 and 1, then rewrites all four
 * texts and the root's alpha. The view model is only stored.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.smartticket.gatepass.GatePassViewItem;
import jp.soltara.tixpluslib.ticket.smartticket.gatepass.GatePassViewModel;

/**
 * Shows the cell's seat type, seat, name and message; the message is LiveData and redraws the cell
 * when it changes, and a passed ticket is dimmed (passedFlg).
 */
public class IncludeGatepassCellBindingImpl extends IncludeGatepassCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gatepass_seat_type, 1);
        sViewsWithIds.put(R.id.gatepass_seat_info, 2);
        sViewsWithIds.put(R.id.gatepass_name, 3);
        sViewsWithIds.put(R.id.gatepass_message, 4);
    }
    /**
     * Bit 0 is the only bit read. The all-ones start is narrowed to it by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeGatepassCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, and 1 to 4 are the four text views in the order of
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeGatepassCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fields 0 and 1: the cell's message and passedFlg LiveData.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, so DataBindingUtil can return it for the cell view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.mainCell == variableId) {
            setMainCell((GatePassViewItem.MainCell) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((GatePassViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMainCell(@Nullable GatePassViewItem.MainCell MainCell) {
        this.mMainCell = MainCell;
        synchronized(this) {
            // Bit 0 makes the next pass redraw the whole cell, even when the same cell object is
            // set again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mainCell);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable GatePassViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Leaves the dirty flags alone, so a new view model by itself redraws nothing.
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change from an observed LiveData marks bit 0. Returning true lets the library schedule
        // the rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Field ids other than BR._all are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving mid-pass sets
            // bit 0 again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GatePassViewItem.MainCell cell = mMainCell;
        // Nothing is drawn when bit 0 is clear or the cell is null. The views then keep their last
        // texts and alpha.
        if ((dirtyFlags & 0x1L) == 0 || cell == null) {
            return;
        }
        LiveData<String> message = cell.getMessage();
        LiveData<Boolean> passed = cell.getPassedFlg();
        // Registering in the same local field replaces the earlier cell's LiveData, so a reused
        // cell view stops following the old item.
        updateLiveDataRegistration(0, message);
        updateLiveDataRegistration(1, passed);
        gatepassSeatType.setText(cell.getSeatType());
        gatepassSeatInfo.setText(cell.getSeatInfo());
        gatepassName.setText(cell.getName());
        // The message is read once here, and later changes come back through onFieldChange into
        // this same pass. A null value leaves the text empty.
        gatepassMessage.setText(message.getValue());
        // The alpha is 0.5 only when the passed flag holds TRUE, and false or null give 1. For
        // example, a cell whose passedFlg turns true is redrawn half transparent on the next pass.
        getRoot().setAlpha(Boolean.TRUE.equals(passed.getValue()) ? 0.5f : 1f);
    }
}
