/*
 * Colors a list screen: the recycler view's background comes from groupedBackground and the
 * toolbar's color from navigationBarBackground. Setters and change notifications only set
 * dirtyFlags bits and request a rebind; executeBindings then reads both colors and applies them in
 * one pass.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.Helpers;
import com.solbevia.fespli.model.Colors;

public final class ToolbarRecyclerBinding2 extends RecyclerToolbarBinding5 {

    /**
     * Bit 0x1 is colors and 0x2 is invalidate-all. The value -1 stays until the constructor's
     * invalidateAll sets 0x2.
     */
    public long dirtyFlags = -1L;

    public ToolbarRecyclerBinding2(
        @NonNull
        DataBindingComponent bindingComponent,
        @NonNull
        View root) {
        // Three tag-found slots: slot 0 is the root LinearLayout, slot 1 the Toolbar and slot 2
        // the RecyclerView; the last two are given to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ToolbarRecyclerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2], (Toolbar) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass paints both views before colors is set.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
        // Only BR._all marks the colors bit. Other property ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false, and a non-Colors value fails the cast.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Slot 0 is re-pointed at the new object before the field changes, so only that object
        // feeds onFieldChange afterwards.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing under the lock keeps a bit that a setter sets mid-pass for the
            // next pass.
            this.dirtyFlags = 0;
        }
        int colorGroupedBackground = 0;
        int colorBlack = 0;
        final Colors colors = this.colors;

            // Mask 0x3 is colors plus invalidate-all. After setColors the flags are 0x1, and 0x1 &
            // 0x3 = 0x1, so both colors are read. With colors null both values stay 0.
            if ((dirtyFlags & 0x3L) != 0) {
                if(colors != null) {
                    // read colors.groupedBackground
                    colorGroupedBackground = colors.getColor("groupedBackground", getRoot().getContext());
                    // read colors.navigationBarBackground
                    colorBlack = colors.getColor("navigationBarBackground", getRoot().getContext());
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // A new ColorDrawable is built on every pass that reaches here. The toolbar color
                // goes through Helpers.setToolbarColor.
                this.recyclerView.setBackground(new ColorDrawable(colorGroupedBackground));
                Helpers.setToolbarColor(colorBlack, this.toolbar);
            }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidate all
      flag mapping end*/
}
