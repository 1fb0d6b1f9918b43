/*
 * Binds a shop cart row. Colors set the LinearLayout background and the button's text color, and
 * strings set the button label from the "remove" key. Eight more views are located by id and only
 * checked for type: the image container, image, title, subtitle, minus, count, plus and price.
 * Setters and change callbacks set bits 0x1 and 0x2 under the lock, invalidateAll sets 0x4, and
 * executeBindings clears them in one step and then refreshes the matching group.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;
import app.text.TextBindingAdapter;

public final class ShopCartItemBinding extends PrimaryButtonBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // These ids map to slots 2 through 9. Slot 0 is the container and slot 1 is the tagged
        // button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shop_cart_item_image_container, 2);
        sViewsWithIds.put(R.id.shop_cart_item_image, 3);
        sViewsWithIds.put(R.id.shop_cart_item_title, 4);
        sViewsWithIds.put(R.id.shop_cart_item_subtitle, 5);
        sViewsWithIds.put(R.id.shop_cart_item_minus, 6);
        sViewsWithIds.put(R.id.shop_cart_item_count, 7);
        sViewsWithIds.put(R.id.shop_cart_item_plus, 8);
        sViewsWithIds.put(R.id.shop_cart_item_price, 9);
    }

    /**
     * Assigned from slot 0 after super and used for the background.
     */
    public final LinearLayout container;

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 matches case 0 in onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(LocalizableStrings strings) {
        // Slot 1 matches case 1 in onFieldChange.
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags together with the read keeps any bit that a setter sets during
            // this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colorsList = this.colors;
        LocalizableStrings stringsOnly = this.strings;
        String stringsOnlyRemoveString = null;
        int colorsListTextColorTertiary = 0;
        int colorsListSecondaryGroupedBackground = 0;

        // Example: after only setColors the snapshot is 0x1. 0x1 & 0x5 = 1, so both colors are
        // read, and 0x1 & 0x6 = 0, so the label is not fetched. If colors is null, both ints stay
        // 0.
        if (((dirtyFlags & 0x5L) != 0) && (colorsList != null)) {
            colorsListTextColorTertiary = colorsList.getColor("textColorTertiary", getRoot().getContext());
            colorsListSecondaryGroupedBackground = colorsList.getColor("secondaryGroupedBackground", getRoot().getContext());
        }
        if (((dirtyFlags & 0x6L) != 0) && (stringsOnly != null)) {
            stringsOnlyRemoveString = stringsOnly.getString("remove", getRoot().getContext());
        }
        // When colors is null, 0 is still applied to both the background and the text color.
        if ((dirtyFlags & 0x5L) != 0) {
            BackgroundBindingAdapter.setBackground(colorsListSecondaryGroupedBackground, this.container);
            this.button.setTextColor(colorsListTextColorTertiary);
        }
        // If strings is null, the adapter receives null as the button text.
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.button, stringsOnlyRemoveString);
        }
    }

    public ShopCartItemBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the container, the button and the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ShopCartItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (MaterialButton) bindings[1]
            );
        // views bound by id only; the casts check their types
        TextView countView = (TextView) bindings[7];
        ImageView imageView = (ImageView) bindings[3];
        FrameLayout imageContainer = (FrameLayout) bindings[2];
        ImageView minusView = (ImageView) bindings[6];
        ImageView plusView = (ImageView) bindings[8];
        TextView priceView = (TextView) bindings[9];
        TextView subtitleView = (TextView) bindings[5];
        TextView titleView = (TextView) bindings[4];
        // The container is assigned after super because the base constructor takes only the
        // button.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.button.setTag(null);

        setRootTag(root);
        // Last step, so the first full pass runs after every field is assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                  // This is an assignment, so pending 0x1 or 0x2 bits fold into the full pass.
                  mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than colors or strings.
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is colors and 1 is strings, matching the updateRegistration calls. Any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object change sets 0x1 and asks for a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings LocalizableStrings, int fieldId) {
        // Same rule as for colors, applied to bit 0x2.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // 0x1: colors changed, 0x2: strings changed, 0x4: full rebind pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
