/*
 * Themes a reservation dates card: a background view gets the secondary grouped background color,
 * and the label text and the image (through bindColorFilter) share the secondary text color.
 * setColors registers the model and sets bit 0x1, invalidateAll sets refresh bit 0x2, and either
 * path requests a rebind. executeBindings clears the bits under the lock, then reads and applies
 * both colors.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.backgrounds.BackgroundBindingAdapter;
import app.adapter.ColorBindingAdapters;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class ReservationDatesItemBinding extends ImageTextBinding2 {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Two views are located by id into slots 4 and 5 of the six-slot mapped array.
        sViewsWithIds.put(R.id.reservation_dates_item_background, 4);
        sViewsWithIds.put(R.id.reservation_dates_item_detail, 5);
    }
    public long mDirtyFlags = -1L;
    /**
     * Comes from slot 1 of the mapped array and receives the background color in executeBindings.
     */
    public final View itemBackground;

    public ReservationDatesItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ReservationDatesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[3], (AppCompatTextView) bindings[2]
        );
        ((CardView) bindings[0]).setTag(null);
        // Slot 0 is the card root, slot 1 the background view, slot 2 the label and slot 3 the
        // image.
        this.itemBackground = (View) bindings[1];
        this.itemBackground.setTag(null);
        this.image.setTag(null);
        this.label.setTag(null);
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
            // A full refresh is bit 0x2. Assigning it covers every color, so the earlier bits need
            // no keeping.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // 2 is the colors variable
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Partial property notifications return false. Only BR._all marks the colors bit and leads
        // to a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Local field 0 holds the colors registration, and a null model unregisters it.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags under the lock lets setColors calls made during this pass queue a
            // fresh rebind.
            mDirtyFlags = 0;
        }
        Colors colorsColors = mColors;

        int colorsColorsSecondaryGroupedBackgroundColorInt = 0;
        int colorsColorsTextColorSecondaryColorInt = 0;

        // Mask 0x3 matches either bit. For example, flags of 2 from invalidateAll give 2 & 3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {

                if (colorsColors != null) {
                    // read colors.secondaryGroupedBackground
                    colorsColorsSecondaryGroupedBackgroundColorInt = colorsColors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsColorsTextColorSecondaryColorInt = colorsColors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BackgroundBindingAdapter.setBackground(colorsColorsSecondaryGroupedBackgroundColorInt, this.itemBackground);
            // The image gets the same secondary text color as the label, passed through
            // bindColorFilter.
            ColorBindingAdapters.bindColorFilter(this.image, colorsColorsTextColorSecondaryColorInt);
            this.label.setTextColor(colorsColorsTextColorSecondaryColorInt);
        }
    }
}
