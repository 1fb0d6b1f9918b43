/*
 * Colors a two-row variation section. Each colors change or invalidation sets bits in dirtyFlags
 * and requests a rebind. executeBindings then copies and clears those bits and applies three
 * colors looked up from Colors: both rows get "secondaryGroupedBackground", firstText gets the
 * tertiary text color and secondText the secondary one. Colors is observed in slot 0, so a
 * whole-object notification from it also marks the colors bit.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;

public final class MerchVariationBinding extends ThemedTextBinding2 {
    /**
     * Lets mapBindings find the image by its id and place it at index 4 of the view array.
     */
    public static final SparseIntArray viewIdMap;

    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    /**
     * Bit 0x1 marks a colors change and bit 0x2 a full invalidation. The -1 start becomes 2 once
     * the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    public MerchVariationBinding(DataBindingComponent bindingComponent, View root) {
        // Collects five views: the rows at indexes 0 and 1, the two texts at 2 and 3 (passed to
        // the superclass) and the image at 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private MerchVariationBinding(DataBindingComponent bindingComponent, View root, Object[] $v) {
        super(bindingComponent, root, (TextView) $v[3], (TextView) $v[2]);

        // The image is fetched but neither stored nor colored here.
        ShapeableImageView image = (ShapeableImageView) $v[4];

        this.firstText.setTag(null);
        this.secondText.setTag(null);

        firstRow = (LinearLayout) $v[0];
        firstRow.setTag(null);
        secondRow = (LinearLayout) $v[1];
        secondRow.setTag(null);

        setRootTag(root);
        // The first bind applies colors even while colors is null, in which case every lookup
        // yields 0.
        invalidateAll();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.merch_orderable_variation_section_image, 4);
    }

    /**
     * Returns 0 with no Colors; executeBindings uses the result for firstText.
     */
    private int getTertiaryTextColor(Colors colors, Context context) {
        int labelTertiary = 0;

        if (colors != null) {
            labelTertiary = colors.getColor("textColorTertiary", context);
        }

        return labelTertiary;
    }

    private int getSecondaryGroupedBackgroundColor(Colors colors, Context context) {
        int secondaryGroupedBackgroundPrimary = 0;

        if (colors != null) {
            secondaryGroupedBackgroundPrimary = colors.getColor("secondaryGroupedBackground", context);
        }

        return secondaryGroupedBackgroundPrimary;
    }

    private int getSecondaryTextColor(Colors colors, Context context) {
        int labelPrimary = 0;

        if (colors != null) {
            labelPrimary = colors.getColor("textColorSecondary", context);
        }

        return labelPrimary;
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            // Sets only the invalidate bit, which overwrites any pending colors bit; mask 0x3
            // still covers it.
            dirtyFlags = 2;
        }

        requestRebind();
    }

    @Override
    public final void setColors(Colors colors) {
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
            if (dirtyFlags != 0) return true;
        }

        return false;
    }


    @Override
    public final void executeBindings() {

        long dirtyFlags;

        synchronized (this) {
            // Copying and zeroing inside the lock keeps flags set during binding for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;

        int tertiaryTextColor = 0;

        int secondaryGroupedBackgroundColor = 0;

        int secondaryTextColor = 0;

        // All three lookups share mask 0x3. For example, setColors after a completed bind leaves
        // the flags at 1, and 1 & 3 = 1, so each color is recomputed.
        if ((dirtyFlags & 0x3) != 0) {
            tertiaryTextColor = getTertiaryTextColor(colors, getRoot().getContext());
        }
        if ((dirtyFlags & 0x3) != 0) {
            secondaryGroupedBackgroundColor = getSecondaryGroupedBackgroundColor(colors, getRoot().getContext());
        }
        if ((dirtyFlags & 0x3) != 0) {
            secondaryTextColor = getSecondaryTextColor(colors, getRoot().getContext());
        }


        if ((dirtyFlags & 0x3) != 0) {
            // Both rows take the same background value, so a Colors change always repaints them
            // together.
            BackgroundBindingAdapter.setBackgroundColor(secondaryGroupedBackgroundColor, this.firstRow);
            BackgroundBindingAdapter.setBackgroundColor(secondaryGroupedBackgroundColor, this.secondRow);
            this.firstText.setTextColor(tertiaryTextColor);
            this.secondText.setTextColor(secondaryTextColor);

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

        // Only a whole-object notification marks colors dirty; a notification for a single
        // property returns false.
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
        // Accepts only BR.colors; any other id returns false and changes nothing.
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
