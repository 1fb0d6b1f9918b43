/*
 * Sets a single title view inside a linear layout to the tertiary text color of a Colors object.
 * Setting colors or invalidating sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then clears the bits under the lock and colours the title if either bit was set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class TertiaryTextBinding4 extends TitleColorBinding {

    public long mDirtyFlags;

    public TertiaryTextBinding4(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 the root layout and 1 the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private TertiaryTextBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
        );
        // Overwritten right away by invalidateAll, which leaves only the 0x2 bit.
        this.mDirtyFlags = -1L;
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
        synchronized(this) {
            // Non-zero flags mean a rebind is still owed.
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
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Observes the new object under local field id 0, replacing any earlier one at that id.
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
        // This class registers only object id 0, so any other id is ignored.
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
            // Clearing inside the lock lets a concurrent setColors add its bit for the following
            // pass.
            mDirtyFlags = 0;
        }
        int ColorsTextTertiaryGetColor = 0;
        com.solbevia.fespli.model.Colors colorsColors = colors;

        // After setColors and before any rebind, the flags are 0x1; 0x1 & 0x3 = 0x1, so the color
        // is fetched. With flags 0, nothing changes.
        if ((dirtyFlags & 0x3L) != 0) {

                if (colorsColors != null) {
                    // read colors.getColor("textColorTertiary", getRoot().getContext())
                    ColorsTextTertiaryGetColor = colorsColors.getColor("textColorTertiary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleText.setTextColor(ColorsTextTertiaryGetColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): dirty
        flag mapping end*/
}
