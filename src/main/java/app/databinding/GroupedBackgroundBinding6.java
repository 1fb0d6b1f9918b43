/*
 * Binds a Colors model onto a LinearLayout with two text views. The root gets the
 * groupedBackground color, the first text gets textColorTertiary and the second gets
 * textColorSecondary. setColors sets dirty bit 0 and invalidateAll sets bit 1. executeBindings
 * snapshots the bits and, when either is set, looks up all three colors and applies them, using 0
 * (transparent) for each when no model is set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.backgrounds.BackgroundBindingAdapter;

public final class GroupedBackgroundBinding6 extends TwoLabelBinding2  {

    public GroupedBackgroundBinding6(DataBindingComponent component, View root) {
        // Three views are mapped: index 0 is the root layout, and indices 2 and 1 are handed to
        // the base class as the two texts.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, null));
    }

    private GroupedBackgroundBinding6(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // Starts with a full rebind pending, so colors are applied at the first frame.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags. The colors bit needs no separate handling,
                // since mask 0x3 recomputes everything either way.
                mDirtyFlags = 0x2l;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable) {
        // Starts true and is cleared only when the id isn't colors, so callers learn whether this
        // layout owns the variable.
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
    public final void setColors(com.solbevia.fespli.model.Colors Colors) {
        // Slot 0 must match the case in onFieldChange. Registering here is what makes later
        // whole-object notifications on the model mark colors dirty.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(BR.colors);
        // Only schedules the rebind; the views change later in executeBindings, not during this
        // call.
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
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        switch (fieldId) {
            // Only BR._all is handled. Notifications for a single property id return false and
            // leave the views as they are.
            case BR._all:
            {
                synchronized(this) {
                        mDirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together under the lock keeps a concurrent setColors from
        // being erased; its bit survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = colors;
        int colorColorGroupedBackgroundRootLayoutBackground = 0;
        int colorColorTextTertiaryFirstTextTextColor = 0;
        int colorColorTextSecondarySecondTextTextColor = 0;

        // Any pending bit, 0x1 or 0x2, triggers a full recompute of all three colors.
        if ((dirtyFlags & 0x3l) != 0) {

                if (Colors != null) {
                    colorColorGroupedBackgroundRootLayoutBackground = Colors.getColor("groupedBackground", getRoot().getContext());
                    colorColorTextTertiaryFirstTextTextColor = Colors.getColor("textColorTertiary", getRoot().getContext());
                    colorColorTextSecondarySecondTextTextColor = Colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3l) != 0) {

            // The root background goes through the shared adapter, which takes the color first and
            // the view second.
            BackgroundBindingAdapter.setRootBackground(colorColorGroupedBackgroundRootLayoutBackground, this.rootLayout);
            this.firstText.setTextColor(colorColorTextTertiaryFirstTextTextColor);
            this.secondText.setTextColor(colorColorTextSecondarySecondTextTextColor);
        }
    }
    // bit 0: colors changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Root LinearLayout from mapped index 0.
     */
    public final LinearLayout rootLayout;
}
