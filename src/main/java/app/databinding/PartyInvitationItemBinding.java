/*
 * Styles a party invitation row: two text views get localized lines, and both texts and both
 * images share one secondary color. setColors and setStrings register their observables in slots 0
 * and 1 and set dirty bits 0x1 and 0x2. invalidateAll sets the catch-all bit 0x4. executeBindings
 * takes and clears the bits, then uses mask 0x5 for colors and 0x6 for texts. A change to one
 * input therefore does not reapply the other.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.adapter.ColorBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PartyInvitationItemBinding extends TitleImageBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the background view, found by ID, in slot 5 of the six-slot array.
        sViewsWithIds.put(R.id.party_invitation_item_background, 5);
    }

    public PartyInvitationItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root frame at 0, four tagged views at 1 to 4, and the ID-mapped
        // background at 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PartyInvitationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 1, 4 and 2 are passed to the parent in that order; the parent sets the view
        // fields used below.
        super(bindingComponent, root, (AppCompatTextView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[4], (AppCompatTextView) bindings[2]);
        View background = (View) bindings[5];
        ((FrameLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.imageView.setTag(null);
        this.secondImageView.setTag(null);
        this.subtitleView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.colors :
                setColors((Colors) variable);
                return true;
            case BR.strings :
                setStrings((LocalizableStrings) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void setColors(final Colors colors) {
        // Colors uses slot 0 and bit 0x1, matching case 0 in onFieldChange and the 0x5 mask.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(final LocalizableStrings strings) {
        // Strings uses slot 1 and bit 0x2, matching case 1 in onFieldChange and the 0x6 mask.
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks, so the pass after construction sets all texts, colors and
            // tints.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only BR._all marks strings dirty. Other field IDs return false, and the texts are left as
     * they are.
     */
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
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits under the lock keeps changes that arrive mid-pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsTextColorSecondary = 0;
        java.lang.String stringsFindTextStringPartyInvitationMethodLineDetailLocalizableStrings = null;
        com.solbevia.fespli.model.LocalizableStrings strings = this.strings;
        com.solbevia.fespli.model.Colors colors = this.colors;
        java.lang.String stringsFindTextStringPartyInvitationMethodLineLocalizableStrings = null;

        // 0x5 = colors (0x1) + catch-all (0x4). For example, setStrings alone leaves 0x2, and 0x2
        // & 0x5 = 0, so colors are not reread. A null colors yields 0, which is transparent.
        if ((dirtyFlags & 0x5L) != 0) {
                if (colors != null) {
                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        // 0x6 = strings (0x2) + catch-all (0x4). When strings is null, both texts are set to null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (strings != null) {
                    // read strings.findText("party_invitation_method_line_detail", getRoot().getContext())
                    stringsFindTextStringPartyInvitationMethodLineDetailLocalizableStrings = strings.findText("party_invitation_method_line_detail", getRoot().getContext());
                    // read strings.findText("party_invitation_method_line", getRoot().getContext())
                    stringsFindTextStringPartyInvitationMethodLineLocalizableStrings = strings.findText("party_invitation_method_line", getRoot().getContext());
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {
                // The title shows the "party_invitation_method_line_detail" text, and the subtitle
                // shows "party_invitation_method_line".
                TextViewBindingAdapter.setText(this.titleView, stringsFindTextStringPartyInvitationMethodLineDetailLocalizableStrings);
                TextViewBindingAdapter.setText(this.subtitleView, stringsFindTextStringPartyInvitationMethodLineLocalizableStrings);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // One color value serves four views: the two text colors and the tints applied to
                // both images through ColorBindingAdapters.
                this.titleView.setTextColor(colorsTextColorSecondary);
                ColorBindingAdapters.setTint(this.imageView, colorsTextColorSecondary);
                ColorBindingAdapters.setTint(this.secondImageView, colorsTextColorSecondary);
                this.subtitleView.setTextColor(colorsTextColorSecondary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
    public long mDirtyFlags = -1L;
}
