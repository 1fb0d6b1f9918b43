/*
 * Binds Colors and LocalizableStrings to a header row made of a title TextView, a button and a
 * LinearLayout container, with a RecyclerView found by id. setColors and setStrings register their
 * objects under local ids 1 and 2, set bits 0x2 and 0x4, and request a rebind. Change events come
 * back through onFieldChange and set the same bits. executeBindings takes a snapshot of the flags,
 * reads three colors and two strings only for the groups whose bits are set, and then pushes text
 * and colors onto the views. The full-refresh bit 0x8 takes part in both groups.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;
import app.text.TextBindingAdapter;

public final class HomePhotoBinding extends ButtonBinding3  {

    /**
     * Maps the RecyclerView id to slot 3 of the array that mapBindings fills, so that view is
     * found by its id.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_photo_recycler_view, 3);
    }
    
    // views
    public final android.widget.LinearLayout container;
    public final android.widget.TextView titleView;

    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 0x8; it is accessed under
     * synchronized(this).
     */
    public long dirtyFlags = -1;

    public HomePhotoBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the bindings array: slots 0 to 2 hold the container, the title and the
        // button, and slot 3 holds the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private HomePhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button in slot 2 goes to the superclass, which exposes it as the button field used
        // in executeBindings.
        super(bindingComponent, root, (AppCompatButton) bindings[2]);
        RecyclerView recyclerView = (RecyclerView) bindings[3];
        this.button.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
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
                // 0x8 is part of both masks in executeBindings (0xa and 0xc), so this flag alone
                // redoes every view.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts the drawables, colors and strings ids and returns false for any other; a value
        // of the wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
              if (BR.drawables == variableId) {
            com.solbevia.fespli.model.Drawables drawables = (com.solbevia.fespli.model.Drawables) variable;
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

    @Override
    public void setColors(com.solbevia.fespli.model.Colors colors) {
        // Local field id 1 must match case 1 in onFieldChange, which routes change events to
        // onChangeColors.
        updateRegistration(1, colors);
    
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setDrawables(com.solbevia.fespli.model.Drawables drawables) {
    }
    @Override
    public void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
        // Registered under id 2, which matches case 2 in onFieldChange.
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
        // localFieldId is the id passed to updateRegistration; an unknown id returns false and no
        // rebind follows.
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
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only BR._all marks colors dirty; a change event for a single property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        // Follows the same rule for strings and sets bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock keeps any bit set by a
            // concurrent setter for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        int colorsColorPrimary = 0;
        java.lang.String stringsViewAllButton = null;
        java.lang.String stringsPhotoTitle = null;
        com.solbevia.fespli.model.LocalizableStrings strings = this.strings;
        int colorsWindowBackground = 0;
        int colorsTextColorSecondary = 0;

        // 0xa is colors (0x2) plus full refresh (0x8). After setColors alone the flags hold 0x2:
        // 0x2 & 0xa = 2, so this block runs, while the strings block is skipped because 0x2 & 0xc
        // = 0.
        if ((dirtyFlags & 0xaL) != 0) {
            if(colors != null) {
                // read colors.getColor("colorPrimary", getRoot().getContext())
                colorsColorPrimary = colors.getColor("colorPrimary", getRoot().getContext());
                // read colors.getColor("windowBackground", getRoot().getContext())
                colorsWindowBackground = colors.getColor("windowBackground", getRoot().getContext());
                // read colors.getColor("textColorSecondary", getRoot().getContext())
                colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        // 0xc is strings (0x4) plus full refresh (0x8). When strings is null, both texts stay null
        // and are still passed to the views below.
        if ((dirtyFlags & 0xcL) != 0) {
            if(strings != null) {
                // read strings.getString("view_all_button", getRoot().getContext())
                stringsViewAllButton = strings.getString("view_all_button", getRoot().getContext());
                // read strings.getString("photo_title", getRoot().getContext())
                stringsPhotoTitle = strings.getString("photo_title", getRoot().getContext());
            }
        }
        // Uses the same mask as the read above, so texts change only when fresh values were just
        // read.
        if ((dirtyFlags & 0xcL) != 0) {

            TextBindingAdapter.setText(this.button, stringsViewAllButton);
            TextBindingAdapter.setText(this.titleView, stringsPhotoTitle);
        }
        // When colors is null, the button, container and title all receive 0 as their color.
        if ((dirtyFlags & 0xaL) != 0) {

            this.button.setTextColor(colorsColorPrimary);
            BackgroundBindingAdapter.setBackgroundColor(colorsWindowBackground, this.container);
            this.titleView.setTextColor(colorsTextColorSecondary);
        }
    }

    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): strings
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
