/*
 * Binds Colors, and accepts LocalizableStrings, for an artist detail layout. The root LinearLayout
 * takes "windowBackground" as its background, and the inherited button and text views both take
 * "textColorSecondary" as their text color. The dirtyFlags bits are 0x1 for colors, 0x2 for
 * strings and 0x4 for full invalidation, and executeBindings acts only on mask 0x5. setColors and
 * onFieldChange set bits under the instance lock; executeBindings copies and clears them before it
 * touches views. setStrings stores nothing and registers no observer, so the strings never affect
 * what is drawn.
 */
package app.databinding;

import com.quarizo.fes.BR;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.backgrounds.BackgroundBindingAdapter;

public final class ArtistDetailBinding extends ButtonTextBinding  {

    /**
     * Starts at -1, and the constructor's invalidateAll call replaces it with 0x4.
     */
    public long dirtyFlags = -1;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The tag layout, reserved button and like button land in slots 3, 4 and 5. The root (slot
        // 0), text (slot 1) and button (slot 2) are located by mapBindings through their layout
        // tags instead.
        sViewsWithIds.put(com.quarizo.fes.R.id.artist_detail_timetable_tags, 3);
        sViewsWithIds.put(com.quarizo.fes.R.id.artist_detail_timetable_reserved_button, 4);
        sViewsWithIds.put(com.quarizo.fes.R.id.artist_detail_like_button, 5);
    }
    public final android.widget.LinearLayout mboundView0;

    public ArtistDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ArtistDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slot 2 as its button and slot 1 as its text, which are the two
        // views executeBindings colors.
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[1]);
        android.widget.ImageButton likeButton = (android.widget.ImageButton) bindings[5];
        com.google.android.material.button.MaterialButton reservedButton = (com.google.android.material.button.MaterialButton) bindings[4];
        android.widget.LinearLayout tagsLayout = (android.widget.LinearLayout) bindings[3];
        this.button.setTag(null);
        this.text.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Here 0x4, not 0x2, is the rebind-everything bit, because 0x2 is the strings bit.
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Both the colors and strings IDs report true, even though setStrings discards what it is
        // given.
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
        // Local field 0 is colors. onFieldChange routes field 1 to strings, but setStrings
        // registers nothing in that slot.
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
        // The strings are not bound in this layout.
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        int jAndroidColorJavaLangStringWindowBackgroundColorsAndroidContextContextColors = 0;
        int jAndroidColorJavaLangStringTextColorSecondaryColorsAndroidContextContextColors = 0;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock, so a change that arrives
            // during this bind sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        // Mask 0x5 covers colors (0x1) and full invalidation (0x4) but not strings (0x2). Example:
        // flags of 0x2 alone give 0x2 & 0x5 = 0, so nothing is redrawn; flags of 0x5 recolor all
        // three views.
        if ((dirtyFlags & 0x5L) != 0) {
                // If colors is null, both ints stay 0, and the button, text and background all
                // receive a fully transparent color.
                if (colors != null) {

                    // read colors.getColor("windowBackground", getRoot().getContext())
                    jAndroidColorJavaLangStringWindowBackgroundColorsAndroidContextContextColors = colors.getColor("windowBackground", getRoot().getContext());

                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    jAndroidColorJavaLangStringTextColorSecondaryColorsAndroidContextContextColors = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The button and the text share one secondary text color value.
            this.button.setTextColor(jAndroidColorJavaLangStringTextColorSecondaryColorsAndroidContextContextColors);
            this.text.setTextColor(jAndroidColorJavaLangStringTextColorSecondaryColorsAndroidContextContextColors);
            BackgroundBindingAdapter.setBackgroundColor(jAndroidColorJavaLangStringWindowBackgroundColorsAndroidContextContextColors, this.mboundView0);
        }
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
        // Only a whole-object change (BR._all) marks colors dirty. Any single-property
        // notification returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        // Sets bit 0x2 on a whole-object strings change. Because executeBindings masks with 0x5,
        // that bit alone leads to no view update.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
