/*
 * Binds a Colors object to one FrameLayout, setting its background to the windowBackground color.
 * setColors registers the object in slot 0, sets bit 0x1 and requests a rebind; onFieldChange sets
 * the same bit on a whole-object change. executeBindings clears the bits under the lock and
 * applies the color when bit 0x1 or the invalidate-all bit 0x2 is set. The swipe refresh layout
 * and recycler view are mapped only so their types are checked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.TicketUtils;

public final class UserListBinding extends UserListBindingBase {

    /**
     * Gives the swipe refresh layout and recycler view binding indices 1 and 2, found by view id.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_list_swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.user_list_recycler_view, 2);
    }

    public long dirtyFlags = -1L;
    public final FrameLayout frameLayout;

    public UserListBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the FrameLayout at 0 by tag, then the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private UserListBinding(DataBindingComponent bindingComponent,
                            View root,
                            Object[] bindings) {
        super(bindingComponent, root);
        // the recycler view and swipe refresh layout are only type-checked here
        RecyclerView recyclerView = (RecyclerView) bindings[2];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        // Only the FrameLayout is kept as a field; the other two views stay local to the
        // constructor.
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeColors((Colors) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }

        return false;
    }

    // INDEX: 0
    private boolean onChangeColors(final Colors colors, final int fieldId) {

        if (fieldId != BR._all) {
            return false;
        }

        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void setColors(final Colors value) {
        // Slot 0 matches onFieldChange case 0, so later whole-object changes in this colors object
        // reach onChangeColors.
        updateRegistration(0, value);

        this.colors = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // BR id of "colors"
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int windowBackground = 0;
        final Colors colorsElement1 = this.colors;
        // Mask 0x3. Example: after construction the flags are 0x2, giving 2, so the background is
        // set to 0 if executeBindings runs before setColors.
        long colorsDirty = dirtyFlags & 0x3L;

        if (colorsDirty != 0L && colorsElement1 != null) {
            windowBackground = colorsElement1.getColor("windowBackground", getRoot().getContext());
        }

        if (colorsDirty != 0L) {
            TicketUtils.setBackgroundColor(windowBackground, this.frameLayout);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replacing the bits rather than OR-ing them is enough, because 0x2 alone forces the
            // update.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
    /* flag mapping
	    flag 0 (0x1L): colors
	    flag 1 (0x2L): invalidate all
	flag mapping end*/
}
