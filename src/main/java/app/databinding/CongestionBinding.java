/*
 * Binds colors and strings to a congestion panel: a container, a title TextView, a detail button,
 * and a recycler view found by id but not bound. Three variables share dirtyFlags with bits 0x1
 * drawables, 0x2 colors, 0x4 strings and 0x8 invalidateAll; setters and change notifications set
 * their bit and request a rebind. executeBindings rereads colors when 0x2 or 0x8 is set and
 * strings when 0x4 or 0x8 is set, so one changing variable does not refetch the other.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import app.backgrounds.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.text.TextBindingAdapter;

public final class CongestionBinding extends ThemedButtonBinding2 {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 3 of the bindings array is filled by id lookup; the recycler view is not kept as a
        // field here.
        sViewsWithIds.put(R.id.home_congestion_recycler_view, 3);
    }
    public final LinearLayout congestionContainer;
    public final TextView congestionTitle;

    public CongestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 container, 1 title, 2 button, 3 recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CongestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button in slot 2 goes to the superclass, which holds it as button.
        super(bindingComponent, root, ((AppCompatButton) bindings[2])
        );
        this.button.setTag(null);
        this.congestionContainer = (LinearLayout) bindings[0];
        this.congestionContainer.setTag(null);
        this.congestionTitle = (TextView) bindings[1];
        this.congestionTitle.setTag(null);
        setRootTag(root);
        // Starting at 0x8 makes the first pass apply both colors and strings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone satisfies both the 0xa and 0xc masks.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for drawables too, though setDrawables stores nothing; any unknown id
        // returns false.
        if (BR.drawables == variableId) {
            setDrawables((Drawables) variable);
        }
        else if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // drawables are not bound in this layout
    @Override
    public void setDrawables(@Nullable Drawables drawables) {
    }
    @Override
    public void setColors(@Nullable Colors colors) {
        // Colors use local slot 1 and dirty bit 0x2; slot numbers must match the cases in
        // onFieldChange.
        updateRegistration(1, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable LocalizableStrings strings) {
        // Strings use slot 2 and bit 0x4, again matching onFieldChange.
        updateRegistration(2, strings);
        this.strings = strings;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a registered observable by its slot: 0 drawables, 1 colors, 2
        // strings.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((Drawables) object, fieldId);
            case 1 :
                return onChangeColors((Colors) object, fieldId);
            case 2 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(Drawables drawables, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is in neither mask used by executeBindings, so this flag alone
                    // changes no view.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Example: a strings-only notification leaves flags at 0x4; 0x4 & 0xa = 0
                    // skips colors, while 0x4 & 0xc = 4 rereads strings.
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so bits set by a setter during
            // this pass survive for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // prepare variables
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;

        // read strings.getString("congestion_title", getContext())
        String stringsGetStringCongestionTitleGetContext = null;
        // read colors.getColor("colorPrimary", getContext())
        int colorsGetColorColorPrimaryColorsGetContext = 0;
        // read strings.getString("view_detail_button", getContext())
        String stringsGetStringViewDetailButtonGetContext = null;
        // read colors.getColor("windowBackground", getContext())
        int colorsGetColorWindowBackgroundColorsGetContext = 0;
        // read colors.getColor("textColorSecondary", getContext())
        int colorsGetColorTextColorSecondaryColorsGetContext = 0;

        // 0xa is colors (0x2) or invalidate (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
                // Null colors leave the three ints at 0, fully transparent, and they are still
                // applied below.
                if (colors != null) {
                    // read colors.getColor("colorPrimary", getContext())
                    colorsGetColorColorPrimaryColorsGetContext = colors.getColor("colorPrimary", getRoot().getContext());
                    // read colors.getColor("windowBackground", getContext())
                    colorsGetColorWindowBackgroundColorsGetContext = colors.getColor("windowBackground", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", getContext())
                    colorsGetColorTextColorSecondaryColorsGetContext = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // Null strings leave both texts null, and that null is still passed to
                // TextBindingAdapter.setText.
                if (strings != null) {
                    // read strings.getString("congestion_title", getContext())
                    stringsGetStringCongestionTitleGetContext = strings.getString("congestion_title", getRoot().getContext());
                    // read strings.getString("view_detail_button", getContext())
                    stringsGetStringViewDetailButtonGetContext = strings.getString("view_detail_button", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // The two blocks set separate properties: text here, text color and background below.
            TextBindingAdapter.setText(this.button, stringsGetStringViewDetailButtonGetContext);
            TextBindingAdapter.setText(this.congestionTitle, stringsGetStringCongestionTitleGetContext);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.button.setTextColor(colorsGetColorColorPrimaryColorsGetContext);
            // The container background goes through BackgroundBindingAdapter rather than a direct
            // setBackground call.
            BackgroundBindingAdapter.setBackground(colorsGetColorWindowBackgroundColorsGetContext, this.congestionContainer);
            this.congestionTitle.setTextColor(colorsGetColorTextColorSecondaryColorsGetContext);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): strings
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
