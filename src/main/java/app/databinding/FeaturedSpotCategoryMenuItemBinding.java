/*
 * Binds a Colors object to the label of a menu item built from several root views, setting only
 * the label's text color. It accepts drawables, colors and strings through setVariable and tracks
 * each in its own dirty bit: 0x1 drawables, 0x2 colors, 0x4 strings and 0x8 full invalidation.
 * executeBindings acts on the 0xa mask, so only a colors change or an invalidation recolors the
 * label. A drawables or strings bit alone leaves the views as they are.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class FeaturedSpotCategoryMenuItemBinding extends LabelColorsBinding {

    /**
     * Maps the ids of the background and icon views to slots 2 and 3 of the array that mapBindings
     * fills.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.featured_spot_category_menu_item_bg, 2);
        sViewsWithIds.put(R.id.featured_spot_category_menu_item_icon, 3);
    }

    // StateFields
    public long mDirtyFlags = -1L;

    public FeaturedSpotCategoryMenuItemBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Gathers four slots across all root views: 0 is the FrameLayout, 1 the label, and 2 and 3
        // the views listed in sViewsWithIds.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }

    private FeaturedSpotCategoryMenuItemBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], (AppCompatTextView) bindings[1]);
        // views without bindings are only type-checked
        ImageView background = (ImageView) bindings[2];
        ImageView icon = (ImageView) bindings[3];
        this.label.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Records this binding on the root views before invalidateAll schedules the first pass.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorTextColorSecondaryColorsGetColorColorsTextColorSecondaryColorsGetColor = 0;

        // Example: after setColors the flags are 0x2, and 0x2 & 0xa = 0x2, so the color is read;
        // after only an onChangeStrings call the flags are 0x4, 0x4 & 0xa = 0, and nothing is
        // applied.
        if ((dirtyFlags & 0xaL) != 0) {



                    // With null colors the text color stays 0, and that value is still set on the
                    // label.
                    if (colors != null) {
                        // read colors.getColor("textColorSecondary", root.getContext())
                        colorTextColorSecondaryColorsGetColorColorsTextColorSecondaryColorsGetColor = colors.getColor("textColorSecondary", getRoot().getContext());
                    }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.label.setTextColor(colorTextColorSecondaryColorsGetColorColorsTextColorSecondaryColorsGetColor);
        }
    }

    @Override
    public final void setDrawables(com.solbevia.fespli.model.Drawables drawables) {
        // Not Used
    }
    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Uses slot 1 to match case 1 in onFieldChange; slots 0 and 2 are dispatched there as
        // drawables and strings.
        updateRegistration(1, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
        // Not Used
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
            // Replaces the flags rather than ORing into them, which drops any pending per-variable
            // bits, since 0x8 alone already passes the 0xa check.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((com.solbevia.fespli.model.Drawables) object, fieldId);
            case 1 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 2 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(com.solbevia.fespli.model.Drawables drawables, int fieldId) {
        // Each onChange method sets its variable's bit and returns true only when fieldId equals
        // BR._all; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns false for an id that matches none of the three variables, leaving the state
        // untouched.
        boolean variableSet = true;
        if (BR.drawables == variableId) {
            setDrawables((com.solbevia.fespli.model.Drawables) variable);
        }
        else if (BR.colors == variableId) {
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
}
