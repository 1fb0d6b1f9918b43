/*
 * Binds a color set onto a row with a title, an icon, a subtitle and a backed container. The
 * constructor maps the layout into seven slots, clears the mapping tags and calls invalidateAll.
 * Colors come in through setColors or setVariable; they are registered as observable slot 0 and
 * set bit 0x1. A whole-object notice for slot 1 sets bit 0x2, and invalidateAll sets 0x4.
 * executeBindings reacts only to bits 0x1 and 0x4: it reads three named colors and applies them to
 * the text, the icon tint and the container background.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class CartCustomerBinding extends ImageTextBindingBase  {

    /**
     * Two views that have ids but no binding tags take slots 5 and 6, after tagged slots 0 to 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cart_customer_value, 5);
        sViewsWithIds.put(R.id.cart_customer_bg, 6);
    }
    public final android.widget.LinearLayout mboundView0;

    public CartCustomerBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, indexes 0 to 6, so the sViewsWithIds entries 5 and 6 fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private CartCustomerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // views with ids that have no bindings of their own
        View customerBg = (View) bindings[6];
        TextView customerValue = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Slot 1 holds the LinearLayout whose background is painted. Slot 0 is the FrameLayout
        // root, which keeps no field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4 alone, the "rebind everything" bit, so the first pass paints even
        // if no colors were set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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

    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            // A strings value is only cast and then not kept. A value of another type throws
            // ClassCastException, and the call still returns true.
            com.solbevia.fespli.model.LocalizableStrings strings = (com.solbevia.fespli.model.LocalizableStrings) variable;
        }
        else {
            // Unknown ids return false so the caller can tell this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Slot 0 matches the case 0 branch of onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    /**
     * Keeps nothing and sets no dirty bit, so a call here leaves the views unchanged.
     */
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is colors and slot 1 is strings; any other id returns false.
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
    /**
     * Sets bit 0x2. The 0x5 masks in executeBindings do not include it, so a strings notice alone
     * makes hasPendingBindings true but changes no view.
     */
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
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
        // Copies and resets the flags under the lock, so changes made during the pass mark a later
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int textColorTertiaryColorsGetColorTextColorTertiaryRootGetContext = 0;
        int secondaryGroupedBackgroundColorsGetColorSecondaryGroupedBackgroundRootGetContext = 0;
        int textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext = 0;

        // 0x5 is colors 0x1 plus invalidate 0x4. For flags 0x2 alone, 0x2 & 0x5 = 0 and nothing is
        // read; for 0x1, 0x1 & 0x5 = 1.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null colors object leaves all three values at 0, which makes the text and the
                // icon tint fully transparent.
                if (colors != null) {
                    // read colors.getColor("textColorTertiary", root.Context)
                    textColorTertiaryColorsGetColorTextColorTertiaryRootGetContext = colors.getColor("textColorTertiary", getRoot().getContext());
                    // read colors.getColor("secondaryGroupedBackground", root.Context)
                    secondaryGroupedBackgroundColorsGetColorSecondaryGroupedBackgroundRootGetContext = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", root.Context)
                    textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        // textColorSecondary is shared by the icon tint and the subtitle. The container in slot 1
        // takes secondaryGroupedBackground through a helper that takes the color first and the
        // view second.
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleText.setTextColor(textColorTertiaryColorsGetColorTextColorTertiaryRootGetContext);
            app.adapter.ColorBindingAdapters.setIconTint(this.icon, textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext);
            this.subtitle.setTextColor(textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext);
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(secondaryGroupedBackgroundColorsGetColorSecondaryGroupedBackgroundRootGetContext, this.mboundView0);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
