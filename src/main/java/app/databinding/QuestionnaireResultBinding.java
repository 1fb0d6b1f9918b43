/*
 * Binds localizable strings to a questionnaire result layout, filling the unit text view with the
 * string for the key questionnaire_answers_unit. setStrings registers the strings object in slot
 * 1, sets bit 1 (0x2) and requests a rebind; invalidateAll sets bit 2 (0x4). Colors change
 * notifications arrive in slot 0 and set bit 0 (0x1). executeBindings clears the flags under the
 * lock and updates the unit text only when a bit in mask 0x6 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.text.TextBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.view.RoundFrameLayout;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class QuestionnaireResultBinding extends StringsBinding3  {

    /**
     * Assigns slots 2 to 5 of the six-slot binding array to the result container, number
     * container, number and message views; slot 0 is the root and slot 1 the unit text.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_answers_result_container, 2);
        sViewsWithIds.put(R.id.questionnaire_answers_result_number_container, 3);
        sViewsWithIds.put(R.id.questionnaire_answers_result_number, 4);
        sViewsWithIds.put(R.id.questionnaire_answers_result_message, 5);
    }

    public final TextView questionnaireAnswersResultUnit;

    public QuestionnaireResultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private QuestionnaireResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        LinearLayout resultContainer = (LinearLayout) bindings[2];
        TextView messageView = (TextView) bindings[5];
        TextView numberView = (TextView) bindings[4];
        RoundFrameLayout numberContainer = (RoundFrameLayout) bindings[3];
        ((RoundFrameLayout) bindings[0]).setTag(null);
        this.questionnaireAnswersResultUnit = (TextView) bindings[1];
        this.questionnaireAnswersResultUnit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets bit 2, which the executeBindings mask 0x6 includes, so the first pass
                // writes the unit text.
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
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Strings is checked before colors; an unrecognised id returns false so the caller knows
        // the variable was not taken.
        if (BR.strings == variableId) {
            setStrings((LocalizableStrings) variable);
        }
        else if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setStrings(@Nullable LocalizableStrings strings) {
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }
    @Override
    public final void setColors(@Nullable Colors colors) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 carries colors and 1 carries strings; 1 matches the slot setStrings
        // registers with.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String questionnaireAnswersUnit = null;
        LocalizableStrings strings = this.strings;
        // Mask 0x6 covers the strings and full-rebind bits but not bit 0, so a colors notification
        // alone marks bindings pending yet writes nothing here; e.g. flags 0x1 & 0x6 = 0.
        long stringsDirty = dirtyFlags & 0x6L;
        // Without a strings object the text adapter receives null, and TextBindingAdapter decides
        // what is then shown.
        if (stringsDirty != 0 && strings != null) {
            questionnaireAnswersUnit = strings.getString("questionnaire_answers_unit", getRoot().getContext());
        }
        if (stringsDirty != 0) {
            TextBindingAdapter.setText(this.questionnaireAnswersResultUnit, questionnaireAnswersUnit);
        }
    }
    // Bit 0: colors changed, bit 1: strings changed, bit 2: full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
