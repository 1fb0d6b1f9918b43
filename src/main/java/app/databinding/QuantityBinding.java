/*
 * Paints the background of a quantity row from an observable colors set, using the color under
 * "secondaryGroupedBackground". Colors changes set bit 0x1 and schedule a rebind. executeBindings
 * applies the color when bit 0x1 or the rebind-all bit 0x4 is set. setVariable accepts strings,
 * but setStrings stores and registers nothing, so strings never drive a rebind. Only the container
 * is kept as a field.
 */
package app.databinding;

import android.view.View;

import app.backgrounds.BackgroundBindingAdapter;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class QuantityBinding extends ColorsAndStringsViewBinding  {
    /**
     * The title, minus, count and plus views are found by id at indexes 1 to 4. Index 0 is the
     * container, which gives the size 5 passed to mapBindings.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reservation_order_payment_quantity_title, 1);
        sViewsWithIds.put(R.id.reservation_order_payment_quantity_minus, 2);
        sViewsWithIds.put(R.id.reservation_order_payment_quantity_count, 3);
        sViewsWithIds.put(R.id.reservation_order_payment_quantity_plus, 4);
    }
    // views
    public final android.widget.LinearLayout container;
    // dirty flags: 0x1 colors, 0x2 strings, 0x4 rebind all
    public  long dirtyFlags = -1L;
    public QuantityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private QuantityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits; 0x4 alone passes the 0x5 check, so no work is
                // skipped.
                dirtyFlags = 0x4L;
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
        // Both the strings and colors ids return true, so a caller setting strings sees success
        // even though strings are not applied.
        boolean variableSet = true;
        if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setColors(com.solbevia.fespli.model.Colors colors) {
        // Slot 0 must match case 0 in onFieldChange.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
        // strings are not bound in this layout
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only a whole-object change sets the colors bit; a change to a single property returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically, so a change during the pass schedules its own
        // later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsSecondaryGroupedBackgroundNullable = 0;
        com.solbevia.fespli.model.Colors colors = mColors;

        // For example, after setColors the flags are 0x1, and 0x1 & 0x5 is nonzero, so the color
        // is read. A lone strings bit 0x2 gives 0 and skips the work.
        if ((dirtyFlags & 0x5L) != 0) {
            // Null colors leave 0, a fully transparent color, which is still passed to the
            // adapter.
            if (colors != null) {
                colorsSecondaryGroupedBackgroundNullable = colors.getColor(
                        "secondaryGroupedBackground"
                        , getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(colorsSecondaryGroupedBackgroundNullable, container);
        }
    }
}
