/*
 * Paints the background of an orders list container from an observable colors set, using the color
 * under "groupedBackground". Setting colors, or a whole-object change from them, sets bit 0x1 and
 * schedules a rebind. executeBindings applies the color whenever bit 0x1 or the rebind-all bit 0x2
 * is set.
 */
package app.databinding;

import android.view.View;

import app.backgrounds.BackgroundBindingAdapter;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class ShopOrdersListBinding extends ColorsOnlyBinding6  {
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler view is found by id at index 1; index 0 is the container, so mapBindings
        // fills two entries.
        sViewsWithIds.put(R.id.shop_list_shop_orders_recycler_view, 1);
    }
    // views
    public final android.widget.LinearLayout container;
    // dirty flags: 0x1 colors, 0x2 rebind all
    public  long dirtyFlags = -1L;
    public ShopOrdersListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ShopOrdersListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops any pending bits, but 0x2 alone passes the 0x3 check, so the
                // whole view still rebinds.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setColors(com.solbevia.fespli.model.Colors colors) {
        // Slot 0 must stay paired with case 0 in onFieldChange.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // A notification for a single property returns false, so only whole-object changes
        // repaint.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so updates arriving mid-pass set bits for
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsGroupedBackgroundNullable = 0;
        com.solbevia.fespli.model.Colors colors = mColors;

        // 0x3 is the colors bit plus rebind-all; for example, after invalidateAll the flags are
        // 0x2, and 0x2 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            // Null colors leave 0, fully transparent, and that value is still applied.
            if (colors != null) {
                colorsGroupedBackgroundNullable = colors.getColor(
                        "groupedBackground"
                        , getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(colorsGroupedBackgroundNullable, container);
        }
    }
}
