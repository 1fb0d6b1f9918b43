/*
 * Binds a ticket-registration section header to colors and strings. The root LinearLayout and the
 * second text view get windowBackground. The first text view gets textColorSecondary as its text
 * color and windowBackgroundTint as its tint. The second text view shows the
 * ticket_registration_tickets_section_title string. Each variable owns its own dirtyFlags bit and
 * observable slot, so executeBindings re-reads and reapplies only the group whose bit, or the
 * invalidate-all bit, is set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;
import app.text.TextBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public final class TicketRegistrationSectionBinding extends DoubleViewBinding {

    // views
    @NonNull
    public final LinearLayout sectionLayout;

    /**
     * Bit 0x1 is colors, 0x2 is strings and 0x4 is invalidate-all. The value -1 stays until the
     * constructor's invalidateAll sets 0x4.
     */
    public long dirtyFlags = -1L;

    public TicketRegistrationSectionBinding(
        @NonNull
        DataBindingComponent bindingComponent,
        @NonNull
        View root) {
        // Three tag-found slots: slot 0 is the root LinearLayout, and slots 1 and 2 are the two
        // TextViews passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TicketRegistrationSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        this.sectionLayout = (LinearLayout) bindings[0];
        this.sectionLayout.setTag(null);
        // Clearing the three tags frees them once mapping is done.
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // dirtyFlags becomes 0x4, which both masks 0x5 and 0x6 include, so the first pass binds
        // both colors and text.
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
        // localFieldId follows the slot numbers given to updateRegistration: 0 for colors and 1
        // for strings. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only whole-object notifications (BR._all) count. A property-specific id returns false
        // and is not rebound from here.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings LocalizableStrings, int fieldId) {
        // Strings follow the same rule but set bit 0x2, so only the text is redone unless other
        // bits are also set.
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
        // Ids other than colors and strings return false. A wrongly typed value fails its cast,
        // while null is accepted.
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

    @Override
    public final void setColors(@Nullable Colors Colors) {
        // Registers the colors object in slot 0, replacing the previous one, before it is stored.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(@Nullable LocalizableStrings LocalizableStrings) {
        // Strings use slot 1, which keeps their notifications separate from the colors ones.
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
            // Reading and clearing under the lock keeps any bit that a setter sets during this
            // pass for the next one.
            this.dirtyFlags = 0;
        }
        int colorColorMode2 = 0;
        int colorTextSecondary = 0;
        java.lang.String stringVal = null;
        int drawableBackgroundColorMode0 = 0;
        final Colors Colors = colors;
        final LocalizableStrings LocalizableStrings = strings;

            // Example: setStrings alone gives flags 0x2. Since 0x2 & 0x5 = 0, no color is read,
            // and since 0x2 & 0x6 = 0x2, the title string is read. With colors null the three ints
            // stay 0.
            if ((dirtyFlags & 0x5L) != 0) {
                if(Colors != null) {
                    // read Colors.windowBackgroundTint
                    colorColorMode2 = Colors.getColor("windowBackgroundTint", getRoot().getContext());
                    // read Colors.windowBackground
                    drawableBackgroundColorMode0 = Colors.getColor("windowBackground", getRoot().getContext());
                    // read Colors.textColorSecondary
                    colorTextSecondary = Colors.getColor("textColorSecondary", getRoot().getContext());
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if(LocalizableStrings != null) {
                    // read LocalizableStrings.getString("ticket_registration_tickets_section_title")
                    stringVal = LocalizableStrings.getString("ticket_registration_tickets_section_title", getRoot().getContext());
                }
            }
            // Applies all the colors in one block; the second text view gets a new ColorDrawable
            // of windowBackground each time this block runs.
            if ((dirtyFlags & 0x5L) != 0) {
                BackgroundBindingAdapter.setBackgroundColor(drawableBackgroundColorMode0, this.sectionLayout);
                ColorBindingAdapters.setBackgroundTint(this.firstText, colorColorMode2);
                this.firstText.setTextColor(colorTextSecondary);
                this.secondText.setBackground(new ColorDrawable(drawableBackgroundColorMode0));
            }
            // With strings null, stringVal stays null, and that null is what
            // TextBindingAdapter.setText receives.
            if ((dirtyFlags & 0x6L) != 0) {
                TextBindingAdapter.setText(this.secondText, stringVal);
            }
    }
    /* flag mapping
        flag 0 (0x1L): Colors
        flag 1 (0x2L): LocalizableStrings
        flag 2 (0x4L): invalidate all
      flag mapping end*/
}
