/*
 * Binds a color set onto an introduction screen: a scroll view, two texts, an action button and a
 * framed bar. The constructor maps the layout into seven slots, clears the tags of the bound
 * views, and calls invalidateAll, which sets bit 0x4. Colors come in through setColors or
 * setVariable, registered as observable slot 0 with bit 0x1. A whole-object notice for slot 1 sets
 * bit 0x2, which no binding reads. executeBindings takes and clears the flags, then reads five
 * named colors when bit 0x1 or 0x4 is set, and applies them to text colors, a button tint and two
 * backgrounds.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class IntroductionBinding extends ButtonBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Gives the id-only items container slot 6, after tagged slots 0 to 5.
        sViewsWithIds.put(R.id.introduction_items, 6);
    }
    public final androidx.core.widget.NestedScrollView mboundView0;
    public final android.widget.FrameLayout mboundView4;

    public IntroductionBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots, indexes 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private IntroductionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // view with an id that has no binding of its own
        LinearLayout introductionItems = (LinearLayout) bindings[6];
        // Clears the tags that mapBindings used to find these views.
        this.actionButton.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Slot 1 holds the scroll view that takes windowBackground. Slot 0 is the LinearLayout
        // root, whose tag is cleared without a field.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView0.setTag(null);
        // Slot 4 holds the frame that takes tabBarBackground.
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets only 0x4, the "rebind everything" bit, so the first pass paints even before colors
        // are set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, so earlier bits are dropped; 0x4 already covers them
                // in the masks.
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
            // A strings value is only cast and not kept. A wrong type throws ClassCastException,
            // and the call still returns true.
            com.solbevia.fespli.model.LocalizableStrings strings = (com.solbevia.fespli.model.LocalizableStrings) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Slot 0 links this object's notices to the case 0 branch of onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    /**
     * Keeps nothing and sets no bit, so a call here leaves the views unchanged.
     */
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is colors and slot 1 is strings; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only BR._all marks colors dirty; a change to one property returns false and brings no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        // Bit 0x2 is outside the 0x5 masks, so a strings notice alone changes no view.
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
        // Copies and resets under the lock, so a setter that runs during the pass sets its bit
        // again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int textColorPrimaryColorsGetColorTextColorPrimaryRootGetContext = 0;
        int colorPrimaryColorsGetColorColorPrimaryRootGetContext = 0;
        int windowBackgroundColorsGetColorWindowBackgroundRootGetContext = 0;
        int tabBarBackgroundColorsGetColorTabBarBackgroundRootGetContext = 0;
        int textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext = 0;

        // 0x5 is colors 0x1 plus invalidate 0x4. For example, flags 0x4 from the constructor give
        // 0x4 & 0x5 = 4, so the colors are read.
        if ((dirtyFlags & 0x5L) != 0) {
                // With colors null all five values stay 0, and every view below gets a fully
                // transparent color.
                if (colors != null) {
                    // read colors.getColor("colorPrimary", root.Context)
                    colorPrimaryColorsGetColorColorPrimaryRootGetContext = colors.getColor("colorPrimary", getRoot().getContext());
                    // read colors.getColor("textColorPrimary", root.Context)
                    textColorPrimaryColorsGetColorTextColorPrimaryRootGetContext = colors.getColor("textColorPrimary", getRoot().getContext());
                    // read colors.getColor("tabBarBackground", root.Context)
                    tabBarBackgroundColorsGetColorTabBarBackgroundRootGetContext = colors.getColor("tabBarBackground", getRoot().getContext());
                    // read colors.getColor("windowBackground", root.Context)
                    windowBackgroundColorsGetColorWindowBackgroundRootGetContext = colors.getColor("windowBackground", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", root.Context)
                    textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        // The button takes textColorPrimary for its text and colorPrimary for its tint. Both texts
        // take textColorSecondary, the scroll view takes windowBackground, and the frame takes
        // tabBarBackground through a helper that takes the color first.
        if ((dirtyFlags & 0x5L) != 0) {
            this.actionButton.setTextColor(textColorPrimaryColorsGetColorTextColorPrimaryRootGetContext);
            app.adapter.ColorBindingAdapters.setTintColor(this.actionButton, colorPrimaryColorsGetColorColorPrimaryRootGetContext);
            this.firstText.setTextColor(textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext);
            this.secondText.setTextColor(textColorSecondaryColorsGetColorTextColorSecondaryRootGetContext);
            this.mboundView0.setBackground(new ColorDrawable(windowBackgroundColorsGetColorWindowBackgroundRootGetContext));
            unnamed.TicketUtils.setBackgroundColor(tabBarBackgroundColorsGetColorTabBarBackgroundRootGetContext, this.mboundView4);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
