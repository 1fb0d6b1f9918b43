/*
 * Binds a media section layout: a LinearLayout root, a title TextView, a button held by
 * ButtonBinding6 and a RecyclerView that is found only by id. The first three are colored and
 * labeled from the Colors and LocalizableStrings variables. Each setter stores its variable,
 * observes it where needed, sets that variable's bit in mDirtyFlags and requests a rebind.
 * onFieldChange sets the same bits when an observed object reports a change. executeBindings later
 * takes and clears the bits under the lock and rewrites only the views whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class HomeMediaBinding extends ButtonBinding6  {

    /**
     * Maps the recycler view's id to slot 3 of the mapBindings array, past slots 0 to 2, which
     * hold the views that the bindings write to.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_media_recycler_view, 3);
    }
    // views
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView title;

    public HomeMediaBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root LinearLayout at 0, the title at 1, the button at 2 and the recycler
        // view at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private HomeMediaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button at slot 2 goes to the superclass, which owns the button field used below.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            );
        // views that are only looked up by id; cast to check their types
        androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        // Each setTag(null) clears the tag that mapBindings used to find the view.
        this.button.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        // Stores this binding on the root view so it can be looked up from the inflated layout.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even if no variable
        // is ever set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 alone is enough because every mask in
                // executeBindings includes it, and it replaces the all-ones starting value.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Dispatches by variable id to the typed setter; a value of the wrong type fails the cast
        // with ClassCastException.
        if (BR.drawables == variableId) {
            setDrawables((com.solbevia.fespli.model.Drawables) variable);
        }
        else if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            // Any other id is left alone and reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setDrawables(com.solbevia.fespli.model.Drawables Drawables) {}
    @Override
    public final void setColors(com.solbevia.fespli.model.Colors Colors) {
        // Observes the new Colors under local field 1, the slot that onFieldChange maps back to
        // onChangeColors.
        updateRegistration(1, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells listeners on this binding, then requestRebind schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Strings use local field 2; its bit 0x4 selects the text block in executeBindings.
        updateRegistration(2, Strings);
        this.strings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateRegistration; returning true makes
        // ViewDataBinding request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((com.solbevia.fespli.model.Drawables) object, fieldId);
            case 1 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 2 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(com.solbevia.fespli.model.Drawables Drawables, int fieldId) {
        // Only a whole-object change (BR._all) marks drawables dirty; a single-property change
        // returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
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
            // Copying and zeroing under the lock lets setters called during this pass set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = colors;
        com.solbevia.fespli.model.LocalizableStrings Strings = strings;

        int ColorsColorsColorPrimaryRootContextColor = 0;
        int ColorsColorsWindowBackgroundRootContextColor = 0;
        java.lang.String StringsStringsViewAllButtonRootContextString = null;
        int ColorsColorsTextColorSecondaryRootContextColor = 0;
        java.lang.String StringsStringsMediaTitleRootContextString = null;

        // 0xa is colors (0x2) plus invalidate-all (0x8). For example, after only setColors the
        // flags are 0x2, so this block runs while the 0xc text block is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            // With no Colors set, the three colors stay 0 and are still applied below, as
            // transparent.
            if (Colors != null) {
                // read colors.colorPrimary
                ColorsColorsColorPrimaryRootContextColor = Colors.getColor("colorPrimary", getRoot().getContext());
                // read colors.windowBackground
                ColorsColorsWindowBackgroundRootContextColor = Colors.getColor("windowBackground", getRoot().getContext());
                // read colors.textColorSecondary
                ColorsColorsTextColorSecondaryRootContextColor = Colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With no Strings, the button and title texts are passed null.
            if (Strings != null) {
                // read strings.view_all_button
                StringsStringsViewAllButtonRootContextString = Strings.getString("view_all_button", getRoot().getContext());
                // read strings.media_title
                StringsStringsMediaTitleRootContextString = Strings.getString("media_title", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            app.text.TextBindingAdapter.setText(this.button, StringsStringsViewAllButtonRootContextString);
            app.text.TextBindingAdapter.setText(this.title, StringsStringsMediaTitleRootContextString);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.button.setTextColor(ColorsColorsColorPrimaryRootContextColor);
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(ColorsColorsWindowBackgroundRootContextColor, this.mboundView0);
            this.title.setTextColor(ColorsColorsTextColorSecondaryRootContextColor);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): strings
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
