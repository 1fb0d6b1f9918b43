/*
 * Colors the two text views of a shop list item, using the tertiary text color for firstText and
 * the secondary one for secondText. setColors, or a whole-object notification from the Colors
 * observed in slot 0, sets bit 0x1; invalidateAll sets bit 0x2. executeBindings copies and clears
 * these bits, then applies both colors under mask 0x3. The card, image and tags views are located
 * by id but not bound.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class ShopListItemBinding extends TwoTextColorsBinding {
    /**
     * Maps the container card, image and tags ids to indexes 3, 4 and 5 for mapBindings.
     */
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1;

    public ShopListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Collects six views: the root layout at 0, the texts at 1 and 2 (passed to the
        // superclass), then the card, image and tags at 3 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private ShopListItemBinding(DataBindingComponent bindingComponent, View root, Object[] $v) {
        super(bindingComponent, root, (TextView) $v[2], (TextView) $v[1]);

        CardView card = (CardView) $v[3];
        ImageView image = (ImageView) $v[4];
        LinearLayout tags = (LinearLayout) $v[5];

        this.firstText.setTag(null);
        this.secondText.setTag(null);

        LinearLayout rootLayout = (LinearLayout) $v[0];
        // Only the root's tag is cleared; the card, image and tags stay as unused locals.
        rootLayout.setTag(null);

        setRootTag(root);
        // The first bind colors both texts, with the value 0 while no Colors is set.
        invalidateAll();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.shop_list_item_container, 3);
        viewIdMap.put(R.id.shop_list_item_image, 4);
        viewIdMap.put(R.id.shop_list_item_tags, 5);
    }

    /**
     * Both color helpers return 0 when colors is null.
     */
    private int getTertiaryTextColor(Colors colors, Context context) {
        int labelTertiary = 0;

        if (colors != null) {
            labelTertiary = colors.getColor("textColorTertiary", context);
        }

        return labelTertiary;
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
            // Sets the invalidate bit 0x2, which lies inside mask 0x3.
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
    public final void executeBindings() {

        long dirtyFlags;

        synchronized (this) {
            // Copying and zeroing under the lock keeps flags that arrive during binding for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;

        int tertiaryTextColor = 0;

        int secondaryTextColor = 0;

        // For example, setColors after a completed bind leaves the flags at 1, and 1 & 3 = 1, so
        // both colors are looked up again.
        if ((dirtyFlags & 0x3) != 0) {
            tertiaryTextColor = getTertiaryTextColor(colors, getRoot().getContext());
        }
        if ((dirtyFlags & 0x3) != 0) {
            secondaryTextColor = getSecondaryTextColor(colors, getRoot().getContext());
        }


        if ((dirtyFlags & 0x3) != 0) {
            // Both texts are recolored together whenever the colors or invalidate bit is set.
            this.firstText.setTextColor(tertiaryTextColor);
            this.secondText.setTextColor(secondaryTextColor);

        }
    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {
            // A nonzero value means executeBindings still has colors to apply.
            if (dirtyFlags != 0) return true;
        }

        return false;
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

        // Only a whole-object notification marks colors dirty; a single-property notification
        // returns false.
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
        // Accepts only BR.colors and returns false for any other id.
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
