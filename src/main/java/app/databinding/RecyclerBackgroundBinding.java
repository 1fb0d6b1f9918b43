/*
 * Paints a recycler view's background with the "groupedBackground" color from a Colors palette.
 * setColors registers the palette in slot 0 and sets bit 0x1, and invalidateAll sets the catch-all
 * bit 0x4. executeBindings takes and clears the bits and repaints whenever either of those is
 * present.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public final class RecyclerBackgroundBinding extends RecyclerViewBinding {

    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
    public long mDirtyFlags = -1;

    public RecyclerBackgroundBinding(final DataBindingComponent bindingComponent, final View root) {
        // A single slot: mapBindings places the recycler view at index 0, with no ID map.
        super(bindingComponent, root, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.colors :
                setColors((Colors) variable);
                return true;
            case BR.strings : {
                LocalizableStrings strings = (LocalizableStrings) variable;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setColors(final Colors colors) {
        // Slot 0 matches case 0 in onFieldChange, so later notifications from the Colors object
        // can mark bit 0x1.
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
            // 0x4 lies in the 0x5 mask, so the pass after construction applies the background.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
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
    /**
     * Sets bit 0x2. That bit is outside the 0x5 mask, so it makes the binding pending without
     * repainting.
     */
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits together under the lock keeps concurrent updates for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsGroupedBackground = 0;
        com.solbevia.fespli.model.Colors colors = this.colors;

        // 0x5 = colors (0x1) + catch-all (0x4). For example, 0x2 & 0x5 = 0, so a strings-only
        // change skips the read. If colors is null the value stays 0, which is transparent.
        if ((dirtyFlags & 0x5L) != 0) {
                if (colors != null) {
                    // read colors.getColor("groupedBackground", getRoot().getContext())
                    colorsGroupedBackground = colors.getColor("groupedBackground", getRoot().getContext());
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {
                // Each qualifying pass creates a new ColorDrawable that replaces the previous
                // background.
                this.recyclerView.setBackground(new ColorDrawable(colorsGroupedBackground));
        }
    }
}
