/*
 * Binds a reservation order detail screen. Colors tint the toolbar, a container, an inner layout
 * and an action button, and LocalizableStrings supply the toolbar title and the button label.
 * Colors and strings have separate dirty bits, 0x1 and 0x2, plus 0x4 for a full rebind, so
 * executeBindings can refresh only the group that changed. Setters and observed changes set bits
 * under the lock and schedule a pass. The pass snapshots the bits, resolves values through the
 * root view's context, and pushes them to the views and binding adapters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.backgrounds.BackgroundBindingAdapter;
import app.adapter.ColorBindingAdapters;
import app.text.TextBindingAdapter;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import unnamed.Helpers;

public final class ReservationOrderDetailBinding extends ToolbarSectionBinding  {

    /**
     * Maps three view ids to slots 5 to 7, so mapBindings collects those views by id rather than
     * by binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.reservation_order_detail_container, 5);
        sViewsWithIds.put(R.id.reservation_order_detail_recycler_view, 6);
        sViewsWithIds.put(R.id.reservation_order_detail_action_message, 7);
    }
    // 0x1: colors changed, 0x2: strings changed, 0x4: full rebind
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView1;

    public ReservationOrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots in total: 0 to 4 come from tagged views and 5 to 7 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ReservationOrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes the action button, slot 3 the container and slot 1 the toolbar; slot 2 is
        // kept in this class as mboundView1.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[4], (android.widget.LinearLayout) bindings[3], (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.actionButton.setTag(null);
        this.container.setTag(null);
        this.toolbar.setTag(null);
        // Attaches this binding to the root view so that it can later be retrieved from that view.
        setRootTag(root);
        // The first pass then runs with the full rebind bit set, which applies every color and
        // string.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both the 0x5 and 0x6 masks, so a full rebind reapplies colors and
                // strings alike.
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
            // The strings id is routed to setLocalizableStrings, which stores the value in
            // mLocalizableStrings for executeBindings to read.
            setLocalizableStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void setLocalizableStrings(com.solbevia.fespli.model.LocalizableStrings LocalizableStrings) {
        // Slot 1 ties the strings object to case 1 of onFieldChange, and it replaces any
        // previously observed strings object.
        updateRegistration(1, LocalizableStrings);
        this.mLocalizableStrings = LocalizableStrings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the Colors object and slot 1 the strings object, matching the slots registered
        // by the two setters.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeLocalizableStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocalizableStrings(com.solbevia.fespli.model.LocalizableStrings LocalizableStrings, int fieldId) {
        // As with colors, only a whole-object change counts. It sets only the strings bit, so
        // colors are not recomputed on the next pass.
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
            // The snapshot and clear happen together under the lock, so a change made during this
            // pass schedules a new pass.
            mDirtyFlags = 0;
        }
        int colorsGetColorWindowBackgroundViewGetContext = 0;
        int colorsGetColorNavigationBarBackgroundViewGetContext = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsGetColorColorPrimaryViewGetContext = 0;
        int colorsGetColorOnPrimaryViewGetContext = 0;
        int colorsGetColorSecondaryTabBarBackgroundViewGetContext = 0;
        int colorsGetColorNavigationBarTextColorViewGetContext = 0;
        java.lang.String stringsGetStringReservationOrderDetailTitleViewGetContext = null;
        com.solbevia.fespli.model.LocalizableStrings strings = mLocalizableStrings;
        java.lang.String stringsGetStringReservationOrderPaymentActionViewGetContext = null;

        // Example: after only a strings change the flags are 0x2. Because 0x2 & 0x5 is 0, no color
        // is looked up or applied; because 0x2 & 0x6 is 2, both texts are refreshed.
        if ((dirtyFlags & 0x5L) != 0) {



                // If colors is null, all six values stay 0 and are still applied below, so every
                // tinted view receives color 0.
                if (colors != null) {
                    colorsGetColorWindowBackgroundViewGetContext = colors.getColor("groupedBackground", getRoot().getContext());
                    colorsGetColorNavigationBarBackgroundViewGetContext = colors.getColor("navigationBarBackground", getRoot().getContext());
                    colorsGetColorColorPrimaryViewGetContext = colors.getColor("colorPrimary", getRoot().getContext());
                    colorsGetColorOnPrimaryViewGetContext = colors.getColor("textColorPrimary", getRoot().getContext());
                    colorsGetColorSecondaryTabBarBackgroundViewGetContext = colors.getColor("tabBarBackground", getRoot().getContext());
                    colorsGetColorNavigationBarTextColorViewGetContext = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // If strings is null, both texts stay null and are still passed to the button text
                // adapter and the toolbar title.
                if (strings != null) {
                    stringsGetStringReservationOrderDetailTitleViewGetContext = strings.getString("reservation_order_detail_title", getRoot().getContext());
                    stringsGetStringReservationOrderPaymentActionViewGetContext = strings.getString("reservation_order_payment_button", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            BackgroundBindingAdapter.setBackgroundColor(colorsGetColorWindowBackgroundViewGetContext, this.mboundView1);
            // The button uses the primary text color over a primary tint, while the toolbar title
            // uses the secondary text color.
            this.actionButton.setTextColor(colorsGetColorOnPrimaryViewGetContext);
            ColorBindingAdapters.setButtonBackgroundTint(this.actionButton, colorsGetColorColorPrimaryViewGetContext);
            BackgroundBindingAdapter.setBackgroundColor(colorsGetColorSecondaryTabBarBackgroundViewGetContext, this.container);
            Helpers.setToolbarColor(colorsGetColorNavigationBarBackgroundViewGetContext, this.toolbar);
            this.toolbar.setTitleTextColor(colorsGetColorNavigationBarTextColorViewGetContext);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextBindingAdapter.setText(this.actionButton, stringsGetStringReservationOrderPaymentActionViewGetContext);
            this.toolbar.setTitle(stringsGetStringReservationOrderDetailTitleViewGetContext);
        }
    }
}
