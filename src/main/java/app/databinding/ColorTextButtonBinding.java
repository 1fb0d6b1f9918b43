/*
 * Tints a button and a label from a Colors object. Setters and onFieldChange only OR bits into
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * lock and pushes the colors to the views. Bit 0x1 marks colors, 0x2 strings and 0x4 a full
 * invalidate, which the constructor sets after mapping views so the first pass always runs.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public final class ColorTextButtonBinding extends ColorsTextButtonBinding {
    /**
     * Starts with all bits set, but invalidateAll in the constructor replaces it with 0x4; read
     * and written only while holding this.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot id passed to updateRegistration; setColors registers slot 0, and
        // any unknown id returns false so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object change (BR._all) marks colors dirty; a notification about a single
        // property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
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
        // Snapshotting and zeroing the flags inside the lock means a change that arrives while
        // views are updated sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsColorPrimary = 0;
        int colorsTextColorSecondary = 0;

        // 0x5 covers colors (0x1) and invalidate (0x4) but not strings (0x2): flags 0x2 & 0x5 = 0,
        // so a strings change alone updates no view.
        if ((dirtyFlags & 0x5L) != 0) {
            // With colors null both values stay 0, and a color int of 0 is fully transparent.
            if (colors != null) {
                colorsColorPrimary = colors.getColor("colorPrimary", getRoot().getContext());
                colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.button.setTextColor(colorsColorPrimary);
            this.label.setTextColor(colorsTextColorSecondary);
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
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Registering before storing routes later changes of the new object to slot 0;
        // requestRebind then schedules executeBindings.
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
                // Assigns rather than ORs, dropping pending bits; 0x4 still passes the 0x5 mask,
                // so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    public ColorTextButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 3 slots from the layout's binding tags: 0 the root LinearLayout, 1 the
        // label TextView, 2 the MaterialButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ColorTextButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[2], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.button.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
