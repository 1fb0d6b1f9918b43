/*
 * Colors a customer block. The container gets "secondaryGroupedBackground", the title the tertiary
 * text color, and the subtitle and icon both the secondary text color. dirtyFlags bits are colors
 * 0x1, strings 0x2 and invalidate-all 0x4. executeBindings copies and clears them under a lock and
 * acts on mask 0x5 only. onFieldChange routes slot 0 to colors and slot 1 to strings, and each
 * marks its bit only for whole-object notifications.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;
import app.adapter.ColorBindingAdapters;

public final class TicketCustomerBinding extends ColorsStringsImageBinding {
    /**
     * Maps the border background view's id to index 5 so mapBindings can locate it.
     */
    public static final SparseIntArray viewIdMap;

    public final LinearLayout container;
    public long dirtyFlags = -1;

    public TicketCustomerBinding(DataBindingComponent bindingComponent, View root) {
        // Collects six views: the outer frame at 0, the container at 1, three views at 2 to 4
        // passed to the superclass, and the border at 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private TicketCustomerBinding(DataBindingComponent bindingComponent, View root, Object[] $v) {
        super(bindingComponent, root, (AppCompatTextView) $v[3], (ImageView) $v[4], (TextView) $v[2]);

        // The border view is fetched but neither stored nor colored.
        View borderBG = (View) $v[5];

        this.container = (LinearLayout) $v[1];
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.subtitleText.setTag(null);

        ((FrameLayout) $v[0]).setTag(null);

        setRootTag(root);
        // The first bind applies all colors, each 0 while no Colors is set.
        invalidateAll();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ticket_order_payment_customer_bg, 5);
    }

    /**
     * The three color helpers each return 0 when colors is null.
     */
    private int getTertiaryTextColor(Colors colors, Context context) {
        int labelTertiary = 0;

        if (colors != null) {
            labelTertiary = colors.getColor("textColorTertiary", context);
        }

        return labelTertiary;
    }

    private int getSecondaryGroupedBackgroundColor(Colors colors, Context context) {
        int secondaryGroupedBackgroundPrimary = 0;

        if (colors != null) {
            secondaryGroupedBackgroundPrimary = colors.getColor("secondaryGroupedBackground", context);
        }

        return secondaryGroupedBackgroundPrimary;
    }

    /**
     * Its single result feeds both the icon and the subtitle.
     */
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
            // Sets the invalidate bit 0x4, which lies inside mask 0x5.
            dirtyFlags = 4;
        }

        requestRebind();
    }

    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);

        this.colors = colors;

        synchronized (this) {
            // Sets bit 0x1, which lies inside mask 0x5, so the next bind recolors every view.
            dirtyFlags |= 0x1;
        }

        notifyPropertyChanged(BR.colors);
        super.requestRebind();

    }

    @Override
    public final void setStrings(LocalizableStrings strings) {

    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {
            // Any bit counts as pending, the strings bit 0x2 included.
            if (dirtyFlags != 0) return true;
        }

        return false;
    }


    @Override
    public final void executeBindings() {

        long dirtyFlags;

        synchronized (this) {
            // Copying and zeroing under the lock keeps flags set during binding for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;

        int tertiaryTextColor = 0;

        int secondaryGroupedBackgroundColor = 0;

        int secondaryTextColor = 0;

        // Examples: setColors gives 1, and 1 & 5 = 1, so colors are recomputed; invalidateAll
        // gives 4 & 5 = 4, also recomputed; a strings-only mark gives 2 & 5 = 0, so nothing runs.
        if ((dirtyFlags & 0x5) != 0) {
            tertiaryTextColor = getTertiaryTextColor(colors, getRoot().getContext());
        }
        if ((dirtyFlags & 0x5) != 0) {
            secondaryGroupedBackgroundColor = getSecondaryGroupedBackgroundColor(colors, getRoot().getContext());
        }
        if ((dirtyFlags & 0x5) != 0) {
            secondaryTextColor = getSecondaryTextColor(colors, getRoot().getContext());
        }


        if ((dirtyFlags & 0x5) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(secondaryGroupedBackgroundColor, this.container);
            this.titleText.setTextColor(tertiaryTextColor);
            // The icon goes through ColorBindingAdapters.setTextColor with the same secondary
            // value the subtitle receives.
            ColorBindingAdapters.setTextColor(this.iconView, secondaryTextColor);

            this.subtitleText.setTextColor(secondaryTextColor);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0: {

                return onChangeColors((Colors) object, fieldId);
            }

            case 1: {

                return onChangeStrings((LocalizableStrings) object, fieldId);
            }
            default: {

                return false;
            }

        }

    }

    private boolean onChangeColors(Colors colors, int fieldId) {

        // Only a whole-object notification sets the colors bit; other ids return false.
        if (fieldId == BR._all) {

            synchronized (this) {
                dirtyFlags |= 0x1;
            }

            return true;

        } else {

            return false;

        }

    }

    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {

        // A whole-object strings notification sets bit 0x2, which mask 0x5 in executeBindings does
        // not include.
        if (fieldId == BR._all) {

            synchronized (this) {
                dirtyFlags |= 0x2;
            }

            return true;

        } else {

            return false;

        }

    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for the colors and strings ids and false for any other.
        switch (variableId) {
            case BR.colors: {
                setColors((Colors) variable);
                return true;
            }

            case BR.strings: {
                setStrings((LocalizableStrings) variable);
                return true;
            }
            default: {
                return false;
            }

        }

    }

}
