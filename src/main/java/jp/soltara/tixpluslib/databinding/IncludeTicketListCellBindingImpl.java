/*
 * Fills one ticket-list row from a TicketListViewItem and routes clicks on the row to the
 * TicketListViewModel. Setting the item raises the single dirty bit and asks for a rebind.
 * executeBindings later takes and clears that bit under the lock, checks the item's concrete type,
 * and writes the title, detail, background and root tag. The view model is read only when a click
 * arrives, so setting it triggers no rebind.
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
import jp.soltara.tixpluslib.ticket.list.TicketListViewItem;
import jp.soltara.tixpluslib.ticket.list.TicketListViewModel;

/**
 * A tour row shows artist and tour title; an order row its date, time, concert, seat and the
 * count of usable tickets, and opens the order's ticket page when clicked; a collection row opens
 * the memorial collection (the row's tag carries its link type, as onNewCollectionClick reads it).
 */
public class IncludeTicketListCellBindingImpl extends IncludeTicketListCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings puts the root at slot 0 and the title and detail views at slots 1 and 2,
        // which is why three slots are requested in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticket_list_cell_title, 1);
        sViewsWithIds.put(R.id.ticket_list_cell_detail, 2);
    }
    /**
     * Bit 0x1 is the only flag used and stands for any change of the item; invalidateAll in the
     * constructor replaces the all-ones start value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeTicketListCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeTicketListCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // One listener serves for the row's whole life. onClick reads mItem and mViewModel at
        // click time, so rebinding to another item needs no new listener.
        root.setOnClickListener(this::onClick);
        setRootTag(root);
        invalidateAll();
    }

    private void onClick(View view) {
        TicketListViewModel viewModel = mViewModel;
        TicketListViewItem item = mItem;
        // Clicks that arrive before a view model is set are dropped. Tour rows (TicketCell) match
        // neither branch below, so clicking them does nothing.
        if (viewModel == null) {
            return;
        }
        if (item instanceof TicketListViewItem.TicketSubCell) {
            viewModel.onSubCellClick((TicketListViewItem.TicketSubCell) item);
        } else if (item instanceof TicketListViewItem.NewCollectionCell) {
            viewModel.onNewCollectionClick(view, (TicketListViewItem.NewCollectionCell) item);
        }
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.item == variableId) {
            setItem((TicketListViewItem) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((TicketListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable TicketListViewItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TicketListViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind: executeBindings never reads the view model,
        // and onClick picks up the new one on the next click.
        this.mViewModel = ViewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Joins the non-empty parts with single spaces, skipping null and empty parts without leaving
     * a gap. For example, join("a", null, "", "b") gives "a b", and all-empty input gives "".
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a setItem that lands while views are being
        // written sets the bit again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TicketListViewItem item = mItem;
        if ((dirtyFlags & 0x1L) == 0 || item == null) {
            return;
        }
        View root = getRoot();
        // Rows are recycled, so the tag is cleared first. Only a collection row sets it again
        // below, so no other row keeps a stale link type.
        root.setTag(null);
        if (item instanceof TicketListViewItem.TicketCell) {
            TicketListViewItem.TicketCell cell = (TicketListViewItem.TicketCell) item;
            ticketListCellTitle.setText(cell.getTourTitle());
            // When the new flag is set, "NEW" is appended, so artist "X" shows "X NEW". A missing
            // artist shows just "NEW".
            ticketListCellDetail.setText(cell.getNewFlg() ? join(cell.getArtistName(), "NEW") : cell.getArtistName());
            root.setBackgroundColor(cell.getThumbnailBackgroundColor());
        } else if (item instanceof TicketListViewItem.TicketSubCell) {
            TicketListViewItem.TicketSubCell cell = (TicketListViewItem.TicketSubCell) item;
            TicketListViewItem.TicketDate date = cell.getDate();
            TicketListViewItem.TicketDate endDate = cell.getEndDate();
            String dateText = join(date.getYear(), date.getDate(), date.getDayOfWeek());
            String endText = join(endDate.getYear(), endDate.getDate(), endDate.getDayOfWeek());
            // The end date appears only when its parts join to something. Start parts "a","b","c"
            // with an empty end give "a b c"; with end parts "d","e","f" they give "a b c - d e
            // f".
            if (!endText.isEmpty()) {
                dateText = dateText + " - " + endText;
            }
            String time = cell.isConcertTimeVisible() ? join(cell.getLabelStart(), cell.getStartTime()) : "";
            ticketListCellTitle.setText(join(dateText, time));
            ticketListCellDetail.setText(join(cell.getConcertName(), cell.getSeatName(), cell.getTicketCount()));
            // Colour 0 is fully transparent, undoing a thumbnail colour that a recycled tour row
            // may have set.
            root.setBackgroundColor(0);
        } else if (item instanceof TicketListViewItem.NewCollectionCell) {
            TicketListViewItem.NewCollectionCell cell = (TicketListViewItem.NewCollectionCell) item;
            ticketListCellTitle.setText("Memorial collection");
            ticketListCellDetail.setText("");
            root.setTag(String.valueOf(cell.getLinkType()));
            root.setBackgroundColor(0);
        }
    }
}
