/*
 * Themes an order header layout from one Colors object. It sets background colors on the header,
 * status and actions containers, a tint on the floating action button, a primary color on the
 * spot-button container, and text colors on five text views. Of 22 binding slots, 11 come from
 * tags and 11 from resource ids in the static table; the id-only views are cast but not themed.
 * setColors, invalidateAll and whole-object Colors changes set dirty bits and request a rebind,
 * and executeBindings looks up seven colors and pushes them through three adapter classes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.view.TimeView;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import app.backgrounds.BackgroundBindingAdapter;
import app.adapter.ColorBindingAdapters;
import unnamed.TicketUtils;

public final class ShopOrderHeaderBinding extends ShopOrderHeaderBaseBinding  {

    /**
     * Slots 11 to 21 are filled only through this table, keyed by resource id instead of a binding
     * tag.
     */
    public static final SparseIntArray _viewsWithIds;
    // bit 0: colors changed, bit 1: full rebind
    public long dirtyFlags;
    public final FloatingActionButton actionButton;
    public final LinearLayout actionContainer;
    public final LinearLayout headerContainer;
    public final FrameLayout spotButtonContainer;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        _viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.shop_order_header_shop, 11);
        _viewsWithIds.put(R.id.shop_order_header_dotted_line, 12);
        _viewsWithIds.put(R.id.shop_order_header_ref_number, 13);
        _viewsWithIds.put(R.id.shop_order_header_ref_number_value, 14);
        _viewsWithIds.put(R.id.shop_order_header_qr_container, 15);
        _viewsWithIds.put(R.id.shop_order_header_qr_image, 16);
        _viewsWithIds.put(R.id.shop_order_header_time_view, 17);
        _viewsWithIds.put(R.id.shop_order_header_status_container, 18);
        _viewsWithIds.put(R.id.shop_order_header_action_button_container, 19);
        _viewsWithIds.put(R.id.shop_order_header_action_button, 20);
        _viewsWithIds.put(R.id.shop_order_header_spot_button, 21);
    }

    public ShopOrderHeaderBinding(DataBindingComponent bindingComponent, View view) {
        // 22 slots: 0 to 10 are tagged views, and 11 to 21 are the id-mapped ones.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, null, _viewsWithIds));
    }

    private ShopOrderHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base class receives seven tagged views from slots 6, 7, 9, 2, 10, 4 and 5, in that
        // argument order; slots 0, 1, 3 and 8 become fields of this class below.
        super(bindingComponent, view, (LinearLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[2], (LinearLayout) bindings[10], (TextView) bindings[4], (TextView) bindings[5]);
        // Type checks for views of the layout that are not bound here.
        MaterialButton orderActionButton = (MaterialButton) bindings[20];
        LinearLayout actionButtonContainer = (LinearLayout) bindings[19];
        View dottedLine = (View) bindings[12];
        FrameLayout qrContainer = (FrameLayout) bindings[15];
        ImageView qrImage = (ImageView) bindings[16];
        TextView refNumber = (TextView) bindings[13];
        TextView refNumberValue = (TextView) bindings[14];
        TextView shopText = (TextView) bindings[11];
        MaterialButton spotButton = (MaterialButton) bindings[21];
        LinearLayout orderStatusContainer = (LinearLayout) bindings[18];
        TimeView timeView = (TimeView) bindings[17];
        // Set after the casts but before the views are untagged; invalidateAll below replaces it
        // with 2.
        this.dirtyFlags = -1;
        // Each bound view's layout tag is cleared once it has been mapped; setRootTag then stores
        // this binding on the root view so it can be found from that view.
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.headerContainer = linearLayout;
        linearLayout.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[1];
        this.actionContainer = linearLayout2;
        linearLayout2.setTag(null);
        FloatingActionButton floatingActionButton = (FloatingActionButton) bindings[3];
        this.actionButton = floatingActionButton;
        floatingActionButton.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[8];
        this.spotButtonContainer = frameLayout;
        frameLayout.setTag(null);
        this.statusContainer.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.timeText.setTag(null);
        this.actionsContainer.setTag(null);
        this.refNumberText.setTag(null);
        this.refNumberValueText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setColors(Colors colors) {
        // Slot 0 is the only observable slot here; registering replaces any listener on a previous
        // Colors.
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
        int textColorSecondary;
        int textColorPrimary;
        int windowBackgroundTint;
        int colorPrimary;
        int textColorTertiary;
        int colorSuccess;
        int color;
        long dirtyFlags;
        // Flags are snapshotted under the lock; a concurrent setColors after this point re-marks
        // bit 0 and schedules a new pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        // All seven values are either looked up or set to zero together. For example, flags 1 with
        // a Colors present reads all seven keys, while flags 3 with colors null sets all of them
        // to 0.
        if ((dirtyFlags & 3) == 0 || colors == null) {
            color = 0;
            textColorPrimary = 0;
            windowBackgroundTint = 0;
            colorPrimary = 0;
            textColorSecondary = 0;
            colorSuccess = 0;
            textColorTertiary = 0;
        } else {
            color = colors.getColor("windowBackground", getRoot().getContext());
            textColorPrimary = colors.getColor("textColorPrimary", getRoot().getContext());
            windowBackgroundTint = colors.getColor("windowBackgroundTint", getRoot().getContext());
            colorPrimary = colors.getColor("colorPrimary", getRoot().getContext());
            textColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            textColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
            colorSuccess = colors.getColor("colorSuccess", getRoot().getContext());
        }
        if ((dirtyFlags & 3) != 0) {
            // One "windowBackground" value paints headerContainer, statusContainer and
            // actionsContainer. actionContainer, a different view despite the similar name, uses
            // windowBackgroundTint instead.
            BackgroundBindingAdapter.setBackgroundColor(color, this.headerContainer);
            BackgroundBindingAdapter.setBackgroundColor(windowBackgroundTint, this.actionContainer);
            // The floating button takes colorSuccess as a background tint through
            // ColorBindingAdapters, not as a background color; this adapter takes the view first,
            // the others take the color first.
            ColorBindingAdapters.setBackgroundTint(this.actionButton, colorSuccess);
            TicketUtils.setBackgroundColor(colorPrimary, this.spotButtonContainer);
            BackgroundBindingAdapter.setBackgroundColor(color, this.statusContainer);
            this.labelText.setTextColor(textColorSecondary);
            this.valueText.setTextColor(textColorPrimary);
            this.timeText.setTextColor(textColorTertiary);
            BackgroundBindingAdapter.setBackgroundColor(color, this.actionsContainer);
            // Both reference-number texts share textColorSecondary with labelText.
            this.refNumberText.setTextColor(textColorSecondary);
            this.refNumberValueText.setTextColor(textColorSecondary);
        }
    }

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

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Property-level notifications, meaning any fieldId other than BR._all, are ignored and
        // report no change.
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
            // Variable id 2 is colors, matching notifyPropertyChanged(BR.colors). Other ids return false.
            case BR.colors:
                setColors((Colors) variable);
                return true;
            default:
                return false;
        }
    }
}
