/*
 * Groups tickets with an optional ticket order and derives display data from them. The constructor
 * sorts the tickets by type priority, highest first, and records whether any ticket type is
 * offline usable. Most getters follow one rule: when the tickets share exactly one distinct type
 * they read that type, otherwise they fall back to the order's category, or null when either is
 * missing. The bundle is Parcelable, writing tickets, then an order-present flag and the order, in
 * the same order the creator reads them.
 */
package app.state;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.Tag;
import com.solbevia.fespli.model.Ticket;
import com.solbevia.fespli.model.TicketOrder;
import com.solbevia.fespli.model.TicketOrderableCategory;
import com.solbevia.fespli.model.TicketStatus;
import com.solbevia.fespli.model.TicketType;
import kotlin.collections.CollectionsKt;
import util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class TicketBundle implements Parcelable {
    public static final Parcelable.Creator<TicketBundle> CREATOR = new TicketBundleCreator();
    /**
     * Derived in the constructor from the ticket types and kept out of the parcel, equals and
     * hashCode; a bundle rebuilt from a parcel recomputes it.
     */
    public final boolean hasEnabledType;
    public final TicketOrder order;
    /**
     * Kept sorted by descending type priority; reassigned in the constructor.
     */
    public List<Ticket> tickets;

    public int describeContents() {
        return 0;
    }

    public static final class TicketBundleCreator implements Parcelable.Creator<TicketBundle> {
        public TicketBundle createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int readInt = parcel.readInt();
            ArrayList arrayList = new ArrayList(readInt);
            int i = 0;
            while (i != readInt) {
                arrayList.add(Ticket.CREATOR.createFromParcel(parcel));
                i++;
            }
            // The int after the tickets is the order flag: 0 means no order was written, anything
            // else means an order follows.
            return new TicketBundle(arrayList, parcel.readInt() == 0 ? null : TicketOrder.CREATOR.createFromParcel(parcel));
        }

        public TicketBundle[] newArray(int i) {
            return new TicketBundle[i];
        }
    }

    public TicketBundle(List<Ticket> list, TicketOrder ticketOrder) {
        this.tickets = list;
        this.order = ticketOrder;
        // Sorting must happen before getTicketTypes below, which reads this.tickets; the stable
        // sort keeps equal priorities in list order, e.g. priorities 1, 3, 3 become 3, 3, 1.
        this.tickets = CollectionsKt.sortedWith(list, new TicketSortComparator());
        boolean z = false;
        List<TicketType> ticketTypes = getTicketTypes();
        if (!ticketTypes.isEmpty()) {
            Iterator<TicketType> it = ticketTypes.iterator();
            // true as soon as any ticket type is explicitly flagged
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Boolean bool = ((TicketType) it.next()).getOfflineUsable();
                // The check is true only for a non-null Boolean TRUE; null and false both leave
                // the flag unset.
                if (!(bool == null ? true : !bool.booleanValue())) {
                    z = true;
                    break;
                }
            }
        }
        this.hasEnabledType = z;
    }

    /**
     * Keeps the tickets whose isTransferable returns true, in sorted order; an empty bundle gives
     * an empty list.
     */
    public final List<Ticket> getActiveTickets() {
        Iterable<Ticket> iterable = this.tickets;
        Collection arrayList = new ArrayList();
        for (Ticket ticket : iterable) {
            if (ticket.isTransferable()) {
                arrayList.add(ticket);
            }
        }
        return (List) arrayList;
    }

    /**
     * Adds up to two tags: "used" when the first ticket, the highest priority after sorting, has
     * USED status, and a count tag when there are two or more tickets.
     */
    public final List<Tag> getTags(Context context) {
        ArrayList arrayList = new ArrayList();
        Ticket ticket = (Ticket) CollectionsKt.firstOrNull(this.tickets);
        if ((ticket == null ? null : ticket.getStatus()) == TicketStatus.USED) {
            String used = ViewUtils.findString(context, "used");
            // A missing string resource becomes empty text rather than null.
            arrayList.add(new Tag(0, used == null ? "" : used, "used"));
        }
        if (this.tickets.size() > 1) {
            String format = ViewUtils.findString(context, "pass_count_tag_format");
            // The format receives the ticket count, e.g. three tickets format with 3.
            arrayList.add(new Tag(0, String.format(format == null ? "" : format, Integer.valueOf(this.tickets.size())), "count"));
        }
        return arrayList;
    }

    /**
     * With exactly one distinct ticket type this returns that type's icon; otherwise the order
     * category's icon, or null when there is no order or category. Zero tickets also take the
     * fallback, since firstOrNull gives null.
     */
    public final String getTitle() {
        Object obj = null;
        TicketType ticketType = (TicketType) CollectionsKt.firstOrNull(getTicketTypes());
        if (ticketType != null && getTicketTypes().size() == 1) {
            return ticketType.getIcon();
        }
        TicketOrder ticketOrder = this.order;
        if (ticketOrder != null) {
            TicketOrderableCategory ticketOrderableCategory = ticketOrder.category;
            if (ticketOrderableCategory != null) {
                obj = ticketOrderableCategory.getIcon();
            }
        }
        return (String) obj;
    }

    /**
     * Same choice as getTitle, returning the type's or the category's secondary text.
     */
    public final String getSubtitle() {
        Object obj = null;
        TicketType ticketType = (TicketType) CollectionsKt.firstOrNull(getTicketTypes());
        if (ticketType != null && getTicketTypes().size() == 1) {
            return ticketType.getSecondaryText();
        }
        TicketOrder ticketOrder = this.order;
        if (ticketOrder != null) {
            TicketOrderableCategory ticketOrderableCategory = ticketOrder.category;
            if (ticketOrderableCategory != null) {
                obj = ticketOrderableCategory.getSecondaryText();
            }
        }
        return (String) obj;
    }

    /**
     * Same choice, using tertiary text from the type or the category.
     */
    public final String getDescription() {
        Object obj = null;
        TicketType ticketType = (TicketType) CollectionsKt.firstOrNull(getTicketTypes());
        if (ticketType != null && getTicketTypes().size() == 1) {
            return ticketType.getTertiaryText();
        }
        TicketOrder ticketOrder = this.order;
        if (ticketOrder != null) {
            TicketOrderableCategory ticketOrderableCategory = ticketOrder.category;
            if (ticketOrderableCategory != null) {
                obj = ticketOrderableCategory.getTertiaryText();
            }
        }
        return (String) obj;
    }

    /**
     * Same choice, but reads each candidate's title.
     */
    public final String getCode() {
        Object obj = null;
        TicketType ticketType = (TicketType) CollectionsKt.firstOrNull(getTicketTypes());
        if (ticketType != null && getTicketTypes().size() == 1) {
            return ticketType.getTitle();
        }
        TicketOrder ticketOrder = this.order;
        if (ticketOrder != null) {
            TicketOrderableCategory ticketOrderableCategory = ticketOrder.category;
            if (ticketOrderableCategory != null) {
                obj = ticketOrderableCategory.getTitle();
            }
        }
        return (String) obj;
    }

    /**
     * Maps each ticket to its type, keeps the first type seen for each type id and sorts the
     * result by descending priority; e.g. type ids 1, 1, 2 with priorities 2, 2, 5 give [id 2, id
     * 1].
     */
    public final List<TicketType> getTicketTypes() {
        Iterable<Ticket> iterable = this.tickets;
        // Presizes to the ticket count, or 10 if the size is not known.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Ticket ticket : iterable) {
            arrayList.add(ticket.getType());
        }
        Set hashSet = new HashSet();
        Collection arrayList2 = new ArrayList();
        for (Object next : (List) arrayList) {
            if (hashSet.add(((TicketType) next).getTypeId())) {
                arrayList2.add(next);
            }
        }
        return CollectionsKt.sortedWith((List) arrayList2, new TicketTypeSortComparator());
    }

    /**
     * Returns the tickets whose status is exactly USED, preserving sorted order.
     */
    public final List<Ticket> getUsedTickets() {
        Iterable<Ticket> iterable = this.tickets;
        Collection arrayList = new ArrayList();
        for (Ticket ticket : iterable) {
            boolean z = true;
            if (ticket.getStatus() != TicketStatus.USED) {
                z = false;
            }
            if (z) {
                arrayList.add(ticket);
            }
        }
        return (List) arrayList;
    }

    /**
     * With one distinct type, tries a group-specific header image and falls back to the generic
     * header when the type has no group or ensureDimensions returns null; with zero or several
     * types it defers to the order's category.
     */
    public final Image getHeaderImage(Context context) {
        TicketType ticketType = (TicketType) CollectionsKt.firstOrNull(getTicketTypes());
        if (ticketType != null && getTicketTypes().size() == 1) {
            String str = ticketType.getGroup();
            if (str != null) {
                // For example, group A looks up my_ticket_header_A.
                Image findImage = ViewUtils.findImage(context, Intrinsics.stringPlus("my_ticket_header_", str));
                if (findImage.ensureDimensions(context) != null) {
                    return findImage;
                }
            }
            return ViewUtils.findImage(context, "my_ticket_header");
        }
        TicketOrder ticketOrder = this.order;
        if (ticketOrder == null) {
            return null;
        }
        TicketOrderableCategory ticketOrderableCategory = ticketOrder.category;
        return ticketOrderableCategory == null ? null : ticketOrderableCategory.getHeaderImage(context);
    }

    /**
     * Looks up the key on the single distinct type, or otherwise on the order's category; returns
     * null when neither applies.
     */
    public final String getLocalizedText(String str, Context context) {
        TicketType ticketType = (TicketType) CollectionsKt.firstOrNull(getTicketTypes());
        if (ticketType != null && getTicketTypes().size() == 1) {
            return ticketType.findBundleString(str, context);
        }
        TicketOrder ticketOrder = this.order;
        if (ticketOrder == null) {
            return null;
        }
        TicketOrderableCategory ticketOrderableCategory = ticketOrder.category;
        return ticketOrderableCategory == null ? null : ticketOrderableCategory.getTicketBundleText(str, context);
    }

    public String toString() {
        StringBuilder append = new StringBuilder("TicketBundle(tickets=").append(this.tickets).append(", order=");
        append.append(this.order);
        return append.append(')').toString();
    }

    /**
     * Writes the ticket count, each ticket, then either 1 and the order or just 0, the layout
     * TicketBundleCreator reads back.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.tickets.size());
        Iterator iterator = this.tickets.iterator();
        while (iterator.hasNext()) {
            ((Ticket) iterator.next()).writeToParcel(parcel, i);
        }
        TicketOrder ticketOrder = this.order;
        if (ticketOrder == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        ticketOrder.writeToParcel(parcel, i);
    }

    /**
     * Compares the sorted tickets and the order; hasEnabledType is left out because it follows
     * from the tickets.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TicketBundle)) {
            return false;
        }
        TicketBundle ticketBundle = (TicketBundle) obj;
        if (!Intrinsics.areEqual(this.tickets, ticketBundle.tickets)) {
            return false;
        }
        return Intrinsics.areEqual(this.order, ticketBundle.order);
    }

    public int hashCode() {
        int hashCode = this.tickets.hashCode() * 31;
        TicketOrder ticketOrder = this.order;
        return hashCode + (ticketOrder == null ? 0 : ticketOrder.hashCode());
    }
}
