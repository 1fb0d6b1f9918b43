/*
 * Colors the toolbar of a questionnaire choice dialog from a Colors object, using
 * navigationBarBackground for the toolbar and textColorSecondary for its title. Views come from a
 * three-slot array built in the constructor, which also clears binding tags and requests a full
 * rebind. setColors and whole-object change notifications set bit 0x1, and invalidateAll sets 0x2.
 * executeBindings applies both colors whenever either bit was pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.Helpers;
public final class QuestionnaireChoiceDialogBinding2 extends ToolbarColorsAltBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The recycler view is looked up by id into slot 2 and kept in no field; only slots 0 and
        // 1 are read below.
        sViewsWithIds.put(R.id.questionnaire_choice_dialog_recycler_view, 2);
    }

    public QuestionnaireChoiceDialogBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private QuestionnaireChoiceDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The Toolbar at slot 1 goes to ToolbarColorsAltBinding, which stores it in toolbar.
        super(bindingComponent, root, (Toolbar) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the 0x2 it writes replaces all ones and the first
        // pass applies colors.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Accepts only the colors id; returning false for any other id tells the caller this
        // layout does not declare it.
        boolean variableSet = true;
        // binding variable id 2 is colors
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
        // Keeps colors registered at slot 0, replacing any earlier object there, so its change
        // notifications reach onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    /**
     * Returns true only for a whole-object change on slot 0, which has the base class schedule a
     * rebind; anything else is ignored.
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
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the flags under the lock keeps a concurrent setColors from being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        int colorsGetColorTextColorSecondaryColorsIsDark = 0;
        int colorsGetColorNavigationBarBackgroundColorsIsDark = 0;

        // Example: flags of 0x1 after setColors give 0x1 & 0x3 = 1, so both colors are read and
        // applied.
        if ((dirtyFlags & 0x3L) != 0) {
                if(colors != null) {
                    colorsGetColorNavigationBarBackgroundColorsIsDark = colors.getColor("navigationBarBackground", getRoot().getContext());
                    colorsGetColorTextColorSecondaryColorsIsDark = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Helpers.setToolbarColor takes the color before the toolbar; with colors null it
            // receives 0.
            Helpers.setToolbarColor(colorsGetColorNavigationBarBackgroundColorsIsDark, this.toolbar);
            this.toolbar.setTitleTextColor(colorsGetColorTextColorSecondaryColorsIsDark);
        }
    }
    // dirty flags: 0x1L colors, 0x2L rebind everything
    public long mDirtyFlags = 0xffffffffffffffffL;
}
