/*
 * Colours the heading text of a choice dialog with the tertiary text colour from a colours model;
 * the list inside is located but not bound. setColors, whole-object change notices and
 * invalidateAll set bits in dirtyFlags under the lock and request a rebind. executeBindings takes
 * and clears the bits and, if any was set, writes the colour.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class QuestionnaireChoiceDialogBinding extends ColoredTextViewBinding  {
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler view has no binding tag, so its id is mapped to slot 2 for mapBindings.
        sViewsWithIds.put(R.id.questionnaire_choice_dialog_recycler_view, 2);
    }

    public QuestionnaireChoiceDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 the outer LinearLayout, 1 the text view, 2 the recycler view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private QuestionnaireChoiceDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (TextView) bindings[1]
        );
        // the recycler view is only type-checked here, it is not kept
        RecyclerView recyclerView = (RecyclerView) bindings[2];
        android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) bindings[0];
        linearLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Swaps the all-ones initial flags for 0x2, so the first bind is a full one.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only a whole-object change marks the colours dirty; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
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
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Local field 0 ties this model's notices to case 0 of onFieldChange.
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
        // Flags are taken and zeroed in one locked step, so a change during the view write leaves
        // a bit for another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsColorMap = 0;

        // Both 0x1 and 0x2 pass the 0x3 mask, so setColors and invalidateAll each lead to the
        // lookup.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the colour at 0, and that value is still set on the text
                // view.
                if (colors != null) {
                    colorsColorMap = colors.getColor("textColorTertiary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.textView.setTextColor(colorsColorMap);
        }
    }
    // dirty flag: 0x1 colors changed, 0x2 full rebind requested
    public  long dirtyFlags = 0xffffffffffffffffL;
}
