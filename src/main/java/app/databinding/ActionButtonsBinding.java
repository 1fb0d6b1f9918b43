/*
 * Binds a Colors model to a layout whose root LinearLayout takes the "groupedBackground" color as
 * its background. setColors registers an observer on the model, sets bit 0x1 in dirtyFlags and
 * requests a rebind. executeBindings then copies and clears the flags under the instance lock, and
 * repaints the root when bit 0x1 (colors) or bit 0x2 (full invalidation) is set. Whole-object
 * change notifications from the observed Colors come back through onFieldChange and set the same
 * bit 0x1.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.backgrounds.BackgroundBindingAdapter;

public final class ActionButtonsBinding extends ColorBinding5  {

    /**
     * Pending work, read and written only under the instance lock: 0x1 means colors changed and
     * 0x2 means rebind everything. It starts at -1, but the constructor's invalidateAll call
     * overwrites it with 0x2.
     */
    public long dirtyFlags = -1;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The two button IDs map to slots 1 and 2 of the array that mapBindings builds. Slot 0
        // holds the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quarizo.fes.R.id.ticket_detail_action_buttons_transfer, 1);
        sViewsWithIds.put(com.quarizo.fes.R.id.ticket_detail_action_buttons_registration, 2);
    }
    public final android.widget.LinearLayout mboundView0;

    public ActionButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 3-slot array from the inflated view tree: one slot for the root and
        // one for each ID listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        com.google.android.material.button.MaterialButton registrationButton = (com.google.android.material.button.MaterialButton) bindings[2];
        com.google.android.material.button.MaterialButton transferButton = (com.google.android.material.button.MaterialButton) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first full bind. The flags become 0x2, which the 0x3 mask in executeBindings
        // accepts even before any colors are set.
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
        // Only the colors variable is known here, and any other ID returns false. A value of the
        // wrong type fails the cast with a ClassCastException.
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
        // Registers the new Colors under local field 0, replacing any earlier one, so that its
        // change notifications reach case 0 of onFieldChange.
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
        // The flags are copied and zeroed in one locked step, so a setColors call that races with
        // this bind marks new work instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int jAndroidColorJavaLangStringGroupedBackgroundColorsAndroidContextContextColors = 0;
        android.content.Context colorsGetContextRoot = null;
        com.solbevia.fespli.model.Colors colors = this.colors;
        // Example: after setColors on a fresh binding, dirtyFlags is 0x3, and 0x3 & 0x3 != 0, so
        // the color is read and applied. With flags at 0, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read getRoot().getContext()
                    colorsGetContextRoot = getRoot().getContext();
                // With null colors the value stays 0, which as an Android color int is fully
                // transparent, and that is what setBackgroundColor receives.
                if (colors != null) {

                    jAndroidColorJavaLangStringGroupedBackgroundColorsAndroidContextContextColors = colors.getColor("groupedBackground", colorsGetContextRoot);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BackgroundBindingAdapter.setBackgroundColor(jAndroidColorJavaLangStringGroupedBackgroundColorsAndroidContextContextColors, this.mboundView0);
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
        // Only a whole-object change (BR._all) marks colors dirty. A notification for a single
        // property returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
