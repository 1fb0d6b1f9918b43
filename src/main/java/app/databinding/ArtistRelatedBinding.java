/*
 * Applies a colors object and a strings object to an artist's related-artists section. The
 * container gets the windowBackground color, and the title gets the textColorTertiary color and
 * the artist_detail_related_artists text. Each setter stores its object, observes it under a slot
 * number, ORs in a dirty bit and asks for a rebind. executeBindings later takes and clears the
 * bits under the object lock and updates only the views whose group is dirty. onFieldChange turns
 * whole-object changes from the observed objects into the same bits, and the constructor ends with
 * invalidateAll so the first pass binds everything.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;
import util.ViewUtils;
public final class ArtistRelatedBinding extends ColorsStringsBinding4 {

    /**
     * Gives the carousel RecyclerView, which carries no binding expression, the fixed slot 2 in
     * the array that mapBindings fills.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.artist_detail_related_artists_carousel_recycler_view, 2);
    }
    // Dirty bits: 0x1 colors, 0x2 strings, 0x4 full rebind
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout container;
    public final android.widget.TextView titleView;

    public ArtistRelatedBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the container, 1 the title and 2 the carousel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ArtistRelatedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        final androidx.recyclerview.widget.RecyclerView carouselRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.container = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the view, leaving the tag null.
        this.container.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and requests the first pass, so the colors and strings views
        // are set even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; dropping pending bits loses nothing because bit
                // 0x4 lies inside both masks that executeBindings tests, 0x5 and 0x6.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so the caller can tell that the layout has no such
        // variable.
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
    public final void setColors(com.solbevia.fespli.model.Colors Colors) {
        // Slot 0 must match the case that onFieldChange uses for colors.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // The bit is set before the rebind request so that the coming pass sees it.
        super.requestRebind();
    }
    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings Strings) {
        updateRegistration(1, Strings);
        this.strings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the same lock the setters use means a bit set during this
            // pass survives for the next one instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = colors;
        com.solbevia.fespli.model.LocalizableStrings Strings = strings;
        // The views receive these defaults when the matching object is null; color 0 is fully
        // transparent.
        int colorsTextColorTertiaryInt1 = 0;
        int colorsWindowBackgroundInt2 = 0;
        java.lang.String stringsArtistDetailRelatedArtists = null;

        // 0x5 is the colors bit 0x1 plus the full-rebind bit 0x4. After setStrings alone the flags
        // are 0x2, and 0x2 & 0x5 is 0, so no color lookup is made.
        if ((dirtyFlags & 0x5L) != 0) {

                if (Colors != null) {
                    colorsWindowBackgroundInt2 = Colors.getColor("windowBackground", getRoot().getContext());
                    colorsTextColorTertiaryInt1 = Colors.getColor("textColorTertiary", getRoot().getContext());
                }
        }
        // 0x6 is the strings bit 0x2 plus the full-rebind bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {

                if (Strings != null) {
                    stringsArtistDetailRelatedArtists = Strings.getString("artist_detail_related_artists", getRoot().getContext());
                }
        }
        // Views are written only after every value is computed, under the same masks as the
        // lookups.
        if ((dirtyFlags & 0x5L) != 0) {

            BackgroundBindingAdapter.setBackgroundColor(colorsWindowBackgroundInt2, this.container);
            this.titleView.setTextColor(colorsTextColorTertiaryInt1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewUtils.setText(this.titleView, stringsArtistDetailRelatedArtists);
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slots given to updateRegistration: 0 for colors and 1 for
        // strings. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object change (BR._all) marks colors dirty and returns true so that a
        // rebind follows. A change to a single property is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for strings, setting bit 0x2.
     */
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
