/*
 * Binds a toolbar with a row of two buttons to a colors model and a strings model: colors paint
 * the row and toolbar backgrounds, and strings supply the two button labels. Bit 0x1 marks colors,
 * 0x2 strings and 0x4 a full rebind; setters and whole-object notices set bits and request a
 * rebind. executeBindings snapshots and clears the bits, then updates colors under mask 0x5 and
 * labels under mask 0x6, so a change to either model redoes only its own views. The toolbar,
 * button row and buttons come from DialogButtonsBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;
import app.text.TextBindingAdapter;

public final class ToolbarButtonsBinding2 extends DialogButtonsBinding {

    /**
     * The child container is found by id and lands in slot 5 but is not stored.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.choice_dialog_child_container, 5);
    }
    // Dirty Flag
    public long mDirtyFlags = -1L;

    public ToolbarButtonsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root layout, 1 toolbar, 2 button row, 3 secondary button, 4 primary button,
        // 5 the id-mapped container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ToolbarButtonsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.LinearLayout) bindings[2], (com.google.android.material.button.MaterialButton) bindings[4], (com.google.android.material.button.MaterialButton) bindings[3], (androidx.appcompat.widget.Toolbar) bindings[1]);
        this.buttonRow.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both the colors mask 0x5 and the strings mask 0x6, so a full rebind
            // refreshes everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Both colors and strings are stored and bound here.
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
        // Slot 0 holds the colors registration and slot 1 the strings one, matching the setters.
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
        // A strings BR._all notice sets 0x2, which triggers only the label updates.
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
            // Take and reset the flags under the lock; bits set by a setter after this point get
            // their own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // read colors
            com.solbevia.fespli.model.Colors colors = this.colors;
            // read strings
            com.solbevia.fespli.model.LocalizableStrings strings = this.strings;
            // read strings.getString("apply", root.context)
            java.lang.String stringsGetStringApplyRootContext = null;
            // read strings.getString("clear", root.context)
            java.lang.String stringsGetStringClearRootContext = null;
            // read colors.getColor("tabBarBackground", root.context)
            int colorsGetColorCustomColorsTabBarBackgroundRootContext = 0;
            // read colors.getColor("navigationBarBackground", root.context)
            int colorsGetColorCustomColorsNavigationBarBackgroundRootContext = 0;

        // Example: after setColors alone the flags are 0x1; 0x1 & 0x5 is nonzero and 0x1 & 0x6 is
        // 0, so only colors are read.
        if ((dirtyFlags & 0x5L) != 0) {
            // read colors

            if (colors != null) {
                // read colors.getColor("tabBarBackground", root.context)
                colorsGetColorCustomColorsTabBarBackgroundRootContext = colors.getColor("tabBarBackground", getRoot().getContext());
                // read colors.getColor("navigationBarBackground", root.context)
                colorsGetColorCustomColorsNavigationBarBackgroundRootContext = colors.getColor("navigationBarBackground", getRoot().getContext());
            }
        }
        // Runs for the strings bit 0x2 or the full-rebind bit 0x4, and each label is looked up by
        // key with the root context; with a null strings model, both labels stay null and the
        // buttons are passed null.
        if ((dirtyFlags & 0x6L) != 0) {
            // read strings

            if (strings != null) {

                if (strings != null) {
                    // read strings.getString("apply", root.context)
                    stringsGetStringApplyRootContext = strings.getString("apply", getRoot().getContext());
                }
            }

            if (strings != null) {

                if (strings != null) {
                    // read strings.getString("clear", root.context)
                    stringsGetStringClearRootContext = strings.getString("clear", getRoot().getContext());
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The button row takes tabBarBackground, and the toolbar takes navigationBarBackground
            // through the toolbar helper.
            BackgroundBindingAdapter.setBackgroundColor(colorsGetColorCustomColorsTabBarBackgroundRootContext, this.buttonRow);
            unnamed.Helpers.setToolbarColor(colorsGetColorCustomColorsNavigationBarBackgroundRootContext, this.toolbar);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The primary button shows the apply string and the secondary button the clear string.
            TextBindingAdapter.setText(this.primaryButton, stringsGetStringApplyRootContext);
            TextBindingAdapter.setText(this.secondaryButton, stringsGetStringClearRootContext);
        }
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors colors) {
        // Slot 0 is re-pointed to the new colors model.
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
        // Slot 1 is re-pointed to the new strings model so its whole-object changes reach
        // onChangeStrings.
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that strings changed, then the pass is scheduled.
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }
}
