/*
 * Binds Colors and LocalizableStrings to a user verification form. The superclass holds a
 * container, an action button, a label, an input field and two texts, and a text input layout and
 * a spacer are found by id. setColors and setStrings register their objects under local ids 0 and
 * 1, set bits 0x1 and 0x2, and request a rebind; change events reach onFieldChange and set the
 * same bits. executeBindings snapshots and clears the flags, then reads six colors and two strings
 * only for the groups whose bits are set and applies them. Bit 0x4, set by invalidateAll, joins
 * both groups.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;
import app.text.TextBindingAdapter;

public final class UserVerificationBinding extends FormContainerBinding  {

    /**
     * Maps the input layout and space ids to slots 6 and 7 of the array that mapBindings fills.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_verification_text_input, 6);
        sViewsWithIds.put(R.id.user_verification_space, 7);
    }

    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 0x4; it is accessed under
     * synchronized(this).
     */
    public long dirtyFlags = -1;

    public UserVerificationBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: slots 0 to 5 go to the superclass, and slots 6 and 7 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private UserVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 5, 0, 1, 3, 2, 4; the superclass parameter order decides
        // which field each one fills, so reordering them here swaps views.
        super(bindingComponent, root, (MaterialButton) bindings[5], (LinearLayout) bindings[0], (TextView) bindings[1],
                (TextInputEditText) bindings[3], (TextView) bindings[2], (TextView) bindings[4]);
        View spaceView = (View) bindings[7];
        TextInputLayout textInputLayout = (TextInputLayout) bindings[6];
        this.actionButton.setTag(null);
        this.container.setTag(null);
        this.labelText.setTag(null);
        this.inputField.setTag(null);
        this.startText.setTag(null);
        this.helperText.setTag(null);
        // Links the root view to this binding before invalidateAll requests the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks (0x5 and 0x6), so this flag alone redoes every view.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than colors and strings; a value of the wrong type throws
        // ClassCastException at the cast.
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
    public void setColors(com.solbevia.fespli.model.Colors colors) {
        // Id 0 matches case 0 in onFieldChange, which routes change events to onChangeColors.
        updateRegistration(0, colors);
    
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
        // Id 1 matches case 1 in onFieldChange, which routes change events to onChangeStrings.
        updateRegistration(1, strings);
    
        this.strings = strings;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown local field id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only whole-object changes (BR._all) set the colors bit; single-property events return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        // Follows the same rule for strings and sets bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so bits set while views update are
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsGroupedBackground = 0;
        com.solbevia.fespli.model.Colors colors = this.colors;
        java.lang.String stringsUserVerificationButton = null;
        int colorsColorPrimary = 0;
        com.solbevia.fespli.model.LocalizableStrings strings = this.strings;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorQuarternary = 0;
        int colorsTextColorPrimary = 0;
        int colorsTextColorSecondary = 0;
        java.lang.String stringsUserVerificationIdentifier = null;

        // 0x5 is colors (0x1) plus full refresh (0x4). For example, setColors followed by
        // setStrings before the pass leaves 0x3; then 0x3 & 0x5 = 1 and 0x3 & 0x6 = 2, so both
        // groups run in a single pass.
        if ((dirtyFlags & 0x5L) != 0) {
            if(colors != null) {
                // read colors.getColor("groupedBackground", getRoot().getContext())
                colorsGroupedBackground = colors.getColor("groupedBackground", getRoot().getContext());
                // read colors.getColor("secondaryGroupedBackground", getRoot().getContext())
                colorsSecondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                // read colors.getColor("textColorQuarternary", getRoot().getContext())
                colorsTextColorQuarternary = colors.getColor("textColorQuarternary", getRoot().getContext());
                // read colors.getColor("colorPrimary", getRoot().getContext())
                colorsColorPrimary = colors.getColor("colorPrimary", getRoot().getContext());
                // read colors.getColor("textColorPrimary", getRoot().getContext())
                colorsTextColorPrimary = colors.getColor("textColorPrimary", getRoot().getContext());
                // read colors.getColor("textColorSecondary", getRoot().getContext())
                colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        // 0x6 is strings (0x2) plus full refresh (0x4); when strings is null, both texts stay null
        // and are still passed on.
        if ((dirtyFlags & 0x6L) != 0) {
            if(strings != null) {
                // read strings.getString("user_verification_identifier", getRoot().getContext())
                stringsUserVerificationIdentifier = strings.getString("user_verification_identifier", getRoot().getContext());
                // read strings.getString("user_verification_button", getRoot().getContext())
                stringsUserVerificationButton = strings.getString("user_verification_button", getRoot().getContext());
            }
        }
        // Each apply block checks the same mask as its matching read, so only freshly read values
        // reach the views.
        if ((dirtyFlags & 0x6L) != 0) {

            TextBindingAdapter.setText(this.actionButton, stringsUserVerificationButton);
            TextBindingAdapter.setText(this.startText, stringsUserVerificationIdentifier);
        }
        // When colors is null, every color applied below is 0.
        if ((dirtyFlags & 0x5L) != 0) {

            this.actionButton.setTextColor(colorsTextColorPrimary);
            // The button's label takes the primary text color, and its tint takes the primary
            // color.
            ColorBindingAdapters.setTintColor(this.actionButton, colorsColorPrimary);
            BackgroundBindingAdapter.setBackgroundColor(colorsGroupedBackground, this.container);
            ColorBindingAdapters.setBackgroundTint(this.labelText, colorsSecondaryGroupedBackground);
            this.labelText.setTextColor(colorsTextColorSecondary);
            this.inputField.setTextColor(colorsTextColorSecondary);
            // The hint uses the quarternary text color, separate from the secondary color of the
            // typed text.
            this.inputField.setHintTextColor(colorsTextColorQuarternary);
            this.startText.setTextColor(colorsTextColorSecondary);
            this.helperText.setTextColor(colorsTextColorSecondary);
        }
    }

    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
