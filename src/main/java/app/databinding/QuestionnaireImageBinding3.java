/*
 * Binds a Colors model onto a LinearLayout that holds three text views, an image and a button. The
 * first text gets a colorInfo background tint and textColorPrimary, the second gets
 * textColorTertiary and the third gets textColorSecondary. Dirty bit 0 comes from setColors and
 * bit 1 from invalidateAll, and either bit triggers the whole update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.adapter.ColorBindingAdapters;

public final class QuestionnaireImageBinding3 extends ThreeLabelBinding  {

    public QuestionnaireImageBinding3(DataBindingComponent component, View root) {
        // The image and the button have plain ids rather than binding tags, so viewsWithIds tells
        // mapBindings to place them at indices 4 and 5 of the six-slot array.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewsWithIds));
    }

    private QuestionnaireImageBinding3(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        MaterialButton button = (MaterialButton) bindings[5];
        ImageView imageView = (ImageView) bindings[4];
        ((LinearLayout) bindings[0]).setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // Queues a full rebind so the texts are colored at the first frame.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending colors bit; mask 0x3 treats both bits alike.
                mDirtyFlags = 0x2l;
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
        // Reports false for every id except colors.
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
    public final void setColors(com.solbevia.fespli.model.Colors Colors) {
        // Registering in slot 0 lets whole-object change notifications on the model reach
        // onFieldChange.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(BR.colors);
        // Schedules executeBindings instead of styling the views immediately.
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
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks colors dirty. Any single-property notification is ignored and
            // returns false.
            case BR._all:
            {
                synchronized(this) {
                        mDirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so a concurrent setColors isn't
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = colors;
        int colorColorInfoFirstTextTint = 0;
        int colorColorTextPrimaryFirstTextTextColor = 0;
        int colorColorTextTertiarySecondTextTextColor = 0;
        int colorColorTextSecondaryThirdTextTextColor = 0;

        // Any pending bit recomputes all four colors. With no model they remain 0, the transparent
        // color.
        if ((dirtyFlags & 0x3l) != 0) {

                if (Colors != null) {
                    colorColorInfoFirstTextTint = Colors.getColor("colorInfo", getRoot().getContext());
                    colorColorTextPrimaryFirstTextTextColor = Colors.getColor("textColorPrimary", getRoot().getContext());
                    colorColorTextTertiarySecondTextTextColor = Colors.getColor("textColorTertiary", getRoot().getContext());
                    colorColorTextSecondaryThirdTextTextColor = Colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3l) != 0) {

            // firstText takes both a background tint and a text color, each from a different key.
            ColorBindingAdapters.setBackgroundTint(this.firstText, colorColorInfoFirstTextTint);
            this.firstText.setTextColor(colorColorTextPrimaryFirstTextTextColor);
            this.secondText.setTextColor(colorColorTextTertiarySecondTextTextColor);
            this.thirdText.setTextColor(colorColorTextSecondaryThirdTextTextColor);
        }
    }
    // bit 0: colors changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Maps the layout ids of views without binding tags to their index in the mapped array. The
     * public constructor passes it to mapBindings.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.questionnaire_image_image_view, 4);
        viewsWithIds.put(R.id.questionnaire_image_image_button, 5);
    }
}
