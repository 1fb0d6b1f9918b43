/*
 * Paints a ticket bundle layout with theme colors. A root frame, a summary label and the nine
 * views handed to the parent constructor each receive a text color, tint or ColorDrawable
 * background. Dirty bits are 0x1 for colors, 0x2 for drawables and 0x4 for a full invalidate.
 * Setters and change callbacks mark bits and request a rebind, and executeBindings clears the
 * flags under the lock and acts only when 0x1 or 0x4 is set. A drawables change sets 0x2, which
 * lies outside the 0x5 mask, so it makes hasPendingBindings true without changing any view. A
 * static id table lets mapBindings also place fourteen views that carry only an id.
 */
package app.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.backgrounds.BackgroundBindingAdapter;
import app.adapter.ColorBindingAdapters;

import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class TicketBundleBinding extends TicketBundleBaseBinding  {

    /**
     * Maps layout view ids to array slots 11 through 24, which follow the tag-indexed slots 0
     * through 10. The constructor sizes the array to 25 to hold the highest slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {

        sViewsWithIds.put(R.id.ticket_bundle_header_image, 11);
        sViewsWithIds.put(R.id.ticket_bundle_badges, 12);
        sViewsWithIds.put(R.id.ticket_bundle_summary_container, 13);
        sViewsWithIds.put(R.id.ticket_bundle_slider_container, 14);
        sViewsWithIds.put(R.id.ticket_bundle_slider_bg, 15);
        sViewsWithIds.put(R.id.ticket_bundle_slider_track_label, 16);
        sViewsWithIds.put(R.id.ticket_bundle_slider_seekbar, 17);
        sViewsWithIds.put(R.id.ticket_bundle_slider_message_label, 18);
        sViewsWithIds.put(R.id.ticket_bundle_time_container, 19);
        sViewsWithIds.put(R.id.ticket_bundle_time_view, 20);
        sViewsWithIds.put(R.id.ticket_bundle_item_list, 21);
        sViewsWithIds.put(R.id.ticket_bundle_spot_container, 22);
        sViewsWithIds.put(R.id.ticket_bundle_spot_button, 23);
        sViewsWithIds.put(R.id.ticket_bundle_close_button, 24);
    }


    public final android.widget.FrameLayout bundleRoot;
    public final android.widget.TextView summaryLabel;
    /**
     * Starts at -1, and the constructor's invalidateAll then overwrites it with 0x4.
     */
    public long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the flags together under the lock keeps bits set by a concurrent
        // setter for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsGroupedBackground = 0;
        int colorsTextColorTertiary = 0;
        int colorsTertiaryGroupedBackground = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;

        // 0x5 is the colors bit combined with the invalidate bit. For example, setColors leaves
        // 0x1 and 0x1 & 0x5 = 1, so all five colors are read. A drawables change leaves 0x2 and
        // 0x2 & 0x5 = 0, so nothing is read or applied.
        if ((dirtyFlags & 0x5L) != 0) {



                // read colors != null ? colors.getColor("groupedBackground", getRoot().getContext()) : Color.TRANSPARENT
                colorsGroupedBackground = ((colors) != (null)) ? (colors.getColor("groupedBackground", getRoot().getContext())) : (Color.TRANSPARENT);
                // read colors != null ? colors.getColor("textColorTertiary", getRoot().getContext()) : Color.TRANSPARENT
                colorsTextColorTertiary = ((colors) != (null)) ? (colors.getColor("textColorTertiary", getRoot().getContext())) : (Color.TRANSPARENT);
                // read colors != null ? colors.getColor("tertiaryGroupedBackground", getRoot().getContext()) : Color.TRANSPARENT
                colorsTertiaryGroupedBackground = ((colors) != (null)) ? (colors.getColor("tertiaryGroupedBackground", getRoot().getContext())) : (Color.TRANSPARENT);
                // read colors != null ? colors.getColor("secondaryGroupedBackground", getRoot().getContext()) : Color.TRANSPARENT
                colorsSecondaryGroupedBackground = ((colors) != (null)) ? (colors.getColor("secondaryGroupedBackground", getRoot().getContext())) : (Color.TRANSPARENT);
                // read colors != null ? colors.getColor("textColorSecondary", getRoot().getContext()) : Color.TRANSPARENT
                colorsTextColorSecondary = ((colors) != (null)) ? (colors.getColor("textColorSecondary", getRoot().getContext())) : (Color.TRANSPARENT);
        }
        // groupedBackground reaches two backgrounds (bundleRoot and backgroundView).
        // textColorSecondary reaches five text colors plus the icon tint, and textColorTertiary
        // reaches three text colors.
        if ((dirtyFlags & 0x5L) != 0) {

            unnamed.TicketUtils.setBackgroundColor(colorsGroupedBackground, this.bundleRoot);
            this.summaryLabel.setTextColor(colorsTextColorSecondary);
            // Each pass that reaches this block creates a new ColorDrawable, replacing whatever
            // background the label had.
            this.summaryLabel.setBackground(new android.graphics.drawable.ColorDrawable(colorsTertiaryGroupedBackground));
            BackgroundBindingAdapter.setBackgroundColor(colorsGroupedBackground, this.backgroundView);
            // titleText gets secondaryGroupedBackground through setTextTint, and then
            // textColorSecondary as its text color.
            ColorBindingAdapters.setTextTint(this.titleText, colorsSecondaryGroupedBackground);
            this.titleText.setTextColor(colorsTextColorSecondary);
            ColorBindingAdapters.setIconTint(this.iconView, colorsTextColorSecondary);
            this.captionText.setTextColor(colorsTextColorTertiary);
            this.valueText.setTextColor(colorsTextColorSecondary);
            this.hintText.setTextColor(colorsTextColorTertiary);
            this.statusText.setTextColor(colorsTextColorTertiary);
            this.detailText.setTextColor(colorsTextColorSecondary);
            this.footerText.setTextColor(colorsTextColorSecondary);
        }
    }
    @Override
    public void setColors(com.solbevia.fespli.model.Colors colors) {
        // Colors register in local slot 0, which onFieldChange routes to onChangeColors.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
                // 0x4 alone passes the 0x5 mask, so the first or any later full invalidate rebinds
                // every color.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 dispatches to the colors handler and slot 1 to the drawables handler. Any other
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeDrawables((com.solbevia.fespli.model.Drawables) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDrawables(com.solbevia.fespli.model.Drawables drawables, int fieldId) {
        // The 0x2 bit set here is not tested by executeBindings, so the rebind it requests updates
        // no view.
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
        // variableSet stays true for both colors and drawables, and only other ids produce false.
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        } else if (BR.drawables == variableId) {
            // drawables are accepted but not bound by this layout
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public TicketBundleBinding(DataBindingComponent bindingComponent, View root) {
        // 25 slots: binding tags fill 0 through 10 and sViewsWithIds adds 11 through 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private TicketBundleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 9, 10, 1, 5, 6, 3, 7, 8 and 2 go to the parent in that order. Slots 0 and 4 stay
        // here as bundleRoot and summaryLabel.
        super(bindingComponent, root
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.bundleRoot = (android.widget.FrameLayout) bindings[0];
        // The eleven tag-indexed views have their binding tags cleared, while the id-only views in
        // slots 11 through 24 are left as found.
        this.bundleRoot.setTag(null);
        this.summaryLabel = (android.widget.TextView) bindings[4];
        this.summaryLabel.setTag(null);
        this.backgroundView.setTag(null);
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        this.captionText.setTag(null);
        this.valueText.setTag(null);
        this.hintText.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Starting at 0x4 makes the first executeBindings apply every color.
        invalidateAll();
    }

    /**
     * The colors last set; with setColors it makes the "colors" property that Kotlin callers
     * assign.
     */
    public com.solbevia.fespli.model.Colors getColors() {
        return mColors;
    }
}
