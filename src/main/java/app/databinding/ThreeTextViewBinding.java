/*
 * Binds a Colors model to a layout with a title and a subtitle text view, coloring both with
 * "textColorSecondary". setColors and whole-object change notifications set bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings copies and clears the flags under the instance lock
 * and recolors both views when either bit is present.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class ThreeTextViewBinding extends TwoTextBinding3  {

    /**
     * The -1 start value is replaced with 0x2 by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;

    public ThreeTextViewBinding(DataBindingComponent bindingComponent, View root) {
        // With no ID map, all three slots (root, title and subtitle) are found through layout
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ThreeTextViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed on as the subtitleView and slot 1 as the titleView, in that order.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigned rather than or-ed, since 0x2 alone already makes executeBindings redo
                // everything.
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
        // Any ID other than BR.colors returns false.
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
        // Observes the model under local field 0, so that its change events are routed to
        // onChangeColors.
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
        // Either pending bit (0x1 or 0x2) passes the 0x3 mask. With flags at 0, no color is read
        // and no view is changed.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read getRoot().getContext()
                    colorsGetContextRoot = getRoot().getContext();
                // If colors is null, the value stays 0, and both texts become fully transparent.
                if (colors != null) {

                    jAndroidColorJavaLangStringTextColorSecondaryColorsAndroidContextContextColors = colors.getColor("textColorSecondary", colorsGetContextRoot);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The title and the subtitle receive the same secondary color value.
            this.subtitleView.setTextColor(jAndroidColorJavaLangStringTextColorSecondaryColorsAndroidContextContextColors);
            this.titleView.setTextColor(jAndroidColorJavaLangStringTextColorSecondaryColorsAndroidContextContextColors);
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
        // Only BR._all marks the colors dirty. All other field IDs return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
