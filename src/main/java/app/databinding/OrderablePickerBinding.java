/*
 * Colors a toolbar from a Colors object: the title gets "textColorSecondary",
 * Helpers.setToolbarColor gets "navigationBarBackground" and, on API 21 and up, the background
 * tint gets "windowBackground". setVariable or setColors observes the object in slot 0 and sets
 * dirty bit 0x1; invalidateAll sets 0x2. executeBindings takes the bits under the lock and applies
 * all three colors whenever either bit is set. The recycler view is located by id but no value is
 * bound to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.Helpers;

public final class OrderablePickerBinding extends ToolbarBinding4 {

    /**
     * Maps the recycler view's id to index 2, so mapBindings stores the view with that id at that
     * position of the array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 2 must match the cast of bindings[2] in the private constructor.
        sViewsWithIds.put(R.id.reservation_orderable_picker_recycler_view, 2);
    }

    public long mDirtyFlags = -1L;

    public OrderablePickerBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: 0 the root LinearLayout, 1 the toolbar passed to the superclass, 2 the recycler
        // view from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // bindings holds the views mapped from the layout, indexed by binding position
    private OrderablePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Toolbar) bindings[1]);
        // The root layout at index 0 only has its tag cleared and is not kept in a field.
        final RecyclerView bindingTmp = (RecyclerView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the toolbar is colored even before colors is set; with null
        // colors it gets 0 throughout.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything, tested together with the colors bit through 0x3.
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
        // Only the colors id is recognised; the result tells the caller whether the variable
        // belongs to this layout.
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
        // Observes the new Colors in slot 0; a later whole-object change on it arrives in
        // onChangeColors.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding, then requests the rebind that applies the colors.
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
     * Returns true, and so requests a rebind, only for BR._all; other property ids leave the flags
     * alone.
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
            // Taking and clearing the flags under one lock keeps a concurrent setColors from being
            // lost between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsWindowBackgroundGetColor = 0;
        int colorsNavigationBarBackgroundGetColor = 0;
        int colorsTextColorSecondaryGetColor = 0;

            // E.g. after setColors alone the flags are 0x1, and 0x1 & 0x3 = 1, so all three colors
            // are read.
            if ((dirtyFlags & 0x3L) != 0) {

                    // Null colors skips every lookup and leaves all three values at 0.
                    if (colors != null) {
                        // read colors.getColor(key, context)
                        colorsWindowBackgroundGetColor = colors.getColor("windowBackground", getRoot().getContext());
                    }
                    if (colors != null) {
                        // read colors.getColor(key, context)
                        colorsNavigationBarBackgroundGetColor = colors.getColor("navigationBarBackground", getRoot().getContext());
                    }
                    if (colors != null) {
                        // read colors.getColor(key, context)
                        colorsTextColorSecondaryGetColor = colors.getColor("textColorSecondary", getRoot().getContext());
                    }
            }

        if ((dirtyFlags & 0x3L) != 0) {

            // Navigation-bar color goes through the helper and title color straight to the
            // toolbar; both run on every API level.
            Helpers.setToolbarColor(colorsNavigationBarBackgroundGetColor, this.toolbar);
            this.toolbar.setTitleTextColor(colorsTextColorSecondaryGetColor);
        // setBackgroundTintList exists from API 21, so on older devices only the first two colors
        // are applied.
        if(getBuildSdkInt() >= 21) {
            // ColorStateList.valueOf uses the same window background color for every view state.
            this.toolbar.setBackgroundTintList(android.content.res.ColorStateList.valueOf(colorsWindowBackgroundGetColor));
        }
        }
    }
}
