/*
 * Applies the windowBackground color from a Colors value to a frame container. A colors change
 * sets bit 0x1 of dirtyFlags and invalidateAll sets bit 0x2. executeBindings takes both bits,
 * looks up the color and passes it, with the container, to TicketUtils.setBackgroundColor. All
 * flag access in this class happens under the object lock.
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

public final class MerchesListBinding extends GroupedColorBinding {


    /**
     * Maps the layout's view ids to slots in the mapBindings array: the swipe-refresh layout to 1
     * and the recycler view to 2, leaving 0 for the tagged container.
     */
    public static final SparseIntArray viewIdMap;
    
    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.merches_swipe_refresh_layout, 1);
        viewIdMap.put(R.id.merches_recycler_view, 2);
    }
    // views
    public final FrameLayout listContainer;
    /**
     * Set to all bits by its initializer, which runs after the superclass constructor. The
     * constructor body then replaces it with 0x2 through invalidateAll.
     */
    public long dirtyFlags = -1L;

    public MerchesListBinding(
        DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Three slots are needed: index 0 for the container plus the two views listed in
        // viewIdMap.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap );
        // these views are only type-checked, they are not bound
        RecyclerView recyclerView = (RecyclerView) bindings[2];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.listContainer = (FrameLayout) bindings[0];
        this.listContainer.setTag(null);
        setRootTag(root);
        // Flag 0x2 is inside the 0x3 mask, so the first executeBindings writes a background even
        // while colors is still null.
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
        // Returns true while any dirty bit remains, that is, between a change and the
        // executeBindings pass that clears it.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable id 2: colors
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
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
        // Observes the new Colors object in slot 0, so a later whole-object change flows through
        // onFieldChange.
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
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Property-specific notifications return false and cause no rebind; only BR._all does.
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
        // Takes a snapshot and resets the flags under the lock, so updates that race with binding
        // are kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colorsColors = this.colors;
        int colorsColorsGetColorWindowBackgroundGetContextJavaLangStringAndroidContentContextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // Without Colors the color stays 0 and is still passed to the container below.
                if (colorsColors != null) {
                    colorsColorsGetColorWindowBackgroundGetContextJavaLangStringAndroidContentContextColor = colorsColors.getColor("windowBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TicketUtils.setBackgroundColor(colorsColorsGetColorWindowBackgroundGetContextJavaLangStringAndroidContentContextColor, this.listContainer);
        }
    }
}
