/*
 * Binds a Colors model onto two nested FrameLayouts and a label. The outer frame gets
 * windowBackground, the inner frame gets windowBackgroundTint and the label gets
 * textColorSecondary. setColors sets dirty bit 0 and invalidateAll sets bit 1. executeBindings
 * snapshots and clears them and, if either was set, looks up the three colors and applies them,
 * each 0 when no model is set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import unnamed.TicketUtils;

public final class WindowColorsBinding extends LabelBinding  {

    public WindowColorsBinding(DataBindingComponent component, View root) {
        // Three tagged views are mapped: 0 and 1 are the two frames, and 2 is the label passed to
        // the base class.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, null));
    }

    private WindowColorsBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[2]);
        this.backgroundFrame = (FrameLayout) bindings[0];
        this.backgroundFrame.setTag(null);
        this.contentFrame = (FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Queues a full rebind so both frames are colored at the first frame.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Uses assignment, so any pending 0x1 is replaced; 0x2 triggers the same full
                // update.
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
        // Returns false for any id other than colors.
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
        // Registration in slot 0 pairs with case 0 in onFieldChange.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(BR.colors);
        // The views change only when executeBindings runs.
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
            // Only BR._all marks colors dirty; other ids return false.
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
        // Snapshot and clear together under the lock, so a concurrent setColors leaves its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = colors;
        int colorColorWindowBackgroundWindowBackgroundTint = 0;
        int colorColorWindowBackgroundWindowBackground = 0;
        int colorColorTextSecondaryTextColorSecondary = 0;

        // Example: after setColors the flags are 0x1, and 0x1 & 0x3 = 1, so all three colors are
        // looked up.
        if ((dirtyFlags & 0x3l) != 0) {

                if (Colors != null) {
                    colorColorWindowBackgroundWindowBackgroundTint = Colors.getColor("windowBackgroundTint", getRoot().getContext());
                    colorColorWindowBackgroundWindowBackground = Colors.getColor("windowBackground", getRoot().getContext());
                    colorColorTextSecondaryTextColorSecondary = Colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3l) != 0) {

            // The outer frame and the inner frame are set from two different keys,
            // windowBackground and windowBackgroundTint.
            TicketUtils.setBackgroundColor(colorColorWindowBackgroundWindowBackground, this.backgroundFrame);
            TicketUtils.setBackgroundColor(colorColorWindowBackgroundWindowBackgroundTint, this.contentFrame);
            this.label.setTextColor(colorColorTextSecondaryTextColorSecondary);
        }
    }
    // bit 0: colors changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Outer frame from mapped index 0.
     */
    public final FrameLayout backgroundFrame;
    /**
     * Inner frame from mapped index 1.
     */
    public final FrameLayout contentFrame;
}
