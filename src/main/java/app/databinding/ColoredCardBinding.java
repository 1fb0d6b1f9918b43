/*
 * Binds a Colors palette to a card made of a LinearLayout container and two TextViews, a title and
 * a subtitle. The constructor maps the three tagged views and forces a first full pass. Colors
 * changes from setColors or from a whole-object notification set bit 0x1. Strings notifications
 * set 0x2, but executeBindings masks that bit out, so only a colors change or a full invalidation
 * reapplies the background and text colors.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.backgrounds.BackgroundBindingAdapter;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public final class ColoredCardBinding extends TwoTextColorBinding {
    /**
     * Bits: 0x1 means colors changed, 0x2 strings changed and 0x4 full invalidation; -1 starts
     * with all of them set.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout container;

    public ColoredCardBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, all found by layout tag, because no id map is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Receives the mapped views so they can be handed to the super constructor.
    private ColoredCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidation bit here, one position higher than in the
            // single-variable bindings because strings use 0x2.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;
        Colors colors = this.colors;
        // Mask 0x5 covers colors (0x1) and full invalidation (0x4) only. After a strings-only
        // change dirtyFlags is 0x2, 0x2 & 0x5 = 0, and no view is touched.
        if ((dirtyFlags & 0x5L) != 0) {
            // Without a palette both colors stay 0 and are still applied.
            if (colors != null) {
                colorsSecondaryGroupedBackground = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
                colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BackgroundBindingAdapter.setBackground(colorsSecondaryGroupedBackground, this.container);
            // The title and the subtitle both take textColorSecondary.
            this.titleView.setTextColor(colorsTextColorSecondary);
            this.subtitleView.setTextColor(colorsTextColorSecondary);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                Colors colors = (Colors) object;
                if (fieldId == BR._all) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                LocalizableStrings strings = (LocalizableStrings) object;
                // A whole strings notification sets 0x2, which executeBindings masks out.
                if (fieldId == BR._all) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        // Moves observation in slot 0 to the new palette before storing it.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true for colors and strings and false otherwise; strings are only cast, so a
        // wrong type still throws, but nothing is stored.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        } else if (BR.strings == variableId) {
            // strings are accepted but not used by this layout
            LocalizableStrings strings = (LocalizableStrings) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
