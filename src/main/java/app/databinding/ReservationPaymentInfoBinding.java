/*
 * Colors the background of a payment-info container. The ColorsStringsBinding superclass is built
 * first with no views; the constructor then scans the root into three slots, keeps slot 0 as the
 * container and asks for a full rebind. setColors registers and flags the colors. executeBindings
 * reads one keyed color and passes it, with the container, to
 * BackgroundBindingAdapter.setBackgroundColor. Strings are accepted and dropped.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class ReservationPaymentInfoBinding extends ColorsStringsBinding {

    /**
     * Puts the title and detail views in slots 1 and 2; nothing in this class reads those slots or
     * clears their tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.reservation_order_payment_info_title, 1);
        sViewsWithIds.put(R.id.reservation_order_payment_info_detail, 2);
    }

    public final android.widget.LinearLayout container;

    public long mDirtyFlags = -1;

    public ReservationPaymentInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);

        // Scanned after super returns, because the superclass constructor takes no views; the
        // array is local, so only the container is kept.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        // Only the container's tag is cleared, since it is the only bound view.
        container.setTag(null);
        setRootTag(root);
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
            // Sets bit 0x4, so the first pass sets the background even when colors is never given.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.colors :
                setColors((com.solbevia.fespli.model.Colors) variable);
                return true;
            case BR.strings :
                // Returns true even though setLocalizableStrings discards the value.
                setLocalizableStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Registers at slot 0 so whole-object changes come back through onFieldChange case 0.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    // Strings are accepted but nothing in this layout is bound to them
    @Override
    public final void setLocalizableStrings(com.solbevia.fespli.model.LocalizableStrings LocalizableStrings) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                // Slot 1 is never registered in this class, so this case comes only from a direct
                // call.
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings LocalizableStrings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x2 lies outside the 0x5 mask, so the pass it causes leaves the background
                // unchanged.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsColorSecondaryGroupedBackgroundColorsGetColorGetRootContext = 0;

        // Example: flags of 0x4 | 0x1 = 0x5 pass the mask, and the background is set; flags of 0x2
        // alone give 0x2 & 0x5 = 0, and nothing runs.
        if ((dirtyFlags & 0x5L) != 0) {

                // If colors is null, the container gets color 0, which is transparent.
                if (colors != null) {
                    colorsColorSecondaryGroupedBackgroundColorsGetColorGetRootContext = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // This helper takes the color first and the view second.
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(colorsColorSecondaryGroupedBackgroundColorsGetColorGetRootContext, this.container);
        }
    }
}
