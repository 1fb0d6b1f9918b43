/*
 * Styles and labels a screen made of a root FrameLayout, a LinearLayout and an order button, using
 * a Colors object and a LocalizableStrings object. Colors set bit 0x1, strings bit 0x2 and
 * invalidateAll bit 0x4, each under the lock and followed by a rebind request. executeBindings
 * takes and clears the bits. It rereads the four colors when 0x5 matches and the button label when
 * 0x6 matches, then applies each group under the same test.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import app.adapter.ColorBindingAdapters;
import unnamed.StringBuilders;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import app.text.TextBindingAdapter;
import unnamed.TicketUtils;

public final class VelsaRixBinding extends OrderActionBinding {

    /**
     * Slots 3 to 6 are views found by id and not bound here; slots 0 to 2 are the bound root,
     * LinearLayout and button.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_cart_main, 3);
        sViewsWithIds.put(R.id.photo_cart_swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.photo_cart_recycler_view, 5);
        sViewsWithIds.put(R.id.photo_cart_empty_message, 6);
    }

    public VelsaRixBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots are mapped before delegating, because the private constructor must hand
        // array elements to super first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private VelsaRixBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the root, the button from slot 2 and the LinearLayout from slot 1 in that order;
        // the code below reaches them as frameLayout, button and linearLayout.
        super(bindingComponent, root, (FrameLayout) bindings[0]
            , (MaterialButton) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.frameLayout.setTag(null);
        this.button.setTag(null);
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 rather than ORing drops pending bits, but 0x4 lies in both masks,
                // so every binding is redone anyway.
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
            // Both known ids go through the public setters, so setVariable and direct setter calls
            // have the same effect; any other id returns false.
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
        // Strings are observed at local id 1, the id onFieldChange routes to onChangeStrings.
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
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        // Only a change reported for all properties marks strings dirty; a change to one property
        // returns false and leaves the label as is.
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
            mDirtyFlags = 0;
        }
        int colorsGetColorContextColorPrimary = 0;
        int colorsGetColorContextTextColorPrimary = 0;
        int colorsGetColorContextTabBarBackground = 0;
        int colorsGetColorContextWindowBackground = 0;
        com.solbevia.fespli.model.Colors colors = this.colors;
        com.solbevia.fespli.model.LocalizableStrings strings = this.strings;
        java.lang.String stringsGetStringCartOrderButtonContext = null;
        android.content.Context rootContext = null;

        // Example: setColors alone leaves the flags at 0x1; 0x1 & 0x5 is 1, so all four colors are
        // read, while 0x1 & 0x6 is 0 and the label is not reread.
        if ((dirtyFlags & 0x5L) != 0) {



                if (colors != null) {
                    // Fetched once and shared by the four lookups; it stays null when colors is
                    // null, since the lookups are then skipped.
                    rootContext = getRoot().getContext();
                    colorsGetColorContextColorPrimary = colors.getColor("colorPrimary",
                        rootContext);
                    colorsGetColorContextTextColorPrimary = colors.getColor("textColorPrimary",
                        rootContext);
                    colorsGetColorContextTabBarBackground = colors.getColor("tabBarBackground",
                        rootContext);
                    colorsGetColorContextWindowBackground = colors.getColor("windowBackground",
                        rootContext);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (strings != null) {
                    stringsGetStringCartOrderButtonContext = strings.getString("cart_order_button",
                        getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With null colors each of the four values stays 0 and is still applied.
            TicketUtils.setBackgroundColor(colorsGetColorContextWindowBackground, this.frameLayout);
            this.button.setTextColor(colorsGetColorContextTextColorPrimary);
            // The button's text color and its button color come from different keys,
            // textColorPrimary and colorPrimary.
            ColorBindingAdapters.setButtonColor(this.button, colorsGetColorContextColorPrimary);
            StringBuilders.setBackgroundColor(colorsGetColorContextTabBarBackground, this.linearLayout);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With null strings the label passed is null.
            TextBindingAdapter.setText(this.button, stringsGetStringCartOrderButtonContext);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
    flag mapping end*/
}
