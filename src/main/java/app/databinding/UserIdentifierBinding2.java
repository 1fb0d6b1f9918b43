/*
 * Sets an identifier text view's text from the LocalizableStrings key "user_identifier_title" and
 * its color from the Colors key "textColorTertiary". Each variable has its own dirty bit, colors
 * 0x1 and strings 0x2, plus invalidate-all 0x4. executeBindings tests 0x5 for the color and 0x6
 * for the text, so a change to one variable refreshes only the property it feeds. The setters
 * observe colors in slot 0 and strings in slot 1, then request a rebind.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class UserIdentifierBinding2 extends ColorsStringsFieldsBinding {

    public final TextView identifierView;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x4.
     */
    public long mDirtyFlags = -1L;

    public UserIdentifierBinding2(DataBindingComponent bindingComponent, View root) {
        // 2 slots filled from layout tags only: 0 the root FrameLayout, 1 the identifier view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // bindings holds the views mapped from the layout, indexed by binding position
    private UserIdentifierBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((FrameLayout) bindings[0]).setTag(null);
        this.identifierView = (TextView) bindings[1];
        this.identifierView.setTag(null);
        setRootTag(root);
        // Queues a first pass that writes both the text and the color, using null text and color 0
        // if the variables are unset.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, included in both the 0x5 and 0x6 masks.
                mDirtyFlags = 0x4L;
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
        // Routes the colors and strings ids to their setters; any other id returns false.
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
        // Slot 0 follows the Colors object; a whole-object change on it reaches onChangeColors.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
        // Slot 1 follows the strings object, so onFieldChange sees its events with localFieldId 1.
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized(this) {
            // Bit 0x2 lets executeBindings refresh the text without touching the color.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 goes to the colors handler and slot 1 to the strings handler; any other slot
        // returns false.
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
     * A whole-object strings change marks 0x2 and returns true; any other field id is ignored.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so a setter running meanwhile sets bits for the
            // next pass.
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsTextColorTertiaryGetColor = 0;
        java.lang.String stringsUserIdentifierTitleStr = null;
        com.solbevia.fespli.model.LocalizableStrings strings = this.strings;

            // E.g. only setStrings since the last pass gives flags 0x2: 0x2 & 0x5 = 0 skips the
            // color, and 0x2 & 0x6 = 2 reads the string.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (colors != null) {
                        // read colors.getColor(key, context)
                        colorsTextColorTertiaryGetColor = colors.getColor("textColorTertiary", getRoot().getContext());
                    }
            }
            if ((dirtyFlags & 0x6L) != 0) {

                    // Null strings leaves the text null, and that null is what the view receives.
                    if (strings != null) {
                        // read strings.getString(key, context)
                        stringsUserIdentifierTitleStr = strings.getString("user_identifier_title", getRoot().getContext());
                    }
            }

        // The text is written before the color, and each only when its own mask matches.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.identifierView, stringsUserIdentifierTitleStr);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Color 0 here, from null colors, makes the text transparent.
            this.identifierView.setTextColor(colorsTextColorTertiaryGetColor);
        }
    }
}
