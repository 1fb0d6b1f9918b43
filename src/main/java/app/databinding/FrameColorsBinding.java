/*
 * Paints a single FrameLayout, the layout's only mapped view, with the palette's groupedBackground
 * color. The constructor maps that view, clears its tag and forces a first pass. setColors, or a
 * whole-object notification from the palette, sets bit 0x1 and requests a rebind. executeBindings
 * reads and clears the flags under the lock before it applies the color.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import unnamed.TicketUtils;

import com.solbevia.fespli.model.Colors;

public final class FrameColorsBinding extends SingleColorBinding2 {
    /**
     * Bit 0x1 marks a colors change and 0x2 a full invalidation; -1 starts with every bit set.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout container;

    public FrameColorsBinding(DataBindingComponent bindingComponent, View root) {
        // One slot: the tagged FrameLayout at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    // Receives the mapped views after they have been collected from the root.
    private FrameColorsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock keeps a bit set during this pass for the following one.
            this.dirtyFlags = 0;
        }
        int colorsGroupedBackground = 0;
        Colors colors = this.colors;
        // Runs on a colors change or a full invalidation; a null palette leaves the color 0, which
        // is still applied.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                colorsGroupedBackground = colors.getColor("groupedBackground", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TicketUtils.setBackgroundColor(colorsGroupedBackground, this.container);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                Colors colors = (Colors) object;
                // Property-level notifications return false and cause no rebind.
                if (fieldId == BR._all) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        // Observation in slot 0 moves to the new palette.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any id except colors.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
