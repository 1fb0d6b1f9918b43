/*
 * Styles and labels a ticket order payment screen from a Colors object and a LocalizableStrings
 * object. The constructor hands the three buttons, the content layout and the frame container to
 * inherited fields and keeps an inner LinearLayout as mboundView0. It then clears the view tags
 * and calls invalidateAll. Each setter, or a whole-object change, sets one bit of mDirtyFlags
 * (colors 0x1, strings 0x2, invalidateAll 0x4) and requests a rebind. executeBindings snapshots
 * and clears the bits under a lock, then re-reads five colors under mask 0x5 and three button
 * labels under mask 0x6. A change to one variable therefore leaves the other variable's views
 * untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class TicketOrderPaymentBinding extends SigninFormBindingBase  {

    /**
     * Ids put the swipe-refresh layout and recycler view in slots 6 and 7 of the eight-slot array.
     * Slots 0 to 5 are filled from tagged views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticket_order_payment_swipe_refresh_layout, 6);
        sViewsWithIds.put(R.id.ticket_order_payment_recycler_view, 7);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public TicketOrderPaymentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private TicketOrderPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 holds a FrameLayout and slot 1 the LinearLayout kept as mboundView0. Slots 2 to 5
        // go to the inherited layout and button fields.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            );
        RecyclerView recyclerView = (RecyclerView) bindings[7];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[6];
        this.emailButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.contentLayout.setTag(null);
        this.frameContainer.setTag(null);
        this.registerButton.setTag(null);
        this.resetPasswordButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops other pending bits. Because 0x4 sits in both masks, the next
                // pass still refreshes every color and label.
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
        // Any id other than colors or strings returns false and changes nothing.
        boolean variableSet = true;
        // 2: colors, 17: strings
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
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Slot 0 tracks colors and slot 1 tracks strings. onFieldChange maps these same numbers to
        // onChangeColors and onChangeStrings.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
        // Moves listener slot 1 to the new strings object, so its whole-object changes set bit 0x2
        // and refresh only the labels.
        updateRegistration(1, strings);
        this.strings = strings;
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
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only BR._all marks colors dirty and returns true, which schedules a rebind. Single-field
        // notices are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        // Same rule for strings: a whole-object notice sets bit 0x2, and anything else returns
        // false.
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
            // Snapshot and reset under one lock, so bits set by a setter during the view updates
            // are kept for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        com.solbevia.fespli.model.LocalizableStrings strings = this.strings;
        java.lang.String stringsStringTicketOrderPaymentButtonGetRootGetContext = null;
        int colorsColorGroupedBackgroundGetRootGetContext = 0;
        int colorsColorTextColorTertiaryGetRootGetContext = 0;
        int colorsColorColorPrimaryGetRootGetContext = 0;
        int colorsColorTextColorPrimaryGetRootGetContext = 0;
        java.lang.String stringsStringTicketOrderPaymentSigninButtonGetRootGetContext = null;
        java.lang.String stringsStringTicketOrderPaymentRegistrationButtonGetRootGetContext = null;
        int colorsColorTabBarBackgroundGetRootGetContext = 0;

        // Example: setColors alone gives dirtyFlags 0x1. Then 0x1 & 0x5 is nonzero and 0x1 & 0x6
        // is 0, so the five colors are re-read while the three labels keep their text.
        if ((dirtyFlags & 0x5L) != 0 && colors != null) {
            colorsColorGroupedBackgroundGetRootGetContext = colors.getColor("groupedBackground", getRoot().getContext());
            colorsColorTextColorTertiaryGetRootGetContext = colors.getColor("textColorTertiary", getRoot().getContext());
            colorsColorColorPrimaryGetRootGetContext = colors.getColor("colorPrimary", getRoot().getContext());
            colorsColorTextColorPrimaryGetRootGetContext = colors.getColor("textColorPrimary", getRoot().getContext());
            colorsColorTabBarBackgroundGetRootGetContext = colors.getColor("tabBarBackground", getRoot().getContext());
        }
        // With null strings all three labels stay null, and null is still handed to the text
        // adapter below.
        if ((dirtyFlags & 0x6L) != 0 && strings != null) {
            stringsStringTicketOrderPaymentButtonGetRootGetContext = strings.getString("ticket_order_payment_button", getRoot().getContext());
            stringsStringTicketOrderPaymentSigninButtonGetRootGetContext = strings.getString("ticket_order_payment_signin_button", getRoot().getContext());
            stringsStringTicketOrderPaymentRegistrationButtonGetRootGetContext = strings.getString("ticket_order_payment_registration_button", getRoot().getContext());
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // emailButton and registerButton share the primary text color and the colorPrimary
            // tint. resetPasswordButton takes only the tertiary text color. contentLayout gets
            // tabBarBackground and mboundView0 gets groupedBackground. With null colors each
            // receives 0, which is fully transparent.
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(colorsColorGroupedBackgroundGetRootGetContext, mboundView0);
            this.emailButton.setTextColor(colorsColorTextColorPrimaryGetRootGetContext);
            app.adapter.ColorBindingAdapters.setTintColor(this.emailButton,colorsColorColorPrimaryGetRootGetContext);
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(colorsColorTabBarBackgroundGetRootGetContext, contentLayout);
            this.registerButton.setTextColor(colorsColorTextColorPrimaryGetRootGetContext);
            app.adapter.ColorBindingAdapters.setTintColor(this.registerButton,colorsColorColorPrimaryGetRootGetContext);
            this.resetPasswordButton.setTextColor(colorsColorTextColorTertiaryGetRootGetContext);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            app.text.TextBindingAdapter.setText(this.emailButton, stringsStringTicketOrderPaymentButtonGetRootGetContext);
            app.text.TextBindingAdapter.setText(this.registerButton, stringsStringTicketOrderPaymentRegistrationButtonGetRootGetContext);
            // resetPasswordButton shows the ticket_order_payment_signin_button string, while
            // registerButton shows the registration string.
            app.text.TextBindingAdapter.setText(this.resetPasswordButton, stringsStringTicketOrderPaymentSigninButtonGetRootGetContext);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
