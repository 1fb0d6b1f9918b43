/*
 * Binds a Colors object to a list screen: the recycler view's background and the toolbar's color.
 * Only colors are stored; a strings value passed to setVariable is cast and dropped. setColors
 * registers the object in slot 0, sets bit 0x1 and requests a rebind; executeBindings clears the
 * bits under the lock and applies both colors when bit 0x1 or the invalidate-all bit 0x4 is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.Helpers;
public final class ShopOrderBinding extends RecyclerToolbarBinding2 {

    /**
     * Gives the swipe refresh layout binding index 3, found by its view id.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shop_order_swipe_refresh_layout, 3);
    }

    public long dirtyFlags = -1L;

    public ShopOrderBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root LinearLayout at 0, the toolbar at 1, the recycler view at 2 and the
        // id-mapped swipe refresh layout at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ShopOrderBinding(DataBindingComponent bindingComponent,
                             View root,
                             Object[] bindings) {
        super(bindingComponent, root
                , (RecyclerView) bindings[2]
                , (Toolbar) bindings[1]
        );
        // the swipe refresh layout is only type-checked here
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        // The recycler view and toolbar, stored by the superclass, have their tags cleared after
        // it has received them.
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeColors((Colors) object, fieldId);
            }
            case 1: {
                return onChangeStrings((LocalizableStrings) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        } else if (BR.strings == variableId) {
            // this layout binds no strings; the value is only type-checked
            LocalizableStrings strings = (LocalizableStrings) variable;
            // A value of the wrong type still throws ClassCastException from the cast above, even
            // though it is then dropped.
            return true;
        }

        return false;
    }

    // INDEX: 0
    private boolean onChangeColors(final Colors colors, final int fieldId) {

        if (fieldId != BR._all) {
            return false;
        }

        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    // INDEX: 1
    private boolean onChangeStrings(final LocalizableStrings strings, final int fieldId) {

        if (fieldId != BR._all) {
            return false;
        }

        synchronized (this) {
            // Bit 0x2 lies outside the 0x5 mask used by executeBindings, so this alone updates no
            // view.
            dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public final void setColors(final Colors value) {
        // Slot 0 matches onFieldChange case 0, so later whole-object changes in this colors object
        // reach onChangeColors.
        updateRegistration(0, value);

        this.colors = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // BR id of "colors"
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Colors colorsElement1 = this.colors;
        // Mask 0x5 covers colors 0x1 and invalidate-all 0x4. Example: the flags 0x4 left by the
        // constructor give 4, so both colors are applied even before setColors.
        long colorsDirty = dirtyFlags & 0x5L;
        int windowBackground = 0;
        int navigationBarBackground;

        // With colors null, both values stay 0 and are still applied.
        if (colorsDirty != 0L && colorsElement1 != null) {
            windowBackground = colorsElement1.getColor("windowBackground", getRoot().getContext());
            navigationBarBackground = colorsElement1.getColor("navigationBarBackground", getRoot().getContext());
        } else {
            navigationBarBackground = 0;
        }

        if (colorsDirty != 0L) {
            // A new ColorDrawable is built on every colors rebind; the toolbar takes
            // navigationBarBackground instead.
            this.recyclerView.setBackground(new ColorDrawable(windowBackground));
            Helpers.setToolbarColor(navigationBarBackground, this.toolbar);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x4, which alone passes the colors mask.
            dirtyFlags = 4L;
        }
        requestRebind();
    }
    /* flag mapping
	    flag 0 (0x1L): colors
	    flag 1 (0x2L): strings
	    flag 2 (0x4L): invalidate all
	flag mapping end*/
}
