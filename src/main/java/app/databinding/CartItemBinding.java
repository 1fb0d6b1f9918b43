/*
 * Binds one cart row: the button gets the "remove" string and the textColorTertiary color, and the
 * root row gets the secondaryGroupedBackground color. dirtyFlags uses 0x1 for colors, 0x2 for
 * strings and 0x4 for everything. Setters and change callbacks set those bits and request a
 * rebind, and executeBindings consumes them under the object lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class CartItemBinding extends ButtonStringsBinding2 {

    /**
     * Fills slots 2 to 8 of the nine-slot bindings array; only slot 0 (root row) and slot 1
     * (button) are kept in fields.
     */
    public static final android.util.SparseIntArray viewIdMap;

    public final android.widget.LinearLayout root;

    public long dirtyFlags = -1;

    public CartItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private CartItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the button held by the superclass; slot 0 is the root LinearLayout.
        super(bindingComponent, root, (MaterialButton) bindings[1]);
        this.button.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x4, which both the 0x5 and 0x6 masks match, so the
            // next pass rebinds text and colors together.
            dirtyFlags = 0x4L;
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

    // Variable ids: 2 = colors, 17 = strings.
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type fails the cast with
        // ClassCastException.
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
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only BR._all marks colors dirty; a change report for one property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Observer slot 0 is the one onFieldChange routes through case 0 to onChangeColors.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(@Nullable LocalizableStrings strings) {
        // Observer slot 1 pairs with case 1 of onFieldChange; null is accepted and leaves the
        // button text null.
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot-and-clear happens under the lock, so bits set during the pass survive
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsTextColorTertiaryRootGetContext = 0;
        int colorsSecondaryGroupedBackgroundRootGetContext = 0;
        Colors colors = this.colors;
        String stringsRemove = null;
        LocalizableStrings strings = this.strings;

        if ((dirtyFlags & 0x5L) != 0) {



                // Null colors leave both values at 0, which the apply block still writes to the
                // text color and the background.
                if (colors != null) {
                    // read colors.getColor("textColorTertiary", getRoot().getContext())
                    colorsTextColorTertiaryRootGetContext = colors.getColor("textColorTertiary", getRoot().getContext());
                    // read colors.getColor("secondaryGroupedBackground", getRoot().getContext())
                    colorsSecondaryGroupedBackgroundRootGetContext = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (strings != null) {
                    // read strings.getString("remove", getRoot().getContext())
                    stringsRemove = strings.getString("remove", getRoot().getContext());
                }
        }
        // After setColors alone the flags are 0x1, and 0x1 & 0x6 is 0, so the button text is left
        // untouched.
        if ((dirtyFlags & 0x6L) != 0) {

            app.text.TextBindingAdapter.setText(this.button, stringsRemove);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.button.setTextColor(colorsTextColorTertiaryRootGetContext);
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(colorsSecondaryGroupedBackgroundRootGetContext, root);
        }
    }

    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.cart_item_image, 2);
        viewIdMap.put(R.id.cart_item_title, 3);
        viewIdMap.put(R.id.cart_item_subtitle, 4);
        viewIdMap.put(R.id.cart_item_minus, 5);
        viewIdMap.put(R.id.cart_item_count, 6);
        viewIdMap.put(R.id.cart_item_plus, 7);
        viewIdMap.put(R.id.cart_item_price, 8);
    }

}
