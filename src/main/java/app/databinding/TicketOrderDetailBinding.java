/*
 * Binds a ticket order detail dialog. A toolbar, a close button, a container and an inner
 * LinearLayout are colored from Colors, and the button label and toolbar title come from
 * LocalizableStrings. A recycler view, a frame and an action message are only looked up by id.
 * Both variables are observed, colors under local field 0 and strings under 1, and their setters
 * or change notifications set bits 0x1 and 0x2 before requesting a rebind. executeBindings runs
 * the color and text blocks separately, so a new Strings does not recolor views and a new Colors
 * does not reset the texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class TicketOrderDetailBinding extends ToolbarDialogBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 7 come from these ids; slots 0 to 4 are the tagged root, toolbar, inner
        // layout, container and button.
        sViewsWithIds.put(R.id.ticket_order_detail_container, 5);
        sViewsWithIds.put(R.id.ticket_order_detail_recycler_view, 6);
        sViewsWithIds.put(R.id.ticket_order_detail_action_message, 7);
    }
    // views
    public final android.widget.LinearLayout mboundView2;

    public TicketOrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the tagged root at 0 through the button at 4, then the three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private TicketOrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes the superclass's closeButton, slot 3 its containerLayout and slot 1 its
        // toolbar.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // views that are only looked up by id; cast to check their types
        android.widget.TextView actionMessage = (android.widget.TextView) bindings[7];
        android.widget.FrameLayout detailContainer = (android.widget.FrameLayout) bindings[5];
        androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // The superclass's views were found by tag too, so their tags are cleared here as well.
        this.closeButton.setTag(null);
        this.containerLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Bit 0x4 alone passes both masks, so the first pass applies colors and texts.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit shared by the 0x5 and 0x6 masks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only colors and strings are handled; other ids return false.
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
        // Local field 0 ties this Colors to onChangeColors; the previous object's listener is
        // dropped.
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
        // Strings use local field 1 and bit 0x2.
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
        // The case numbers match the updateRegistration slots; returning true asks ViewDataBinding
        // to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object change marks colors dirty; single-property ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        // The same rule holds for strings: only a whole-object change sets bit 0x2.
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
            // Flags are copied and cleared under the lock so setters called during this pass are
            // kept for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = colors;
        com.solbevia.fespli.model.LocalizableStrings Strings = strings;

        int ColorsColorsNavigationBarBackgroundRootContextColor = 0;
        int ColorsColorsTabBarBackgroundRootContextColor = 0;
        java.lang.String StringsStringsTicketOrderPaymentButtonRootContextString = null;
        int ColorsColorsTextColorPrimaryRootContextColor = 0;
        int ColorsColorsTextColorSecondaryRootContextColor = 0;
        java.lang.String StringsStringsTicketOrderDetailTitleRootContextString = null;
        int ColorsColorsGroupedBackgroundRootContextColor = 0;
        int ColorsColorsColorPrimaryRootContextColor = 0;

        // 0x5 is colors plus invalidate-all. After only setStrings the flags are 0x2, so 0x2 & 0x5
        // is 0 and this block is skipped while 0x6 passes.
        if ((dirtyFlags & 0x5L) != 0) {
            // Without Colors, all six colors stay 0 and are still applied below.
            if (Colors != null) {
                // read colors.navigationBarBackground
                ColorsColorsNavigationBarBackgroundRootContextColor = Colors.getColor("navigationBarBackground", getRoot().getContext());
                // read colors.tabBarBackground
                ColorsColorsTabBarBackgroundRootContextColor = Colors.getColor("tabBarBackground", getRoot().getContext());
                // read colors.textColorPrimary
                ColorsColorsTextColorPrimaryRootContextColor = Colors.getColor("textColorPrimary", getRoot().getContext());
                // read colors.textColorSecondary
                ColorsColorsTextColorSecondaryRootContextColor = Colors.getColor("textColorSecondary", getRoot().getContext());
                // read colors.groupedBackground
                ColorsColorsGroupedBackgroundRootContextColor = Colors.getColor("groupedBackground", getRoot().getContext());
                // read colors.colorPrimary
                ColorsColorsColorPrimaryRootContextColor = Colors.getColor("colorPrimary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Without Strings, the button text and toolbar title are set from null.
            if (Strings != null) {
                // read strings.ticket_order_payment_button
                StringsStringsTicketOrderPaymentButtonRootContextString = Strings.getString("ticket_order_payment_button", getRoot().getContext());
                // read strings.ticket_order_detail_title
                StringsStringsTicketOrderDetailTitleRootContextString = Strings.getString("ticket_order_detail_title", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(ColorsColorsGroupedBackgroundRootContextColor, this.mboundView2);
            this.closeButton.setTextColor(ColorsColorsTextColorPrimaryRootContextColor);
            app.adapter.ColorBindingAdapters.setTextColor(this.closeButton, ColorsColorsColorPrimaryRootContextColor);
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(ColorsColorsTabBarBackgroundRootContextColor, this.containerLayout);
            unnamed.Helpers.setToolbarColor(ColorsColorsNavigationBarBackgroundRootContextColor, this.toolbar);
            this.toolbar.setTitleTextColor(ColorsColorsTextColorSecondaryRootContextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            app.text.TextBindingAdapter.setText(this.closeButton, StringsStringsTicketOrderPaymentButtonRootContextString);
            this.toolbar.setTitle(StringsStringsTicketOrderDetailTitleRootContextString);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
