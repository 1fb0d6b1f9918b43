/*
 * Binds a user detail screen whose root frame takes the windowBackground color from the one Colors
 * variable; the swipe refresh layout and recycler view inside are only looked up by id and are
 * left unchanged. Setting or changing the observed Colors sets bit 0x1 and requests a rebind, and
 * executeBindings then repaints the frame.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class UserDetailBinding extends FrameBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 come from these ids; slot 0 is the tagged root frame.
        sViewsWithIds.put(R.id.user_detail_swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.user_detail_recycler_view, 2);
    }

    public UserDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private UserDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root FrameLayout, becomes the superclass's frame.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[0]
            );
        // views that are only looked up by id; cast to check their types
        androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
        this.frame.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass paint the frame even if no Colors is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // Colors is the only variable; other ids return false.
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
        // Observes Colors under local field 0, dropping the listener on any earlier object.
        updateRegistration(0, Colors);
        this.colors = Colors;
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
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object change marks colors dirty and asks for a rebind; other field ids
        // return false.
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
            // Copying and zeroing under the lock keeps a setColors made during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = colors;

        int ColorsColorsWindowBackgroundRootContextColor = 0;

        // 0x3 is colors plus invalidate-all; without Colors, the frame is given color 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Colors != null) {
                // read colors.windowBackground
                ColorsColorsWindowBackgroundRootContextColor = Colors.getColor("windowBackground", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            unnamed.TicketUtils.setBackgroundColor(ColorsColorsWindowBackgroundRootContextColor, this.frame);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
