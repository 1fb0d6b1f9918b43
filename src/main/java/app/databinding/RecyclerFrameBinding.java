/*
 * Applies the groupedBackground color from a Colors value to the frame that holds a recycler view,
 * through TicketUtils.setBackgroundColor. setColors and whole-object change callbacks set dirty
 * bit 0x1, and invalidateAll sets 0x2. executeBindings takes and clears both bits under the object
 * lock and rebinds when either is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.TicketUtils;

public final class RecyclerFrameBinding extends WindowColorBinding {


    /**
     * Maps the recycler view's id to slot 1; slot 0 is the tagged frame container.
     */
    public static final SparseIntArray viewIdMap;
    
    static
    {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.admission_completion_recycler_view, 1);
    }
    // views
    public final FrameLayout recyclerContainer;
    /**
     * The initial all-bits value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public RecyclerFrameBinding(
        DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Two slots: the frame at 0 and the id-mapped recycler view at 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap );
        // the recycler view is only type-checked, it is not bound
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        this.recyclerContainer = (FrameLayout) bindings[0];
        this.recyclerContainer.setTag(null);
        setRootTag(root);
        // Schedules the first binding with flag 0x2. That flag matches the 0x3 mask, so the frame
        // gets a background even before colors is set.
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
                // Returns false for any id other than colors.
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public final void setColors(Colors colors) {
        // Observes the new object in slot 0, so its whole-object change callbacks reach
        // onChangeColors.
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
        // Only BR._all marks the colors dirty; other property ids return false and trigger no
        // rebind.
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
            // Flags are copied and reset together under the lock, so no concurrent change is lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colorsColors = this.colors;
        int colorsColorsGetColorGroupedBackgroundGetContextJavaLangStringAndroidContentContextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With colors null, the background value stays 0 and is still applied.
                if (colorsColors != null) {
                    colorsColorsGetColorGroupedBackgroundGetContextJavaLangStringAndroidContentContextColor = colorsColors.getColor("groupedBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TicketUtils.setBackgroundColor(colorsColorsGetColorGroupedBackgroundGetContextJavaLangStringAndroidContentContextColor, this.recyclerContainer);
        }
    }
}
