/*
 * Sets the root background of a questionnaire completion layout from the windowBackground color of
 * a Colors object. The constructor maps five slots, keeps only the root LinearLayout at slot 0 and
 * queues a full rebind. Only colors affects the views: setColors sets bit 0x1, invalidateAll sets
 * 0x4, and executeBindings tests the 0x5 mask. setStrings has an empty body, so setVariable
 * accepts strings but the value is never stored or registered.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.backgrounds.BackgroundBindingAdapter;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class QuestionnaireSurveyCompleteBinding extends ColorsStringsBinding5  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 through 4 are filled by id and never read here; only slot 0 is used.
        sViewsWithIds.put(R.id.questionnaire_survey_complete_container, 1);
        sViewsWithIds.put(R.id.questionnaire_survey_complete_image, 2);
        sViewsWithIds.put(R.id.questionnaire_survey_complete_text, 3);
        sViewsWithIds.put(R.id.questionnaire_survey_complete_close_button, 4);
    }
    // views
    public final LinearLayout rootLayout;

    public QuestionnaireSurveyCompleteBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private QuestionnaireSurveyCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives only the component and the root, no views.
        super(bindingComponent, root);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x4, which lies inside the 0x5 mask, so the first
        // pass sets the background.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns true for the strings id even though setStrings does nothing with the value.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // binding variable ids: 2 is colors, 17 is strings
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
    public final void setColors(Colors colors) {
        // Registers colors under slot 0, handled by case 0 of onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    // strings are not bound to any view of this layout
    @Override
    public final void setStrings(LocalizableStrings strings) {}

    /**
     * Case 1 can set bit 0x2, but 0x2 is outside the 0x5 mask tested by executeBindings, so on its
     * own it changes no view; it still makes hasPendingBindings true until the next pass clears
     * it.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // field id 0 means that every property changed
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        int colorsGetColorWindowBackgroundColorsIsDark = 0;

        // Example: flags of 0x1 after setColors give 0x1 & 0x5 = 1; flags of 0x2 alone give 0 and
        // the block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                // If colors is null the background color stays 0 and is still applied.
                if(colors != null) {
                    colorsGetColorWindowBackgroundColorsIsDark = colors.getColor("windowBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // BackgroundBindingAdapter.setBackgroundColor takes the color first and the view
            // second.
            BackgroundBindingAdapter.setBackgroundColor(colorsGetColorWindowBackgroundColorsIsDark, this.rootLayout);
        }
    }
    // dirty flags: 0x1L colors, 0x2L strings, 0x4L rebind everything
    public long mDirtyFlags = 0xffffffffffffffffL;
}
