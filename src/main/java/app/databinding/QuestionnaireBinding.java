/*
 * Colors a questionnaire screen: the frame gets tabBarBackground, and the RecyclerView gets
 * windowBackground as a new ColorDrawable. setColors, onFieldChange and invalidateAll set bits in
 * dirtyFlags (0x1 colors, 0x2 strings, 0x4 everything), and executeBindings consumes them. Strings
 * can be passed in, but no view reads them.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class QuestionnaireBinding extends RecyclerColorsBinding2 {

    /**
     * Slot 3 of the four-slot array holds the action button, which no field keeps.
     */
    public static final android.util.SparseIntArray viewIdMap;

    public final android.widget.FrameLayout frame;

    public long dirtyFlags = -1;

    public QuestionnaireBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private QuestionnaireBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // The frame comes from slot 2; the superclass took the RecyclerView from slot 1.
        this.frame = (android.widget.FrameLayout) bindings[2];
        this.frame.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x4 matches the 0x5 mask, so the first pass reads and applies both colors.
            dirtyFlags = 0x4L;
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

    // Variable ids: 2 = colors, 17 = strings (accepted but not bound).
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else if (BR.strings == variableId) {
            // Casts and then drops the value: a non-LocalizableStrings value still throws
            // ClassCastException, and a valid one returns true with no effect.
            LocalizableStrings strings = (LocalizableStrings) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which the 0x5 mask ignores: a pass with only 0x2 pending clears it and changes no
     * view.
     */
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Registers the object in observer slot 0, so its whole-object change reports reach
        // onChangeColors.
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
        synchronized(this) {
            // Snapshot-and-clear under the lock keeps bits that arrive during the pass for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsWindowBackgroundRecyclerViewGetContext = 0;
        int colorsTabBarBackgroundFrameGetContext = 0;
        Colors colors = this.colors;

        // Example: after invalidateAll the flags are 0x4, and 0x4 & 0x5 is 4, so both colors are
        // read; with colors null both stay 0.
        if ((dirtyFlags & 0x5L) != 0) {



                if (colors != null) {
                    // read colors.getColor("windowBackground", getRoot().getContext())
                    colorsWindowBackgroundRecyclerViewGetContext = colors.getColor("windowBackground", getRoot().getContext());
                    // read colors.getColor("tabBarBackground", getRoot().getContext())
                    colorsTabBarBackgroundFrameGetContext = colors.getColor("tabBarBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(colorsTabBarBackgroundFrameGetContext, this.frame);
            // A new ColorDrawable is built on every pass that matches the mask; with null colors
            // it holds color 0.
            this.recyclerView.setBackground(new ColorDrawable(
            colorsWindowBackgroundRecyclerViewGetContext));
        }
    }

    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.questionnaire_medical_action_button, 3);
    }

}
