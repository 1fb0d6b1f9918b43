/*
 * Implements the main-cell binding and drives the nested blur binding together with its own views.
 * A single dirty bit 0x1, set by setMainCell, invalidateAll and BR._all field changes, makes
 * executeBindings copy the MainCell's seven texts into the TextViews. Each pass then runs the blur
 * binding's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner are passed
 * on to the blur binding, so callers can treat the two as one binding. Flags are swapped under the
 * instance lock.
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
 * Shows the mainCell's texts.
 */
public class IncludeSmartticketMainCellBindingImpl extends IncludeSmartticketMainCellBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root, seven id-mapped TextViews and the included blur binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits directly under the view in slot 0, the root, and its binding goes to
        // slot 8, which the private constructor casts to IncludeSmartticketBlurBinding.
        sIncludes.setIncludes(0, new String[] {"include_smartticket_blur"}, new int[] {8}, new int[] {R.layout.include_smartticket_blur});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smartticket_seat_type, 1);
        sViewsWithIds.put(R.id.smartticket_seat_info, 2);
        sViewsWithIds.put(R.id.smartticket_gate, 3);
        sViewsWithIds.put(R.id.smartticket_ticket_notice, 4);
        sViewsWithIds.put(R.id.smartticket_user_name, 5);
        sViewsWithIds.put(R.id.smartticket_price, 6);
        sViewsWithIds.put(R.id.smartticket_tickets_count, 7);
    }
    /**
     * Starts with every bit set, so the binding reports pending work before invalidateAll narrows
     * it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeSmartticketMainCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 must equal the IncludedLayouts size above, since slot 8 holds the blur binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IncludeSmartticketMainCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (IncludeSmartticketBlurBinding) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Narrows the flags to 0x1, invalidates the blur binding and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Also invalidates the blur binding, so both are fully rebound in the next pass.
        smartTicketBlur.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the blur binding counts as pending here, so this cell reports pending
        // even when only the blur side is dirty.
        return smartTicketBlur.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.mainCell == variableId) {
            setMainCell((jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.MainCell) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMainCell(@Nullable jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.MainCell MainCell) {
        this.mMainCell = MainCell;
        synchronized(this) {
            // The bit is set before the notify and rebind request, so the scheduled pass sees the
            // new cell; a null cell still marks it, but the texts are then skipped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mainCell);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel ViewModel) {
        // No dirty bit and no rebind: executeBindings never reads mViewModel.
        this.mViewModel = ViewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the blur binding the same owner, so it observes with the same lifecycle as this
        // binding.
        smartTicketBlur.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A whole-object change marks the text bit and returns true, so the base class requests a
        // rebind; other field ids are ignored.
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
        // Takes and clears the flags in one locked step, so a concurrent setter's bit is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.MainCell it = mMainCell;
        // Example: a fresh binding with no MainCell clears 0x1, skips the texts and still runs the
        // blur pass; after setMainCell(cell), the next pass sets all seven texts.
        if ((dirtyFlags & 0x1L) != 0 && it != null) {
            smartticketSeatType.setText(it.getSeatType());
            smartticketSeatInfo.setText(it.getSeatInfo());
            smartticketGate.setText(it.getGate());
            smartticketTicketNotice.setText(it.getTicketNotice());
            smartticketUserName.setText(it.getUserName());
            smartticketPrice.setText(it.getPrice());
            smartticketTicketsCount.setText(it.getTicketsCount());
        }
        // Runs outside the dirty check, so the blur layout's own pending changes are bound even
        // when this cell's bit is clear.
        smartTicketBlur.executePendingBindings();
    }
}
