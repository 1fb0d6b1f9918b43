/*
 * Binds the frame inside a card layout to a Colors model and paints it with the
 * "secondaryGroupedBackground" color. setColors, a whole-object change notification from the
 * observed Colors, or invalidateAll sets bits in dirtyFlags and requests a rebind. executeBindings
 * then reads and clears those bits under a lock and applies the color. setVariable routes the
 * generic BR.colors id to setColors, so callers can use either path.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;

import unnamed.TicketUtils;

public final class CardFrameBinding extends ColorsFrameBinding {
    /**
     * Bit 0x1 marks a colors change and bit 0x2 a full invalidation. The starting value of -1 is
     * replaced by 2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    public CardFrameBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects two views from the inflated root: index 0 is the card and index 1
        // is the frame handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private CardFrameBinding(DataBindingComponent bindingComponent, View root, Object[] $v) {
        super(bindingComponent, root, (FrameLayout) $v[1]);

        CardView card = (CardView) $v[0];
        // The card is fetched only to clear its tag; no field keeps it.
        card.setTag(null);

        this.frame.setTag(null);

        setRootTag(root);
        // Forces a first bind, so the frame gets a background even before setColors is called;
        // with colors still null that value is 0.
        invalidateAll();
    }

    /**
     * Returns 0 when colors is null, so a binding with no Colors paints the frame with color value
     * 0.
     */
    private int getSecondaryGroupedBackgroundColor(Colors colors, Context context) {
        int secondaryGroupedBackgroundPrimary = 0;

        if (colors != null) {
            secondaryGroupedBackgroundPrimary = colors.getColor("secondaryGroupedBackground", context);
        }

        return secondaryGroupedBackgroundPrimary;
    }

    @Override
    public final void invalidateAll() {

        // The lock pairs with the snapshot-and-clear in executeBindings, so a flag set at the same
        // moment is not lost.
        synchronized (this) {
            dirtyFlags = 2;
        }

        requestRebind();
    }

    @Override
    public final void setColors(Colors colors) {
        // Registers the object in slot 0, so its property notifications reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, colors);

        this.colors = colors;

        synchronized (this) {
            dirtyFlags |= 0x1;
        }

        notifyPropertyChanged(BR.colors);
        super.requestRebind();

    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {
            // Any set bit, whether from setColors, a notification or invalidateAll, means
            // executeBindings still has work to do.
            if (dirtyFlags != 0) return true;

        }

        return false;
    }


    @Override
    public final void executeBindings() {

        long dirtyFlags;

        synchronized (this) {
            // Copying the flags and zeroing them inside the lock means changes made while binding
            // set fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;

        int secondaryGroupedBackgroundColor = 0;

        // Mask 0x3 covers both the colors bit and the invalidate bit. For example, after
        // invalidateAll the flags are 2, and 2 & 3 = 2, so the color is recomputed.
        if ((dirtyFlags & 0x3) != 0) {
            secondaryGroupedBackgroundColor = getSecondaryGroupedBackgroundColor(colors, getRoot().getContext());
        }


        if ((dirtyFlags & 0x3) != 0) {
            TicketUtils.setBackgroundColor(secondaryGroupedBackgroundColor, this.frame);

        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0: {

                return onChangeColors((Colors) object, fieldId);
            }
            default: {

                return false;
            }

        }

    }

    private boolean onChangeColors(Colors colors, int fieldId) {

        // Only a whole-object notification marks colors dirty. A notification for a single
        // property id returns false and schedules nothing.
        if (fieldId == BR._all) {

            synchronized (this) {
                dirtyFlags |= 0x1;
            }

            return true;

        } else {

            return false;

        }

    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than BR.colors, telling the caller the variable was not
        // handled here.
        switch (variableId) {
            case BR.colors: {
                setColors((Colors) variable);
                return true;
            }
            default: {
                return false;
            }

        }

    }

}
