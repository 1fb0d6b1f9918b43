/*
 * Binds one MaterialButton, inside a FrameLayout root, to a Colors object and a LocalizableStrings
 * object. Each setter stores its value, registers it for change callbacks, sets its dirty bit and
 * requests a rebind. executeBindings later takes a snapshot of the bits, clears them and refreshes
 * only the views whose inputs changed. Change callbacks from the observed objects come in through
 * onFieldChange and set the same bits. The constructor maps the layout's views and then calls
 * invalidateAll, so the first pass binds every view.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import app.adapter.ColorBindingAdapters;
import app.text.TextBindingAdapter;

public final class MedicalQuestionnaireButtonBinding extends ActionButtonBinding {

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 links change callbacks from this object to case 0 in onFieldChange.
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
        // Reading and clearing the flags under one lock means a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String stringsOnlyConfirmSendString = null;
        Colors colorsList = this.colors;
        LocalizableStrings stringsOnly = this.strings;
        int colorsListColorPrimary = 0;
        int colorsListTextColorPrimary = 0;

        // 0x5 is the colors bit (0x1) plus the full-pass bit (0x4). Example: after only setColors
        // the snapshot is 0x1, so 0x1 & 0x5 = 1 and the colors are read, while 0x1 & 0x6 = 0 and
        // the label is left alone. If colors is null but dirty, both ints stay 0 and are still
        // applied below.
        if (((dirtyFlags & 0x5L) != 0) && (colorsList != null)) {
            colorsListColorPrimary = colorsList.getColor("colorPrimary", getRoot().getContext());
            colorsListTextColorPrimary = colorsList.getColor("textColorPrimary", getRoot().getContext());
        }
        if (((dirtyFlags & 0x6L) != 0) && (stringsOnly != null)) {
            stringsOnlyConfirmSendString = stringsOnly.getString("medical_questionnaire_confirm_send", getRoot().getContext());
        }
        // This runs even when strings is null, and the adapter then receives null text.
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.button, stringsOnlyConfirmSendString);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.button.setTextColor(colorsListTextColorPrimary);
            ColorBindingAdapters.setBackgroundTint(this.button, colorsListColorPrimary);
        }
    }

    public MedicalQuestionnaireButtonBinding(DataBindingComponent bindingComponent, View root) {
        // There are two slots: 0 is the FrameLayout root and 1 is the button. No id map is passed,
        // so only tagged views are found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private MedicalQuestionnaireButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (MaterialButton) bindings[1]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        // Clearing the tags on the root and the button removes the markers that mapBindings used
        // to locate them.
        this.button.setTag(null);

        // setRootTag lets the binding be found from its root view. invalidateAll comes last, after
        // every view field is assigned, so the first full pass can reach them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                  // This is an assignment, not an OR. It drops any pending 0x1 or 0x2, because 0x4
                  // alone already makes executeBindings refresh both groups.
                  mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true from any setter, callback or invalidateAll until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // For any id other than colors or strings the method returns false, which tells the caller
        // the variable does not belong to this layout.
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
        // localFieldId is the slot given to updateRegistration: 0 is colors and 1 is strings. Any
        // other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit and returns true, which tells the base
        // class to rebind. A change to a single property returns false and triggers nothing.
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
