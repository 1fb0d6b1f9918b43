/*
 * Shows one merch order as a RecyclerView list of mixed rows: a header, a section title, item
 * cells, price lines, a total, spacers and an address. getItemViewType maps each
 * MerchOrderDetailItem subclass to a number from 0 to 6. onCreateViewHolder inflates the matching
 * layout through a data binding and wraps it in the matching OrderViewHolder subclass.
 * onBindViewHolder then fills that holder from the item at the same position. The item list, the
 * callback and the HtmlTextHost are fixed at construction and shared with the holders, while
 * colors and strings come from the app state of the store found for the parent view when each
 * holder is created.
 */
package app.merch.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.model.MerchOrder;
import com.solbevia.fespli.model.MerchOrderItem;
import com.solbevia.fespli.model.MerchOrderStatus;
import com.solbevia.fespli.model.MerchOrderable;
import com.solbevia.fespli.model.PassRecord;
import com.solbevia.fespli.model.PickupDate;
import com.quarizo.fes.R;

import app.databinding.ColorsBaseBinding;
import app.databinding.ListPriceCellBinding;
import app.databinding.MerchOrderHeaderBinding;
import app.databinding.FrameBackgroundBinding;
import app.databinding.GroupedColorsBinding;
import app.databinding.MerchOrderAddressBinding;
import app.databinding.MerchOrderItemBinding;

import app.action.AppState;

import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;

import app.ui.HtmlTextHost;
import app.ui.InsetItemDecoration.NoInset;

import util.ViewUtils;
import app.backgrounds.BindingInflater;
import unnamed.EnumUtils;
import unnamed.TicketUtils;
import unnamed.Helpers;
import kotlin.NoWhenBranchMatchedException;
import app.theme.TagColors;
import app.dialog.FespliStore;
import format.PriceFormatter;
import app.image.ImageBindingAdapter;
import qrcode.QrBitmapGenerator;

public final class MerchOrderAdapter extends RecyclerView.Adapter<MerchOrderAdapter.OrderViewHolder> {
    /**
     * Backing list: its size is the row count, and position i always reads items.get(i); the
     * constructor keeps the caller's reference, so any change to it must be followed by the usual
     * RecyclerView notify calls.
     */
    public final List<MerchOrderDetailItem> items;
    /**
     * Handed to every HeaderViewHolder; its onRetry runs when the header's spot button is tapped.
     */
    public final MerchOrderListCallback listener;
    /**
     * Shared HTML renderer handed to header and address holders for their link-bearing text views.
     */
    public final HtmlTextHost simpleHtmlable;

    /**
     * Base holder that keeps the row's root view; each subclass looks up its child views once in
     * its constructor so that binding never searches the view tree again.
     */
    public static abstract class OrderViewHolder extends RecyclerView.ViewHolder {

        public final View view;

        public OrderViewHolder(View view) {
            super(view);
            this.view = view;
        }

        /**
         * Header holder; it is its own click listener, and onBindViewHolder attaches it only to
         * the spot button.
         */
        public static final class HeaderViewHolder extends OrderViewHolder implements View.OnClickListener, NoInset {

            public final TextView group;
            public final ImageView headerImage;
            public final TextView messageView;
            public final MerchOrderListCallback listener;
            public final TextView pickupDateLabel;
            public final TextView pickupDateValue;
            public final View dottedLine;
            public final TextView refNumberLabel;
            public final TextView refNumberValue;
            public final View root;
            public final MaterialButton spotButton;
            public final View spotButtonContainer;
            public final View statusContainer;
            public final TextView statusMessage;
            public final TextView statusView;
            public final HtmlTextHost simpleHtmlable;

