/*
 * Binds a playlist result screen's background, button and text colors to a Colors object, and the
 * primary button's label to a LocalizableStrings object. Colors and strings each own a dirty bit
 * (0x1, 0x2), and invalidateAll sets 0x4. executeBindings reads five named colors only when mask
 * 0x5 matches, and one string only when 0x6 matches. The setters, change callbacks and
 * executeBindings share mDirtyFlags under the object lock, and executeBindings clears it before
 * any view work.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.text.TextBindingAdapter;
import app.adapter.ColorBindingAdapters;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class PlaylistMakerResultBinding extends ButtonTextBinding3  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The result image is found by id only, in slot 5 after the five tagged views in slots 0
        // to 4, so six slots are mapped.
        sViewsWithIds.put(R.id.playlist_maker_result_image, 5);
    }
    // views
    public final android.widget.ScrollView scrollView;
    public final android.widget.TextView descriptionText;

    public PlaylistMakerResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Takes the views looked up once by mapBindings
    private PlaylistMakerResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the primary button, slot 2 the title and slot 3 the secondary button; slots 0
        // and 1, the scroll view and the description, stay in this class.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[1];
        this.descriptionText.setTag(null);
        this.primaryButton.setTag(null);
        this.titleText.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // Runs after every view is stored and its tag cleared, so the first pass can reach all of
        // them.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // With only 0x4 set, both 0x5 and 0x6 match, so the next pass rebinds every color
                // and the button label.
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
        // Colors uses slot 0; passing null unregisters the old object, and the next pass leaves
        // every color at 0.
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
        // Strings uses slot 1; the 0x2 bit set here selects only the text block in
        // executeBindings.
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
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // A whole-object change is the only kind that marks colors dirty; returning true asks the
        // caller for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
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
        // Defaults for a null variable are a null label and color 0, which is fully transparent.
        java.lang.String stringsCloseValue = null;
        int primaryColorColorsGetColorColorPrimaryGetRootContext = 0;
        int textColorPrimaryColorsGetColorTextColorPrimaryGetRootContext = 0;
        com.solbevia.fespli.model.LocalizableStrings Strings = strings;
        int tertiaryGroupedBackgroundColorsGetColorTertiaryGroupedBackgroundGetRootContext = 0;
        int windowBackgroundColorsGetColorWindowBackgroundGetRootContext = 0;
        int textColorSecondaryColorsGetColorTextColorSecondaryGetRootContext = 0;

        // Example: after setColors alone the flags are 0x1; 0x1 & 0x5 = 1 reads the five colors,
        // and 0x1 & 0x6 = 0 leaves the label untouched.
        if ((dirtyFlags & 0x5L) != 0) {



                if (Colors != null) {
                    // read colors.getColor("colorPrimary", getRoot().getContext())
                    primaryColorColorsGetColorColorPrimaryGetRootContext = Colors.getColor("colorPrimary", getRoot().getContext());
                    // read colors.getColor("textColorPrimary", getRoot().getContext())
                    textColorPrimaryColorsGetColorTextColorPrimaryGetRootContext = Colors.getColor("textColorPrimary", getRoot().getContext());
                    // read colors.getColor("tertiaryGroupedBackground", getRoot().getContext())
                    tertiaryGroupedBackgroundColorsGetColorTertiaryGroupedBackgroundGetRootContext = Colors.getColor("tertiaryGroupedBackground", getRoot().getContext());
                    // read colors.getColor("windowBackground", getRoot().getContext())
                    windowBackgroundColorsGetColorWindowBackgroundGetRootContext = Colors.getColor("windowBackground", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    textColorSecondaryColorsGetColorTextColorSecondaryGetRootContext = Colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (Strings != null) {
                    // read strings.getString("playlist_maker_close", getRoot().getContext())
                    stringsCloseValue = Strings.getString("playlist_maker_close", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The buttons take opposite roles: the primary button gets the tertiary grouped
            // background with primary-colored text, and the secondary button gets the primary
            // color as background with the primary text color.
            ColorBindingAdapters.setButtonBackground(this.primaryButton, tertiaryGroupedBackgroundColorsGetColorTertiaryGroupedBackgroundGetRootContext);
            // A new ColorDrawable is built on every colors pass to paint the scroll view with the
            // window background.
            this.scrollView.setBackground(new ColorDrawable(windowBackgroundColorsGetColorWindowBackgroundGetRootContext));
            this.descriptionText.setTextColor(textColorSecondaryColorsGetColorTextColorSecondaryGetRootContext);
            this.primaryButton.setTextColor(primaryColorColorsGetColorColorPrimaryGetRootContext);
            // The title and the description share the secondary text color.
            this.titleText.setTextColor(textColorSecondaryColorsGetColorTextColorSecondaryGetRootContext);
            ColorBindingAdapters.setButtonBackground(this.secondaryButton, primaryColorColorsGetColorColorPrimaryGetRootContext);
            this.secondaryButton.setTextColor(textColorPrimaryColorsGetColorTextColorPrimaryGetRootContext);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the primary button gets a label, read from the playlist_maker_close key; the
            // secondary button's text is not bound here.
            TextBindingAdapter.setText(this.primaryButton, stringsCloseValue);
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
