/*
 * Binds a customer-information form to a Colors and a LocalizableStrings object, painting labels,
 * inputs, the save button, the title, the note and the root background. The constructor finds the
 * views once through mapBindings, hands them to the base class and clears their binding tags. Each
 * setter stores its object, sets a dirty bit and requests a rebind. onFieldChange sets the same
 * bits when a registered object reports a change to all its properties. executeBindings snapshots
 * and clears mDirtyFlags, then updates only the groups whose bits were pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.backgrounds.BackgroundBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.text.TextBindingAdapter;

public final class CustomerInfoBinding extends BaseCustomerInfoBinding  {

    /**
     * Maps ids of views that carry no binding expression to slots 27 through 40 of the array from
     * mapBindings. The constructor reads only slots 0 through 26, which these ids do not cover.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.customer_info_toolbar, 27);
        sViewsWithIds.put(R.id.customer_info_close_button, 28);
        sViewsWithIds.put(R.id.customer_info_scroll, 29);
        sViewsWithIds.put(R.id.customer_info_last_name, 30);
        sViewsWithIds.put(R.id.customer_info_first_name, 31);
        sViewsWithIds.put(R.id.customer_info_last_name_kana, 32);
        sViewsWithIds.put(R.id.customer_info_first_name_kana, 33);
        sViewsWithIds.put(R.id.customer_info_email, 34);
        sViewsWithIds.put(R.id.customer_info_address_container, 35);
        sViewsWithIds.put(R.id.customer_info_postal_code, 36);
        sViewsWithIds.put(R.id.customer_info_state, 37);
        sViewsWithIds.put(R.id.customer_info_city, 38);
        sViewsWithIds.put(R.id.customer_info_line1, 39);
        sViewsWithIds.put(R.id.customer_info_line2, 40);
    }
    // views
    public final LinearLayout rootLayout;

    public CustomerInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 41 slots cover indices 0 through 40, the highest being 40 in sViewsWithIds; the null
        // argument means no included layouts are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 41, null, sViewsWithIds));
    }

    private CustomerInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match BaseCustomerInfoBinding's constructor, because slot
        // numbers are not in sequence (slot 2, the MaterialButton, comes near the end). A view of
        // another type at a slot makes its cast throw ClassCastException.
        super(bindingComponent, root, (TextInputEditText) bindings[21], (TextView) bindings[20]
            , (TextInputEditText) bindings[15], (TextView) bindings[14]
            , (TextInputEditText) bindings[11], (TextView) bindings[10]
            , (TextInputEditText) bindings[7], (TextView) bindings[6]
            , (TextInputEditText) bindings[9], (TextView) bindings[8]
            , (TextInputEditText) bindings[5], (TextView) bindings[4]
            , (TextInputEditText) bindings[23], (TextView) bindings[22]
            , (TextInputEditText) bindings[25], (TextView) bindings[24]
            , (TextView) bindings[26], (TextInputEditText) bindings[13]
            , (TextView) bindings[12], (TextInputEditText) bindings[17]
            , (TextView) bindings[16], (MaterialButton) bindings[2]
            , (TextInputEditText) bindings[19], (TextView) bindings[18]
            , (TextView) bindings[1]
            );
        // Clears the binding tag of each mapped view now that mapBindings has read it.
        this.cityInput.setTag(null);
        this.cityLabel.setTag(null);
        this.emailInput.setTag(null);
        this.emailLabel.setTag(null);
        this.firstNameKanaInput.setTag(null);
        this.firstNameKanaLabel.setTag(null);
        this.firstNameInput.setTag(null);
        this.firstNameLabel.setTag(null);
        this.lastNameKanaInput.setTag(null);
        this.lastNameKanaLabel.setTag(null);
        this.lastNameInput.setTag(null);
        this.lastNameLabel.setTag(null);
        this.line1Input.setTag(null);
        this.line1Label.setTag(null);
        this.line2Input.setTag(null);
        this.line2Label.setTag(null);
        this.noteText.setTag(null);
        this.phoneNumberInput.setTag(null);
        this.phoneNumberLabel.setTag(null);
        this.postalCodeInput.setTag(null);
        this.postalCodeLabel.setTag(null);
        this.saveButton.setTag(null);
        this.stateInput.setTag(null);
        this.stateLabel.setTag(null);
        this.titleText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // The rootLayout field comes from slot 3, not slot 0; slot 0 is a separate outer
        // LinearLayout that only has its tag cleared and keeps no field.
        this.rootLayout = (LinearLayout) bindings[3];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this replaces it with
        // 0x4, so the first pass applies both colors and strings, since 0x4 & 0x5 and 0x4 & 0x6
        // are both non-zero.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags, so any bits already pending are replaced by 0x4, which
     * both executeBindings masks include.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock the setters use; any set bit, including the all-ones
     * start value, counts as pending work.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for any other id, so the caller
     * knows this layout does not declare it; a non-null value of the wrong type fails its cast.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // binding variable ids: 2 is colors, 17 is strings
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
        // Registers colors under local slot 0, which case 0 of onFieldChange handles, replacing
        // any object registered there before.
        updateRegistration(0, colors);
        this.colors = colors;
        // Bit 0x1 selects only the color block in executeBindings; OR keeps bits already pending
        // from the other setter.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that colors changed, separate from the view
        // refresh requested next.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
        // Same sequence as setColors, using slot 1 and bit 0x2, which selects only the text block.
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration (0 for colors, 1 for strings). Only a
     * whole-object change sets a bit and returns true, which has the base class schedule a rebind.
     * A change to a single property returns false and leaves the views unchanged.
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
            case 1 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so a setter that runs while views are updated
     * sets fresh bits and causes another pass instead of being lost.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once into locals so the whole pass works on one consistent pair of
        // objects.
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        String stringsGetStringCustomerInfoVariantCustomerInfo = null;
        String stringsGetStringCustomerInfoVariantCustomerInfoSave = null;
        int colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary = 0;
        int colorsGetColorTextColorTercearyColorsGetColorEditTextBorder = 0;
        int colorsGetColorPrimaryColorsGetColorEditTextBorder = 0;
        int colorsGetColorSecondaryGroupedBackgroundColorsGetColorEditTextBorder = 0;

        // 0x5 is colors plus rebind-all. After setColors alone the flags are 0x1: 0x1 & 0x5 is 1,
        // so this block runs, while 0x1 & 0x6 is 0, so the text block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                // With colors null the four locals stay 0, and every color applied below is 0,
                // which Android reads as fully transparent.
                if(colors != null) {
                    // Each color is looked up by key with the root view's context. Read each local
                    // by the key it is loaded from: secondaryGroupedBackground,
                    // textColorQuarternary, colorPrimary and textColorSecondary.
                    colorsGetColorSecondaryGroupedBackgroundColorsGetColorEditTextBorder = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    colorsGetColorTextColorTercearyColorsGetColorEditTextBorder = colors.getColor("textColorQuarternary", getRoot().getContext());
                    colorsGetColorPrimaryColorsGetColorEditTextBorder = colors.getColor("colorPrimary", getRoot().getContext());
                    colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // With strings null both texts stay null and are still passed to
                // TextBindingAdapter.setText below.
                if(strings != null) {
                    stringsGetStringCustomerInfoVariantCustomerInfoSave = strings.getString("customer_info_save", getRoot().getContext());
                    stringsGetStringCustomerInfoVariantCustomerInfo = strings.getString("customer_info_title", getRoot().getContext());
                }
        }
        // Inputs get textColorSecondary for their text and textColorQuarternary for their hints;
        // labels, noteText and titleText get textColorSecondary.
        if ((dirtyFlags & 0x5L) != 0) {
            this.cityInput.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.cityInput.setHintTextColor(colorsGetColorTextColorTercearyColorsGetColorEditTextBorder);
            this.cityLabel.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.emailInput.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.emailInput.setHintTextColor(colorsGetColorTextColorTercearyColorsGetColorEditTextBorder);
            this.emailLabel.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.firstNameKanaInput.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.firstNameKanaInput.setHintTextColor(colorsGetColorTextColorTercearyColorsGetColorEditTextBorder);
            this.firstNameKanaLabel.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.firstNameInput.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.firstNameInput.setHintTextColor(colorsGetColorTextColorTercearyColorsGetColorEditTextBorder);
            this.firstNameLabel.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.lastNameKanaInput.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.lastNameKanaInput.setHintTextColor(colorsGetColorTextColorTercearyColorsGetColorEditTextBorder);
            this.lastNameKanaLabel.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.lastNameInput.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.lastNameInput.setHintTextColor(colorsGetColorTextColorTercearyColorsGetColorEditTextBorder);
            this.lastNameLabel.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.line1Input.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.line1Input.setHintTextColor(colorsGetColorTextColorTercearyColorsGetColorEditTextBorder);
            this.line1Label.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.line2Input.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.line2Input.setHintTextColor(colorsGetColorTextColorTercearyColorsGetColorEditTextBorder);
            this.line2Label.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.noteText.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.phoneNumberInput.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.phoneNumberInput.setHintTextColor(colorsGetColorTextColorTercearyColorsGetColorEditTextBorder);
            this.phoneNumberLabel.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.postalCodeInput.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.postalCodeInput.setHintTextColor(colorsGetColorTextColorTercearyColorsGetColorEditTextBorder);
            this.postalCodeLabel.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            // The save button alone takes colorPrimary for its text.
            this.saveButton.setTextColor(colorsGetColorPrimaryColorsGetColorEditTextBorder);
            this.stateInput.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.stateInput.setHintTextColor(colorsGetColorTextColorTercearyColorsGetColorEditTextBorder);
            this.stateLabel.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            this.titleText.setTextColor(colorsGetColorTextColorFootnoteColorsGetColorTextColorSecondary);
            // The root background goes through BackgroundBindingAdapter, which takes the color
            // first and the view second.
            BackgroundBindingAdapter.setBackgroundColor(colorsGetColorSecondaryGroupedBackgroundColorsGetColorEditTextBorder, this.rootLayout);
        }
        // The save button and the title are the only views whose text this binding sets; the
        // labels and inputs are never given text here.
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.saveButton, stringsGetStringCustomerInfoVariantCustomerInfoSave);
            TextBindingAdapter.setText(this.titleText, stringsGetStringCustomerInfoVariantCustomerInfo);
        }
    }
    // dirty flags: 0x1L colors, 0x2L strings, 0x4L rebind everything
    public long mDirtyFlags = 0xffffffffffffffffL;
}
