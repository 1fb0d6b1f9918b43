/*
 * Colors three status text lines from a `Colors` model. The first and third lines get the
 * secondary text color, and the middle line gets the tertiary text color. Two more views are
 * mapped by id only so that the layout's bindings array is filled; no colors are applied to them
 * here. Changes to colors set bit 1, and invalidation sets bit 2. `executeBindings` repaints when
 * either bit is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class OrderableStatusBinding extends ThreeTextBinding3 {

    /**
     * Maps the layout ids of the status view and the order button to slots 4 and 5, so that
     * `mapBindings` puts them in the six-slot array.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bit 1 is colors and bit 2 is invalidate-all. -1 starts everything dirty.
     */
    public long mDirtyFlags = -1L;

    public OrderableStatusBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, VIEW_IDS));
    }

    private OrderableStatusBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 3, 2 and 1 are passed to the superclass in that order. Slot 0 is the root.
        super(bindingComponent, view, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // The root layout is only untagged here and is not kept in a field, since no value is
        // bound to it.
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        setRootTag(view);
        // Makes the first `executeBindings` apply the text colors, which are 0 when colors is
        // still null.
        invalidateAll();
    }

    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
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
            // Bit 2 lies inside mask 3, so an invalidation always repaints the three texts.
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
        // Only the colors variable is accepted. Every other id returns false.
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
        // Only a whole-object change counts. A change to one property of the model leaves the
        // flags unchanged.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps updates that arrive during
            // binding from being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int textColorTertiary = 0;
        int textColorSecondary = 0;
        Colors colors = this.colors;
        // Example: flags of 1 after `setColors` give 1 & 3 = 1, so all three texts are repainted.
        if ((dirtyFlags & 3) != 0) {
            // Null colors leave both colors at 0, so all three texts get the transparent color
            // int.
            if (colors != null) {
                textColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
                textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
            this.primaryText.setTextColor(textColorSecondary);
            this.secondaryText.setTextColor(textColorTertiary);
            this.tertiaryText.setTextColor(textColorSecondary);
        }
    }

    static {
        // These ids are used only to collect the views into slots 4 and 5. Nothing in this class
        // reads those slots.
        VIEW_IDS.put(R.id.shop_detail_orderable_status, 4);
        VIEW_IDS.put(R.id.shop_detail_orderable_button, 5);
    }
}
