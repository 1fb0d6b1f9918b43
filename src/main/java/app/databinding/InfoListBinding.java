/*
 * Concrete binding that colors a LinearLayout container and five text views from a Colors object.
 * Setting colors, or a BR._all change on the registered Colors, sets bit 1 in mDirtyFlags, and
 * invalidateAll sets bit 2. Either request schedules executeBindings, which takes and clears the
 * flags under the lock and then applies the background and secondary text colors. setVariable
 * accepts only the colors variable.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.model.Colors;

import app.backgrounds.BackgroundBindingAdapter;

public final class InfoListBinding extends MultiTextBinding {
    public final LinearLayout container;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 2.
     */
    public long mDirtyFlags = -1;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending colors bit is folded into the full rebind
            // that 2 already triggers.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public InfoListBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a six-slot array from the layout's binding tags: index 0 is the
        // container, and 1 to 5 are the text views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, null));
    }

    private InfoListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[1], (AppCompatTextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.container = linearLayout;
        // Tags are cleared once each view is mapped; setRootTag then links the root to this
        // binding, and invalidateAll forces the first full bind.
        linearLayout.setTag(null);
        this.primaryText.setTag(null);
        this.badgeText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeColors((Colors) object, fieldId);
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a BR._all notification counts; returning true lets ViewDataBinding schedule a
        // rebind, and false ignores the change.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // app.databinding.MultiTextBinding
    public final void setColors(Colors colors) {
        // Registers the new Colors under local field 0 so its change notifications reach
        // onFieldChange, replacing any earlier registration.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        int backgroundColor = 0;
        int textColor;
        // Mask 3 covers a colors change (1) and a full rebind (2). When colors is null, both
        // colors stay 0, a fully transparent ARGB value, and are still applied.
        if ((dirtyFlags & 3) != 0 && colors != null) {
            backgroundColor = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
            textColor = colors.getColor("textColorSecondary", getRoot().getContext());
        } else {
            textColor = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(backgroundColor, this.container);
            this.primaryText.setTextColor(textColor);
            this.badgeText.setTextColor(textColor);
            this.secondaryText.setTextColor(textColor);
            this.tertiaryText.setTextColor(textColor);
            this.footerText.setTextColor(textColor);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.colors != variableId) {
            return false;
        }
        setColors((Colors) variable);
        return true;
    }
}
