/*
 * Paints the background of a list price cell's container with the "secondaryGroupedBackground"
 * color from a Colors palette. Dirty bits in mDirtyFlags record pending work: 0x1 for colors, 0x2
 * for strings and 0x4 for a full refresh. setColors, onFieldChange and invalidateAll set them
 * under a lock, and executeBindings takes and clears them. Only the colors and catch-all bits lead
 * to a view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;

public final class ListPriceCellBinding extends StringsBinding2  {

    /**
     * Maps two view resource IDs to array slots 1 and 2, so mapBindings can place untagged views
     * by ID; slot 0 holds the tagged container.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_price_cell_title, 1);
        sViewsWithIds.put(R.id.list_price_cell_value, 2);
    }
    // views
    public final LinearLayout container;

    public ListPriceCellBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Three slots: the container at 0, then the title and value views that the ID map places
        // at 1 and 2.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        TextView titleView = (TextView) bindings[1];
        TextView valueView = (TextView) bindings[2];
        this.container = (LinearLayout) bindings[0];
        // Only the container's tag is cleared, because it is the only view this binding writes to.
        this.container.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.colors :
                setColors((Colors) variable);
                return true;
            case BR.strings :
                setStrings((LocalizableStrings) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void setColors(final Colors colors) {
        // Colors is registered in slot 0, which onFieldChange routes to onChangeColors.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(final LocalizableStrings strings) {
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is the catch-all bit. It is inside the 0x5 mask used by executeBindings, so the
            // first pass after construction reads and applies the colors.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            // Slot 1 routes to onChangeStrings, which only sets bit 0x2.
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        // Reacts only to BR._all and ORs in 0x2. That bit lies outside the 0x5 mask, so it marks
        // the binding pending without changing any view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so bits set during the pass are kept for
            // the following one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsSecondaryGroupedBackground = 0;
        com.solbevia.fespli.model.Colors colors = this.colors;

        // 0x5 is colors (0x1) plus catch-all (0x4). For example, dirty bits of 0x2 alone give 0x2
        // & 0x5 = 0, so nothing is read or written; 0x1 gives 1 and the background is recomputed.
        // A null colors leaves 0, which is transparent.
        if ((dirtyFlags & 0x5L) != 0) {
                if (colors != null) {
                    // read colors.getColor("secondaryGroupedBackground", getRoot().getContext())
                    colorsSecondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {
                // The color is applied through BackgroundBindingAdapter rather than set directly
                // on the container.
                BackgroundBindingAdapter.setBackgroundColor(colorsSecondaryGroupedBackground, this.container);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
    public long mDirtyFlags = -1L;
}
