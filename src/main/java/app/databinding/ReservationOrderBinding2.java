/*
 * Binds Colors and LocalizableStrings to a reservation order screen: the scroll view and content
 * layout backgrounds, a button with three text views, and a second title text. Each setter
 * registers its object in its own observable slot (colors 0, strings 1), sets its dirty bit and
 * requests a rebind, and onFieldChange sets the same bit when a registered object reports a
 * whole-object change. executeBindings takes and clears the bits under the lock, recomputes colors
 * when bit 0x1 or 0x4 is set and the title string when bit 0x2 or 0x4 is set, so each input
 * updates only its own views.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;
import app.text.TextBindingAdapter;

public final class ReservationOrderBinding2 extends ButtonTextsBinding {

    /**
     * Gives the close button's view id binding index 7, so mapBindings can find that view by id
     * instead of by tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reservation_order_close_button, 7);
    }

    public long dirtyFlags = -1L;
    public final ScrollView scrollView;
    public final LinearLayout contentLayout;
    public final TextView titleView2;

    public ReservationOrderBinding2(DataBindingComponent bindingComponent, View root) {
        // Eight slots: indices 0 to 6 come from tagged views, 7 from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ReservationOrderBinding2(DataBindingComponent bindingComponent,
                                     View root,
                                     Object[] bindings) {
        super(bindingComponent, root
                , (MaterialButton) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // the close button is only type-checked here
        ImageButton closeButton = (ImageButton) bindings[7];
        // The scroll view is the root at index 0; the content layout and the second title follow
        // at 1 and 2.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleView2 = (TextView) bindings[2];
        this.titleView2.setTag(null);
        // The four views stored by the superclass get their tags cleared too, not only this
        // class's own fields.
        this.button.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);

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
            // Unlike the other layouts that accept strings, this one stores them and rebinds the
            // title.
            setStrings((LocalizableStrings) variable);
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
    public final void setColors(final Colors value) {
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
    public final void setStrings(final LocalizableStrings value) {
        // Slot 1 matches onFieldChange case 1, so later whole-object changes in this strings
        // object reach onChangeStrings.
        updateRegistration(1, value);

        this.strings = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // BR id of "strings"
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String stringOrDefault = null;
        final Colors colorsElement1 = this.colors;
        final LocalizableStrings stringsElement2 = this.strings;
        // Example: after setStrings alone the flags are 0x2, so 0x2 & 0x5 = 0 leaves every color
        // untouched while 0x2 & 0x6 = 2 reloads the title.
        long colorsDirty = 0x5L & dirtyFlags;
        int textColorSecondary = 0;
        int textColorPrimary;
        int textColorTertiary;
        int windowBackground;
        int colorPrimary;

        // A null colors object leaves all five colors at 0, yet the views below still receive
        // them.
        if (colorsDirty != 0L && colorsElement1 != null) {
            colorPrimary = colorsElement1.getColor("colorPrimary", getRoot().getContext());
            textColorPrimary = colorsElement1.getColor("textColorPrimary", getRoot().getContext());
            textColorTertiary = colorsElement1.getColor("textColorTertiary", getRoot().getContext());
            windowBackground = colorsElement1.getColor("windowBackground", getRoot().getContext());
            textColorSecondary = colorsElement1.getColor("textColorSecondary", getRoot().getContext());
        } else {
            colorPrimary = 0;
            textColorPrimary = 0;
            textColorTertiary = 0;
            windowBackground = 0;
        }

        long stringsDirty = dirtyFlags & 0x6L;
        if (stringsDirty != 0L && stringsElement2 != null) {
            // The title is looked up under "reservation_order_title"; with strings null, null is
            // what reaches setText.
            stringOrDefault = stringsElement2.getStringOrDefault("reservation_order_title", getRoot().getContext());
        }

        if (colorsDirty != 0L) {
            // The scroll view gets a new ColorDrawable, while the content layout goes through the
            // binding adapter; both use windowBackground.
            this.scrollView.setBackground(new ColorDrawable(windowBackground));
            BackgroundBindingAdapter.setBackgroundColor(windowBackground, this.contentLayout);
            // titleView2, titleView and footerView share textColorSecondary; only subtitleView
            // uses the tertiary color.
            this.titleView2.setTextColor(textColorSecondary);
            this.button.setTextColor(textColorPrimary);
            ColorBindingAdapters.setButtonColor(this.button, colorPrimary);
            this.titleView.setTextColor(textColorSecondary);
            this.subtitleView.setTextColor(textColorTertiary);
            this.footerView.setTextColor(textColorSecondary);
        }

        if (stringsDirty != 0L) {
            TextBindingAdapter.setText(this.titleView2, stringOrDefault);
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
            // Sets 0x4 alone, which passes both masks, so the next executeBindings fills both the
            // colors and the title.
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
