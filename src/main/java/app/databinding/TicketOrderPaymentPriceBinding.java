/*
 * Paints the background of a ticket order payment price container from a Colors object. Setters
 * and change callbacks set bits in mDirtyFlags and request a rebind; executeBindings takes and
 * clears them and applies the color when colors (0x1) or invalidate (0x4) is set. The strings bit
 * 0x2 reaches no view, and setStrings has an empty body.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class TicketOrderPaymentPriceBinding extends TicketOrderPaymentPriceBindingBase {
    /**
     * The title and value views have ids but no binding tags, so they go to slots 1 and 2 of the
     * mapBindings array.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.ticket_order_payment_price_title, 1);
        viewIdToIndex.put(R.id.ticket_order_payment_price_value, 2);
    }

    /**
     * All ones at first; the constructor's invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout containerLayout;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object change marks colors dirty and triggers a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        // Sets 0x2, which the 0x5 mask in executeBindings ignores.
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
        // Snapshot and clear under the lock so a change arriving mid-update starts another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsSecondaryGroupedBackground = 0;

        // Flags 0x1 & 0x5 = 1 and 0x4 & 0x5 = 4 both apply the background, while 0x2 & 0x5 = 0
        // does not.
        if ((dirtyFlags & 0x5L) != 0) {
            // Null colors leave the color value at 0.
            if (colors != null) {
                colorsSecondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            app.backgrounds.BackgroundBindingAdapter.setBackground(colorsSecondaryGroupedBackground, this.containerLayout);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 2 is the colors variable, 17 the strings variable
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
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Registering on slot 0 routes whole-object changes of the new Colors to onChangeColors.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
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
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits; 0x4 passes the 0x5 mask, so the background is redone.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    public TicketOrderPaymentPriceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Three slots: 0 the root container, 1 and 2 the title and value found by id; only slot 0
        // is kept here.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, viewIdToIndex);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Runs after containerLayout is assigned, because executeBindings reads it.
        invalidateAll();
    }
}
