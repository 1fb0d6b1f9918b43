/*
 * Binds a notice board header: the window background on the frame container, plus a text colour
 * and a localized title on the title view. It observes colours at local field 0 and strings at
 * local field 1. Each has its own dirty bit, with 0x4 for a full rebind. executeBindings tests
 * separate masks, so a colour change does not fetch the title string again, and a string change
 * does not reapply the colours.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.text.TextBindingAdapter;
import unnamed.TicketUtils;

public final class NoticeBoardBinding2 extends LabeledTextBinding  {

    public final android.widget.FrameLayout container;
    
    public NoticeBoardBinding2(DataBindingComponent bindingComponent, View view) {
        // Two slots: 0 is the outer FrameLayout kept as container, 1 is the title view handed to
        // the superclass.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, null));
    }
    private NoticeBoardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (TextView) bindings[1]
        );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4, which passes both the colour and the string masks, so the first
        // bind fills everything.
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the registration slot: 0 for colours, 1 for strings.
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
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        // A whole-object strings change sets 0x2; other field ids return false and leave the flags
        // unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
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
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
        // Registering under local field 1 sends this model's notices to case 1 of onFieldChange.
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under one lock keeps bits that arrive during the view writes for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsColorMap3 = 0;
        com.solbevia.fespli.model.LocalizableStrings strings = this.strings;
        java.lang.String stringsString4 = null;
        int colorsColorMap = 0;

        // 0x5 is colours | full: after setStrings alone the flags are 0x2, and 0x2 & 0x5 = 0, so
        // the colour lookups are skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                if (colors != null) {
                    colorsColorMap3 = colors.getColor("windowBackground", getRoot().getContext());
                    colorsColorMap = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        // 0x6 is strings | full: with flags 0x2, 0x2 & 0x6 = 2, so only the title text is fetched.
        if ((dirtyFlags & 0x6L) != 0) {

                if (strings != null) {
                    // With a null strings model, stringsString4 stays null and null is handed to
                    // setText.
                    stringsString4 = strings.getString("notice_board_notices", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null colours model leaves both values at 0, which are still applied here.
            TicketUtils.setBackgroundColor(colorsColorMap3, this.container);
            this.titleView.setTextColor(colorsColorMap);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextBindingAdapter.setText(this.titleView, stringsString4);
        }
    }
    // dirty flag: 0x1 colors changed, 0x2 strings changed, 0x4 full rebind requested
    public  long dirtyFlags = 0xffffffffffffffffL;
}
