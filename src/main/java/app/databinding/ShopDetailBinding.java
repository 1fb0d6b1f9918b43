/*
 * Paints the shop detail screen's root FrameLayout with the windowBackground color of a Colors
 * object, through unnamed.TicketUtils.setBackgroundColor. setColors and whole-object Colors
 * changes set bit 0x1 of mDirtyFlags, invalidateAll sets 0x2, and both request a rebind.
 * executeBindings takes and clears the bits under a lock and repaints when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class ShopDetailBinding extends ColorsOnlyBindingBase  {

    /**
     * Puts the swipe-refresh layout in slot 1 and the recycler view in slot 2. The root
     * FrameLayout fills slot 0 of the three-slot array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shop_detail_swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.shop_detail_recycler_view, 2);
    }
    // views
    public final android.widget.FrameLayout mboundView0;

    public ShopDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ShopDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        RecyclerView recyclerView = (RecyclerView) bindings[2];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's mapping tag. setRootTag then attaches this binding to the root so it
        // can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The constructor's call here replaces the all-ones initial flags with 0x2, so the
                // first pass runs the background lookup.
                mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than colors, so callers can tell the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 2: colors
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Re-registers listener slot 0 on the new Colors object, so that object's whole-object
        // changes route through onFieldChange to onChangeColors.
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
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only BR._all marks colors dirty and returns true to schedule a rebind. Any other field
        // id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The locked swap keeps a concurrent setter's bit from being cleared before this pass
            // has seen it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsColorWindowBackgroundGetRootGetContext = 0;

        // Example: after setColors alone, dirtyFlags is 0x1 and 0x1 & 0x3 is 1, so the color is
        // read. With null colors the 0 default is passed on.
        if ((dirtyFlags & 0x3L) != 0 && colors != null) {
            colorsColorWindowBackgroundGetRootGetContext = colors.getColor("windowBackground", getRoot().getContext());
        }

        if ((dirtyFlags & 0x3L) != 0) {
            unnamed.TicketUtils.setBackgroundColor(colorsColorWindowBackgroundGetRootGetContext, mboundView0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
