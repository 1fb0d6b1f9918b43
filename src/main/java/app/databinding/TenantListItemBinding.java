/*
 * Binds two TextViews inside a LinearLayout: strings supply their texts and colors supply a single
 * shared text color. Setters and change callbacks set bits 0x1 and 0x2 under the lock, and
 * invalidateAll sets 0x4. executeBindings takes and clears the bits in one step, then updates the
 * texts, the colors or both, depending on which bits were set.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import app.text.TextBindingAdapter;

public final class TenantListItemBinding extends TitleSubtitleBinding4 {

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 matches case 0 in onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(LocalizableStrings strings) {
        // Slot 1 matches case 1 in onFieldChange.
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // A bit set by a setter during this pass stays for the next one, because the read and
            // the clear share the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colorsList = this.colors;
        LocalizableStrings stringsOnly = this.strings;
        int colorsListTextColorSecondary = 0;
        String stringsOnlyTenantListDescriptionString = null;
        String stringsOnlyTenantListTitleString = null;

        // Example: right after construction the snapshot is 0x4, which passes both the 0x5 and the
        // 0x6 tests, so the color and both strings are read if their objects are set.
        if (((dirtyFlags & 0x5L) != 0) && (colorsList != null)) {
            colorsListTextColorSecondary = colorsList.getColor("textColorSecondary", getRoot().getContext());
        }
        if (((dirtyFlags & 0x6L) != 0) && (stringsOnly != null)) {
            stringsOnlyTenantListDescriptionString = stringsOnly.getString("tenant_list_description", getRoot().getContext());
            stringsOnlyTenantListTitleString = stringsOnly.getString("tenant_list_title", getRoot().getContext());
        }
        // If strings is null, both views receive null text.
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.title, stringsOnlyTenantListDescriptionString);
            TextBindingAdapter.setText(this.subtitle, stringsOnlyTenantListTitleString);
        }
        // One color value is applied to both views. If colors is null, that value is 0.
        if ((dirtyFlags & 0x5L) != 0) {
            this.title.setTextColor(colorsListTextColorSecondary);
            this.subtitle.setTextColor(colorsListTextColorSecondary);
        }
    }

    public TenantListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the LinearLayout root at 0 and the two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private TenantListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Clearing the tags removes the markers mapBindings used to find the root and both text
        // views.
        this.title.setTag(null);
        this.subtitle.setTag(null);

        setRootTag(root);
        // This schedules the first full pass after the views are assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                  // This is an assignment, so 0x4 alone stands for refreshing every view.
                  mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than colors or strings.
        boolean variableSet = true;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots match the updateRegistration calls. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object change sets 0x1. Returning true tells the base class to rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings LocalizableStrings, int fieldId) {
        // Same rule as for colors, applied to bit 0x2.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    // 0x1: colors changed, 0x2: strings changed, 0x4: full rebind pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
