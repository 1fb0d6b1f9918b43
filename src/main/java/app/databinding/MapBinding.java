/*
 * Applies colors and images to a map screen: inherited header, close and back buttons, a FAB, two
 * containers, and a CardView held here. Colors and drawables are observed on local fields 0 and 1.
 * Each of their setters sets its own bit, so executeBindings refreshes colors and images
 * independently; the full-invalidation bit refreshes both. Strings are tracked on local field 2
 * but never stored or applied. The constructor checks the included placeholder for its message
 * view and throws on inflation if that view is missing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.ColorBindingAdapters;
import app.image.ImageBindingAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

import unnamed.StringBuilders;
import unnamed.TicketUtils;
import util.ViewUtils;

public final class MapBinding extends FabHeaderBinding {
    public static final SparseIntArray viewsWithIds;
    public final CardView card;
    /**
     * Bits: 1 = colors, 2 = drawables, 4 = strings, 8 = full invalidation; invalidateAll replaces
     * the initial -1 with 8.
     */
    public long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 8 to 13 are located by id; together with tagged slots 0 to 7 they need the 14-slot
        // array below.
        viewsWithIds.put(R.id.map_tba, 8);
        viewsWithIds.put(R.id.map_first_bottom_sheet_shadow, 9);
        viewsWithIds.put(R.id.map_first_bottom_sheet_drag_handle, 10);
        viewsWithIds.put(R.id.map_second_bottom_sheet_shadow, 11);
        viewsWithIds.put(R.id.map_second_bottom_sheet_drag_handle, 12);
        viewsWithIds.put(R.id.map_ground_overlay_button_groups, 13);
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        Drawables drawables = this.drawables;
        int color4 = 0;
        int color3 = 0;
        int color2 = 0;
        int color1 = 0;
        Image image3 = null;
        Image image2 = null;
        Image image1 = null;
        // Mask 9 is colors plus invalidation. After setDrawables the snapshot is 2, and 2 & 9 = 0,
        // so colors are left untouched. Null colors yield 0, which is transparent.
        if (((dirtyFlags & 9) != 0) && colors != null) {
            color4 = colors.getColor("mapButtonBackground", this.getRoot().getContext());
            color3 = colors.getColor("mapButtonDivider", this.getRoot().getContext());
            color2 = colors.getColor("windowBackground", this.getRoot().getContext());
            color1 = colors.getColor("mapButtonTint", this.getRoot().getContext());
        }
        // Mask 10 is drawables plus invalidation: 2 & 10 = 2 applies the images, and a colors-only
        // snapshot of 1 skips them. With null drawables, null images are passed on.
        if (((dirtyFlags & 10) != 0) && drawables != null) {
            image3 = drawables.findImage("location", this.getRoot().getContext());
            image2 = drawables.findImage("menu", this.getRoot().getContext());
            image1 = drawables.findImage("spot_pin", this.getRoot().getContext());
        }
        // The divider color goes to the header; the tint color goes to both close and back
        // buttons; the window background goes to both containers; the button background goes to
        // the card.
        if ((dirtyFlags & 9) != 0) {
            StringBuilders.setDividerColor(color3, super.headerView);
            ColorBindingAdapters.setTint(super.closeButton, color1);
            TicketUtils.setBackgroundColor(color2, super.contentContainer);
            ColorBindingAdapters.setTint(super.backButton, color1);
            TicketUtils.setBackgroundColor(color2, super.bottomContainer);
            this.card.setCardBackgroundColor(color4);
        }
        if ((dirtyFlags & 10) != 0) {
            // The spot_pin image goes to the close button, menu to the FAB and location to the
            // back button.
            ImageBindingAdapter.setImage(super.closeButton, image1);
            ImageBindingAdapter.setImage(super.fab, image2);
            ImageBindingAdapter.setImage(super.backButton, image3);
        }
    }


    /**
     * Case numbers must match the local field ids used by setColors (0) and setDrawables (1).
     * Nothing in this class registers field 2, yet a notification there would still set bit 4.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                Colors colors = (Colors) object;
                if (fieldId == BR._all) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                        return true;
                    }
                }
                return false;
            case 1:
                Drawables drawables = (Drawables) object;
                if (fieldId == BR._all) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                        return true;
                    }
                }
                return false;
            case 2:
                LocalizableStrings strings = (LocalizableStrings) object;
                if (fieldId == BR._all) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }


    /**
     * 14 slots cover indexes 0 to 13; any index read in the constructor must stay below it.
     */
    public MapBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewsWithIds));
    }

    private MapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives slots 5, 4, 1, 0, 7, 6 and 2. The same slots, and 9 to 13, are cast
        // again as locals, so a view type change in the layout throws ClassCastException during
        // construction.
        super(bindingComponent, root, (View) bindings[5], (ImageButton) bindings[4], (FrameLayout) bindings[1], (CoordinatorLayout) bindings[0], (FloatingActionButton) bindings[7], (ImageButton) bindings[6], (FrameLayout) bindings[2]);
        View view3 = (View) bindings[5];
        ImageButton imageButton5 = (ImageButton) bindings[4];
        FrameLayout frameLayout6 = (FrameLayout) bindings[1];
        FrameLayout frameLayout5 = (FrameLayout) bindings[10];
        View view2 = (View) bindings[9];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        LinearLayout linearLayout = (LinearLayout) bindings[13];
        FloatingActionButton floatingActionButton = (FloatingActionButton) bindings[7];
        ImageButton imageButton4 = (ImageButton) bindings[6];
        FrameLayout frameLayout4 = (FrameLayout) bindings[2];
        FrameLayout frameLayout3 = (FrameLayout) bindings[12];
        View view = (View) bindings[11];
        // The included placeholder layout must contain its message view
        if (bindings[8] != null) {
            // Skipped when slot 8 is absent, so the check runs only when the placeholder exists.
            View view4 = (View) bindings[8];
            FrameLayout frameLayout = (FrameLayout) view4;
            TextView textView = (TextView) ViewUtils.findViewById(view4, R.id.map_tba_message);
            // The exception message ends with the resource name of the missing id.
            if (textView == null) {
                String resourceName = view4.getResources().getResourceName(R.id.map_tba_message);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        super.headerView.setTag(null);
        super.closeButton.setTag(null);
        super.contentContainer.setTag(null);
        super.coordinatorLayout.setTag(null);
        super.fab.setTag(null);
        super.backButton.setTag(null);
        super.bottomContainer.setTag(null);
        // Slot 3 is the card, the one view this class holds itself.
        CardView cardView = (CardView) bindings[3];
        card = cardView;
        card.setTag(null);
        setRootTag(root);
        // Sets bit 8 and schedules the first pass, so both colors and images are applied once.
        invalidateAll();
    }

    /**
     * Registers on local field 0, sets bit 1 and schedules a pass; only the color half of
     * executeBindings runs for it.
     */
    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    /**
     * Registers on local field 1, sets bit 2 and schedules a pass that refreshes only the images.
     */
    @Override
    public final void setDrawables(Drawables drawables) {
        updateRegistration(1, drawables);
        this.drawables = drawables;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.drawables);
        super.requestRebind();
    }

    /**
     * Stores and registers nothing, so getStrings keeps returning null.
     */
    @Override
    public final void setStrings(LocalizableStrings strings) {}

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assignment clears pending bits 1, 2 and 4, but bit 8 falls in both masks 9 and 10, so
     * nothing is skipped.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Returns true for the colors, drawables and strings ids. A strings value is cast, then
     * dropped.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        } else if (BR.drawables == variableId) {
            setDrawables((Drawables) variable);
        } else if (BR.strings == variableId) {
            LocalizableStrings strings = (LocalizableStrings) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * This layout keeps no strings (setStrings drops them); with setStrings it makes the "strings"
     * property.
     */
    public com.solbevia.fespli.model.LocalizableStrings getStrings() {
        return null;
    }
}
