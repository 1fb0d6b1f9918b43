/*
 * Shows a list of orderable entries in a RecyclerView as three row kinds: an action row with a
 * button, a section header, and a card for a ticket order, ticket bundle, reservation order,
 * reservation bundle or pass bundle. getItemViewType maps each entry's class to code 0, 1 or 2;
 * onCreateViewHolder inflates the layout for that code and themes it with colors from the state
 * store reached through the parent view; onBindViewHolder then fills the holder from the entry at
 * that position. Action and card holders get the listener at creation, and each bound clickable
 * view carries its entry as its view tag.
 */
package ticketorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import app.backgrounds.BindingInflater;
import unnamed.EnumUtils;
import unnamed.TicketUtils;
import app.databinding.MyTicketsItemBinding;
import app.databinding.GroupedTextBinding2;
import app.databinding.OrderButtonBinding;
import app.state.TicketBundle;
import store.StateStore;
import app.ui.HtmlTextHost;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.Pass;
import com.solbevia.fespli.model.PassBundle;
import com.solbevia.fespli.model.PassStatus;
import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.ReservationCategory;
import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.ReservationOrderable;
import com.solbevia.fespli.model.Tag;
import com.solbevia.fespli.model.Ticket;
import com.solbevia.fespli.model.TicketOrder;
import com.solbevia.fespli.model.TicketOrderableCategory;
import com.solbevia.fespli.model.TicketType;
import com.quarizo.fes.R;

