/*
 * Binds a questionnaire image confirmation layout to a Colors object: a check container gets
 * secondaryGroupedBackground, the primary and tertiary texts share textColorSecondary, and the
 * secondary text gets textColorTertiary. Colors is the only variable; setting it, or a
 * whole-object change on it, sets bit 0 of mDirtyFlags and schedules a rebind, and executeBindings
 * takes and clears the flags before applying all four colours.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.adapter.ColorBindingAdapters;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class QuestionnaireImageConfirmBinding extends ColorsTripleTextLayoutBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The check button has no binding expression, so it is found by ID into slot 5 of the
        // 6-slot array.
        sViewsWithIds.put(R.id.questionnaire_image_confirm_check_button, 5);
    }
    @NonNull
    public final android.widget.LinearLayout checkContainer;
    // bit 0: colors, bit 1: full rebind
    public long mDirtyFlags = -1L;

    public QuestionnaireImageConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private QuestionnaireImageConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 3 and 2 go to the superclass in that order; the views it exposes as
        // primaryText, secondaryText and tertiaryText are recoloured below.
        super(bindingComponent, root, (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
        final com.google.android.material.button.MaterialButton checkButton = (com.google.android.material.button.MaterialButton) bindings[5];
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.checkContainer = (android.widget.LinearLayout) bindings[1];
        this.checkContainer.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit replaces the initial -1 and lies inside the 0x3 mask, so the
                // first pass applies all four colours.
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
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
    public final void setColors(@Nullable com.solbevia.fespli.model.Colors colors) {
        // Observer slot 0 tracks the new colors, so its notifications arrive as case 0.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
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
        // A single-property notification returns false and schedules nothing; only BR._all sets
        // bit 0.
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
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under one lock keeps bits from a concurrent setter for
            // the next pass.
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int secondaryTextAndroidColorsColorTextTertiaryTitle0 = 0;
        int checkContainerAndroidColorsColorBackgroundSecondaryGrouped0 = 0;
        int primaryTextAndroidColorsColorTextSecondaryTitletertiaryTextAndroidColorsColorTextSecondaryTitle = 0;

        // 0x3 is bit 0 (colors) or bit 1 (full rebind); a setColors call gives 0x1 and the
        // constructor gives 0x2, and either runs both blocks.
        if ((dirtyFlags & 0x3L) != 0) {


                // Null colors leave all three values 0, transparent, which are still applied.
                if (colors != null) {
                    // read colors.getColor("textColorTertiary", context)
                    secondaryTextAndroidColorsColorTextTertiaryTitle0 = colors.getColor("textColorTertiary", getRoot().getContext());
                    // read colors.getColor("secondaryGroupedBackground", context)
                    checkContainerAndroidColorsColorBackgroundSecondaryGrouped0 = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", context)
                    primaryTextAndroidColorsColorTextSecondaryTitletertiaryTextAndroidColorsColorTextSecondaryTitle = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // ColorBindingAdapters.setBackgroundColor takes the view first and the colour second,
            // the reverse of the background helpers used by other bindings here.
            ColorBindingAdapters.setBackgroundColor(this.checkContainer, checkContainerAndroidColorsColorBackgroundSecondaryGrouped0);
            this.primaryText.setTextColor(primaryTextAndroidColorsColorTextSecondaryTitletertiaryTextAndroidColorsColorTextSecondaryTitle);
            // Only the secondary text uses the tertiary colour.
            this.secondaryText.setTextColor(secondaryTextAndroidColorsColorTextTertiaryTitle0);
            this.tertiaryText.setTextColor(primaryTextAndroidColorsColorTextSecondaryTitletertiaryTextAndroidColorsColorTextSecondaryTitle);
        }
    }
}
