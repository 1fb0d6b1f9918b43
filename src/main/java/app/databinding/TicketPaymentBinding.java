/*
 * Colors a ticket payment-method row. The container background comes from
 * secondaryGroupedBackground and the title text from textColorTertiary, while the icon tint and
 * subtitle text both come from textColorSecondary. The title, icon and subtitle are passed to the
 * superclass and reached through its fields. setColors stores the colors, observes them in slot 0,
 * sets bit 0x1 and asks for a rebind, and executeBindings applies the colors when bit 0x1 or the
 * full-rebind bit 0x4 is set. setStrings has an empty body, and bit 0x2 falls outside the only
 * mask, 0x5.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;
import app.adapter.ColorBindingAdapters;

public final class TicketPaymentBinding extends TripleViewBinding {

    /**
     * Gives the payment-method background view, which has no binding expression, slot 5.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ticket_order_payment_method_bg, 5);
    }
    // Dirty bits: 0x1 colors, 0x2 strings, 0x4 full rebind
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout container;

    public TicketPaymentBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 root frame, 1 container, 2 subtitle, 3 title, 4 icon, 5 background view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TicketPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the title, icon and subtitle in that order, which is not slot
        // order: they are slots 3, 4 and 2.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        final android.view.View ticketOrderPaymentMethodBg = (android.view.View) bindings[5];
        final android.widget.FrameLayout rootFrame = (android.widget.FrameLayout) bindings[0];
        rootFrame.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        this.titleLabel.setTag(null);
        this.icon.setTag(null);
        this.subtitleLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, and the only mask in executeBindings, 0x5, includes
                // it.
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
    public final void setColors(com.solbevia.fespli.model.Colors Colors) {
        // Slot 0 matches case 0 in onFieldChange.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings Strings) {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock the setters use, so a bit set during
            // the pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = colors;
        // All three stay 0, transparent, when colors is null, and the views still receive them.
        int colorsTextColorTertiaryInt1 = 0;
        int colorsSecondaryGroupedBackgroundInt2 = 0;
        int colorsTextColorSecondaryInt3 = 0;

        // 0x5 is the colors bit 0x1 plus the full-rebind bit 0x4; the strings bit 0x2 alone fails
        // it.
        if ((dirtyFlags & 0x5L) != 0) {

                if (Colors != null) {
                    colorsTextColorTertiaryInt1 = Colors.getColor("textColorTertiary", getRoot().getContext());
                    colorsSecondaryGroupedBackgroundInt2 = Colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    // One lookup serves both the icon tint and the subtitle text color.
                    colorsTextColorSecondaryInt3 = Colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BackgroundBindingAdapter.setBackgroundColor(colorsSecondaryGroupedBackgroundInt2, this.container);
            this.titleLabel.setTextColor(colorsTextColorTertiaryInt1);
            ColorBindingAdapters.setImageTint(this.icon, colorsTextColorSecondaryInt3);
            this.subtitleLabel.setTextColor(colorsTextColorSecondaryInt3);
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is colors and slot 1 is strings; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object change marks colors dirty and returns true so that a rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        // The same BR._all rule applies to strings, setting bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
