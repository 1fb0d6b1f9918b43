/*
 * Binds a colors object to a layout with a FrameLayout and a RecyclerView, painting both with the
 * groupedBackground color. setColors or a change notification from the colors object sets bit 0x1
 * in dirtyFlags, invalidateAll sets 0x2, and executeBindings later takes and clears the flags
 * under the lock and applies the color if either bit is set. dirtyFlags is read and written inside
 * synchronized(this) blocks by every method.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.TicketUtils;

public final class ColorsReservationsBinding extends RecyclerListBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The swipe refresh layout is located by id into slot 2 of the bindings array but is not
        // kept as a field.
        sViewsWithIds.put(R.id.reservations_swipe_refresh_layout, 2);
    }

    public ColorsReservationsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slots 0 and 1 hold the tagged FrameLayout and
        // RecyclerView, slot 2 the view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ColorsReservationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((FrameLayout) bindings[0])
                , ((RecyclerView) bindings[1])
                );
        this.frameLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which alone passes the 0x3 mask and so redraws
            // everything.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    public void setColors(@Nullable Colors colors) {
        // Points the slot 0 property-change listener at the new object, so its later notifications
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object notification marks colors dirty; a change to a single field id
        // returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step, so a setColors arriving during the pass
        // sets fresh bits for the next pass rather than being cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // prepare variables
        Colors colors = this.colors;

        // read colors.getColor("groupedBackground", getContext())
        int colorsGetColorGroupedBackgroundColorsGetContext = 0;
        // read new ColorDrawable(colors.getColor("groupedBackground", getContext()))
        ColorDrawable newAndroidGraphicsDrawableColorDrawableColorsGetColorGroupedBackgroundColorsGetContext = null;

        // Example: after setColors only, flags are 0x1 and 0x1 & 0x3 = 1, so the views update.
        if ((dirtyFlags & 0x3L) != 0) {
                // With null colors the color stays 0, which is fully transparent, and both views
                // still get that value.
                if (colors != null) {
                    // read colors.getColor("groupedBackground", getContext())
                    colorsGetColorGroupedBackgroundColorsGetContext = colors.getColor("groupedBackground", getRoot().getContext());
                }
                // read new ColorDrawable(colors.getColor("groupedBackground", getContext()))
                newAndroidGraphicsDrawableColorDrawableColorsGetColorGroupedBackgroundColorsGetContext = new ColorDrawable(colorsGetColorGroupedBackgroundColorsGetContext);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TicketUtils.setBackgroundColor(colorsGetColorGroupedBackgroundColorsGetContext, this.frameLayout);
            this.recyclerView.setBackground(newAndroidGraphicsDrawableColorDrawableColorsGetColorGroupedBackgroundColorsGetContext);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
