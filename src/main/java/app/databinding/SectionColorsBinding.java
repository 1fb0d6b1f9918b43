/*
 * Applies three named colors from a Colors model to a section container, its content container and
 * a title view. Setters and change callbacks set bits in mDirtyFlags under the binding's lock and
 * request a rebind. executeBindings takes and clears those bits, and when the colors bit or the
 * full-invalidation bit is set, it reads the colors and pushes them to the views. Bit 0x1 tracks
 * colors, 0x2 strings and 0x4 a full invalidation.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public final class SectionColorsBinding extends app.databinding.LocalizedTextBinding  {

    // views
    public final LinearLayout sectionContainer;
    public final LinearLayout contentContainer;

    public SectionColorsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the 3 tagged views by index: 0 and 1 are the containers, and 2 is
        // the title, which goes to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Receives the views found by mapBindings so the title view can be handed to the superclass.
    private SectionColorsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2]);
        this.sectionContainer = (LinearLayout) bindings[0];
        this.sectionContainer.setTag(null);
        this.contentContainer = (LinearLayout) bindings[1];
        this.contentContainer.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation so the first pass colors the views even if no Colors is
        // ever set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-invalidation bit that the 0x5 mask in executeBindings
                // matches.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(Colors colors) {
        // Registers the value as observed field 0, which onFieldChange maps to onChangeColors.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                // Observed field 1 carries LocalizableStrings changes into bit 0x2.
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object change (BR._all) marks a rebind as needed; single-property
        // notifications return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            // Flags are taken and cleared together under the lock, so an update during binding
            // leaves a new bit for the next pass.
            mDirtyFlags = 0;
        }
        Colors colors = mColors;
        int colorsGroupedBackground = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;

        // Mask 0x5 covers colors (0x1) and invalidation (0x4) but not strings: a strings change
        // alone gives 0x2 & 0x5 = 0, so nothing here is reapplied.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null Colors every color stays 0 and is still applied below.
            if(colors != null) {
                // read colors.getColor("groupedBackground", getRoot().getContext())
                colorsGroupedBackground = colors.getColor("groupedBackground"
                , getRoot().getContext());
                // read colors.getColor("secondaryGroupedBackground", getRoot().getContext())
                colorsSecondaryGroupedBackground = colors.getColor("secondaryGroupedBackground"
                , getRoot().getContext());
                // read colors.getColor("textColorSecondary", getRoot().getContext())
                colorsTextColorSecondary = colors.getColor("textColorSecondary"
                , getRoot().getContext());
            }

        }
        // batch finished

        if ((dirtyFlags & 0x5L) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(colorsGroupedBackground, this.sectionContainer);
            // The content container gets the secondary grouped background through
            // ColorBindingAdapters, while the outer container gets the plain grouped background.
            ColorBindingAdapters.setColor(this.contentContainer, colorsSecondaryGroupedBackground);
            this.titleView.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
}
