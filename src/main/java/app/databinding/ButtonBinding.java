/*
 * Binds a Colors model to a root LinearLayout and one MaterialButton. The root takes
 * "groupedBackground" as its background, and the button takes "colorPrimary" both as its text
 * color and through ColorBindingAdapters.setButtonColor. setColors and whole-object change
 * notifications set bit 0x1, and invalidateAll sets bit 0x2. executeBindings consumes both bits
 * under the instance lock and redraws when either one is present.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;

public final class ButtonBinding extends ButtonBinding7  {

    /**
     * Starts at -1 and is reset to 0x2 by the constructor's invalidateAll call before any bind
     * runs.
     */
    public long dirtyFlags = -1;
    public final android.widget.LinearLayout mboundView0;

    public ButtonBinding(DataBindingComponent bindingComponent, View root) {
        // No ID map is passed, because both slots (root 0 and button 1) are located through layout
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first bind, so the views get colored even if
        // setColors is never called.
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
        // Any variable ID other than colors returns false without touching state.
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
        // The model is observed under local field 0, and passing null drops the observer on the
        // previous object.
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
            // Copying and clearing under one lock keeps a concurrent setColors from being
            // overwritten with 0 after its bit is set.
            this.dirtyFlags = 0;
        }
        android.content.Context colorsGetContextRoot = null;
        com.solbevia.fespli.model.Colors colors = this.colors;
        int jAndroidColorJavaLangStringGroupedBackgroundColorsAndroidContextContextColors = 0;
        int jAndroidColorJavaLangStringColorPrimaryColorsAndroidContextContextColors = 0;
        // The context is read once and reused for both color lookups. Example: flags of 0x2 from
        // invalidateAll give 0x2 & 0x3 = 2, so both colors are fetched.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read getRoot().getContext()
                    colorsGetContextRoot = getRoot().getContext();
                if (colors != null) {

                    jAndroidColorJavaLangStringGroupedBackgroundColorsAndroidContextContextColors = colors.getColor("groupedBackground", colorsGetContextRoot);
                }
                // Each lookup checks for null separately. With null colors, both values stay 0,
                // which is a transparent color.
                if (colors != null) {

                    jAndroidColorJavaLangStringColorPrimaryColorsAndroidContextContextColors = colors.getColor("colorPrimary", colorsGetContextRoot);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BackgroundBindingAdapter.setBackgroundColor(jAndroidColorJavaLangStringGroupedBackgroundColorsAndroidContextContextColors, this.mboundView0);
            // The same primary color goes to setTextColor and then to the adapter call on the same
            // button.
            this.button.setTextColor(jAndroidColorJavaLangStringColorPrimaryColorsAndroidContextContextColors);
            ColorBindingAdapters.setButtonColor(this.button, jAndroidColorJavaLangStringColorPrimaryColorsAndroidContextContextColors);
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
        // A whole-object change sets bit 0x1 and returns true. Notifications for individual
        // properties return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
