/*
 * Colors a questionnaire result screen: a root scroll view, a floating button, and a material
 * button and three text views inherited from FooterBinding, each from a named entry of a colors
 * model. Bit 0x1 tracks colors, 0x2 strings and 0x4 a full rebind. Setters and change callbacks
 * set bits and call requestRebind; executeBindings snapshots and clears them and repaints when 0x1
 * or 0x4 is set. The strings variable is accepted and watched but never read, since setStrings
 * stores nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.adapter.ColorBindingAdapters;

public final class QuestionnaireResultBinding2 extends FooterBinding {

    /**
     * Two untagged views are mapped by id to slots 6 and 7 of the eight-slot array and are not
     * stored.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.questionnaire_result_status, 6);
        sViewsWithIds.put(R.id.questionnaire_result_steps, 7);
    }
    // views
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingButton;
    // Dirty Flag
    public long mDirtyFlags = -1L;

    public QuestionnaireResultBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the scroll view, 1 the floating button and 4 the material button; 2, 3 and 5
        // are text views passed to the parent, and 6 and 7 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private QuestionnaireResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (com.google.android.material.button.MaterialButton) bindings[4], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.floatingButton = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1];
        this.floatingButton.setTag(null);
        this.button.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // Queues the first pass; before setColors is called, every color written is 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, kept apart from the two variable bits 0x1 and 0x2.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true when only the strings bit is set, even though the next pass will change no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The colors and strings ids return true; strings goes to setStrings, which keeps
            // nothing.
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is colors and 1 is strings.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        // A strings BR._all notice sets 0x2, which the 0x5 mask ignores, so the pass it schedules
        // writes nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take the bits and clear them under the lock, then work on the copy without holding
            // it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // read colors
            com.solbevia.fespli.model.Colors colors = this.colors;
            // read colors.getColor("colorPrimary", root.context)
            int colorsGetColorCustomColorsColorPrimaryRootContext = 0;
            // read colors.getColor("textColorPrimary", root.context)
            int colorsGetColorCustomColorsTextColorPrimaryRootContext = 0;
            // read colors.getColor("windowBackground", root.context)
            int colorsGetColorCustomColorsWindowBackgroundRootContext = 0;
            // read colors.getColor("colorSuccess", root.context)
            int colorsGetColorCustomColorsColorSuccessRootContext = 0;
            // read colors.getColor("textColorSecondary", root.context)
            int colorsGetColorCustomColorsTextColorSecondaryRootContext = 0;

        // Mask 0x5 picks the colors bit 0x1 and the full-rebind bit 0x4; for example, dirtyFlags
        // 0x6 still passes through its 0x4 bit.
        if ((dirtyFlags & 0x5L) != 0) {
            // read colors

            if (colors != null) {
                // read colors.getColor("colorPrimary", root.context)
                colorsGetColorCustomColorsColorPrimaryRootContext = colors.getColor("colorPrimary", getRoot().getContext());
                // read colors.getColor("textColorPrimary", root.context)
                colorsGetColorCustomColorsTextColorPrimaryRootContext = colors.getColor("textColorPrimary", getRoot().getContext());
                // read colors.getColor("windowBackground", root.context)
                colorsGetColorCustomColorsWindowBackgroundRootContext = colors.getColor("windowBackground", getRoot().getContext());
                // read colors.getColor("colorSuccess", root.context)
                colorsGetColorCustomColorsColorSuccessRootContext = colors.getColor("colorSuccess", getRoot().getContext());
                // read colors.getColor("textColorSecondary", root.context)
                colorsGetColorCustomColorsTextColorSecondaryRootContext = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The scroll view's background is replaced with a new ColorDrawable on each pass
            // rather than set through a binding adapter.
            this.scrollView.setBackground(new android.graphics.drawable.ColorDrawable(colorsGetColorCustomColorsWindowBackgroundRootContext));
            // The floating button takes colorSuccess as its background tint and textColorPrimary
            // as its image tint.
            ColorBindingAdapters.setBackgroundTint(this.floatingButton, colorsGetColorCustomColorsColorSuccessRootContext);
            ColorBindingAdapters.setImageTint(this.floatingButton, colorsGetColorCustomColorsTextColorPrimaryRootContext);
            // colorPrimary serves as both the button tint and its text color.
            ColorBindingAdapters.setButtonTint(this.button, colorsGetColorCustomColorsColorPrimaryRootContext);
            this.button.setTextColor(colorsGetColorCustomColorsColorPrimaryRootContext);
            // All three text views share textColorSecondary.
            this.firstText.setTextColor(colorsGetColorCustomColorsTextColorSecondaryRootContext);
            this.secondText.setTextColor(colorsGetColorCustomColorsTextColorSecondaryRootContext);
            this.thirdText.setTextColor(colorsGetColorCustomColorsTextColorSecondaryRootContext);
        }
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors colors) {
        // Moves the slot 0 listener to the new model so its BR._all changes reach onChangeColors.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings strings) {
        // strings are not bound in this layout
    }
}
