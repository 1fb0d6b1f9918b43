/*
 * Binds a ticket row whose root is a LinearLayout holding three text views, coloring them from an
 * observed Colors object. setVariable handles the colors id inline: it registers observer slot 0,
 * marks bit 0x1 and requests a rebind. A strings change event sets 0x2, and invalidateAll sets
 * 0x4. executeBindings applies the secondary text color to the three text views and gives one of
 * them a tertiary grouped background when the colors bit or the full-rebind bit is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class NameTicketBinding extends FourViewBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The type container, check and disclosure views take slots 4 to 6 by id, after the four
        // tagged views at 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_ticket_type_container, 4);
        sViewsWithIds.put(R.id.name_ticket_check, 5);
        sViewsWithIds.put(R.id.name_ticket_disclosure, 6);
    }

    public NameTicketBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root LinearLayout at 0, the three text views at 1 to 3 and the
        // id-mapped views at 4 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private NameTicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts that follow rely on the base storing the LinearLayout from slot 0 in viewFour
        // and the TextViews in viewOne to viewThree; any other mapping throws ClassCastException
        // here.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        ((TextView) this.viewThree).setTag(null);
        ((LinearLayout) this.viewFour).setTag(null);
        ((TextView) this.viewOne).setTag(null);
        ((TextView) this.viewTwo).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x5 mask, so a full rebind recolors the views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for the colors and strings ids and false for any other.
        boolean variableSet = true;
        if (BR.colors == variableId) {
            Colors colors = (Colors) variable;
            // Slot 0 must match case 0 in onFieldChange so that change events from this object
            // reach onChangeColors.
            updateRegistration(0, colors);
            this.colors = colors;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Listeners on this binding are told now, while view updates wait for the rebind that
            // is requested next.
            notifyPropertyChanged(BR.colors);
            super.requestRebind();
        }
        else if (BR.strings == variableId) {
            LocalizableStrings strings = (LocalizableStrings) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 routes to the colors handler (bit 0x1) and slot 1 to the strings handler (bit
        // 0x2); any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeLocalizableStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; a single-property change returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocalizableStrings(LocalizableStrings LocalizableStrings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during the pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsTextColorSecondary = 0;
        int colorsTertiaryGrouped = 0;

        Colors colors = this.colors;

        // 0x5 is 0x1 | 0x4; a strings change alone leaves 0x2, and 0x2 & 0x5 is 0, so it changes
        // no view.
        if ((dirtyFlags & 0x5L) != 0 && colors != null) {

                    // read Colors.tertiaryGroupedBackground
                    colorsTertiaryGrouped = colors.getColor("tertiaryGroupedBackground", getRoot().getContext());
                    // read Colors.textColorSecondary
                    colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        // A new ColorDrawable is built on each pass. With colors null, the background is
        // ColorDrawable(0) and every text color is 0, both fully transparent in Android's ARGB
        // ints.
        if ((dirtyFlags & 0x5L) != 0) {
            ((TextView) this.viewThree).setTextColor(colorsTextColorSecondary);
            ((TextView) this.viewThree).setBackground(new ColorDrawable(colorsTertiaryGrouped));
            ((TextView) this.viewOne).setTextColor(colorsTextColorSecondary);
            ((TextView) this.viewTwo).setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Colors
        flag 1 (0x2L): LocalizableStrings
        flag 2 (0x4L): null
    flag mapping end*/
}
