/*
 * Binds a sign-in header, coloring its toolbar and title text from a Colors object. setVariable
 * itself does the setter's work: it registers the Colors for observation, sets dirty bit 0x1 and
 * schedules a pass. invalidateAll sets the full rebind bit 0x2. executeBindings snapshots and
 * clears the bits under the lock, then applies two colors whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import unnamed.Helpers;

public final class SignInBinding extends CardHeaderBinding  {

    /**
     * Slots 3 to 5 are filled by id lookup for the left button, the right button and the
     * container, all of which the constructor passes to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signin_left_button, 3);
        sViewsWithIds.put(R.id.signin_right_button, 4);
        sViewsWithIds.put(R.id.signin_container, 5);
    }
    // 0x1: colors changed, 0x2: full rebind
    public long mDirtyFlags = -1L;

    public SignInBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots in total: 0 to 2 come from tagged views and 3 to 5 from the id map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass arguments in order: the container (slot 5), the left image button (3), the
        // right material button (4), the title view (2) and the toolbar (1).
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[5], (android.widget.ImageButton) bindings[3], (com.google.android.material.button.MaterialButton) bindings[4], (android.widget.TextView) bindings[2], (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Only the tag-found views have their tags cleared; the views found by id are left
        // untouched.
        this.titleView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Starting dirty makes the first pass color the title and toolbar even if no Colors has
        // been set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 passes the 0x3 mask, so this alone triggers both color updates.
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
        // Starts false and becomes true only for the colors id, so every other variable id is
        // reported as not set.
        boolean variableSet = false;
        if (BR.colors == variableId) {
            com.solbevia.fespli.model.Colors colors = (com.solbevia.fespli.model.Colors) variable;
            // Registers the new Colors as observed slot 0, which onFieldChange routes to
            // onChangeColors.
            updateRegistration(0, colors);
            this.mColors = colors;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.colors);
            super.requestRebind();
            variableSet = true;
        }
            return variableSet;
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
        // Only a whole-object change dirties the binding; other property ids return false and
        // schedule nothing.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a change that arrives mid-pass for the next pass.
            mDirtyFlags = 0;
        }
        int colorsGetColorNavigationBarBackgroundViewGetContext = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        int textColorColorsGetColorNavigationBarTextColorViewGetContext = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // If colors is null, both values stay 0 and are still applied to the title text
                // and the toolbar.
                if (colors != null) {
                    colorsGetColorNavigationBarBackgroundViewGetContext = colors.getColor("navigationBarBackground", getRoot().getContext());
                    textColorColorsGetColorNavigationBarTextColorViewGetContext = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleView.setTextColor(textColorColorsGetColorNavigationBarTextColorViewGetContext);
            Helpers.setToolbarColor(colorsGetColorNavigationBarBackgroundViewGetContext, (androidx.appcompat.widget.Toolbar) this.toolbar);
        }
    }
}
