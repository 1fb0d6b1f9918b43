/*
 * Binds a merchandise section header: a container, a title text and a button, drawing their colors
 * from Colors and their texts from LocalizableStrings. Each setter registers its observable, ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings takes and clears those bits and uses
 * two masks to decide independently whether to refresh colors, texts or both. The container takes
 * "windowBackground", the button "colorPrimary" and the title "textColorSecondary". The texts come
 * from the "view_all_button" and "merch_title" keys.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class MerchSectionBinding extends ButtonStringsBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Places the recycler view, found by ID, in slot 3; slots 0 to 2 come from tagged views.
        sViewsWithIds.put(R.id.home_merch_recycler_view, 3);
    }
    // views
    public final LinearLayout containerLayout;
    public final TextView titleText;

    public MerchSectionBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: container 0, title 1, button 2, recycler 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MerchSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button from slot 2 goes to the parent, which exposes it as the button field written
        // in executeBindings.
        super(bindingComponent, root, (AppCompatButton) bindings[2]);
        RecyclerView recyclerView = (RecyclerView) bindings[3];
        this.button.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.drawables :
                setDrawables((Drawables) variable);
                return true;
            case BR.colors :
                setColors((Colors) variable);
                return true;
            case BR.strings :
                setStrings((LocalizableStrings) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void setDrawables(final Drawables drawables) {
    }
    @Override
    public final void setColors(final Colors colors) {
        // Colors is registered in slot 1. Slot 0 belongs to drawables in onFieldChange and slot 2
        // to strings, and each slot sets its own dirty bit.
        updateRegistration(1, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(final LocalizableStrings strings) {
        // Strings is registered in slot 2 with bit 0x4. That bit is in the 0xc text mask only, so
        // a new strings object refreshes texts without rereading colors.
        updateRegistration(2, strings);
        this.strings = strings;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 is the catch-all bit. It appears in both masks (0xa and 0xc), so the first pass
            // fills in colors and texts alike.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /**
     * Sets bit 0x1, which neither mask in executeBindings includes. A drawables change therefore
     * makes hasPendingBindings true but updates no view.
     */
    private boolean onChangeDrawables(Drawables drawables, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under one lock means setter calls made during the pass
            // are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsColorPrimary = 0;
        int colorsWindowBackground = 0;
        int colorsTextColorSecondary = 0;
        java.lang.String stringsFindTextStringViewAllButtonLocalizableStrings = null;
        java.lang.String stringsFindTextStringMerchTitleLocalizableStrings = null;
        com.solbevia.fespli.model.LocalizableStrings strings = this.strings;
        com.solbevia.fespli.model.Colors colors = this.colors;

        // 0xa = colors (0x2) + catch-all (0x8). For example, after setColors the bits are 0x2, and
        // 0x2 & 0xa is nonzero, so all three colors are reread. With colors null they stay 0,
        // which is transparent.
        if ((dirtyFlags & 0xaL) != 0) {
                if (colors != null) {
                    // read colors.getColor("colorPrimary", getRoot().getContext())
                    colorsColorPrimary = colors.getColor("colorPrimary", getRoot().getContext());
                    // read colors.getColor("windowBackground", getRoot().getContext())
                    colorsWindowBackground = colors.getColor("windowBackground", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        // 0xc = strings (0x4) + catch-all (0x8). After setColors alone the bits are 0x2, and 0x2 &
        // 0xc = 0, so findText is skipped. With strings null, both texts stay null.
        if ((dirtyFlags & 0xcL) != 0) {
                if (strings != null) {
                    // read strings.findText("view_all_button", getRoot().getContext())
                    stringsFindTextStringViewAllButtonLocalizableStrings = strings.findText("view_all_button", getRoot().getContext());
                    // read strings.findText("merch_title", getRoot().getContext())
                    stringsFindTextStringMerchTitleLocalizableStrings = strings.findText("merch_title", getRoot().getContext());
                }
        }

        // Texts are written under the same mask used to compute them, so a view is never set from
        // a value that was skipped this pass.
        if ((dirtyFlags & 0xcL) != 0) {
                TextViewBindingAdapter.setText(this.button, stringsFindTextStringViewAllButtonLocalizableStrings);
                TextViewBindingAdapter.setText(this.titleText, stringsFindTextStringMerchTitleLocalizableStrings);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // The button's text color comes from "colorPrimary", unlike the title, which uses
                // "textColorSecondary".
                this.button.setTextColor(colorsColorPrimary);
                BackgroundBindingAdapter.setBackgroundColor(colorsWindowBackground, this.containerLayout);
                this.titleText.setTextColor(colorsTextColorSecondary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): strings
        flag 3 (0x8L): null
    flag mapping end*/
    public long mDirtyFlags = -1L;
}
