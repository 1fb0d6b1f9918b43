/*
 * Shows a ticket's detail screen as one RecyclerView list built from different TicketDetailItem
 * kinds. getItemViewType maps each item kind to an index from 0 to 9. onCreateViewHolder looks
 * that index up among EnumUtils.values(10) and inflates the matching layout, feeding theme colors
 * from the state store into its binding. onBindViewHolder branches on the holder's class and binds
 * only when the item at that position is the expected kind. The listener and the HTML text host
 * are shared by every holder that handles clicks or shows link text.
 */
package ticketdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.AppState;
import ui.artistdetail.ArtistDetailBaseView;
import app.backgrounds.BindingInflater;
import app.checkout.AddressCartCombiner;
import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.ReservationOrderStatus;
import com.solbevia.fespli.model.ReservationOrderable;
import com.quarizo.fes.R;
import app.databinding.PartyDetailButtonsBinding;
import app.databinding.TextViewColorBinding;
import app.databinding.ActionButtonsBinding;
import app.databinding.TicketDateItemBinding;
import app.databinding.TicketDetailBinding;
import app.databinding.TicketDetailItemBinding;
import app.databinding.GroupedSecondaryTextBinding;
import app.databinding.SettingsItemBinding2;
import app.dialog.AppConstants;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import app.state.Priority;
import store.StateStore;
import app.theme.ThemeResourceProvider;
import ticketdetail.TicketDetailViewHolder.ActionButtonsHolder;
import ticketdetail.TicketDetailViewHolder.CustomViewHolder;
import ticketdetail.TicketDetailViewHolder.DateItemHolder;
import ticketdetail.TicketDetailViewHolder.DescriptionHolder;
import ticketdetail.TicketDetailViewHolder.DetailItemHolder;
import ticketdetail.TicketDetailViewHolder.FooterHolder;
import ticketdetail.TicketDetailViewHolder.PartyFooterHolder;
import ticketdetail.TicketDetailViewHolder.PartyTicketHolder;
import ticketdetail.TicketDetailViewHolder.ReservationOrderItemHolder;
import ticketdetail.TicketDetailViewHolder.SectionHeaderHolder;
import app.format.CollectionFormatter;
import app.ui.HtmlTextHost;
import unnamed.EnumUtils;
import unnamed.TicketUtils;
import util.ViewUtils;

