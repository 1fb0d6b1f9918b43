/*
 * Binds the background color of a LinearLayout root to the "windowBackground" entry of a Colors
 * object. setColors registers the object for change notices, stores it, sets bit 0x1 and requests
 * a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the
 * lock and, if either is set, applies the color through BackgroundBindingAdapter.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import app.backgrounds.BackgroundBindingAdapter;

public final class WindowBackgroundBinding3 extends SingleColorBinding4 {

    // views
    public final android.widget.LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public WindowBackgroundBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // One slot with no includes or id-only views: index 0 is the root LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the background is set even before any colors arrive.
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
            // Setting a bit instead of binding directly lets several changes before the next frame
            // collapse into one executeBindings pass.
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
        // Only a whole-object notice marks colors dirty; other property ids return false.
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
        int colorsGetColorWindowBackground = 0;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the pass runs; with
        // colors null the value passed is 0.
        if ((dirtyFlags & 0x3L) != 0) {
            // read colors != null
            boolean colorsJavaLangObjectNull_1 = (colorsJavaLangObjectNull) != (null);
            // read colors.getColor("windowBackground", getRoot().getContext())
            if (colorsJavaLangObjectNull_1) {
                colorsGetColorWindowBackground = colorsJavaLangObjectNull.getColor("windowBackground", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter receives 0 whenever colors is null, including after setColors(null).
            BackgroundBindingAdapter.setBackgroundColor(colorsGetColorWindowBackground, this.rootLayout);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/

}
