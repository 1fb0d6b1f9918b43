/*
 * Binds an orderable merch cell's colors and button label to Colors and LocalizableStrings
 * objects. Each variable has its own dirty bit (colors 0x1, strings 0x2), and invalidateAll sets
 * 0x4. executeBindings splits its work by mask, so a strings change reloads only the button text
 * and a colors change only the container background and the two text colors. Both setters and
 * onFieldChange write mDirtyFlags under the object lock, and executeBindings takes and clears it
 * before reading anything.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.text.TextBindingAdapter;
import app.backgrounds.BackgroundBindingAdapter;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class MerchOrderableCellBinding extends ButtonTextBindingBase  {

    /**
     * Only the availability view is looked up by id, taking slot 4 after tagged slots 0 to 3, so
     * the array size is 5.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.merch_orderable_cell_availability, 4);
    }
    // views
    public final android.widget.LinearLayout container;

    public MerchOrderableCellBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Takes the views looked up once by mapBindings
    private MerchOrderableCellBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2 and 1 hand the button, title and subtitle to the parent; slot 0, the
        // container, is kept in this class.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4 alone; both masks, 0x5 and 0x6, include that bit, so
                // a full invalidate rebinds colors and text.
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
    public final void setColors(com.solbevia.fespli.model.Colors Colors) {
        // Colors registers in slot 0 and strings in slot 1; these slot numbers are what
        // onFieldChange switches on.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings Strings) {
        updateRegistration(1, Strings);
        this.strings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change report by registration slot: 0 for colors, 1 for strings, otherwise
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        // As with colors, only a whole-object change marks strings dirty; a change to a single
        // named property does not cause a rebind.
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
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = colors;
        // The text starts null and the colors 0, so a null Strings passes null to
        // TextBindingAdapter.setText and a null Colors gives transparent text colors.
        java.lang.String stringsMerchAddToCartValue = null;
        int textColorTertiaryColorsGetColorTextColorTertiaryGetRootContext = 0;
        int secondaryGroupedBackgroundColorsGetColorSecondaryGroupedBackgroundGetRootContext = 0;
        com.solbevia.fespli.model.LocalizableStrings Strings = strings;
        int textColorSecondaryColorsGetColorTextColorSecondaryGetRootContext = 0;

        // Worked case: after setStrings alone the flags are 0x2; 0x2 & 0x5 = 0 skips the colors
        // reads, while 0x2 & 0x6 = 2 reloads the label.
        if ((dirtyFlags & 0x5L) != 0) {



                if (Colors != null) {
                    // read colors.getColor("textColorTertiary", getRoot().getContext())
                    textColorTertiaryColorsGetColorTextColorTertiaryGetRootContext = Colors.getColor("textColorTertiary", getRoot().getContext());
                    // read colors.getColor("secondaryGroupedBackground", getRoot().getContext())
                    secondaryGroupedBackgroundColorsGetColorSecondaryGroupedBackgroundGetRootContext = Colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    textColorSecondaryColorsGetColorTextColorSecondaryGetRootContext = Colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (Strings != null) {
                    // read strings.getString("merch_add_to_cart", getRoot().getContext())
                    stringsMerchAddToCartValue = Strings.getString("merch_add_to_cart", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The title uses the tertiary text color and the subtitle the secondary one;
            // BackgroundBindingAdapter takes the color first and the view second.
            BackgroundBindingAdapter.setViewBackground(secondaryGroupedBackgroundColorsGetColorSecondaryGroupedBackgroundGetRootContext, this.container);
            this.subtitleText.setTextColor(textColorSecondaryColorsGetColorTextColorSecondaryGetRootContext);
            this.titleText.setTextColor(textColorTertiaryColorsGetColorTextColorTertiaryGetRootContext);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The button label comes from the merch_add_to_cart key and goes through
            // TextBindingAdapter rather than a direct setText.
            TextBindingAdapter.setText(this.actionButton, stringsMerchAddToCartValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
