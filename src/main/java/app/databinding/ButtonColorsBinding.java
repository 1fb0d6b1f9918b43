/*
 * Binds a Colors model onto a label, two outlined buttons and their container. setColors and
 * invalidateAll record a dirty bit and request a rebind, and executeBindings later reads named
 * colors from the model and applies them. mDirtyFlags is the shared state, guarded by
 * synchronizing on the binding: bit 0x1 marks a changed colors value and bit 0x2 a full
 * invalidation. Change notifications from the registered Colors object reach onFieldChange, which
 * can also set bit 0x1.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.backgrounds.BackgroundBindingAdapter;
import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;

public final class ButtonColorsBinding extends app.databinding.TextWithButtonsBinding  {

    // views
    public final LinearLayout container;

    public ButtonColorsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 4 views of the layout into an array by index, and the private
        // constructor below splits them up.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // Receives the views found by mapBindings so the label and buttons can be handed to the superclass.
    private ButtonColorsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is the label and indices 3 and 2 are the two buttons handed to the superclass;
        // index 0 is the container kept here.
        super(bindingComponent, root, (TextView) bindings[1], (MaterialButton) bindings[3], (MaterialButton) bindings[2]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.labelView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings applies colors even before setColors
        // is called; with no Colors set, every color value is 0.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing them; bit 0x2 alone still matches the 0x3
                // mask in executeBindings, so every color is reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, means a rebind is still owed.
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
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(Colors colors) {
        // Registers the new value as observed field 0, so its change notifications route through
        // onFieldChange to onChangeColors.
        updateRegistration(0, colors);
        this.mColors = colors;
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
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object change (BR._all) marks colors dirty; a change to a single property
        // returns false and triggers no rebind.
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
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = mColors;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;
        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;

        // Example: after setColors only, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
        // colors are read; a null Colors leaves all four values at 0, and they are still applied
        // below.
        if ((dirtyFlags & 0x3L) != 0) {
            if(colors != null) {
                // read colors.getColor("colorPrimary", getRoot().getContext())
                colorsColorPrimary = colors.getColor("colorPrimary"
                , getRoot().getContext());
                // read colors.getColor("textColorPrimary", getRoot().getContext())
                colorsTextColorPrimary = colors.getColor("textColorPrimary"
                , getRoot().getContext());
                // read colors.getColor("secondaryGroupedBackground", getRoot().getContext())
                colorsSecondaryGroupedBackground = colors.getColor("secondaryGroupedBackground"
                , getRoot().getContext());
                // read colors.getColor("textColorSecondary", getRoot().getContext())
                colorsTextColorSecondary = colors.getColor("textColorSecondary"
                , getRoot().getContext());
            }

        }
        // batch finished

        if ((dirtyFlags & 0x3L) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(colorsSecondaryGroupedBackground, this.container);
            this.labelView.setTextColor(colorsTextColorSecondary);
            this.primaryButton.setTextColor(colorsColorPrimary);
            // Both buttons take colorPrimary as their stroke, wrapped in a single-color
            // ColorStateList; only their text colors differ.
            this.primaryButton.setStrokeColor(ColorStateList.valueOf(colorsColorPrimary));
            this.secondaryButton.setTextColor(colorsTextColorPrimary);
            this.secondaryButton.setStrokeColor(ColorStateList.valueOf(colorsColorPrimary));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
