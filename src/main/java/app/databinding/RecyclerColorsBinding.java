/*
 * Sets a LinearLayout's background to the groupedBackground colour from a Colors object. Colours
 * occupy slot 0 (bit 0x1) and 0x2 marks a full refresh. setColors and invalidateAll set bits and
 * request a rebind, and executeBindings clears them under the lock and applies the single colour
 * whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BackgroundBindingAdapter;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final
class RecyclerColorsBinding extends ColorBinding2  {

    /**
     * Maps the orders RecyclerView's id to binding-array index 1, since that view is found by id
     * rather than by tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.shop_detail_shop_orders_recycler_view, 1);
    }
    /**
     * Bit 0x1 means colours changed and 0x2 means a full refresh. Starting at -1 sets both until
     * the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public RecyclerColorsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The two-entry array holds the root layout at 0 and the RecyclerView at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private RecyclerColorsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first pass sets the background even before any Colors
        // exists.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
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
    public final void setColors(@Nullable Colors colors) {
        // Registering in slot 0 routes this Colors object's change callbacks to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which alone is enough for executeBindings to reapply the
                // background.
                dirtyFlags = 0x2;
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
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks colours dirty. A single-property
            // notification returns false.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits under the lock, so a change that arrives during the pass
            // sets fresh bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int backgroundColor = 0;

        // 0x3 covers both bits, so setColors (0x1) and invalidateAll (0x2) each pass. If colors is
        // null, the background receives colour value 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (colors != null) {
                    backgroundColor = colors.getColor("groupedBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(backgroundColor, rootLayout);
        }
    }
}
