/*
 * Colors a payment row from a `Colors` model. The root frame gets the secondary grouped
 * background, the title gets the tertiary text color, an image is tinted with the secondary text
 * color, and a second text gets the secondary text color. There is no separate `setColors`
 * override: `setVariable` itself registers the model, stores it and marks bit 1. `executeBindings`
 * repaints when bit 1 (colors) or bit 2 (invalidate-all) is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.TicketUtils;

public final class PaymentItemBinding extends ButtonRowBinding {

    /**
     * Maps the background view's id to slot 4, so that `mapBindings` fills that slot, which is
     * then passed to the superclass as its first view.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bit 1 is colors and bit 2 is invalidate-all. -1 starts everything dirty.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView0;

    public PaymentItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEW_IDS));
    }

    private PaymentItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 4 is the id-mapped background view, slot 2 the title, slot 3 the image and slot 1
        // the other text. Slot 0 is the root frame.
        super(bindingComponent, view, (View) bindings[4], (AppCompatTextView) bindings[2], (ImageView) bindings[3], (AppCompatTextView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.secondView.setTag(null);
        this.thirdView.setTag(null);
        setRootTag(view);
        // Forces the first bind, so the colors are applied even before a colors model is set.
        invalidateAll();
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Unknown variable ids are rejected before anything is registered or marked dirty.
        if (BR.colors != variableId) {
            return false;
        }
        Colors colors = (Colors) variable;
        // Registration in slot 0 means the model's later change notices arrive as `localFieldId`
        // 0, and from there reach `onChangeColors`.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
        return true;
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
        // Only a whole-object change marks the flags. A change to one property returns false, and
        // nothing is redrawn.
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
            // The flags are read and cleared under the lock, so changes made while binding set
            // them again for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int backgroundGroupedBackground = 0;
        int textColorTertiary = 0;
        int textColorSecondary = 0;
        Colors colors = this.colors;
        // Mask 3 matches either a colors change or an invalidate-all. A flag value of 0 leaves
        // every view untouched.
        if ((dirtyFlags & 3) != 0) {
            // With null colors, all three values stay 0 (transparent), and they are still applied
            // to the background, text and tint.
            if (colors != null) {
                int textColorTertiary2 = colors.getColor("textColorTertiary", getRoot().getContext());
                backgroundGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
                textColorTertiary = textColorTertiary2;
            }
            TicketUtils.setBackgroundColor(backgroundGroupedBackground, this.mboundView0);
            ((AppCompatTextView) this.titleText).setTextColor(textColorTertiary);
            // The image view gets the same secondary color as the text below it, applied as a tint
            // rather than a text color.
            ColorBindingAdapters.setImageTint((ImageView) this.secondView, textColorSecondary);
            ((AppCompatTextView) this.thirdView).setTextColor(textColorSecondary);
        }
    }

    static {
        VIEW_IDS.put(R.id.reservation_order_payment_item_background, 4);
    }
}
