/*
 * Colors four text views split by a divider view. The constructor takes six views from the root,
 * passes the four text views to ShopCartPickupDateBindingBase, keeps the divider and asks for a
 * full rebind. setVariable handles colors inline: it registers, stores, flags and schedules a
 * rebind. It stores strings without flagging anything. executeBindings reads three keyed colors,
 * gives the divider its background through StringBuilders.setBackground, and colors the titles
 * with the secondary text color and the subtitles with the tertiary one.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class DividedTextBinding extends ShopCartPickupDateBindingBase {

    /**
     * Bits are 0x1 for colors, 0x2 for strings and 0x4 for full rebind; the starting -1 is
     * replaced by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1;
    public final View divider;

    public DividedTextBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots, all found through binding tags, because no ID map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    // Takes the views found by mapBindings so the layout is scanned only once
    private DividedTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets slots 5, 4, 2 and 1 in that order; slot 3 is the divider and slot 0
        // is the root.
        super(bindingComponent, root,
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[1]
        );

        ((LinearLayout) bindings[0]).setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.titleText.setTag(null);
        ((TextView) this.subtitleText).setTag(null);
        ((TextView) this.secondSubtitleText).setTag(null);
        ((TextView) this.secondTitleText).setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first pass colors every view, using 0 while colors is null.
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
            // Replaces any pending bits with 0x4, which the 0x5 mask still covers.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.colors :
                // Does the same steps as a setColors method: register under slot 0 for change
                // callbacks, store, set 0x1, notify and schedule a pass.
                com.solbevia.fespli.model.Colors colors = (com.solbevia.fespli.model.Colors) variable;
                updateRegistration(0, colors);
                this.mcolors = colors;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(BR.colors);
                super.requestRebind();
                return true;
            case BR.strings :
                // Stored without setting a dirty bit or requesting a rebind, and executeBindings
                // never reads this field.
                this.mstrings = (com.solbevia.fespli.model.LocalizableStrings) variable;
                return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                // Slot 1 is never registered in this class, so this case comes only from a direct
                // call.
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings LocalizableStrings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x2 lies outside the 0x5 mask, so it only keeps hasPendingBindings true
                // until the next pass.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mcolors;
        int colorsTextColorTertiaryColorsGetColorGetRootContext = 0;
        int colorsTextColorSecondaryColorsGetColorGetRootContext = 0;
        @androidx.annotation.ColorInt int colorsDividerColorColorsGetColorGetRootContext = 0;

        // Example: setColors after construction gives 0x4 | 0x1 = 0x5, and 0x5 & 0x5 != 0, so the
        // three colors are looked up; a value of 0x2 alone skips both blocks.
        if ((dirtyFlags & 0x5L) != 0) {

                // If colors is null, the divider and all four texts get color 0, which is
                // transparent.
                if (colors != null) {
                    colorsTextColorTertiaryColorsGetColorGetRootContext = colors.getColor("textColorTertiary", getRoot().getContext());
                    colorsTextColorSecondaryColorsGetColorGetRootContext = colors.getColor("textColorSecondary", getRoot().getContext());
                    colorsDividerColorColorsGetColorGetRootContext = colors.getColor("dividerColor", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // This helper takes the color first and the view second.
            unnamed.StringBuilders.setBackground(colorsDividerColorColorsGetColorGetRootContext, this.divider);
            // The two titles use textColorSecondary, and the two subtitles below use
            // textColorTertiary.
            this.titleText.setTextColor(colorsTextColorSecondaryColorsGetColorGetRootContext);
            ((TextView) this.subtitleText).setTextColor(colorsTextColorTertiaryColorsGetColorGetRootContext);
            ((TextView) this.secondSubtitleText).setTextColor(colorsTextColorTertiaryColorsGetColorGetRootContext);
            ((TextView) this.secondTitleText).setTextColor(colorsTextColorSecondaryColorsGetColorGetRootContext);
        }
    }
}
