/*
 * Concrete binding for a carousel item that tints an accent view and a thumbnail and colors three
 * text views from a Colors object. In mDirtyFlags, bit 1 means colors and bit 2 a full rebind;
 * setColors, a BR._all change on the registered Colors, and invalidateAll set these bits and
 * request a rebind. executeBindings takes and clears the bits under the lock, then reads and
 * applies four named colors.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.view.TagView;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.adapter.ColorBindingAdapters;
import unnamed.StringBuilders;
public final class ShopOrderCarouselItemBinding extends FrameTextBinding3 {
    /**
     * Maps six view ids to indices 6 to 11 of the twelve-slot array built by mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    public final View accentView;
    public final ImageView thumbnail;
    /**
     * Every bit stays set until invalidateAll in the constructor stores 2.
     */
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.shop_order_carousel_item_card, 6);
        sViewsWithIds.put(R.id.shop_order_carousel_item_background, 7);
        sViewsWithIds.put(R.id.shop_order_carousel_item_thumbnail_container, 8);
        sViewsWithIds.put(R.id.shop_order_carousel_item_thumbnail, 9);
        sViewsWithIds.put(R.id.shop_order_carousel_item_status_container, 10);
        sViewsWithIds.put(R.id.shop_order_carousel_item_status_tag, 11);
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
            // Assigns rather than ORs, because bit 2 alone already makes executeBindings apply
            // every color.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public ShopOrderCarouselItemBinding(DataBindingComponent bindingComponent, View view) {
        // Twelve slots: 0 to 5 hold the tagged views (the frame, the accent view, three texts and
        // the thumbnail), and 6 to 11 hold the views from sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, null, sViewsWithIds));
    }

    private ShopOrderCarouselItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (FrameLayout) bindings[0], (TextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        // Views with ids that no binding expression uses
        View background = (View) bindings[7];
        CardView card = (CardView) bindings[6];
        LinearLayout statusContainer = (LinearLayout) bindings[10];
        TagView statusTag = (TagView) bindings[11];
        ImageView thumbnailImage = (ImageView) bindings[9];
        CardView thumbnailContainer = (CardView) bindings[8];
        // Only the views at indices 0 to 5 get their tags cleared; the views mapped by id at 6 to
        // 11 are read but not stored.
        this.accentView = (View) bindings[1];
        this.accentView.setTag(null);
        this.thumbnail = (ImageView) bindings[5];
        this.thumbnail.setTag(null);
        this.frame.setTag(null);
        this.label.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll schedules the first
        // full bind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the Colors registration from setColors, is observed here.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeColors((Colors) object, fieldId);
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Ignores property-specific notifications; only BR._all marks bit 1 and returns true, so
        // ViewDataBinding requests a rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // app.databinding.FrameTextBinding3
    public final void setColors(Colors colors) {
        // Observes the new Colors under local field 0 before storing it, so later BR._all
        // notifications reach onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        int backgroundColor = 0;
        int primaryColor;
        int tertiaryTextColor;
        int secondaryTextColor;
        // Mask 3 covers colors (1) and a full rebind (2). For example, setColors alone gives 1 & 3
        // = 1, so all four colors are read.
        if ((dirtyFlags & 3) != 0 && colors != null) {
            primaryColor = colors.getColor("colorPrimary", getRoot().getContext());
            tertiaryTextColor = colors.getColor("textColorTertiary", getRoot().getContext());
            backgroundColor = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
            secondaryTextColor = colors.getColor("textColorSecondary", getRoot().getContext());
        } else {
            primaryColor = 0;
            tertiaryTextColor = 0;
            secondaryTextColor = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            // The grouped background color tints the accent view, colorPrimary tints both the
            // thumbnail and the label, and the tertiary and secondary text colors go to the two
            // remaining texts.
            StringBuilders.setBackgroundTint(backgroundColor, this.accentView);
            ColorBindingAdapters.setImageTint(this.thumbnail, primaryColor);
            this.label.setTextColor(primaryColor);
            this.primaryText.setTextColor(tertiaryTextColor);
            this.secondaryText.setTextColor(secondaryTextColor);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.colors != variableId) {
            return false;
        }
        setColors((Colors) variable);
        return true;
    }
}
