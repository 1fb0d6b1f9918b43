/*
 * Binds an orderable list item, coloring a title, a subtitle, detail text, an image tint and the
 * item frame from a Colors object. A strings variable is accepted but not stored. The flag bits
 * are 0x1 for colors, 0x2 for strings and 0x4 for a full rebind, but executeBindings acts only on
 * the 0x5 mask, so views are updated only for a colors change or a full rebind. Setters and
 * callbacks set bits under the lock, and requestRebind defers the pass.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import unnamed.TicketUtils;

public final class TicketOrderablesItemBinding extends ColorsTextImageBinding  {

    /**
     * Slots 5 to 7 are found by id for the container, the badges and the accessory views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ticket_orderables_item_container, 5);
        sViewsWithIds.put(R.id.ticket_orderables_item_badges, 6);
        sViewsWithIds.put(R.id.ticket_orderables_item_accessory, 7);
    }
    // 0x1: colors changed, 0x2: strings changed, 0x4: full rebind
    public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout mboundView0;

    public TicketOrderablesItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots in total: 0 to 4 come from tagged views and 5 to 7 from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private TicketOrderablesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3]
            );
        this.titleText.setTag(null);
        // The root frame in slot 0 is kept here because the superclass constructor does not
        // receive it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // The first pass runs with the full rebind bit set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in the 0x5 mask, so a full rebind applies every color.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Starts true, so both the colors id and the strings id report as set; only other ids flip
        // it to false.
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            // strings are accepted but not bound in this layout
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        updateRegistration(0, colors);
        // Stores the value in the superclass field colors, which executeBindings reads back.
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // The pass is deferred, so repeated calls collapse into one executeBindings run.
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only a whole-object change dirties the colors bit; other property ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is outside the 0x5 mask, so this change marks the binding pending
                    // and schedules a pass, but no view changes in that pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a change that arrives mid-pass for the next pass.
            mDirtyFlags = 0;
        }
        int colorsGetColorTertiaryGroupedBackgroundViewGetContext = 0;
        int colorsGetColorSecondaryGroupedBackgroundViewGetContext = 0;
        com.solbevia.fespli.model.Colors colors = this.colors;
        int textColorColorsGetColorTertiaryTextColorTertiaryViewGetContext = 0;
        int colorsGetColorTextColorSecondaryViewGetContext = 0;

        // Example: flags of 0x2 give 0x2 & 0x5 = 0, so colors are neither read nor applied. Flags
        // of 0x1 or 0x4 give a nonzero result and recolor everything.
        if ((dirtyFlags & 0x5L) != 0) {



                // If colors is null, all four values stay 0 and are still applied, so texts and
                // the tint get color 0 and the backgrounds become transparent.
                if (colors != null) {
                    colorsGetColorTertiaryGroupedBackgroundViewGetContext = colors.getColor("tertiaryGroupedBackground", getRoot().getContext());
                    colorsGetColorSecondaryGroupedBackgroundViewGetContext = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    textColorColorsGetColorTertiaryTextColorTertiaryViewGetContext = colors.getColor("textColorTertiary", getRoot().getContext());
                    colorsGetColorTextColorSecondaryViewGetContext = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The title uses the secondary text color on a tertiary grouped background, while the
            // frame uses the secondary grouped background.
            this.titleText.setTextColor(colorsGetColorTextColorSecondaryViewGetContext);
            this.titleText.setBackground(new ColorDrawable(colorsGetColorTertiaryGroupedBackgroundViewGetContext));
            TicketUtils.setBackgroundColor(colorsGetColorSecondaryGroupedBackgroundViewGetContext, this.mboundView0);
            // The image is tinted with the same secondary text color used for the title and the
            // detail text.
            ColorBindingAdapters.setTintColor(this.imageView, colorsGetColorTextColorSecondaryViewGetContext);
            this.subtitleText.setTextColor(textColorColorsGetColorTertiaryTextColorTertiaryViewGetContext);
            this.detailText.setTextColor(colorsGetColorTextColorSecondaryViewGetContext);
        }
    }
}
