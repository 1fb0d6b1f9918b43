/*
 * Keeps a grouped layout's background and its text view's color in step with a Colors object.
 * setVariable or setColors stores the object, observes it in slot 0 and sets dirty bit 0x1, while
 * invalidateAll sets bit 0x2; both paths request a rebind. executeBindings then takes the pending
 * bits, looks up "groupedBackground" and "textColorTertiary" and applies them. Within this class
 * mDirtyFlags is only read or written inside synchronized(this).
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.backgrounds.BackgroundBindingAdapter;

public final class GroupedBackgroundBinding4 extends ColorTextBinding {

    public final LinearLayout groupedLayout;
    /**
     * Starts with every bit set, so a pass is pending even before the constructor's invalidateAll
     * narrows it to 0x2; bit 0x1 marks a colors change.
     */
    public long mDirtyFlags = -1L;

    public GroupedBackgroundBinding4(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 2 tagged views with no id lookup: index 0 is the grouped layout and
        // index 1 the text view handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // bindings holds the views mapped from the layout, indexed by binding position
    private GroupedBackgroundBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        this.groupedLayout = (LinearLayout) bindings[0];
        // Clears the binding tag now that the view has been mapped.
        this.groupedLayout.setTag(null);
        this.textView.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Guarantees the first executeBindings applies colors even if setColors is never called;
        // with colors still null both views then get 0.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which loses nothing because executeBindings treats
                // bits 0x1 and 0x2 alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than BR.colors, so the caller learns this layout has no
        // such variable.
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
        // Moves the observer in slot 0 to the new object, so its changes come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding itself that its colors property changed.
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
    /**
     * Only a whole-object change (BR._all) marks colors dirty and returns true to ask for a
     * rebind; a change to a single property returns false and leaves the views as they are.
     */
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so a setColors arriving during the pass sets
            // a bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsTextColorTertiaryGetColor = 0;
        int colorsGroupedBackgroundGetColor = 0;

            // 0x3 covers colors (0x1) and invalidate-all (0x2); right after construction the flags
            // are 0x2, and 0x2 & 0x3 = 2, so both colors are read.
            if ((dirtyFlags & 0x3L) != 0) {

                    // With colors null both locals stay 0, and a color int of 0 is fully
                    // transparent in Android.
                    if (colors != null) {
                        // read colors.getColor(key, context)
                        colorsGroupedBackgroundGetColor = colors.getColor("groupedBackground", getRoot().getContext());
                    }
                    if (colors != null) {
                        // read colors.getColor(key, context)
                        colorsTextColorTertiaryGetColor = colors.getColor("textColorTertiary", getRoot().getContext());
                    }
            }

        if ((dirtyFlags & 0x3L) != 0) {

            BackgroundBindingAdapter.setBackgroundColor(colorsGroupedBackgroundGetColor, this.groupedLayout);
            this.textView.setTextColor(colorsTextColorTertiaryGetColor);
        }
    }
}
