/*
 * Binds a notice-board layout to a Colors and a LocalizableStrings object, copying named colours
 * and strings into a heading, three inherited text views, an action button and the root
 * LinearLayout's background. Setting either variable, or a whole-object change on a registered
 * one, ORs a bit into mDirtyFlags and schedules a rebind. executeBindings later takes and clears
 * those bits and refreshes only the colour group, the text group, or both. A drawables variable is
 * accepted but changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BackgroundBindingAdapter;
import app.text.TextBindingAdapter;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class HomeNoticeBoardBinding extends ButtonTextBinding2  {

    /**
     * The two recycler views have no binding expressions, so they are located by view ID into
     * slots 6 and 7, the exact indices the constructor reads back.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_notice_board_notice_recycler_view, 6);
        sViewsWithIds.put(R.id.home_notice_board_congestion_recycler_view, 7);
    }
    /**
     * Root LinearLayout from slot 0; its background receives the windowBackground colour.
     */
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final TextView noticeBoardTitle;
    // bit 0: drawables, bit 1: colors, bit 2: strings, bit 3: full rebind
    public long mDirtyFlags = -1L;

    public HomeNoticeBoardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array, 6 and 7 from sViewsWithIds and 0 to 5 from the layout
        // itself, so the count and every index must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private HomeNoticeBoardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 3, 4 and 2 are handed to the superclass, which exposes the views used below as
        // titleView, subtitleView, detailView and actionButton.
        super(bindingComponent, root, (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4], (androidx.appcompat.widget.AppCompatButton) bindings[2]);
        final RecyclerView congestionRecyclerView = (RecyclerView) bindings[7];
        final RecyclerView noticeRecyclerView = (RecyclerView) bindings[6];
        // mapBindings has already located these views by their tags, so the tags are cleared;
        // setRootTag then stores this binding on the root view.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.actionButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noticeBoardTitle = (android.widget.TextView) bindings[1];
        this.noticeBoardTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass applies colours and texts even if no variable
        // is ever set, in which case the views get colour 0 and null text.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the initial -1 and any pending bits with
                // the full-rebind bit alone, which both masks in executeBindings include.
                mDirtyFlags = 0x8L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare so generic callers can tell it was
        // ignored; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.drawables == variableId) {
            setDrawables((com.solbevia.fespli.model.Drawables) variable);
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

    // drawables are not used by this layout
    @Override
    public final void setDrawables(@Nullable com.solbevia.fespli.model.Drawables drawables) {
    }
    @Override
    public final void setColors(@Nullable com.solbevia.fespli.model.Colors colors) {
        // Registers colors in observer slot 1, dropping any previous registration, so a
        // notification from it reaches onFieldChange as case 1.
        updateRegistration(1, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public final void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings strings) {
        updateRegistration(2, strings);
        this.strings = strings;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // Only an all-properties notification dirties the binding; a single named property change
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock means a setter running during this pass leaves
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = this.colors;
        com.solbevia.fespli.model.LocalizableStrings strings = this.strings;
        int colorPrimary = 0;
        int windowBackground = 0;
        int textColorSecondary = 0;
        java.lang.String viewAllButton = null;
        java.lang.String noticeBoardTitleText = null;
        java.lang.String noticeBoardAlvato = null;
        java.lang.String noticeBoardNotices = null;

        // 0xa is bit 1 (colors) or bit 3 (full rebind). After setColors alone the flags are 0x2,
        // so this block runs while the 0xc text blocks are skipped and the texts keep their
        // values.
        if ((dirtyFlags & 0xaL) != 0) {


                // With null colors every colour stays 0, fully transparent, and is still applied
                // below.
                if (colors != null) {
                    // read colors.getColor("colorPrimary", context)
                    colorPrimary = colors.getColor("colorPrimary", getRoot().getContext());
                    // read colors.getColor("windowBackground", context)
                    windowBackground = colors.getColor("windowBackground", getRoot().getContext());
                    // read colors.getColor("textColorSecondary", context)
                    textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {


                // With null strings every text stays null and is still handed to
                // TextBindingAdapter.setText.
                if (strings != null) {
                    // read LocalizableStrings.getString("view_all_button", context)
                    viewAllButton = strings.getString("view_all_button", getRoot().getContext());
                    // read LocalizableStrings.getString("notice_board_title", context)
                    noticeBoardTitleText = strings.getString("notice_board_title", getRoot().getContext());
                    // read LocalizableStrings.getString("notice_board_alvato", context)
                    noticeBoardAlvato = strings.getString("notice_board_alvato", getRoot().getContext());
                    // read LocalizableStrings.getString("notice_board_notices", context)
                    noticeBoardNotices = strings.getString("notice_board_notices", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // titleView gets the alvato heading and detailView gets the notices heading.
            // subtitleView receives only a colour.
            TextBindingAdapter.setText(this.titleView, noticeBoardAlvato);
            TextBindingAdapter.setText(this.detailView, noticeBoardNotices);
            TextBindingAdapter.setText(this.actionButton, viewAllButton);
            TextBindingAdapter.setText(this.noticeBoardTitle, noticeBoardTitleText);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The heading and the three text views share textColorSecondary; only the action
            // button uses colorPrimary.
            this.titleView.setTextColor(textColorSecondary);
            this.subtitleView.setTextColor(textColorSecondary);
            this.detailView.setTextColor(textColorSecondary);
            this.actionButton.setTextColor(colorPrimary);
            BackgroundBindingAdapter.setBackground(windowBackground, this.mboundView0);
            this.noticeBoardTitle.setTextColor(textColorSecondary);
        }
    }
}
