/*
 * Binds a cart screen's views to a Colors palette and a LocalizableStrings table, both held in
 * superclass fields. Setters and change callbacks only set bits in dirtyFlags (0x1 colors, 0x2
 * strings, 0x4 everything) and request a rebind. executeBindings later takes and clears those bits
 * under the object lock, then rereads and applies only the groups the bits cover. The constructor
 * ends with invalidateAll, so the first pass applies every color and string.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class CartBinding extends ColorsStringsPanelBinding {

    /**
     * Maps three layout view ids to slots 6, 7 and 8 of the nine-slot array that mapBindings
     * fills; those views are located but no field here keeps them.
     */
    public static final android.util.SparseIntArray viewIdMap;

    public final android.widget.LinearLayout root;

    /**
     * Bit set of pending work; every read-modify-write in this class holds this object's lock. It
     * starts at -1, but the constructor's invalidateAll replaces it with 0x4.
     */
    public long dirtyFlags = -1;

    public CartBinding(DataBindingComponent bindingComponent, View root) {
        // Nine is the size of the bindings array, indices 0 to 8; the slots the private
        // constructor reads must match this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private CartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout fixes the slot order: 0 container, 5 title, 4 secondary container, 3 action
        // button, 2 content layout; slot 1 becomes the root field below.
        super(bindingComponent, root, (FrameLayout) bindings[0], (TextView) bindings[5], (FrameLayout) bindings[4], (MaterialButton) bindings[3], (LinearLayout) bindings[2]);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.secondaryContainer.setTag(null);
        this.actionButton.setTag(null);
        this.contentLayout.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[1];
        this.root.setTag(null);
        // invalidateAll comes last so every view field is assigned before the first rebind is
        // requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so earlier 0x1 or 0x2 bits are dropped; nothing is
            // lost, because 0x4 matches both the 0x5 and the 0x6 mask in executeBindings.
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

    // Variable ids: 2 = colors, 17 = strings.
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Other ids return false, so the caller can tell this layout has no such variable; a value
        // of the wrong type throws ClassCastException at the cast.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration slots the setters use: 0 for colors, 1 for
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
        // Only a whole-object change (BR._all) marks colors dirty; a report about a single
        // property returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Registers the new object in observer slot 0, replacing the previous one, so its later
        // change reports reach onChangeColors. Null is accepted and leads to color 0 being bound
        // everywhere.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(@Nullable LocalizableStrings strings) {
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Snapshots and clears the bits in one locked step, so a setter that runs while views are
        // updating sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsSecondaryGroupedBackgroundContainerGetContext = 0;
        int colorsTextColorPrimaryActionButtonGetContext = 0;
        int actionButtonAndroidMaterialColorPrimaryColorsColorPrimaryRootGetContext = 0;
        int colorsGroupedBackgroundRootGetContext = 0;
        int colorsTextColorSecondaryTitleViewGetContext = 0;
        Colors colors = this.colors;
        String stringsCartEmptyMessage = null;
        LocalizableStrings strings = this.strings;
        String stringsCartOrderButton = null;
        int colorsTabBarBackgroundRootGetContext = 0;

        // 0x5 means colors or everything. For example, after setStrings alone the flags are 0x2,
        // and 0x2 & 0x5 is 0, so no colors are read or applied.
        if ((dirtyFlags & 0x5L) != 0) {



                // With colors null every color stays 0, and the apply block below still pushes
                // those zeros to the views.
                if (colors != null) {
                    // read colors.getColor("groupedBackground", getRoot().getContext())
                    colorsGroupedBackgroundRootGetContext = colors.getColor("groupedBackground", getRoot().getContext());
                    // read colors.getColor("secondaryGroupedBackground", getRoot().getContext())
                    colorsSecondaryGroupedBackgroundContainerGetContext = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.getColor("colorPrimary", getRoot().getContext())
                    actionButtonAndroidMaterialColorPrimaryColorsColorPrimaryRootGetContext = colors.getColor("colorPrimary", getRoot().getContext());
                    // read colors.getColor("textColorPrimary", getRoot().getContext())
                    colorsTextColorPrimaryActionButtonGetContext = colors.getColor("textColorPrimary", getRoot().getContext());
                    // read colors.getColor("tabBarBackground", getRoot().getContext())
                    colorsTabBarBackgroundRootGetContext = colors.getColor("tabBarBackground", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    colorsTextColorSecondaryTitleViewGetContext = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        // 0x6 means strings or everything; with null strings both texts stay null and are still
        // passed to the text adapter.
        if ((dirtyFlags & 0x6L) != 0) {



                if (strings != null) {
                    // read strings.getString("cart_empty_message", getRoot().getContext())
                    stringsCartEmptyMessage = strings.getString("cart_empty_message", getRoot().getContext());
                    // read strings.getString("cart_order_button", getRoot().getContext())
                    stringsCartOrderButton = strings.getString("cart_order_button", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            app.text.TextBindingAdapter.setText(this.titleView, stringsCartEmptyMessage);
            app.text.TextBindingAdapter.setText(this.actionButton, stringsCartOrderButton);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The pairing as coded: the root field gets groupedBackground, contentLayout gets
            // tabBarBackground and secondaryContainer gets secondaryGroupedBackground. The action
            // button's tint is colorPrimary, while its text uses textColorPrimary.
            this.titleView.setTextColor(colorsTextColorSecondaryTitleViewGetContext);
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(colorsSecondaryGroupedBackgroundContainerGetContext, this.secondaryContainer);
            this.actionButton.setTextColor(colorsTextColorPrimaryActionButtonGetContext);
            app.adapter.ColorBindingAdapters.setTint(this.actionButton, actionButtonAndroidMaterialColorPrimaryColorsColorPrimaryRootGetContext);
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(colorsTabBarBackgroundRootGetContext, contentLayout);
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(colorsGroupedBackgroundRootGetContext, root);
        }
    }

    static {
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.cart_swipe_refresh_layout, 6);
        viewIdMap.put(R.id.cart_recycler_view, 7);
        viewIdMap.put(R.id.cart_alert_message, 8);
    }

}
