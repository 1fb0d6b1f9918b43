/*
 * Hands the windowBackground color of a Colors set to TicketUtils.setBackgroundColor for a
 * notification list's root FrameLayout. Bit 1 marks a colors change and bit 2 a full invalidation.
 * executeBindings clears both under the lock and applies the color when either was set. The
 * swipe-refresh layout and RecyclerView are located by id and only type-checked here.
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

public final class NotificationListBinding extends SimpleColorsBinding {
    public static final SparseIntArray viewsWithIds;
    public final FrameLayout container;
    public long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are found by id; slot 0 is the root container, giving the 3-slot array in
        // the constructor.
        viewsWithIds.put(R.id.notification_list_swipe_refresh_layout, 1);
        viewsWithIds.put(R.id.notification_list_recycler_view, 2);
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int color = 0;
        // Mask 3 is colors plus invalidation. After setColors the snapshot is 1, and 1 & 3 = 1, so
        // the color is applied. Null colors leave 0, which is transparent.
        if (((dirtyFlags & 3) != 0) && colors != null) {
            color = colors.getColor("windowBackground", this.getRoot().getContext());
        }
        if ((dirtyFlags & 3) != 0) {
            TicketUtils.setBackgroundColor(color, this.container);
        }
    }


    public NotificationListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // mapBindings runs after super(...), so the base gets only the component and root.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewsWithIds);
        RecyclerView recyclerView = (RecyclerView) bindings[2];
        // Slots 1 and 2 are cast to check their types; a mismatch throws ClassCastException at
        // construction.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        container = (FrameLayout) bindings[0];
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Registers on local field 0, matching case 0 in onFieldChange, then sets bit 1 and schedules
     * a pass.
     */
    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    /**
     * True while bit 1 or 2 is still waiting for executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces all bits with 2, which mask 3 still catches.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Only whole-object changes on local field 0 mark bit 1 and return true to request a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                Colors colors = (Colors) object;
                if (fieldId == BR._all) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Only the colors id is accepted; any other id returns false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
