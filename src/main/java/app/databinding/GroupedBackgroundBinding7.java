/*
 * Binds a single FrameLayout's background to the "groupedBackground" entry of a Colors object.
 * setColors stores the object, watches it for whole-object change notices, marks bit 0x1 dirty and
 * asks for a rebind, while invalidateAll marks bit 0x2. executeBindings later takes and clears
 * those bits under the lock and, if either is set, looks up the color and pushes it to the layout.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

public final class GroupedBackgroundBinding7 extends ColorsOnlyBinding4 {

    // views
    public final android.widget.FrameLayout rootLayout;
    /**
     * Bit 0x1 means colors changed and 0x2 means full invalidation; the -1 start value is replaced
     * by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;

    public GroupedBackgroundBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // One binding slot: index 0 is the tagged root FrameLayout, with no included layouts and
        // no id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first bind so the background is applied even if setColors is never called.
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
        // Only a whole-object change (BR._all) marks colors dirty; notices for single properties
        // return false and trigger nothing.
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
            // Clearing under the lock means changes arriving while binding set fresh bits for the
            // next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colorsJavaLangObjectNull = colors;
        int colorsGetColorGroupedBackground = 0;

        // Mask 0x3 covers both bits: after construction the flags are 0x2, and 0x2 & 0x3 = 2, so
        // the first pass runs; with colors still null the value stays 0, a fully transparent ARGB
        // color.
        if ((dirtyFlags & 0x3L) != 0) {
            // read colors != null
            boolean colorsJavaLangObjectNull_1 = (colorsJavaLangObjectNull) != (null);
            // read colors.getColor("groupedBackground", getRoot().getContext())
            if (colorsJavaLangObjectNull_1) {
                colorsGetColorGroupedBackground = colorsJavaLangObjectNull.getColor("groupedBackground", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(colorsGetColorGroupedBackground, this.rootLayout);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/

}
