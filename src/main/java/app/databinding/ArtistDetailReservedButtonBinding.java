/*
 * Paints a LinearLayout of three buttons and a text view from a Colors and a LocalizableStrings.
 * setVariable stores each value and sets a dirty bit, and whole-object changes to either value set
 * that bit again through onFieldChange. executeBindings then repaints only the groups whose bits
 * are set: 0x1 colors, 0x2 strings, 0x4 everything. The colour group fills firstButton,
 * thirdButton, textView and the root background, while the strings group fills only firstButton's
 * text. secondButton is located but not painted here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class ArtistDetailReservedButtonBinding extends ArtistDetailBindingBase {
    /**
     * Maps the one view that has an id to slot 4 of the bindings array; mapBindings finds the
     * other views by their tags, which the constructor then clears.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.artist_detail_timetable_reserved_button, 4);
    }

    /**
     * Every bit stays set until the constructor's invalidateAll replaces them with 0x4;
     * hasPendingBindings reports true while any bit remains.
     */
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for colors and 1 for strings;
        // any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only a whole-object change (BR._all) marks colors dirty; a change of a single property
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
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
        // Flags are read and cleared together under the lock, so a variable set during this pass
        // leaves a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringsGetStringArtistDetailAddToMyTimetable = null;
        int colorsWindowBackground = 0;
        int colorsArtistButtonTextInactive = 0;
        int colorsTextColorSecondary = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;

        // 0x5 means colors or invalidate-all. Example: after setting colors alone the flags are
        // 0x1, so 0x1 & 0x5 repaints the colours while 0x1 & 0x6 is 0 and the button text is left
        // as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            // With no Colors the three values stay 0 and are still applied below.
            if (colors != null) {
                colorsWindowBackground = colors.getColor("windowBackground", getRoot().getContext());
                colorsArtistButtonTextInactive = colors.getColor("artistButtonTextInactive", getRoot().getContext());
                colorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (strings != null) {
                stringsGetStringArtistDetailAddToMyTimetable = strings.getString("artist_detail_add_to_my_timetable", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null LocalizableStrings leaves the text null, and that null is still passed to the
            // adapter.
            app.text.TextBindingAdapter.setText(this.firstButton, stringsGetStringArtistDetailAddToMyTimetable);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.firstButton.setTextColor(colorsArtistButtonTextInactive);
            this.thirdButton.setTextColor(colorsTextColorSecondary);
            this.textView.setTextColor(colorsTextColorSecondary);
            // The window background goes on the root LinearLayout through the shared adapter,
            // which takes the colour first and the view second.
            app.backgrounds.BackgroundBindingAdapter.setBackground(colorsWindowBackground, this.rootLayout);
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 2 is the colors variable, 17 the strings variable
        if (BR.colors == variableId) {
            com.solbevia.fespli.model.Colors colors = (com.solbevia.fespli.model.Colors) variable;
            // Slot 0 subscribes this binding to the new Colors, so its later whole-object changes
            // reach onFieldChange.
            updateRegistration(0, colors);
            this.mColors = colors;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.colors);
            super.requestRebind();
        }
        else if (BR.strings == variableId) {
            com.solbevia.fespli.model.LocalizableStrings strings = (com.solbevia.fespli.model.LocalizableStrings) variable;
            updateRegistration(1, strings);
            this.mStrings = strings;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.strings);
            super.requestRebind();
        }
        else {
            // Unknown ids return false, so the caller knows the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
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
                // Replaces the flags rather than ORing into them: 0x4 alone makes both groups in
                // executeBindings run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    public ArtistDetailReservedButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }

    private ArtistDetailReservedButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are 0 root, 1 textView, 2 thirdButton, 3 firstButton and 4 secondButton (the view
        // found by id); the base constructor takes them in the order firstButton, secondButton,
        // thirdButton, textView.
        super(bindingComponent, root, (MaterialButton) bindings[3], (MaterialButton) bindings[4], (MaterialButton) bindings[2], (TextView) bindings[1]);
        // The tags that mapBindings used to locate views are cleared; secondButton was found by id
        // and keeps its tag.
        this.firstButton.setTag(null);
        this.thirdButton.setTag(null);
        this.textView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag links the root view to this binding, then invalidateAll schedules the first
        // full paint.
        setRootTag(root);
        invalidateAll();
    }
}
