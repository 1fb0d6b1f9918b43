/*
 * Colors the title of a ticket detail item with the secondary text color from a `Colors` model.
 * Three more views are collected into the bindings by id, but only the title is bound. `setColors`
 * and change notices set bit 1, and `invalidateAll` sets bit 2. `executeBindings` applies the
 * title color when either bit is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class TicketDetailItemBinding extends TitleTextBinding {

    /**
     * Maps three layout ids, for the background, the icon and the detail view, to slots 2 to 4 of
     * the five-slot array, so that `mapBindings` gathers those views.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bit 1 is colors and bit 2 is invalidate-all. -1 starts everything dirty.
     */
    public long mDirtyFlags = -1L;

    public TicketDetailItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEW_IDS));
    }

    private TicketDetailItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatTextView) bindings[1]);
        // The root frame is only untagged and is not stored, since nothing is bound to it.
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        // Makes the first bind set the title color, which is 0 when no colors model is set yet.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        // Only colors is a variable of this layout. Other ids return false.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeColors(Colors object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 is the one slot that `onFieldChange` handles, so the model's change notices reach
        // `onChangeColors`.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the flags inside the lock keeps a concurrent `setColors` from being lost
            // between the read and the reset.
            this.mDirtyFlags = 0;
        }
        int textColorSecondary = 0;
        Colors colors = this.colors;
        // The color is looked up only when colors is non-null. Otherwise it stays 0.
        if ((dirtyFlags & 3) != 0 && colors != null) {
            textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
        }
        // This second check applies the color even when colors is null, so a null model sets the
        // title to 0 (transparent).
        if ((dirtyFlags & 3) != 0) {
            this.titleView.setTextColor(textColorSecondary);
        }
    }

    static {
        VIEW_IDS.put(R.id.ticket_detail_item_background, 2);
        VIEW_IDS.put(R.id.ticket_detail_item_icon, 3);
        VIEW_IDS.put(R.id.ticket_detail_item_detail, 4);
    }
}
