/*
 * Sets the background of a user detail header's LinearLayout root to the "windowBackground" entry
 * of a Colors object. The image, name, status and four social buttons are located by resource id
 * only and receive no binding. setColors, invalidateAll and whole-object changes of the registered
 * Colors set dirty bits and request a rebind, and executeBindings reads and clears the bits under
 * the lock before applying the color.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.solbevia.fespli.model.Colors;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;

public final class UserDetailHeaderBinding extends UserDetailHeaderBaseBinding {
    
    /**
     * Slots 1 to 7 come only from this id table; slot 0 is the root.
     */
    public static final SparseIntArray _viewsWithIds;
    // bit 0: colors changed, bit 1: full rebind
    public long dirtyFlags;
    public final LinearLayout mboundView0;
    
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        _viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.user_detail_header_image, 1);
        sparseIntArray.put(R.id.user_detail_header_display_name, 2);
        sparseIntArray.put(R.id.user_detail_header_status_text, 3);
        sparseIntArray.put(R.id.user_detail_header_twitter, 4);
        sparseIntArray.put(R.id.user_detail_header_facebook, 5);
        sparseIntArray.put(R.id.user_detail_header_spotify, 6);
        sparseIntArray.put(R.id.user_detail_header_instagram, 7);
    }

    public UserDetailHeaderBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, _viewsWithIds));
    }
    private UserDetailHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base class constructor takes no views here; this class keeps only the root, as
        // mboundView0.
        super(bindingComponent, view);
        // Type checks for views of the layout that are not bound here.
        TextView displayNameText = (TextView) bindings[2];
        ImageView facebookButton = (ImageView) bindings[5];
        ShapeableImageView headerImage = (ShapeableImageView) bindings[1];
        ImageView instagramButton = (ImageView) bindings[7];
        ImageView spotifyButton = (ImageView) bindings[6];
        TextView statusText = (TextView) bindings[3];
        ImageView twitterButton = (ImageView) bindings[4];
        this.dirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    public void setColors(Colors colors) {
        // Registers this binding on the new Colors in slot 0, detaching it from any earlier one.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults to 0, so a pending bit with colors null still writes 0 to the background; for
        // example, flags 2 with colors null writes 0, and flags 0 writes nothing.
        int windowBackground = 0;
        Colors colors = this.colors;
        // Mask 3 covers bit 0 (colors) and bit 1 (full rebind); the lookup also needs a non-null
        // colors.
        if ((dirtyFlags & 3) != 0 && colors != null) {
            windowBackground = colors.getColor("windowBackground", getRoot().getContext());
        }
        if ((dirtyFlags & 3) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(windowBackground, this.mboundView0);
        }
    }
    /**
     * Overwrites rather than ORs, since executeBindings treats the full-rebind bit exactly like
     * the colors bit.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
            default:
                return false;
        }
    }
    /**
     * Reacts only to BR._all; returning true tells the framework the binding became dirty so it
     * can request a rebind.
     */
    private boolean onChangeColors(Colors colors, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 2 is colors, matching notifyPropertyChanged(BR.colors).
            case BR.colors:
                setColors((Colors) variable);
                return true;
            default:
                return false;
        }
    }
}
