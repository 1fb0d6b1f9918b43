/*
 * Binds the my-tickets layout to a single observable colors object. setColors and whole-object
 * change notifications both set bit 0x1 and request a rebind. executeBindings then reads three
 * named colors and applies them to the container background and to the label's text color and
 * background tint. The recycler and swipe-refresh views are located by id during construction but
 * not kept as fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ColorBindingAdapters;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.TicketUtils;

public final class MyTicketsBinding extends FrameTextBinding2  {

    /**
     * These ids go to indices 2 and 3 of the four-slot bindings array. Indices 0 and 1 hold the
     * container and the label passed to the base class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.my_tickets_swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.my_tickets_recycler_view, 3);
    }

    public MyTicketsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MyTicketsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0], (TextView) bindings[1]);
        // views that are only looked up by id
        RecyclerView recyclerView = (RecyclerView) bindings[3];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        // Clears the markers mapBindings read on these views. The binding is then attached to the
        // root and a first full bind is scheduled.
        this.containerLayout.setTag(null);
        this.label.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 alone forces a full bind because the only mask in executeBindings, 0x3,
                // includes it.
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
    /**
     * Only BR._all counts. A notification for a single property id returns false and causes no
     * rebind.
     */
    private boolean onChangeColors(Colors colors, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Slot 0 is the only registered observable, so every other slot returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        // Re-targets the slot-0 listener to the new colors object, so notifications from the old
        // one no longer reach onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for any id except BR.colors, telling the caller the variable is not part
        // of this layout.
        boolean variableSet;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        // The flags are read and zeroed under the lock, so a change made during this pass sets new
        // bits and is bound on the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // colors
        Colors colors = this.colors;
        // colors.getColor("groupedBackground", getRoot().getContext())
        int colorsGetColorGroupedBackgroundGetRootGetContext = 0;
        // colors.getColor("secondaryGroupedBackground", getRoot().getContext())
        int colorsGetColorSecondaryGroupedBackgroundGetRootGetContext = 0;
        // colors.getColor("textColorSecondary", getRoot().getContext())
        int colorsGetColorTextColorSecondaryGetRootGetContext = 0;


        // Mask 0x3 covers colors and invalidate-all. With colors null, all three values stay 0 and
        // the views receive 0 instead of a lookup on null.
        if ((dirtyFlags & 0x3L) != 0) {

                // read colors.getColor("groupedBackground", getRoot().getContext())
                colorsGetColorGroupedBackgroundGetRootGetContext = ((colors != null) ? colors.getColor("groupedBackground", getRoot().getContext()) : 0);
                // read colors.getColor("secondaryGroupedBackground", getRoot().getContext())
                colorsGetColorSecondaryGroupedBackgroundGetRootGetContext = ((colors != null) ? colors.getColor("secondaryGroupedBackground", getRoot().getContext()) : 0);
                // read colors.getColor("textColorSecondary", getRoot().getContext())
                colorsGetColorTextColorSecondaryGetRootGetContext = ((colors != null) ? colors.getColor("textColorSecondary", getRoot().getContext()) : 0);
        }
        // The apply block tests the same mask as the read block, so the views only ever get values
        // read in this pass.
        if ((dirtyFlags & 0x3L) != 0) {
            TicketUtils.setBackgroundColor(colorsGetColorGroupedBackgroundGetRootGetContext, this.containerLayout);
            this.label.setTextColor(colorsGetColorTextColorSecondaryGetRootGetContext);
            ColorBindingAdapters.setBackgroundTint(this.label, colorsGetColorSecondaryGroupedBackgroundGetRootGetContext);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
