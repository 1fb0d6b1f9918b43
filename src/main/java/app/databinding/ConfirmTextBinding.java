/*
 * Binds a Colors model to a confirmation row, coloring the inherited textView with
 * "textColorSecondary". The value view in slot 2 is looked up but receives no color here.
 * setColors sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings clears the flags
 * atomically and recolors the text when either bit was present.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class ConfirmTextBinding extends SingleTextBinding4  {

    /**
     * The -1 start value is replaced with 0x2 by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the value view needs an ID entry. The root (slot 0) and the text view (slot 1) are
        // found through layout tags.
        sViewsWithIds.put(com.quarizo.fes.R.id.questionnaire_confirm_normal_value, 2);
    }

    public ConfirmTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ConfirmTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the base class's textView, the only view that executeBindings colors.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]);
        android.widget.TextView valueView = (android.widget.TextView) bindings[2];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A full invalidation replaces any pending bits, since 0x2 already triggers every
                // binding.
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
        // Unknown variable IDs return false, and a non-Colors value for BR.colors fails the cast.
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
        // Registering under local field 0 routes the model's change events to case 0 of
        // onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.content.Context colorsGetContextRoot = null;
        com.solbevia.fespli.model.Colors colors = this.colors;
        int jAndroidColorJavaLangStringTextColorSecondaryColorsAndroidContextContextColors = 0;
        // Either bit, 0x1 from setColors or 0x2 from invalidateAll, passes the 0x3 mask.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read getRoot().getContext()
                    colorsGetContextRoot = getRoot().getContext();
                // Null colors leave the value at 0, which paints the text fully transparent.
                if (colors != null) {

                    jAndroidColorJavaLangStringTextColorSecondaryColorsAndroidContextContextColors = colors.getColor("textColorSecondary", colorsGetContextRoot);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.textView.setTextColor(jAndroidColorJavaLangStringTextColorSecondaryColorsAndroidContextContextColors);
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
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only BR._all counts as a change. Single-property notifications are ignored and return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
