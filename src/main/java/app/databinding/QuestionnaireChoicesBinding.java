/*
 * Sets the text color of a questionnaire choices header from the secondary text color of a Colors
 * model, while a third view is mapped by id into slot 2. setColors sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2, and each requests a rebind. executeBindings applies the color once
 * either bit is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class QuestionnaireChoicesBinding extends SingleTextBinding2 {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_choices_inline_recycler_view, 2);
    }
    public long mDirtyFlags = -1L;

    public QuestionnaireChoicesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: slot 0 is the LinearLayout root, slot 1 the text view and slot 2
        // the id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private QuestionnaireChoicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.text.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-refresh flag. Setting it replaces any earlier bits, because a
            // refresh rereads everything.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // 2 is the colors variable
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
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
        // Returns true only for BR._all, and that true return is what prompts the base class to
        // schedule executeBindings.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Subscribing under id 0 ties later model changes to onFieldChange case 0.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped out under the lock, so bits set during this pass survive for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colorsColors = mColors;

        int colorsColorsTextColorSecondaryColorInt = 0;

        // With flags of 1 after setColors, 1 & 3 = 1 and the color is read. A null model keeps the
        // color at 0, so the text turns transparent.
        if ((dirtyFlags & 0x3L) != 0) {

                if (colorsColors != null) {
                    // read colors.textColorSecondary
                    colorsColorsTextColorSecondaryColorInt = colorsColors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.text.setTextColor(colorsColorsTextColorSecondaryColorInt);
        }
    }
}
