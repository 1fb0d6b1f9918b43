/*
 * Keeps a row's root layout, title, icon and info views coloured from a Colors object. setColors
 * or invalidateAll records what changed as bits in dirtyFlags and asks for a rebind. The framework
 * later runs executeBindings, which takes and clears those bits under the object's lock. When the
 * colours bit or the full-refresh bit is set, it reads three named colours and applies them to the
 * four views. A Colors object registered in slot 0 can also report changes through onFieldChange,
 * which sets the same colours bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;
import unnamed.TicketUtils;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final
class AccountValueBinding extends ImageTextStringsBinding  {

    /**
     * Maps view ids to binding-array indexes for views found by id rather than by tag: the two
     * customer views land at indexes 4 and 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_account_customer_value, 4);
        sViewsWithIds.put(R.id.user_account_customer_bg, 5);
    }
    /**
     * Bit 0x1 means colours changed, 0x2 means strings changed and 0x4 means a full refresh.
     * Starting at -1 sets every bit until the constructor's invalidateAll replaces it.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootLayout;

    public AccountValueBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-entry array: index 0 holds the root layout, 1 to 3 the tagged
        // views, and 4 and 5 the views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AccountValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[1]);
        View customerBackground = (View) bindings[5];
        TextView customerValue = (TextView) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears each bound view's tag once the view has been located.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.infoView.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first binding pass colours every view, even before any
        // Colors is set.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else if (BR.strings == variableId) {
            // strings are accepted but not bound in this layout
            LocalizableStrings strings = (LocalizableStrings) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            // Colours live in bit 0x1, which executeBindings tests through the 0x5 mask.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void setStrings(@Nullable LocalizableStrings strings) {}

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x4 alone already makes executeBindings apply
                // every colour, so other pending bits need not be kept.
                dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for colours, 1 for strings. An
        // unknown slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks colours dirty. A notification for one
            // named property returns false and leaves the views as they are.
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step. A change that arrives while the views are
        // being updated then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int tertiaryTextColor = 0;
        int backgroundColor = 0;
        int secondaryTextColor = 0;

        // 0x5 covers colours plus full refresh, so a strings-only change gives 0x2 & 0x5 = 0 and
        // skips both blocks. If colors is null, the three values stay 0 and each view receives
        // colour value 0.
        if ((dirtyFlags & 0x5L) != 0) {
                if (colors != null) {
                    tertiaryTextColor = colors.getColor("textColorTertiary", getRoot().getContext());
                    backgroundColor = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    secondaryTextColor = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        // Example: after setColors the flags are 0x1, and 0x1 & 0x5 = 1. The root then gets
        // secondaryGroupedBackground, the title gets textColorTertiary, and the icon tint and info
        // text get textColorSecondary.
        if ((dirtyFlags & 0x5L) != 0) {
            TicketUtils.setBackgroundColor(backgroundColor, this.rootLayout);
            this.titleView.setTextColor(tertiaryTextColor);
            ColorBindingAdapters.setImageTint(this.iconView, secondaryTextColor);
            this.infoView.setTextColor(secondaryTextColor);
        }
    }
}
