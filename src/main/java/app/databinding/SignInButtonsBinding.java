/*
 * Binds Colors and LocalizableStrings onto a scrolling sign-in screen: three MaterialButtons get
 * localized labels and the inner linear layout gets the "windowBackground" color. Colors are
 * watched at local field 0 and strings at field 1. setVariable handles both inline, each branch
 * ORing its own bit into dirtyFlags and requesting a rebind. executeBindings copies and clears the
 * bits and uses masks 0x5 and 0x6 to apply only what changed or what the rebind-all bit forces.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.backgrounds.BackgroundBindingAdapter;
import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import app.text.TextBindingAdapter;

public final class SignInButtonsBinding extends SignInButtonsBindingBase  {
    /**
     * Slot 1, the layout whose background is colored.
     */
    public final LinearLayout signInLayout;
    // Bit 0: colors, bit 1: strings, bit 2: rebind everything
    public long dirtyFlags = -1L;
    public SignInButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots from binding tags: the scroll view root, the sign-in layout, and three
        // buttons in slots 2 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }
    private SignInButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the argument order: slots 3, 4 and 2 are passed in that
        // order to the base class, which assigns its three button fields.
        super(bindingComponent, root,
            (MaterialButton) bindings[3],
            (MaterialButton) bindings[4],
            (MaterialButton) bindings[2]);
        this.facebookButton.setTag(null);
        this.spotifyButton.setTag(null);
        this.twitterButton.setTag(null);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        this.signInLayout = (LinearLayout) bindings[1];
        this.signInLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2, which satisfies both masks, so the first pass sets the texts
                // and the background.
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
            // Colors are stored and registered inline at slot 0, then bit 0 is set.
            Colors colors = (Colors) variable;
            updateRegistration(0, colors);
            this.colors = colors;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.colors);
            super.requestRebind();
        }
        else if (BR.strings == variableId) {
            // Strings use slot 1 and bit 1, so their notices and rebinds stay separate from
            // colors.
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
            // Any other variable id returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number from updateRegistration picks the handler: 0 for colors and 1 for
        // strings.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object notice marks colors dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        // Only a whole-object notice marks strings dirty.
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
            // The flags are taken and cleared under the lock, so changes flagged during the update
            // wait for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsWindowBackground = 0;
        java.lang.String stringsUtilString_signin_with_twitterStringsGetStringString = null;
        Colors colors = this.colors;
        java.lang.String stringsUtilString_registration_with_spotifyStringsGetStringString = null;
        java.lang.String stringsUtilString_signin_with_facebookStringsGetStringString = null;
        LocalizableStrings strings = this.strings;

        // Example: a colors change alone leaves 0x1. Then 0x1 & 0x5 = 1, so the background is
        // read, while 0x1 & 0x6 = 0 skips the three strings.
        if (((dirtyFlags & 0x5L) != 0)) {
            if (colors != null) {
                // read colors.windowBackground
                colorsWindowBackground = colors.getColor("windowBackground", getRoot().getContext());
            }
        }
        if (((dirtyFlags & 0x6L) != 0)) {
            // All three labels are fetched together; with strings null each stays null.
            if (strings != null) {
                // read strings.getString("signin_with_twitter")
                stringsUtilString_signin_with_twitterStringsGetStringString = strings.getString("signin_with_twitter", getRoot().getContext());
                // read strings.getString("registration_with_spotify")
                stringsUtilString_registration_with_spotifyStringsGetStringString = strings.getString("registration_with_spotify", getRoot().getContext());
                // read strings.getString("signin_with_facebook")
                stringsUtilString_signin_with_facebookStringsGetStringString = strings.getString("signin_with_facebook", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The texts and the background are set in separate blocks under different masks, so
            // one can update without the other.
            TextBindingAdapter.setText(this.facebookButton, stringsUtilString_signin_with_facebookStringsGetStringString);
            TextBindingAdapter.setText(this.spotifyButton, stringsUtilString_registration_with_spotifyStringsGetStringString);
            TextBindingAdapter.setText(this.twitterButton, stringsUtilString_signin_with_twitterStringsGetStringString);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Here the color comes first and the view second.
            BackgroundBindingAdapter.setBackgroundColor(colorsWindowBackground, this.signInLayout);
        }
    }
}
