/*
 * Paints the root FrameLayout with the groupedBackground color from the Colors model and repaints
 * it whenever the Colors object is replaced or reports a whole-object change. Setters and change
 * callbacks only set bits in mDirtyFlags and call requestRebind. The actual view work happens
 * later in executeBindings, which reads and clears the flags in one locked step. The swipe-refresh
 * layout and the recycler view are located by id during construction.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.util.SparseIntArray;

public final class ReservationDatesBinding extends ColorsBindingBase {
    /**
     * Maps the two view ids that carry no binding tag to slots 1 and 2 of the array that
     * mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quarizo.fes.R.id.reservation_dates_swipe_refresh_layout, 1);
        sViewsWithIds.put(com.quarizo.fes.R.id.reservation_dates_recycler_view, 2);
    }
    public final android.widget.FrameLayout rootLayout;
    // 0x1: colors changed, 0x2: full rebind requested
    public long mDirtyFlags = -1;
    public ReservationDatesBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Three slots: the root at index 0 plus the two views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ReservationDatesBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 alone already selects every binding in
                // executeBindings, so earlier bits add nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
    public void setColors(com.solbevia.fespli.model.Colors Colors) {
        // Registers a listener on the new Colors in slot 0, replacing any earlier one, so its
        // later change events arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors(((com.solbevia.fespli.model.Colors) object), fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = colors;
        int groupedBackground = 0;

        // Both bits fall within mask 0x3. For example, flags of 0x2 after construction give 0x2 &
        // 0x3 = 2, so the background is set even before any Colors is supplied, as transparent 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Colors != null) {
                    groupedBackground = Colors.getColor("groupedBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            util.ViewUtils.setBackgroundColor(groupedBackground, this.rootLayout);
        }
    }
}
