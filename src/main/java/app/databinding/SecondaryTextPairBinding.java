/*
 * Colors both TextViews of a pair inside a LinearLayout with the same textColorSecondary value.
 * One variable, colors, drives dirty bit 0x1, and invalidateAll sets 0x2 for a full pass.
 * executeBindings reads the color once and applies it to both views whenever either bit was set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;

public final class SecondaryTextPairBinding extends TitleValueBinding {

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 matches case 0 in onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the clear happen under one lock, so a bit set during the pass
            // survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        int colorsTextColorSecondary = 0;

        // 0x3 is 0x1 or 0x2. Example: right after construction the snapshot is 0x2, so the color
        // is read if colors is set. If colors is null, 0 is applied to both views.
        if (((dirtyFlags & 0x3L) != 0) && (colors != null)) {
            colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.title.setTextColor(colorsTextColorSecondary);
            this.value.setTextColor(colorsTextColorSecondary);
        }
    }

    public SecondaryTextPairBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the LinearLayout root, and 1 and 2 are the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private SecondaryTextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.title.setTag(null);
        this.value.setTag(null);

        setRootTag(root);
        // This schedules the first full pass after every field has been assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                  // This is an assignment, so a pending 0x1 is absorbed into the full pass.
                  mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than colors.
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object change sets 0x1. A single-property change returns false and does not
        // request a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // 0x1: colors changed, 0x2: full rebind pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
