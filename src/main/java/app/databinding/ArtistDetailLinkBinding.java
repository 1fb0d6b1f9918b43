/*
 * Binds a layout made of a background frame, a title text and an icon to two observable inputs: a
 * drawables set and a colors set. Setting either input, or receiving a whole-object change
 * notification from it, ORs a bit into dirtyFlags and schedules a rebind. executeBindings later
 * takes and clears those bits and reapplies only the views they cover. The icon comes from the
 * drawables under the key "disclosure_indicator". The title color and background color come from
 * the colors under "textColorSecondary" and "windowBackground".
 */
package app.databinding;

import android.view.View;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.image.ImageBindingAdapter;
import unnamed.TicketUtils;

public final class ArtistDetailLinkBinding extends TextDrawablesBinding  {
    /**
     * Maps the view ids of the two id-only views to indexes 3 and 4 of the array that mapBindings
     * fills, which is sized 5 in the public constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.artist_detail_link_background, 3);
        sViewsWithIds.put(R.id.artist_detail_link_icon_image, 4);
    }
    // views
    public final android.widget.ImageView icon;
    public final android.widget.FrameLayout background;
    // dirty flags: 0x1 drawables, 0x2 colors, 0x4 rebind all
    public  long dirtyFlags = -1L;
    public ArtistDetailLinkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    /**
     * Takes the views out of the mapped array by index: 0 is the background, 1 is the title handed
     * to the parent, and 2 is the icon. Their binding tags are cleared once they have been mapped.
     */
    private ArtistDetailLinkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.background = (android.widget.FrameLayout) bindings[0];
        this.background.setTag(null);
        this.icon = (android.widget.ImageView) bindings[2];
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, which drops any pending bits; nothing is lost, because 0x4
        // alone satisfies both the 0x5 and 0x6 checks.
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.drawables == variableId) {
            setDrawables((com.solbevia.fespli.model.Drawables) variable);
        }
        else if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setColors(com.solbevia.fespli.model.Colors colors) {
        // Moves the change listener to the new colors in slot 1, which must stay paired with case
        // 1 in onFieldChange. With null colors, executeBindings falls back to color 0.
        updateRegistration(1, colors);
        this.mColors = colors;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setDrawables(com.solbevia.fespli.model.Drawables drawables) {
        updateRegistration(0, drawables);
        this.mDrawables = drawables;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.drawables);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id here is the registration slot, not a BR id. A true result makes the
        // framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((com.solbevia.fespli.model.Drawables) object, fieldId);
            case 1 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(com.solbevia.fespli.model.Drawables drawables, int fieldId) {
        // Only a whole-object change marks the drawables dirty; a notification for a single
        // property id returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive mid-pass set fresh
        // bits for a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.solbevia.fespli.model.Image drawablesDisclosureIndicatorDrawableFinddisclosure_indicatorJavaLangStringAndroidContentContextDrawableContextDrawableNullable = null;
        com.solbevia.fespli.model.Drawables drawables = mDrawables;
        int colorsWindowBackgroundNullable = 0;
        int colorsTextColorSecondaryNullable = 0;
        com.solbevia.fespli.model.Colors colors = mColors;

        // 0x5 is the drawables bit plus the rebind-all bit. For example, after only setColors the
        // flags are 0x2; 0x2 & 0x5 is 0, so the icon is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            if (drawables != null) {
                drawablesDisclosureIndicatorDrawableFinddisclosure_indicatorJavaLangStringAndroidContentContextDrawableContextDrawableNullable = drawables.findImage(
                        "disclosure_indicator"
                        , getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With null colors both values stay 0, which as an ARGB color is fully transparent,
            // and they are still applied below.
            if (colors != null) {
                colorsWindowBackgroundNullable = colors.getColor(
                        "windowBackground"
                        , getRoot().getContext());
                colorsTextColorSecondaryNullable = colors.getColor(
                        "textColorSecondary"
                        , getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleText.setTextColor(colorsTextColorSecondaryNullable);
            TicketUtils.setBackgroundColor(colorsWindowBackgroundNullable, background);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageBindingAdapter.setImage(icon, drawablesDisclosureIndicatorDrawableFinddisclosure_indicatorJavaLangStringAndroidContentContextDrawableContextDrawableNullable);
        }
    }

    /**
     * The colors last set; with setDrawables it makes the "colors" property that Kotlin callers
     * assign.
     */
    public com.solbevia.fespli.model.Colors getColors() {
        return mColors;
    }

    /**
     * The drawables last set; with setDrawables it makes the "drawables" property that Kotlin
     * callers assign.
     */
    public com.solbevia.fespli.model.Drawables getDrawables() {
        return mDrawables;
    }
}
