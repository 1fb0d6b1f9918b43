/*
 * Binds a colors object to a linear layout holding a title and a subtitle. It sets the title to
 * the tertiary text color, the subtitle to the secondary text color and the layout background to
 * the secondary grouped background. Setting colors registers the object in slot 0 and sets bit 0;
 * invalidateAll sets bit 1; each requests a rebind. executeBindings takes the flags out under the
 * lock and writes all three colors when mask 0x3 matches.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.backgrounds.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;

public final class TertiaryTextBinding2 extends TitleSubtitleBinding2  {

    public final LinearLayout mboundView0;

    public TertiaryTextBinding2(DataBindingComponent bindingComponent, View root) {
        // Three views are bound with no id map; index 0 is the root layout, and indexes 1 and 2 go
        // to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TertiaryTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[2], (TextView) bindings[1]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the full-rebind bit set, so the first pass colors all three views even with no
        // colors object.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(@Nullable Colors colors) {
        // Passing null removes the listener in slot 0, and the next pass then writes color 0 to
        // all three views.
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
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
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
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        long colorsDirty = dirtyFlags & 0x3L;
        int textColorTertiary = 0;
        int secondaryGroupedBackground = 0;
        int textColorSecondary = 0;
        // The three lookups share the root view's context; any value left unset stays 0, which is
        // fully transparent.
        if (colorsDirty != 0 && colors != null) {
            textColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
            secondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
            textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
        }
        if (colorsDirty != 0) {
            this.titleView.setTextColor(textColorTertiary);
            this.subtitleView.setTextColor(textColorSecondary);
            BackgroundBindingAdapter.setBackgroundColor(secondaryGroupedBackground, this.mboundView0);
        }
    }
    // Bit 0: colors changed, bit 1: full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
