/*
 * Binds the lineup recommended-artists section, a root LinearLayout and a header TextView, to a
 * Colors object and a LocalizableStrings object. Each setter, or a whole-object change on either
 * object, sets its own bit in mDirtyFlags (colors 0x1, strings 0x2, invalidateAll 0x4) and
 * requests a rebind. executeBindings snapshots and clears the bits under a lock, then refreshes
 * only the views whose inputs changed. Mask 0x5 drives the window background and the header's
 * tertiary text color. Mask 0x6 drives the header text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class LineupArtistsBinding extends StringsColorsBindingBase  {

    /**
     * Gives the carousel RecyclerView id slot 2 of the three-slot bindings array. Slots 0 and 1
     * are the tagged root layout and header text view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lineup_recommended_artists_carousel_recycler_view, 2);
    }
    // views
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView mboundView1;

    public LineupArtistsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LineupArtistsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field initializer runs after this super call returns, so mDirtyFlags is all ones
        // until invalidateAll below replaces it.
        super(bindingComponent, root);
        RecyclerView carouselRecyclerView = (RecyclerView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending bits. Since 0x4 lies in both the
                // 0x5 and 0x6 masks, the next executeBindings refreshes colors and text alike.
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
        // Unknown variable ids leave the binding untouched and return false, telling the caller
        // this layout has no such variable.
        boolean variableSet = true;
        // 2: colors, 17: strings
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
        // Slot 0 is the colors listener and slot 1 the strings listener. onFieldChange uses the
        // same numbers to route each change notice to the matching handler.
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
        // Registers the new strings object in listener slot 1, replacing any earlier one, so its
        // whole-object changes set bit 0x2 through onChangeStrings.
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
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
        // Returns true only for BR._all, so a rebind is requested just for whole-object changes.
        // Single-field notices leave the flags as they were.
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
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so bits set by a setter during
            // the view updates survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        com.solbevia.fespli.model.LocalizableStrings strings = this.strings;
        java.lang.String stringsStringLineupRecommendedArtistsGetRootGetContext = null;
        int colorsColorWindowBackgroundGetRootGetContext = 0;
        int colorsColorTextColorTertiaryGetRootGetContext = 0;

        // Example: after only setStrings, dirtyFlags is 0x2. Then 0x2 & 0x5 is 0, so no color
        // lookups run, while 0x2 & 0x6 is 0x2, so the header text is fetched again.
        if ((dirtyFlags & 0x5L) != 0 && colors != null) {
            colorsColorWindowBackgroundGetRootGetContext = colors.getColor("windowBackground", getRoot().getContext());
            colorsColorTextColorTertiaryGetRootGetContext = colors.getColor("textColorTertiary", getRoot().getContext());
        }
        // A null strings object leaves the text null, and that null is still passed to the text
        // adapter below.
        if ((dirtyFlags & 0x6L) != 0 && strings != null) {
            stringsStringLineupRecommendedArtistsGetRootGetContext = strings.getString("lineup_recommended_artists", getRoot().getContext());
        }

        // Lookups and view updates use the same mask test. So with null colors the views receive 0
        // values, fully transparent, rather than keeping their old colors.
        if ((dirtyFlags & 0x5L) != 0) {
            app.backgrounds.BackgroundBindingAdapter.setBackgroundColor(colorsColorWindowBackgroundGetRootGetContext, mboundView0);
            this.mboundView1.setTextColor(colorsColorTextColorTertiaryGetRootGetContext);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            app.text.TextBindingAdapter.setText(this.mboundView1, stringsStringLineupRecommendedArtistsGetRootGetContext);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
