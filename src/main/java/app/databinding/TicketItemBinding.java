/*
 * Colors a ticket row from a Colors model. The label, title and header text use the secondary text
 * color, the note uses the tertiary one, and the label also gets a tertiary grouped background.
 * Colors and strings are observable local fields 0 and 1, setting bits 0x1 and 0x2, and
 * invalidateAll sets refresh bit 0x4. executeBindings takes and clears the bits under the lock and
 * reapplies every color when bit 0x1 or bit 0x4 is pending.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class TicketItemBinding extends TicketItemBindingBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Five views are located by id into slots 5 through 9 of the ten-slot mapped array.
        sViewsWithIds.put(R.id.id_ticket_icon, 5);
        sViewsWithIds.put(R.id.id_ticket_type_container, 6);
        sViewsWithIds.put(R.id.id_ticket_detail_text, 7);
        sViewsWithIds.put(R.id.id_ticket_check, 8);
        sViewsWithIds.put(R.id.id_ticket_disclosure, 9);
    }
    /**
     * Bit 0x1 means colors, 0x2 strings and 0x4 a full refresh. The value -1 starts with all bits
     * pending.
     */
    public long mDirtyFlags = -1L;

    public TicketItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private TicketItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root container, and slots 1 to 4 hold the header, label, note and title
        // texts.
        super(bindingComponent, root
                , (TextView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1]
        );
        this.labelText.setTag(null);
        this.container.setTag(null);
        this.noteText.setTag(null);
        this.titleText.setTag(null);
        this.headerText.setTag(null);
        this.setRootTag(root);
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
            // Assigning 4 is enough, since the refresh bit makes executeBindings reapply every
            // color.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // 2 is the colors variable, 17 the strings variable
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        } else {
            // Unknown variable ids return false, so callers know the layout lacks them.
            if (BR.strings != variableId) {
                return false;
            }
            setStrings((LocalizableStrings) variable);
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a BR._all notification sets bit 0x1 and returns true, which leads the base class to
        // request a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Field 0 carries the colors subscription, so its callbacks reach onFieldChange case 0.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(@Nullable LocalizableStrings strings) {
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags under the lock keeps bits set by a concurrent call for a
            // following pass.
            mDirtyFlags = 0;
        }
        Colors colorsColors = mColors;

        int colorsColorsTextColorTertiaryColorInt = 0;
        int colorsColorsTertiaryGroupedBackgroundColorInt = 0;
        int colorsColorsTextColorSecondaryColorInt = 0;

        // Mask 0x5 omits the strings bit. Flags of 2 give 2 & 5 = 0 and apply nothing, while flags
        // of 4 give 4 and reapply all colors.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null model leaves all three ints 0, which makes the text transparent and the
                // label background a transparent ColorDrawable.
                if (colorsColors != null) {
                    // read colors.textColorTertiary
                    colorsColorsTextColorTertiaryColorInt = colorsColors.getColor("textColorTertiary", getRoot().getContext());
                    // read colors.tertiaryGroupedBackground
                    colorsColorsTertiaryGroupedBackgroundColorInt = colorsColors.getColor("tertiaryGroupedBackground", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsColorsTextColorSecondaryColorInt = colorsColors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.labelText.setTextColor(colorsColorsTextColorSecondaryColorInt);
            // A new ColorDrawable is created on each pass and replaces the label's previous
            // background.
            this.labelText.setBackground(new ColorDrawable(colorsColorsTertiaryGroupedBackgroundColorInt));
            this.noteText.setTextColor(colorsColorsTextColorTertiaryColorInt);
            this.titleText.setTextColor(colorsColorsTextColorSecondaryColorInt);
            this.headerText.setTextColor(colorsColorsTextColorSecondaryColorInt);
        }
    }
}
