/*
 * Binds the text color of a Material button to the "colorPrimary" entry of a Colors object. Views
 * are located once by mapBindings and handed through the private constructor to the superclass.
 * setColors registers and stores the colors, sets dirty bit 0x1 and requests a rebind, and
 * executeBindings later consumes the bits and applies the color.
 */
package app.databinding;

import android.view.View;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class MapMenuHeaderBinding extends MaterialButtonColorBinding {

    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // The header text view has an id but no binding expression, so it is found by id and
        // placed at slot 2.
        viewIdMap.put(R.id.map_menus_section_header_text, 2);
    }
    public long dirtyFlags = -1L;

    public MapMenuHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps three slots first so the resulting array can be passed on, because the superclass
        // constructor needs the button before this body runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private MapMenuHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the tagged button and slot 0 the LinearLayout root; the casts throw
        // ClassCastException if the inflated layout has other view types.
        super(bindingComponent, root, (com.google.android.material.button.MaterialButton) bindings[1]);
        // view with an id only, cast to check its type
        android.widget.TextView headerText = (android.widget.TextView) bindings[2];
        this.button.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        // Registers the new colors in observable slot 0, so its change notices arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colorsJavaLangObjectNull = colors;
        int colorsGetColorColorPrimaryGetRootGetContext = 0;

        // Either a colors change (0x1) or a full invalidation (0x2) triggers the lookup; with null
        // colors the button gets color 0, which is fully transparent.
        if ((dirtyFlags & 0x3L) != 0) {
            // read colors != null
            boolean colorsJavaLangObjectNull_1 = (colorsJavaLangObjectNull) != (null);
            // read colors.getColor("colorPrimary", getRoot().getContext())
            if (colorsJavaLangObjectNull_1) {
                colorsGetColorColorPrimaryGetRootGetContext = colorsJavaLangObjectNull.getColor("colorPrimary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setTextColor(colorsGetColorColorPrimaryGetRootGetContext);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/

}
