/*
 * Applies theme colors from a Colors model to a merch order address row: the container and
 * separator colors go through BackgroundBindingAdapter, and the title and subtitle get text
 * colors. setColors and onFieldChange set dirty bits, invalidateAll sets the refresh bit, and each
 * of these paths requests a rebind. executeBindings then takes and clears the bits under the lock.
 * When colors or a refresh are pending, it reads four named colors and pushes them to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.backgrounds.BackgroundBindingAdapter;
import app.backgrounds.BackgroundBindingAdapter;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class MerchOrderAddressBinding extends MerchOrderAddressBindingBase {

    /**
     * Maps two view ids to slots 5 and 6 of the array that mapBindings fills, so those views are
     * located by id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.merch_order_address_value, 5);
        sViewsWithIds.put(R.id.merch_order_address_description, 6);
    }
    /**
     * Pending-work bits: 0x1 means colors changed, 0x2 strings changed and 0x4 a full refresh. The
     * initial -1 has every bit set.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout container;
    public final View separator;

    public MerchOrderAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private MerchOrderAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (AppCompatTextView) bindings[3], (TextView) bindings[2]
        );
        ((FrameLayout) bindings[0]).setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.separator = (View) bindings[4];
        this.separator.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        // Links the binding to its root view; invalidateAll then queues the first full bind.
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
            // Assigning 4 instead of OR-ing it in is enough, because bit 0x4 alone makes
            // executeBindings reapply every color.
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
            // Any other variable id returns false, so the caller learns that this layout does not
            // declare it.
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
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object change (BR._all) marks the model dirty, and returning true lets the
        // base class request a rebind. Any other field id returns false.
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
        // Registers the model as local field 0, which is why its change callbacks arrive as
        // onFieldChange case 0.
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
            // The flags are taken and zeroed under the lock, so bits set by a concurrent setColors
            // land after the reset and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colorsColors = mColors;

        int colorsColorsTextColorTertiaryColorInt = 0;
        int colorsColorsOpaqueSeparatorColorInt = 0;
        int colorsColorsSecondaryGroupedBackgroundColorInt = 0;
        int colorsColorsTextColorSecondaryColorInt = 0;

        // Mask 0x5 is the colors bit plus the refresh bit. After invalidateAll the flags are 4,
        // and 4 & 5 = 4, so the colors apply. Flags of 2 from a strings change give 2 & 5 = 0, so
        // nothing is applied.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null model all four ints stay 0. The text views then receive color 0,
                // which Android draws as fully transparent, and the background adapters receive 0
                // as well.
                if (colorsColors != null) {
                    // read colors.textColorTertiary
                    colorsColorsTextColorTertiaryColorInt = colorsColors.getColor("textColorTertiary", getRoot().getContext());
                    // read colors.opaqueSeparator
                    colorsColorsOpaqueSeparatorColorInt = colorsColors.getColor("opaqueSeparator", getRoot().getContext());
                    // read colors.secondaryGroupedBackground
                    colorsColorsSecondaryGroupedBackgroundColorInt = colorsColors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsColorsTextColorSecondaryColorInt = colorsColors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BackgroundBindingAdapter.solid(colorsColorsSecondaryGroupedBackgroundColorInt, this.container);
            BackgroundBindingAdapter.setBackground(colorsColorsOpaqueSeparatorColorInt, this.separator);
            this.title.setTextColor(colorsColorsTextColorTertiaryColorInt);
            this.subtitle.setTextColor(colorsColorsTextColorSecondaryColorInt);
        }
    }
}
