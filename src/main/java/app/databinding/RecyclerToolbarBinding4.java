/*
 * Colors a recycler list and its toolbar from a Colors object. setColors and an observed
 * whole-object change set bit 0x1, and invalidateAll sets bit 0x2. Each of these leads through
 * requestRebind to executeBindings, which snapshots and clears the flags, reads two named colors
 * and applies them. Every flag update happens under the object lock, so observer callbacks and the
 * binding pass see a consistent value.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import unnamed.Helpers;

public final class RecyclerToolbarBinding4 extends RecyclerToolbarBinding3  {

    // 0x1: colors changed, 0x2: full rebind
    public long mDirtyFlags = -1L;

    public RecyclerToolbarBinding4(DataBindingComponent bindingComponent, View root) {
        // Three slots are filled from tagged views: 0 is the root linear layout, 1 the toolbar and
        // 2 the recycler view. The null id map means no view is looked up by id alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private RecyclerToolbarBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[2], (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Clears the tags the layout left for mapBindings to find these views, which frees the tag
        // slot for other use.
        this.list.setTag(null);
        this.toolbar.setTag(null);
        // Attaches this binding to the root view so that it can later be retrieved from that view.
        setRootTag(root);
        // Starting from the full rebind bit makes the first pass apply both colors even if
        // setColors is never called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here: bit 0x2 alone passes the 0x3 mask in
                // executeBindings, so any colors bit it overwrites is still covered.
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
        boolean variableSet = true;
        // Only the colors id is recognised; any other id returns false, which tells the caller the
        // variable was not accepted.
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
        // Slot 0 must match the case in onFieldChange. The call moves the observer off the old
        // Colors object and onto the new one.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // requestRebind defers the work, so several setter calls made before the next frame end in
        // a single executeBindings pass.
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
        // Only a whole-object change (BR._all) dirties the binding. Any other property id returns
        // false, so no rebind is scheduled.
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
            // Clearing inside the lock means a change that arrives during this pass sets fresh
            // bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        int colorsGetColorWindowBackgroundViewGetContext = 0;
        int colorsGetColorNavigationBarBackgroundViewGetContext = 0;
        com.solbevia.fespli.model.Colors colors = mColors;

        if ((dirtyFlags & 0x3L) != 0) {



                // If colors is null, both values stay 0: the list gets a transparent ColorDrawable
                // and the toolbar helper receives color 0.
                if (colors != null) {
                    colorsGetColorWindowBackgroundViewGetContext = colors.getColor("windowBackground", getRoot().getContext());
                    colorsGetColorNavigationBarBackgroundViewGetContext = colors.getColor("navigationBarBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.list.setBackground(new ColorDrawable(colorsGetColorWindowBackgroundViewGetContext));
            Helpers.setToolbarColor(colorsGetColorNavigationBarBackgroundViewGetContext, this.toolbar);
        }
    }

    /**
     * The colors last set; with setColors it makes the "colors" property that Kotlin callers
     * assign.
     */
    public com.solbevia.fespli.model.Colors getColors() {
        return mColors;
    }
}
