/*
 * Binds a Colors model onto a LinearLayout with a label and a TextInputEditText. The label and
 * input text use textColorSecondary, and the input hint uses textColorTertiary. setColors sets
 * dirty bit 0 and invalidateAll sets bit 1. executeBindings looks up and applies both colors when
 * either bit is set, using 0 for both when no model is present.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class TextInputBinding5 extends InputFieldBinding  {

    public TextInputBinding5(DataBindingComponent component, View root) {
        // Three tagged views are mapped: 0 is the root layout, 1 is the label and 2 is the input.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, null));
    }

    private TextInputBinding5(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[1], (TextInputEditText) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.label.setTag(null);
        this.input.setTag(null);
        setRootTag(root);
        // Queues the first full bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits; 0x2 covers everything 0x1 would.
                mDirtyFlags = 0x2l;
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
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than colors.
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
    public final void setColors(com.solbevia.fespli.model.Colors Colors) {
        // Slot 0 links model notifications to onChangeColors.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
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
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        switch (fieldId) {
            // Only whole-object changes mark the colors dirty.
            case BR._all:
            {
                synchronized(this) {
                        mDirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Read and zero under the lock, so changes made during binding aren't dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = colors;
        int colorColorTextTertiaryInputHintTextColor = 0;
        int colorColorTextSecondaryLabelTextColorInputTextColor = 0;

        // Either pending bit recomputes both colors.
        if ((dirtyFlags & 0x3l) != 0) {

                if (Colors != null) {
                    colorColorTextTertiaryInputHintTextColor = Colors.getColor("textColorTertiary", getRoot().getContext());
                    colorColorTextSecondaryLabelTextColorInputTextColor = Colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3l) != 0) {

            // The same secondary color is used for the label and for the typed text.
            this.label.setTextColor(colorColorTextSecondaryLabelTextColorInputTextColor);
            this.input.setTextColor(colorColorTextSecondaryLabelTextColorInputTextColor);
            this.input.setHintTextColor(colorColorTextTertiaryInputHintTextColor);
        }
    }
    // bit 0: colors changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
