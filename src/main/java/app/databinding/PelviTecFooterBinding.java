/*
 * Binds a footer whose root is a LinearLayout holding a MaterialButton found by id. It accepts
 * colors and strings through setVariable and keeps dirty bits for them: 0x1 colors, 0x2 strings,
 * 0x4 invalidate all. executeBindings only resets those bits and writes nothing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class PelviTecFooterBinding extends ColorsStringsBinding2 {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The button's id is mapped to index 1 of the bindings array.
        sViewsWithIds.put(R.id.ticket_picker_footer_button, 1);
    }

    /**
     * Every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    public PelviTecFooterBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: 0 the root layout from its tag, 1 the button from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // bindings holds the views mapped from the layout, indexed by binding position
    private PelviTecFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        final MaterialButton bindingTmp = (MaterialButton) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets 0x4 and requests a rebind; the resulting pass only clears the flags.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, placed above the colors (0x1) and strings (0x2)
                // bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Matches colors and strings ids and passes the value to the setters; any other id returns
        // false.
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
    }
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 carries colors notifications and slot 1 strings notifications; any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only a whole-object colors change sets 0x1 and asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        // The strings counterpart: BR._all sets 0x2 and returns true, and any other field id
        // returns false.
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
        synchronized(this) {
            // Resetting to 0 is what turns hasPendingBindings false after a pass, e.g. from 0x4
            // after construction down to 0.
            mDirtyFlags = 0;
        }
    }
}
