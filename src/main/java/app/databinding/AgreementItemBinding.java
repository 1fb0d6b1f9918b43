/*
 * Binds an item layout whose root is a LinearLayout holding three labels, and recolors those
 * labels from an observed Colors object. setColors registers the object in observer slot 0, marks
 * dirty bit 0x1 and schedules a rebind, while invalidateAll marks bit 0x2 instead. executeBindings
 * takes and clears the dirty bits under the object lock, then applies the secondary text color to
 * all three labels when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class AgreementItemBinding extends ThreeTextBinding2 {

    /**
     * Maps view ids to slots 4 to 6 of the array that mapBindings fills, so the checkbox, its
     * image and the bottom space are found by id while slots 0 to 3 are found from binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_agreement_item_checkbox, 4);
        sViewsWithIds.put(R.id.questionnaire_agreement_item_checkbox_image, 5);
        sViewsWithIds.put(R.id.questionnaire_agreement_item_bottom_space, 6);
    }

    public AgreementItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots in all: the root layout at 0, the three labels at 1 to 3 and the id-mapped
        // views at 4 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private AgreementItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind colors every bound view even before any variable is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones field initializer with the full-rebind bit alone; 0x2 &
                // 0x3 is nonzero, so with colors still null the next pass sets each label's color
                // to 0, which Android treats as fully transparent.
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true only for the colors id; any other id leaves all state untouched and returns
        // false.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 must match case 0 in onFieldChange, which is where change events from this object
        // arrive.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the new value now, while the view update waits for the
        // rebind that requestRebind schedules.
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
        // Only a whole-object change (BR._all) marks colors dirty; a change to a single property
        // returns false and causes no rebind.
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
            // Copying and clearing under the lock keeps any bit set by another thread after this
            // point for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        int colorsTextColorSecondary = 0;

        // 0x3 covers both bits; after setColors the flags are 0x1, 0x1 & 0x3 is nonzero, so the
        // color is looked up by name with the root view's context.
        if ((dirtyFlags & 0x3L) != 0 && colors != null) {

                    // read Colors.textColorSecondary
                    colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three labels share the one secondary color.
            this.firstLabel.setTextColor(colorsTextColorSecondary);
            this.secondLabel.setTextColor(colorsTextColorSecondary);
            this.thirdLabel.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Colors
        flag 1 (0x2L): null
    flag mapping end*/
}
