/*
 * Keeps the root FrameLayout's background in step with the "groupedBackground" entry of a bound
 * Colors object. Changes are recorded as bits in mDirtyFlags under the object's lock: 0x1 for a
 * replaced or fully changed Colors and 0x2 for invalidateAll. Each change also records a rebind
 * request, and executeBindings consumes the bits and applies the color when either is present.
 * Only the root is held as a field; the swipe refresh layout and recycler view are mapped by id
 * but not bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import unnamed.TicketUtils;

public final class MyPageBinding extends BaseThemeBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_page_swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.my_page_recycler_view, 2);
    }
    // views
    public final android.widget.FrameLayout mboundView0;

    public MyPageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Three slots are mapped, the root at 0 and the two views from sViewsWithIds at 1 and 2,
        // so the count passed must cover slot 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x2; because 0x2 is inside the 0x3 mask, the next
                // pass still repaints.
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
        // Replaces any Colors previously observed at local id 0, so onFieldChange receives this
        // object's notifications.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            // ORing keeps a pending 0x2 from invalidateAll.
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
        // Only a change reported for all properties triggers a repaint; any single-property change
        // returns false.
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
            mDirtyFlags = 0;
        }
        // Stays 0 when colors is null, so the background is then set with 0.
        int colorsGetColorContextGroupedBackground = 0;
        com.solbevia.fespli.model.Colors colors = this.colors;

        // Example: a pass after setColors sees 0x1, and 0x1 & 0x3 is nonzero, so the lookup runs;
        // with no bits set the method does nothing.
        if ((dirtyFlags & 0x3L) != 0) {


                if (colors != null) {
                    colorsGetColorContextGroupedBackground = colors.getColor("groupedBackground",
                        getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TicketUtils.setBackgroundColor(colorsGetColorContextGroupedBackground, this.mboundView0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
