/*
 * Paints a single frame container with the groupedBackground color of a colors object through
 * TicketUtils.setBackgroundColor. setColors stores the object, observes it in slot 0, sets dirty
 * bit 0x1 and asks for a rebind. executeBindings takes and clears the flags under the object lock
 * and, when either bit is set, looks up the color and applies it. A whole-object change reported
 * by the observed colors sets the same bit.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import unnamed.TicketUtils;

public final class GroupedBackgroundBinding9 extends ColorBinding4 {

    // Dirty bits: 0x1 colors, 0x2 full rebind
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.FrameLayout container;

    public GroupedBackgroundBinding9(DataBindingComponent bindingComponent, View root) {
        // There is no extra id table; the one slot is the tagged root container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private GroupedBackgroundBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full rebind. Assigning rather than ORing is harmless because the
                // only mask, 0x3, covers both bits.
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
    public final void setColors(com.solbevia.fespli.model.Colors Colors) {
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a setColors racing with this pass
            // leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = colors;
        // Stays 0, fully transparent, when no colors object is set, and the container still
        // receives it.
        int colorsGroupedBackgroundInt1 = 0;

        // 0x3 covers the colors bit and the full-rebind bit, so every nonzero value this class
        // writes passes. For example, after invalidateAll, 0x2 & 0x3 is 2.
        if ((dirtyFlags & 0x3L) != 0) {

                if (Colors != null) {
                    colorsGroupedBackgroundInt1 = Colors.getColor("groupedBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TicketUtils.setBackgroundColor(colorsGroupedBackgroundInt1, this.container);
        }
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
        // Only BR._all counts; a single-property change returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
