/*
 * Binds Colors and LocalizableStrings onto a row with a service-name label and two
 * MaterialButtons. Colors are watched at local field 0 and strings at field 1. Setting either one,
 * or a whole-object notice from either, ORs its own bit into dirtyFlags and requests a rebind.
 * executeBindings then reads only the inputs whose own bit or the rebind-all bit is set: three
 * color entries for the label and both buttons, and one localized string for the label text.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;
import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import app.text.TextBindingAdapter;

public final class PlaylistServiceSelectBinding extends ButtonsColorsBindingBase {
    public final TextView serviceNameView;
    // Bit 0: colors, bit 1: strings, bit 2: rebind everything
    public long dirtyFlags = -1L;
    public PlaylistServiceSelectBinding(DataBindingComponent bindingComponent, View root) {
        // A null id map means all four slots come from the layout's binding tags: root layout,
        // label and the two buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private PlaylistServiceSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons go to the base class, which holds firstButton and secondButton; the label is
        // kept here.
        super(bindingComponent, root,
            (MaterialButton) bindings[2],
            (MaterialButton) bindings[3]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.serviceNameView = (TextView) bindings[1];
        this.serviceNameView.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2, which falls inside both masks 0x5 and 0x6, so the first pass
                // reads colors and strings alike.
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

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else if (BR.strings == variableId) {
            // Strings are handled inline, with the same steps as setColors: move the listener to
            // slot 1, store the value, set bit 1, notify and rebind.
            LocalizableStrings strings = (LocalizableStrings) variable;
            updateRegistration(1, strings);
            this.strings = strings;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.strings);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler: 0 for colors and 1 for strings, matching the
        // updateRegistration calls.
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
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        // Only a whole-object notice marks strings dirty; a notice for one property is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set during the view updates for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String stringsUtilString_playlist_maker_select_serviceStringsGetStringString = null;
        int colorsTextColorTertiary = 0;
        int colorsTertiaryGroupedBackground = 0;
        Colors colors = this.colors;
        int colorsTextColorSecondary = 0;
        LocalizableStrings strings = this.strings;

        // Example: after setting only strings the flags are 0x2, and 0x2 & 0x5 = 0, so no color
        // entries are read and the views keep their colors.
        if (((dirtyFlags & 0x5L) != 0)) {
            if (colors != null) {
                // read colors.textColorTertiary
                colorsTextColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
                // read colors.tertiaryGroupedBackground
                colorsTertiaryGroupedBackground = colors.getColor("tertiaryGroupedBackground", getRoot().getContext());
                // read colors.textColorSecondary
                colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }

        // Example: 0x2 & 0x6 = 2, so the label text is fetched; with strings null the text stays
        // null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (strings != null) {
                // read strings.getString("playlist_maker_select_service")
                stringsUtilString_playlist_maker_select_serviceStringsGetStringString = strings.getString("playlist_maker_select_service", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.serviceNameView.setTextColor(colorsTextColorTertiary);
            // Both buttons get the same text color and the same background tint, so one color
            // entry change affects both.
            ColorBindingAdapters.setButtonTextColor(this.firstButton, colorsTextColorSecondary);
            ColorBindingAdapters.setButtonBackgroundTint(this.firstButton, colorsTertiaryGroupedBackground);
            ColorBindingAdapters.setButtonTextColor(this.secondButton, colorsTextColorSecondary);
            ColorBindingAdapters.setButtonBackgroundTint(this.secondButton, colorsTertiaryGroupedBackground);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Receives null when no strings object is set; what happens to a null text is up to
            // TextBindingAdapter.
            TextBindingAdapter.setText(this.serviceNameView, stringsUtilString_playlist_maker_select_serviceStringsGetStringString);
        }
    }
}
