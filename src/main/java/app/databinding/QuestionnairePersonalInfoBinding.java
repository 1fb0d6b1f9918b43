/*
 * Binds a questionnaire personal-info field to a Colors object: the input field's hint takes
 * textColorQuarternary and the separate label text takes textColorSecondary. Colors is the only
 * variable; setting it, or a whole-object change on it, sets bit 0 of mDirtyFlags and schedules a
 * rebind, and executeBindings takes and clears the flags before applying both colours.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class QuestionnairePersonalInfoBinding extends ColorsInputFieldBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The text input layout has no binding expression, so it is found by ID into slot 3 of the
        // 4-slot array.
        sViewsWithIds.put(R.id.questionnaire_personal_info_textfield_input_layout, 3);
    }
    // bit 0: colors, bit 1: full rebind
    public long mDirtyFlags = -1L;

    public QuestionnairePersonalInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private QuestionnairePersonalInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 0 and 1 go to the superclass, which exposes them as inputField, container and
        // hintText; container is the root LinearLayout from slot 0.
        super(bindingComponent, root, (com.google.android.material.textfield.TextInputEditText) bindings[2], (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[1]);
        final com.google.android.material.textfield.TextInputLayout inputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        this.inputField.setTag(null);
        this.container.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit replaces the initial -1 and is inside the 0x3 mask, so both
                // colours are applied on the first pass.
                mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
            boolean variableSet = true;
            if (BR.colors == variableId) {
                setColors((com.solbevia.fespli.model.Colors) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public final void setColors(@Nullable com.solbevia.fespli.model.Colors colors) {
        // Observer slot 0 tracks the new colors, so its notifications arrive as case 0 below.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // A single-property notification returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under one lock so a concurrent setter's bits survive for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int inputFieldAndroidColorsColorTextQuarternaryTitle0 = 0;
        int hintTextAndroidColorsColorTextSecondaryTitle0 = 0;

        // 0x3 is bit 0 (colors) or bit 1 (full rebind); either a setColors call (0x1) or
        // invalidateAll (0x2) runs both blocks.
        if ((dirtyFlags & 0x3L) != 0) {


                // Null colors leave both values 0, transparent, which are still applied.
                if (colors != null) {
                    // read colors.getColor("textColorQuarternary", context)
                    inputFieldAndroidColorsColorTextQuarternaryTitle0 = colors.getColor("textColorQuarternary", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", context)
                    hintTextAndroidColorsColorTextSecondaryTitle0 = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The input field gets only a hint colour, not a text colour, while hintText gets its
            // text colour.
            this.inputField.setHintTextColor(inputFieldAndroidColorsColorTextQuarternaryTitle0);
            this.hintText.setTextColor(hintTextAndroidColorsColorTextSecondaryTitle0);
        }
    }
}
