/*
 * Implements the sub-cell binding. Outline and detail are copied on each dirty pass, while used
 * date and button status come from LiveData held by the SubCell. During executeBindings each
 * LiveData is registered in its own local field slot, 0 and 1, and its current value is shown,
 * with null shown as an empty string. A change to an observed value comes back through
 * onFieldChange, sets bit 0x1 and leads to a new pass that rereads all four texts. Data binding
 * only observes LiveData once a LifecycleOwner has been set on the binding through the base class.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;

/**
 * Shows the subCell's texts; its LiveData texts redraw the cell when they change.
 */
public class IncludeSmartticketSubCellBindingImpl extends IncludeSmartticketSubCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smartticket_outline, 1);
        sViewsWithIds.put(R.id.smartticket_detail, 2);
        sViewsWithIds.put(R.id.smartticket_used_date, 3);
        sViewsWithIds.put(R.id.smartticket_button_status, 4);
    }
    /**
     * Starts with every bit set, so the binding reports pending work before invalidateAll narrows
     * it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeSmartticketSubCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and four id-mapped TextViews, with no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeSmartticketSubCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the slots used by updateLiveDataRegistration(0, ...)
        // and (1, ...).
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Narrows the flags to 0x1 and schedules the first pass, which also makes the first
        // LiveData registrations once a SubCell is set.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false; a value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.subCell == variableId) {
            setSubCell((jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.SubCell) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSubCell(@Nullable jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.SubCell SubCell) {
        this.mSubCell = SubCell;
        synchronized(this) {
            // The bit is set before the notify and rebind request, so the next pass registers the
            // new cell's LiveData and rereads its texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.subCell);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel ViewModel) {
        // No dirty bit and no rebind: executeBindings never reads mViewModel.
        this.mViewModel = ViewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change from either registered LiveData comes back through this method; with BR._all it
        // marks bit 0x1 and returns true so a rebind follows, and the next pass rereads all four
        // texts, not only the changed one.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a change arriving mid-pass sets a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the check, the registrations and all getters use the same cell.
        jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.SubCell it = mSubCell;
        if ((dirtyFlags & 0x1L) != 0 && it != null) {
            smartticketOutline.setText(it.getOutLine());
            smartticketDetail.setText(it.getDetail());
            // Points slot 0 at this cell's used-date LiveData, so changes from a previous cell's
            // LiveData stop reaching this binding.
            updateLiveDataRegistration(0, it.getUsedDate());
            // Example: a null value shows an empty string, and a non-null value shows
            // String.valueOf of that value.
            smartticketUsedDate.setText(String.valueOf(it.getUsedDate().getValue() == null ? "" : it.getUsedDate().getValue()));
            // Slot 1 follows the button-status LiveData in the same way that slot 0 follows the
            // used date.
            updateLiveDataRegistration(1, it.getButtonStatus());
            smartticketButtonStatus.setText(String.valueOf(it.getButtonStatus().getValue() == null ? "" : it.getButtonStatus().getValue()));
        }
    }
}
