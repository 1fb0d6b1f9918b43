/*
 * Colors a user-account row from one Colors object: the layout background gets
 * "secondaryGroupedBackground", the title "textColorTertiary", and the icon tint and subtitle
 * "textColorSecondary". setVariable or setColors observes the object in slot 0 and sets dirty bit
 * 0x1; invalidateAll sets 0x2. executeBindings takes the bits under the lock and, if either is
 * set, writes all four view colors. A background view in slot 5 is found by id but not bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class UserAccountBinding extends ColorsTextIconBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The background view's id maps to index 5, matching the bindings[5] cast in the
        // constructor.
        sViewsWithIds.put(R.id.user_account__bg, 5);
    }

    public final LinearLayout accountLayout;
    /**
     * All bits set until invalidateAll in the constructor replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;

    public UserAccountBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: 0 the root FrameLayout, 1 the account layout, 2 the subtitle, 3 the title, 4
        // the icon, 5 the background view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // bindings holds the views mapped from the layout, indexed by binding position
    private UserAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the title (3), icon (4) and subtitle (2) in that order as
        // titleView, iconView and subtitleView.
        super(bindingComponent, root, (AppCompatTextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[2]);
        final android.view.View bindingTmp = (android.view.View) bindings[5];
        ((FrameLayout) bindings[0]).setTag(null);
        this.accountLayout = (LinearLayout) bindings[1];
        // Binding tags are cleared on each mapped view after mapping, before the root is tagged
        // with this binding.
        this.accountLayout.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Ensures the colors are written at least once; with no colors yet every view gets 0.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit used with the single colors bit 0x1.
                mDirtyFlags = 0x2L;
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
        // Only BR.colors is handled; the false result for other ids tells the caller the variable
        // is not in this layout.
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Switches the slot 0 observer to the new Colors before storing it and marking bit 0x1.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change marks colors dirty and returns true to request a rebind.
     */
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Reading and zeroing in one locked block keeps changes made during the pass for the
            // next one.
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsTextColorTertiaryGetColor = 0;
        int colorsSecondaryGroupedBackgroundGetColor = 0;
        int colorsTextColorSecondaryGetColor = 0;

            // E.g. flags of 0x1 after setColors: 0x1 & 0x3 = 1, so all three colors are read.
            if ((dirtyFlags & 0x3L) != 0) {

                    // Null colors leaves every value at 0, applied as transparent to all four
                    // views.
                    if (colors != null) {
                        // read colors.getColor(key, context)
                        colorsTextColorTertiaryGetColor = colors.getColor("textColorTertiary", getRoot().getContext());
                    }
                    if (colors != null) {
                        // read colors.getColor(key, context)
                        colorsSecondaryGroupedBackgroundGetColor = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                    }
                    if (colors != null) {
                        // read colors.getColor(key, context)
                        colorsTextColorSecondaryGetColor = colors.getColor("textColorSecondary", getRoot().getContext());
                    }
            }

        if ((dirtyFlags & 0x3L) != 0) {

            // The background is written to the account layout, not to the root FrameLayout or the
            // slot-5 view.
            BackgroundBindingAdapter.setBackgroundColor(colorsSecondaryGroupedBackgroundGetColor, this.accountLayout);
            this.titleView.setTextColor(colorsTextColorTertiaryGetColor);
            // The icon tint and subtitle color come from one lookup, so they always change
            // together.
            ColorBindingAdapters.setImageTint(this.iconView, colorsTextColorSecondaryGetColor);
            this.subtitleView.setTextColor(colorsTextColorSecondaryGetColor);
        }
    }
}
