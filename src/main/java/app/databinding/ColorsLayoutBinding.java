/*
 * Binds a Colors palette to a layout made of a LinearLayout container, a FrameLayout and two
 * TextViews. The constructor maps the four tagged views, clears their tags and forces a first full
 * pass. Setting colors registers the palette, sets bit 0x1 and requests a rebind. executeBindings
 * then resolves four named colors and applies them to the container background, the frame and both
 * texts.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.backgrounds.BackgroundBindingAdapter;
import unnamed.TicketUtils;

import com.solbevia.fespli.model.Colors;

public final class ColorsLayoutBinding extends TextPairColorBinding {
    /**
     * 0x1 marks a colors change and 0x2 a full invalidation; -1 starts with every bit set.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout container;
    public final FrameLayout frame;

    public ColorsLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, all found by layout tag: 0 is the container, 1 the title, 2 the frame and 3
        // the subtitle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // Receives the mapped views so they can be handed to the super constructor.
    private ColorsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[3]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.frame = (FrameLayout) bindings[2];
        this.frame.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
            // Clearing under the lock keeps any change flagged during this pass for the next one.
            this.dirtyFlags = 0;
        }
        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;
        int colorsWindowBackground = 0;
        int colorsTextColorSecondary = 0;
        Colors colors = this.colors;
        // Runs on a colors change or a full invalidation; with no palette all four colors stay 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                colorsColorPrimary = colors.getColor("colorPrimary", getRoot().getContext());
                colorsTextColorPrimary = colors.getColor("textColorPrimary", getRoot().getContext());
                colorsWindowBackground = colors.getColor("windowBackground", getRoot().getContext());
                colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The container takes windowBackground, while the frame takes colorPrimary through a
            // different helper.
            BackgroundBindingAdapter.setBackground(colorsWindowBackground, this.container);
            TicketUtils.setBackgroundColor(colorsColorPrimary, this.frame);
            // The title uses the secondary text color and the subtitle uses the primary one.
            this.titleView.setTextColor(colorsTextColorSecondary);
            this.subtitleView.setTextColor(colorsTextColorPrimary);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                Colors colors = (Colors) object;
                // Only whole-object notifications from the palette cause a rebind; a
                // single-property change returns false.
                if (fieldId == BR._all) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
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
        // Switches the observed palette in slot 0 before storing it, so onFieldChange follows the
        // new object.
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
        // Only colors is accepted; any other id returns false.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
