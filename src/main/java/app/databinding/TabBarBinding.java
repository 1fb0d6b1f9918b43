/*
 * Binds the main tab-bar screen, a coordinator layout with a toolbar, a bottom navigation view and
 * several content frames, to the observable colors. The bottom navigation takes tabBarBackground
 * and the toolbar takes navigationBarBackground. setColors and the colors change callback set bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings consumes these bits and reapplies both
 * colors when either is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.Helpers;
public final class TabBarBinding extends MainNavBinding  {

    /**
     * Maps four frame ids to slots 3 to 6 so mapBindings locates them. None of those slots is
     * stored as a field in this class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.content_frame_for_home, 4);
        sViewsWithIds.put(R.id.content_frame, 5);
        sViewsWithIds.put(R.id.content_overlay_frame, 6);
    }
    /**
     * All bits are set at first, until the constructor's invalidateAll narrows the value to 0x2.
     */
    public long mDirtyFlags = -1L;

    public TabBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the coordinator root, 1 the toolbar, 2 the bottom navigation view and
        // 3 to 6 the id-mapped frames.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private TabBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (BottomNavigationView) bindings[2], (Toolbar) bindings[1]);
        this.bottomNavigation.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Must be last so the rebind it schedules sees the toolbar and bottom navigation already
        // in place.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit and passes the 0x3 mask in executeBindings.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the colors id is handled; others return false with no side effect.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Registers the object in slot 0, the slot that case 0 of onFieldChange serves.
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
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors object, int fieldId) {
        // Only a whole-object change of colors dirties the binding.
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
            // The snapshot is taken and cleared atomically, so a change made during the pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int navigationBarBackground = 0;
        Colors colors = this.colors;
        int tabBarBackground = 0;

        // 0x3 is the colors bit plus the invalidation bit. For example, right after construction
        // dirtyFlags is 0x2, and with colors still null both locals stay 0.
        if ((dirtyFlags & 0x3L) != 0 && colors != null) {
                    // read colors.tabBarBackground
                    tabBarBackground = colors.getColor("tabBarBackground", getRoot().getContext());
                    // read colors.navigationBarBackground
                    navigationBarBackground = colors.getColor("navigationBarBackground", getRoot().getContext());
        }
        // This is applied even when colors is null, giving the bottom navigation a transparent
        // ColorDrawable of color 0.
        if ((dirtyFlags & 0x3L) != 0) {
            this.bottomNavigation.setBackground(new ColorDrawable(tabBarBackground));
            Helpers.setToolbarColor(navigationBarBackground, this.toolbar);
        }
    }

}
// flag mapping
//            flag 0 (0x1L): colors
//            flag 1 (0x2L): null
// flag mapping end
