/*
 * Colors an order-complete screen: a root linear layout, a close floating button, and the frame,
 * action button, title and subtitle inherited from FrameButtonBinding, each painted from a named
 * palette entry of a colors model. setColors and whole-object change notices set bit 0x1,
 * invalidateAll sets 0x2, and each calls requestRebind. executeBindings snapshots and clears the
 * bits and redoes all seven color writes when either is set. The view mapped by id to slot 6 is
 * located but not stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;

public final class OrderCompleteBinding extends FrameButtonBinding {

    /**
     * Maps an untagged view's id to slot 6 of the seven-slot array; no field keeps that slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.order_complete_close_button, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView00;
    /**
     * Taken from slot 2 and tinted with colorSuccess in executeBindings.
     */
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton closeButton;
    // Dirty Flag
    public long mDirtyFlags = -1L;

    public OrderCompleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root layout, 1 subtitle, 2 close button, 3 title, 4 frame, 5 action
        // button, 6 the id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private OrderCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.FrameLayout) bindings[4], (com.google.android.material.button.MaterialButton) bindings[5], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1]);
        this.frameLayout.setTag(null);
        // The root view from slot 0, which receives the windowBackground color.
        this.mboundView00 = (android.widget.LinearLayout) bindings[0];
        this.mboundView00.setTag(null);
        this.closeButton = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2];
        this.closeButton.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until colors is set, each color write uses 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit 0x2, which the 0x3 mask in
            // executeBindings accepts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any nonzero bit; right after construction the value is 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only the colors id is accepted; every other id returns false and is left unset.
            if (BR.colors == variableId) {
                setColors((com.solbevia.fespli.model.Colors) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Property-level notices, meaning any fieldId other than BR._all, return false and leave
        // the flags untouched.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a setColors that races with this pass
            // adds its bit afterwards and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // read colors
            com.solbevia.fespli.model.Colors colors = this.colors;
            // read colors.getColor("secondaryGroupedBackground", root.context)
            int colorsGetColorCustomColorsSecondaryGroupedBackgroundRootContext = 0;
            // read colors.getColor("textColorPrimary", root.context)
            int colorsGetColorCustomColorsTextColorPrimaryRootContext = 0;
            // read colors.getColor("colorPrimary", root.context)
            int colorsGetColorCustomColorsColorPrimaryRootContext = 0;
            // read colors.getColor("textColorSecondary", root.context)
            int colorsGetColorCustomColorsTextColorSecondaryRootContext = 0;
            // read colors.getColor("colorSuccess", root.context)
            int colorsGetColorCustomColorsColorSuccessRootContext = 0;
            // read colors.getColor("windowBackground", root.context)
            int colorsGetColorCustomColorsWindowBackgroundRootContext = 0;

        // Both 0x1 and 0x2 pass the 0x3 mask; with 0, meaning no pending work, the method writes
        // nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // read colors

            if (colors != null) {
                // read colors.getColor("colorPrimary", root.context)
                colorsGetColorCustomColorsColorPrimaryRootContext = colors.getColor("colorPrimary", getRoot().getContext());
                // read colors.getColor("textColorPrimary", root.context)
                colorsGetColorCustomColorsTextColorPrimaryRootContext = colors.getColor("textColorPrimary", getRoot().getContext());
                // read colors.getColor("windowBackground", root.context)
                colorsGetColorCustomColorsWindowBackgroundRootContext = colors.getColor("windowBackground", getRoot().getContext());
                // read colors.getColor("secondaryGroupedBackground", root.context)
                colorsGetColorCustomColorsSecondaryGroupedBackgroundRootContext = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                // read colors.getColor("colorSuccess", root.context)
                colorsGetColorCustomColorsColorSuccessRootContext = colors.getColor("colorSuccess", getRoot().getContext());
                // read colors.getColor("textColorSecondary", root.context)
                colorsGetColorCustomColorsTextColorSecondaryRootContext = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The frame uses secondaryGroupedBackground while the root uses windowBackground, so
            // the two get separate palette shades.
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(colorsGetColorCustomColorsSecondaryGroupedBackgroundRootContext, this.frameLayout);
            BackgroundBindingAdapter.setBackgroundColor(colorsGetColorCustomColorsWindowBackgroundRootContext, this.mboundView00);
            ColorBindingAdapters.setBackgroundTint(this.closeButton, colorsGetColorCustomColorsColorSuccessRootContext);
            // The action button gets textColorPrimary as its text color and then colorPrimary
            // through setTextTint, in that order.
            this.actionButton.setTextColor(colorsGetColorCustomColorsTextColorPrimaryRootContext);
            ColorBindingAdapters.setTextTint(this.actionButton, colorsGetColorCustomColorsColorPrimaryRootContext);
            this.titleText.setTextColor(colorsGetColorCustomColorsTextColorSecondaryRootContext);
            this.subtitleText.setTextColor(colorsGetColorCustomColorsTextColorSecondaryRootContext);
        }
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors colors) {
        // Registers the new model on slot 0, replacing the listener on the previous one.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its colors property changed.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
}
