/*
 * Binds a Colors palette to a six-view row layout, but only the container background reacts,
 * taking the palette's secondaryGroupedBackground color. The constructor maps six views, five by
 * id and the container by tag, and forces a first pass. Setting the colors variable through
 * setVariable registers the palette, sets bit 0x1 and requests a rebind, which executeBindings
 * then picks up.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.backgrounds.BackgroundBindingAdapter;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class MerchOrderItemBinding2 extends MerchOrderItemBindingBase {
    /**
     * Slots 1 to 5 are filled by view id, in the order image, title, subtitle, quantity and price.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * 0x1 marks a colors change and 0x2 a full invalidation.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.merch_order_list_item_image, 1);
        viewIdMap.put(R.id.merch_order_list_item_title, 2);
        viewIdMap.put(R.id.merch_order_list_item_subtitle, 3);
        viewIdMap.put(R.id.merch_order_list_item_quantity, 4);
        viewIdMap.put(R.id.merch_order_list_item_price, 5);
    }

    public MerchOrderItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    // Receives the mapped views so they can be handed to the super constructor.
    private MerchOrderItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor gets the slots out of id order: container and image first, then
        // price (5), quantity (4), subtitle (3) and title (2).
        super(bindingComponent, root, (LinearLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[5],
                (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        // Only the container was found by tag, so only its tag is cleared.
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsSecondaryGroupedBackground = 0;
        Colors colors = this.colors;
        // A colors change or a full invalidation applies the background; with no palette the color
        // is 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                colorsSecondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BackgroundBindingAdapter.setBackground(colorsSecondaryGroupedBackground, this.container);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                Colors colors = (Colors) object;
                // Only whole-object notifications mark the palette dirty.
                if (fieldId == BR._all) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Starts false and becomes true only for the colors id, so every other id is rejected.
        boolean variableSet = false;
        if (BR.colors == variableId) {
            Colors colors = (Colors) variable;
            // Moves observation to the new palette, stores it, sets bit 0x1, notifies observers
            // and then schedules a rebind.
            updateRegistration(0, colors);
            this.colors = colors;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.colors);
            super.requestRebind();
            variableSet = true;
        }
        return variableSet;
    }
}
