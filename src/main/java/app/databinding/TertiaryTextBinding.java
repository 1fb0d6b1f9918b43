/*
 * Binds a Colors model to a single inherited text view, which gets "textColorTertiary" as its text
 * color. setColors sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings copies and clears
 * the flags under the instance lock and applies the color when either bit was set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class TertiaryTextBinding extends TextViewBinding  {

    /**
     * Replaced with 0x2 by the constructor's invalidateAll before the first bind.
     */
    public long dirtyFlags = -1;

    public TertiaryTextBinding(DataBindingComponent bindingComponent, View root) {
        // With no ID map, the root (slot 0) and the text view (slot 1) are both found through
        // their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TertiaryTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]);
        this.text.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Queues the first bind with flags 0x2, so the text is colored even if setColors is never
        // called.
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
        // Only BR.colors is accepted, and other IDs return false.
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
        // Local field 0 now observes the new model, and any previously observed model is released
        // from that slot.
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
        int jAndroidColorJavaLangStringTextColorTertiaryColorsAndroidContextContextColors = 0;
        // Example: flags of 0x1 after setColors give 0x1 & 0x3 = 1, so the tertiary color is
        // fetched and applied.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read getRoot().getContext()
                    colorsGetContextRoot = getRoot().getContext();
                // Null colors leave the value at 0, and the text is set fully transparent.
                if (colors != null) {

                    jAndroidColorJavaLangStringTextColorTertiaryColorsAndroidContextContextColors = colors.getColor("textColorTertiary", colorsGetContextRoot);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.text.setTextColor(jAndroidColorJavaLangStringTextColorTertiaryColorsAndroidContextContextColors);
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
        // A whole-object change sets bit 0x1. Finer-grained notifications return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
