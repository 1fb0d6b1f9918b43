/*
 * Binds a Colors model onto a LinearLayout that holds three text views and a floating action
 * button. setVariable stores the model and sets dirty bit 0, and invalidateAll sets bit 1; both
 * schedule executeBindings. executeBindings snapshots and clears the flags under the lock, looks
 * up five named colors when any bit is set, and then applies backgrounds, text colors and FAB
 * tints. When no Colors model is set, every value stays 0, so the views get the fully transparent
 * color.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;

public final class FloatingActionBinding2 extends FabTextsBindingBase  {

    public FloatingActionBinding2(DataBindingComponent component, View root) {
        // mapBindings walks the inflated tree and returns 5 views indexed by their binding tag.
        // The private constructor casts each index to its view type.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, null));
    }

    private FloatingActionBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[4], (TextView) bindings[3], (FloatingActionButton) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers the layout placed on these views once
        // mapping no longer needs them.
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.fab.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first frame applies colors even before any model is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Uses assignment rather than OR, so a pending colors bit is replaced by the
                // full-rebind bit. executeBindings handles both alike because both fall inside
                // mask 0x3.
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
        boolean variableSet = false;
        // Only the colors variable id is accepted. Any other id returns false, so the caller
        // learns that this layout has no such variable.
        if (BR.colors == variableId) {
            Colors newColors = (Colors) variable;
            // Registers the new model in slot 0 so that its change notifications reach
            // onFieldChange. Passing null drops the listener on the previous model.
            updateRegistration(0, newColors);
            this.colors = newColors;
            synchronized(this) {
                mDirtyFlags |= 0x1l;
            }
            notifyPropertyChanged(BR.colors);
            super.requestRebind();
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and slot 0 is the only one used
        // here.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks colors dirty. A notification for any
            // single property id returns false and triggers no rebind.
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
        // The flags are read and cleared together under the lock. A change that arrives while
        // binding runs therefore sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = colors;
        int colorColorGroupedBackgroundRootLayoutBackground = 0;
        int colorColorTertiaryGroupedBackgroundSecondTextBackground = 0;
        int colorColorTextSecondaryFabMgetFabIconTint = 0;
        int colorColorSecondaryGroupedBackgroundFabMgetFabBackgroundTint = 0;
        int colorColorAccentFirstTextTextColor = 0;
        int colorColorTextSecondarySecondTextThirdTextTextColor = 0;

        // Mask 0x3 covers both bits: 0x1 after setVariable or 0x2 after invalidateAll both
        // recompute, while 0 skips all work.
        if ((dirtyFlags & 0x3l) != 0) {

                if (Colors != null) {
                    colorColorGroupedBackgroundRootLayoutBackground = Colors.getColor("groupedBackground", getRoot().getContext());
                    colorColorTertiaryGroupedBackgroundSecondTextBackground = Colors.getColor("tertiaryGroupedBackground", getRoot().getContext());
                    colorColorSecondaryGroupedBackgroundFabMgetFabBackgroundTint = Colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    colorColorTextSecondaryFabMgetFabIconTint = Colors.getColor("textColorSecondary", getRoot().getContext());
                    colorColorAccentFirstTextTextColor = Colors.getColor("colorAccent", getRoot().getContext());
                    // The third text reuses the textColorSecondary lookup, so the second text, the
                    // third text and the FAB icon all share one color.
                    colorColorTextSecondarySecondTextThirdTextTextColor = colorColorTextSecondaryFabMgetFabIconTint;
                }
        }
        // Views are updated in a separate block with the same mask, so every color is fetched
        // before any view changes.
        if ((dirtyFlags & 0x3l) != 0) {

            BackgroundBindingAdapter.setRootBackground(colorColorGroupedBackgroundRootLayoutBackground, this.rootLayout);
            this.firstText.setTextColor(colorColorAccentFirstTextTextColor);
            this.secondText.setTextColor(colorColorTextSecondaryFabMgetFabIconTint);
            // A new ColorDrawable is created on each pass that reaches this line.
            this.secondText.setBackground(new ColorDrawable(colorColorTertiaryGroupedBackgroundSecondTextBackground));
            ColorBindingAdapters.setFabIconTint(this.fab, colorColorTextSecondaryFabMgetFabIconTint);
            ColorBindingAdapters.setFabBackgroundTint(this.fab, colorColorSecondaryGroupedBackgroundFabMgetFabBackgroundTint);
            this.thirdText.setTextColor(colorColorTextSecondarySecondTextThirdTextTextColor);
        }
    }
    // bit 0: colors changed, bit 1: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Root LinearLayout taken from index 0 of the mapped views. It receives the groupedBackground
     * color.
     */
    public final LinearLayout rootLayout;
}
