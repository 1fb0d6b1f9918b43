/*
 * Colors a text input, its error text and the frame around them from a Colors object. setColors
 * and observed whole-object changes set bit 0x1, invalidateAll sets 0x2, and each schedules a
 * deferred pass. In that pass executeBindings reads two named colors and applies them. One
 * background color is shared by the frame and the input field, and one text color by the input and
 * the error text.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import unnamed.TicketUtils;

public final class TextInputBinding4 extends TextInputBinding3 {

    // 0x1: colors changed, 0x2: full rebind
    public long mDirtyFlags = -1L;
    /**
     * The root frame is held here because the superclass constructor receives only the input field
     * and the error text.
     */
    public final android.widget.FrameLayout mboundView0;

    public TextInputBinding4(DataBindingComponent bindingComponent, View root) {
        // Three tagged slots: 0 is the root frame, 1 the error text and 2 the input field. There
        // is no id-only lookup.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private TextInputBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.textfield.TextInputEditText) bindings[2], (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.inputField.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // The initial full rebind applies both colors on the first pass, whether or not setColors
        // has been called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwriting instead of OR-ing loses nothing, since 0x2 passes the same 0x3 mask
                // as the colors bit.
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
        // Only the colors id is accepted; any other id makes setVariable return false.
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
        // Slot 0 matches case 0 in onFieldChange and swaps the observer onto the new object.
        updateRegistration(0, colors);
        // Stores the value in the colors field declared by the superclass, which executeBindings
        // reads back.
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // Deferring through requestRebind folds repeated calls into one pass.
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
        // Only BR._all counts as a change here; returning true makes the base class schedule a
        // rebind.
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one locked step means a concurrent change sets
            // bits for a later pass.
            mDirtyFlags = 0;
        }
        int colorsGetColorSecondaryGroupedBackgroundViewGetContext = 0;
        com.solbevia.fespli.model.Colors colors = this.colors;
        int textColorColorsGetColorSecondaryTextColorSecondaryViewGetContext = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // If colors is null, both values stay 0, giving a transparent background and text
                // color 0.
                if (colors != null) {
                    colorsGetColorSecondaryGroupedBackgroundViewGetContext = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    textColorColorsGetColorSecondaryTextColorSecondaryViewGetContext = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The frame is colored through a helper and the input field through a new
            // ColorDrawable, but both use the same background value.
            TicketUtils.setBackgroundColor(colorsGetColorSecondaryGroupedBackgroundViewGetContext, this.mboundView0);
            this.inputField.setTextColor(textColorColorsGetColorSecondaryTextColorSecondaryViewGetContext);
            this.inputField.setBackground(new ColorDrawable(colorsGetColorSecondaryGroupedBackgroundViewGetContext));
            this.errorText.setTextColor(textColorColorsGetColorSecondaryTextColorSecondaryViewGetContext);
        }
    }
}
