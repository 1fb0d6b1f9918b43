/*
 * Colours a two-field form: two labels and two text inputs all take the secondary text color read
 * from a Colors object. setColors and invalidateAll set bits in mDirtyFlags and ask for a rebind.
 * Change events from the registered Colors object set the colors bit through onFieldChange.
 * executeBindings later takes and clears those bits under the lock and applies the color to all
 * four views.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;

public final class CheckoutFormBinding extends TwoInputColorBinding {

    /**
     * Pending-change bits: 0x1 when colors changed, 0x2 after a full invalidation; zero means the
     * views already match the current state.
     */
    public long mDirtyFlags;

    public CheckoutFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 5-slot array: slot 0 is the root layout, and slots 1 to 4 hold the
        // labels and inputs handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private CheckoutFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (TextInputEditText) bindings[4]
            , (TextInputEditText) bindings[2]
        );
        // Starts as all ones, then invalidateAll below replaces it with just 0x2, so the first
        // executeBindings applies every color.
        this.mDirtyFlags = -1L;
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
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
        if (localFieldId != 0) {
            return false;
        }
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
            // Snapshot and clear under the lock, so a setColors that arrives while views are being
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ColorsTextSecondaryGetColor = 0;
        com.solbevia.fespli.model.Colors colorsColors = colors;

        // Mask 0x3 covers the colors bit and the invalidation bit. Right after construction the
        // flags are 0x2, and 0x2 & 0x3 = 0x2, so the color is read and applied.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no Colors set the value stays 0, so all four views get color int 0 (fully
                // transparent).
                if (colorsColors != null) {
                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    ColorsTextSecondaryGetColor = colorsColors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.firstText.setTextColor(ColorsTextSecondaryGetColor);
            this.secondText.setTextColor(ColorsTextSecondaryGetColor);
            this.firstInput.setTextColor(ColorsTextSecondaryGetColor);
            this.secondInput.setTextColor(ColorsTextSecondaryGetColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): dirty
        flag mapping end*/
}
