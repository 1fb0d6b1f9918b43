/*
 * Binds a Colors object onto two text views of a confirmation layout, giving both the
 * "textColorSecondary" color. The edit field and its input layout are mapped from view ids, but
 * nothing here changes them. A colors change sets bit 0 and invalidateAll sets bit 1.
 * executeBindings copies and clears these bits and applies the color when either one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class QuestionnaireConfirmTextAreaBinding extends TwoTextColorsBindingBase  {
    /**
     * Maps the text input layout to slot 3 and the edit field to slot 4; slots 0 to 2 are the root
     * and the two text views, taken from binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.questionnaire_confirm_textarea_detail_value_layout, 3);
        sViewsWithIds.put(R.id.questionnaire_confirm_textarea_detail_value, 4);
    }

    public QuestionnaireConfirmTextAreaBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots in total.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private QuestionnaireConfirmTextAreaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (TextView) bindings[1],
            (TextView) bindings[2]);
        com.google.android.material.textfield.TextInputEditText detailValue = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        com.google.android.material.textfield.TextInputLayout detailValueLayout = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, so the initial -1 never reaches executeBindings.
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
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            // Any other variable id returns false, so the caller knows this layout does not
            // declare it.
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(Colors colors) {
        // Registers the listener at slot 0 before storing, so onFieldChange id 0 refers to this
        // Colors.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object notice counts; notices for single properties return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change flagged mid-pass is kept
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsTextColorSecondary = 0;
        Colors colors = this.colors;

        // Mask 0x3 covers bit 0 from colors and bit 1 from invalidateAll. Example: setColors after
        // the first pass leaves 0x1, and 0x1 & 0x3 = 1, so the color is read again.
        if (((dirtyFlags & 0x3L) != 0)) {
            if (colors != null) {
                // read colors.textColorSecondary
                colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views receive the same value, which is 0 when colors is null.
            this.firstTextView.setTextColor(colorsTextColorSecondary);
            this.secondTextView.setTextColor(colorsTextColorSecondary);
        }
    }
}
