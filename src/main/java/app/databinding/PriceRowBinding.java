/*
 * Binds a price row layout whose container background follows Colors; the title and value texts
 * are located by id but receive nothing here. dirtyFlags has three bits: colors 0x1, strings 0x2
 * and invalidate-all 0x4. executeBindings acts only on mask 0x5, so only a colors change or a full
 * invalidation repaints the container. onFieldChange routes slot 0 to colors and slot 1 to
 * strings, and setVariable accepts both ids.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;

public final class PriceRowBinding extends ColorsStringsBinding3 {
    /**
     * Maps the title and value ids to indexes 1 and 2 so mapBindings can locate them.
     */
    public static final SparseIntArray viewIdMap;

    public final LinearLayout container;
    public long dirtyFlags = -1;

    public PriceRowBinding(DataBindingComponent bindingComponent, View root) {
        // Collects three views: the container at index 0, the title at 1 and the value at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private PriceRowBinding(DataBindingComponent bindingComponent, View root, Object[] $v) {
        // The superclass takes only the component and root; the title and value stay as locals.
        super(bindingComponent, root);

        TextView priceTitle = (TextView) $v[1];
        TextView priceValue = (TextView) $v[2];

        this.container = (LinearLayout) $v[0];
        this.container.setTag(null);

        setRootTag(root);
        // The first bind paints the container even with no Colors set, using the value 0.
        invalidateAll();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.reservation_order_payment_price_title, 1);
        viewIdMap.put(R.id.reservation_order_payment_price_value, 2);
    }

    /**
     * Returns 0 when colors is null.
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

        synchronized (this) {
            // Uses 0x4 because 0x1 and 0x2 are the colors and strings bits.
            dirtyFlags = 4;
        }

        requestRebind();
    }

    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);

        this.colors = colors;

        synchronized (this) {
            // Sets bit 0x1, which falls inside mask 0x5, so the next executeBindings recomputes
            // the background.
            dirtyFlags |= 0x1;
        }

        notifyPropertyChanged(BR.colors);
        super.requestRebind();

    }

    @Override
    public final void setStrings(LocalizableStrings strings) {

    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {
            // Any bit counts as pending, including the strings bit 0x2.
            if (dirtyFlags != 0) return true;
        }

        return false;
    }


    @Override
    public final void executeBindings() {

        long dirtyFlags;

        synchronized (this) {
            // Copying and zeroing under the lock keeps flags that arrive during binding for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;

        int secondaryGroupedBackgroundColor = 0;

        // Mask 0x5 is colors plus invalidate. A strings-only mark of 2 gives 2 & 5 = 0, so the
        // lookup is skipped and the background stays as it was.
        if ((dirtyFlags & 0x5) != 0) {
            secondaryGroupedBackgroundColor = getSecondaryGroupedBackgroundColor(colors, getRoot().getContext());
        }


        if ((dirtyFlags & 0x5) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(secondaryGroupedBackgroundColor, this.container);

        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0: {

                return onChangeColors((Colors) object, fieldId);
            }

            case 1: {

                return onChangeStrings((LocalizableStrings) object, fieldId);
            }
            default: {

                return false;
            }

        }

    }

    /**
     * Only a whole-object notification sets the colors bit; single-property notifications return
     * false.
     */
    private boolean onChangeColors(Colors colors, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {
                dirtyFlags |= 0x1;
            }

            return true;

        } else {

            return false;

        }

    }

    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {

        if (fieldId == BR._all) {

            synchronized (this) {
                // Bit 0x2 counts as pending in hasPendingBindings, but no step in executeBindings
                // reads it.
                dirtyFlags |= 0x2;
            }

            return true;

        } else {

            return false;

        }

    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for the colors and strings ids and false for any other.
        switch (variableId) {
            case BR.colors: {
                setColors((Colors) variable);
                return true;
            }

            case BR.strings: {
                setStrings((LocalizableStrings) variable);
                return true;
            }
            default: {
                return false;
            }

        }

    }

}
