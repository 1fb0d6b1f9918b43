/*
 * Fills the same views as the normal ticket page. Then, when a FullScreenViewItem is set, it
 * rewrites the artist, venue, holder and seat texts with labels and switches the holder and date
 * rows on or off. Setting either the page or the full-screen item raises the single dirty bit and
 * requests a rebind. Changes of the consumed flag (LiveData, field 0) raise the bit again through
 * onFieldChange.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.tickets.FullScreenViewItem;
import jp.soltara.tixpluslib.ticket.tickets.TicketPageViewItem;
import jp.soltara.tixpluslib.ticket.tickets.TicketPageViewModel;

/**
 * Shows one ticket page: concert, date, time, venue, holder and seat (each hidden where the
 * ticket's settings say so), and the stamp image while the ticket is consumed (consumedFlg,
 * LiveData). The included blur binding is repainted with it.
 */
public class IncludeTicketPageFullScreenBindingImpl extends IncludeTicketPageFullScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses twelve slots: the root at 0, the included blur binding at 1 (the include sits on
        // the root, index 0), and the ten ids at 2 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"include_smartticket_blur"},
                new int[] {1}, new int[] {R.layout.include_smartticket_blur});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stamp_img, 2);
        sViewsWithIds.put(R.id.stamp_view, 3);
        sViewsWithIds.put(R.id.ticket_page_tour_title, 4);
        sViewsWithIds.put(R.id.ticket_page_artist, 5);
        sViewsWithIds.put(R.id.ticket_page_date, 6);
        sViewsWithIds.put(R.id.ticket_page_time, 7);
        sViewsWithIds.put(R.id.ticket_page_venue, 8);
        sViewsWithIds.put(R.id.ticket_page_name, 9);
        sViewsWithIds.put(R.id.ticket_page_seat, 10);
        sViewsWithIds.put(R.id.ticket_page_notice, 11);
    }
    /**
     * Bit 0x1 is the only flag; a new page, a new full-screen item and a consumed-flag change all
     * raise it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeTicketPageFullScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private IncludeTicketPageFullScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field 0: the page's consumedFlg LiveData.
        super(bindingComponent, root, 1
            , (IncludeSmartticketBlurBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (jp.soltara.tixpluslib.ticket.stamp.StampCheckStampView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        blur.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return blur.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.ticketPage == variableId) {
            setTicketPage((TicketPageViewItem) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((TicketPageViewModel) variable);
        } else if (BR.fullscreen == variableId) {
            setFullscreen((FullScreenViewItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTicketPage(@Nullable TicketPageViewItem TicketPage) {
        this.mTicketPage = TicketPage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ticketPage);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TicketPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    public void setFullscreen(@Nullable FullScreenViewItem Fullscreen) {
        this.mFullscreen = Fullscreen;
        synchronized(this) {
            // Unlike the view model, the full-screen item feeds executeBindings, so setting it
            // marks the bit and asks for a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fullscreen);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        blur.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A LiveData change on field 0 comes in with BR._all. Raising the bit and returning true
        // makes the base class schedule a rebind that updates the stamp image.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private static void shown(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Space-joins the non-empty parts and drops null or empty ones, so join("a", null, "b") gives
     * "a b". When every part is empty, it returns "".
     */
    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(part);
        }
        return sb.toString();
    }

    /** "label value", or the value alone when the label is empty. */
    private static CharSequence labelled(String label, CharSequence value) {
        // A null label is treated like an empty one, and then even a null value is returned as is.
        if (label == null || label.isEmpty()) {
            return value;
        }
        // A null value after a label becomes "", so label "Seat" with null gives "Seat ", and with
        // "A 12" it gives "Seat A 12".
        return label + " " + (value == null ? "" : value);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change during binding raises the bit
            // again for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TicketPageViewItem item = mTicketPage;
        // Fullscreen is read only inside this branch, so with no ticket page set, nothing but the
        // blur binding is touched.
        if ((dirtyFlags & 0x1L) != 0 && item != null) {
            ticketPageTourTitle.setText(item.getTourTitle());
            shown(ticketPageTourTitle, item.isTourTitleVisible());
            ticketPageArtist.setText(item.getArtist());
            shown(ticketPageArtist, item.isArtistVisible());
            String date = join(item.getYear(), item.getDay(), item.getDayOfWeek());
            String endDate = join(item.getYear2(), item.getDay2(), item.getDayOfWeek2());
            // " - " and the end date appear only when the end parts join to something, as in "a b
            // c - d e f"; otherwise the view shows just "a b c".
            ticketPageDate.setText(endDate.isEmpty() ? date : date + " - " + endDate);
            ticketPageTime.setText(join(item.getOpenTimeLabel(), item.getOpenTime(), item.getStartTimeLabel(), item.getStartTime()));
            shown(ticketPageTime, item.isConcertTimeVisible());
            ticketPageVenue.setText(item.getVenue());
            ticketPageName.setText(item.getName());
            ticketPageSeat.setText(join(item.getSeatName() == null ? null : item.getSeatName().toString(), item.getSeat(), item.getGate()));
            shown(ticketPageSeat, item.isSeatVisible());
            ticketPageNotice.setText(item.getTicketNotice());
        // Must stay after the plain setText calls. It overwrites the artist, venue, holder and
        // seat texts just written, and moving it up would let the plain values win.
        FullScreenViewItem fullscreen = mFullscreen;
        if (fullscreen != null) {
            ticketPageArtist.setText(labelled(fullscreen.getArtistLabel(), item.getArtist()));
            ticketPageVenue.setText(labelled(fullscreen.getVenueLabel(), item.getVenue()));
            ticketPageName.setText(labelled(fullscreen.getNameLabel(), item.getName()));
            ticketPageSeat.setText(labelled(fullscreen.getSeatLabel(), join(item.getSeatName() == null ? null : item.getSeatName().toString(), item.getSeat(), item.getGate())));
            // These two visibilities are set only here. Without a full-screen item, the holder and
            // date rows keep their previous visibility.
            ticketPageName.setVisibility(fullscreen.isUserNameVisible() ? View.VISIBLE : View.GONE);
            ticketPageDate.setVisibility(fullscreen.isConcertDateVisible() ? View.VISIBLE : View.GONE);
        }
            LiveData<Boolean> consumed = item.getConsumedFlg();
            // Registers the consumed flag as field 0, replacing the previous page's flag, so its
            // changes reach onFieldChange.
            updateLiveDataRegistration(0, consumed);
            // A LiveData with no value yet counts as not consumed.
            shown(stampImg, Boolean.TRUE.equals(consumed.getValue()));
        }
        // Runs outside the branch, so the blur binding is brought up to date on every pass, even
        // with no ticket page.
        blur.executePendingBindings();
    }
}
