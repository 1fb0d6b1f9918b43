/*
 * Binds a reservation walkthrough page to colors and strings. The scroll view and content layout
 * get windowBackground, and the title and subtitle get textColorSecondary. The action button gets
 * textColorPrimary text, a colorPrimary tint and the reservation_walkthrough_next label. Setters
 * and onFieldChange set one dirtyFlags bit per variable and request a rebind. executeBindings then
 * reads and applies only the groups whose bit, or the invalidate-all bit, is set. The image and
 * the page control are only type-checked here and get no bindings.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;
import app.text.TextBindingAdapter;
import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.view.PageControl;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class WalkthroughBinding extends TitleButtonSubtitleBinding {

    /**
     * Slots 5 and 6 are found by view id: the walkthrough image and the page control.
     */
    public static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reservation_walkthrough_image, 5);
        sViewsWithIds.put(R.id.reservation_walkthrough_page_control, 6);
    }

    // views
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Bit 0x1 is colors, 0x2 is strings and 0x4 is invalidate-all. The value -1 stays until the
     * constructor's invalidateAll sets 0x4.
     */
    public long dirtyFlags = -1L;

    public WalkthroughBinding(
        @NonNull
        DataBindingComponent bindingComponent,
        @NonNull
        View root) {
        // Seven slots: slot 0 is the scroll view and slot 1 the content layout. Slots 2 to 4 are
        // the text views and the button handed to the superclass in the order 3, 4, 2. Slots 5 and
        // 6 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private WalkthroughBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[3], (MaterialButton) bindings[4], (AppCompatTextView) bindings[2]);
        // type checks for the views that have no bindings
        ImageView reservationWalkthroughImage = (ImageView) bindings[5];
        PageControl reservationWalkthroughPageControl = (PageControl) bindings[6];
        // Only the scroll view and the content layout become fields declared in this class.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // The tags of the bound views are cleared once mapping is done, so they are free for other
        // use.
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Sets 0x4, which both masks 0x5 and 0x6 include, so the first pass binds the colors and
        // the button label.
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids match the updateRegistration slots: 0 for colors and 1 for strings. Any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only BR._all marks colors dirty, and returning true makes ViewDataBinding request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings LocalizableStrings, int fieldId) {
        // Strings follow the same rule using bit 0x2.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for ids it does not handle. A wrongly typed value fails its cast.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public final void setColors(@Nullable Colors colors) {
        // Slot 0 moves to the new object before the field is set, which drops notifications from
        // the old one.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public final void setStrings(@Nullable LocalizableStrings LocalizableStrings) {
        // Slot 1 is used for strings, so their notifications set only the strings bit.
        updateRegistration(1, LocalizableStrings);
        this.strings = LocalizableStrings;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing under the lock keeps bits that a setter sets mid-pass for the
            // next pass.
            this.dirtyFlags = 0;
        }
        int colorPrimary = 0;
        int drawableBackgroundColorMode2 = 0;
        int colorTextPrimary = 0;
        int colorTextSecondary = 0;
        java.lang.String stringVal = null;
        int drawableBackgroundColorMode0 = 0;
        final Colors colors = this.colors;
        final LocalizableStrings strings = this.strings;

            // Example: setColors alone leaves flags 0x1. Then 0x1 & 0x5 = 0x1 reads the four
            // colors, and 0x1 & 0x6 = 0 skips the label. With colors null all the color ints stay
            // 0.
            if ((dirtyFlags & 0x5L) != 0) {
                if(colors != null) {
                    // read colors.colorPrimary
                    colorPrimary = colors.getColor("colorPrimary", getRoot().getContext());
                    // read colors.textColorPrimary
                    colorTextPrimary = colors.getColor("textColorPrimary", getRoot().getContext());
                    // read colors.windowBackground
                    drawableBackgroundColorMode2 = colors.getColor("windowBackground", getRoot().getContext());
                    // windowBackground is read once and reused through this copy for both
                    // background targets.
                    drawableBackgroundColorMode0 = drawableBackgroundColorMode2;
                    // read colors.textColorSecondary
                    colorTextSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
                }
            }
            // With strings null, stringVal stays null, and that null is passed to
            // TextBindingAdapter.setText.
            if ((dirtyFlags & 0x6L) != 0) {
                if(strings != null) {
                    // read strings.reservation_walkthrough_next
                    stringVal = strings.getString("reservation_walkthrough_next", getRoot().getContext());
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // The scroll view gets a new ColorDrawable on each such pass, while the content
                // layout gets the same color through BackgroundBindingAdapter.
                this.scrollView.setBackground(new ColorDrawable(drawableBackgroundColorMode0));
                BackgroundBindingAdapter.setBackgroundColor(drawableBackgroundColorMode0, this.contentLayout);
                this.titleText.setTextColor(colorTextSecondary);
                this.actionButton.setTextColor(colorTextPrimary);
                // The button's text color and its tint come from different entries,
                // textColorPrimary and colorPrimary.
                ColorBindingAdapters.setButtonTint(this.actionButton, colorPrimary);
                this.subtitleText.setTextColor(colorTextSecondary);
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // Only the label depends on strings, so a strings change leaves every color
                // untouched.
                TextBindingAdapter.setText(this.actionButton, stringVal);
            }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): invalidate all
      flag mapping end*/
}
