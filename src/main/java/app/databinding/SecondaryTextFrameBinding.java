/*
 * Sets the one title view inside a frame layout to the secondary text color of a Colors object.
 * setColors, invalidateAll and change events from the observed Colors object each set a bit in
 * mDirtyFlags. executeBindings takes the bits under the lock, clears them, and applies the color
 * when either bit is present.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;

public final class SecondaryTextFrameBinding extends HeaderColorBinding {

    public long mDirtyFlags;

    public SecondaryTextFrameBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root frame layout, and 1 is the title text handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private SecondaryTextFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);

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
        // True while any bit is set, including a pending full invalidation.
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
        // Returns false for any id other than BR.colors, so callers can tell the variable was not
        // taken.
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
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // The rebind is requested after the bit is set, so the pass that follows sees 0x1.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ColorsTextSecondaryGetColor = 0;
        Colors colorsColors = colors;

        if ((dirtyFlags & 0x3L) != 0) {

                // If colors is null the color stays 0, and the title is given color int 0 (fully
                // transparent).
                if (colorsColors != null) {
                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    ColorsTextSecondaryGetColor = colorsColors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleText.setTextColor(ColorsTextSecondaryGetColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): dirty
        flag mapping end*/
}
