/*
 * Binds the background of a FrameLayout root to the "groupedBackground" color of a Colors object;
 * the swipe-refresh layout and RecyclerView inside are located but not bound. setColors and
 * whole-object change notices set bit 0x1, invalidateAll sets 0x2, and executeBindings takes both
 * under the lock and applies the color once either is set.
 */
package app.databinding;

import android.view.View;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class TicketOrdersBinding extends ColorOnlyBinding {

    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Id-only views take slots 1 and 2, after the tagged root in slot 0.
        viewIdMap.put(R.id.ticket_reservation_orders_swipe_refresh_layout, 1);
        viewIdMap.put(R.id.ticket_reservation_orders_recycler_view, 2);
    }
    // views
    public final android.widget.FrameLayout rootLayout;
    public long dirtyFlags = -1L;

    public TicketOrdersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Three slots: 0 the FrameLayout root, 1 the SwipeRefreshLayout, 2 the RecyclerView; the
        // casts check the inflated types.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, viewIdMap);
        // views with ids only, cast to check their types
        androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first bind is queued here, so the background is applied even if no colors are ever
        // set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work while any dirty bit remains, which is until executeBindings resets
        // them.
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
        // Moves the observable slot 0 registration to the new colors, so notices from the old
        // object stop reaching onFieldChange.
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
        // Only whole-object notices (BR._all) mark colors dirty and return true; single-property
        // notices change nothing.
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
        int colorsGetColorGroupedBackground = 0;

        // Example: a change notice gives 0x1, and 0x1 & 0x3 = 1, so the color is looked up again
        // with the root view's context.
        if ((dirtyFlags & 0x3L) != 0) {
            // read colors != null
            boolean colorsJavaLangObjectNull_1 = (colorsJavaLangObjectNull) != (null);
            // read colors.getColor("groupedBackground", getRoot().getContext())
            if (colorsJavaLangObjectNull_1) {
                colorsGetColorGroupedBackground = colorsJavaLangObjectNull.getColor("groupedBackground", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(colorsGetColorGroupedBackground, this.rootLayout);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/

}
