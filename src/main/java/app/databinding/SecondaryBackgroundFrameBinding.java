/*
 * Paints a root frame layout with the secondaryGroupedBackground entry of a colors model. It
 * accepts drawables, colors and strings variables and watches three observable slots, with bits
 * 0x1, 0x2 and 0x4 for those models and 0x8 for a full rebind. Only the colors bit and the
 * full-rebind bit lead to repainting. The colors model is stored in mColors, and executeBindings
 * reads it from there.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class SecondaryBackgroundFrameBinding extends ColorOnlyBinding2 {

    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    // Dirty Flag
    public long mDirtyFlags = -1L;

    public SecondaryBackgroundFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // A single slot with no id map, so slot 0 is the root frame.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits are 0x1 drawables, 0x2 colors, 0x4 strings and 0x8 full rebind; 0x8 sits above
            // the three variable bits so a full rebind is told apart from any one of them.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The drawables and strings ids return true without being stored, so callers see them
            // as accepted.
            if (BR.drawables == variableId) {
                // accepted but not bound in this layout
            }
            else if (BR.colors == variableId) {
                setColors((com.solbevia.fespli.model.Colors) variable);
            }
            else if (BR.strings == variableId) {
                // accepted but not bound in this layout
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 map to drawables, colors and strings, and colors is registered on slot
        // 1 in setColors.
        switch (localFieldId) {
            case 0 :
                return onChangeComponentStyles((com.solbevia.fespli.model.Drawables) object, fieldId);
            case 1 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 2 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeComponentStyles(com.solbevia.fespli.model.Drawables ComponentStyles, int fieldId) {
        // Only whole-object notices set the drawables bit 0x1, and no view reads it.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear together under the lock so no bit set meanwhile is dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // read colors
            com.solbevia.fespli.model.Colors colors = mColors;
            // read colors.getColor("secondaryGroupedBackground", root.context)
            int colorsGetColorCustomColorsSecondaryGroupedBackgroundRootContext = 0;

        // 0xa is 0x2 (colors) plus 0x8 (full rebind); for example, a strings notice leaves 0x4,
        // and 0x4 & 0xa is 0, so the frame is not repainted.
        if ((dirtyFlags & 0xaL) != 0) {
            // read colors

            if (colors != null) {
                // read colors.getColor("secondaryGroupedBackground", root.context)
                colorsGetColorCustomColorsSecondaryGroupedBackgroundRootContext = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null colors model leaves the background value at 0.
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(colorsGetColorCustomColorsSecondaryGroupedBackgroundRootContext, this.mboundView0);
        }
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors colors) {
        // Colors uses slot 1, not 0, because slot 0 belongs to drawables here.
        updateRegistration(1, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its colors property changed.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
}
