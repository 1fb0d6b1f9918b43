/*
 * Binds a drawables set and theme colors onto a cell layout with an image, four text views and a
 * close button. Dirty bits are 0x1 for drawables (local slot 0), 0x2 for colors (slot 1) and 0x4
 * for a full invalidate, so the image work uses mask 0x5 and the color work uses mask 0x6.
 * setVariable stores and registers drawables inline, while colors go through setColors. Change
 * callbacks from either slot set the matching bit when the whole object changed. The constructor
 * gathers eight views, seven by tag and one by id, clears their tags and invalidates everything.
 */
package app.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.image.ImageBindingAdapter;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class UserDetailArtistTagsBinding extends SpotDetailBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        // The single id-only view goes to slot 7, after tag-indexed slots 0 through 6.
        sViewsWithIds.put(R.id.user_detail_artist_tags, 7);
    }


    /**
     * Starts at -1, and the constructor's invalidateAll then replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock keeps bits set by a concurrent setter for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are copied into locals so the pass uses one consistent pair.
        com.solbevia.fespli.model.Drawables drawables = mDrawables;
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.Image likeLineupSingleInactiveDrawable = null;
        int colorsArtistImageBackground = 0;
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;

        // For example, setting drawables leaves 0x1 and 0x1 & 0x5 = 1, so the image is looked up.
        // A null drawables object gives a null image.
        if ((dirtyFlags & 0x5L) != 0) {



                // read drawables == null ? null : drawables.findImage("like_lineup_single_inactive", getRoot().getContext())
                likeLineupSingleInactiveDrawable = ((drawables) == (null)) ? (null) : drawables.findImage("like_lineup_single_inactive", getRoot().getContext());
        }
        // setColors leaves 0x2, so 0x2 & 0x6 = 2 reads the three colors while 0x2 & 0x5 = 0 skips
        // the image lookup. A null colors object gives Color.TRANSPARENT.
        if ((dirtyFlags & 0x6L) != 0) {



                // read colors != null ? colors.getColor("artistImageBackground", getRoot().getContext()) : Color.TRANSPARENT
                colorsArtistImageBackground = ((colors) != (null)) ? (colors.getColor("artistImageBackground", getRoot().getContext())) : (Color.TRANSPARENT);
                // read colors != null ? colors.getColor("textColorTertiary", getRoot().getContext()) : Color.TRANSPARENT
                colorsTextColorTertiary = ((colors) != (null)) ? (colors.getColor("textColorTertiary", getRoot().getContext())) : (Color.TRANSPARENT);
                // read colors != null ? colors.getColor("textColorSecondary", getRoot().getContext()) : Color.TRANSPARENT
                colorsTextColorSecondary = ((colors) != (null)) ? (colors.getColor("textColorSecondary", getRoot().getContext())) : (Color.TRANSPARENT);
        }
        // Uses the same mask as the lookup, so closeButton only receives an image computed on this
        // pass, including null when no drawables are set.
        if ((dirtyFlags & 0x5L) != 0) {

            ImageBindingAdapter.setImage(this.closeButton, likeLineupSingleInactiveDrawable, true);
        }
        // textColorTertiary goes to three texts and textColorSecondary to subtitleText. imageView
        // gets a new ColorDrawable background of artistImageBackground on every pass through this
        // block.
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleText.setTextColor(colorsTextColorTertiary);
            this.subtitleText.setTextColor(colorsTextColorSecondary);
            this.tagsText.setTextColor(colorsTextColorTertiary);
            this.priceText.setTextColor(colorsTextColorTertiary);
            this.imageView.setBackground(new android.graphics.drawable.ColorDrawable(colorsArtistImageBackground));
        }
    }
    @Override
    public void setColors(com.solbevia.fespli.model.Colors colors) {
        // Colors use slot 1, matching case 1 in onFieldChange, because drawables take slot 0 in
        // setVariable.
        updateRegistration(1, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both masks, so both the image and the colors are rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is drawables and slot 1 is colors, the reverse of the bit names' order in the
        // setters above. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((com.solbevia.fespli.model.Drawables) object, fieldId);
            case 1 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(com.solbevia.fespli.model.Drawables drawables, int fieldId) {
        // Only a whole-object change (BR._all) marks drawables dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only a whole-object change (BR._all) marks colors dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.drawables == variableId) {
            com.solbevia.fespli.model.Drawables drawables = (com.solbevia.fespli.model.Drawables) variable;
            // Drawables have no separate setter here, so this branch does inline what setColors
            // does for colors: register in slot 0, store, mark 0x1, notify and request a rebind.
            updateRegistration(0, drawables);
            this.mDrawables = drawables;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.drawables);
            super.requestRebind();
        }
        else if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            // Any id other than drawables or colors returns false.
            variableSet = false;
        }
            return variableSet;
    }

    public UserDetailArtistTagsBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: binding tags fill 0 through 6 and sViewsWithIds adds slot 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private UserDetailArtistTagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0, 6, 5, 2, 4, 3 and 1 go to the parent in that order, with slot 0 becoming
        // cellLayout.
        super(bindingComponent, root
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageButton) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        );
        this.cellLayout.setTag(null);
        this.closeButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.tagsText.setTag(null);
        this.priceText.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // Flags of 0x4 make the first executeBindings apply both the image and the colors.
        invalidateAll();
    }

}
