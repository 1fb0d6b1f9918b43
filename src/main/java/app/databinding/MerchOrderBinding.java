/*
 * Binds a merch-order screen made of a linear layout, a toolbar and a recycler view to the
 * observable colors, painting the list background and the toolbar from the color scheme. Setters
 * and change callbacks only OR bits into mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits and reapplies only the views they affect. Per
 * the flag mapping, bit 0x1 tracks colors, 0x2 strings and 0x4 a full invalidation, which the
 * constructor sets so the first pass paints everything.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.Helpers;
public final class MerchOrderBinding extends ToolbarRecyclerBinding  {

    /**
     * Maps the swipe-refresh layout's id to binding slot 3 so mapBindings can locate it; this
     * class does not pass that slot on to any field.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.merch_order_swipe_refresh_layout, 3);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with the
     * full-invalidation bit 0x4.
     */
    public long mDirtyFlags = -1L;

    public MerchOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root linear layout, 1 the toolbar, 2 the recycler view and 3 the
        // id-mapped swipe-refresh layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MerchOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2], (Toolbar) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Called last so the rebind it schedules runs only after every view field has been
        // assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any earlier partial bits are subsumed by 0x4,
                // which the 0x5 mask in executeBindings includes.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else if (BR.strings == variableId) {
            // strings are not bound in this layout; only the type is checked
            LocalizableStrings strings = (LocalizableStrings) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Registers colors in observed slot 0, so later whole-object changes reach onFieldChange
        // with localFieldId 0. The dirty bit is set before requestRebind so the scheduled pass
        // sees it.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. An unknown slot returns
        // false, meaning nothing needs rebinding.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors object, int fieldId) {
        // Only a whole-object change (BR._all) dirties the binding. Notifications for single
        // properties return false and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a change arriving during this pass
            // sets fresh bits and leads to another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int navigationBarBackground = 0;
        Colors colors = this.colors;
        int windowBackground = 0;

        // Mask 0x5 combines colors (0x1) and full invalidation (0x4). For example, after only
        // setColors, dirtyFlags is 0x1 and 0x1 & 0x5 is nonzero, so both colors are re-read. If
        // colors is null, both stay 0.
        if ((dirtyFlags & 0x5L) != 0 && colors != null) {
                    // read colors.windowBackground
                    windowBackground = colors.getColor("windowBackground", getRoot().getContext());
                    // read colors.navigationBarBackground
                    navigationBarBackground = colors.getColor("navigationBarBackground", getRoot().getContext());
        }
        // This runs even when colors is null, so the list then gets a ColorDrawable of 0, which is
        // fully transparent, and the toolbar helper receives 0.
        if ((dirtyFlags & 0x5L) != 0) {
            this.recyclerView.setBackground(new ColorDrawable(windowBackground));
            Helpers.setToolbarColor(navigationBarBackground, this.toolbar);
        }
    }

}
// flag mapping
//            flag 0 (0x1L): colors
//            flag 1 (0x2L): strings
//            flag 2 (0x4L): null
// flag mapping end
