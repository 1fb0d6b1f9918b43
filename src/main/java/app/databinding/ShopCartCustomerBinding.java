/*
 * Colors a shop cart customer row from a Colors model. The container gets the secondary grouped
 * background color through BackgroundBindingAdapter.solid, the title gets the tertiary text color,
 * and titleText and the image (through bindColorFilter) get the secondary text color. Colors and
 * strings are observable local fields that set bits 0x1 and 0x2 on change, and invalidateAll sets
 * refresh bit 0x4. executeBindings takes and clears the bits under the lock and reapplies the
 * colors when bit 0x1 or bit 0x4 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class ShopCartCustomerBinding extends ShopCartCustomerBindingBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Two more views are located by id into slots 5 and 6 of the seven-slot array.
        sViewsWithIds.put(R.id.shop_cart_customer_value, 5);
        sViewsWithIds.put(R.id.shop_cart_customer_bg, 6);
    }
    /**
     * Bit 0x1 means colors, 0x2 strings and 0x4 a full refresh. Starting at -1 leaves every bit
     * pending.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout container;

    public ShopCartCustomerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ShopCartCustomerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (AppCompatTextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[2]
        );
        ((FrameLayout) bindings[0]).setTag(null);
        // Slot 0 is the frame root, slot 1 the container, slot 2 titleText, slot 3 the title and
        // slot 4 the image.
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.title.setTag(null);
        this.image.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone is a full refresh, so assigning it replaces the other bits.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // 2 is the colors variable, 17 the strings variable
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        } else {
            if (BR.strings != variableId) {
                return false;
            }
            setStrings((LocalizableStrings) variable);
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                // Local field 1 maps strings changes to bit 0x2.
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only BR._all counts here, and returning true is what lets the base class schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Registering under field 0 routes this model's change callbacks to onFieldChange case 0.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(@Nullable LocalizableStrings strings) {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags under the lock keeps bits set by a concurrent setColors for the
            // next pass.
            mDirtyFlags = 0;
        }
        Colors colorsColors = mColors;

        int colorsColorsTextColorTertiaryColorInt = 0;
        int colorsColorsSecondaryGroupedBackgroundColorInt = 0;
        int colorsColorsTextColorSecondaryColorInt = 0;

        // Mask 0x5 ignores the strings bit. Flags of 2 give 2 & 5 = 0 and change nothing, while
        // flags of 4 from invalidateAll give 4 and reapply every color.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null model leaves all three ints 0, so the text views get transparent color 0.
                if (colorsColors != null) {
                    // read colors.textColorTertiary
                    colorsColorsTextColorTertiaryColorInt = colorsColors.getColor("textColorTertiary", getRoot().getContext());
                    // read colors.secondaryGroupedBackground
                    colorsColorsSecondaryGroupedBackgroundColorInt = colorsColors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsColorsTextColorSecondaryColorInt = colorsColors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BackgroundBindingAdapter.solid(colorsColorsSecondaryGroupedBackgroundColorInt, this.container);
            this.title.setTextColor(colorsColorsTextColorTertiaryColorInt);
            ColorBindingAdapters.bindColorFilter(this.image, colorsColorsTextColorSecondaryColorInt);
            this.titleText.setTextColor(colorsColorsTextColorSecondaryColorInt);
        }
    }
}
