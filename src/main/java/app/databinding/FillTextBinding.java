/*
 * Binds a Colors object to one label inside a LinearLayout by tinting the label's background and
 * setting its text color. Calling setColors directly or through setVariable registers the object,
 * raises bit 0x1 in dirtyFlags and asks for a rebind. Change events from that object reach
 * onFieldChange and raise the same bit. executeBindings later takes and clears the flags under the
 * lock; when a color-related bit is set, it reads two named colors and applies them. The
 * constructor maps the views and clears their tags before invalidateAll schedules the first pass.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.adapter.ColorBindingAdapters;

public final class FillTextBinding extends ColoredLabelBinding  {

    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x4; all reads and writes go through synchronized(this).
     */
    public long dirtyFlags = -1;

    public FillTextBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 2 views into an array, the LinearLayout at index 0 and the label at
        // index 1, and the private constructor then unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FillTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        this.label.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone is enough, because the only mask
                // executeBindings tests (0x5) includes it.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for the colors and strings ids and false for any other, so callers can tell
        // whether this binding knows the variable; a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        
          if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            com.solbevia.fespli.model.LocalizableStrings strings = (com.solbevia.fespli.model.LocalizableStrings) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(com.solbevia.fespli.model.Colors colors) {
        // Registers the new object under local field id 0, which onFieldChange maps back to
        // onChangeColors.
        updateRegistration(0, colors);
    
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration; an unknown id returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only a whole-object change (BR._all) marks colors dirty; events that name a single
        // property return false and request no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsQuaternaryFill = 0;
        int colorsTextColorSecondary = 0;

        // 0x5 is colors (0x1) plus full refresh (0x4). Right after construction the flags are 0x4,
        // and 0x4 & 0x5 = 4, so the colors are read and applied. When colors is null, both values
        // stay 0.
        if ((dirtyFlags & 0x5L) != 0) {
            if(colors != null) {
                // read colors.getColor("quaternaryFill", getRoot().getContext())
                colorsQuaternaryFill = colors.getColor("quaternaryFill", getRoot().getContext());
                // read colors.getColor("textColorSecondary", getRoot().getContext())
                colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        // Uses the same mask as the read above, so the label changes only when fresh values were
        // just read.
        if ((dirtyFlags & 0x5L) != 0) {

            ColorBindingAdapters.setBackgroundTint(this.label, colorsQuaternaryFill);
            this.label.setTextColor(colorsTextColorSecondary);
        }
    }

    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
