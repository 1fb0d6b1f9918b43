/*
 * Colors a payment-method row from one Colors object: the layout background, a label, an icon tint
 * and a caption. setColors observes the object in slot 0 and sets dirty bit 0x1, invalidateAll
 * sets 0x4, and a whole-object strings change reported on slot 1 sets 0x2. executeBindings takes
 * the bits under the lock and, when 0x1 or 0x4 is set, reads three colors and writes them to four
 * views, with the icon and caption sharing "textColorSecondary". A background view in slot 5 is
 * located by id but not bound.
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

public final class ReservationPaymentMethodBinding extends ItemLabelBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The background view's id maps to index 5, matching the bindings[5] cast in the
        // constructor.
        sViewsWithIds.put(R.id.reservation_order_payment_method_bg, 5);
    }

    public final LinearLayout paymentMethodLayout;
    /**
     * Begins with all bits set; invalidateAll in the constructor narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public ReservationPaymentMethodBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: 0 the root FrameLayout, 1 the payment layout, 2 the caption, 3 the label, 4 the
        // icon, 5 the background view from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // bindings holds the views mapped from the layout, indexed by binding position
    private ReservationPaymentMethodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the label (3), icon (4) and caption (2) in that order and exposes
        // them as labelText, iconView and captionText.
        super(bindingComponent, root, (AppCompatTextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[2]);
        final android.view.View bindingTmp = (android.view.View) bindings[5];
        ((FrameLayout) bindings[0]).setTag(null);
        this.paymentMethodLayout = (LinearLayout) bindings[1];
        // Tags on the mapped views are cleared after mapping, and the root is then tagged with
        // this binding.
        this.paymentMethodLayout.setTag(null);
        this.labelText.setTag(null);
        this.iconView.setTag(null);
        this.captionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit above colors (0x1) and strings (0x2).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Routes the colors and strings ids to their setters; an unknown id returns false.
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
        // Observes the new Colors in slot 0, stores it, marks 0x1, then notifies and requests a
        // rebind in that order.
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
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observed slot: 0 for colors, 1 for strings; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all marks colors dirty and returns true; other field ids change nothing.
     */
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        // A whole-object strings change sets 0x2, which the 0x5 masks in executeBindings do not
        // include.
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
            // Takes the flags and zeroes them in the same locked block, so updates arriving later
            // wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsTextColorTertiaryGetColor = 0;
        int colorsSecondaryGroupedBackgroundGetColor = 0;
        int colorsTextColorSecondaryGetColor = 0;

            // 0x5 = colors 0x1 | invalidate-all 0x4; e.g. flags of 0x2 alone give 0x2 & 0x5 = 0,
            // so nothing is read or written.
            if ((dirtyFlags & 0x5L) != 0) {

                    // With null colors all three values stay 0, so every view gets transparent
                    // color.
                    if (colors != null) {
                        // read colors.getColor(key, context)
                        colorsTextColorTertiaryGetColor = colors.getColor("textColorTertiary", getRoot().getContext());
                    }
                    if (colors != null) {
                        // read colors.getColor(key, context)
                        colorsSecondaryGroupedBackgroundGetColor = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    }
                    if (colors != null) {
                        // read colors.getColor(key, context)
                        colorsTextColorSecondaryGetColor = colors.getColor("textColorSecondary", getRoot().getContext());
                    }
            }

        if ((dirtyFlags & 0x5L) != 0) {

            // The background goes to the payment layout only; the root FrameLayout and slot-5 view
            // keep their own.
            BackgroundBindingAdapter.setBackgroundColor(colorsSecondaryGroupedBackgroundGetColor, this.paymentMethodLayout);
            this.labelText.setTextColor(colorsTextColorTertiaryGetColor);
            // Icon tint and caption color share one value, so changing "textColorSecondary"
            // changes both.
            ColorBindingAdapters.setImageTint(this.iconView, colorsTextColorSecondaryGetColor);
            this.captionText.setTextColor(colorsTextColorSecondaryGetColor);
        }
    }
}
