/*
 * Colors a footer made of a container, a MaterialButton and two text views. The constructor takes
 * five views from the root, hands three to ButtonTextPairBinding, keeps the container itself and
 * asks for a full rebind. setColors, or a whole-object change on the registered Colors, sets a
 * dirty bit. executeBindings clears the bits and applies four keyed colors: the container
 * background and the button tint go through ColorBindingAdapters, and three text colors are set
 * directly. A strings value is cast and then dropped.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

public final class ButtonFooterBinding extends ButtonTextPairBinding {

    public final android.widget.LinearLayout footerContainer;

    /**
     * Bits are 0x1 for colors, 0x2 for strings and 0x4 for full rebind. The value is -1 only until
     * the constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1;

    public ButtonFooterBinding(DataBindingComponent bindingComponent, View root) {
        // With null include and ID maps, all five slots are filled from tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    // Takes the views found by mapBindings so the layout is scanned only once
    private ButtonFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button is slot 4 even though it is the first argument; the two text views follow as
        // slots 3 and 2.
        super(bindingComponent, root, (MaterialButton) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[2]
        );

        this.footerContainer = (LinearLayout) bindings[1];
        // Tags on all five views are cleared, so the binding markers do not stay on them.
        footerContainer.setTag(null);
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x4, so the views get colors (0 if none are set) before any
        // setter is called.
        invalidateAll();
    }

    /**
     * Returns true until the scheduled pass clears the flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits; 0x4 is still inside the 0x5 mask, so the color pass
            // runs in full.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.colors :
                setColors((com.solbevia.fespli.model.Colors) variable);
                return true;
            case BR.strings :
                // strings are accepted but nothing in this layout is bound to them
                com.solbevia.fespli.model.LocalizableStrings strings = (com.solbevia.fespli.model.LocalizableStrings) variable;
                // Returning true marks the ID as handled; the cast still throws ClassCastException
                // for a non-null value of another type, while null passes.
                return true;
        }
        return false;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Listener slot 0: later changes on this object come back through onFieldChange case 0.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // Only schedules the pass, so repeated calls before the next frame share one
        // executeBindings.
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                // Slot 1 is never registered in this class, so this case is reached only if
                // onFieldChange is called with it directly.
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only whole-object changes mark colors dirty; a change to a single property returns
        // false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings LocalizableStrings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x2 lies outside the 0x5 mask, so the pass it triggers changes no view.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setter that runs during the pass sets a new bit
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTextColorPrimaryColorsGetColorGetRootContext = 0;
        int colorsColorPrimaryColorsGetColorGetRootContext = 0;
        int colorsTextColorSecondaryColorsGetColorGetRootContext = 0;
        @androidx.annotation.ColorInt int colorsSecondaryGroupedBackgroundColorsGetColorGetRootContext = 0;

        // Example: after invalidateAll alone the flags are 0x4, and 0x4 & 0x5 = 0x4, so colors are
        // looked up; after a strings change alone, 0x2 & 0x5 = 0, and there is no lookup.
        if ((dirtyFlags & 0x5L) != 0) {

                // With null colors all four values stay 0, which is transparent, so the views are
                // reset.
                if (colors != null) {
                    colorsTextColorPrimaryColorsGetColorGetRootContext = colors.getColor("textColorPrimary", getRoot().getContext());
                    colorsColorPrimaryColorsGetColorGetRootContext = colors.getColor("colorPrimary", getRoot().getContext());
                    colorsTextColorSecondaryColorsGetColorGetRootContext = colors.getColor("textColorSecondary", getRoot().getContext());
                    colorsSecondaryGroupedBackgroundColorsGetColorGetRootContext = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The background and the button tint are set through ColorBindingAdapters helpers; the
            // text colors are set directly on the views.
            app.adapter.ColorBindingAdapters.setBackground(this.footerContainer, colorsSecondaryGroupedBackgroundColorsGetColorGetRootContext);
            this.actionButton.setTextColor(colorsTextColorPrimaryColorsGetColorGetRootContext);
            app.adapter.ColorBindingAdapters.setButtonTint(this.actionButton, colorsColorPrimaryColorsGetColorGetRootContext);
            // Both text views share textColorSecondary, while the button text uses
            // textColorPrimary.
            this.titleView.setTextColor(colorsTextColorSecondaryColorsGetColorGetRootContext);
            this.subtitleView.setTextColor(colorsTextColorSecondaryColorsGetColorGetRootContext);
        }
    }
}
