/*
 * Binds a Colors object to a LinearLayout container and a label, painting the container
 * background, the label's tint and the label's text color. Callers pass colors through setColors
 * or setVariable, which set a dirty bit and request a rebind. Later, executeBindings takes and
 * clears the bits under the lock and reapplies all three colors. Bit 0x1 marks a colors change and
 * bit 0x2 a full invalidation, so the 0x3 mask reacts to either one.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;

public final class ColoredTextBinding extends SingleLabelBinding  {

    // views
    public final LinearLayout container;

    // StateFields
    public long mDirtyFlags = -1L;

    public ColoredTextBinding(DataBindingComponent bindingComponent, View root) {
        // Fills a two-slot array from the root's views: slot 0 becomes the container and slot 1
        // the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ColoredTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change that arrives while the views
        // are being updated sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorWindowBackgroundTintColorsGetColorColorsWindowBackgroundTintColorsGetColor = 0;
        int colorWindowBackground = 0;
        int colorTextColorSecondary = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                    // With no colors set, all three values stay 0 and are still applied below.
                    if (colors != null) {
                        // read colors.getColor("windowBackgroundTint", root.getContext())
                        colorWindowBackgroundTintColorsGetColorColorsWindowBackgroundTintColorsGetColor = colors.getColor("windowBackgroundTint", getRoot().getContext());
                        // read colors.getColor("windowBackground", root.getContext())
                        colorWindowBackground = colors.getColor("windowBackground", getRoot().getContext());
                        // read colors.getColor("textColorSecondary", root.getContext())
                        colorTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BackgroundBindingAdapter.setBackgroundColor(colorWindowBackground, this.container);
            ColorBindingAdapters.setTextTint(this.label, colorWindowBackgroundTintColorsGetColorColorsWindowBackgroundTintColorsGetColor);
            this.label.setTextColor(colorTextColorSecondary);
        }
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Registers colors as observable slot 0, which is the localFieldId that onFieldChange
        // later routes to onChangeColors.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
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
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
        // Only a notification whose fieldId equals BR._all marks colors dirty and returns true;
        // any other field id returns false and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            // A variable of the wrong type fails this cast with a ClassCastException, while null
            // passes through to setColors.
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
