/*
 * Binds theme colors and localized strings onto a ticket transfer acceptance screen with a
 * toolbar, a container, a title, a message and three buttons. Dirty bits are 0x1 for colors, 0x2
 * for strings and 0x4 for a full invalidate. executeBindings uses mask 0x5 for the color reads and
 * writes and mask 0x6 for the string reads and writes, so a change to one variable leaves the
 * other's views alone. setColors and setStrings register their objects in local slots 0 and 1,
 * which onFieldChange routes back to the matching handler. The constructor collects ten views,
 * nine by tag and one by id, clears their tags and invalidates everything for the first bind.
 */
package app.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.backgrounds.BackgroundBindingAdapter;
import app.adapter.ColorBindingAdapters;
import app.text.TextBindingAdapter;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class TicketTransferAcceptBinding extends ToolbarBinding6  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        // The single id-only view lands in slot 9, after the tag-indexed slots 0 through 8.
        sViewsWithIds.put(R.id.ticket_transfer_accept_ticket_icon, 9);
    }


    /**
     * Icon container taken from slot 2; it receives the groupedBackground color.
     */
    public final android.widget.LinearLayout acceptIconContainer;
    /**
     * Starts at -1, and the constructor's invalidateAll then sets it to 0x4.
     */
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock keeps bits set by a setter during the pass
        // for the next executeBindings.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        // Both variables are read once into locals, so the whole pass works from one pair even if
        // a setter replaces a field meanwhile.
        com.solbevia.fespli.model.LocalizableStrings strings = this.strings;
        int colorsGroupedBackground = 0;
        java.lang.String stringsTicketTransferAcceptRegistrationButton = null;
        int colorsTextColorTertiary = 0;
        int colorsNavigationBarBackground = 0;
        int colorsSecondaryGroupedBackground = 0;
        java.lang.String stringsTicketTransferAcceptButton = null;
        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;
        int colorsTabBarBackground = 0;
        int colorsTextColorSecondary = 0;
        java.lang.String stringsTicketTransferAcceptSigninButton = null;

        // For example, setColors leaves 0x1 and 0x1 & 0x5 = 1, so all eight colors are read. After
        // setStrings alone the flags are 0x2 and 0x2 & 0x5 = 0, so this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // read colors != null ? colors.getColor("groupedBackground", getRoot().getContext()) : Color.TRANSPARENT
                colorsGroupedBackground = ((colors) != (null)) ? (colors.getColor("groupedBackground", getRoot().getContext())) : (Color.TRANSPARENT);
                // read colors != null ? colors.getColor("textColorTertiary", getRoot().getContext()) : Color.TRANSPARENT
                colorsTextColorTertiary = ((colors) != (null)) ? (colors.getColor("textColorTertiary", getRoot().getContext())) : (Color.TRANSPARENT);
                // read colors != null ? colors.getColor("navigationBarBackground", getRoot().getContext()) : Color.TRANSPARENT
                colorsNavigationBarBackground = ((colors) != (null)) ? (colors.getColor("navigationBarBackground", getRoot().getContext())) : (Color.TRANSPARENT);
                // read colors != null ? colors.getColor("secondaryGroupedBackground", getRoot().getContext()) : Color.TRANSPARENT
                colorsSecondaryGroupedBackground = ((colors) != (null)) ? (colors.getColor("secondaryGroupedBackground", getRoot().getContext())) : (Color.TRANSPARENT);
                // read colors != null ? colors.getColor("colorPrimary", getRoot().getContext()) : Color.TRANSPARENT
                colorsColorPrimary = ((colors) != (null)) ? (colors.getColor("colorPrimary", getRoot().getContext())) : (Color.TRANSPARENT);
                // read colors != null ? colors.getColor("textColorPrimary", getRoot().getContext()) : Color.TRANSPARENT
                colorsTextColorPrimary = ((colors) != (null)) ? (colors.getColor("textColorPrimary", getRoot().getContext())) : (Color.TRANSPARENT);
                // read colors != null ? colors.getColor("tabBarBackground", getRoot().getContext()) : Color.TRANSPARENT
                colorsTabBarBackground = ((colors) != (null)) ? (colors.getColor("tabBarBackground", getRoot().getContext())) : (Color.TRANSPARENT);
                // read colors != null ? colors.getColor("textColorSecondary", getRoot().getContext()) : Color.TRANSPARENT
                colorsTextColorSecondary = ((colors) != (null)) ? (colors.getColor("textColorSecondary", getRoot().getContext())) : (Color.TRANSPARENT);
        }
        // 0x6 is the strings bit combined with the invalidate bit, so 0x2 & 0x6 = 2 and 0x4 & 0x6
        // = 4 both read the three button labels. A null strings object leaves each label null.
        if ((dirtyFlags & 0x6L) != 0) {



                // read strings != null ? strings.getString("ticket_transfer_accept_registration_button", getRoot().getContext()) : null
                stringsTicketTransferAcceptRegistrationButton = ((strings) != (null)) ? (strings.getString("ticket_transfer_accept_registration_button", getRoot().getContext())) : (null);
                // read strings != null ? strings.getString("ticket_transfer_accept_button", getRoot().getContext()) : null
                stringsTicketTransferAcceptButton = ((strings) != (null)) ? (strings.getString("ticket_transfer_accept_button", getRoot().getContext())) : (null);
                // read strings != null ? strings.getString("ticket_transfer_accept_signin_button", getRoot().getContext()) : null
                stringsTicketTransferAcceptSigninButton = ((strings) != (null)) ? (strings.getString("ticket_transfer_accept_signin_button", getRoot().getContext())) : (null);
        }
        // Written under the same mask as the color reads, so views never receive the 0 defaults of
        // a skipped read.
        if ((dirtyFlags & 0x5L) != 0) {

            BackgroundBindingAdapter.setBackgroundColor(colorsGroupedBackground, this.acceptIconContainer);
            this.button.setTextColor(colorsTextColorPrimary);
            // button and secondaryButton share the colorPrimary tint and the textColorPrimary text
            // color, while primaryButton gets only a text color, textColorTertiary.
            ColorBindingAdapters.setButtonTint(this.button, colorsColorPrimary);
            BackgroundBindingAdapter.setBackgroundColor(colorsTabBarBackground, this.container);
            ColorBindingAdapters.setTextTint(this.titleView, colorsSecondaryGroupedBackground);
            this.titleView.setTextColor(colorsTextColorSecondary);
            this.secondaryButton.setTextColor(colorsTextColorPrimary);
            ColorBindingAdapters.setButtonTint(this.secondaryButton, colorsColorPrimary);
            this.primaryButton.setTextColor(colorsTextColorTertiary);
            this.messageView.setTextColor(colorsTextColorSecondary);
            // The toolbar is colored with navigationBarBackground, while the container above uses
            // tabBarBackground.
            unnamed.Helpers.setToolbarColor(colorsNavigationBarBackground, this.toolbar);
        }
        // Labels are set under the strings mask only, so a colors-only change does not reset any
        // button text.
        if ((dirtyFlags & 0x6L) != 0) {

            // button shows the accept label, secondaryButton the registration label and
            // primaryButton the sign-in label. Null labels (when there is no strings object) go to
            // TextBindingAdapter.setText as is.
            TextBindingAdapter.setText(this.button, stringsTicketTransferAcceptButton);
            TextBindingAdapter.setText(this.secondaryButton, stringsTicketTransferAcceptRegistrationButton);
            TextBindingAdapter.setText(this.primaryButton, stringsTicketTransferAcceptSigninButton);
        }
    }
    @Override
    public void setColors(com.solbevia.fespli.model.Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
        // Slot 1 matches case 1 in onFieldChange, and registering a new object there replaces the
        // old one.
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both masks (0x4 & 0x5 and 0x4 & 0x6 are nonzero), so every color and
                // label is rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds colors and slot 1 holds strings, matching the updateRegistration calls in
        // the two setters. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only a whole-object change (BR._all) marks colors dirty; single-property ids return
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        // Same rule for strings: only BR._all sets 0x2 and requests nothing otherwise.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than colors or strings.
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

    public TicketTransferAcceptBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: binding tags fill 0 through 8 and sViewsWithIds adds slot 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private TicketTransferAcceptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 5, 3, 7, 8, 4 and 1 go to the parent in that order. Slot 2 stays here, and slot
        // 0, the root layout, only has its tag cleared.
        super(bindingComponent, root
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Slot 2 is kept as acceptIconContainer. The root in slot 0 had its tag cleared just above
        // but is not stored in a field.
        this.acceptIconContainer = (android.widget.LinearLayout) bindings[2];
        this.acceptIconContainer.setTag(null);
        this.button.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.secondaryButton.setTag(null);
        this.primaryButton.setTag(null);
        this.messageView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Flags of 0x4 make the first executeBindings fill in every color and label.
        invalidateAll();
    }

}
