/*
 * Sets the root LinearLayout's background to secondaryGroupedBackground from the Colors model, for
 * a layout whose quantity title, minus, count and plus views are found by id. It accepts two
 * variables through setVariable, colors and strings, and tracks three dirty bits. setColors
 * registers the Colors for change events, stores it in mColors, sets bit 0x1 and asks for a
 * rebind. executeBindings later reads and clears the bits and repaints only when the colors bit or
 * the full-rebind bit is set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.util.SparseIntArray;

public final class TicketQuantityBinding extends StringsBinding  {
    /**
     * Puts the four views that have only an id into slots 1 to 4 of the mapBindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quarizo.fes.R.id.ticket_order_payment_quantity_title, 1);
        sViewsWithIds.put(com.quarizo.fes.R.id.ticket_order_payment_quantity_minus, 2);
        sViewsWithIds.put(com.quarizo.fes.R.id.ticket_order_payment_quantity_count, 3);
        sViewsWithIds.put(com.quarizo.fes.R.id.ticket_order_payment_quantity_plus, 4);
    }
    public final android.widget.LinearLayout rootLayout;
    // 0x1: colors changed, 0x2: strings changed, 0x4: full rebind requested
    public long mDirtyFlags = -1;
    public TicketQuantityBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Five slots: the root at index 0 and the four views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private TicketQuantityBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x4 because 0x2 belongs to strings; 0x4 lies within executeBindings'
                // mask 0x5, so a full rebind repaints.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(com.solbevia.fespli.model.Colors colors) {
        // The listener is registered in slot 0, which matches case 0 in onFieldChange.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    // Strings are not used by this layout
    @Override
    public void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors(((com.solbevia.fespli.model.Colors) object), fieldId);
            // Events from slot 1 set bit 0x2 through onChangeStrings.
            case 1 :
                return onChangeStrings(((com.solbevia.fespli.model.LocalizableStrings) object), fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int secondaryGroupedBackground = 0;

        // Mask 0x5 covers bits 0x1 and 0x4 but not the strings bit 0x2. Flags of 0x2 alone give
        // 0x2 & 0x5 = 0, so the pass clears the flags and touches no view, while 0x1 or 0x4
        // repaints the background.
        if ((dirtyFlags & 0x5L) != 0) {
                if (colors != null) {
                    // If mColors is null, the value stays 0 and the background becomes
                    // transparent.
                    secondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(secondaryGroupedBackground, this.rootLayout);
        }
    }
}
