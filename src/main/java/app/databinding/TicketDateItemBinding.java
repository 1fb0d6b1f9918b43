/*
 * Binds a Colors object onto a date item's text view, which the base class holds, setting its text
 * color from "textColorSecondary". Setting colors, or a whole-object notice from the watched
 * Colors, sets bit 0, and invalidateAll sets bit 1. executeBindings copies and clears the flags,
 * then applies the color when either bit is set. A background and an icon are mapped by id but
 * left untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class TicketDateItemBinding extends SecondaryTextBinding  {
    /**
     * Places the background at slot 2 and the icon at slot 3; slots 0 and 1, the frame root and
     * the text view, come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ticket_detail_date_item_background, 2);
        sViewsWithIds.put(R.id.ticket_detail_date_item_icon, 3);
    }

    public TicketDateItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots in total.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private TicketDateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (androidx.appcompat.widget.AppCompatTextView) bindings[1]);
        android.view.View dateItemBackgroundView = (android.view.View) bindings[2];
        android.widget.ImageView dateItemIconView = (android.widget.ImageView) bindings[3];
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, so the initial -1 and any pending colors bit are replaced;
                // the 0x3 mask still accepts it.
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

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell this layout lacks the variable.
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
        // Moves the change listener to the new Colors at slot 0, so onFieldChange id 0 refers to
        // it.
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
        // A single-property notice returns false and triggers no rebind; only a whole-object
        // notice does.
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
            // The flags are copied and cleared under the lock so bits set during the update are
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsTextColorSecondary = 0;
        Colors colors = this.colors;

        // Example: setColors after the first pass leaves 0x1, and 0x1 & 0x3 = 1, so the color is
        // read again.
        if (((dirtyFlags & 0x3L) != 0)) {
            if (colors != null) {
                // read colors.textColorSecondary
                colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Receives 0 when colors is null.
            this.textView.setTextColor(colorsTextColorSecondary);
        }
    }
}
