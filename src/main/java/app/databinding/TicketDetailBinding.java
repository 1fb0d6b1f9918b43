/*
 * Colors a two-label ticket detail row and fills the second label with a localized description,
 * driven by a Colors object and a LocalizableStrings object. Each variable owns a dirty bit, 0x1
 * for colors and 0x2 for strings, and invalidateAll owns 0x4. Setters and change callbacks set
 * their bits under the lock and request a rebind. executeBindings tests 0x5 for the color work and
 * 0x6 for the text, so replacing one variable leaves the other's views untouched.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import unnamed.StringBuilders;
import app.text.TextBindingAdapter;

public final class TicketDetailBinding extends TwoLabelBinding {

    // views
    public final android.widget.LinearLayout mboundView0;

    public TicketDetailBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, because all three slots are views this class binds: 0 the root
        // LinearLayout, and 1 and 2 the two labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TicketDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both the 0x5 and 0x6 masks, so a full invalidation redoes the
                // colors and the text.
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

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            com.solbevia.fespli.model.LocalizableStrings strings = (com.solbevia.fespli.model.LocalizableStrings) variable;
            // Strings are observed at local id 1, which onFieldChange routes to onChangeStrings;
            // this branch does a setter's work inline.
            updateRegistration(1, strings);
            this.strings = strings;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.strings);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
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
        // The flags are copied and cleared in one locked step, so bits set by a setter during this
        // pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsGetColorContextGroupedBackground = 0;
        int colorsGetColorContextColorAlert = 0;
        int colorsGetColorContextTextColorSecondary = 0;
        com.solbevia.fespli.model.Colors colors = this.colors;
        com.solbevia.fespli.model.LocalizableStrings strings = this.strings;
        java.lang.String stringsGetStringTicketDetailDescriptionContext = null;
        android.content.Context rootContext = null;

        // Example: after only a strings change the flags are 0x2; 0x2 & 0x5 is 0, so no color is
        // read or applied, while 0x2 & 0x6 is 2 and the text is redone.
        if ((dirtyFlags & 0x5L) != 0) {



                if (colors != null) {
                    // The context is fetched once and shared by the three color lookups.
                    rootContext = getRoot().getContext();
                    colorsGetColorContextGroupedBackground = colors.getColor("groupedBackground",
                        rootContext);
                    colorsGetColorContextColorAlert = colors.getColor("colorAlert",
                        rootContext);
                    colorsGetColorContextTextColorSecondary = colors.getColor("textColorSecondary",
                        rootContext);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (strings != null) {
                    stringsGetStringTicketDetailDescriptionContext = strings.getString("ticket_detail_ticket_description",
                        getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With null colors all three values stay 0 and are still applied.
            StringBuilders.setBackgroundColor(colorsGetColorContextGroupedBackground, this.mboundView0);
            this.firstLabel.setTextColor(colorsGetColorContextColorAlert);
            this.secondLabel.setTextColor(colorsGetColorContextTextColorSecondary);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs with a null text when strings is null; the first label gets only a color here,
            // never a text.
            TextBindingAdapter.setText(this.secondLabel, stringsGetStringTicketDetailDescriptionContext);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
    flag mapping end*/
}
