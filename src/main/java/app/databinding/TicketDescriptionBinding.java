/*
 * Concrete binding that colors a LinearLayout container, a MaterialButton and a label, and sets
 * the label's localized description text. In mDirtyFlags, bit 1 means colors, bit 2 strings and
 * bit 4 a full rebind; the setters, BR._all notifications and invalidateAll set these bits and
 * request a rebind. executeBindings recomputes colors under mask 5 and text under mask 6, so each
 * variable refreshes only its own views.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

import app.adapter.ColorBindingAdapters;
import app.text.TextBindingAdapter;

public final class TicketDescriptionBinding extends MaterialButtonBinding2 {
    public final LinearLayout container;
    /**
     * All bits stay set until invalidateAll in the constructor assigns 4.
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
            // 4 is the full-rebind bit, which both masks in executeBindings include, so colors and
            // text are refreshed together.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public TicketDescriptionBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots come from binding tags: 0 is the root LinearLayout, 1 the container, 2 the
        // label and 3 the button.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, null));
    }

    private TicketDescriptionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (MaterialButton) bindings[3], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        this.container = linearLayout;
        linearLayout.setTag(null);
        this.button.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is registered by setColors and 1 by setStrings; other ids report no
        // change.
        if (localFieldId == 0) {
            return onChangeColors((Colors) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeStrings((LocalizableStrings) object, fieldId);
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only BR._all marks colors dirty; returning true makes ViewDataBinding schedule
        // executeBindings.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeStrings(LocalizableStrings localizableStrings, int fieldId) {
        // Strings follow the same rule but mark bit 2, so only the label text is reapplied.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override // app.databinding.MaterialButtonBinding2
    public final void setColors(Colors colors) {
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
        String description = null;
        Colors colors = this.colors;
        LocalizableStrings localizableStrings = this.strings;
        int primaryColor = 0;
        int buttonTextColor;
        int backgroundColor;
        int labelTextColor;
        // Colors need bit 1 or 4. For example, setColors gives 1 & 5 = 1, so all four colors are
        // read again.
        if ((dirtyFlags & 5) != 0 && colors != null) {
            primaryColor = colors.getColor("colorPrimary", getRoot().getContext());
            buttonTextColor = colors.getColor("textColorPrimary", getRoot().getContext());
            backgroundColor = colors.getColor("secondaryGroupedBackground", getRoot().getContext());
            labelTextColor = colors.getColor("textColorSecondary", getRoot().getContext());
        } else {
            labelTextColor = 0;
            buttonTextColor = 0;
            backgroundColor = 0;
        }
        // Text needs bit 2 or 4; when strings is null, description stays null and is still passed
        // to the label.
        if ((dirtyFlags & 6) != 0 && localizableStrings != null) {
            description = localizableStrings.getString("my_page_ticket_description", getRoot().getContext());
        }
        if ((dirtyFlags & 5) != 0) {
            // The container gets the grouped background, the button gets its text color and a
            // colorPrimary tint, and the label gets textColorSecondary.
            ColorBindingAdapters.setBackgroundColor(this.container, backgroundColor);
            this.button.setTextColor(buttonTextColor);
            ColorBindingAdapters.setButtonTint(this.button, primaryColor);
            this.label.setTextColor(labelTextColor);
        }
        // Text is set only for a strings change or a full rebind. For example, setColors alone
        // gives dirtyFlags = 1, and 1 & 6 = 0.
        if ((dirtyFlags & 6) != 0) {
            TextBindingAdapter.setLocalizedText(this.label, description);
        }
    }

    @Override // app.databinding.MaterialButtonBinding2
    public final void setStrings(LocalizableStrings localizableStrings) {
        // Registers strings under local field 1, the id that onFieldChange routes to
        // onChangeStrings.
        updateRegistration(1, localizableStrings);
        this.strings = localizableStrings;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            // Unknown variable ids return false; colors and strings go through their setters,
            // which keeps registration and dirty bits in step.
            setColors((Colors) variable);
        } else if (BR.strings != variableId) {
            return false;
        } else {
            setStrings((LocalizableStrings) variable);
        }
        return true;
    }
}
