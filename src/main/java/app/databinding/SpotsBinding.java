/*
 * Binds a list header: a close image on an ImageButton from Drawables, and from Colors the list
 * background, a divider color and the title's text color. Views are located once by mapBindings in
 * the public constructor and passed to the superclass through the private one. setDrawables and
 * setColors each register their object in its own observable slot and set their own dirty bit;
 * executeBindings reads the combined bits and recomputes only the group whose bit, or the
 * full-invalidation bit 0x8, is set.
 */
package app.databinding;

import android.view.View;

import app.backgrounds.BackgroundBindingAdapter;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import app.image.ImageBindingAdapter;
import unnamed.StringBuilders;

public final class SpotsBinding extends ButtonTitleDrawableBinding {

    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // The RecyclerView is found by id alone and placed after the four tagged views, at slot 4.
        viewIdMap.put(R.id.spots_recycler_view, 4);
    }
    // views
    public final android.widget.LinearLayout listLayout;
    public final android.view.View dividerView;
    public long dirtyFlags = -1L;

    public SpotsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 list LinearLayout, 1 title TextView, 2 ImageButton, 3 divider view, 4
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private SpotsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the ImageButton as button and the TextView as title, so this.button
        // and this.title below are those two views.
        super(bindingComponent, root, (android.widget.ImageButton) bindings[2], (android.widget.TextView) bindings[1]);
        // view with an id only, cast to check its type
        androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.listLayout = (android.widget.LinearLayout) bindings[0];
        this.listLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[3];
        this.dividerView.setTag(null);
        this.button.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit, apart from the drawables (0x1), colors (0x2)
                // and strings (0x4) bits, so one value marks both bound groups for the next pass.
                dirtyFlags = 0x8L;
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
            if (BR.drawables == variableId) {
                setDrawables((com.solbevia.fespli.model.Drawables) variable);
            }
            else if (BR.colors == variableId) {
                setColors((com.solbevia.fespli.model.Colors) variable);
            }
            else if (BR.strings == variableId) {
                // The strings id is accepted and reported as set, but the value is only cast, not
                // stored.
                com.solbevia.fespli.model.LocalizableStrings strings = (com.solbevia.fespli.model.LocalizableStrings) variable;
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setDrawables(com.solbevia.fespli.model.Drawables drawables) {
        // Drawables use observable slot 0 and colors slot 1; these slot numbers must match the
        // cases in onFieldChange.
        updateRegistration(0, drawables);
        this.drawables = drawables;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.drawables);
        super.requestRebind();
    }
    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        updateRegistration(1, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to handlers: 0 drawables, 1 colors, 2 strings; each handler sets
        // that variable's dirty bit only on a whole-object notice.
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
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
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
            // Take and reset the flags together under the lock so updates arriving during binding
            // are kept for the next pass.
            this.dirtyFlags = 0;
        }
        com.solbevia.fespli.model.Drawables drawables = this.drawables;
        com.solbevia.fespli.model.Image drawablesFindImageClose = null;
        com.solbevia.fespli.model.Colors colors = this.colors;
        int spotsBindingDividerColors = 0;
        int spotsBindingTitleColors = 0;
        int colorsGetColorSecondaryGroupedBackground = 0;
        // Mask 0x9 is drawables or full invalidation; a colors-only change (0x2 & 0x9 = 0) skips
        // the image lookup.
        if ((dirtyFlags & 0x9L) != 0 && drawables != null) {
            // read drawables.findImage("close", getRoot().getContext())
            drawablesFindImageClose = drawables.findImage("close", getRoot().getContext());
        }
        // Mask 0xa is colors or full invalidation; with null colors all three values stay 0, a
        // transparent ARGB color.
        if ((dirtyFlags & 0xaL) != 0 && colors != null) {
            // read colors.getColor("dividerColor", getRoot().getContext())
            spotsBindingDividerColors = colors.getColor("dividerColor", getRoot().getContext());
            // read colors.getColor("secondaryGroupedBackground", getRoot().getContext())
            colorsGetColorSecondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
            // read colors.getColor("textColorSecondary", getRoot().getContext())
            spotsBindingTitleColors = colors.getColor("textColorSecondary", getRoot().getContext());
        }
        // Applied whenever colors are dirty even if null, so clearing colors resets background,
        // divider and title color to 0.
        if ((dirtyFlags & 0xaL) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(colorsGetColorSecondaryGroupedBackground, this.listLayout);
            StringBuilders.applyViewColor(spotsBindingDividerColors, this.dividerView);
            this.title.setTextColor(spotsBindingTitleColors);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A null drawables object passes a null image to the adapter.
            ImageBindingAdapter.setImage(this.button, drawablesFindImageClose);
        }
    }
    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): strings
        flag 3 (0x8L): null
    flag mapping end*/



    /**
     * This layout keeps no strings (setStrings drops them); with setStrings it makes the "strings"
     * property.
     */
    public com.solbevia.fespli.model.LocalizableStrings getStrings() {
        return null;
    }
}
