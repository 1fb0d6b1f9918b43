/*
 * Paints a FrameLayout container with the window background color from Colors through
 * TicketUtils.setBackgroundColor. A Colors change sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings takes and clears the bits under the lock and repaints when either was set. The
 * constructor maps three views, tags the root and starts with a full invalidate, so the first pass
 * always paints.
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

public final class ProductListBinding extends BackgroundColorBinding  {

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Slots 1 and 2 are filled by id and slot 0 holds the container, so mapBindings is asked
        // for three slots.
        viewIds.put(R.id.product_list_swipe_refresh_layout, 1);
        viewIds.put(R.id.product_list_recycler_view, 2);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first bind.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout container;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Colors 描画色
        long dataBinding;
        int colorsColorsWindowBackground = 0;
        // Mask 3 lets either bit through: setColors gives 1 and invalidateAll gives 2, and both
        // cause a repaint.
        Colors colors = this.colors;        dataBinding = dirtyFlags & 3;
        if (dataBinding != 0) {
            // Without a Colors object the value stays 0, and 0 is passed as the container color.
            if (colors != null) {
                colorsColorsWindowBackground = colors.getColor("windowBackground", getRoot().getContext());
            }
        }

        if (dataBinding != 0) {
            TicketUtils.setBackgroundColor(colorsColorsWindowBackground, this.container);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces pending bits; since 2 & 3 is nonzero, the next pass still
            // repaints.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the slot that setColors registers under.
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors object, int fieldId) {
        switch (fieldId) {
            // A property-specific notification returns false; only BR._all marks colors dirty.
            case BR._all :
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false so the caller knows it was not applied.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setColors(Colors colors) {
        // Registers this Colors under local id 0, which replaces any object registered earlier in
        // that slot.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    public ProductListBinding(DataBindingComponent dataBinding,  View view) {
        super(dataBinding, view);
        Object[] views = ViewDataBinding.mapBindings(dataBinding, view, 3, null, viewIds);
        RecyclerView recyclerView = (RecyclerView) views[2];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) views[1];
        this.container = (FrameLayout) views[0];
        // Clears the container's tag and tags the root before invalidateAll queues the first
        // paint.
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
