/*
 * Colors a labelled text input: a Colors palette supplies "textColorSecondary" for both the label
 * and the input field. setColors registers the palette in slot 0 and sets bit 0x1, and
 * invalidateAll sets the catch-all bit 0x2. executeBindings takes and clears the bits under a lock
 * and applies the color when either is set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;

public final class TextInputBinding2 extends TextInputBinding  {

    public TextInputBinding2(DataBindingComponent bindingComponent, View root) {
        // Three tagged slots with no ID map: the root layout at 0, the label at 1 and the input
        // field at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private TextInputBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The label and input field go to the parent, which exposes them as textView and
        // inputEditText.
        super(bindingComponent, root, (TextView) bindings[1], (TextInputEditText) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        this.inputEditText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.colors :
                setColors((Colors) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void setColors(final Colors colors) {
        // Registering in slot 0 routes the palette's change notifications to onChangeColors
        // through case 0.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 lies in the 0x3 mask, so the pass after construction applies the color.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
        // Only a BR._all notification sets bit 0x1 and returns true to request a rebind.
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
            // The bits are cleared in the same locked step that reads them, so later updates set
            // new bits.
            mDirtyFlags = 0;
        }
        int colorsTextColorSecondary = 0;
        com.solbevia.fespli.model.Colors colors = this.colors;

        // 0x3 = colors (0x1) + catch-all (0x2). If colors is null, the color stays 0, which is
        // transparent.
        if ((dirtyFlags & 0x3L) != 0) {
                if (colors != null) {
                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                this.textView.setTextColor(colorsTextColorSecondary);
                // The input field receives the same color as the label.
                this.inputEditText.setTextColor(colorsTextColorSecondary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
    public long mDirtyFlags = -1L;
}
