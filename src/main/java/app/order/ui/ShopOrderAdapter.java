/*
 * Fills a RecyclerView with the rows of a shop order screen: header, section title, ordered item,
 * price line, total and blank space. getItemViewType maps each OrderRow subclass to an ordinal
 * from 0 to 5. onCreateViewHolder inflates the data-binding layout for that ordinal and styles it
 * with colors and strings from the app state store when one is reachable. onBindViewHolder fills
 * the holder from the row, but only when the holder and row types agree. The header holder decides
 * whether its spot button, duration, time view, QR code, pickup button and status block are shown,
 * based on the order's status and pass type ordinals, and it forwards spot and action button
 * clicks to the ShopOrderActionListener given to the constructor.
 */
package app.order.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.ButtonStylesKt;
import app.backgrounds.BindingInflater;
import app.databinding.ShopOrderItemCellBinding;
import app.databinding.ShopOrderHeaderBinding;
import app.databinding.SingleColorBinding;
import app.databinding.StringsBinding2;
import app.databinding.TextBinding;
import app.databinding.TwoTextColorBinding;
import app.action.AppState;
import app.image.ImageBindingAdapter;
import format.PriceFormatter;
import qrcode.QrCodeWriter;
import store.StateStore;
import app.ui.HtmlTextHost;
import app.ui.InsetItemDecoration;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.model.ShopOrder;
import com.solbevia.fespli.model.ShopOrderItem;
import com.solbevia.fespli.model.ShopOrderStatus;
import com.solbevia.fespli.model.ShopOrderable;
import com.solbevia.fespli.model.ShopPassType;
import com.solbevia.fespli.view.TimeView;
import com.quarizo.fes.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import unnamed.EnumUtils;
import unnamed.TicketUtils;
import util.ViewUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class ShopOrderAdapter extends RecyclerView.Adapter<ShopOrderAdapter.ViewHolder> {
    /**
     * Passed to every header holder, which uses it to render the status message with links.
     */
    public final HtmlTextHost htmlable;
    /**
     * The rows in display order. A position indexes straight into this list, and its size is the
     * item count, so a change to the list must be reported to the adapter through the RecyclerView
     * notify calls.
     */
    public final List<OrderRow> items;
    /**
     * Handed to each header holder, which calls it when the spot or action button is tapped.
     */
    public final ShopOrderActionListener listener;

    public ShopOrderAdapter(List<? extends OrderRow> items, HtmlTextHost simpleHtmlable, ShopOrderActionListener listener) {
        Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The list is cast and stored, not copied, so later changes to the caller's list are seen
        // here.
        this.items = (List<OrderRow>) items;
        this.htmlable = simpleHtmlable;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Builds a holder for one of six view types. Each branch inflates its layout, passes colors
     * (and for item and price cells also strings) to the binding, and wraps the root view in the
     * matching holder class.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The store may be null, and so may its state. In either case every branch below passes
        // null colors and strings to its binding rather than failing.
        StateStore store = TicketUtils.getLensForGroup(viewGroup, "parent", "parent.context");
        // Looks for the entry among EnumUtils.values(6) whose ordinal equals viewType. The loop
        // returns from inside its body, so only a viewType with no matching entry reaches the
        // throw at the end of the method.
        for (int type : EnumUtils.values(6)) {
            if (EnumUtils.ordinal(type) == viewType) {
                int typeOrdinal = EnumUtils.ordinal(type);
                LocalizableStrings strings = null;
                Colors colors = null;
                ViewHolder holder;
                // Ordinals 0 to 5 line up with getItemViewType: 0 header, 1 section title, 2 item
                // cell, 3 price cell, 4 total, 5 space.
                if (typeOrdinal == 0) {
                    ShopOrderHeaderBinding headerBinding = (ShopOrderHeaderBinding) BindingInflater.inflate(viewGroup, R.layout.shop_order_header, false);
                    if (store != null) {
                        AppState state = (AppState) store.state;
                        if (state != null) {
                            colors = state.colors;
                        }
                    }
                    headerBinding.setColors(colors);
                    // executePendingBindings applies the colors immediately, so the inflated view
                    // is already styled when the holder is built instead of on a later frame.
                    headerBinding.executePendingBindings();
                    View view = headerBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(view, "binding.root");
                    // Only the header holder receives the text host and the listener; every other
                    // holder gets just its root view.
                    holder = new ViewHolder.HeaderViewHolder(view, this.htmlable, this.listener);
                } else if (typeOrdinal == 1) {
                    // Type 1 comes from SpacerRow rows, and it inflates the section layout whose
                    // title onBindViewHolder fills in.
                    TextBinding sectionBinding = (TextBinding) BindingInflater.inflate(viewGroup, R.layout.shop_order_item_section, false);
                    if (store != null) {
                        AppState state = (AppState) store.state;
                        if (state != null) {
                            colors = state.colors;
                        }
                    }
                    sectionBinding.setColors(colors);
                    sectionBinding.executePendingBindings();
                    View view2 = sectionBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.root");
                    holder = new ViewHolder.SectionViewHolder(view2);
                } else if (typeOrdinal == 2) {
                    ShopOrderItemCellBinding itemBinding = (ShopOrderItemCellBinding) BindingInflater.inflate(viewGroup, R.layout.shop_order_item_cell, false);
                    AppState state;
                    // Item and price cells take both colors and strings from the state. Each value
                    // is read behind its own null checks on the store and the state.
                    if (store != null && (state = (AppState) store.state) != null) {
                        colors = state.colors;
                    }
                    itemBinding.setColors(colors);
                    if (store != null) {
                        AppState state2 = (AppState) store.state;
                        if (state2 != null) {
                            strings = state2.strings;
                        }
                    }
                    itemBinding.setStrings(strings);
                    itemBinding.executePendingBindings();
                    View view3 = itemBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.root");
                    holder = new ViewHolder.ItemViewHolder(view3);
                } else if (typeOrdinal == 3) {
                    // The price cell uses the shared list_price_cell layout, whose ids
                    // PriceCellViewHolder looks up.
                    StringsBinding2 priceBinding = (StringsBinding2) BindingInflater.inflate(viewGroup, R.layout.list_price_cell, false);
                    AppState state;
                    if (store != null && (state = (AppState) store.state) != null) {
                        colors = state.colors;
                    }
                    priceBinding.setColors(colors);
                    if (store != null) {
                        AppState state2 = (AppState) store.state;
                        if (state2 != null) {
                            strings = state2.strings;
                        }
                    }
                    priceBinding.setStrings(strings);
                    priceBinding.executePendingBindings();
                    View view4 = priceBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(view4, "binding.root");
                    holder = new ViewHolder.PriceCellViewHolder(view4);
                } else if (typeOrdinal == 4) {
                    TwoTextColorBinding totalBinding = (TwoTextColorBinding) BindingInflater.inflate(viewGroup, R.layout.shop_order_total_price, false);
                    if (store != null) {
                        AppState state = (AppState) store.state;
                        if (state != null) {
                            colors = state.colors;
                        }
                    }
                    totalBinding.setColors(colors);
                    totalBinding.executePendingBindings();
                    View view5 = totalBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(view5, "binding.root");
                    holder = new ViewHolder.TotalPriceViewHolder(view5);
                } else {
                    // Any ordinal outside 0 to 5 throws NoWhenBranchMatchedException.
                    if (typeOrdinal != 5) {
                        throw new NoWhenBranchMatchedException();
                    }
                    SingleColorBinding spaceBinding = (SingleColorBinding) BindingInflater.inflate(viewGroup, R.layout.shop_order_space, false);
                    if (store != null) {
                        AppState state = (AppState) store.state;
                        if (state != null) {
                            colors = state.colors;
                        }
                    }
                    spaceBinding.setColors(colors);
                    spaceBinding.executePendingBindings();
                    View view6 = spaceBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(view6, "binding.root");
                    holder = new ViewHolder.SpaceViewHolder(view6);
                }
                return holder;
            }
        }
        // Reached when none of the values has an ordinal equal to viewType.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    /**
     * Binds a row only when the holder class and the row class agree. On a mismatch the holder's
     * views are left as they were and no exception is raised. Each branch sets or hides every view
     * it owns, because a recycled holder still carries whatever the previous row put there.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ViewHolder holder = viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        OrderRow item = this.items.get(position);
        boolean isHeader = holder instanceof ViewHolder.HeaderViewHolder;
        // Stays null unless the item branch finds an orderable, so an item without one gets its
        // subtitle cleared.
        String localizedString = null;
        if (isHeader) {
            if (item instanceof OrderRow.OrderHeaderRow) {
                ViewHolder.HeaderViewHolder headerViewHolder = (ViewHolder.HeaderViewHolder) holder;
                OrderRow.OrderHeaderRow orderHeaderRow = (OrderRow.OrderHeaderRow) item;
                Intrinsics.checkNotNullParameter(orderHeaderRow, "item");
                Context context = headerViewHolder.root.getContext();
                ShopOrder shopOrder = orderHeaderRow.shopOrder;
                // The shop title, dotted line, reference label and reference number are set on
                // every bind, whatever the status or pass type.
                ViewUtils.setText(headerViewHolder.shopName, shopOrder.getShop().getTitle());
                ViewUtils.show(headerViewHolder.dottedLine);
                Intrinsics.checkNotNullExpressionValue(context, "c");
                ViewUtils.setText(headerViewHolder.refNumberLabel, ViewUtils.getLocalizedString(context, "shop_order_ref_number"));
                ViewUtils.setText(headerViewHolder.refNumberValue, shopOrder.getReferenceNumber());
                // The spot button container is shown only when the shop has a spot id. The
                // button's label and click listener are still set in both cases.
                if (shopOrder.getShop().getSpotId() == null) {
                    ViewUtils.hide(headerViewHolder.spotButtonContainer);
                } else {
                    ViewUtils.show(headerViewHolder.spotButtonContainer);
                }
                ViewUtils.setText(headerViewHolder.spotButton, ViewUtils.getLocalizedString(context, "shop_order_spot_button"));
                // The holder itself is the click listener, and onClick tells the two buttons apart
                // by view id.
                headerViewHolder.spotButton.setOnClickListener(headerViewHolder);
                // The duration is only shown for the statuses at ordinals 4 and 5
                int durationStatusOrdinal = shopOrder.getStatus().ordinal();
                Integer num;
                // Both conditions must hold. For example, an order at ordinal 4 with a null total
                // duration hides the duration row, just as any other status does.
                if ((durationStatusOrdinal == 4 || durationStatusOrdinal == 5) && (num = shopOrder.getTotalDurationMin()) != null) {
                    ViewUtils.show(headerViewHolder.durationContainer);
                    TextView textView = headerViewHolder.durationValue;
                    String durationFormat = ViewUtils.getLocalizedString(context, "shop_duration_format");
                    // A null format string falls back to an empty one, which gives empty text. For
                    // example, a format of "%d min" with 45 yields "45 min". This String.format
                    // overload uses the default locale.
                    String strFormat = String.format(durationFormat == null ? "" : durationFormat, Arrays.copyOf(new Object[]{num}, 1));
                    Intrinsics.checkNotNullExpressionValue(strFormat, "format(format, *args)");
                    ViewUtils.setText(textView, strFormat);
                } else {
                    ViewUtils.hide(headerViewHolder.durationContainer);
                }
                // The time view, QR block and action button are hidden first, and the time view's
                // passed flag is reset. The pass type branches then show only what they need, so
                // state from a recycled holder does not carry over.
                ViewUtils.hide(headerViewHolder.timeView);
                headerViewHolder.timeView.setPassed(false);
                ViewUtils.hide(headerViewHolder.qrContainer);
                ViewUtils.hide(headerViewHolder.actionButtonContainer);
                // Pass type ordinal 0 shows the time view as passed. Ordinal 1 shows a QR code.
                // Ordinal 2 shows the time view plus, for one status, a pickup button. Any other
                // ordinal leaves all three hidden.
                int passTypeOrdinal = shopOrder.getShop().getPassType().ordinal();
                if (passTypeOrdinal == 0) {
                    ViewUtils.show(headerViewHolder.timeView);
                    headerViewHolder.timeView.setPassed(true);
                } else if (passTypeOrdinal == 1) {
                    ViewUtils.show(headerViewHolder.qrContainer);
                    // The QR bitmap is a square 240 dp wide, converted to pixels; at a display
                    // density of 3 that gives 720 by 720 px.
                    int iDpToPx = (int) ViewUtils.dpToPx(context, 240.0f);
                    String url = shopOrder.getUrl();
                    // With no URL the bitmap is null, and setImageBitmap(null) clears any code
                    // left in a recycled image view.
                    Bitmap bitmapEncode = url != null ? new QrCodeWriter().encode(url, iDpToPx, iDpToPx) : null;
                    headerViewHolder.qrImage.setImageBitmap(bitmapEncode);
                } else if (passTypeOrdinal == 2) {
                    ViewUtils.show(headerViewHolder.timeView);
                    headerViewHolder.timeView.setPassed(true);
                    ShopOrderStatus status = shopOrder.getStatus();
                    // The switch goes through WhenMappings. A status ordinal of 6 maps to 3, so
                    // only that status shows the pickup button. Ordinals 4, 5 and 7 map to 1, 2
                    // and 4, and every other ordinal maps to 0; all of those fall through to
                    // default and leave the button hidden.
                    switch (ViewHolder.HeaderViewHolder.WhenMappings.$SwitchMap$com$solbevia$fespli$model$ShopOrderStatus[status.ordinal()]) {
                        case 3:
                            ViewUtils.show(headerViewHolder.actionButtonContainer);
                            headerViewHolder.actionButton.setOnClickListener(headerViewHolder);
                            // The tonal style and the label are applied again on every bind, after
                            // the button's container is shown.
                            ButtonStylesKt.applyPrimaryTonalStyle(headerViewHolder.actionButton);
                            ViewUtils.setText(headerViewHolder.actionButton, ViewUtils.getLocalizedString(context, "shop_order_pickup_button"));
                            break;
                        default:
                            break;
                    }
                }
                // The status block is only shown for the statuses at ordinals 6 and 7
                int statusOrdinal = shopOrder.getStatus().ordinal();
                if (statusOrdinal != 6 && statusOrdinal != 7) {
                    ViewUtils.hide(headerViewHolder.statusContainer);
                } else {
                    ViewUtils.show(headerViewHolder.statusContainer);
                    // The status heading is the status's own localized name, resolved with the
                    // view's context.
                    ViewUtils.setText(headerViewHolder.statusText, shopOrder.getStatus().getLocalizedName(context));
                    HtmlTextHost htmlTextHost = headerViewHolder.htmlable;
                    TextView textView2 = headerViewHolder.statusMessage;
                    ShopOrderStatus status = shopOrder.getStatus();
                    Objects.requireNonNull(status);
                    // Locale.ROOT keeps the lower-casing independent of the device language, so
                    // the resource key built from the constant name stays the same everywhere. For
                    // example, a constant named ABC_DEF gives the key shop_order_message_abc_def.
                    String lowerCase = status.name().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    // The text host renders the localized message into the status message view.
                    htmlTextHost.showLinkText(textView2, ViewUtils.getLocalizedString(context, Intrinsics.stringPlus("shop_order_message_", lowerCase)));
                }
            }
        } else if (holder instanceof ViewHolder.SectionViewHolder) {
            // SpacerRow rows reach this branch because getItemViewType maps them to type 1, the
            // section layout. The row supplies no data, and the title is always the
            // shop_order_items string.
            if (item instanceof OrderRow.SpacerRow) {
                ViewHolder.SectionViewHolder sectionViewHolder = (ViewHolder.SectionViewHolder) holder;
                Intrinsics.checkNotNullParameter((OrderRow.SpacerRow) item, "item");
                TextView textView3 = sectionViewHolder.titleView;
                Context context = sectionViewHolder.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                ViewUtils.setText(textView3, ViewUtils.getLocalizedString(context, "shop_order_items"));
            }
        } else if (holder instanceof ViewHolder.ItemViewHolder) {
            if (item instanceof OrderRow.ItemRow) {
                ViewHolder.ItemViewHolder itemViewHolder = (ViewHolder.ItemViewHolder) holder;
                OrderRow.ItemRow itemRow = (OrderRow.ItemRow) item;
                Intrinsics.checkNotNullParameter(itemRow, "item");
                ShopOrderable orderableForImage = itemRow.shopOrderItem.getOrderable();
                // The thumbnail is read once for this check and again for loading. A missing
                // orderable or a missing thumbnail hides the image container, so a recycled holder
                // does not keep showing an old image.
                if ((orderableForImage == null ? null : orderableForImage.getThumbnail()) != null) {
                    ViewUtils.show(itemViewHolder.imageContainer);
                    ImageBindingAdapter.loadImage(itemViewHolder.image, orderableForImage.getThumbnail());
                } else {
                    ViewUtils.hide(itemViewHolder.imageContainer);
                }
                TextView textView4 = itemViewHolder.title;
                ShopOrderable orderable = itemRow.shopOrderItem.getOrderable();
                // With no orderable, both the title and the subtitle are set to null.
                ViewUtils.setText(textView4, orderable == null ? null : orderable.getTitle());
                TextView textView5 = itemViewHolder.subtitle;
                ShopOrderable orderable2 = itemRow.shopOrderItem.getOrderable();
                if (orderable2 != null) {
                    localizedString = orderable2.getSubtitle();
                }
                ViewUtils.setText(textView5, localizedString);
                TextView textView6 = itemViewHolder.quantityView;
                ShopOrderItem shopOrderItem = itemRow.shopOrderItem;
                Context context = itemViewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                Objects.requireNonNull(shopOrderItem);
                // The quantity reads as the label, a colon, a space and the number. For example, a
                // label of Quantity and a quantity of 2 give "Quantity: 2". A null label is
                // printed as the text "null" by string concatenation.
                textView6.setText(ViewUtils.getLocalizedString(context, "shop_order_quantity") + ": " + shopOrderItem.getQuantity());
                // The item price goes through the same PriceFormatter as the price and total rows.
                itemViewHolder.priceView.setText(PriceFormatter.format(itemRow.shopOrderItem.getPrice()));
            }
        } else if (holder instanceof ViewHolder.PriceCellViewHolder) {
            if (item instanceof OrderRow.PriceRow) {
                ViewHolder.PriceCellViewHolder priceCellViewHolder = (ViewHolder.PriceCellViewHolder) holder;
                OrderRow.PriceRow priceRow = (OrderRow.PriceRow) item;
                Intrinsics.checkNotNullParameter(priceRow, "item");
                // The price row's title is shown as given; only its value is formatted.
                priceCellViewHolder.titleView.setText(priceRow.title);
                priceCellViewHolder.valueView.setText(PriceFormatter.format(priceRow.value));
            }
        } else if (holder instanceof ViewHolder.TotalPriceViewHolder) {
            if (item instanceof OrderRow.TotalPriceRow) {
                ViewHolder.TotalPriceViewHolder totalPriceViewHolder = (ViewHolder.TotalPriceViewHolder) holder;
                OrderRow.TotalPriceRow totalPriceRow = (OrderRow.TotalPriceRow) item;
                Intrinsics.checkNotNullParameter(totalPriceRow, "item");
                Context context = totalPriceViewHolder.view.getContext();
                TextView textView7 = totalPriceViewHolder.titleView;
                Intrinsics.checkNotNullExpressionValue(context, "c");
                textView7.setText(ViewUtils.getLocalizedString(context, "total"));
                // The total comes from the price of the order carried by the row, not from adding
                // up the item and price rows above it.
                totalPriceViewHolder.detailView.setText(PriceFormatter.format(totalPriceRow.shopOrder.getPrice()));
            }
        } else {
            // Space holders, and any holder class not handled above, receive no binding.
            boolean isSpacer = holder instanceof ViewHolder.SpaceViewHolder;
        }
    }

    /**
     * Maps each row subclass to the ordinal that onCreateViewHolder switches on. A new row type
     * needs a case here, in onCreateViewHolder and in onBindViewHolder; until this method has its
     * case, it throws NoWhenBranchMatchedException for that row.
     */
    @Override
    public int getItemViewType(int position) {
        OrderRow orderRow = this.items.get(position);
        int viewType;
        if (orderRow instanceof OrderRow.OrderHeaderRow) {
            viewType = 0;
        } else if (orderRow instanceof OrderRow.SpacerRow) {
            viewType = 1;
        } else if (orderRow instanceof OrderRow.ItemRow) {
            viewType = 2;
        } else if (orderRow instanceof OrderRow.PriceRow) {
            viewType = 3;
        } else if (orderRow instanceof OrderRow.TotalPriceRow) {
            viewType = 4;
        } else {
            // A row that is none of the six known subclasses throws here.
            if (!(orderRow instanceof OrderRow.BlankRow)) {
                throw new NoWhenBranchMatchedException();
            }
            viewType = 5;
        }
        return viewType;
    }

    /**
     * Common base that keeps the root view as view. Each subclass looks up its child views once,
     * in its constructor, so binding does no view searches.
     */
    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public final View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }

        /**
         * Holds the header's child views and forwards taps on the spot and action buttons to the
         * listener.
         */
        public static final class HeaderViewHolder extends ViewHolder implements View.OnClickListener, InsetItemDecoration.NoInset {
            public final MaterialButton actionButton;
            public final LinearLayout actionButtonContainer;
            public final HtmlTextHost htmlable;
            public final ShopOrderActionListener listener;
            public final View qrContainer;
            public final ImageView qrImage;
            public final TextView refNumberLabel;
            public final TextView refNumberValue;
            public final TextView shopName;
            public final View statusContainer;
            public final TextView statusMessage;
            public final TextView statusText;
            public final TimeView timeView;
            public final View dottedLine;
            public final TextView durationValue;
            public final View durationContainer;
            public final MaterialButton spotButton;
            public final View spotButtonContainer;
            public final View root;

            public static final class WhenMappings {
                /**
                 * Indexed by ShopOrderStatus ordinal. Each value is the case label used by the
                 * switch in onBindViewHolder, and entries that are never set stay 0, which no case
                 * matches.
                 */
                public static final int[] $SwitchMap$com$solbevia$fespli$model$ShopOrderStatus;

                static {
                    // Sized from values().length, so every status ordinal is a valid index.
                    int[] iArr = new int[ShopOrderStatus.values().length];
                    iArr[4] = 1;
                    iArr[5] = 2;
                    iArr[6] = 3;
                    iArr[7] = 4;
                    $SwitchMap$com$solbevia$fespli$model$ShopOrderStatus = iArr;
                    int[] iArr2 = new int[ShopPassType.values().length];
                    iArr2[0] = 1;
                    iArr2[2] = 2;
                    iArr2[1] = 3;
                }
            }

            /**
             * Each findViewById result is checked for null, so a header layout missing any of
             * these ids fails here with an exception, not later during binding.
             */
            public HeaderViewHolder(View view, HtmlTextHost simpleHtmlable, ShopOrderActionListener listener) {
                super(view);
                Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.root = view;
                this.htmlable = simpleHtmlable;
                this.listener = listener;
                View viewViewById = view.findViewById(R.id.shop_order_header_shop);
                Intrinsics.checkNotNullExpressionValue(viewViewById, "view.findViewById(R.id.shop_order_header_shop)");
                this.shopName = (TextView) viewViewById;
                View viewViewById2 = view.findViewById(R.id.shop_order_header_dotted_line);
                Intrinsics.checkNotNullExpressionValue(viewViewById2, "view.findViewById(R.id.s\u2026order_header_dotted_line)");
                this.dottedLine = viewViewById2;
                View viewViewById3 = view.findViewById(R.id.shop_order_header_ref_number);
                Intrinsics.checkNotNullExpressionValue(viewViewById3, "view.findViewById(R.id.s\u2026_order_header_ref_number)");
                this.refNumberLabel = (TextView) viewViewById3;
                View viewViewById4 = view.findViewById(R.id.shop_order_header_ref_number_value);
                Intrinsics.checkNotNullExpressionValue(viewViewById4, "view.findViewById(R.id.s\u2026_header_ref_number_value)");
                this.refNumberValue = (TextView) viewViewById4;
                View viewViewById5 = view.findViewById(R.id.shop_order_header_message);
                Intrinsics.checkNotNullExpressionValue(viewViewById5, "view.findViewById(R.id.shop_order_header_message)");
                TextView textView = (TextView) viewViewById5;
                View viewViewById6 = view.findViewById(R.id.shop_order_header_qr_container);
                Intrinsics.checkNotNullExpressionValue(viewViewById6, "view.findViewById(R.id.s\u2026rder_header_qr_container)");
                this.qrContainer = viewViewById6;
                View viewViewById7 = view.findViewById(R.id.shop_order_header_qr_image);
                Intrinsics.checkNotNullExpressionValue(viewViewById7, "view.findViewById(R.id.shop_order_header_qr_image)");
                this.qrImage = (ImageView) viewViewById7;
                View viewViewById8 = view.findViewById(R.id.shop_order_header_time_view);
                Intrinsics.checkNotNullExpressionValue(viewViewById8, "view.findViewById(R.id.s\u2026p_order_header_time_view)");
                this.timeView = (TimeView) viewViewById8;
                View viewViewById9 = view.findViewById(R.id.shop_order_header_status_container);
                Intrinsics.checkNotNullExpressionValue(viewViewById9, "view.findViewById(R.id.s\u2026_header_status_container)");
                this.statusContainer = viewViewById9;
                View viewViewById10 = view.findViewById(R.id.shop_order_header_status);
                Intrinsics.checkNotNullExpressionValue(viewViewById10, "view.findViewById(R.id.shop_order_header_status)");
                this.statusText = (TextView) viewViewById10;
                View viewViewById11 = view.findViewById(R.id.shop_order_header_status_message);
                Intrinsics.checkNotNullExpressionValue(viewViewById11, "view.findViewById(R.id.s\u2026er_header_status_message)");
                this.statusMessage = (TextView) viewViewById11;
                View viewViewById12 = view.findViewById(R.id.shop_order_header_action_button_container);
                Intrinsics.checkNotNullExpressionValue(viewViewById12, "view.findViewById(R.id.s\u2026_action_button_container)");
                this.actionButtonContainer = (LinearLayout) viewViewById12;
                View viewViewById13 = view.findViewById(R.id.shop_order_header_action_button);
                Intrinsics.checkNotNullExpressionValue(viewViewById13, "view.findViewById(R.id.s\u2026der_header_action_button)");
                this.actionButton = (MaterialButton) viewViewById13;
                View viewViewById14 = view.findViewById(R.id.shop_order_header_duration_container);
                Intrinsics.checkNotNullExpressionValue(viewViewById14, "view.findViewById(R.id.s\u2026eader_duration_container)");
                this.durationContainer = viewViewById14;
                View viewViewById15 = view.findViewById(R.id.shop_order_header_duration_key);
                Intrinsics.checkNotNullExpressionValue(viewViewById15, "view.findViewById(R.id.s\u2026rder_header_duration_key)");
                TextView textView2 = (TextView) viewViewById15;
                View viewViewById16 = view.findViewById(R.id.shop_order_header_duration_value);
                Intrinsics.checkNotNullExpressionValue(viewViewById16, "view.findViewById(R.id.s\u2026er_header_duration_value)");
                this.durationValue = (TextView) viewViewById16;
                View viewViewById17 = view.findViewById(R.id.shop_order_header_spot_button_container);
                Intrinsics.checkNotNullExpressionValue(viewViewById17, "view.findViewById(R.id.s\u2026er_spot_button_container)");
                this.spotButtonContainer = viewViewById17;
                View viewViewById18 = view.findViewById(R.id.shop_order_header_spot_button);
                Intrinsics.checkNotNullExpressionValue(viewViewById18, "view.findViewById(R.id.s\u2026order_header_spot_button)");
                this.spotButton = (MaterialButton) viewViewById18;
            }

            @Override
            public final void onClick(View view) {
                // A null view, or an id that is neither button's, is ignored.
                Integer numValueOf = view == null ? null : Integer.valueOf(view.getId());
                if (numValueOf != null && numValueOf.intValue() == R.id.shop_order_header_spot_button) {
                    this.listener.onSpotButtonClick();
                } else if (numValueOf != null && numValueOf.intValue() == R.id.shop_order_header_action_button) {
                    this.listener.onActionButtonClick();
                }
            }
        }

        /**
         * Views for one ordered item: thumbnail container and image, title, subtitle, quantity and
         * price.
         */
        public static final class ItemViewHolder extends ViewHolder {
            public final View imageContainer;
            public final ImageView image;
            public final TextView priceView;
            public final TextView quantityView;
            public final TextView subtitle;
            public final TextView title;

            public ItemViewHolder(View view) {
                super(view);
                View viewViewById = view.findViewById(R.id.shop_order_item_cell_image_container);
                Intrinsics.checkNotNullExpressionValue(viewViewById, "view.findViewById(R.id.s\u2026tem_cell_image_container)");
                this.imageContainer = viewViewById;
                View viewViewById2 = view.findViewById(R.id.shop_order_item_cell_image);
                Intrinsics.checkNotNullExpressionValue(viewViewById2, "view.findViewById(R.id.shop_order_item_cell_image)");
                this.image = (ImageView) viewViewById2;
                View viewViewById3 = view.findViewById(R.id.shop_order_item_cell_title);
                Intrinsics.checkNotNullExpressionValue(viewViewById3, "view.findViewById(R.id.shop_order_item_cell_title)");
                this.title = (TextView) viewViewById3;
                View viewViewById4 = view.findViewById(R.id.shop_order_item_cell_subtitle);
                Intrinsics.checkNotNullExpressionValue(viewViewById4, "view.findViewById(R.id.s\u2026order_item_cell_subtitle)");
                this.subtitle = (TextView) viewViewById4;
                View viewViewById5 = view.findViewById(R.id.shop_order_item_cell_quantity);
                Intrinsics.checkNotNullExpressionValue(viewViewById5, "view.findViewById(R.id.s\u2026order_item_cell_quantity)");
                this.quantityView = (TextView) viewViewById5;
                View viewViewById6 = view.findViewById(R.id.shop_order_item_cell_price);
                Intrinsics.checkNotNullExpressionValue(viewViewById6, "view.findViewById(R.id.shop_order_item_cell_price)");
                this.priceView = (TextView) viewViewById6;
            }
        }

        /**
         * Keeps only the title view, which onBindViewHolder always sets to the same localized
         * heading.
         */
        public static final class SectionViewHolder extends ViewHolder {
            public final TextView titleView;

            public SectionViewHolder(View view) {
                super(view);
                View viewViewById = view.findViewById(R.id.shop_order_item_section_title);
                Intrinsics.checkNotNullExpressionValue(viewViewById, "view.findViewById(R.id.s\u2026order_item_section_title)");
                this.titleView = (TextView) viewViewById;
            }
        }

        /**
         * Looks up the shared list_price_cell ids, matching the layout inflated for type 3.
         */
        public static final class PriceCellViewHolder extends ViewHolder implements InsetItemDecoration.NoInset {
            public final TextView titleView;
            public final TextView valueView;

            public PriceCellViewHolder(View view) {
                super(view);
                View viewViewById = view.findViewById(R.id.list_price_cell_title);
                Intrinsics.checkNotNullExpressionValue(viewViewById, "view.findViewById(R.id.list_price_cell_title)");
                this.titleView = (TextView) viewViewById;
                View viewViewById2 = view.findViewById(R.id.list_price_cell_value);
                Intrinsics.checkNotNullExpressionValue(viewViewById2, "view.findViewById(R.id.list_price_cell_value)");
                this.valueView = (TextView) viewViewById2;
            }
        }

        /**
         * Title and amount views of the total row; the title gets the localized "total" string.
         */
        public static final class TotalPriceViewHolder extends ViewHolder implements InsetItemDecoration.NoInset {
            public final TextView detailView;
            public final TextView titleView;

            public TotalPriceViewHolder(View view) {
                super(view);
                View viewViewById = view.findViewById(R.id.shop_order_total_price_title);
                Intrinsics.checkNotNullExpressionValue(viewViewById, "view.findViewById(R.id.s\u2026_order_total_price_title)");
                this.titleView = (TextView) viewViewById;
                View viewViewById2 = view.findViewById(R.id.shop_order_total_price_detail);
                Intrinsics.checkNotNullExpressionValue(viewViewById2, "view.findViewById(R.id.s\u2026order_total_price_detail)");
                this.detailView = (TextView) viewViewById2;
            }
        }

        /**
         * Keeps no child views. The space row consists only of its inflated layout and the colors
         * set on its binding.
         */
        public static final class SpaceViewHolder extends ViewHolder implements InsetItemDecoration.NoInset {
            public SpaceViewHolder(View view) {
                super(view);
            }
        }
    }
}
