/*
 * Binds the shop cart screen, with its empty-cart message, content frame, order button and footer,
 * to a Colors palette and a LocalizableStrings table. setColors and setStrings register their
 * value as observed slot 0 or 1, set dirty bit 0 or 1 and request a rebind; setVariable routes to
 * them by BR id. executeBindings takes and clears the flags under the lock, resolves six named
 * colors and two texts for the root context, and writes only the groups whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;
import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import unnamed.StringBuilders;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ShopCartBinding extends DualFrameBinding {

    /**
     * Maps three layout ids to binding indices 6 to 8, so mapBindings also fills those array slots
     * with views found by id rather than by binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    // bit 0: colors, bit 1: strings, bit 2: rebind all
    public long mDirtyFlags = -1L;
    /**
     * LinearLayout at binding index 1; it gets the grouped background color.
     */
    public final LinearLayout container;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Colors currentColors = this.colors;
        LocalizableStrings currentStrings = this.strings;
        int groupedBackground = 0;
        int secondaryGroupedBackground = 0;
        int primaryColor = 0;
        int primaryTextColor = 0;
        int tabBarBackground = 0;
        int secondaryTextColor = 0;
        String orderButtonText = null;
        String emptyMessage = null;
        // Mask 5 covers the colors bit or the rebind-all bit, and mask 6 below covers the strings
        // bit or rebind-all. Example: after setStrings alone the flags are 2, so 2 & 5 is 0 and no
        // color is looked up, while 2 & 6 is 2 and both texts are rewritten.
        long colorFlags = dirtyFlags & 5L;
        if (colorFlags != 0L && currentColors != null) {
            groupedBackground = currentColors.getColor("groupedBackground", this.getRoot().getContext());
            secondaryGroupedBackground = currentColors.getColor("secondaryGroupedBackground", this.getRoot().getContext());
            primaryColor = currentColors.getColor("colorPrimary", this.getRoot().getContext());
            primaryTextColor = currentColors.getColor("textColorPrimary", this.getRoot().getContext());
            tabBarBackground = currentColors.getColor("tabBarBackground", this.getRoot().getContext());
            secondaryTextColor = currentColors.getColor("textColorSecondary", this.getRoot().getContext());
        }

        long stringFlags = dirtyFlags & 6L;
        if (stringFlags != 0L && currentStrings != null) {
            orderButtonText = currentStrings.getString("cart_order_button", this.getRoot().getContext());
            emptyMessage = currentStrings.getString("shop_cart_empty_message", this.getRoot().getContext());
        }

        // titleText shows the empty-cart message and actionButton the order label; with a null
        // strings table both receive null.
        if (stringFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleText, emptyMessage);
            TextViewBindingAdapter.setText(this.actionButton, orderButtonText);
        }

        // With colors null but this mask set, each view gets the zero defaults declared above.
        if ((dirtyFlags & 5L) != 0L) {
            BackgroundBindingAdapter.setBackgroundColor(groupedBackground, this.container);
            this.titleText.setTextColor(secondaryTextColor);
            StringBuilders.setBackgroundColor(secondaryGroupedBackground, this.contentFrame);
            this.actionButton.setTextColor(primaryTextColor);
            ColorBindingAdapters.setTint(this.actionButton, primaryColor);
            BackgroundBindingAdapter.setBackgroundColor(tabBarBackground, this.footerLayout);
        }

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the Colors registration and slot 1 the LocalizableStrings one, as set up in
        // setColors and setStrings.
        boolean result = true;
        switch(localFieldId) {
            case 0:
                result = this.onFieldChangeColors((Colors)object, fieldId);
                break;
            case 1:
                result = this.onFieldChangeStrings((LocalizableStrings)object, fieldId);
                break;
            default:
                result = false;
        }

        return result;
    }

    private boolean onFieldChangeColors(Colors value, int fieldId) {
        boolean changed = true;
        // Only a whole-object notification (BR._all) dirties colors. A false result means
        // ViewDataBinding requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    private boolean onFieldChangeStrings(LocalizableStrings value, int fieldId) {
        boolean changed = true;
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    public ShopCartBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots in all: 0 to 5 come from binding tags and 6 to 8 from sViewsWithIds; no
        // include layouts are given.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ShopCartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The frames, message, button and footer at indices 0 and 2 to 5 go to the
        // DualFrameBinding constructor in its parameter order.
        super(bindingComponent, root, (FrameLayout)bindings[0], (TextView)bindings[5], (FrameLayout)bindings[4], (MaterialButton)bindings[3], (LinearLayout)bindings[2]);
        this.container = (LinearLayout)bindings[1];
        this.container.setTag(null);
        this.colorFrame.setTag(null);
        this.titleText.setTag(null);
        this.contentFrame.setTag(null);
        this.actionButton.setTag(null);
        this.footerLayout.setTag(null);
        this.setRootTag(root);
        // Sets the flags to 4 and requests the first bind, which applies both colors and texts.
        this.invalidateAll();
    }

    @Override
    public final void setColors(Colors newColors) {
        // Moving the observer registration to the new object first makes its later change events
        // arrive as slot 0 in onFieldChange.
        this.updateRegistration(0, newColors);
        this.colors = newColors;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void setStrings(LocalizableStrings newStrings) {
        this.updateRegistration(1, newStrings);
        this.strings = newStrings;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwriting with 4 is enough for a full pass, because masks 5 and 6 both include bit
            // 2.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Colors and strings ids are forwarded to their setters; any other variable id returns
        // false.
        boolean handled = true;
        if (BR.colors == variableId) {
            this.setColors((Colors)variable);
        } else {
            if (BR.strings != variableId) {
                handled = false;
            } else {
                this.setStrings((LocalizableStrings)variable);
            }
        }

        return handled;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shop_cart_swipe_refresh_layout, 6);
        sViewsWithIds.put(R.id.shop_cart_recycler_view, 7);
        sViewsWithIds.put(R.id.shop_cart_alert_message, 8);
    }
}
