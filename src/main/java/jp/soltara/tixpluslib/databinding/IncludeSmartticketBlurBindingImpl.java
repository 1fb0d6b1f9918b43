/*
 * Binds the blur overlay's three texts from a BlurViewItem through one dirty bit. setBlur, or a
 * change in any of the three observed LiveData texts, sets bit 0. executeBindings then registers
 * the title, message and button-text LiveData in local fields 0 to 2 and writes their current
 * values. The main cell and ticket page are stored and announced but play no part in binding.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;

/**
 * Shows the blur's texts; its LiveData texts redraw the cell when they change.
 */
public class IncludeSmartticketBlurBindingImpl extends IncludeSmartticketBlurBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blur_title, 1);
        sViewsWithIds.put(R.id.blur_message, 2);
        sViewsWithIds.put(R.id.blur_button_text, 3);
    }
    /**
     * Starts as all ones. The constructor's invalidateAll leaves only bit 0, the one
     * executeBindings reads.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeSmartticketBlurBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, and 1 to 3 are the title, message and button text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeSmartticketBlurBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per observed LiveData text: 0 is the title, 1 the message and 2
        // the button text.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // Ties this binding to the root view for later DataBindingUtil lookups. The root's own tag
        // was cleared just above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only while some flag bit is set. There are no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.blur == variableId) {
            setBlur((jp.soltara.tixpluslib.ticket.BlurViewItem) variable);
        } else if (BR.maincell == variableId) {
            setMaincell((jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.MainCell) variable);
        } else if (BR.ticketPage == variableId) {
            setTicketPage((jp.soltara.tixpluslib.ticket.tickets.TicketPageViewItem) variable);
        } else {
            // An id this layout does not declare returns false and changes nothing.
            return false;
        }
        return true;
    }

    @Override
    public void setBlur(@Nullable jp.soltara.tixpluslib.ticket.BlurViewItem Blur) {
        this.mBlur = Blur;
        synchronized(this) {
            // Bit 0 makes the next pass register and rewrite all three texts for the new blur.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.blur);
        super.requestRebind();
    }

    @Override
    public void setMaincell(@Nullable jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewItem.MainCell Maincell) {
        this.mMaincell = Maincell;
        // No dirty bit is set, so a new main cell by itself triggers no redraw.
        notifyPropertyChanged(BR.maincell);
    }

    @Override
    public void setTicketPage(@Nullable jp.soltara.tixpluslib.ticket.tickets.TicketPageViewItem TicketPage) {
        this.mTicketPage = TicketPage;
        // Like setMaincell, this only stores and announces.
        notifyPropertyChanged(BR.ticketPage);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change from any of the three LiveData texts marks bit 0 and returns true, so a rebind
        // is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change during the pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.soltara.tixpluslib.ticket.BlurViewItem it = mBlur;
        // A null blur leaves the three texts as they were.
        if ((dirtyFlags & 0x1L) != 0 && it != null) {
            // Each registration replaces whatever LiveData the same field held for an earlier
            // blur.
            updateLiveDataRegistration(0, it.getBlurTitle());
            // A null value shows as empty text, and any other value is turned into text with
            // String.valueOf. For example, a title LiveData holding null leaves blurTitle blank
            // until it posts a value, which then redraws through onFieldChange.
            blurTitle.setText(String.valueOf(it.getBlurTitle().getValue() == null ? "" : it.getBlurTitle().getValue()));
            updateLiveDataRegistration(1, it.getBlurMessage());
            blurMessage.setText(String.valueOf(it.getBlurMessage().getValue() == null ? "" : it.getBlurMessage().getValue()));
            updateLiveDataRegistration(2, it.getBlurButtonText());
            blurButtonText.setText(String.valueOf(it.getBlurButtonText().getValue() == null ? "" : it.getBlurButtonText().getValue()));
        }
    }
}
