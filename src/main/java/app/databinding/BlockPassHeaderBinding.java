/*
 * Colors a header layout. The constructor takes the views found in the root, passes six of them to
 * QuestionnaireFragment and asks for a full rebind. setColors, or a whole-object change on the
 * registered Colors, sets a dirty bit. executeBindings then runs as a scheduled pass: under this
 * object's lock it reads and clears the bits, looks up four keyed colors and applies them to five
 * text colors and the image background. Strings are accepted through setVariable but are never
 * stored or applied.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class BlockPassHeaderBinding extends QuestionnaireFragment {

    /**
     * Tells mapBindings to put the view with this ID at index 7 of the eight-slot array; the
     * constructor never reads that slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.block_pass_header_artist_image_layout, 7);
    }

    /**
     * Bit set of pending work: 0x1 means colors changed, 0x2 means strings changed and 0x4 means
     * full rebind. It starts at -1 (all bits) until the constructor's invalidateAll narrows it to
     * 0x4.
     */
    public long mDirtyFlags = -1;

    public BlockPassHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: indexes 0 to 6 are cast below, and index 7 is filled through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Takes the views found by mapBindings so the layout is scanned only once
    private BlockPassHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slot numbers: slot 4 goes first,
        // slot 1 second, then 6, 5, 3 and 2.
        super(bindingComponent, root,
                (TextView) bindings[4],
                (ImageView) bindings[1],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[2]);

        // Views found by mapBindings carry binding tags; clearing them leaves each view's tag free
        // for other use.
        this.titleView.setTag(null);
        this.imageView.setTag(null);
        this.subtitleView.setTag(null);
        this.thirdView.setTag(null);
        this.fourthView.setTag(null);
        this.fifthView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view, so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Sets bit 0x4 so that the first pass applies colors even if setColors is never called;
        // with no colors, every color resolves to 0.
        invalidateAll();
    }

    /**
     * Returns true from construction until the first pass clears the flags, and again after each
     * setter call or property change.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any pending 0x1 or 0x2 bit; 0x4 alone still
            // drives the full color pass, because executeBindings masks with 0x5.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true for the colors and strings IDs and false for any other ID, so the caller can
     * tell whether the variable was used.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case BR.colors :
                setColors((com.solbevia.fespli.model.Colors) variable);
                return true;
            case BR.strings :
                setLocalizableStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
                return true;
        }
        return false;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        // Registers colors under local slot 0, replacing any earlier listener there, so property
        // changes on the object arrive at onFieldChange case 0.
        updateRegistration(0, colors);
        this.mcolors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // Schedules executeBindings instead of running it now, so several setter calls before the
        // next frame cost only one pass.
        super.requestRebind();
    }
    // Strings are accepted but nothing in this layout is bound to them
    @Override
    public final void setLocalizableStrings(com.solbevia.fespli.model.LocalizableStrings LocalizableStrings) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for colors, 1 for strings. In
        // this class only slot 0 is ever registered.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        // Only a whole-object change (BR._all) marks colors dirty; a change reported for a single
        // property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings LocalizableStrings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 0x2 lies outside the 0x5 mask in executeBindings, so this only makes
                // hasPendingBindings report true; the pass it triggers changes no view.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets under the lock, so a setter that runs during the pass sets a fresh bit
        // and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all four lookups use the same object even if setColors
        // replaces it in the meantime.
        com.solbevia.fespli.model.Colors colors = mcolors;
        int colorsColorPrimaryColorsGetColorGetRootContext = 0;
        int colorsTextColorTertiaryColorsGetColorGetRootContext = 0;
        int colorsTextColorSecondaryColorsGetColorGetRootContext = 0;
        @androidx.annotation.ColorInt int colorsArtistImageBackgroundColorsGetColorGetRootContext = 0;

        // The mask 0x5 is 0x1 | 0x4 (colors changed, or full rebind). Example: setColors on a new
        // binding leaves 0x4 | 0x1 = 0x5, and 0x5 & 0x5 != 0, so colors are applied; flags of 0x2
        // alone give 0x2 & 0x5 = 0, and nothing runs.
        if ((dirtyFlags & 0x5L) != 0) {

                // With null colors every value stays 0, a fully transparent color, so the views
                // are still reset rather than keeping their old colors.
                if (colors != null) {
                    colorsColorPrimaryColorsGetColorGetRootContext = colors.getColor("textColorPrimary", getRoot().getContext());
                    colorsTextColorTertiaryColorsGetColorGetRootContext = colors.getColor("textColorTertiary", getRoot().getContext());
                    colorsTextColorSecondaryColorsGetColorGetRootContext = colors.getColor("textColorSecondary", getRoot().getContext());
                    colorsArtistImageBackgroundColorsGetColorGetRootContext = colors.getColor("artistImageBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The title uses the "textColorPrimary" key, whatever its local is called.
            this.titleView.setTextColor(colorsColorPrimaryColorsGetColorGetRootContext);
            {
                // Each pass creates a new ColorDrawable, which replaces the image view's
                // background, not its image.
                android.graphics.drawable.ColorDrawable colorDrawable = new android.graphics.drawable.ColorDrawable(colorsArtistImageBackgroundColorsGetColorGetRootContext);
                this.imageView.setBackground(colorDrawable);
            }
            this.subtitleView.setTextColor(colorsTextColorSecondaryColorsGetColorGetRootContext);
            this.thirdView.setTextColor(colorsTextColorTertiaryColorsGetColorGetRootContext);
            // The fourth and fifth views share the subtitle's textColorSecondary.
            this.fourthView.setTextColor(colorsTextColorSecondaryColorsGetColorGetRootContext);
            this.fifthView.setTextColor(colorsTextColorSecondaryColorsGetColorGetRootContext);
        }
    }
}
