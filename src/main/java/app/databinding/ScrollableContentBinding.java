/*
 * Colors a screen made of a scroll view, five labels, a content frame and an action button. The
 * constructor scans nine slots, hands the button and labels to TicketDetailBinding2, keeps the
 * scroll view and the frame, and asks for a full rebind. setColors, or a whole-object change on
 * the registered Colors, sets a dirty bit. executeBindings clears the bits and applies seven keyed
 * colors to the texts, the button tint and three backgrounds. Strings are accepted and dropped, so
 * getStrings returns null while getColors returns the stored colors.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

public final class ScrollableContentBinding extends TicketDetailBinding2 {

    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.widget.FrameLayout contentContainer;

    /**
     * Bits are 0x1 for colors, 0x2 for strings and 0x4 for full rebind; -1 holds only until the
     * constructor's invalidateAll.
     */
    public long mDirtyFlags = -1;

    public ScrollableContentBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots, all filled from binding tags, because no include or ID map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    // Takes the views found by mapBindings so the layout is scanned only once
    private ScrollableContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets slots 8, 4, 6, 5, 3 and 2 in that order.
        super(bindingComponent, root, (MaterialButton) bindings[8],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[2]
        );

        this.actionButton.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.fourthLabel.setTag(null);
        this.fifthLabel.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Slots 1 and 7 are not superclass views, so they are cast and kept as fields here.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.contentContainer = (android.widget.FrameLayout) bindings[7];
        this.contentContainer.setTag(null);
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
            // Overwrites any pending bits; 0x4 stays inside the 0x5 mask, so the full color pass
            // still runs.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.colors :
                setColors((com.solbevia.fespli.model.Colors) variable);
                return true;
            // Returns true even though setStrings discards the value.
            case BR.strings :
                setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Registers at slot 0, so whole-object changes arrive at onFieldChange case 0.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // Only schedules the pass, so several setters before the next frame lead to one
        // executeBindings.
        super.requestRebind();
    }
    // Strings are accepted but nothing in this layout is bound to them
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings LocalizableStrings) {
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
        // Only BR._all marks colors dirty; a single-property change returns false.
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
                // Bit 0x2 lies outside the 0x5 mask, so it changes no view.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setter that runs during the pass gets its own
        // rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTextColorTertiaryColorsGetColorGetRootContext = 0;
        int colorsColorPrimaryColorsGetColorGetRootContext = 0;
        int colorsTextColorPrimaryColorsGetColorGetRootContext = 0;
        int colorsTextColorSecondaryColorsGetColorGetRootContext = 0;
        @androidx.annotation.ColorInt int colorsWindowBackgroundTintColorsGetColorGetRootContext = 0;
        @androidx.annotation.ColorInt int colorsWindowBackgroundColorsGetColorGetRootContext = 0;
        @androidx.annotation.ColorInt int colorsTabBarBackgroundColorsGetColorGetRootContext = 0;

        // Example: a strings change on a new binding gives 0x4 | 0x2 = 0x6, and 0x6 & 0x5 = 0x4 !=
        // 0, so all seven colors are still applied.
        if ((dirtyFlags & 0x5L) != 0) {

                // If colors is null, all seven values stay 0, so every color and background
                // becomes transparent.
                if (colors != null) {
                    colorsTextColorTertiaryColorsGetColorGetRootContext = colors.getColor("textColorTertiary", getRoot().getContext());
                    colorsColorPrimaryColorsGetColorGetRootContext = colors.getColor("colorPrimary", getRoot().getContext());
                    colorsTextColorPrimaryColorsGetColorGetRootContext = colors.getColor("textColorPrimary", getRoot().getContext());
                    colorsTextColorSecondaryColorsGetColorGetRootContext = colors.getColor("textColorSecondary", getRoot().getContext());
                    colorsWindowBackgroundTintColorsGetColorGetRootContext = colors.getColor("windowBackgroundTint", getRoot().getContext());
                    colorsWindowBackgroundColorsGetColorGetRootContext = colors.getColor("windowBackground", getRoot().getContext());
                    colorsTabBarBackgroundColorsGetColorGetRootContext = colors.getColor("tabBarBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.actionButton.setTextColor(colorsTextColorPrimaryColorsGetColorGetRootContext);
            // The button text uses textColorPrimary, while its tint uses colorPrimary.
            app.adapter.ColorBindingAdapters.setButtonTint(this.actionButton, colorsColorPrimaryColorsGetColorGetRootContext);
            this.firstLabel.setTextColor(colorsTextColorSecondaryColorsGetColorGetRootContext);
            this.secondLabel.setTextColor(colorsTextColorSecondaryColorsGetColorGetRootContext);
            {
                // thirdLabel is the only label that gets a background (windowBackgroundTint) as
                // well as a text color.
                android.graphics.drawable.ColorDrawable colorDrawable = new android.graphics.drawable.ColorDrawable(colorsWindowBackgroundTintColorsGetColorGetRootContext);
                this.thirdLabel.setBackground(colorDrawable);
            }
            this.thirdLabel.setTextColor(colorsTextColorSecondaryColorsGetColorGetRootContext);
            // The fourth and fifth labels use textColorTertiary, and the first three use
            // textColorSecondary.
            this.fourthLabel.setTextColor(colorsTextColorTertiaryColorsGetColorGetRootContext);
            this.fifthLabel.setTextColor(colorsTextColorTertiaryColorsGetColorGetRootContext);
            {
                android.graphics.drawable.ColorDrawable colorDrawable1 = new android.graphics.drawable.ColorDrawable(colorsWindowBackgroundColorsGetColorGetRootContext);
                // Each pass replaces the scroll view's background with a new ColorDrawable.
                this.scrollView.setBackground(colorDrawable1);
            }
            // The content frame's background goes through StringBuilders.setBackgroundColor, which
            // takes the color first.
            unnamed.StringBuilders.setBackgroundColor(colorsTabBarBackgroundColorsGetColorGetRootContext, this.contentContainer);
        }
    }

    /**
     * The colors last set; with setStrings it makes the "colors" property that Kotlin callers
     * assign.
     */
    public com.solbevia.fespli.model.Colors getColors() {
        return mColors;
    }

    /**
     * This layout keeps no strings (setStrings drops them); with setStrings it makes the "strings"
     * property.
     */
    public com.solbevia.fespli.model.LocalizableStrings getStrings() {
        return null;
    }
}
