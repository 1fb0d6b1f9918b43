/*
 * Holds a questionnaire footer layout whose agreement text and done and skip buttons are located
 * by id, without any value bound to them. executeBindings only clears the dirty flags, so after
 * one pass hasPendingBindings reports no pending work. Colors and strings notifications set bits
 * 0x1 and 0x2, and invalidateAll sets 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class QuestionnaireFooterBinding extends ColorsAndStringsLayoutBinding {

    /**
     * Places the agreement text, done button and skip button at slots 1, 2 and 3 of the mapped
     * array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_footer_agreement_text, 1);
        sViewsWithIds.put(R.id.questionnaire_footer_done_button, 2);
        sViewsWithIds.put(R.id.questionnaire_footer_skip_button, 3);
    }

    // StateFields
    public long mDirtyFlags = -1L;

    public QuestionnaireFooterBinding(DataBindingComponent bindingComponent, View root) {
        // Uses four slots: the root LinearLayout at 0 plus the three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private QuestionnaireFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // views without bindings are only type-checked
        TextView agreementText = (TextView) bindings[1];
        MaterialButton doneButton = (MaterialButton) bindings[2];
        MaterialButton skipButton = (MaterialButton) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x4, so hasPendingBindings reports true until the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clears the flags under the same lock that the change handlers use, so the next
        // hasPendingBindings call returns false.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Not Used
    }
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
        // Not Used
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
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes slot 0 to colors and slot 1 to strings; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Sets the bit and returns true only when fieldId equals BR._all.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
