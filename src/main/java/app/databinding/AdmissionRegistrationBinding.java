/*
 * Paints the root FrameLayout's background with the "groupedBackground" color of a bound Colors
 * object. It repaints when that object is replaced or reports a change to all its properties.
 * Setters and change callbacks only set bits in mDirtyFlags under the object's lock and request a
 * rebind; executeBindings later takes and clears those bits and applies the color. Bit 0x1 marks a
 * new or changed Colors and bit 0x2 marks a full invalidation. The constructor requests a full
 * invalidation, so the first pass always runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import unnamed.TicketUtils;

public final class AdmissionRegistrationBinding extends BaseColorBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.admission_registration_recycler_view, 1);
    }
    // views
    public final android.widget.FrameLayout mboundView0;

    public AdmissionRegistrationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Fills a two-slot array: slot 0 is the root FrameLayout and slot 1 the recycler view
        // named in sViewsWithIds, so the count must exceed the highest slot used.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2 alone, which still passes the 0x3 test in
                // executeBindings and so forces the background to be set again.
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
        // Observes the new Colors at local field id 0, the id onFieldChange maps back to
        // onChangeColors.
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
        int colorsGetColorContextGroupedBackground = 0;
        com.solbevia.fespli.model.Colors colors = this.colors;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
        // color is read; with null colors it stays 0 and 0 is applied.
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
