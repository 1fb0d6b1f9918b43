/*
 * Binds two models onto a detail layout of text views and three MaterialButtons: Colors in slot 0
 * and LocalizableStrings in slot 1. Each setter sets its own dirty bit (0x1 for colors, 0x2 for
 * strings), and invalidateAll sets 0x4. executeBindings splits the work by mask. A strings-only
 * change looks up only the five strings and sets only texts, and a colors-only change restyles
 * views without touching text. A full rebind passes both masks.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.adapter.ColorBindingAdapters;
import util.ViewUtils;
public final class ProductVelsaRixBinding extends TicketDetailBinding3  {

    public ProductVelsaRixBinding(DataBindingComponent component, View root) {
        // Ten views are mapped. Index 0 becomes the info layout, and the constructor passes all
        // ten to the base class in its parameter order.
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, null));
    }

    private ProductVelsaRixBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component,
            root,
            (AppCompatTextView) bindings[5],
            (TextView) bindings[7],
            (MaterialButton) bindings[6],
            (LinearLayout) bindings[0],
            (TextView) bindings[1],
            (TextView) bindings[2],
            (TextView) bindings[3],
            (MaterialButton) bindings[8],
            (MaterialButton) bindings[9],
            (TextView) bindings[4]
        );
        // The binding tag is cleared on each mapped view once mapping is done.
        this.headerText.setTag(null);
        this.subtitleText.setTag(null);
        this.primaryButton.setTag(null);
        this.infoLayout.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.noteText.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Sets only bit 0x4, which lies in both the colors mask 0x5 and the strings mask 0x6, so
        // the first pass applies everything.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending 0x1 or 0x2 bit, but 0x4 alone already satisfies
                // both masks.
                mDirtyFlags = 0x4l;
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
        // Stays true unless the id matches neither colors nor strings.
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
        // Slot 0 is paired with onChangeColors in onFieldChange, and the index must agree on both
        // sides.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Slot 1 holds the strings model. Bit 0x2 limits the next pass to text updates unless
        // another bit is also pending.
        updateRegistration(1, Strings);
        this.strings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot: 0 is the Colors model and 1 is the LocalizableStrings
        // model.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        switch (fieldId) {
            // A whole-object change on the colors model marks only bit 0x1; other property ids are
            // ignored.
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
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        switch (fieldId) {
            // The same rule applies to strings: BR._all sets 0x2, and anything else returns false.
            case BR._all:
            {
                synchronized(this) {
                        mDirtyFlags |= 0x2l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running meanwhile leaves its bit for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = colors;
        com.solbevia.fespli.model.LocalizableStrings Strings = strings;
        int colorColorLink = 0;
        int colorWindowBackgroundTint = 0;
        int colorTextTertiary = 0;
        int colorAlert = 0;
        int colorPrimary = 0;
        int colorTextPrimary = 0;
        int colorTextSecondary = 0;
        java.lang.String StringsStringProductListPhotoTitle = null;
        java.lang.String StringsStringVelsaRixRegistrationButton = null;
        java.lang.String StringsStringVelsaRixPrice = null;
        java.lang.String StringsStringVelsaRixSigninButton = null;
        java.lang.String StringsStringVelsaRixNumber = null;

        // The outer mask 0x7 matches any of the three bits. With none set, nothing is recomputed
        // or applied.
        if ((dirtyFlags & 0x7l) != 0) {


                // 0x5 means colors or full rebind. Example: flags 0x2 give 0x2 & 0x5 = 0, so the
                // color lookups are skipped here and the color block below is skipped too.
                if ((dirtyFlags & 0x5l) != 0) {

                        if (Colors != null) {
                            colorColorLink = Colors.getColor("colorLink", getRoot().getContext());
                            colorWindowBackgroundTint = Colors.getColor("windowBackgroundTint", getRoot().getContext());
                            colorTextTertiary = Colors.getColor("textColorTertiary", getRoot().getContext());
                            colorAlert = Colors.getColor("colorAlert", getRoot().getContext());
                            colorPrimary = Colors.getColor("colorPrimary", getRoot().getContext());
                            colorTextPrimary = Colors.getColor("textColorPrimary", getRoot().getContext());
                            colorTextSecondary = Colors.getColor("textColorSecondary", getRoot().getContext());
                        }
                }


                // 0x6 means strings or full rebind. Example: flags 0x1 give 0x1 & 0x6 = 0, so the
                // texts are left untouched.
                if ((dirtyFlags & 0x6l) != 0) {

                        // With no strings model, the five locals stay null and are passed as null
                        // to ViewUtils.setText on a strings or full-rebind pass.
                        if (Strings != null) {
                            StringsStringProductListPhotoTitle = Strings.getString("product_list_photo_title", getRoot().getContext());
                            // The local names don't match the keys they read. The key string
                            // decides which text is shown.
                            StringsStringVelsaRixRegistrationButton = Strings.getString("photo_cart_registration_button", getRoot().getContext());
                            StringsStringVelsaRixPrice = Strings.getString("photo_cart_price", getRoot().getContext());
                            StringsStringVelsaRixSigninButton = Strings.getString("photo_cart_signin_button", getRoot().getContext());
                            StringsStringVelsaRixNumber = Strings.getString("photo_cart_number", getRoot().getContext());
                        }
                }
        }
        if ((dirtyFlags & 0x7l) != 0) {

            if ((dirtyFlags & 0x5l) != 0) {

                    // The header uses colorAlert, while the subtitle, label, value, note and
                    // footer texts all share textColorSecondary.
                    this.headerText.setTextColor(colorAlert);
                    ColorBindingAdapters.setBackgroundTint(this.subtitleText, colorWindowBackgroundTint);
                    this.subtitleText.setTextColor(colorTextSecondary);
                    // The primary button's icon tint and its text color both come from colorLink.
                    ColorBindingAdapters.setIconTint(this.primaryButton, colorColorLink);
                    this.primaryButton.setTextColor(colorColorLink);
                    this.labelText.setTextColor(colorTextSecondary);
                    this.valueText.setTextColor(colorTextSecondary);
                    this.noteText.setTextColor(colorTextSecondary);
                    this.leftButton.setTextColor(colorTextPrimary);
                    // The left button gets textColorPrimary text on a colorPrimary background
                    // tint. The right button only gets textColorTertiary text.
                    ColorBindingAdapters.setButtonBackgroundTint(this.leftButton, colorPrimary);
                    this.rightButton.setTextColor(colorTextTertiary);
                    this.footerText.setTextColor(colorTextSecondary);
            }
            if ((dirtyFlags & 0x6l) != 0) {

                // Only five views receive text here. headerText, subtitleText, valueText and
                // footerText are not given text by this binding.
                ViewUtils.setText(this.primaryButton, StringsStringProductListPhotoTitle);
                ViewUtils.setText(this.labelText, StringsStringVelsaRixNumber);
                ViewUtils.setText(this.noteText, StringsStringVelsaRixPrice);
                ViewUtils.setText(this.leftButton, StringsStringVelsaRixRegistrationButton);
                ViewUtils.setText(this.rightButton, StringsStringVelsaRixSigninButton);
            }
        }
    }
    // bit 0: colors changed, bit 1: strings changed, bit 2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
