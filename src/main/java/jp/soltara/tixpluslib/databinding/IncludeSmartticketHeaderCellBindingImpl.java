/*
 * Implements the header-cell binding with a single dirty bit. setHeaderCell, invalidateAll and a
 * BR._all field change each set bit 0x1 and lead to a rebind. executeBindings then clears the
 * flags and, if the bit was set and a HeaderCell is present, copies its seven getters into the
 * seven TextViews. The constructor maps the layout's views into an eight-slot array, passes them
 * to the abstract parent and ends with invalidateAll, so a first pass is always scheduled. Flags
 * are read and written under the instance lock, so a setter called during a pass marks the next
 * one.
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
 * Shows the headerCell's texts.
 */
public class IncludeSmartticketHeaderCellBindingImpl extends IncludeSmartticketHeaderCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the seven
     * TextViews take slots 1 to 7, matching the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smartticket_order_user, 1);
        sViewsWithIds.put(R.id.smartticket_artist, 2);
        sViewsWithIds.put(R.id.smartticket_tour, 3);
        sViewsWithIds.put(R.id.smartticket_concert, 4);
        sViewsWithIds.put(R.id.smartticket_open, 5);
        sViewsWithIds.put(R.id.smartticket_start, 6);
        sViewsWithIds.put(R.id.smartticket_venue, 7);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll narrows
     * the flags to bit 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeSmartticketHeaderCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size, the root plus seven id-mapped views; sIncludes is null because this
        // layout has no nested bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IncludeSmartticketHeaderCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Narrows the flags to bit 0x1 and requests the first pass.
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
        // Lets generic code set variables by BR id; an unknown id returns false, and a value of
        // the wrong type fails the cast with ClassCastException.
        if (BR.headerCell == variableId) {
            setHeaderCell((jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.HeaderCell) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHeaderCell(@Nullable jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.HeaderCell HeaderCell) {
        this.mHeaderCell = HeaderCell;
        synchronized(this) {
            // The bit is set before notifying and requesting a rebind, so the scheduled pass sees
            // the new cell; setting null still marks it, but the pass then skips the views, so
            // they keep their old texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.headerCell);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel ViewModel) {
        // Unlike setHeaderCell, this sets no dirty bit and requests no rebind, and executeBindings
        // never reads mViewModel.
        this.mViewModel = ViewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A whole-object change marks the text bit and returns true, so the base class requests a
        // rebind; any other field id returns false and changes nothing.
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
        // Takes and clears the flags in one locked step, so a setter racing with this pass sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the null check and all seven getter calls see the same cell.
        jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.HeaderCell it = mHeaderCell;
        // Example: after setHeaderCell(cell) the flags are 0x1, so all seven setText calls run; a
        // pass with no new change sees 0 and touches nothing.
        if ((dirtyFlags & 0x1L) != 0 && it != null) {
            smartticketOrderUser.setText(it.getOrderUser());
            smartticketArtist.setText(it.getArtist());
            smartticketTour.setText(it.getTour());
            smartticketConcert.setText(it.getConcert());
            smartticketOpen.setText(it.getOpen());
            smartticketStart.setText(it.getStart());
            smartticketVenue.setText(it.getVenue());
        }
    }
}
