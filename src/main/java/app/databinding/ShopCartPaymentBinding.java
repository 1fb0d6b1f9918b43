/*
 * Colours a payment row from a Colors object: a title, an icon, a subtitle and an inner layout.
 * The title gets the tertiary text color, the icon tint and subtitle get the secondary text color,
 * and the inner layout's background gets the secondary grouped background color. A strings
 * variable is accepted but not stored. Color changes, invalidation and change events from the
 * observed Colors object set bits in mDirtyFlags, and executeBindings applies all four colors
 * together whenever the colors or invalidation bit is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import app.backgrounds.BackgroundBindingAdapter;
import app.adapter.ColorBindingAdapters;

public final class ShopCartPaymentBinding extends LabelIconBinding {

    /**
     * The background view's id maps to slot 5 of the mapBindings array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shop_cart_payment_bg, 5);
    }

    /**
     * Inner layout from slot 1, held so executeBindings can set its background.
     */
    public final LinearLayout mboundView1;
    public long mDirtyFlags;

    public ShopCartPaymentBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 the root frame layout, 1 the inner layout, 2 to 4 the views given to the
        // superclass, and 5 the background view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ShopCartPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.subtitleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full invalidation; 0x1 and 0x2 belong to colors and strings.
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
        boolean variableSet = true;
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
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    // The strings are not bound in this layout.
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each registered object id has its own bit: id 0 maps to 0x1 and id 1 to 0x2.
        // Property-level changes (not BR._all) return false.
        if (localFieldId == 0) {
            if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        if (localFieldId == 1) {
            if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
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
        int ColorsTextTertiaryGetColor = 0;
        com.solbevia.fespli.model.Colors colorsColors = colors;
        int ColorsGrouped2ndBgColorGetColor = 0;
        int ColorsTextSecondaryGetColor = 0;

        // 0x5 selects colors (0x1) and invalidation (0x4). After construction the flags are 0x4,
        // and 0x4 & 0x5 = 0x4, so all three colors are read.
        if ((dirtyFlags & 0x5L) != 0) {

                // Without a Colors object all three values stay 0, and every view below gets color
                // int 0.
                if (colorsColors != null) {
                    // read colors.getColor("textColorTertiary", getRoot().getContext())
                    ColorsTextTertiaryGetColor = colorsColors.getColor("textColorTertiary", getRoot().getContext());
                    // read colors.getColor("secondaryGroupedBackground", getRoot().getContext())
                    ColorsGrouped2ndBgColorGetColor = colorsColors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    ColorsTextSecondaryGetColor = colorsColors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BackgroundBindingAdapter.setBackgroundColor(ColorsGrouped2ndBgColorGetColor, this.mboundView1);
            this.titleText.setTextColor(ColorsTextTertiaryGetColor);
            // The icon is tinted through ColorBindingAdapters rather than given a text color, and
            // it shares the subtitle's secondary color.
            ColorBindingAdapters.setTintColor(this.iconView, ColorsTextSecondaryGetColor);
            this.subtitleText.setTextColor(ColorsTextSecondaryGetColor);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): dirty
        flag mapping end*/
}
