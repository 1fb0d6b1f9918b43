/*
 * Holds the views of the questionnaire input layout as public final fields, set once by the
 * constructor from the arguments a subclass passes, plus a Colors field for that subclass to set
 * and read. No binding logic runs here; registration, dirty tracking and painting live in the
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.solbevia.fespli.model.Colors;

/**
 * Base of MedicalQuestionnaireBinding (layout fragment_questionnaire_input): the views its layout
 * binds, in the order its constructor passes them, and the values it paints them from.
 */
public abstract class MedicalQuestionnaireBindingBase extends ViewDataBinding {

    /**
     * Each view field is assigned exactly once, in the constructor, and keeps the reference it was
     * given there, so callers read the views directly instead of looking them up.
     */
    public final TextView medicalQuestionnaireBody;
    public final MaterialButton medicalQuestionnaireInstructionsOk;
    public final MaterialButton medicalQuestionnaireInstructionsSkip;
    public final TextView medicalQuestionnaireInstructionsText;
    public final MaterialButton medicalQuestionnaireInputActionBtn;
    public final EditText medicalQuestionnaireInputEdittext;
    public final TextView medicalQuestionnaireInputSubtitle;
    public final TextInputEditText medicalQuestionnaireInputTextfield1;
    public final TextInputEditText medicalQuestionnaireInputTextfield2;
    public final TextView medicalQuestionnaireInputTextfieldHint;
    public final TextView medicalQuestionnaireInputTextfieldHint1;
    public final TextView medicalQuestionnaireInputTextfieldHintText;
    public final TextView medicalQuestionnaireInputTextfieldHintText2;
    public final TextView medicalQuestionnaireMessage;
    public final MaterialButton medicalQuestionnaireSubmit;
    /**
     * Not assigned in this class; it starts null and changes only when subclass code or an outside
     * caller writes it.
     */
    public Colors mColors;

    /**
     * Parameters are taken by position, so a subclass must pass its mapped views in exactly this
     * order; two neighbouring arguments of the same type, such as the two TextInputEditText
     * fields, would still compile if swapped and would bind the wrong views.
     */
    protected MedicalQuestionnaireBindingBase(Object bindingComponent, View root, TextView medicalQuestionnaireBody, MaterialButton medicalQuestionnaireInstructionsOk, MaterialButton medicalQuestionnaireInstructionsSkip, TextView medicalQuestionnaireInstructionsText, MaterialButton medicalQuestionnaireInputActionBtn, EditText medicalQuestionnaireInputEdittext, TextView medicalQuestionnaireInputSubtitle, TextInputEditText medicalQuestionnaireInputTextfield1, TextInputEditText medicalQuestionnaireInputTextfield2, TextView medicalQuestionnaireInputTextfieldHint, TextView medicalQuestionnaireInputTextfieldHint1, TextView medicalQuestionnaireInputTextfieldHintText, TextView medicalQuestionnaireInputTextfieldHintText2, TextView medicalQuestionnaireMessage, MaterialButton medicalQuestionnaireSubmit) {
        // The 2 sizes the table of observed local fields, so a subclass can call
        // updateRegistration with ids 0 and 1; a higher id falls outside that table.
        super(bindingComponent, root, 2);
        this.medicalQuestionnaireBody = medicalQuestionnaireBody;
        this.medicalQuestionnaireInstructionsOk = medicalQuestionnaireInstructionsOk;
        this.medicalQuestionnaireInstructionsSkip = medicalQuestionnaireInstructionsSkip;
        this.medicalQuestionnaireInstructionsText = medicalQuestionnaireInstructionsText;
        this.medicalQuestionnaireInputActionBtn = medicalQuestionnaireInputActionBtn;
        this.medicalQuestionnaireInputEdittext = medicalQuestionnaireInputEdittext;
        this.medicalQuestionnaireInputSubtitle = medicalQuestionnaireInputSubtitle;
        this.medicalQuestionnaireInputTextfield1 = medicalQuestionnaireInputTextfield1;
        this.medicalQuestionnaireInputTextfield2 = medicalQuestionnaireInputTextfield2;
        this.medicalQuestionnaireInputTextfieldHint = medicalQuestionnaireInputTextfieldHint;
        this.medicalQuestionnaireInputTextfieldHint1 = medicalQuestionnaireInputTextfieldHint1;
        this.medicalQuestionnaireInputTextfieldHintText = medicalQuestionnaireInputTextfieldHintText;
        this.medicalQuestionnaireInputTextfieldHintText2 = medicalQuestionnaireInputTextfieldHintText2;
        this.medicalQuestionnaireMessage = medicalQuestionnaireMessage;
        this.medicalQuestionnaireSubmit = medicalQuestionnaireSubmit;
    }
}
