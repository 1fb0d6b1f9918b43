/*
 * Binds a Colors model to a questionnaire text field row. The input text and the label use
 * "textColorSecondary", and the input's hint uses "textColorQuarternary". setColors sets bit 0x1
 * and invalidateAll sets bit 0x2. executeBindings copies and clears both bits under the instance
 * lock and recolors all three properties when either bit was set. Whole-object change
 * notifications from the observed model set bit 0x1 through onFieldChange.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class MedicalTextFieldBinding extends TextInputBinding6  {

    /**
     * Starts at -1 and becomes 0x2 through the constructor's invalidateAll call.
     */
    public long dirtyFlags = -1;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The TextInputLayout in slot 3 is located by its ID. The root, input and label (slots 0
        // to 2) come from layout tags.
        sViewsWithIds.put(com.quarizo.fes.R.id.questionnaire_medical_textfield_input_layout, 3);
    }

    public MedicalTextFieldBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MedicalTextFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed on as the base class's inputView, and slot 2 as its labelView.
        super(bindingComponent, root
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.TextView) bindings[2]);
        com.google.android.material.textfield.TextInputLayout textInputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.inputView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // Schedules an initial bind with flags 0x2, so the field is colored even without a later
        // setColors call.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.colors is handled, and any other ID yields false.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Observing the model under local field 0 lets onFieldChange mark it dirty when the model
        // reports a whole-object change.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        int jAndroidColorJavaLangStringTextColorSecondaryColorsAndroidContextContextColors = 0;
        android.content.Context colorsGetContextRoot = null;
        int jAndroidColorJavaLangStringTextColorQuarternaryColorsAndroidContextContextColors = 0;
        synchronized(this) {
            // The copy and the reset happen under one lock, so no flag set by another thread
            // between them can be lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        // Example: a setColors call after construction leaves flags at 0x3, so the context is read
        // and both colors are looked up.
        if ((dirtyFlags & 0x3L) != 0) {

                // read getRoot().getContext()
                colorsGetContextRoot = getRoot().getContext();
            // Both lookups share the context read above. If colors is null, both values stay 0,
            // making the text and the hint transparent.
            if (colors != null) {

                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    jAndroidColorJavaLangStringTextColorSecondaryColorsAndroidContextContextColors = colors.getColor("textColorSecondary", colorsGetContextRoot);

                    // read colors.getColor("textColorQuarternary", getRoot().getContext())
                    jAndroidColorJavaLangStringTextColorQuarternaryColorsAndroidContextContextColors = colors.getColor("textColorQuarternary", colorsGetContextRoot);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The hint takes the quarternary color, while the entered text and the label share the
            // secondary one.
            this.inputView.setHintTextColor(jAndroidColorJavaLangStringTextColorQuarternaryColorsAndroidContextContextColors);
            this.inputView.setTextColor(jAndroidColorJavaLangStringTextColorSecondaryColorsAndroidContextContextColors);
            this.labelView.setTextColor(jAndroidColorJavaLangStringTextColorSecondaryColorsAndroidContextContextColors);
        }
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
        // Reacts only to BR._all. Other field IDs return false and change no flags.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
