/*
 * Binds a merch order item cell, painting its root LinearLayout with the
 * secondaryGroupedBackground color from a Colors object. setColors and whole-object Colors changes
 * set bit 0x1 of mDirtyFlags and request a rebind, and invalidateAll sets bit 0x4. executeBindings
 * takes and clears the bits under a lock and recolors the root when either of those bits was set.
 * The image and four text views of the cell are located by id in the bindings array, and the root
 * tag is set so the binding can be found from its view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class MerchOrderItemBinding extends StringsColorsViewBindingBase  {

    /**
     * Ids map the image, title, subtitle, quantity and price views to slots 1 to 5 of the six-slot
     * array. Slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.merch_order_item_cell_image, 1);
        sViewsWithIds.put(R.id.merch_order_item_cell_title, 2);
        sViewsWithIds.put(R.id.merch_order_item_cell_subtitle, 3);
        sViewsWithIds.put(R.id.merch_order_item_cell_quantity, 4);
        sViewsWithIds.put(R.id.merch_order_item_cell_price, 5);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public MerchOrderItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private MerchOrderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mDirtyFlags starts as all ones once this super call returns. The invalidateAll call
        // below then narrows it to the single invalidateAll bit.
        super(bindingComponent, root);
        ImageView imageView = (ImageView) bindings[1];
        TextView priceView = (TextView) bindings[5];
        TextView quantityView = (TextView) bindings[4];
        TextView subtitleView = (TextView) bindings[3];
        TextView titleView = (TextView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidateAll bit, which the 0x5 mask in executeBindings accepts,
                // so the background is applied even before setColors runs.
                mDirtyFlags = 0x4L;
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
        // A strings id still returns true here, because setVariable counts the id as handled
        // whatever setStrings does with it.
        boolean variableSet = true;
        // 2: colors, 17: strings
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Swaps the observable listener in slot 0 from any previous Colors object to this one, so
        // its change notices call onFieldChange with local id 0.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    // Strings are not used by this layout.
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {}

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only a whole-object notice, field id BR._all, marks colors dirty and returns true so a
        // rebind is scheduled. Notices for single fields are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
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
            // Copying and zeroing under one lock keeps setters and this pass from losing each
            // other's bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsColorSecondaryGroupedBackgroundGetRootGetContext = 0;

        // Example: the first pass after construction has dirtyFlags 0x4, and 0x4 & 0x5 is nonzero,
        // so the color is looked up. If colors is null, 0 (fully transparent) is applied instead.
        if ((dirtyFlags & 0x5L) != 0 && colors != null) {
            colorsColorSecondaryGroupedBackgroundGetRootGetContext = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
        }

        if ((dirtyFlags & 0x5L) != 0) {
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(colorsColorSecondaryGroupedBackgroundGetRootGetContext, mboundView0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
