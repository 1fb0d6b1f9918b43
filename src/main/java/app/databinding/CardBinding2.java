/*
 * Paints a card holding a title, a subtitle and a button from a Colors value only. setColors
 * stores the value, subscribes to it in slot 0 and sets bit 0x1; executeBindings recolours every
 * view when bit 0x1 or 0x4 is set. A strings value passed to setVariable is accepted without being
 * stored or registered, so nothing on this card depends on it. The constructor ends with
 * invalidateAll, which sets 0x4 and gives the first full paint.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public final class CardBinding2 extends ColoredButtonBinding  {

    // views
    public final CardView cardView;

    public CardBinding2(DataBindingComponent bindingComponent, View root) {
        // All five slots are filled from view tags, since no id map is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private CardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are 0 root FrameLayout, 1 cardView, 2 subtitleText, 3 titleText and 4 button; the
        // base constructor takes button, titleText and subtitleText in that order.
        super(bindingComponent, root, (MaterialButton) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.button.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        // setRootTag links the root view to this binding before invalidateAll schedules the first
        // paint.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with the invalidate-all bit alone; 0x4 &
                // 0x5 is non-zero, so the next executeBindings paints every colour.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and true
            // again after any setColors or whole-object colour change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // A change of a single Colors property is ignored; only BR._all forces a recolour.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one setColors registers; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        // Moves the slot-0 observer to the new Colors, so changes to the previous object no longer
        // reach onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls made before the next frame are painted in one pass.
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        } else {
            if (BR.strings != variableId) {
                // Ids other than colors and strings return false, so the caller knows the variable
                // does not belong to this layout.
                return false;
            }
            // strings are accepted but not bound in this layout
            LocalizableStrings strings = (LocalizableStrings) variable;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock; a setColors call made during painting leaves
        // a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // colors
        Colors colors = this.colors;
        // colors.getColor("colorPrimary", getRoot().getContext())
        int colorsGetColorColorPrimaryGetRootGetContext = 0;
        // colors.getColor("textColorPrimary", getRoot().getContext())
        int colorsGetColorTextColorPrimaryGetRootGetContext = 0;
        // colors.getColor("secondaryGroupedBackground", getRoot().getContext())
        int colorsGetColorSecondaryGroupedBackgroundGetRootGetContext = 0;
        // colors.getColor("textColorSecondary", getRoot().getContext())
        int colorsGetColorTextColorSecondaryGetRootGetContext = 0;


        // Runs for colors (0x1) or invalidate-all (0x4). A null Colors leaves all four values at
        // 0, and they are still applied below.
        if ((dirtyFlags & 0x5L) != 0) {

                // read colors.getColor("colorPrimary", getRoot().getContext())
                colorsGetColorColorPrimaryGetRootGetContext = ((colors != null) ? colors.getColor("colorPrimary", getRoot().getContext()) : 0);
                // read colors.getColor("textColorPrimary", getRoot().getContext())
                colorsGetColorTextColorPrimaryGetRootGetContext = ((colors != null) ? colors.getColor("textColorPrimary", getRoot().getContext()) : 0);
                // read colors.getColor("secondaryGroupedBackground", getRoot().getContext())
                colorsGetColorSecondaryGroupedBackgroundGetRootGetContext = ((colors != null) ? colors.getColor("secondaryGroupedBackground", getRoot().getContext()) : 0);
                // read colors.getColor("textColorSecondary", getRoot().getContext())
                colorsGetColorTextColorSecondaryGetRootGetContext = ((colors != null) ? colors.getColor("textColorSecondary", getRoot().getContext()) : 0);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.button.setTextColor(colorsGetColorTextColorPrimaryGetRootGetContext);
            // The primary colour tints the button's background through an adapter, while the
            // button text takes textColorPrimary.
            ColorBindingAdapters.setButtonBackgroundTint(this.button, colorsGetColorColorPrimaryGetRootGetContext);
            // Title and subtitle share textColorSecondary, and the card face takes
            // secondaryGroupedBackground.
            this.titleText.setTextColor(colorsGetColorTextColorSecondaryGetRootGetContext);
            this.subtitleText.setTextColor(colorsGetColorTextColorSecondaryGetRootGetContext);
            this.cardView.setCardBackgroundColor(colorsGetColorSecondaryGroupedBackgroundGetRootGetContext);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
