/*
 * Colors the user edit screen from a Colors object. The root LinearLayout gets windowBackground,
 * the inherited titleView gets textColorSecondary, and the inherited toolbar gets
 * navigationBarBackground through unnamed.Helpers.setToolbarColor. setColors and whole-object
 * Colors changes set bit 0x1 of mDirtyFlags, invalidateAll sets 0x2, and each requests a rebind.
 * executeBindings snapshots and clears the bits under a lock and reapplies all three colors when
 * either bit was set. The constructor locates the left and right buttons and the recycler view by
 * id alongside the tagged views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class UserEditBinding extends ToolbarColorsBindingBase  {

    /**
     * The left button, right button and recycler view take slots 3 to 5 of the six-slot array.
     * Slots 0 to 2 hold the tagged root layout, toolbar and title view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_edit_left_button, 3);
        sViewsWithIds.put(R.id.user_edit_right_button, 4);
        sViewsWithIds.put(R.id.user_edit_recycler_view, 5);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public UserEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private UserEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        ImageButton leftButton = (ImageButton) bindings[3];
        RecyclerView recyclerView = (RecyclerView) bindings[5];
        MaterialButton rightButton = (MaterialButton) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags of the root, title and toolbar are cleared after mapping. setRootTag then ties this
        // binding to the root view.
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones start value, and any pending colors bit,
                // with 0x2. The 0x3 mask still accepts 0x2, so every color is reapplied.
                mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than colors, so callers learn this layout has no such
        // variable.
        boolean variableSet = true;
        // 2: colors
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
        // Swaps listener slot 0 to the new Colors object so that its whole-object changes arrive
        // at onChangeColors.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // Only BR._all marks colors dirty and returns true to schedule a rebind. Other field ids
        // leave the flags alone.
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
            // Copying and zeroing under the lock keeps a setter's bit from being lost if it lands
            // during this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsColorNavigationBarBackgroundGetRootGetContext = 0;
        int colorsColorWindowBackgroundGetRootGetContext = 0;
        int colorsColorTextColorSecondaryGetRootGetContext = 0;

        // Example: a fresh binding has dirtyFlags 0x2 from invalidateAll, and 0x2 & 0x3 is 2, so
        // all three colors are looked up. If colors is null they stay 0 and are still applied.
        if ((dirtyFlags & 0x3L) != 0 && colors != null) {
            colorsColorNavigationBarBackgroundGetRootGetContext = colors.getColor("navigationBarBackground", getRoot().getContext());
            colorsColorWindowBackgroundGetRootGetContext = colors.getColor("windowBackground", getRoot().getContext());
            colorsColorTextColorSecondaryGetRootGetContext = colors.getColor("textColorSecondary", getRoot().getContext());
        }

        if ((dirtyFlags & 0x3L) != 0) {
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(colorsColorWindowBackgroundGetRootGetContext, mboundView0);
            this.titleView.setTextColor(colorsColorTextColorSecondaryGetRootGetContext);
            // The toolbar color goes to unnamed.Helpers.setToolbarColor with the color first and
            // the view second, the same argument order as the background adapter above.
            unnamed.Helpers.setToolbarColor(colorsColorNavigationBarBackgroundGetRootGetContext, toolbar);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
