/*
 * Binds a colors object to a caption text view inside a frame root, and sets only the caption's
 * text color, from the secondary text color. Setting colors registers the object, sets dirty bit 0
 * and requests a rebind; invalidateAll sets bit 1 instead. executeBindings takes and clears the
 * bits under the lock and writes the color when either bit is set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;

public final class ColorTextBinding2 extends ColoredCaptionBinding  {

    public ColorTextBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ColorTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The caption at index 1 goes to the superclass, which owns the captionText field; the
        // root frame at index 0 only has its tag cleared.
        super(bindingComponent, root, (TextView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Overwrites rather than ORs the flags, so any pending colors bit is folded into the full
        // rebind.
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
    public final boolean setVariable(int variableId, Object variable) {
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
    public final void setColors(@Nullable Colors colors) {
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
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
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
        // Copying and clearing the flags in one locked step means a setter running during this
        // pass sets fresh bits that trigger the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        int textColorSecondary = 0;
        long colorsDirty = dirtyFlags & 0x3L;
        if (colorsDirty != 0 && colors != null) {
            textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
        }
        if (colorsDirty != 0) {
            this.captionText.setTextColor(textColorSecondary);
        }
    }
    // Bit 0: colors changed, bit 1: full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
