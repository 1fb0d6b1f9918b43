/*
 * Binds a user registration form and colors it from an observed Colors object. The form has eleven
 * text inputs, each paired with a title, plus a subscription status label and three container
 * views. setColors registers observer slot 0, keeps the object in mColors, marks bit 0x1 and
 * requests a rebind. A strings change event marks 0x2, and invalidateAll marks 0x4.
 * executeBindings snapshots and clears the bits, and when the colors bit or the full-rebind bit
 * was set it reads four named colors. It then sets the container backgrounds and the text and hint
 * colors of every field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.backgrounds.BackgroundBindingAdapter;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.StringBuilders;
public final class UserRegistrationBinding extends UserRegistrationBindingBase {

    /**
     * Fourteen ids map to slots 26 to 39, namely the scroll view, name and kana fields, address
     * container and parts, subscription views and send button; slots 0 to 25 are found from
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_registration_scroll, 26);
        sViewsWithIds.put(R.id.user_registration_last_name, 27);
        sViewsWithIds.put(R.id.user_registration_first_name, 28);
        sViewsWithIds.put(R.id.user_registration_last_name_kana, 29);
        sViewsWithIds.put(R.id.user_registration_first_name_kana, 30);
        sViewsWithIds.put(R.id.user_registration_address_container, 31);
        sViewsWithIds.put(R.id.user_registration_postal_code, 32);
        sViewsWithIds.put(R.id.user_registration_state, 33);
        sViewsWithIds.put(R.id.user_registration_city, 34);
        sViewsWithIds.put(R.id.user_registration_line1, 35);
        sViewsWithIds.put(R.id.user_registration_line2, 36);
        sViewsWithIds.put(R.id.user_registration_email_subscription_status, 37);
        sViewsWithIds.put(R.id.user_registration_email_subscription_status_switch, 38);
        sViewsWithIds.put(R.id.user_registration_send_button, 39);
    }
    // views
    public final LinearLayout mboundView0;
    /**
     * The second LinearLayout, from slot 1, gets the same grouped background color as mboundView0.
     */
    public final LinearLayout mboundView1;
    /**
     * The FrameLayout from slot 25 is the only view colored with the tab bar background.
     */
    public final FrameLayout mboundView25;

    public UserRegistrationBinding(DataBindingComponent bindingComponent, View root) {
        // Forty slots in all, indices 0 to 39.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, null, sViewsWithIds));
    }

    private UserRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives 23 views from slots 2 to 24: eleven text input and TextView pairs plus
        // a single TextView at slot 24.
        super(bindingComponent, root
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (android.widget.TextView) bindings[16]
            );
        // The three containers are kept here because executeBindings sets their backgrounds.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView25 = (android.widget.FrameLayout) bindings[25];
        this.mboundView25.setTag(null);
        // Every view the base holds has its tag cleared, removing the markers mapBindings used to
        // find it.
        this.user_registration_city_input.setTag(null);
        this.user_registration_city_title.setTag(null);
        this.user_registration_email_subscription_status_text.setTag(null);
        this.user_registration_email_input.setTag(null);
        this.user_registration_email_title.setTag(null);
        this.user_registration_first_name_kana_input.setTag(null);
        this.user_registration_first_name_kana_title.setTag(null);
        this.user_registration_first_name_input.setTag(null);
        this.user_registration_first_name_title.setTag(null);
        this.user_registration_last_name_kana_input.setTag(null);
        this.user_registration_last_name_kana_title.setTag(null);
        this.user_registration_last_name_input.setTag(null);
        this.user_registration_last_name_title.setTag(null);
        this.user_registration_line1_input.setTag(null);
        this.user_registration_line1_title.setTag(null);
        this.user_registration_line2_input.setTag(null);
        this.user_registration_line2_title.setTag(null);
        this.user_registration_phone_number_input.setTag(null);
        this.user_registration_phone_number_title.setTag(null);
        this.user_registration_postal_code_input.setTag(null);
        this.user_registration_postal_code_title.setTag(null);
        this.user_registration_state_input.setTag(null);
        this.user_registration_state_title.setTag(null);
        setRootTag(root);
        // Runs last, so the first pass colors every view even before setColors is called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x5 mask, so a full rebind recolors the whole form.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit, including the strings bit that executeBindings does not act on,
                // counts as pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for the colors and strings ids and false for any other.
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
    public final void setStrings(LocalizableStrings strings) {
    }
    @Override
    public final void setColors(Colors colors) {
        // Slot 0 must match case 0 in onFieldChange so that change events from this object reach
        // onChangeColors.
        updateRegistration(0, colors);
        // Stored in mColors, the field that executeBindings reads.
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told now, while view updates wait for the requested
        // rebind.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 goes to the colors handler (bit 0x1) and slot 1 to the strings handler (bit 0x2);
        // any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object change (BR._all) marks colors dirty; a single-property change
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        // The 0x2 bit lies outside the 0x5 mask, so a strings change alone leads to no view
        // update.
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
            // Snapshot and clear under the lock, so bits set during the pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each color stays 0 when mColors is null, so a full rebind without colors sets every
        // listed view to 0, which is transparent.
        int colorsSecondaryGrouped = 0;
        int colorsQuarternary = 0;
        int colorsTabBar = 0;
        int colorsTextColorSecondary = 0;

        Colors colors = mColors;

        // 0x5 is 0x1 | 0x4; after setColors the flags are 0x1 and pass, while a strings-only
        // change leaves 0x2 and skips every lookup and update below.
        if ((dirtyFlags & 0x5L) != 0 && colors != null) {
            // Used for the backgrounds of both LinearLayouts.
            colorsSecondaryGrouped = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
            // Used only for the hint text of the eleven inputs.
            colorsQuarternary = colors.getColor("textColorQuarternary", getRoot().getContext());
            // Used only for the background of the FrameLayout at slot 25.
            colorsTabBar = colors.getColor("tabBarBackground", getRoot().getContext());
            // Used for the text of every input, every title and the subscription status label.
            colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Two different helpers set backgrounds: BackgroundBindingAdapter for the two layouts
            // and StringBuilders for the frame, each taking the color first and the view second.
            BackgroundBindingAdapter.setBackgroundColor(colorsSecondaryGrouped, this.mboundView0);
            BackgroundBindingAdapter.setBackgroundColor(colorsSecondaryGrouped, this.mboundView1);
            StringBuilders.setBackgroundColor(colorsTabBar, this.mboundView25);
            // Each field follows the same pattern: the input gets the secondary text color and the
            // quarternary hint color, and its title gets the secondary text color.
            this.user_registration_city_input.setTextColor(colorsTextColorSecondary);
            this.user_registration_city_input.setHintTextColor(colorsQuarternary);
            this.user_registration_city_title.setTextColor(colorsTextColorSecondary);
            // The subscription status label has no hint, so it gets only the text color.
            this.user_registration_email_subscription_status_text.setTextColor(colorsTextColorSecondary);
            // The email input and title follow the same input, hint and title pattern as the city
            // field.
            this.user_registration_email_input.setTextColor(colorsTextColorSecondary);
            this.user_registration_email_input.setHintTextColor(colorsQuarternary);
            this.user_registration_email_title.setTextColor(colorsTextColorSecondary);
            this.user_registration_first_name_kana_input.setTextColor(colorsTextColorSecondary);
            this.user_registration_first_name_kana_input.setHintTextColor(colorsQuarternary);
            this.user_registration_first_name_kana_title.setTextColor(colorsTextColorSecondary);
            this.user_registration_first_name_input.setTextColor(colorsTextColorSecondary);
            this.user_registration_first_name_input.setHintTextColor(colorsQuarternary);
            this.user_registration_first_name_title.setTextColor(colorsTextColorSecondary);
            this.user_registration_last_name_kana_input.setTextColor(colorsTextColorSecondary);
            this.user_registration_last_name_kana_input.setHintTextColor(colorsQuarternary);
            this.user_registration_last_name_kana_title.setTextColor(colorsTextColorSecondary);
            this.user_registration_last_name_input.setTextColor(colorsTextColorSecondary);
            this.user_registration_last_name_input.setHintTextColor(colorsQuarternary);
            this.user_registration_last_name_title.setTextColor(colorsTextColorSecondary);
            this.user_registration_line1_input.setTextColor(colorsTextColorSecondary);
            this.user_registration_line1_input.setHintTextColor(colorsQuarternary);
            this.user_registration_line1_title.setTextColor(colorsTextColorSecondary);
            this.user_registration_line2_input.setTextColor(colorsTextColorSecondary);
            this.user_registration_line2_input.setHintTextColor(colorsQuarternary);
            this.user_registration_line2_title.setTextColor(colorsTextColorSecondary);
            // The phone number pair is colored like the others, even though its views are found
            // from tags rather than from sViewsWithIds.
            this.user_registration_phone_number_input.setTextColor(colorsTextColorSecondary);
            this.user_registration_phone_number_input.setHintTextColor(colorsQuarternary);
            this.user_registration_phone_number_title.setTextColor(colorsTextColorSecondary);
            this.user_registration_postal_code_input.setTextColor(colorsTextColorSecondary);
            this.user_registration_postal_code_input.setHintTextColor(colorsQuarternary);
            this.user_registration_postal_code_title.setTextColor(colorsTextColorSecondary);
            this.user_registration_state_input.setTextColor(colorsTextColorSecondary);
            this.user_registration_state_input.setHintTextColor(colorsQuarternary);
            // This is the last of the 23 base views; the id-mapped views in slots 26 to 39 receive
            // no colors in this pass.
            this.user_registration_state_title.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Colors
        flag 1 (0x2L): Strings
        flag 2 (0x4L): null
    flag mapping end*/
}