import util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class MyTicketsAdapter extends RecyclerView.Adapter<MyTicketViewHolder> {
    /**
     * Holds the caller's list reference; RecyclerView positions index straight into it.
     */
    public final List<OrderableItem> items;
    /**
     * Handed to action and card holders when they are created; header holders never receive it.
     */
    public final MyTicketsListener listener;
    /**
     * Renders the action row's message through showLinkText instead of plain text.
     */
    public final HtmlTextHost simpleHtmlable;

    public MyTicketsAdapter(List<? extends OrderableItem> items2, MyTicketsListener myTicketsListener, HtmlTextHost htmlTextHost) {
        Intrinsics.checkNotNullParameter(items2, "items");
        Intrinsics.checkNotNullParameter(myTicketsListener, "listener");
        Intrinsics.checkNotNullParameter(htmlTextHost, "simpleHtmlable");
        // The unchecked cast only widens the generic type; no copy is made, so later changes to
        // the passed list show through this adapter.
        this.items = (List<OrderableItem>) items2;
        this.listener = myTicketsListener;
        this.simpleHtmlable = htmlTextHost;
    }

    /**
     * Returns 0 for an action entry, 1 for a section header and 2 for any of the five card entry
     * types; onCreateViewHolder branches on these same codes. Any other OrderableItem subclass
     * throws NoWhenBranchMatchedException.
     */
    @Override
    public final int getItemViewType(int i) {
        OrderableItem orderableItem = this.items.get(i);
        if (orderableItem instanceof OrderableItem.ActionItem) {
            return 0;
        }
        if (orderableItem instanceof OrderableItem.SectionHeaderItem) {
            return 1;
        }
        if ((orderableItem instanceof OrderableItem.TicketOrderItem) || (orderableItem instanceof OrderableItem.TicketBundleItem) || (orderableItem instanceof OrderableItem.ReservationOrderItem) || (orderableItem instanceof OrderableItem.ReservationOrderBundleItem) || (orderableItem instanceof OrderableItem.PassBundleItem)) {
            return 2;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final MyTicketViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The state store looked up for the parent may be null, and so may its state; in either
        // case every binding below receives null colors.
        StateStore law = TicketUtils.getLensForGroup(viewGroup, "parent", "parent.context");
        // Searches the codes from EnumUtils.codesOf(3) for one whose toCode equals the requested
        // view type, then branches on that same code; a type with no matching code falls through
        // to the NoSuchElementException at the end.
        for (int viewType : EnumUtils.codesOf(3)) {
            if (EnumUtils.toCode(viewType) == i) {
                int code = EnumUtils.toCode(viewType);
                Colors colors = null;
                if (code == 0) {
                    // Action layout; its holder takes the listener so the button can report taps.
                    OrderButtonBinding binding = (OrderButtonBinding) BindingInflater.inflate(viewGroup, R.layout.ticket_orderables_action, false);
                    if (law != null) {
                        AppState appState = (AppState) law.state;
                        if (appState != null) {
                            colors = appState.colors;
                        }
                    }
                    binding.setColors(colors);
                    // Runs the pending binding at once so the root view returned next already has
                    // its colors applied.
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return new MyTicketViewHolder.MyTicketActionViewHolder(root, this.listener);
                } else if (code == 1) {
                    // Section header layout; its holder takes no listener, so headers only display
                    // text.
                    GroupedTextBinding2 binding = (GroupedTextBinding2) BindingInflater.inflate(viewGroup, R.layout.my_tickets_section_header, false);
                    if (law != null) {
                        AppState appState = (AppState) law.state;
                        if (appState != null) {
                            colors = appState.colors;
                        }
                    }
                    binding.setColors(colors);
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return new MyTicketViewHolder.MyTicketSectionHeaderViewHolder(root);
                } else if (code == 2) {
                    // One card layout serves all five card entry types; what differs between them
                    // is filled in by onBindViewHolder.
                    MyTicketsItemBinding binding = (MyTicketsItemBinding) BindingInflater.inflate(viewGroup, R.layout.my_tickets_item, false);
                    if (law != null) {
                        AppState appState = (AppState) law.state;
                        if (appState != null) {
                            colors = appState.colors;
                        }
                    }
                    binding.setColors(colors);
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return new MyTicketViewHolder.MyTicketItemViewHolder(root, this.listener);
                } else {
                    // Reachable only if the matched code lies outside 0 to 2.
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
        // Reached when no code from codesOf(3) converts to the requested view type.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Dispatches on the holder kind first, then checks the entry kind; when the two disagree
     * nothing is bound and the holder keeps its earlier content.
     */
    @Override
    public final void onBindViewHolder(MyTicketViewHolder myTicketViewHolder, int i) {
        Intrinsics.checkNotNullParameter(myTicketViewHolder, "holder");
        OrderableItem orderableItem = this.items.get(i);
        if (myTicketViewHolder instanceof MyTicketViewHolder.MyTicketActionViewHolder) {
            if (orderableItem instanceof OrderableItem.ActionItem) {
                MyTicketViewHolder.MyTicketActionViewHolder actionViewHolder = (MyTicketViewHolder.MyTicketActionViewHolder) myTicketViewHolder;
                OrderableItem.ActionItem actionItem = (OrderableItem.ActionItem) orderableItem;
                HtmlTextHost htmlTextHost = this.simpleHtmlable;
                Intrinsics.checkNotNullParameter(actionItem, "item");
                Intrinsics.checkNotNullParameter(htmlTextHost, "simpleHtmlable");
                // Title and button text go through ViewUtils.setText, while the message goes
                // through the HTML host.
                ViewUtils.setText(actionViewHolder.titleView, actionItem.title);
                htmlTextHost.showLinkText(actionViewHolder.messageView, actionItem.message);
                ViewUtils.setText(actionViewHolder.buttonView, actionItem.buttonTitle);
                // The holder itself is the click listener, and the tag lets it tell which action
                // entry was tapped.
                actionViewHolder.buttonView.setOnClickListener(actionViewHolder);
                actionViewHolder.buttonView.setTag(actionItem);
            }
        } else if (myTicketViewHolder instanceof MyTicketViewHolder.MyTicketSectionHeaderViewHolder) {
            if (orderableItem instanceof OrderableItem.SectionHeaderItem) {
                MyTicketViewHolder.MyTicketSectionHeaderViewHolder headerViewHolder = (MyTicketViewHolder.MyTicketSectionHeaderViewHolder) myTicketViewHolder;
                OrderableItem.SectionHeaderItem sectionHeaderItem = (OrderableItem.SectionHeaderItem) orderableItem;
                Intrinsics.checkNotNullParameter(sectionHeaderItem, "item");
                ViewUtils.setText(headerViewHolder.titleView, sectionHeaderItem.title);
                ViewUtils.setText(headerViewHolder.subtitleView, sectionHeaderItem.subtitle);
            }
        } else if (myTicketViewHolder instanceof MyTicketViewHolder.MyTicketItemViewHolder) {
            MyTicketViewHolder.MyTicketItemViewHolder myTicketItemViewHolder = (MyTicketViewHolder.MyTicketItemViewHolder) myTicketViewHolder;
            // Fallback format for count tags when pass_count_tag_format is missing; formatting
            // with an empty format gives an empty tag text.
            String emptyText = "";
            if (orderableItem instanceof OrderableItem.TicketOrderItem) {
                OrderableItem.TicketOrderItem ticketOrderItem2 = (OrderableItem.TicketOrderItem) orderableItem;
                Intrinsics.checkNotNullParameter(ticketOrderItem2, "item");
                Context context = myTicketItemViewHolder.itemView.getContext();
                TicketOrderableCategory ticketOrderableCategory = ticketOrderItem2.order.category;
                // Every card branch sets the holder as the click listener and tags the container
                // with its entry before binding, so a tap reports the entry bound to this row.
                myTicketItemViewHolder.containerView.setOnClickListener(myTicketItemViewHolder);
                myTicketItemViewHolder.containerView.setTag(ticketOrderItem2);
                Intrinsics.checkNotNullExpressionValue(context, "c");
                Image headerImage = ticketOrderableCategory.getHeaderImage(context);
                String label = ticketOrderableCategory.getIcon();
                String title = ticketOrderableCategory.getTitle();
                // Joins the localized ref label and the order's reference number with a space
                // after dropping nulls; label "Ref" and number "A12" give "Ref A12", and with no
                // label just "A12". A limit of -1 means no truncation.
                String refText = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{ViewUtils.getString(context, "ticket_order_ref_number"), ticketOrderItem2.order.getRefNumber()}), " ", "", "", -1, "...", null);
                // Secondary and tertiary lines follow the same pattern: a localized bundle text,
                // then the category's subtitle or description, each dropped when null.
                String secondaryText = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{ticketOrderableCategory.getTicketBundleText("secondary_text", context), ticketOrderableCategory.getSubtitle()}), " ", "", "", -1, "...", null);
                String tertiaryText = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{ticketOrderableCategory.getTicketBundleText("tertiary_text", context), ticketOrderableCategory.getDescription()}), " ", "", "", -1, "...", null);
                TicketOrder order = ticketOrderItem2.order;
                Objects.requireNonNull(order);
                ArrayList<Tag> tags = new ArrayList<>();
                // Tags are collected in order: the order's status tag when it has one, then a
                // count tag.
                Tag statusTag = order.statusTag(context);
                if (statusTag != null) {
                    tags.add(statusTag);
                }
                // The count tag appears only for orders with more than one item; with 3 items and
                // a format "%d passes" its text is "3 passes".
                if (order.getItems().size() > 1) {
                    Integer integer = 0;
                    String format = ViewUtils.getString(context, "pass_count_tag_format");
                    String countFormat = format != null ? format : emptyText;
                    String countText = String.format(countFormat, order.getItems().size());
                    tags.add(new Tag(0, 1, integer, countText, "count", null, null));
                }
                // Slot order is header image, icon label, title, reference line, secondary line,
                // tertiary line, tags; the other card branches fill these same slots.
                myTicketItemViewHolder.bind(headerImage, label, title, refText, secondaryText, tertiaryText, tags);
            } else if (orderableItem instanceof OrderableItem.TicketBundleItem) {
                OrderableItem.TicketBundleItem ticketBundleItem = (OrderableItem.TicketBundleItem) orderableItem;
                Intrinsics.checkNotNullParameter(ticketBundleItem, "item");
                Context context = myTicketItemViewHolder.itemView.getContext();
                myTicketItemViewHolder.containerView.setOnClickListener(myTicketItemViewHolder);
                myTicketItemViewHolder.containerView.setTag(ticketBundleItem);
                TicketBundle bundle = ticketBundleItem.bundle;
                List list;
                String separator;
                // With several ticket types the reference line becomes a per-type count summary;
                // with one type or none it lists reference numbers instead.
                if (bundle.getTicketTypes().size() > 1) {
                    Iterable ticketTypes = bundle.getTicketTypes();
                    ArrayList typeTexts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ticketTypes, 10));
                    list = typeTexts;
                    // For each type the whole ticket list is scanned and tickets with a matching
                    // type id are counted, so the work grows with types times tickets.
                    for (TicketType ticketType : (Iterable<TicketType>) ticketTypes) {
                        Iterable tickets = bundle.tickets;
                        ArrayList sameTypeTickets = new ArrayList<>();
                        for (Object ticket : tickets) {
                            if (((Ticket) ticket).getType().getTypeId() == ticketType.getTypeId()) {
                                sameTypeTickets.add(ticket);
                            }
                        }
                        Intrinsics.checkNotNullExpressionValue(context, "c");
                        String countFormat = ViewUtils.getString(context, "ticket_count_format");
                        if (countFormat == null) {
                            // Without a localized count format the bare number is shown.
                            countFormat = "%d";
                        }
                        String countText = String.format(countFormat, sameTypeTickets.size());
                        // Each part is the type's bundle name, a ✕ sign and the count; Adult with
                        // 2 tickets and Child with 1, under the default format, give "Adult ✕ 2,
                        // Child ✕ 1".
                        typeTexts.add(ticketType.findBundleString("ticket_type", context) + " \u2715 " + countText);
                    }
                    separator = ", ";
                } else {
                    // Tickets without a reference number are skipped.
                    Iterable tickets = ticketBundleItem.bundle.tickets;
                    ArrayList refNumbers = new ArrayList<>();
                    for (Ticket ticket : (Iterable<Ticket>) tickets) {
                        String refNumber = ticket.getReferenceNumber();
                        if (refNumber != null) {
                            refNumbers.add(refNumber);
                        }
                    }
                    String[] texts = new String[2];
                    Intrinsics.checkNotNullExpressionValue(context, "c");
                    texts[0] = bundle.getLocalizedText("ref_number", context);
                    // Numbers are joined with a comma and no space. When no ticket has a number
                    // this part is an empty string, not null, so filterNotNull keeps it and the
                    // line becomes the label followed by a space.
                    texts[1] = CollectionsKt.joinToString(refNumbers, ",", "", "", -1, "...", null);
                    list = ArraysKt.filterNotNull(texts);
                    separator = " ";
                }
                // The separator chosen above decides the layout: ", " between type summaries, one
                // space between label and numbers, for example "Ref R1,R2".
                String refText = CollectionsKt.joinToString(list, separator, "", "", -1, "...", null);
                Intrinsics.checkNotNullExpressionValue(context, "c");
                // Here the bundle's title fills the label slot and its code the title slot; the
                // tags come from the bundle itself.
                myTicketItemViewHolder.bind(bundle.getHeaderImage(context), bundle.getTitle(), bundle.getCode(), refText,
                        CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{bundle.getLocalizedText("secondary_text", context), bundle.getSubtitle()}), " ", "", "", -1, "...", null),
                        CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{bundle.getLocalizedText("tertiary_text", context), bundle.getDescription()}), " ", "", "", -1, "...", null),
                        ticketBundleItem.bundle.getTags(context));
            } else if (orderableItem instanceof OrderableItem.ReservationOrderItem) {
                OrderableItem.ReservationOrderItem reservationOrderItem = (OrderableItem.ReservationOrderItem) orderableItem;
                Intrinsics.checkNotNullParameter(reservationOrderItem, "item");
                Context context = myTicketItemViewHolder.itemView.getContext();
                myTicketItemViewHolder.containerView.setOnClickListener(myTicketItemViewHolder);
                myTicketItemViewHolder.containerView.setTag(reservationOrderItem);
                // Reservation cards have no header image; icon, title and subtitle come from the
                // orderable's reservation and its category, and each is null when any link in that
                // chain is missing.
                ReservationOrder order = reservationOrderItem.order;
                ReservationOrderable orderable = order.getOrderable();
                Reservation reservation;
                if (orderable == null) {
                    reservation = null;
                } else {
                    reservation = orderable.reservation;
                }
                Reservation orderableReservation;
                ReservationCategory category;
                // The category is read again through the orderable, following the same path as the
                // reservation above.
                if (orderable != null && (orderableReservation = orderable.reservation) != null) {
                    category = orderableReservation.category;
                } else {
                    category = null;
                }
                String label = category == null ? null : category.getPassIcon();
                String title = reservation == null ? null : reservation.title;
                String subtitle = reservation == null ? null : reservation.subtitle;
                // The orderable's own title and subtitle fill the secondary and tertiary slots.
                String orderableTitle = orderable == null ? null : orderable.title;
                String orderableSubtitle = null;
                if (orderable != null) {
                    orderableSubtitle = orderable.subtitle;
                }
                Intrinsics.checkNotNullExpressionValue(context, "c");
                myTicketItemViewHolder.bind(null, label, title, subtitle, orderableTitle, orderableSubtitle, order.buildTags(context));
            } else if (orderableItem instanceof OrderableItem.ReservationOrderBundleItem) {
                OrderableItem.ReservationOrderBundleItem reservationOrderBundleItem = (OrderableItem.ReservationOrderBundleItem) orderableItem;
                Intrinsics.checkNotNullParameter(reservationOrderBundleItem, "item");
                Context context = myTicketItemViewHolder.itemView.getContext();
                myTicketItemViewHolder.containerView.setOnClickListener(myTicketItemViewHolder);
                myTicketItemViewHolder.containerView.setTag(reservationOrderBundleItem);
                // A reservation bundle is shown through the single order picked by
                // findPriorityOrder; when that is null nothing is bound, though the click listener
                // and tag already point at this entry.
                ReservationOrder order2 = reservationOrderBundleItem.bundle.findPriorityOrder();
                if (order2 != null) {
                    ReservationOrderable orderable = order2.getOrderable();
                    Reservation reservation2;
                    if (orderable == null) {
                        reservation2 = null;
                    } else {
                        reservation2 = orderable.reservation;
                    }
                    Reservation orderableReservation;
                    ReservationCategory category;
                    if (orderable != null && (orderableReservation = orderable.reservation) != null) {
                        category = orderableReservation.category;
                    } else {
                        category = null;
                    }
                    String label = category == null ? null : category.getPassIcon();
                    String title = reservation2 == null ? null : reservation2.title;
                    String subtitle = null;
                    if (reservation2 != null) {
                        subtitle = reservation2.subtitle;
                    }
                    Intrinsics.checkNotNullExpressionValue(context, "c");
                    // Unlike the single reservation card, the secondary and tertiary slots stay
                    // null.
                    myTicketItemViewHolder.bind(null, label, title, subtitle, null, null, order2.buildTags(context));
                }
            } else if (orderableItem instanceof OrderableItem.PassBundleItem) {
                OrderableItem.PassBundleItem passBundleItem = (OrderableItem.PassBundleItem) orderableItem;
                Intrinsics.checkNotNullParameter(passBundleItem, "item");
                Context context = myTicketItemViewHolder.itemView.getContext();
                myTicketItemViewHolder.containerView.setOnClickListener(myTicketItemViewHolder);
                myTicketItemViewHolder.containerView.setTag(passBundleItem);
                // The first pass supplies the reference label, title and subtitle; an empty pass
                // list binds nothing beyond the click listener and tag.
                Pass pass = CollectionsKt.firstOrNull(passBundleItem.bundle.getPasses());
                if (pass != null) {
                    PassBundle bundle = passBundleItem.bundle;
                    ReservationCategory category = bundle.getCategory();
                    Iterable passes = bundle.getPasses();
                    ArrayList refNumbers = new ArrayList<>();
                    // Reference numbers from all passes, nulls skipped, are later joined with
                    // commas after the first pass's label and a space, as in "Ref P1,P2".
                    for (Pass bundlePass : (Iterable<Pass>) passes) {
                        String refNumber = bundlePass.getReferenceNumber();
                        if (refNumber != null) {
                            refNumbers.add(refNumber);
                        }
                    }
                    // Icon and main title come from the bundle's category, not from a pass.
                    String label = category.getPassIcon();
                    String categoryTitle = category.getTitle();
                    StringBuilder builder = new StringBuilder();
                    Intrinsics.checkNotNullExpressionValue(context, "c");
                    builder.append(pass.getLocalizedText("ref_number", context));
                    builder.append(' ');
                    String refText = builder.append(CollectionsKt.joinToString(refNumbers, ",", "", "", -1, "...", null)).toString();
                    String passTitle = pass.getTitle();
                    String subtitle = pass.getSubtitle();
                    PassBundle bundle2 = passBundleItem.bundle;
                    Objects.requireNonNull(bundle2);
                    ArrayList<Tag> tags = new ArrayList<>();
                    Pass firstPass = CollectionsKt.firstOrNull(bundle2.getPasses());
                    // The "used" tag depends only on the first pass having status USED; a missing
                    // "used" string gives an empty tag text.
                    if ((firstPass != null ? firstPass.getStatus() : null) == PassStatus.USED) {
                        Integer integer = 0;
                        String used = ViewUtils.getString(context, "used");
                        String usedText = used == null ? "" : used;
                        tags.add(new Tag(0, 1, integer, usedText, "used", null, null));
                    }
                    // Same rule as for ticket orders: the count tag appears only for bundles with
                    // more than one pass.
                    if (bundle2.getPasses().size() > 1) {
                        Integer integer = 0;
                        String format = ViewUtils.getString(context, "pass_count_tag_format");
                        String countFormat = format != null ? format : emptyText;
                        String countText = String.format(countFormat, bundle2.getPasses().size());
                        tags.add(new Tag(0, 1, integer, countText, "count", null, null));
                    }
                    myTicketItemViewHolder.bind(null, label, categoryTitle, refText, passTitle, subtitle, tags);
                }
            }
        }
    }
}
