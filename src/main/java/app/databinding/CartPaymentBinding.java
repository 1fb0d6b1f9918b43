/*
 * Applies colors from a Colors set to a payment row made of an inherited title, icon and subtitle
 * plus a LinearLayout held here. Setters and observed-object callbacks set bits in dirtyFlags
 * under the object lock. executeBindings reads and clears those bits in one locked step and
 * applies the colors only when the colors bit or the full-invalidation bit was set. A strings
 * notification on local field 1 sets a bit that executeBindings never tests, and setStrings stores
 * nothing, so strings never reach the views.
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

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class CartPaymentBinding extends SingleHeaderBinding {
    /**
     * Puts the background view's id at slot 5 so mapBindings places that view there.
     */
    public static final SparseIntArray viewsWithIds;
    public final LinearLayout payment;
    /**
     * Bits: 1 = colors changed, 2 = strings changed, 4 = full invalidation. The initial -1 is
     * replaced by 4 when the constructor ends with invalidateAll.
     */
    public long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cart_payment_bg, 5);
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock. A setter that runs concurrently
        // either lands in this pass or leaves its bit for the next one, so no change is lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int color3 = 0;
        int color2 = 0;
        int color1 = 0;
        // Mask 5 is the colors bit plus the invalidation bit. After setColors the snapshot is 1,
        // and 1 & 5 = 1, so colors are applied; a strings-only change gives 2 & 5 = 0 and applies
        // nothing. With null colors all three values stay 0, which as an ARGB int is fully
        // transparent.
        if (((dirtyFlags & 5) != 0) && colors != null) {
            color3 = colors.getColor("textColorTertiary", this.getRoot().getContext());
            color2 = colors.getColor("secondaryGroupedBackground", this.getRoot().getContext());
            color1 = colors.getColor("textColorSecondary", this.getRoot().getContext());
        }
        if ((dirtyFlags & 5) != 0) {
            super.titleLabel.setTextColor(color3);
            ImageView imageView = super.icon;
            ColorBindingAdapters.setTint(imageView, color1);
            super.subtitleLabel.setTextColor(color1);
            BackgroundBindingAdapter.setBackgroundColor(color2, this.payment);
        }
    }


    /**
     * The case number is the local field id given to updateRegistration, so setColors's id 0 must
     * keep matching case 0. Only notifications whose fieldId equals the _all id set a bit;
     * returning true lets the framework schedule a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                Colors colors = (Colors) object;
                if (fieldId == BR._all) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                        return true;
                    }
                }
                return false;
            case 1:
                LocalizableStrings strings = (LocalizableStrings) object;
                if (fieldId == BR._all) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }


    /**
     * The 6 sizes the slot array for indexes 0 to 5; every slot read below must stay under it.
     */
    public CartPaymentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }

    private CartPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 4 and 2 go to the base as title, icon and subtitle. A view type change in the
        // layout throws ClassCastException here.
        super(bindingComponent, root, (AppCompatTextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[2]);
        View view2 = (View) bindings[5];
        super.titleLabel.setTag(null);
        super.icon.setTag(null);
        super.subtitleLabel.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);
        payment = (LinearLayout) bindings[1];
        payment.setTag(null);
        // setRootTag links this binding to the root view; invalidateAll then sets bit 4 and
        // schedules the first pass, so every view gets its colors.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Registers the object on local field 0 (the slot onFieldChange checks), stores it, sets bit
     * 1, notifies the colors property and schedules a pass; null is accepted and yields
     * transparent colors.
     */
    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {}

    /**
     * True while any bit is set, including the strings bit that executeBindings ignores.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns rather than ORs, which clears any pending colors or strings bit; bit 4 alone still
     * lies inside mask 5, so the next pass applies every color.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Returns true for the colors and strings ids and false for any other. A strings value is
     * cast, so a wrong type throws ClassCastException, and is then discarded.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        } else if (BR.strings == variableId) {
            LocalizableStrings strings = (LocalizableStrings) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
