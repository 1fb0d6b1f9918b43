/*
 * Binds one ticket-style layout to a Colors object and paints five text views with the tertiary or
 * secondary text color. A call to setVariable, or a change notification from the observed Colors,
 * sets a dirty bit and requests a rebind. The library then runs executeBindings, which takes and
 * clears the bits under the instance lock and repaints only when the colors bit or the
 * full-invalidate bit is set. The constructor maps the views, hands six of them to the base class
 * and calls invalidateAll, so the first pass always paints.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.BR;
import com.quarizo.fes.R;

public final class AreaTicketBinding extends AreaTicketBaseBinding  {

    /**
     * Maps layout ids to slots in the array that mapBindings returns, so the array needs at least
     * 10 slots.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.area_ticket_header_image, 6);
        viewIds.put(R.id.area_ticket_area_container, 7);
        viewIds.put(R.id.area_ticket_area_icon, 8);
        viewIds.put(R.id.area_ticket_logo_image, 9);
    }
    /**
     * Bit 0x1 marks colors dirty, 0x2 marks strings dirty and 0x4 marks a full invalidate;
     * starting with every bit set keeps hasPendingBindings true until the first bind.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives during binding
        // sets a fresh bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Colors 描画色
        int colorsColorsTextColorTertiary = 0;
        int colorsColorsTextColorSecondary = 0;
        Colors colors = this.colors;
        // Mask 5 keeps bits 0x1 and 0x4. After invalidateAll (4) it gives 4 and after setColors
        // (1) it gives 1, but a strings-only change (2) gives 0 and repaints nothing.
        long dataBinding = dirtyFlags & 5;
        if (dataBinding != 0) {
            // With no Colors set, both values stay 0, which Android reads as a fully transparent
            // color.
            if (colors != null) {
                colorsColorsTextColorTertiary = colors.getColor("textColorTertiary", getRoot().getContext());
                colorsColorsTextColorSecondary = colors.getColor("textColorSecondary", getRoot().getContext());
            }
        }

        // Title and caption take the tertiary color, while subtitle, detail and footer take the
        // secondary one.
        if (dataBinding != 0) {
            this.titleText.setTextColor(colorsColorsTextColorTertiary);
            this.subtitleText.setTextColor(colorsColorsTextColorSecondary);
            this.detailText.setTextColor(colorsColorsTextColorSecondary);
            this.captionText.setTextColor(colorsColorsTextColorTertiary);
            this.footerText.setTextColor(colorsColorsTextColorSecondary);
        }
    }

    public AreaTicketBinding(DataBindingComponent dataBinding, View view) {
        this(dataBinding, view, ViewDataBinding.mapBindings(dataBinding, view, 10, null, viewIds));
    }

    private AreaTicketBinding(DataBindingComponent dataBinding, View view, Object[] views) {
        // Slots 0 to 5 become the base class's view fields; each cast must match the view type in
        // its slot, or construction throws ClassCastException.
        super(dataBinding, view,
                (TextView) views[4],
                (AppCompatTextView) views[5],
                (FrameLayout) views[0],
                (TextView) views[1],
                (TextView) views[2],
                (TextView) views[3]);
        ConstraintLayout areaContainer = (ConstraintLayout) views[7];
        ImageView areaIcon = (ImageView) views[8];
        ImageView headerImage = (ImageView) views[6];
        ImageView logoImage = (ImageView) views[9];
        // Clears the tags that were used to find these views, then tags the root with this binding
        // before invalidateAll schedules the first paint.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.container.setTag(null);
        this.detailText.setTag(null);
        this.captionText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            Colors colors = (Colors) variable;
            // Registering under local id 0 sends later change notifications from this Colors
            // object to case 0 of onFieldChange.
            updateRegistration(0, colors);
            this.colors = colors;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.colors);
            super.requestRebind();
        }
        else if (BR.strings == variableId) {
            LocalizableStrings strings = (LocalizableStrings) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the library that this binding needs a rebind; any other local id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors object, int fieldId) {
        // Only a whole-object change (BR._all) marks colors dirty; a notification for a single
        // property returns false.
        switch (fieldId) {
            case BR._all :
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings object, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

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
            // Assigning 4 replaces any pending bits. Because 4 & 5 is nonzero, the next
            // executeBindings still repaints every text color.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

}
