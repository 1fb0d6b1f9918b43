/*
 * Binds a color set onto a medical questionnaire screen: an instructions section with OK and skip
 * buttons, an input section with text fields, hints and an action button, and a message with a
 * submit button. The constructor maps twenty slots, passes fifteen tagged views to the base,
 * clears their tags and calls invalidateAll, which sets bit 0x4. Colors come in only through
 * setVariable, which stores them in mColors, registers observable slot 0 and sets bit 0x1.
 * executeBindings takes and clears the flags; when bit 0x1 or 0x4 is set, it reads seven named
 * colors and applies them as text colors, button tints and the scroll view background.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class MedicalQuestionnaireBinding extends MedicalQuestionnaireBindingBase  {

    /**
     * Four id-only views take slots 16 to 19, after tagged slots 0 to 15.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.medical_questionnaire_input_image, 16);
        sViewsWithIds.put(R.id.medical_questionnaire_input_textarea_container, 17);
        sViewsWithIds.put(R.id.medical_questionnaire_input_textfield_container1, 18);
        sViewsWithIds.put(R.id.medical_questionnaire_input_textfield_container2, 19);
    }
    public final android.widget.ScrollView mboundView0;

    public MedicalQuestionnaireBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty slots, indexes 0 to 19, enough for the largest id-only slot, 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private MedicalQuestionnaireBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order of the base constructor's parameters, not in index
        // order. Reordering them changes which view each base field holds.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        // views with ids that have no bindings of their own
        ImageView inputImage = (ImageView) bindings[16];
        LinearLayout textareaContainer = (LinearLayout) bindings[17];
        LinearLayout textfieldContainer1 = (LinearLayout) bindings[18];
        LinearLayout textfieldContainer2 = (LinearLayout) bindings[19];
        // Slot 0 is the root scroll view; it takes windowBackground in executeBindings.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.medicalQuestionnaireBody.setTag(null);
        this.medicalQuestionnaireInstructionsOk.setTag(null);
        this.medicalQuestionnaireInstructionsSkip.setTag(null);
        this.medicalQuestionnaireInstructionsText.setTag(null);
        this.medicalQuestionnaireInputActionBtn.setTag(null);
        this.medicalQuestionnaireInputEdittext.setTag(null);
        this.medicalQuestionnaireInputSubtitle.setTag(null);
        this.medicalQuestionnaireInputTextfield1.setTag(null);
        this.medicalQuestionnaireInputTextfield2.setTag(null);
        this.medicalQuestionnaireInputTextfieldHint.setTag(null);
        this.medicalQuestionnaireInputTextfieldHint1.setTag(null);
        this.medicalQuestionnaireInputTextfieldHintText.setTag(null);
        this.medicalQuestionnaireInputTextfieldHintText2.setTag(null);
        this.medicalQuestionnaireMessage.setTag(null);
        this.medicalQuestionnaireSubmit.setTag(null);
        setRootTag(root);
        // Sets only 0x4, so the first pass reads and paints every color even before colors are
        // set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Replaces rather than ORs; 0x4 is in both 0x5 masks, so it covers every view.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bit 0x2 from strings, which no binding
            // reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // This is the only path shown that stores colors; it does what a colors setter would do,
        // inline.
        if (BR.colors == variableId) {
            com.solbevia.fespli.model.Colors colors = (com.solbevia.fespli.model.Colors) variable;
            // Slot 0 routes this object's notices to the case 0 branch of onFieldChange.
            updateRegistration(0, colors);
            // Stores into mColors, the field that executeBindings reads.
            this.mColors = colors;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.colors);
            super.requestRebind();
        }
        else if (BR.strings == variableId) {
            // A strings value is only cast and not kept. A wrong type throws ClassCastException,
            // and the call still returns true.
            com.solbevia.fespli.model.LocalizableStrings strings = (com.solbevia.fespli.model.LocalizableStrings) variable;
        }
        else {
            // Unknown ids return false so the caller can tell the variable is not used here.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is colors and slot 1 is strings; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only a whole-object notice marks colors dirty; a single-property change returns false
        // and brings no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        // Sets bit 0x2, which the 0x5 masks below leave out, so a strings notice alone repaints
        // nothing.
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
        // Copies and resets the flags under the lock, so a change made during the pass sets its
        // bit again for a later one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses a single colors object even if mColors is
        // replaced meanwhile.
        com.solbevia.fespli.model.Colors colors = mColors;
        int windowBackgroundTintColorsGetColorWindowBackgroundTintRootGetContext = 0;
        int textColorTertiaryColorsGetColorTextColorTertiaryRootGetContext = 0;
        int colorAlertColorsGetColorColorAlertRootGetContext = 0;
        int colorPrimaryColorsGetColorColorPrimaryRootGetContext = 0;
        int textColorPrimaryColorsGetColorTextColorPrimaryRootGetContext = 0;
        int windowBackgroundColorsGetColorWindowBackgroundRootGetContext = 0;
        int textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext = 0;

        // 0x5 is colors 0x1 plus invalidate 0x4. Flags 0x2 give 0x2 & 0x5 = 0 and skip both
        // blocks; flags 0x1 give 1 and repaint everything.
        if ((dirtyFlags & 0x5L) != 0) {
                // With colors null all seven values stay 0, so every view gets a fully transparent
                // color.
                if (colors != null) {
                    // read colors.getColor("windowBackgroundTint", root.Context)
                    windowBackgroundTintColorsGetColorWindowBackgroundTintRootGetContext = colors.getColor("windowBackgroundTint", getRoot().getContext());
                    // read colors.getColor("textColorTertiary", root.Context)
                    textColorTertiaryColorsGetColorTextColorTertiaryRootGetContext = colors.getColor("textColorTertiary", getRoot().getContext());
                    // read colors.getColor("colorAlert", root.Context)
                    colorAlertColorsGetColorColorAlertRootGetContext = colors.getColor("colorAlert", getRoot().getContext());
                    // read colors.getColor("colorPrimary", root.Context)
                    colorPrimaryColorsGetColorColorPrimaryRootGetContext = colors.getColor("colorPrimary", getRoot().getContext());
                    // read colors.getColor("textColorPrimary", root.Context)
                    textColorPrimaryColorsGetColorTextColorPrimaryRootGetContext = colors.getColor("textColorPrimary", getRoot().getContext());
                    // read colors.getColor("windowBackground", root.Context)
                    windowBackgroundColorsGetColorWindowBackgroundRootGetContext = colors.getColor("windowBackground", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", root.Context)
                    textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        // The body, the edit text, the subtitle, both text fields and both hint texts use
        // textColorSecondary.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setBackground(new ColorDrawable(windowBackgroundColorsGetColorWindowBackgroundRootGetContext));
            this.medicalQuestionnaireBody.setTextColor(textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext);
            // The OK button and the input action button each take textColorPrimary for text and
            // colorPrimary for tint.
            this.medicalQuestionnaireInstructionsOk.setTextColor(textColorPrimaryColorsGetColorTextColorPrimaryRootGetContext);
            app.adapter.ColorBindingAdapters.setTintColor(this.medicalQuestionnaireInstructionsOk, colorPrimaryColorsGetColorColorPrimaryRootGetContext);
            // The skip button takes colorAlert for its text and windowBackgroundTint for its tint.
            this.medicalQuestionnaireInstructionsSkip.setTextColor(colorAlertColorsGetColorColorAlertRootGetContext);
            app.adapter.ColorBindingAdapters.setTintColor(this.medicalQuestionnaireInstructionsSkip, windowBackgroundTintColorsGetColorWindowBackgroundTintRootGetContext);
            // The instructions text, the message and the submit button use colorPrimary for text;
            // submit gets no tint call.
            this.medicalQuestionnaireInstructionsText.setTextColor(colorPrimaryColorsGetColorColorPrimaryRootGetContext);
            this.medicalQuestionnaireInputActionBtn.setTextColor(textColorPrimaryColorsGetColorTextColorPrimaryRootGetContext);
            app.adapter.ColorBindingAdapters.setTintColor(this.medicalQuestionnaireInputActionBtn, colorPrimaryColorsGetColorColorPrimaryRootGetContext);
            this.medicalQuestionnaireInputEdittext.setTextColor(textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext);
            this.medicalQuestionnaireInputSubtitle.setTextColor(textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext);
            this.medicalQuestionnaireInputTextfield1.setTextColor(textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext);
            this.medicalQuestionnaireInputTextfield2.setTextColor(textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext);
            // Only the two hint labels use textColorTertiary.
            this.medicalQuestionnaireInputTextfieldHint.setTextColor(textColorTertiaryColorsGetColorTextColorTertiaryRootGetContext);
            this.medicalQuestionnaireInputTextfieldHint1.setTextColor(textColorTertiaryColorsGetColorTextColorTertiaryRootGetContext);
            this.medicalQuestionnaireInputTextfieldHintText.setTextColor(textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext);
            this.medicalQuestionnaireInputTextfieldHintText2.setTextColor(textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext);
            this.medicalQuestionnaireMessage.setTextColor(colorPrimaryColorsGetColorColorPrimaryRootGetContext);
            this.medicalQuestionnaireSubmit.setTextColor(colorPrimaryColorsGetColorColorPrimaryRootGetContext);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
