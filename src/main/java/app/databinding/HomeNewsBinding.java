/*
 * Themes a news section. It puts localized text on the button and the special-item title, colors
 * the button, frame, title, container, special-item title and floating action button, and sets an
 * image on that button. Values arrive through setDrawables, setColors and setStrings; each
 * registers its object for change events, sets its own dirty bit and requests a rebind.
 * executeBindings then updates only the views whose inputs changed: bit 0x1 for drawables, 0x2 for
 * colors and 0x4 for strings, with 0x8 forcing everything. A null input leaves its values at 0 or
 * null, and those values are still applied.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ColorBindingAdapters;
import app.backgrounds.BackgroundBindingAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;
import app.image.ImageBindingAdapter;
import app.text.TextBindingAdapter;

public final class HomeNewsBinding extends TicketActionBinding {

    /**
     * Maps the ids of the special item and the recycler view to slots 6 and 7 of the array that
     * mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_news_special_item, 6);
        sViewsWithIds.put(R.id.home_news_recycler_view, 7);
    }
    // views
    public final LinearLayout news_container;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton specialItemFab;
    public final TextView specialItemTitle;

    // StateFields
    public long mDirtyFlags = -1L;

    public HomeNewsBinding(DataBindingComponent bindingComponent, View root) {
        // Uses eight slots: 0 container, 1 special-item title, 2 button, 3 frame, 4 floating
        // action button, 5 title, and 6 and 7 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private HomeNewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[2], (FrameLayout) bindings[3], (TextView) bindings[5]);
        // views without bindings are only type-checked
        RecyclerView recyclerView = (RecyclerView) bindings[7];
        LinearLayout specialItem = (LinearLayout) bindings[6];
        this.button.setTag(null);
        this.frame.setTag(null);
        this.title.setTag(null);
        this.news_container = (LinearLayout) bindings[0];
        this.news_container.setTag(null);
        this.specialItemTitle = (TextView) bindings[1];
        this.specialItemTitle.setTag(null);
        this.specialItemFab = (FloatingActionButton) bindings[4];
        this.specialItemFab.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidation bit, so the first pass applies every text, color and
        // image.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so bits set during this pass wait for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Drawables drawables = this.drawables;
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorColorPrimaryColorsGetColorColorsColorPrimaryColorsGetColor = 0;
        com.solbevia.fespli.model.Image drawablesFindImageMapIconInfoDrawablesRootContext = null;
        java.lang.String stringsStringsButtonStringsViewAllButtonStringsRootContext = null;
        int colorAlert = 0;
        int colorWindowBackground = 0;
        com.solbevia.fespli.model.LocalizableStrings strings = this.strings;
        int colorTextColorSecondary = 0;
        java.lang.String stringsStringsNewsTitleStringsRootContext = null;

        // Mask 0x9 means drawables or invalidation, 0xa colors or invalidation, and 0xc strings or
        // invalidation; each mask guards both the read here and the matching writes below.
        if ((dirtyFlags & 0x9L) != 0) {



                    if (drawables != null) {
                        // read drawables.findImage("map_icon_info", root.getContext())
                        drawablesFindImageMapIconInfoDrawablesRootContext = drawables.findImage("map_icon_info", getRoot().getContext());
                    }
        }
        // Each color key is read once and reused: colorAlert feeds the frame tint, the title color
        // and the floating action button tint.
        if ((dirtyFlags & 0xaL) != 0) {



                    if (colors != null) {
                        // read colors.getColor("colorPrimary", root.getContext())
                        colorColorPrimaryColorsGetColorColorsColorPrimaryColorsGetColor = colors.getColor("colorPrimary", getRoot().getContext());
                        // read colors.getColor("colorAlert", root.getContext())
                        colorAlert = colors.getColor("colorAlert", getRoot().getContext());
                        // read colors.getColor("windowBackground", root.getContext())
                        colorWindowBackground = colors.getColor("windowBackground", getRoot().getContext());
                        // read colors.getColor("textColorSecondary", root.getContext())
                        colorTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
                    }
        }
        // Example: setStrings alone leaves the flags at 0x4; 0x4 & 0x9 and 0x4 & 0xa are both 0,
        // while 0x4 & 0xc is 0x4, so only the two texts are refreshed.
        if ((dirtyFlags & 0xcL) != 0) {



                    if (strings != null) {
                        // read LocalizableStrings.getString("view_all_button", root.getContext())
                        stringsStringsButtonStringsViewAllButtonStringsRootContext = strings.getString("view_all_button", getRoot().getContext());
                        // read LocalizableStrings.getString("news_title", root.getContext())
                        stringsStringsNewsTitleStringsRootContext = strings.getString("news_title", getRoot().getContext());
                    }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextBindingAdapter.setText(this.button, stringsStringsButtonStringsViewAllButtonStringsRootContext);
            TextBindingAdapter.setText(this.specialItemTitle, stringsStringsNewsTitleStringsRootContext);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.button.setTextColor(colorColorPrimaryColorsGetColorColorsColorPrimaryColorsGetColor);
            ColorBindingAdapters.setFrameTint(this.frame, colorAlert);
            this.title.setTextColor(colorAlert);
            BackgroundBindingAdapter.setBackgroundColor(colorWindowBackground, this.news_container);
            this.specialItemTitle.setTextColor(colorTextColorSecondary);
            ColorBindingAdapters.setFabTint(this.specialItemFab, colorAlert);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // With null drawables, the floating action button receives a null image.
            ImageBindingAdapter.setImage(this.specialItemFab, drawablesFindImageMapIconInfoDrawablesRootContext);
        }
    }

    @Override
    public final void setDrawables(com.solbevia.fespli.model.Drawables drawables) {
        // Drawables use slot 0, colors slot 1 and strings slot 2; onFieldChange dispatches on the
        // same numbers.
        updateRegistration(0, drawables);
        this.drawables = drawables;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.drawables);
        super.requestRebind();
    }
    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        updateRegistration(1, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags with 0x8, which passes all three masks in executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    private boolean onChangeDrawables(com.solbevia.fespli.model.Drawables drawables, int fieldId) {
        // Only a notification whose fieldId equals BR._all sets the bit and returns true; other
        // field ids return false without touching the flags.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id; an unknown id returns false, and a value of the wrong type
        // fails the cast.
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
            variableSet = false;
        }
            return variableSet;
    }
}
