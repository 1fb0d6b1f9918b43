/*
 * Binds a layout whose root is a FrameLayout holding two text views, coloring them from an
 * observed Colors object. One dirty bit exists per observer slot (0x1 drawables, 0x2 colors, 0x4
 * strings), plus 0x8 for invalidateAll. setColors and whole-object change events set these bits
 * and request a rebind, and executeBindings later snapshots and clears them. Only the colors bit
 * and the full-rebind bit lead to view updates.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public final class DrawableTextBinding extends TextPairBinding2 {

    public DrawableTextBinding(DataBindingComponent bindingComponent, View root) {
        // No view is looked up by id, so all three slots come from binding tags: the root at 0 and
        // the two text views at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private DrawableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0xa mask that executeBindings tests, so both text colors are
                // reapplied on the next pass.
                mDirtyFlags = 0x8L;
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
        // Returns true for the drawables, colors and strings ids and false for any other, so
        // callers can tell whether this layout declares that variable.
        boolean variableSet = true;
        if (BR.drawables == variableId) {
            setDrawables((Drawables) variable);
        }
        else if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else if (BR.strings == variableId) {
            setLocalizableStrings((LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setDrawables(Drawables drawables) {
    }

    @Override
    public final void setLocalizableStrings(LocalizableStrings LocalizableStrings) {
    }
    @Override
    public final void setColors(Colors colors) {
        // Slot 1 must match case 1 in onFieldChange so that change events from this object reach
        // onChangeColors.
        updateRegistration(1, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sends a slot to the handler that sets that slot's dirty bit; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((Drawables) object, fieldId);
            case 1 :
                return onChangeColors((Colors) object, fieldId);
            case 2 :
                return onChangeLocalizableStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(Drawables drawables, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; a single-property change returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocalizableStrings(LocalizableStrings LocalizableStrings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during the pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;

        Colors colors = this.colors;

        // 0xa is 0x2 | 0x8; a drawables change leaves flags 0x1, and 0x1 & 0xa is 0, so nothing is
        // read. setColors leaves 0x2, which passes. When colors is null, both values stay 0.
        if ((dirtyFlags & 0xaL) != 0 && colors != null) {

                    // read Colors.textColorTertiary
                    colorsTextColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
                    // read Colors.textColorSecondary
                    colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        if ((dirtyFlags & 0xaL) != 0) {
            // The two views use different colors: tertiary for the first and secondary for the
            // second.
            this.titleView.setTextColor(colorsTextColorTertiary);
            this.subtitleView.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Drawables
        flag 1 (0x2L): Colors
        flag 2 (0x4L): LocalizableStrings
        flag 3 (0x8L): null
    flag mapping end*/
}
