/*
 * Binds a LinearLayout that holds two MaterialButtons. Colors set the container background and
 * each button's text color, and strings set the two button labels. Setters and change callbacks
 * set dirty bits under the instance lock. executeBindings takes and clears those bits in one step,
 * then refreshes the color group, the text group or both. Because the constructor calls
 * invalidateAll, the first pass covers both groups.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import app.backgrounds.BackgroundBindingAdapter;
import app.text.TextBindingAdapter;

public final class PartyDetailButtonsBinding extends DualButtonBinding {

    /**
     * Assigned from slot 0 in the constructor, so executeBindings can set its background.
     */
    public final LinearLayout container;

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 here matches case 0 in onFieldChange, and bit 0x1 marks the color group.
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
        // Slot 1 matches case 1 in onFieldChange, and bit 0x2 marks the text group.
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
        // Taking the snapshot and clearing it under the same lock keeps any bit set during the
        // pass for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colorsList = this.colors;
        LocalizableStrings stringsOnly = this.strings;
        int colorsListColorsBackground = 0;
        int colorsListColorPrimary = 0;
        int colorsListColorAlert = 0;
        String stringsOnlyPartyDetailAddButtonString = null;
        String stringsOnlyPartyDetailLeaveButtonString = null;

        // Example: after only setStrings the snapshot is 0x2. 0x2 & 0x5 = 0, so no colors are
        // read, and 0x2 & 0x6 = 2, so both labels are fetched. After invalidateAll the snapshot is
        // 0x4, which passes both tests.
        if (((dirtyFlags & 0x5L) != 0) && (colorsList != null)) {
            colorsListColorsBackground = colorsList.getColor("groupedBackground", getRoot().getContext());
            colorsListColorPrimary = colorsList.getColor("colorPrimary", getRoot().getContext());
            colorsListColorAlert = colorsList.getColor("colorAlert", getRoot().getContext());
        }
        if (((dirtyFlags & 0x6L) != 0) && (stringsOnly != null)) {
            stringsOnlyPartyDetailLeaveButtonString = stringsOnly.getString("party_detail_leave_button", getRoot().getContext());
            stringsOnlyPartyDetailAddButtonString = stringsOnly.getString("party_detail_add_button", getRoot().getContext());
        }
        // If colors is null, all three ints stay 0 and are still applied. The secondary button
        // takes the colorAlert value and the primary takes colorPrimary.
        if ((dirtyFlags & 0x5L) != 0) {
            BackgroundBindingAdapter.setBackground(colorsListColorsBackground, this.container);
            this.primaryButton.setTextColor(colorsListColorPrimary);
            this.secondaryButton.setTextColor(colorsListColorAlert);
        }
        // If strings is null, both buttons receive null text through the adapter.
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.primaryButton, stringsOnlyPartyDetailAddButtonString);
            TextBindingAdapter.setText(this.secondaryButton, stringsOnlyPartyDetailLeaveButtonString);
        }
    }

    public PartyDetailButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // There are three slots, 0 for the container, 1 for the primary button and 2 for the
        // secondary button, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private PartyDetailButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (MaterialButton) bindings[1]
            , (MaterialButton) bindings[2]
            );
        // The container is assigned after super because the base constructor takes only the two
        // buttons.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);

        setRootTag(root);
        // invalidateAll runs after every field is set, so the first pass can reach all three
        // views.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                  // This is an assignment, not an OR, because 0x4 alone already refreshes both
                  // groups.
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
        // The slots match the updateRegistration calls: 0 is colors and 1 is strings.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object change marks the binding dirty. Returning true asks the base class
        // to rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings LocalizableStrings, int fieldId) {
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
