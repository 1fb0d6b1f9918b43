/*
 * Binds colors to a MaterialButton inside a FrameLayout, using colorPrimary for both the text
 * color and the stroke color. Drawables are accepted by setVariable and have a change handler, but
 * only colors are stored and applied. Bits are 0x1 drawables, 0x2 colors and 0x4 invalidateAll;
 * executeBindings acts on mask 0x6, so only colors or a full invalidate touch the button.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;

public final class PrimaryButtonBinding2 extends ButtonBinding5 {

    public PrimaryButtonBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the FrameLayout root, 1 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private PrimaryButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the button is handed to the superclass; the FrameLayout in slot 0 is untagged and
        // not kept.
        super(bindingComponent, root, ((MaterialButton) bindings[1])
        );
        ((FrameLayout) bindings[0]).setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside mask 0x6, so the first pass styles the button.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Still returns true for drawables, so callers treat the variable as set.
        if (BR.drawables == variableId) {
            // drawables are accepted but not bound in this layout
            Drawables drawables = (Drawables) variable;
        }
        else if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors colors) {
        // Colors use slot 1, matching case 1 in onFieldChange; slot 0 belongs to drawables.
        updateRegistration(1, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((Drawables) object, fieldId);
            case 1 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(Drawables drawables, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is outside the 0x6 mask, so a drawables change alone leaves the
                    // button untouched.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so bits set during this pass are kept
        // for the next.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // prepare variables
        Colors colors = this.colors;

        // read colors.getColor("colorPrimary", getContext())
        int colorsGetColorColorPrimaryColorsGetContext = 0;
        // read ColorStateList.valueOf(colors.getColor("colorPrimary", getContext()))
        ColorStateList androidContentResColorStateListValueColorsGetColorColorPrimaryColorsGetContext = null;

        // Example: setColors gives 0x2 and 0x2 & 0x6 = 2; a drawables-only 0x1 gives 0 and skips
        // the block.
        if ((dirtyFlags & 0x6L) != 0) {
                // Null colors leave colorPrimary at 0, so the stroke list is built from
                // transparent and still applied.
                if (colors != null) {
                    // read colors.getColor("colorPrimary", getContext())
                    colorsGetColorColorPrimaryColorsGetContext = colors.getColor("colorPrimary", getRoot().getContext());
                }
                // read ColorStateList.valueOf(colors.getColor("colorPrimary", getContext()))
                androidContentResColorStateListValueColorsGetColorColorPrimaryColorsGetContext = ColorStateList.valueOf(colorsGetColorColorPrimaryColorsGetContext);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            this.button.setTextColor(colorsGetColorColorPrimaryColorsGetContext);
            // setStrokeColor takes a ColorStateList, so the single int is wrapped with
            // ColorStateList.valueOf, which yields the same color in every state.
            this.button.setStrokeColor(androidContentResColorStateListValueColorsGetColorColorPrimaryColorsGetContext);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
