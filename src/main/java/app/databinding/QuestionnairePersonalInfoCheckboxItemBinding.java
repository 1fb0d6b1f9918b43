/*
 * Colors the three text views of a personal-info checkbox item with one shared secondary text
 * color taken from a Colors object. setColors registers the object, sets bit 0x1 and requests a
 * rebind, and invalidateAll sets bit 0x2. executeBindings acts when either bit is present, using
 * the mask 0x3. The checkbox, its image and the bottom space are located by id but not bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class QuestionnairePersonalInfoCheckboxItemBinding extends ThreeTextBinding {

    /**
     * Maps the checkbox, checkbox image and bottom space ids to slots 4, 5 and 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_personal_info_checkbox_item_checkbox, 4);
        sViewsWithIds.put(R.id.questionnaire_personal_info_checkbox_item_checkbox_image, 5);
        sViewsWithIds.put(R.id.questionnaire_personal_info_checkbox_item_bottom_space, 6);
    }

    // StateFields
    public long mDirtyFlags = -1L;

    public QuestionnairePersonalInfoCheckboxItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private QuestionnairePersonalInfoCheckboxItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // views without bindings are only type-checked
        View bottomSpace = (View) bindings[6];
        LinearLayout checkbox = (LinearLayout) bindings[4];
        ImageView checkboxImage = (ImageView) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and schedules the first coloring pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setColors call made during the pass
        // is picked up by the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorTextColorSecondaryColorsGetColorColorsTextColorSecondaryColorsGetColor = 0;

        // Example: 0x1 & 0x3 = 0x1 and 0x2 & 0x3 = 0x2, so both a colors change and an
        // invalidation recolor the texts.
        if ((dirtyFlags & 0x3L) != 0) {



                    // The color is read once and applied to all three texts; without colors, each
                    // text gets 0.
                    if (colors != null) {
                        // read colors.getColor("textColorSecondary", root.getContext())
                        colorTextColorSecondaryColorsGetColorColorsTextColorSecondaryColorsGetColor = colors.getColor("textColorSecondary", getRoot().getContext());
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.primaryText.setTextColor(colorTextColorSecondaryColorsGetColorColorsTextColorSecondaryColorsGetColor);
            this.secondaryText.setTextColor(colorTextColorSecondaryColorsGetColorColorsTextColorSecondaryColorsGetColor);
            this.tertiaryText.setTextColor(colorTextColorSecondaryColorsGetColorColorsTextColorSecondaryColorsGetColor);
        }
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Slot 0 matches the only case in onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
        // Sets the colors bit and returns true only when fieldId equals BR._all; any other field
        // id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the colors id is accepted; any other id returns false.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
