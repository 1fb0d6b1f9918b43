/*
 * Binds a questionnaire answer card to a Colors object: an inner background view gets
 * secondaryGroupedBackground, and the inherited icon and label both get textColorSecondary, as
 * tint and text colour. Colors is the only variable; setting it, or a whole-object change on it,
 * sets bit 0 of mDirtyFlags and schedules a rebind, and executeBindings takes and clears the flags
 * before applying all three colours.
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
import unnamed.StringBuilders;

public final class QuestionnaireAnswersBinding extends ColorsIconLabelBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The button background and detail have no binding expressions, so they are found by ID
        // into slots 4 and 5 of the 6-slot array.
        sViewsWithIds.put(R.id.questionnaire_answers_button_background, 4);
        sViewsWithIds.put(R.id.questionnaire_answers_button_detail, 5);
    }
    @NonNull
    public final android.view.View backgroundView;
    // bit 0: colors, bit 1: full rebind
    public long mDirtyFlags = -1L;

    public QuestionnaireAnswersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private QuestionnaireAnswersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 2 go to the superclass, which exposes the views recoloured below as icon and
        // label.
        super(bindingComponent, root, (android.widget.ImageView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        final android.view.View buttonBackground = (android.view.View) bindings[4];
        final android.widget.TextView buttonDetail = (android.widget.TextView) bindings[5];
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.backgroundView = (android.view.View) bindings[1];
        this.backgroundView.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1, the full-rebind bit, replaces the initial -1 and is inside the 0x3 mask,
                // so the first pass applies every colour.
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
        // Observer slot 0 tracks the new colors, so its notifications arrive as case 0 below.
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
        // Only an all-properties notification marks the binding dirty; a single-property change
        // returns false.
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
            // The locked read-and-clear keeps any bit set by a concurrent setter for the following
            // pass.
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int backgroundViewAndroidColorsColorBackgroundSecondaryGrouped0 = 0;
        int iconAndroidColorsColorTextSecondaryAccent0labelAndroidColorsColorTextSecondaryAccent0 = 0;

        // 0x3 is bit 0 (colors) or bit 1 (full rebind); setColors leaves 0x1 and invalidateAll
        // 0x2, and either runs both blocks.
        if ((dirtyFlags & 0x3L) != 0) {


                // Null colors leave both values 0, transparent, which are still applied.
                if (colors != null) {
                    // read colors.getColor("secondaryGroupedBackground", context)
                    backgroundViewAndroidColorsColorBackgroundSecondaryGrouped0 = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", context)
                    iconAndroidColorsColorTextSecondaryAccent0labelAndroidColorsColorTextSecondaryAccent0 = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // StringBuilders.setBackgroundColor takes colour then view, while
            // ColorBindingAdapters.setIconTint on the next line takes view then colour.
            StringBuilders.setBackgroundColor(backgroundViewAndroidColorsColorBackgroundSecondaryGrouped0, this.backgroundView);
            ColorBindingAdapters.setIconTint(this.icon, iconAndroidColorsColorTextSecondaryAccent0labelAndroidColorsColorTextSecondaryAccent0);
            this.label.setTextColor(iconAndroidColorsColorTextSecondaryAccent0labelAndroidColorsColorTextSecondaryAccent0);
        }
    }
}
