/*
 * Binds a Colors palette to a card list item that holds a CardView, a FrameLayout, an image, a
 * badges view and four text views. The constructor maps ten slots, keeps the badges view itself
 * and hands the rest to the parent type, then clears their tags and forces a first pass. Setting
 * colors registers the palette, sets bit 0x1 and requests a rebind. executeBindings resolves four
 * named colors and spreads them across the card background, the badge, the image tint and the
 * texts.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class MyTicketsItemBinding extends CardItemBinding {
    /**
     * Adds the views found by id at slots 8 and 9 to the views found by tag.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * 0x1 marks a colors change and 0x2 a full invalidation; -1 starts with all bits set.
     */
    public long dirtyFlags = -1L;
    public final TextView badges;

    static {
        viewIdMap.put(R.id.my_tickets_item_header_image, 8);
        viewIdMap.put(R.id.my_tickets_item_badges, 9);
    }

    public MyTicketsItemBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 to 7 are found by layout tag, and 8 and 9 through viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    // Receives the mapped views so they can be handed to the super constructor.
    private MyTicketsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the card from slot 1, the frame from 0 and the image from 2, then
        // slots 6, 4, 7 and 3 for the text views.
        super(bindingComponent, root, (CardView) bindings[1], (FrameLayout) bindings[0], (ImageView) bindings[2],
                (TextView) bindings[6], (AppCompatTextView) bindings[4], (TextView) bindings[7],
                (AppCompatTextView) bindings[3]);
        // Slot 5 is kept here as the badges view.
        this.badges = (TextView) bindings[5];
        this.badges.setTag(null);
        this.cardView.setTag(null);
        this.frameLayout.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.actionText.setTag(null);
        // Ties this binding to the root view; invalidateAll then forces the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock keeps any bit set during this pass for a later rebind.
            this.dirtyFlags = 0;
        }
        int colorsTextColorSecondary = 0;
        int colorsTertiaryGroupedBackground = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorTertiary = 0;
        Colors colors = this.colors;
        if ((dirtyFlags & 0x3L) != 0) {
            // With no palette all four colors remain 0 and are still applied.
            if (colors != null) {
                colorsTextColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
                colorsTertiaryGroupedBackground = colors.getColor("tertiaryGroupedBackground", getRoot().getContext());
                colorsSecondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.badges.setTextColor(colorsTextColorSecondary);
            // A new ColorDrawable is created on every pass that reaches this line.
            this.badges.setBackground(new ColorDrawable(colorsTertiaryGroupedBackground));
            // The card takes secondaryGroupedBackground, a different key from the badge's
            // tertiaryGroupedBackground.
            this.cardView.setCardBackgroundColor(colorsSecondaryGroupedBackground);
            // The image is tinted with the same textColorSecondary used for the badge text and the
            // action text.
            ColorBindingAdapters.setImageTint(this.imageView, colorsTextColorSecondary);
            // The title, subtitle and detail texts share textColorTertiary.
            this.titleText.setTextColor(colorsTextColorTertiary);
            this.subtitleText.setTextColor(colorsTextColorTertiary);
            this.detailText.setTextColor(colorsTextColorTertiary);
            this.actionText.setTextColor(colorsTextColorSecondary);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                Colors colors = (Colors) object;
                // Only whole-object palette notifications set bit 0x1.
                if (fieldId == BR._all) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 now observes the new palette.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for every id except colors.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
