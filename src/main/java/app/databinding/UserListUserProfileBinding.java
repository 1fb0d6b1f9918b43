/*
 * Binds the text colors of two text views in a user profile row from a Colors object: the first
 * gets "textColorSecondary" and the second "textColorTertiary". The public constructor maps nine
 * view slots and hands them to a private constructor, which gives the two text views to the
 * superclass and type-checks six id-only views. Dirty bit 0x1 tracks colors and 0x2 full
 * invalidation; executeBindings consumes both under a lock and applies the colors.
 */
package app.databinding;

import android.view.View;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class UserListUserProfileBinding extends ColorsTwoTextBinding {

    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // Six id-only views take slots 3 to 8, after the root and two text views in slots 0 to 2.
        viewIdMap.put(R.id.user_list_user_profile_background, 3);
        viewIdMap.put(R.id.user_list_user_profile_image, 4);
        viewIdMap.put(R.id.user_list_user_profile_twitter, 5);
        viewIdMap.put(R.id.user_list_user_profile_facebook, 6);
        viewIdMap.put(R.id.user_list_user_profile_spotify, 7);
        viewIdMap.put(R.id.user_list_user_profile_instagram, 8);
    }
    public long dirtyFlags = -1L;

    public UserListUserProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Mapping happens before the superclass constructor runs so the text views can be passed
        // to it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private UserListUserProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 become firstText and secondText in the superclass; the casts throw
        // ClassCastException if the layout's views have other types.
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        // views with ids only, cast to check their types
        View backgroundView = (View) bindings[3];
        android.widget.ImageView facebookView = (android.widget.ImageView) bindings[6];
        com.google.android.material.imageview.ShapeableImageView profileImage = (com.google.android.material.imageview.ShapeableImageView) bindings[4];
        android.widget.ImageView instagramView = (android.widget.ImageView) bindings[8];
        android.widget.ImageView spotifyView = (android.widget.ImageView) bindings[7];
        android.widget.ImageView twitterView = (android.widget.ImageView) bindings[5];
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests a rebind, so both text colors are applied once after
        // construction.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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
        // Only colors is a variable of this layout; other ids return false.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Registering in slot 0 links the colors object's notices to onFieldChange case 0.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so a change arriving during the bind is handled on the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colorsJavaLangObjectNull = colors;
        int colorsGetColorTextColorSecondaryGetRootGetContext = 0;
        int colorsGetColorTextColorTertiaryGetRootGetContext = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // read colors != null
            boolean colorsJavaLangObjectNull_1 = (colorsJavaLangObjectNull) != (null);
            // Both lookups are skipped for null colors, leaving both values at 0, a fully
            // transparent ARGB color.
            if (colorsJavaLangObjectNull_1) {
                // read colors.getColor("textColorTertiary", getRoot().getContext())
                colorsGetColorTextColorTertiaryGetRootGetContext = colorsJavaLangObjectNull.getColor("textColorTertiary", getRoot().getContext());
                // read colors.getColor("textColorSecondary", getRoot().getContext())
                colorsGetColorTextColorSecondaryGetRootGetContext = colorsJavaLangObjectNull.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The lookup order above does not matter here: the first text view gets the secondary
            // color and the second the tertiary.
            this.firstText.setTextColor(colorsGetColorTextColorSecondaryGetRootGetContext);
            this.secondText.setTextColor(colorsGetColorTextColorTertiaryGetRootGetContext);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/

}