            /**
             * Every id looked up here must exist in the header layout; findViewById returns null
             * for a missing id and the failure would only surface later, during binding.
             */
            public HeaderViewHolder(View root, MerchOrderListCallback merchOrderListCallback, HtmlTextHost simpleHtmlable) {
                super(root);
                this.root = root;
                this.listener = merchOrderListCallback;
                this.simpleHtmlable = simpleHtmlable;
                this.group = (TextView) this.root.findViewById(R.id.merch_order_header_group);
                this.pickupDateLabel = (TextView) this.root.findViewById(R.id.merch_order_header_pickup_date);
                this.pickupDateValue = (TextView) this.root.findViewById(R.id.merch_order_header_pickup_date_value);
                this.dottedLine = this.root.findViewById(R.id.merch_order_header_dotted_line);
                this.refNumberLabel = (TextView) this.root.findViewById(R.id.merch_order_header_ref_number);
                this.refNumberValue = (TextView) this.root.findViewById(R.id.merch_order_header_ref_number_value);
                this.messageView = (TextView) this.root.findViewById(R.id.merch_order_header_message);
                this.spotButtonContainer = this.root.findViewById(R.id.merch_order_header_spot_button_container);
                this.spotButton = (MaterialButton) this.root.findViewById(R.id.merch_order_header_spot_button);
                this.headerImage = (ImageView) this.root.findViewById(R.id.merch_order_header_image);
                this.statusContainer = this.root.findViewById(R.id.merch_order_header_status_container);
                this.statusView = (TextView) this.root.findViewById(R.id.merch_order_header_status);
                this.statusMessage = (TextView) this.root.findViewById(R.id.merch_order_header_status_message);
            }

            @Override
            public final void onClick(View view) {
                // Does not check which view was clicked, since the spot button is the only view
                // given this listener.
                this.listener.onRetry();
            }
        }

        /**
         * Holder for view type 1 (SpacerItem rows); binding only sets its title to the localized
         * "merch_order_items" text.
         */
        public static final class SectionViewHolder extends OrderViewHolder {
            public final TextView title;

            public SectionViewHolder(View view) {
                super(view);
                this.title = (TextView) this.view.findViewById(R.id.merch_order_item_section_title);
            }
        }

        /**
         * Looks up children through itemView, which is the same view passed to the base
         * constructor and kept as view.
         */
        public static final class ItemViewHolder extends OrderViewHolder {
            public final ImageView image;
            public final TextView price;
            public final TextView quantity;
            public final TextView subtitle;
            public final TextView title;

            public ItemViewHolder(View view) {
                super(view);
                this.image = (ImageView) this.itemView.findViewById(R.id.merch_order_item_cell_image);
                this.title = (TextView) this.itemView.findViewById(R.id.merch_order_item_cell_title);
                this.subtitle = (TextView) this.itemView.findViewById(R.id.merch_order_item_cell_subtitle);
                this.quantity = (TextView) this.itemView.findViewById(R.id.merch_order_item_cell_quantity);
                this.price = (TextView) this.itemView.findViewById(R.id.merch_order_item_cell_price);
            }
        }

        /**
         * Holder for one labelled price line (PriceItem), with a title and a formatted amount.
         */
        public static final class PriceViewHolder extends OrderViewHolder implements NoInset {
            public final TextView title;
            public final TextView value;

            public PriceViewHolder(View view) {
                super(view);
                this.title = (TextView) this.view.findViewById(R.id.list_price_cell_title);
                this.value = (TextView) this.view.findViewById(R.id.list_price_cell_value);
            }
        }

        /**
         * Holder for the order total row; the title is localized "total" and the detail is the
         * order's own price.
         */
        public static final class TotalViewHolder extends OrderViewHolder {
            public final TextView detail;
            public final TextView title;

            public TotalViewHolder(View view) {
                super(view);
                this.title = (TextView) view.findViewById(R.id.merch_order_total_price_title);
                this.detail = (TextView) view.findViewById(R.id.merch_order_total_price_detail);
            }
        }

