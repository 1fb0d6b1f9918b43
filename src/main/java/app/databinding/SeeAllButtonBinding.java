/*
 * Binds a description block with a "see all" button to Colors and LocalizableStrings. Setters and
 * whole-object notifications set bits in dirtyFlags (colors 0x1, strings 0x2, invalidate-all 0x4)
 * and request a rebind. executeBindings copies and clears these bits, then recomputes colors under
 * mask 0x5 and the button title under mask 0x6, so a change to one model skips the other's work.
 * The button gets the primary color and title, the description the secondary text color, and the
 * container the window background.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.TicketUtils;
import app.text.TextBindingAdapter;

public final class SeeAllButtonBinding extends GraphFactory {
    /**
     * Maps the see-all frame's id to index 4's neighbour slot 3 so mapBindings can locate it by
     * id.
     */
    public static final SparseIntArray viewIdMap;

    public final FrameLayout container;
    public long dirtyFlags = -1;

    public SeeAllButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Collects four views: the container at index 0, the description text at 1, the button at
        // 2 and the see-all frame at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private SeeAllButtonBinding(DataBindingComponent bindingComponent, View root, Object[] $v) {
        super(bindingComponent, root, (AppCompatButton) $v[2], (AppCompatTextView) $v[1]);

        // The see-all frame is fetched but not stored or bound.
        FrameLayout seeAllContainer = (FrameLayout) $v[3];

        this.seeAllButton.setTag(null);
        this.descriptionText.setTag(null);

        this.container = (FrameLayout) $v[0];
        this.container.setTag(null);

        setRootTag(root);
        // The first bind applies both the colors and the title, with 0 colors and a null title if
        // nothing is set yet.
        invalidateAll();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.artist_detail_description_see_all, 3);
    }

    /**
     * Each color helper returns 0 when colors is null.
     */
    private int getPrimaryColor(Colors colors, Context context) {
        int color = 0;

        if (colors != null) {
            color = colors.getColor("colorPrimary", context);
        }

        return color;
    }

    private int getWindowBackgroundColor(Colors colors, Context context) {
        int backgroundPrimary = 0;

        if (colors != null) {
            backgroundPrimary = colors.getColor("windowBackground", context);
        }

        return backgroundPrimary;
    }

    private int getSecondaryTextColor(Colors colors, Context context) {
        int labelPrimary = 0;

        if (colors != null) {
            labelPrimary = colors.getColor("textColorSecondary", context);
        }

        return labelPrimary;
    }

    /**
     * Returns null when no strings are set; executeBindings passes that null straight to
     * TextBindingAdapter.setText.
     */
    private String getSeeAllButtonTitle(LocalizableStrings strings, Context context) {
        String seeAllButtonTitle = null;

        if (strings != null) {
            seeAllButtonTitle = strings.getString("see_all_button", context);
        }

        return seeAllButtonTitle;
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            // 4 is the invalidate bit, which lies in both mask 0x5 and mask 0x6, so a full
            // invalidation refreshes colors and title.
            dirtyFlags = 4;
        }

        requestRebind();
    }

    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);

        this.colors = colors;

        synchronized (this) {
            dirtyFlags |= 0x1;
        }

        notifyPropertyChanged(BR.colors);
        super.requestRebind();

    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
        // Registers strings in slot 1, so its notifications arrive in onFieldChange with
        // localFieldId 1.
        updateRegistration(1, strings);

        this.strings = strings;

        synchronized (this) {
            dirtyFlags |= 0x2;
        }

        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {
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

        java.lang.String seeAllButtonTitle = null;

        Colors colors = this.colors;

        LocalizableStrings strings = this.strings;

        int primaryColor = 0;

        int windowBackgroundColor = 0;

        int secondaryTextColor = 0;

        // For example, after setStrings alone the flags are 2: 2 & 5 = 0 skips the three color
        // lookups, while 2 & 6 = 2 updates the title below.
        if ((dirtyFlags & 0x5) != 0) {
            primaryColor = getPrimaryColor(colors, getRoot().getContext());
        }
        if ((dirtyFlags & 0x5) != 0) {
            windowBackgroundColor = getWindowBackgroundColor(colors, getRoot().getContext());
        }
        if ((dirtyFlags & 0x5) != 0) {
            secondaryTextColor = getSecondaryTextColor(colors, getRoot().getContext());
        }
        if ((dirtyFlags & 0x6) != 0) {
            seeAllButtonTitle = getSeeAllButtonTitle(strings, getRoot().getContext());
        }


        if ((dirtyFlags & 0x6) != 0) {
            TextBindingAdapter.setText(this.seeAllButton, seeAllButtonTitle);
        }

        // The button's text color, the description color and the container background are set only
        // when the colors or invalidate bit is present.
        if ((dirtyFlags & 0x5) != 0) {
            this.seeAllButton.setTextColor(primaryColor);
            this.descriptionText.setTextColor(secondaryTextColor);
            TicketUtils.setBackgroundColor(windowBackgroundColor, this.container);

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

        // Only whole-object notifications mark colors; single-property ids return false.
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

        // Only a whole-object notification sets the strings bit 0x2; other ids return false.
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
        // Dispatches the two known variable ids to their setters and returns false for any other.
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
