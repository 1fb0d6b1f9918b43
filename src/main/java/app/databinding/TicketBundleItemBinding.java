/*
 * Binds the title text of a ticket bundle row to the secondary text color of a Colors object; an
 * icon and a button in the layout are located by id but not bound. Setters, invalidation and
 * Colors change events mark bits in mDirtyFlags. executeBindings snapshots and clears them before
 * colouring the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class TicketBundleItemBinding extends SingleTitleColorBinding {

    /**
     * The icon id maps to slot 2 and the button id to slot 3 of the mapBindings array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticket_bundle_item_icon, 2);
        sViewsWithIds.put(R.id.ticket_bundle_item_button, 3);
    }

    public long mDirtyFlags;

    public TicketBundleItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the root layout, 1 the title text, and 2 and 3 the views from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private TicketBundleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; assigning it replaces any bits already
                // pending.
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

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.colors leaves the binding unchanged and returns false.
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
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // BR._all marks the whole Colors object as changed; any narrower property change returns
        // false without scheduling a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ColorsTextSecondaryGetColor = 0;
        com.solbevia.fespli.model.Colors colorsColors = colors;

        // 0x3 covers colors (0x1) and invalidation (0x2), so either cause re-reads the color;
        // flags of 0 skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null Colors leaves the value at 0, and the title gets color int 0 (fully
                // transparent).
                if (colorsColors != null) {
                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    ColorsTextSecondaryGetColor = colorsColors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.titleText.setTextColor(ColorsTextSecondaryGetColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): dirty
        flag mapping end*/
}