        /**
         * Holder for view type 5 (EmptyItem rows); it has no child fields and binding sets
         * nothing, so its look comes only from the layout and the colors bound at creation.
         */
        public static final class SpaceViewHolder extends OrderViewHolder implements NoInset {
            public SpaceViewHolder(View view) {
                super(view);
            }
        }

        /**
         * Holder for the delivery address row: a title, a detail line, the address value and an
         * HTML description.
         */
        public static final class AddressViewHolder extends OrderViewHolder {
            public final TextView detail;
            public final TextView description;
            public final HtmlTextHost simpleHtmlable;
            public final TextView title;
            public final TextView value;

            public AddressViewHolder(View view, HtmlTextHost htmlTextHost) {
                super(view);
                this.simpleHtmlable = htmlTextHost;
                this.title = (TextView) view.findViewById(R.id.merch_order_address_title);
                this.detail = (TextView) view.findViewById(R.id.merch_order_address_detail);
                this.value = (TextView) view.findViewById(R.id.merch_order_address_value);
                this.description = (TextView) view.findViewById(R.id.merch_order_address_description);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public MerchOrderAdapter(List<? extends MerchOrderDetailItem> list, MerchOrderListCallback merchOrderListCallback, HtmlTextHost htmlTextHost) {
        // The unchecked cast lets callers pass a list of any MerchOrderDetailItem subtype; the
        // adapter only reads from it, never inserts.
        this.items = (List<MerchOrderDetailItem>) list;
        this.listener = merchOrderListCallback;
        this.simpleHtmlable = htmlTextHost;
    }

    @Override
    public final int getItemCount() {
        // One row per entry in items, with no added headers or footers.
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Mapping: HeaderItem 0, SpacerItem 1, ItemCellDetailItem 2, PriceItem 3, TotalItem 4,
        // EmptyItem 5, AddressItem 6; for example [HeaderItem, SpacerItem, ItemCellDetailItem,
        // TotalItem] gives types 0, 1, 2, 4.
        MerchOrderDetailItem merchOrderDetailItem = this.items.get(position);
        if (merchOrderDetailItem instanceof MerchOrderDetailItem.HeaderItem) {
            return 0;
        }
        if (merchOrderDetailItem instanceof MerchOrderDetailItem.SpacerItem) {
            return 1;
        }
        if (merchOrderDetailItem instanceof MerchOrderDetailItem.ItemCellDetailItem) {
            return 2;
        }
        if (merchOrderDetailItem instanceof MerchOrderDetailItem.PriceItem) {
            return 3;
        }
        if (merchOrderDetailItem instanceof MerchOrderDetailItem.TotalItem) {
            return 4;
        }
        if (merchOrderDetailItem instanceof MerchOrderDetailItem.EmptyItem) {
            return 5;
        }
        if (merchOrderDetailItem instanceof MerchOrderDetailItem.AddressItem) {
            return 6;
        }
        // Any other subclass throws here, so a new item kind needs a branch in this method, in
        // onCreateViewHolder and in onBindViewHolder.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final void onBindViewHolder(OrderViewHolder orderViewHolder, int position) {
        OrderViewHolder orderViewHolder2 = orderViewHolder;
        MerchOrderDetailItem merchOrderDetailItem = this.items.get(position);
        // Each branch checks both the holder type and the item type; if they disagree, nothing is
        // set and a recycled holder keeps the content from its previous binding.
        if (orderViewHolder2 instanceof OrderViewHolder.HeaderViewHolder) {
            if (merchOrderDetailItem instanceof MerchOrderDetailItem.HeaderItem) {
                OrderViewHolder.HeaderViewHolder headerViewHolder = (OrderViewHolder.HeaderViewHolder) orderViewHolder2;
                MerchOrderDetailItem.HeaderItem headerItem = (MerchOrderDetailItem.HeaderItem) merchOrderDetailItem;
                Context context = headerViewHolder.root.getContext();
                MerchOrder merchOrder = headerItem.merchOrder;
                String group = merchOrder.getGroup();
                // A null or empty group hides the label; otherwise the text comes from the key
                // "merch_order_group_" plus the group, so a group "vip" would look up
                // "merch_order_group_vip".
                if (group != null && group.length() != 0) {
                    ViewUtils.setTextOrHide(headerViewHolder.group, ViewUtils.localized(context, "merch_order_group_" + group));
                    TagColors tagColors = ViewUtils.groupColors(context, group);
                    // Colors are applied only when groupColors finds an entry; otherwise the label
                    // keeps whatever text and background colors it last had.
                    if (tagColors != null) {
                        headerViewHolder.group.setTextColor(tagColors.title);
                        headerViewHolder.group.setBackgroundColor(tagColors.background);
                    }
                } else {
                    ViewUtils.hide(headerViewHolder.group);
                }
                // Label, value and dotted line are shown or hidden together, so the separator
                // never appears without a pickup date.
                if (merchOrder.getPickupDate() != null) {
                    ViewUtils.setTextOrHide(headerViewHolder.pickupDateLabel, ViewUtils.localized(context, "merch_order_pickup_date"));
                    ViewUtils.setTextOrHide(headerViewHolder.pickupDateValue, merchOrder.getPickupDate().getDisplayTitle());
                    ViewUtils.show(headerViewHolder.dottedLine);
                } else {
                    ViewUtils.hide(headerViewHolder.pickupDateLabel);
                    ViewUtils.hide(headerViewHolder.pickupDateValue);
                    ViewUtils.hide(headerViewHolder.dottedLine);
                }
                // This label is taken from the order's own getLocalizedText rather than from
                // ViewUtils.localized like the other labels.
                ViewUtils.setTextOrHide(headerViewHolder.refNumberLabel, merchOrder.getLocalizedText("merch_order_ref_number", context));
                ViewUtils.setTextOrHide(headerViewHolder.refNumberValue, merchOrder.getReferenceNumber());
                // The spot id is read through pickup date, then slot, then spot id; a null at any
                // step gives a null spot id.
                PickupDate pickupDate = merchOrder.getPickupDate();
                PassRecord passRecord;
                Integer spotId;
                if (pickupDate != null && (passRecord = pickupDate.getSlot()) != null) {
                    spotId = passRecord.getSpotId();
                } else {
                    spotId = null;
                }
                // The spot button is only offered when the pickup slot has a spot
                if (spotId == null) {
                    ViewUtils.hide(headerViewHolder.spotButtonContainer);
                } else {
                    ViewUtils.show(headerViewHolder.spotButtonContainer);
                }
                // The click listener is attached whether or not the container is visible; hiding
                // the container is what keeps the button out of reach when there is no spot.
                headerViewHolder.spotButton.setOnClickListener(headerViewHolder);
                // Status ordinals 4 and 5 take the plain message path and every other ordinal
                // takes the status path, so this depends on the declaration order of
                // MerchOrderStatus constants; reordering them changes which branch runs.
                int ordinal = merchOrder.getStatus().ordinal();
                // Status path: the plain message view is hidden and the status container shows the
                // localized status name plus a status message.
                if (ordinal != 4 && ordinal != 5) {
                    ViewUtils.hide(headerViewHolder.messageView);
                    ViewUtils.show(headerViewHolder.statusContainer);
                    ViewUtils.setTextOrHide(headerViewHolder.statusView, merchOrder.getStatus().toLocalizedString(context));
                    HtmlTextHost htmlTextHost = headerViewHolder.simpleHtmlable;
                    TextView statusMessage = headerViewHolder.statusMessage;
                    String message = merchOrder.getMessage();
                    // Without a message from the order, a per-status text is built: the status
                    // name is lowercased with Locale.ROOT so the key does not vary with the device
                    // locale, and a constant named READY would look up
                    // "merch_order_message_ready".
                    if (message == null) {
                        MerchOrderStatus merchOrderStatus = merchOrder.getStatus();
                        Objects.requireNonNull(merchOrderStatus);
                        String lowerCase = merchOrderStatus.name().toLowerCase(Locale.ROOT);
                        String localizedFormat = ViewUtils.localized(context, "merch_order_message_" + lowerCase);
                        // A missing localized text becomes an empty format, so the formatted
                        // message is then empty as well.
                        String format = localizedFormat == null ? "" : localizedFormat;
                        Object[] objArr = new Object[1];
                        String voucherUrl = merchOrder.getVoucherUrl();
                        // The voucher URL is the single format argument; a null URL becomes an
                        // empty string so the format never receives a null.
                        objArr[0] = voucherUrl != null ? voucherUrl : "";
                        message = Helpers.format(objArr, 1, format, "format(format, *args)");
                    }
                    // The message, whether taken from the order or built from the status, is
                    // rendered as link text into the status message view.
                    htmlTextHost.showLinkText(statusMessage, message);
                } else {
                    // Plain path for ordinals 4 and 5: the status container is hidden and the
                    // message view shows the order's message, or the localized
                    // "merch_order_message" text when the order has none.
                    ViewUtils.hide(headerViewHolder.statusContainer);
                    HtmlTextHost htmlTextHost2 = headerViewHolder.simpleHtmlable;
                    TextView messageView = headerViewHolder.messageView;
                    String message2 = merchOrder.getMessage();
                    htmlTextHost2.showLinkText(messageView, message2 == null ? ViewUtils.localized(context, "merch_order_message") : message2);
                }
                // The QR image is a square, with the same pixel size for width and height, derived
                // from 240 dp.
                int qrSize = (int) ViewUtils.dpToPx(context, 240.0F);
                String url = merchOrder.getUrl();
                Bitmap bitmap;
                // A new QR bitmap is generated from the order URL on every bind of the header; an
                // order without a URL gets no bitmap.
                if (url == null) {
                    bitmap = null;
                } else {
                    bitmap = new QrBitmapGenerator().generate(url, qrSize, qrSize);
                }
                // When there is no bitmap, the image is cleared so that a recycled header never
                // shows the previous order's code.
                if (bitmap != null) {
                    headerViewHolder.headerImage.setImageBitmap(bitmap);
                } else {
                    headerViewHolder.headerImage.setImageDrawable(null);
                }
            }
        } else if (orderViewHolder2 instanceof OrderViewHolder.SectionViewHolder) {
            // Section rows use no data from the item; only the shared localized title is set.
            if (merchOrderDetailItem instanceof MerchOrderDetailItem.SpacerItem) {
                OrderViewHolder.SectionViewHolder sectionViewHolder = (OrderViewHolder.SectionViewHolder) orderViewHolder2;
                TextView textView3 = sectionViewHolder.title;
                Context context2 = sectionViewHolder.view.getContext();
                ViewUtils.setTextOrHide(textView3, ViewUtils.localized(context2, "merch_order_items"));
            }
        } else if (orderViewHolder2 instanceof OrderViewHolder.ItemViewHolder) {
            if (merchOrderDetailItem instanceof MerchOrderDetailItem.ItemCellDetailItem) {
                OrderViewHolder.ItemViewHolder itemViewHolder = (OrderViewHolder.ItemViewHolder) orderViewHolder2;
                MerchOrderDetailItem.ItemCellDetailItem itemCellDetailItem = (MerchOrderDetailItem.ItemCellDetailItem) merchOrderDetailItem;
                ImageView imageView3 = itemViewHolder.image;
                // The orderable is read separately for the thumbnail, the title and the subtitle;
                // when it is null, each call receives null.
                MerchOrderable merchOrderable = itemCellDetailItem.merchOrderItem.getOrderable();
                ImageBindingAdapter.loadImage(imageView3, merchOrderable == null ? null : merchOrderable.getThumbnail());
                TextView textView4 = itemViewHolder.title;
                MerchOrderable merchOrderable2 = itemCellDetailItem.merchOrderItem.getOrderable();
                ViewUtils.setTextOrHide(textView4, merchOrderable2 == null ? null : merchOrderable2.getTitle());
                TextView subtitle = itemViewHolder.subtitle;
                MerchOrderable merchOrderable3 = itemCellDetailItem.merchOrderItem.getOrderable();
                ViewUtils.setTextOrHide(subtitle, merchOrderable3 != null ? merchOrderable3.getSubtitle() : null);
                TextView textView5 = itemViewHolder.quantity;
                MerchOrderItem merchOrderItem3 = itemCellDetailItem.merchOrderItem;
                Context context3 = itemViewHolder.itemView.getContext();
                // The quantity text is formatted by the order item itself with the row's context,
                // and the price goes through PriceFormatter.
                textView5.setText(merchOrderItem3.formatQuantity(context3));
                itemViewHolder.price.setText(PriceFormatter.format(itemCellDetailItem.merchOrderItem.getPrice()));
            }
        } else if (orderViewHolder2 instanceof OrderViewHolder.PriceViewHolder) {
            if (merchOrderDetailItem instanceof MerchOrderDetailItem.PriceItem) {
                OrderViewHolder.PriceViewHolder priceViewHolder = (OrderViewHolder.PriceViewHolder) orderViewHolder2;
                MerchOrderDetailItem.PriceItem priceItem = (MerchOrderDetailItem.PriceItem) merchOrderDetailItem;
                // The title is set as given on the item; only the value is formatted as a price.
                priceViewHolder.title.setText(priceItem.title);
                priceViewHolder.value.setText(PriceFormatter.format(priceItem.value));
            }
        } else if (orderViewHolder2 instanceof OrderViewHolder.TotalViewHolder) {
            if (merchOrderDetailItem instanceof MerchOrderDetailItem.TotalItem) {
                OrderViewHolder.TotalViewHolder totalViewHolder = (OrderViewHolder.TotalViewHolder) orderViewHolder2;
                MerchOrderDetailItem.TotalItem totalItem = (MerchOrderDetailItem.TotalItem) merchOrderDetailItem;
                Context context4 = totalViewHolder.view.getContext();
                TextView textView6 = totalViewHolder.title;
                textView6.setText(ViewUtils.localized(context4, "total"));
                // The total shows the order's own price, not a sum computed from the item rows.
                totalViewHolder.detail.setText(PriceFormatter.format(totalItem.merchOrder.getPrice()));
            }
        } else if (!(orderViewHolder2 instanceof OrderViewHolder.SpaceViewHolder)
                && orderViewHolder2 instanceof OrderViewHolder.AddressViewHolder
                && merchOrderDetailItem instanceof MerchOrderDetailItem.AddressItem) {
            OrderViewHolder.AddressViewHolder addressViewHolder = (OrderViewHolder.AddressViewHolder) orderViewHolder2;
            MerchOrderDetailItem.AddressItem addressItem = (MerchOrderDetailItem.AddressItem) merchOrderDetailItem;
            Context context5 = addressViewHolder.view.getContext();
            TextView textView7 = addressViewHolder.title;
            textView7.setText(ViewUtils.localized(context5, "merch_order_address"));
            // The detail line is cleared and coloured tertiary: the theme attribute
            // "textColorTertiary" is used when it resolves, and the colour resource of the same
            // name is used otherwise.
            addressViewHolder.detail.setText("");
            TextView textView8 = addressViewHolder.detail;
            Integer themeColor = ViewUtils.themeColor(context5, "textColorTertiary");
            textView8.setTextColor(themeColor == null ? ViewUtils.color(context5, R.color.textColorTertiary) : themeColor.intValue());
            // The address string is handed to setTextOrHide, unlike the title, which is always
            // set.
            ViewUtils.setTextOrHide(addressViewHolder.value, addressItem.address);
            // The description text is a fixed localized string rendered as link text, so any links
            // in it become clickable.
            addressViewHolder.simpleHtmlable.showLinkText(addressViewHolder.description, ViewUtils.localized(context5, "merch_order_address_description"));
        }
    }

    @Override
    public final OrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The store is found from the parent view and may be null; in that case, or when its state
        // is null, every binding below receives null colors and strings.
        FespliStore store = TicketUtils.getLensForGroup(viewGroup, "parent", "parent.context");
        // Walks EnumUtils.values(7) and takes the first entry whose ordinal equals viewType, then
        // switches on that ordinal; for example, viewType 3 inflates the list price cell and
        // yields a PriceViewHolder.
        for (int itemType : EnumUtils.values(7)) {
            if (EnumUtils.ordinal(itemType) == viewType) {
                int ordinal = EnumUtils.ordinal(itemType);
                // Both start as null and stay null unless the store and its state are present.
                LocalizableStrings strings = null;
                Colors colors = null;
                OrderViewHolder orderViewHolder;
                switch (ordinal) {
                    case 0: {
                        // Type 0 (HeaderItem): the header layout, bound with colors only, wrapped
                        // in a HeaderViewHolder.
                        MerchOrderHeaderBinding merchOrderColorsBinding = (MerchOrderHeaderBinding) BindingInflater.inflate(viewGroup, R.layout.merch_order_header, false);
                        if (store != null) {
                            AppState appState = (AppState) store.state;
                            if (appState != null) {
                                colors = appState.colors;
                            }
                        }
                        merchOrderColorsBinding.setColors(colors);
                        // Runs the pending binding now, so the colors are on the views before the
                        // holder is first measured and drawn.
                        merchOrderColorsBinding.executePendingBindings();
                        View view = merchOrderColorsBinding.getRoot();
                        // The header holder is the only one given the adapter's callback.
                        orderViewHolder = new OrderViewHolder.HeaderViewHolder(view, this.listener, this.simpleHtmlable);
                        break;
                    }
                    case 1: {
                        // Type 1 (SpacerItem): the section layout, bound with colors only, wrapped
                        // in a SectionViewHolder.
                        ColorsBaseBinding colorsBaseBinding = (ColorsBaseBinding) BindingInflater.inflate(viewGroup, R.layout.merch_order_item_section, false);
                        if (store != null) {
                            AppState appState = (AppState) store.state;
                            if (appState != null) {
                                colors = appState.colors;
                            }
                        }
                        colorsBaseBinding.setColors(colors);
                        colorsBaseBinding.executePendingBindings();
                        View view2 = colorsBaseBinding.getRoot();
                        orderViewHolder = new OrderViewHolder.SectionViewHolder(view2);
                        break;
                    }
                    case 2: {
                        // Type 2 (ItemCellDetailItem): the item cell layout, bound with both
                        // colors and strings, wrapped in an ItemViewHolder.
                        MerchOrderItemBinding walletCellBinding = (MerchOrderItemBinding) BindingInflater.inflate(viewGroup, R.layout.merch_order_item_cell, false);
                        AppState appState;
                        Colors cellColors;
                        if (store != null && (appState = (AppState) store.state) != null) {
                            cellColors = appState.colors;
                        } else {
                            cellColors = null;
                        }
                        walletCellBinding.setColors(cellColors);
                        if (store != null) {
                            AppState appState2 = (AppState) store.state;
                            if (appState2 != null) {
                                strings = appState2.strings;
                            }
                        }
                        walletCellBinding.setStrings(strings);
                        walletCellBinding.executePendingBindings();
                        View view3 = walletCellBinding.getRoot();
                        orderViewHolder = new OrderViewHolder.ItemViewHolder(view3);
                        break;
                    }
                    case 3: {
                        // Type 3 (PriceItem): the list price cell, bound with colors and strings,
                        // wrapped in a PriceViewHolder.
                        ListPriceCellBinding listPriceCellBinding = (ListPriceCellBinding) BindingInflater.inflate(viewGroup, R.layout.list_price_cell, false);
                        AppState appState;
                        Colors cellColors;
                        if (store != null && (appState = (AppState) store.state) != null) {
                            cellColors = appState.colors;
                        } else {
                            cellColors = null;
                        }
                        listPriceCellBinding.setColors(cellColors);
                        if (store != null) {
                            AppState appState2 = (AppState) store.state;
                            if (appState2 != null) {
                                strings = appState2.strings;
                            }
                        }
                        listPriceCellBinding.setStrings(strings);
                        listPriceCellBinding.executePendingBindings();
                        View view4 = listPriceCellBinding.getRoot();
                        orderViewHolder = new OrderViewHolder.PriceViewHolder(view4);
                        break;
                    }
                    case 4: {
                        // Type 4 (TotalItem): the total price layout, bound with colors only,
                        // wrapped in a TotalViewHolder.
                        GroupedColorsBinding merchOrderTotalDetailBinding = (GroupedColorsBinding) BindingInflater.inflate(viewGroup, R.layout.merch_order_total_price, false);
                        if (store != null) {
                            AppState appState = (AppState) store.state;
                            if (appState != null) {
                                colors = appState.colors;
                            }
                        }
                        merchOrderTotalDetailBinding.setColors(colors);
                        merchOrderTotalDetailBinding.executePendingBindings();
                        View view5 = merchOrderTotalDetailBinding.getRoot();
                        orderViewHolder = new OrderViewHolder.TotalViewHolder(view5);
                        break;
                    }
                    case 5: {
                        // Type 5 (EmptyItem): the space layout, bound with colors only, wrapped in
                        // a SpaceViewHolder, which has nothing to bind later.
                        FrameBackgroundBinding merchOrderSpaceBinding = (FrameBackgroundBinding) BindingInflater.inflate(viewGroup, R.layout.merch_order_space, false);
                        if (store != null) {
                            AppState appState = (AppState) store.state;
                            if (appState != null) {
                                colors = appState.colors;
                            }
                        }
                        merchOrderSpaceBinding.setColors(colors);
                        merchOrderSpaceBinding.executePendingBindings();
                        View view6 = merchOrderSpaceBinding.getRoot();
                        orderViewHolder = new OrderViewHolder.SpaceViewHolder(view6);
                        break;
                    }
                    case 6: {
                        // Type 6 (AddressItem): the address layout, bound with colors and strings;
                        // the holder receives the shared HTML renderer for its description.
                        MerchOrderAddressBinding ticketViewBinding = (MerchOrderAddressBinding) BindingInflater.inflate(viewGroup, R.layout.merch_order_address, false);
                        AppState appState;
                        Colors cellColors;
                        if (store != null && (appState = (AppState) store.state) != null) {
                            cellColors = appState.colors;
                        } else {
                            cellColors = null;
                        }
                        ticketViewBinding.setColors(cellColors);
                        if (store != null) {
                            AppState appState2 = (AppState) store.state;
                            if (appState2 != null) {
                                strings = appState2.strings;
                            }
                        }
                        ticketViewBinding.setStrings(strings);
                        ticketViewBinding.executePendingBindings();
                        View view7 = ticketViewBinding.getRoot();
                        orderViewHolder = new OrderViewHolder.AddressViewHolder(view7, this.simpleHtmlable);
                        break;
                    }
                    default:
                        // Any ordinal outside 0 to 6 has no layout and throws.
                        throw new NoWhenBranchMatchedException();
                }
                return orderViewHolder;
            }
        }
        // Reached when no entry's ordinal equals viewType, which happens only for a number that
        // getItemViewType never returns.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
}
