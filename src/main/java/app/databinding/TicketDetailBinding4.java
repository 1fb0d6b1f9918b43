/*
 * Sets a ticket detail screen's root FrameLayout background to the groupedBackground color. It
 * calls the two-argument superclass constructor first and maps its views in its own body.
 * setColors, onFieldChange and invalidateAll only mark dirtyFlags and request a rebind.
 * executeBindings reads colors when a relevant bit is set and hands the color to
 * TicketUtils.setBackgroundColor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import unnamed.TicketUtils;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class TicketDetailBinding4 extends ColorBaseBinding2 {

    /**
     * Slots 1 and 2 are found by view id: the swipe-refresh layout and the recycler view.
     */
    public static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticket_detail_swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.ticket_detail_recycler_view, 2);
    }

    // views
    @NonNull
    public final FrameLayout rootFrame;

    /**
     * Bit 0x1 is colors and 0x2 is invalidate-all. The starting -1 is overwritten by the
     * constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    public TicketDetailBinding4(
        @NonNull
        DataBindingComponent bindingComponent,
        @NonNull
        View root) {
        super(bindingComponent, root);
        // Three slots: slot 0 is the root FrameLayout, and slots 1 and 2 come from the id map
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        // reserved all spread views for static binders.
        RecyclerView recyclerviewTicketDetailRecyclerView = (RecyclerView) bindings[2];
        // These casts only check view types at construction; neither view is kept as a field.
        SwipeRefreshLayout swiperefreshlayoutTicketDetailSwipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the tag the root frame carried for mapping.
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 0x2 so the first executeBindings applies the background.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only BR._all marks the colors bit, and returning true lets ViewDataBinding request a
        // rebind. Other ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, and a value that is not a Colors fails the cast.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Slot 0 now listens to this object, replacing any earlier registration.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The snapshot and reset happen under the lock so a concurrent setter's bit is not
            // wiped out.
            this.dirtyFlags = 0;
        }
        int colorGroupedBackground = 0;
        final Colors colors = this.colors;

            // Example: setColors alone leaves flags at 0x1, and 0x1 & 0x3 = 0x1, so
            // groupedBackground is read. With colors null the value stays 0.
            if ((dirtyFlags & 0x3L) != 0) {
                if(colors != null) {
                    // read colors.groupedBackground
                    colorGroupedBackground = colors.getColor("groupedBackground", getRoot().getContext());
                }
            }
            // The same mask decides whether the frame is repainted, so a pass with neither bit set
            // changes nothing.
            if ((dirtyFlags & 0x3L) != 0) {
                TicketUtils.setBackgroundColor(colorGroupedBackground, rootFrame);
            }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidate all
      flag mapping end*/
}
