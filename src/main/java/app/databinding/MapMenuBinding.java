/*
 * Binds a layout whose root is a LinearLayout, with save and share buttons found by id. Dirty bits
 * are tracked for three observer slots (0x1 drawables, 0x2 colors, 0x4 strings) and for
 * invalidateAll (0x8). The bits are set by whole-object change events and by invalidateAll, and
 * its rebind pass only clears them without setting any view property.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class MapMenuBinding extends ColorsOnlyBinding3 {

    /**
     * The save and share buttons take slots 1 and 2 by id; slot 0 is the root, found from its tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_menus_action_save_button, 1);
        sViewsWithIds.put(R.id.map_menus_action_share_button, 2);
    }

    public MapMenuBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 and the two id-mapped buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MapMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit alone; it keeps hasPendingBindings true until
                // executeBindings runs.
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
        // Returns true for the drawables, colors and strings ids and false for any other.
        boolean variableSet = true;
        if (BR.drawables == variableId) {
            Drawables drawables = (Drawables) variable;
        }
        else if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else if (BR.strings == variableId) {
            LocalizableStrings strings = (LocalizableStrings) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(Colors colors) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 map to handlers that set bits 0x1, 0x2 and 0x4; an unknown slot returns
        // false.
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
        // Only a whole-object change (BR._all) marks the slot dirty; single-property changes
        // return false.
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
        synchronized(this) {
            // Resetting the flags is the entire pass, so afterward hasPendingBindings reports
            // false until a handler or invalidateAll sets a bit again.
            mDirtyFlags = 0;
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
