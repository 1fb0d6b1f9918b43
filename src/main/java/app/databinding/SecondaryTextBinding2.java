/*
 * Binds a Colors object onto a single title text view inside a linear layout, setting its text
 * color from "textColorSecondary". setColors registers the Colors at slot 0 and sets bit 0, and
 * invalidateAll sets bit 1. executeBindings consumes both bits at once and applies the color when
 * either is set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

public final class SecondaryTextBinding2 extends TextColorBindingBase2  {
    public long dirtyFlags = -1L;
    public SecondaryTextBinding2(DataBindingComponent bindingComponent, View root) {
        // A null id map means both slots, the root layout and the title, come from binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private SecondaryTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (TextView) bindings[1]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Runs last in the constructor, so the first pass applies a color even with no
                // Colors set.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other variable id.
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
        // The listener is moved to the new Colors at slot 0 before the value is stored.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
        // Only whole-object notices set bit 0.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock so bits set mid-pass survive to the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsTextColorSecondary = 0;
        Colors colors = this.colors;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the color is read
        // whenever colors is not null.
        if (((dirtyFlags & 0x3L) != 0)) {
            if (colors != null) {
                // read colors.textColorSecondary
                colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Receives 0 when colors is null.
            this.titleView.setTextColor(colorsTextColorSecondary);
        }
    }
}