import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class TicketDetailAdapter extends RecyclerView.Adapter<TicketDetailViewHolder> {
    /**
     * This is the caller's list reference cast to the item type. Positions passed to
     * getItemViewType and onBindViewHolder index straight into it.
     */
    public final List<TicketDetailItem> items;
    public final HtmlTextHost htmlable;
    public final TicketDetailListener listener;

    /**
     * The HTML host and the listener are checked here and throw at construction if null.
     */
    public TicketDetailAdapter(List<? extends TicketDetailItem> items, HtmlTextHost simpleHtmlable, TicketDetailListener listener) {
        Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.items = (List<TicketDetailItem>) items;
        this.htmlable = simpleHtmlable;
        this.listener = listener;
    }

    @Override
    public TicketDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TicketDetailViewHolder vh;
        // The store or its state can be null. Every branch below tests both before reading colors
        // or strings, and passes null to the binding when either is missing.
        StateStore any = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        Objects.requireNonNull(CollectionFormatter.Companion);
        // Walks the ten values and takes the first one whose index equals viewType. For example,
        // viewType 3 selects the date item layout wired to the listener. If no value matches, the
        // loop ends and the NoSuchElementException below is thrown.
        for (int type : EnumUtils.values(10)) {
            if (EnumUtils.toIndex(type) == viewType) {
                // The index is taken again from the matched value, so inside this switch it equals
                // viewType.
                switch (EnumUtils.toIndex(type)) {
                    case 0:
                        AppConstants appConstants = AppConstants.instance;
                        ThemeResourceProvider themeResourceProvider = AppConstants.imageLoader;
                        Context context = parent.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                        // The header view comes from the theme provider's empty-icon view and is
                        // stretched to full width with content height.
                        ArtistDetailBaseView artistDetailBaseView = themeResourceProvider.provideEmptyIcon(context);
                        artistDetailBaseView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        Context backgroundContext = parent.getContext();
                        Intrinsics.checkNotNullExpressionValue(backgroundContext, "parent.context");
                        Integer groupedBackground = ViewUtils.resolveColor(backgroundContext, "groupedBackground");
                        // The background is set only when the theme attribute resolves. Otherwise
                        // the view keeps whatever background the provider gave it.
                        if (groupedBackground != null) {
                            artistDetailBaseView.setBackgroundColor(groupedBackground.intValue());
                        }
                        vh = new CustomViewHolder(artistDetailBaseView);
                        break;
                    case 1:
                        GroupedSecondaryTextBinding sectionHeaderBinding = (GroupedSecondaryTextBinding) BindingInflater.inflate(parent, R.layout.ticket_detail_section_header, false);
                        sectionHeaderBinding.setColors(any == null || any.state == null ? null : ((AppState) any.state).colors);
                        // executePendingBindings applies the colors at once, so the views are
                        // themed before the first bind rather than on the next frame.
                        sectionHeaderBinding.executePendingBindings();
                        View root = sectionHeaderBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        vh = new SectionHeaderHolder(root);
                        break;
                    case 2:
                        TicketDetailItemBinding detailItemBinding = (TicketDetailItemBinding) BindingInflater.inflate(parent, R.layout.ticket_detail_item, false);
                        detailItemBinding.setColors(any == null || any.state == null ? null : ((AppState) any.state).colors);
                        detailItemBinding.executePendingBindings();
                        View detailItemRoot = detailItemBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(detailItemRoot, "binding.root");
                        vh = new DetailItemHolder(detailItemRoot);
                        break;
                    case 3:
                        TicketDateItemBinding dateItemBinding = (TicketDateItemBinding) BindingInflater.inflate(parent, R.layout.ticket_detail_date_item, false);
                        dateItemBinding.setColors(any == null || any.state == null ? null : ((AppState) any.state).colors);
                        dateItemBinding.executePendingBindings();
                        View dateItemRoot = dateItemBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(dateItemRoot, "binding.root");
                        // The listener goes only to holders that react to clicks: date, action
                        // button, party ticket, party footer and order holders. Section header and
                        // description holders get none.
                        vh = new DateItemHolder(dateItemRoot, this.listener);
                        break;
                    case 4:
                        TicketDetailBinding footerBinding = (TicketDetailBinding) BindingInflater.inflate(parent, R.layout.ticket_detail_footer, false);
                        footerBinding.setColors(any == null || any.state == null ? null : ((AppState) any.state).colors);
                        footerBinding.executePendingBindings();
                        View footerRoot = footerBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(footerRoot, "binding.root");
                        // The footer holder keeps the HTML host because its bind shows both of its
                        // texts as link text.
                        vh = new FooterHolder(footerRoot, this.htmlable);
                        break;
                    case 5:
                        ActionButtonsBinding actionButtonsBinding = (ActionButtonsBinding) BindingInflater.inflate(parent, R.layout.ticket_detail_action_buttons, false);
                        actionButtonsBinding.setColors(any == null || any.state == null ? null : ((AppState) any.state).colors);
                        actionButtonsBinding.executePendingBindings();
                        View actionButtonsRoot = actionButtonsBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(actionButtonsRoot, "binding.root");
                        vh = new ActionButtonsHolder(actionButtonsRoot, this.listener);
                        break;
                    case 6:
                        TextViewColorBinding descriptionBinding = (TextViewColorBinding) BindingInflater.inflate(parent, R.layout.ticket_detail_description, false);
                        descriptionBinding.setColors(any == null || any.state == null ? null : ((AppState) any.state).colors);
                        descriptionBinding.executePendingBindings();
                        View descriptionRoot = descriptionBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(descriptionRoot, "binding.root");
                        vh = new DescriptionHolder(descriptionRoot);
                        break;
                    case 7:
                        AppConstants appConstants2 = AppConstants.instance;
                        ThemeResourceProvider themeResourceProvider2 = AppConstants.imageLoader;
                        Context iconContext = parent.getContext();
                        Intrinsics.checkNotNullExpressionValue(iconContext, "parent.context");
                        ArtistDetailBaseView artistDetailBaseView2 = themeResourceProvider2.provideTitleIcon(iconContext);
                        artistDetailBaseView2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        Context c = parent.getContext();
                        Intrinsics.checkNotNullExpressionValue(c, "c");
                        Integer secondaryGroupedBackground = ViewUtils.resolveColor(c, "secondaryGroupedBackground");
                        // Unlike the header in case 0, this falls back to a color resource when
                        // the attribute does not resolve, so the party ticket view always gets a
                        // background color.
                        artistDetailBaseView2.setBackgroundColor(secondaryGroupedBackground == null
                                ? ViewUtils.getColor(c, R.color.secondaryGroupedBackground) : secondaryGroupedBackground.intValue());
                        vh = new PartyTicketHolder(artistDetailBaseView2, this.listener);
                        break;
                    case 8:
                        PartyDetailButtonsBinding partyFooterBinding = (PartyDetailButtonsBinding) BindingInflater.inflate(parent, R.layout.party_detail_footer, false);
                        // Only the party footer binding also receives the localized strings from
                        // the app state.
                        partyFooterBinding.setStrings(any == null || any.state == null ? null : ((AppState) any.state).strings);
                        partyFooterBinding.setColors(any == null || any.state == null ? null : ((AppState) any.state).colors);
                        partyFooterBinding.executePendingBindings();
                        View partyFooterRoot = partyFooterBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(partyFooterRoot, "binding.root");
                        vh = new PartyFooterHolder(partyFooterRoot, this.listener);
                        break;
                    case 9:
                        SettingsItemBinding2 ordersItemBinding = (SettingsItemBinding2) BindingInflater.inflate(parent, R.layout.ticket_reservation_orders_item, false);
                        ordersItemBinding.setColors(any == null || any.state == null ? null : ((AppState) any.state).colors);
                        ordersItemBinding.executePendingBindings();
                        View ordersItemRoot = ordersItemBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(ordersItemRoot, "binding.root");
                        vh = new ReservationOrderItemHolder(ordersItemRoot, this.listener);
                        break;
                    default:
                        // An index outside 0 to 9 has no layout and throws.
                        throw new NoWhenBranchMatchedException();
                }
                return vh;
            }
        }
        // Reached when viewType matches none of the ten values, for example a type this adapter's
        // getItemViewType never returns.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(TicketDetailViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder was created from this same item's view type, so the holder and item checks
        // below normally agree. When they do not, most branches leave the holder unbound.
        TicketDetailItem item = this.items.get(position);
        if (holder instanceof CustomViewHolder) {
            if (item instanceof TicketDetailItem.TicketHeaderItem) {
                CustomViewHolder customViewHolder = (CustomViewHolder) holder;
                TicketDetailItem.TicketHeaderItem headerItem = (TicketDetailItem.TicketHeaderItem) item;
                Intrinsics.checkNotNullParameter(headerItem, "item");
                customViewHolder.view.bindTicket(headerItem.ticket);
            }
        } else if (holder instanceof SectionHeaderHolder) {
            if (item instanceof TicketDetailItem.SectionHeaderItem) {
                SectionHeaderHolder sectionHeaderHolder = (SectionHeaderHolder) holder;
                TicketDetailItem.SectionHeaderItem sectionHeaderItem = (TicketDetailItem.SectionHeaderItem) item;
                Intrinsics.checkNotNullParameter(sectionHeaderItem, "item");
                ViewUtils.setText(sectionHeaderHolder.titleView, sectionHeaderItem.title);
            }
        } else if (holder instanceof DetailItemHolder) {
            if (item instanceof TicketDetailItem.DetailItem) {
                DetailItemHolder detailItemHolder = (DetailItemHolder) holder;
                TicketDetailItem.DetailItem detailItem = (TicketDetailItem.DetailItem) item;
                Intrinsics.checkNotNullParameter(detailItem, "item");
                ViewUtils.setText(detailItemHolder.titleView, detailItem.title);
                ViewUtils.setText(detailItemHolder.detailView, detailItem.detail);
                // Whether the value text can be selected and copied is decided per item.
                detailItemHolder.detailView.setTextIsSelectable(detailItem.isSelectable);
                TextView valueView = detailItemHolder.detailView;
                int status = detailItem.type;
                Context context = detailItemHolder.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                // A status of 0 stands for a missing value
                if (status == 0) {
                    // A zero status throws before any color lookup.
                    throw new NullPointerException();
                }
                // Index 0 picks the tertiary text color, 1 the success color and 2 the alert
                // color. Any other index throws. For example, a status whose index is 2 turns the
                // value text the alert color.
                int colorIndex = EnumUtils.toIndex(status);
                int color = 0;
                Integer resolvedColor;
                if (colorIndex == 0) {
                    resolvedColor = ViewUtils.resolveColor(context, "textColorTertiary");
                } else if (colorIndex == 1) {
                    resolvedColor = ViewUtils.resolveColor(context, "colorSuccess");
                } else if (colorIndex == 2) {
                    resolvedColor = ViewUtils.resolveColor(context, "colorAlert");
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // When the theme attribute does not resolve, color stays 0, which as an ARGB int
                // is fully transparent.
                if (resolvedColor != null) {
                    color = resolvedColor;
                }
                valueView.setTextColor(color);
                ImageView iconView = detailItemHolder.iconView;
                // The icon depends on the raw type being 3, not on the color index computed above.
                if (detailItem.type != 3) {
                    ViewUtils.hide(iconView);
                } else {
                    ViewUtils.show(iconView);
                }
            }
        } else if (holder instanceof DateItemHolder) {
            DateItemHolder dateItemHolder = (DateItemHolder) holder;
            Intrinsics.checkNotNullParameter(item, "item");
            // The tag and click listener are set before the item kind is checked, so even an
            // unmatched item is attached to the holder's click handling. The holder itself is the
            // click listener.
            dateItemHolder.background.setTag(item);
            dateItemHolder.background.setOnClickListener(dateItemHolder);
            TextView dateView;
            String dateText;
            if (item instanceof TicketDetailItem.PartyItem) {
                dateView = dateItemHolder.title;
                dateText = ((TicketDetailItem.PartyItem) item).party.getLabel();
            } else {
                if (!(item instanceof TicketDetailItem.ReservationOrdersItem)) {
                    // Any other item kind leaves the title text as it was.
                    return;
                }
                dateView = dateItemHolder.title;
                // A party item shows its party label, while a reservation orders item shows the
                // display title of its festival date.
                dateText = ((TicketDetailItem.ReservationOrdersItem) item).festivalDate.getDisplayTitle();
            }
            ViewUtils.setText(dateView, dateText);
        } else if (holder instanceof FooterHolder) {
            if (item instanceof TicketDetailItem.FooterItem) {
                FooterHolder footerHolder = (FooterHolder) holder;
                TicketDetailItem.FooterItem footerItem = (TicketDetailItem.FooterItem) item;
                Intrinsics.checkNotNullParameter(footerItem, "item");
                // The alert text comes from the item, but the description always comes from the
                // localized string key, not from the item.
                footerHolder.simpleHtmlable.showLinkText(footerHolder.alertView, footerItem.alertMessage);
                HtmlTextHost footerHtmlable = footerHolder.simpleHtmlable;
                TextView descriptionView = footerHolder.descriptionView;
                Context context = footerHolder.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                footerHtmlable.showLinkText(descriptionView, ViewUtils.localizedString(context, "ticket_detail_ticket_description"));
            }
        } else if (holder instanceof ActionButtonsHolder) {
            if (item instanceof TicketDetailItem.ActionButtonsItem) {
                ActionButtonsHolder actionButtonsHolder = (ActionButtonsHolder) holder;
                TicketDetailItem.ActionButtonsItem actionButtonsItem = (TicketDetailItem.ActionButtonsItem) item;
                Intrinsics.checkNotNullParameter(actionButtonsItem, "item");
                // The two flags only set visibility. Both click listeners are attached on every
                // bind, even to hidden buttons.
                if (actionButtonsItem.canRegistration) {
                    ViewUtils.show(actionButtonsHolder.registrationButton);
                } else {
                    ViewUtils.hide(actionButtonsHolder.registrationButton);
                }
                if (actionButtonsItem.canTransfer) {
                    ViewUtils.show(actionButtonsHolder.transferButton);
                } else {
                    ViewUtils.hide(actionButtonsHolder.transferButton);
                }
                actionButtonsHolder.transferButton.setOnClickListener(actionButtonsHolder);
                actionButtonsHolder.registrationButton.setOnClickListener(actionButtonsHolder);
            }
        } else if (holder instanceof DescriptionHolder) {
            if (item instanceof TicketDetailItem.DescriptionItem) {
                DescriptionHolder descriptionHolder = (DescriptionHolder) holder;
                TicketDetailItem.DescriptionItem descriptionItem = (TicketDetailItem.DescriptionItem) item;
                HtmlTextHost htmlTextHost = this.htmlable;
                Intrinsics.checkNotNullParameter(descriptionItem, "item");
                Intrinsics.checkNotNullParameter(htmlTextHost, "simpleHtmlable");
                // The description is shown through the adapter's HTML host, after a null check of
                // that host.
                htmlTextHost.showLinkText(descriptionHolder.descriptionView, descriptionItem.content);
            }
        } else if (holder instanceof PartyTicketHolder) {
            if (item instanceof TicketDetailItem.PartyTicketItem) {
                PartyTicketHolder partyTicketHolder = (PartyTicketHolder) holder;
                TicketDetailItem.PartyTicketItem partyTicketItem = (TicketDetailItem.PartyTicketItem) item;
                Intrinsics.checkNotNullParameter(partyTicketItem, "item");
                // The party ticket view gets the ticket with null as the second argument.
                partyTicketHolder.view.bindTicketState(partyTicketItem.ticket, null);
            }
        } else if (holder instanceof PartyFooterHolder) {
            if (item instanceof TicketDetailItem.PartyEditItem) {
                PartyFooterHolder partyFooterHolder = (PartyFooterHolder) holder;
                TicketDetailItem.PartyEditItem partyEditItem = (TicketDetailItem.PartyEditItem) item;
                Intrinsics.checkNotNullParameter(partyEditItem, "item");
                // Both buttons carry the same PartyDetail as their tag and share the holder as
                // click listener. Their visibility follows the party's canInvite and canLeave
                // flags.
                partyFooterHolder.addButton.setTag(partyEditItem.partyDetail);
                partyFooterHolder.addButton.setOnClickListener(partyFooterHolder);
                partyFooterHolder.leaveButton.setTag(partyEditItem.partyDetail);
                partyFooterHolder.leaveButton.setOnClickListener(partyFooterHolder);
                if (!partyEditItem.partyDetail.canInvite) {
                    ViewUtils.hide(partyFooterHolder.addButton);
                } else {
                    ViewUtils.show(partyFooterHolder.addButton);
                }
                if (!partyEditItem.partyDetail.canLeave) {
                    ViewUtils.hide(partyFooterHolder.leaveButton);
                } else {
                    ViewUtils.show(partyFooterHolder.leaveButton);
                }
            }
        } else if (holder instanceof ReservationOrderItemHolder) {
            if (item instanceof TicketDetailItem.ReservationOrderItem) {
                ReservationOrderItemHolder orderHolder = (ReservationOrderItemHolder) holder;
                TicketDetailItem.ReservationOrderItem item2 = (TicketDetailItem.ReservationOrderItem) item;
                Intrinsics.checkNotNullParameter(item2, "item");
                Priority priority = item2.order.getPriority();
                // Priority mode needs both a priority other than NONE and the item's needsPriority
                // flag. The title then shows the priority label and the detail shows the order
                // name. Otherwise the title shows the name and the detail shows the status.
                if (priority != Priority.NONE && item2.needsPriority) {
                    TextView textView = orderHolder.titleView;
                    Context context = orderHolder.view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "view.context");
                    ViewUtils.setText(textView, priority.getLabel(context));
                    TextView textView2 = orderHolder.detailView;
                    ReservationOrder order = item2.order;
                    Context statusContext = orderHolder.view.getContext();
                    Intrinsics.checkNotNullExpressionValue(statusContext, "view.context");
                    // Throws if the order is null before the orderable is read.
                    Objects.requireNonNull(order);
                    ReservationOrderable reservationOrderable = order.getOrderable();
                    String orderableName;
                    // A missing orderable or a missing name both become an empty string, so the
                    // detail text never starts with null.
                    if (reservationOrderable == null || (orderableName = reservationOrderable.name) == null) {
                        orderableName = "";
                    }
                    if (order.getQuantity() > 1) {
                        // A quantity above 1 joins the name, the " x " separator and the quantity,
                        // for example 3. A quantity of 1 or less keeps the bare name.
                        orderableName = AddressCartCombiner.builderOfTwo(orderableName, " x ").append(order.getQuantity()).toString();
                    }
                    ReservationOrderStatus reservationOrderStatus = order.getStatus();
                    // A null status throws here, before its ordinal is read.
                    Objects.requireNonNull(reservationOrderStatus);
                    String statusString = null;
                    // Only the statuses at ordinals 4 and 5 are appended to the detail text
                    int ordinal = reservationOrderStatus.ordinal();
                    if (ordinal == 4 || ordinal == 5) {
                        statusString = reservationOrderStatus.getLocalizedName(statusContext);
                    }
                    // With no status text the detail is just the name. Otherwise the status
                    // follows the name after one space.
                    ViewUtils.setText(textView2, statusString == null ? orderableName : orderableName + " " + statusString);
                } else {
                    TextView textView3 = orderHolder.titleView;
                    ReservationOrderable reservationOrderable2 = item2.order.getOrderable();
                    // A missing orderable passes null to setText for the title.
                    ViewUtils.setText(textView3, reservationOrderable2 == null ? null : reservationOrderable2.name);
                    TextView textView4 = orderHolder.detailView;
                    ReservationOrderStatus reservationOrderStatus2 = item2.order.getStatus();
                    Context context = orderHolder.view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "view.context");
                    // In this mode the detail always shows the localized status name, whatever the
                    // ordinal.
                    ViewUtils.setText(textView4, reservationOrderStatus2.getLocalizedName(context));
                }
                TextView textView5 = orderHolder.detailView;
                ReservationOrderStatus reservationOrderStatus3 = item2.order.getStatus();
                Context context = orderHolder.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                // The status color is applied after either mode, so the detail text is always
                // colored by the order status.
                textView5.setTextColor(reservationOrderStatus3.getStatusColor(context));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each index here must match the case that inflates its layout in onCreateViewHolder.
        // Party items and reservation orders items share index 3 and are told apart in
        // onBindViewHolder.
        TicketDetailItem item = this.items.get(position);
        if (item instanceof TicketDetailItem.TicketHeaderItem) {
            return 0;
        }
        if (item instanceof TicketDetailItem.SectionHeaderItem) {
            return 1;
        }
        if (item instanceof TicketDetailItem.DetailItem) {
            return 2;
        }
        if ((item instanceof TicketDetailItem.PartyItem) || (item instanceof TicketDetailItem.ReservationOrdersItem)) {
            return 3;
        }
        if (item instanceof TicketDetailItem.FooterItem) {
            return 4;
        }
        if (item instanceof TicketDetailItem.ActionButtonsItem) {
            return 5;
        }
        if (item instanceof TicketDetailItem.DescriptionItem) {
            return 6;
        }
        if (item instanceof TicketDetailItem.PartyTicketItem) {
            return 7;
        }
        if (item instanceof TicketDetailItem.PartyEditItem) {
            return 8;
        }
        if (item instanceof TicketDetailItem.ReservationOrderItem) {
            return 9;
        }
        // An item kind not listed above has no view type and throws.
        throw new NoWhenBranchMatchedException();
    }
}
