/*
 * Binds a Colors object to a button row: the content layout's background, the action button's text
 * and button color, and the text colors of two text views. Strings are accepted through
 * setVariable and setStrings but never stored or shown. setColors registers the colors object in
 * slot 0, sets bit 0x1 and requests a rebind; executeBindings swaps the dirty bits out under the
 * lock and reapplies every color when bit 0x1 or the invalidate-all bit 0x4 is set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import app.adapter.ColorBindingAdapters;

public final class OrderButtonBinding extends ButtonBindingBase {

    public long dirtyFlags = -1L;
    public final LinearLayout contentLayout;

    public OrderButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots are filled: the root FrameLayout at 0, the content layout at 1, two text
        // views at 2 and 3 and the button at 4; no id table is passed, so only tagged views are
        // found.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private OrderButtonBinding(DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        super(bindingComponent, root
                , (MaterialButton) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        ((FrameLayout) bindings[0]).setTag(null);
        // The content layout is the only view this class keeps as its own field; the root frame is
        // just untagged.
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // The three views stored by the superclass get their tags cleared here as well.
        this.actionButton.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeColors((Colors) object, fieldId);
            }
            case 1: {
                // Slot 1 routes to onChangeStrings, but its bit 0x2 lies outside the mask
                // executeBindings checks.
                return onChangeStrings((LocalizableStrings) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        } else if (BR.strings == variableId) {
            // this layout binds no strings; the value is only type-checked
            LocalizableStrings strings = (LocalizableStrings) variable;
            // A value of the wrong type still throws ClassCastException from the cast above, even
            // though it is then dropped.
            return true;
        }

        return false;
    }

    // INDEX: 0
    private boolean onChangeColors(final Colors colors, final int fieldId) {

        if (fieldId != BR._all) {
            return false;
        }

        synchronized (this) {
            // Bit 0x1 is the one executeBindings tests, together with 0x4.
            dirtyFlags |= 1L;
        }
        return true;
    }

    // INDEX: 1
    private boolean onChangeStrings(final LocalizableStrings strings, final int fieldId) {

        if (fieldId != BR._all) {
            return false;
        }

        synchronized (this) {
            dirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public final void setStrings(final LocalizableStrings strings) {
        // This layout binds no strings; the value is accepted and dropped, as in setVariable.
    }

    @Override
    public final void setColors(final Colors value) {
        // Slot 0 matches onFieldChange case 0, so later whole-object changes in this colors object
        // reach onChangeColors.
        updateRegistration(0, value);

        this.colors = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // BR id of "colors"
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Colors colorsElement1 = this.colors;
        // Mask 0x5 covers colors (0x1) and invalidate-all (0x4); a strings change alone, flags
        // 0x2, gives 0x2 & 0x5 = 0 and updates nothing.
        long colorsDirty = dirtyFlags & 0x5L;
        int backgroundColor = 0;
        int textColorPrimary;
        int textColorSecondary;
        int colorPrimary;

        // When colors is null every color stays 0, but the views below are still updated with
        // those zeros.
        if (colorsDirty != 0L && colorsElement1 != null) {
            colorPrimary = colorsElement1.getColor("colorPrimary", getRoot().getContext());
            textColorPrimary = colorsElement1.getColor("textColorPrimary", getRoot().getContext());
            backgroundColor = colorsElement1.getColor("secondaryGroupedBackground", getRoot().getContext());
            textColorSecondary = colorsElement1.getColor("textColorSecondary", getRoot().getContext());
        } else {
            textColorPrimary = 0;
            colorPrimary = 0;
            textColorSecondary = 0;
        }

        if (colorsDirty != 0L) {
            // The content layout, not the root frame, receives the secondaryGroupedBackground
            // color.
            ColorBindingAdapters.setBackgroundColor(this.contentLayout, backgroundColor);
            this.actionButton.setTextColor(textColorPrimary);
            // The button gets textColorPrimary for its text and colorPrimary through the adapter,
            // two separate lookups.
            ColorBindingAdapters.setButtonColor(this.actionButton, colorPrimary);
            // Both text views share textColorSecondary.
            this.firstText.setTextColor(textColorSecondary);
            this.secondText.setTextColor(textColorSecondary);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: pending bits are replaced, which still forces every color update
            // because 0x4 alone passes the mask.
            dirtyFlags = 4L;
        }
        requestRebind();
    }
    /* flag mapping
	    flag 0 (0x1L): colors
	    flag 1 (0x2L): strings
	    flag 2 (0x4L): invalidate all
	flag mapping end*/
}
