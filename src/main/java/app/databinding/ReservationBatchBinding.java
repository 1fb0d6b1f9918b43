/*
 * Binds the window background color from a Colors object onto a FrameLayout inside the layout. The
 * constructor locates four views, two of them by id only, clears the tags of the bound ones, and
 * queues a first bind. setColors, onFieldChange and invalidateAll each set dirty bits that
 * executeBindings consumes under a lock before reading "windowBackground" and applying it.
 */
package app.databinding;

import android.view.View;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class ReservationBatchBinding extends ColorsBindingBase3 {

    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Id-only views get fixed slots 2 and 3, after the tagged views in slots 0 and 1.
        viewIdMap.put(R.id.reservation_space_order_batch_recycler_view, 2);
        viewIdMap.put(R.id.reservation_space_order_batch_button, 3);
    }
    // views
    public final android.widget.FrameLayout rootLayout;
    public long dirtyFlags = -1L;

    public ReservationBatchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Four slots: 0 is the LinearLayout root, 1 the FrameLayout whose background is bound, 2
        // the RecyclerView and 3 the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, viewIdMap);
        // views with ids only, cast to check their types
        com.google.android.material.button.MaterialButton button = (com.google.android.material.button.MaterialButton) bindings[3];
        androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // The bound background goes on this inner FrameLayout, not on the root view.
        this.rootLayout = (android.widget.FrameLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidation flag; it makes the next executeBindings apply
                // the color even when colors never changed.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the colors variable is accepted; any other id returns false so callers know this
        // layout does not use it.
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
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
        // Individual property notices are ignored; only BR._all marks colors dirty and makes the
        // library schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colorsJavaLangObjectNull = colors;
        int colorsGetColorWindowBackground = 0;

        // Example: setColors alone gives flags 0x1, and 0x1 & 0x3 = 1, so the color is read; null
        // colors leave it at 0.
        if ((dirtyFlags & 0x3L) != 0) {
            // read colors != null
            boolean colorsJavaLangObjectNull_1 = (colorsJavaLangObjectNull) != (null);
            // read colors.getColor("windowBackground", getRoot().getContext())
            if (colorsJavaLangObjectNull_1) {
                colorsGetColorWindowBackground = colorsJavaLangObjectNull.getColor("windowBackground", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(colorsGetColorWindowBackground, this.rootLayout);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/

}
