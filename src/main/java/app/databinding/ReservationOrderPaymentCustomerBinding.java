/*
 * Themes a payment customer row. The container gets a grouped background color, the label a
 * tertiary text color, and the icon tint and caption share the secondary text color. The root
 * FrameLayout and a background view are located but not bound. setColors registers the colors,
 * sets bit 0x1 and requests a rebind; strings notifications set bit 0x2 and invalidateAll sets
 * 0x4. executeBindings acts on the 0x5 mask, so a strings change alone updates nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class ReservationOrderPaymentCustomerBinding extends ImageTextBinding {

    /**
     * Maps the background view id to slot 5 of the mapped array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reservation_order_payment_customer_bg, 5);
    }
    // views
    public final LinearLayout container;

    // StateFields
    public long mDirtyFlags = -1L;

    public ReservationOrderPaymentCustomerBinding(DataBindingComponent bindingComponent, View root) {
        // Uses six slots: 0 the root FrameLayout, 1 the container, 2 to 4 the text and image views
        // handed to the parent constructor, and 5 the background.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ReservationOrderPaymentCustomerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[2]);
        // views without bindings are only type-checked
        View background = (View) bindings[5];
        ((FrameLayout) bindings[0]).setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.label.setTag(null);
        this.icon.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4 so the first pass applies all four colors.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set while colors are being applied
        // wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorTextColorTertiaryColorsGetColorColorsTextColorTertiaryColorsGetColor = 0;
        int colorSecondaryGroupedBackgroundColorsGetColorColorsSecondaryGroupedBackgroundColorsGetColor = 0;
        int colorTextColorSecondaryColorsGetColorColorsTextColorSecondaryColorsGetColor = 0;

        // Example: setColors leaves 0x1, and 0x1 & 0x5 = 0x1, so the colors are reread; an
        // onChangeStrings call leaves 0x2, and 0x2 & 0x5 = 0.
        if ((dirtyFlags & 0x5L) != 0) {



                    // Three keys are read per pass, and the secondary text color is reused for
                    // both the icon tint and the caption.
                    if (colors != null) {
                        // read colors.getColor("textColorTertiary", root.getContext())
                        colorTextColorTertiaryColorsGetColorColorsTextColorTertiaryColorsGetColor = colors.getColor("textColorTertiary", getRoot().getContext());
                        // read colors.getColor("secondaryGroupedBackground", root.getContext())
                        colorSecondaryGroupedBackgroundColorsGetColorColorsSecondaryGroupedBackgroundColorsGetColor = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                        // read colors.getColor("textColorSecondary", root.getContext())
                        colorTextColorSecondaryColorsGetColorColorsTextColorSecondaryColorsGetColor = colors.getColor("textColorSecondary", getRoot().getContext());
                    }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Without colors, all four targets receive 0.
            BackgroundBindingAdapter.setBackgroundColor(colorSecondaryGroupedBackgroundColorsGetColorColorsSecondaryGroupedBackgroundColorsGetColor, this.container);
            this.label.setTextColor(colorTextColorTertiaryColorsGetColorColorsTextColorTertiaryColorsGetColor);
            ColorBindingAdapters.setImageTint(this.icon, colorTextColorSecondaryColorsGetColorColorsTextColorSecondaryColorsGetColor);
            this.caption.setTextColor(colorTextColorSecondaryColorsGetColorColorsTextColorSecondaryColorsGetColor);
        }
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Registers colors in observable slot 0, the slot that onFieldChange maps to
        // onChangeColors; strings use slot 1.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
        // Not Used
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
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
        // Sets the bit and returns true only when fieldId equals BR._all.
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
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts the colors and strings ids and returns false for any other.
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
}
