/*
 * Shows a ticket order's payment screen as a RecyclerView list built from one list of row items.
 * getItemViewType turns each item's subtype into a code from 0 to 8. onCreateViewHolder inflates
 * the data-binding layout for that code, with colors and, for some rows, strings taken from the
 * app state, and each holder subclass finds its child views once. onBindViewHolder then fills a
 * holder from the item at its position. Orderable, quantity, customer and method rows pass taps to
 * the PaymentListener given to the constructor, so list contents and button states come from
 * whoever builds the items.
 */
package ticketorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.backgrounds.BindingInflater;

import app.checkout.AddressCartCombiner;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.model.TicketOrderableCategory;
import com.quarizo.fes.R;

import app.databinding.ColorBaseBinding;
import app.databinding.TicketOrderPaymentPriceBinding;
import app.databinding.ColorsAndStringsBinding2;
import app.databinding.ColorsStringsImageBinding;
import app.databinding.MultiTextBinding;
import app.databinding.ShopCartImageBinding;
import app.databinding.StringsBinding;
import app.databinding.TicketRowBinding;
import app.databinding.TripleViewBinding;

import format.PriceFormatter;

import app.image.ImageBindingAdapter;

import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.action.AppState;

import store.StateStore;

import app.ui.HtmlTextHost;
import app.ui.InsetItemDecoration;

import unnamed.EnumUtils;
import unnamed.TicketUtils;

import util.ViewUtils;

public final class OrderPaymentAdapter extends RecyclerView.Adapter<OrderPaymentAdapter.PaymentViewHolder> {
    /**
     * Rows in display order, read by getItemCount, getItemViewType and onBindViewHolder. The
     * adapter never writes to this list or watches it, so whoever changes the list must also
     * notify the adapter before the screen follows.
     */
    public final List<ArtistDetailBindingBase> items;

    /**
     * Handed to every holder that reacts to taps (orderable, quantity, customer and method rows),
     * which call it either with the tapped item or with no argument.
     */
    public final PaymentListener listener;

    public final HtmlTextHost simpleHtmlable;

    /**
     * Each argument is null-checked by Intrinsics before anything is stored, so a null throws at
     * construction rather than on the first bind.
     */
    public OrderPaymentAdapter(
            @NonNull List<? extends ArtistDetailBindingBase> items,
            @NonNull PaymentListener listener,
            @NonNull HtmlTextHost simpleHtmlable
    ) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(simpleHtmlable, "simpleHtmlable");
        // The list is kept by reference, not copied, and is only read; the cast drops the wildcard
        // so that elements can be typed as the base type.
        this.items = (List<ArtistDetailBindingBase>) items;
        this.listener = listener;
        this.simpleHtmlable = simpleHtmlable;
    }


    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so no holder is created or bound.
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        ArtistDetailBindingBase item = items.get(position);
        if (item instanceof ArtistDetailBindingBase.SpacerItem)
            return 0;
        if (item instanceof ArtistDetailBindingBase.CategoryItem)
            return 1;
        if (item instanceof ArtistDetailBindingBase.OrderableItem)
            return 2;
        if (item instanceof ArtistDetailBindingBase.QuantityItem)
            return 3;
        if (item instanceof ArtistDetailBindingBase.PriceItem)
            return 4;
        if (item instanceof ArtistDetailBindingBase.OrderItem)
            return 5;
        if (item instanceof ArtistDetailBindingBase.CustomerItem)
            return 6;
        if (item instanceof ArtistDetailBindingBase.MethodItem)
            return 7;
        if (item instanceof ArtistDetailBindingBase.InfoItem)
            return 8;
        // Reached only when the item is none of the nine subtypes checked above, so a new subtype
        // needs a code here and a matching branch in both onCreateViewHolder and onBindViewHolder.
        throw new NoWhenBranchMatchedException();
    }


    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArtistDetailBindingBase item = items.get(position);
        // A spacer row has no views that depend on the item.
        if (holder instanceof PaymentViewHolder.SpacerViewHolder) {
            /* noop */
        } else if (holder instanceof PaymentViewHolder.CategoryViewHolder) {
            if (item instanceof ArtistDetailBindingBase.CategoryItem) {
                PaymentViewHolder.CategoryViewHolder h = (PaymentViewHolder.CategoryViewHolder) holder;
                ArtistDetailBindingBase.CategoryItem o = (ArtistDetailBindingBase.CategoryItem) item;
                Intrinsics.checkNotNullParameter(o, "item");
                // The context comes from the row itself, so drawables and strings can be resolved
                // by name at bind time.
                Context c = h.root.getContext();
                TicketOrderableCategory cat = o.category;
                String icon = cat.getIcon();
                // A null icon hides the image. Any other value becomes a drawable name by
                // prefixing "map_icon_", so icon "x" looks up "map_icon_x".
                if (icon != null) {
                    ViewUtils.show(h.icon);
                    ImageView view = h.icon;
                    Intrinsics.checkNotNullExpressionValue(c, "c");
                    ImageBindingAdapter.setImage(view, ViewUtils.getDrawableByName(c, Intrinsics.stringPlus("map_icon_", icon)));
                } else {
                    // Hiding matters because holders are reused: without it, a row recycled from
                    // an item that had an icon would keep showing the old image.
                    ViewUtils.hide(h.icon);
                }
                ViewUtils.setTextOrHide(h.title, cat.getTitle());
                ViewUtils.setTextOrHide(h.subtitle, cat.getSubtitle());
                Intrinsics.checkNotNullExpressionValue(c, "c");
                // The two labels are bundle texts from the category under the keys
                // "secondary_text" and "tertiary_text", resolved with the context. The matching
                // values come straight from the category.
                ViewUtils.setTextOrHide(h.secondaryLabel, cat.getTicketBundleText("secondary_text", c));
                ViewUtils.setTextOrHide(h.secondaryValue, cat.getSecondaryText());
                ViewUtils.setTextOrHide(h.tertiaryLabel, cat.getTicketBundleText("tertiary_text", c));
                ViewUtils.setTextOrHide(h.tertiaryValue, cat.getTertiaryText());
            }
        } else if (holder instanceof PaymentViewHolder.OrderableViewHolder) {
            if (item instanceof ArtistDetailBindingBase.OrderableItem) {
                PaymentViewHolder.OrderableViewHolder h = (PaymentViewHolder.OrderableViewHolder) holder;
                ArtistDetailBindingBase.OrderableItem o = (ArtistDetailBindingBase.OrderableItem) item;
                Intrinsics.checkNotNullParameter(o, "item");
                Context c = h.root.getContext();
                // The icon is read from the orderable's category, not from the orderable itself,
                // with the same "map_icon_" prefix and null rule as category rows.
                String icon = o.orderable.getCategory().getIcon();
                if (icon != null) {
                    ViewUtils.show(h.icon);
                    ImageView view = h.icon;
                    Intrinsics.checkNotNullExpressionValue(c, "c");
                    ImageBindingAdapter.setImage(view, ViewUtils.getDrawableByName(c, Intrinsics.stringPlus("map_icon_", icon)));
                } else {
                    ViewUtils.hide(h.icon);
                }
                ViewUtils.setTextOrHide(h.title, o.orderable.getTitle());
                ViewUtils.setTextOrHide(h.subtitle, o.orderable.getSubtitle());
                Intrinsics.checkNotNullExpressionValue(c, "c");
                // The quantity label is looked up by resource name on every bind rather than being
                // cached in the holder.
                ViewUtils.setTextOrHide(h.quantityLabel, ViewUtils.getStringByName(c, "ticket_order_quantity"));
                // Plain decimal text, so a quantity of 3 shows "3"; no locale formatting is
                // applied.
                h.quantityValue.setText(String.valueOf(o.quantity));

                // The tag carries the item into the holder's onClick, which reads it back instead
                // of using an adapter position. It is rewritten on every bind, so a reused holder
                // reports the item it now shows.
                h.minusButton.setTag(o);
                h.minusButton.setOnClickListener(h);
                // The flag only picks the drawable. The click listener stays attached either way,
                // so a tap on a button drawn as disabled still reaches onClick and the listener.
                ImageBindingAdapter.setImage(
                h.minusButton,
                o.minusEnabled ? ViewUtils.getDrawableByName(c, "minus_enabled")
                : ViewUtils.getDrawableByName(c, "minus_disabled")
                );
                h.plusButton.setTag(o);
                h.plusButton.setOnClickListener(h);
                ImageBindingAdapter.setImage(
                h.plusButton,
                o.plusEnabled ? ViewUtils.getDrawableByName(c, "plus_enabled")
                : ViewUtils.getDrawableByName(c, "plus_disabled")
                );
                // When both flags are false, both buttons are hidden. If either flag is true, both
                // buttons are shown and the other one uses its disabled image. Example:
                // plusEnabled true and minusEnabled false shows both buttons, with minus drawn
                // from "minus_disabled".
                if (!o.plusEnabled && !o.minusEnabled) {
                    ViewUtils.hide(h.plusButton);
                    ViewUtils.hide(h.minusButton);
                } else {
                    // Showing the buttons again undoes a hide left by an earlier bind of this
                    // reused holder.
                    ViewUtils.show(h.plusButton);
                    ViewUtils.show(h.minusButton);
                }
            }
        } else if (holder instanceof PaymentViewHolder.QuantityViewHolder) {
            if (item instanceof ArtistDetailBindingBase.QuantityItem) {
                PaymentViewHolder.QuantityViewHolder h = (PaymentViewHolder.QuantityViewHolder) holder;
                ArtistDetailBindingBase.QuantityItem o = (ArtistDetailBindingBase.QuantityItem) item;
                Intrinsics.checkNotNullParameter(o, "item");
                // Quantity rows take their context from rootView on the base holder, because this
                // holder keeps no separate root field.
                Context c = h.rootView.getContext();

                    ViewUtils.setTextOrHide(h.title, o.title);
                    // Same decimal rendering as orderable quantities; a count of 0 shows "0".
                    h.count.setText(String.valueOf(o.count));

                // Same tag and listener pattern as orderable rows, so onClick receives this
                // QuantityItem and reports it to decreaseQuantity or increaseQuantity.
                h.minusButton.setTag(o);
                h.minusButton.setOnClickListener(h);
                ImageBindingAdapter.setImage(
                h.minusButton,
                o.minusEnabled ? ViewUtils.getDrawableByName(c, "minus_enabled")
                : ViewUtils.getDrawableByName(c, "minus_disabled")
                );
                h.plusButton.setTag(o);
                h.plusButton.setOnClickListener(h);
                ImageBindingAdapter.setImage(
                h.plusButton,
                o.plusEnabled ? ViewUtils.getDrawableByName(c, "plus_enabled")
                : ViewUtils.getDrawableByName(c, "plus_disabled")
                );
                // Same rule as orderable rows: the buttons are hidden only when neither direction
                // is enabled.
                if (!o.plusEnabled && !o.minusEnabled) {
                    ViewUtils.hide(h.plusButton);
                    ViewUtils.hide(h.minusButton);
                } else {
                    ViewUtils.show(h.plusButton);
                    ViewUtils.show(h.minusButton);
                }
            }
        } else if (holder instanceof PaymentViewHolder.PriceViewHolder) {
            if (item instanceof ArtistDetailBindingBase.PriceItem) {
                PaymentViewHolder.PriceViewHolder h = (PaymentViewHolder.PriceViewHolder) holder;
                ArtistDetailBindingBase.PriceItem o = (ArtistDetailBindingBase.PriceItem) item;
                Intrinsics.checkNotNullParameter(o, "item");

                    h.title.setText(o.title);
                    // The raw price value becomes display text through PriceFormatter.formatPrice;
                    // the title is set as given.
                    h.value.setText(PriceFormatter.formatPrice(o.value));
            }
        } else if (holder instanceof PaymentViewHolder.OrderItemViewHolder) {
            if (item instanceof ArtistDetailBindingBase.OrderItem) {
                PaymentViewHolder.OrderItemViewHolder h = (PaymentViewHolder.OrderItemViewHolder) holder;
                ArtistDetailBindingBase.OrderItem o = (ArtistDetailBindingBase.OrderItem) item;
                Intrinsics.checkNotNullParameter(o, "item");

                    TextView index = h.index;
                Context c = h.rootView.getContext();
                Intrinsics.checkNotNullExpressionValue(c, "view.context");
                // The row heading is a format string found by resource name. When the lookup gives
                // null, "%d" is used, so index 2 shows just "2". Any specifier in a found format
                // must accept the single Integer argument, or String.format throws an
                // IllegalFormatException.
                String f = ViewUtils.getStringByName(c, "ticket_order_detail_order_item_title_format");
                if (f == null)
                    f = "%d";
                // Arrays.copyOf with length 1 yields a one-element array holding the boxed index,
                // which is passed as the varargs.
                String format = String.format(f, Arrays.copyOf(new Object[]{Integer.valueOf(o.index)}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                index.setText(format);
                // The item's heading is its ticket type's title, not the orderable's own title.
                h.orderable.setText(o.orderable.getTicketType().getTitle());

                TextView refNumberKey = h.refNumberKey;
                Context refContext = h.rootView.getContext();
                Intrinsics.checkNotNullExpressionValue(refContext, "view.context");
                // The reference label is resolved by resource name on each bind, the same way as
                // the heading format.
                refNumberKey.setText(ViewUtils.getStringByName(refContext, "ticket_order_item_ref_number"));

                // The orderable's subtitle fills the reference-number field.
                h.refNumber.setText(o.orderable.getSubtitle());
                // Price text for this single item, through the same formatter that price rows use.
                h.price.setText(PriceFormatter.formatPrice(o.orderable.getPrice()));

            }
        } else if (holder instanceof PaymentViewHolder.CustomerViewHolder) {
            if (item instanceof ArtistDetailBindingBase.CustomerItem) {
                PaymentViewHolder.CustomerViewHolder h = (PaymentViewHolder.CustomerViewHolder) holder;
                ArtistDetailBindingBase.CustomerItem o = (ArtistDetailBindingBase.CustomerItem) item;
                Intrinsics.checkNotNullParameter(o, "item");
                Context c = h.rootView.getContext();
                Intrinsics.checkNotNullExpressionValue(c, "c");
                h.title.setText(ViewUtils.getStringByName(c, "ticket_order_customer"));
                String v = o.value;
                // A null value means nothing has been chosen, so the detail shows the "unselected"
                // string in the alert color; otherwise it shows the value in the tertiary text
                // color. Each color is first looked up by name, falling back to the matching
                // R.color resource when that lookup returns null. Both branches set a color
                // because a reused holder would otherwise keep the alert color after a value is
                // chosen.
                if (v == null) {
                    h.detail.setText(ViewUtils.getStringByName(c, "unselected"));
                    Integer color = ViewUtils.findColorByName(c, "colorAlert");
                    h.detail.setTextColor(color != null
                    ? color.intValue()
                    : ViewUtils.getColorValue(c, R.color.colorAlert));
                } else {
                    h.detail.setText(v);
                    Integer color = ViewUtils.findColorByName(c, "textColorTertiary");
                    h.detail.setTextColor(color != null
                    ? color.intValue()
                    : ViewUtils.getColorValue(c, R.color.textColorTertiary));

                }
                // Only selectable rows show the indicator and react to taps. Clearing the listener
                // in the else branch also removes a listener left by an earlier bind of a reused
                // holder.
                if (o.selectable) {
                    ViewUtils.show(h.indicator);
                    h.background.setOnClickListener(h);
                } else {
                    ViewUtils.hide(h.indicator);
                    h.background.setOnClickListener((View.OnClickListener) null);
                }
            }
        } else if (holder instanceof PaymentViewHolder.MethodViewHolder) {
            // Method rows follow the customer-row rules, with their own title key and a tap that
            // calls choosePaymentMethod.
            if (item instanceof ArtistDetailBindingBase.MethodItem) {
                PaymentViewHolder.MethodViewHolder h = (PaymentViewHolder.MethodViewHolder) holder;
                ArtistDetailBindingBase.MethodItem o = (ArtistDetailBindingBase.MethodItem) item;
                Intrinsics.checkNotNullParameter(o, "item");
                Context c = h.rootView.getContext();
                Intrinsics.checkNotNullExpressionValue(c, "c");
                h.title.setText(ViewUtils.getStringByName(c, "ticket_order_payment_method"));
                String v = o.value;
                // Same null rule as customer rows: when no method is chosen, the detail shows
                // "unselected" in the alert color.
                if (v == null) {
                    h.detail.setText(ViewUtils.getStringByName(c, "unselected"));
                    Integer color = ViewUtils.findColorByName(c, "colorAlert");
                    h.detail.setTextColor(color != null
                    ? color.intValue()
                    : ViewUtils.getColorValue(c, R.color.colorAlert));
                } else {
                    h.detail.setText(v);
                    Integer color = ViewUtils.findColorByName(c, "textColorTertiary");
                    h.detail.setTextColor(color != null
                    ? color.intValue()
                    : ViewUtils.getColorValue(c, R.color.textColorTertiary));
                }
                // Same selectable handling as customer rows, so a non-selectable method row
                // neither shows the indicator nor takes taps.
                if (o.selectable) {
                    ViewUtils.show(h.indicator);
                    h.background.setOnClickListener(h);
                } else {
                    ViewUtils.hide(h.indicator);
                    h.background.setOnClickListener(null);
                }
            }
        } else if (holder instanceof PaymentViewHolder.InfoViewHolder) {
            if (item instanceof ArtistDetailBindingBase.InfoItem) {

                PaymentViewHolder.InfoViewHolder h = (PaymentViewHolder.InfoViewHolder) holder;
                ArtistDetailBindingBase.InfoItem o = (ArtistDetailBindingBase.InfoItem) item;
                Intrinsics.checkNotNullParameter(o, "item");
                // Info rows copy title and detail from the item, with no lookups or visibility
                // changes.
                h.title.setText(o.title);
                h.detail.setText(o.detail);
            }
        }
    }


    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StateStore lens = TicketUtils.getLensForGroup(parent, "parent", "parent.context");

        // The search ends at the first match, because every branch inside returns or throws.
        for (int value : EnumUtils.codesOf(9)) {
            if (EnumUtils.getViewType(value) == viewType) {
                int type = EnumUtils.getViewType(value);
                Colors colors = null;
                LocalizableStrings strings = null;

                // Spacer rows bind colors only, as do types 1, 2 and 5. Types 3, 4, 6, 7 and 8
                // also bind strings.
                if (type == 0) {
                    ColorBaseBinding binding = (ColorBaseBinding) BindingInflater.inflate(parent, R.layout.ticket_order_payment_space, false);
                    if (lens != null) {
                        AppState appState = (AppState) lens.state;
                        if (appState != null) {
                            colors = appState.colors;
                        }
                    }
                    // executePendingBindings applies the bound values now, so the row has its
                    // colors from the first layout pass rather than a frame later.
                    binding.setColors(colors);
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    // Spacer holders are the only holders here that implement
                    // InsetItemDecoration.NoInset.
                    return new PaymentViewHolder.SpacerViewHolder(root);
                }
                if (type == 1) {
                    TicketRowBinding binding = (TicketRowBinding) BindingInflater.inflate(parent, R.layout.ticket_order_payment_category, false);
                    if (lens != null) {
                        AppState appState = (AppState) lens.state;
                        if (appState != null) {
                            colors = appState.colors;
                        }
                    }
                    binding.setColors(colors);
                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    // Category holders get no listener, because category rows have no tappable
                    // views.
                    return new PaymentViewHolder.CategoryViewHolder(root);
                }
                if (type == 2) {
                    ShopCartImageBinding binding = (ShopCartImageBinding) BindingInflater.inflate(parent, R.layout.ticket_order_payment_orderable, false);
                    if (lens != null) {
                        AppState appState = (AppState) lens.state;
                        if (appState != null) {
                            colors = appState.colors;
                        }
                    }
                    binding.setColors(colors);

                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    // This holder, like the quantity, customer and method holders, receives the
                    // adapter's listener for its click handling.
                    return new PaymentViewHolder.OrderableViewHolder(root, listener);
                }
                if (type == 3) {
                    StringsBinding binding = (StringsBinding) BindingInflater.inflate(parent, R.layout.ticket_order_payment_quantity, false);
                    if (lens != null) {
                        AppState appState = (AppState) lens.state;
                        if (appState != null) {
                            colors = appState.colors;
                        }
                    }
                    binding.setColors(colors);

                    // The lens state is read again for strings, which stay null when the lens or
                    // its state is missing, just as colors do.
                    if (lens != null) {
                        AppState appState = (AppState) lens.state;
                        if (appState != null) {
                            strings = appState.strings;
                        }
                    }
                    binding.setStrings(strings);

                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return new PaymentViewHolder.QuantityViewHolder(root, listener);
                }
                if (type == 4) {
                    TicketOrderPaymentPriceBinding binding = (TicketOrderPaymentPriceBinding) BindingInflater.inflate(parent, R.layout.ticket_order_payment_price, false);
                    if (lens != null) {
                        AppState appState = (AppState) lens.state;
                        if (appState != null) {
                            colors = appState.colors;
                        }
                    }
                    binding.setColors(colors);

                    if (lens != null) {
                        AppState appState = (AppState) lens.state;
                        if (appState != null) {
                            strings = appState.strings;
                        }
                    }
                    binding.setStrings(strings);

                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    // Price rows take no listener; their content is set entirely in
                    // onBindViewHolder.
                    return new PaymentViewHolder.PriceViewHolder(root);
                }
                if (type == 5) {
                    MultiTextBinding binding = (MultiTextBinding) BindingInflater.inflate(parent, R.layout.ticket_order_payment_order_item, false);
                    if (lens != null) {
                        AppState appState = (AppState) lens.state;
                        if (appState != null) {
                            colors = appState.colors;
                        }
                    }
                    binding.setColors(colors);

                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    // Order item rows likewise take no listener.
                    return new PaymentViewHolder.OrderItemViewHolder(root);
                }
                if (type == 6) {
                    ColorsStringsImageBinding binding = (ColorsStringsImageBinding) BindingInflater.inflate(parent, R.layout.ticket_order_payment_customer, false);
                    if (lens != null) {
                        AppState appState = (AppState) lens.state;
                        if (appState != null) {
                            colors = appState.colors;
                        }
                    }
                    binding.setColors(colors);

                    if (lens != null) {
                        AppState appState = (AppState) lens.state;
                        if (appState != null) {
                            strings = appState.strings;
                        }
                    }
                    binding.setStrings(strings);

                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    // Customer holders get the listener so that a tap on a selectable row can call
                    // showCustomerInfo.
                    return new PaymentViewHolder.CustomerViewHolder(root, listener);
                }
                if (type == 7) {
                    TripleViewBinding binding = (TripleViewBinding) BindingInflater.inflate(parent, R.layout.ticket_order_payment_method, false);
                    if (lens != null) {
                        AppState appState = (AppState) lens.state;
                        if (appState != null) {
                            colors = appState.colors;
                        }
                    }
                    binding.setColors(colors);

                    if (lens != null) {
                        AppState appState = (AppState) lens.state;
                        if (appState != null) {
                            strings = appState.strings;
                        }
                    }
                    binding.setStrings(strings);

                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    // Method holders get the listener so that a tap on a selectable row can call
                    // choosePaymentMethod.
                    return new PaymentViewHolder.MethodViewHolder(root, listener);
                }
                if (type == 8) {
                    ColorsAndStringsBinding2 binding = (ColorsAndStringsBinding2) BindingInflater.inflate(parent, R.layout.ticket_order_payment_info, false);
                    if (lens != null) {
                        AppState appState = (AppState) lens.state;
                        if (appState != null) {
                            colors = appState.colors;
                        }
                    }
                    binding.setColors(colors);

                    if (lens != null) {
                        AppState appState = (AppState) lens.state;
                        if (appState != null) {
                            strings = appState.strings;
                        }
                    }
                    binding.setStrings(strings);

                    binding.executePendingBindings();
                    View root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return new PaymentViewHolder.InfoViewHolder(root);
                }

                // Reached when a matching code's view type lies outside 0 to 8.
                throw new NoWhenBranchMatchedException();
            }
        }

        // Thrown when no code from EnumUtils.codesOf(9) has the requested view type, for example a
        // viewType that getItemViewType does not produce.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }


    /**
     * Base holder that keeps the inflated row as rootView. Each subclass finds its children once
     * in its constructor. Every findViewById result passes through
     * Intrinsics.checkNotNullExpressionValue and a cast, so a layout missing an id throws a
     * NullPointerException, and a view of the wrong class throws a ClassCastException, when the
     * holder is built rather than when it is bound.
     */
    public abstract static class PaymentViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;

        public PaymentViewHolder(@NonNull View view) {
            super(view);
            // rootView is the same view that the superclass stores as itemView.
            this.rootView = view;
        }


        public static final class SpacerViewHolder extends PaymentViewHolder implements InsetItemDecoration.NoInset {
            public SpacerViewHolder(@NonNull View view) {
                super(view);
            }
        }


        public static final class CategoryViewHolder extends PaymentViewHolder {

            /**
             * Same view as rootView; category binding reads its context from here.
             */
            public final View root;
            public final ImageView icon;
            public final TextView title;
            public final TextView subtitle;
            public final TextView secondaryLabel;
            public final TextView secondaryValue;
            public final TextView tertiaryLabel;
            public final TextView tertiaryValue;

            public CategoryViewHolder(@NonNull View view) {
                super(view);
                this.root = view;
                // Each id looked up here must exist in ticket_order_payment_category, the layout
                // inflated for type 1.
                View iconView = view.findViewById(R.id.ticket_order_payment_category_icon);
                Intrinsics.checkNotNullExpressionValue(iconView, "view.findViewById(R.id.t…er_payment_category_icon)");
                this.icon = (ImageView) iconView;
                View titleView = view.findViewById(R.id.ticket_order_payment_category_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.t…r_payment_category_title)");
                this.title = (TextView) titleView;
                View subtitleView = view.findViewById(R.id.ticket_order_payment_category_subtitle);
                Intrinsics.checkNotNullExpressionValue(subtitleView, "view.findViewById(R.id.t…ayment_category_subtitle)");
                this.subtitle = (TextView) subtitleView;
                View secondaryLabelView = view.findViewById(R.id.ticket_order_payment_category_secondary_label);
                Intrinsics.checkNotNullExpressionValue(secondaryLabelView, "view.findViewById(R.id.t…category_secondary_label)");
                this.secondaryLabel = (TextView) secondaryLabelView;
                View secondaryValueView = view.findViewById(R.id.ticket_order_payment_category_secondary_value);
                Intrinsics.checkNotNullExpressionValue(secondaryValueView, "view.findViewById(R.id.t…category_secondary_value)");
                this.secondaryValue = (TextView) secondaryValueView;
                View tertiaryLabelView = view.findViewById(R.id.ticket_order_payment_category_tertiary_label);
                Intrinsics.checkNotNullExpressionValue(tertiaryLabelView, "view.findViewById(R.id.t…_category_tertiary_label)");
                this.tertiaryLabel = (TextView) tertiaryLabelView;
                View tertiaryValueView = view.findViewById(R.id.ticket_order_payment_category_tertiary_value);
                Intrinsics.checkNotNullExpressionValue(tertiaryValueView, "view.findViewById(R.id.t…_category_tertiary_value)");
                this.tertiaryValue = (TextView) tertiaryValueView;
            }
        }


        /**
         * Handles taps on its own minus and plus buttons; onBindViewHolder sets this holder as
         * their listener and stores the current item in their tags.
         */
        public static final class OrderableViewHolder extends PaymentViewHolder implements View.OnClickListener {

            public final View root;
            public final PaymentListener listener;
            public final ImageView icon;
            public final TextView title;
            public final TextView subtitle;
            public final TextView quantityLabel;
            public final TextView quantityValue;
            public final ImageView minusButton;
            public final ImageView plusButton;

            public OrderableViewHolder(@NonNull View view, @NonNull PaymentListener listener) {
                super(view);
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.root = view;

                this.listener = listener;
                View iconView = view.findViewById(R.id.ticket_order_payment_orderable_icon);
                Intrinsics.checkNotNullExpressionValue(iconView, "view.findViewById(R.id.t…r_payment_orderable_icon)");
                this.icon = (ImageView) iconView;
                View titleView = view.findViewById(R.id.ticket_order_payment_orderable_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.t…_payment_orderable_title)");
                this.title = (TextView) titleView;
                View subtitleView = view.findViewById(R.id.ticket_order_payment_orderable_subtitle);
                Intrinsics.checkNotNullExpressionValue(subtitleView, "view.findViewById(R.id.t…yment_orderable_subtitle)");
                this.subtitle = (TextView) subtitleView;
                View quantityLabelView = view.findViewById(R.id.ticket_order_payment_orderable_quantity);
                Intrinsics.checkNotNullExpressionValue(quantityLabelView, "view.findViewById(R.id.t…yment_orderable_quantity)");
                this.quantityLabel = (TextView) quantityLabelView;
                View quantityValueView = view.findViewById(R.id.ticket_order_payment_orderable_quantity_value);
                Intrinsics.checkNotNullExpressionValue(quantityValueView, "view.findViewById(R.id.t…orderable_quantity_value)");
                this.quantityValue = (TextView) quantityValueView;
                View foundMinusButton = view.findViewById(R.id.ticket_order_payment_orderable_minus);
                Intrinsics.checkNotNullExpressionValue(foundMinusButton, "view.findViewById(R.id.t…_payment_orderable_minus)");
                this.minusButton = (ImageView) foundMinusButton;
                View foundPlusButton = view.findViewById(R.id.ticket_order_payment_orderable_plus);
                Intrinsics.checkNotNullExpressionValue(foundPlusButton, "view.findViewById(R.id.t…r_payment_orderable_plus)");
                this.plusButton = (ImageView) foundPlusButton;
            }


            @Override
            public void onClick(@Nullable View view) {
                // A tap whose view carries no OrderableItem tag is ignored, which also covers a
                // null view.
                Object tag = view != null ? view.getTag() : null;
                ArtistDetailBindingBase.OrderableItem orderable = tag instanceof ArtistDetailBindingBase.OrderableItem
                ? (ArtistDetailBindingBase.OrderableItem) tag : null;

                if (orderable == null)
                    return;

                // view is non-null here, because a null view gives a null tag and returns above.
                // The id decides the direction, and taps on any other view are ignored.
                int id = view.getId();
                if (id == R.id.ticket_order_payment_orderable_minus) {
                    listener.decreaseOrderableQuantity(orderable);
                } else if (id == R.id.ticket_order_payment_orderable_plus) {
                    listener.increaseOrderableQuantity(orderable);
                }
            }
        }


        /**
         * Counterpart of OrderableViewHolder for QuantityItem rows, with its own button ids and
         * listener methods.
         */
        public static final class QuantityViewHolder extends PaymentViewHolder implements View.OnClickListener {

            public final PaymentListener listener;


            public final TextView title;

            public final TextView count;

            public final ImageView minusButton;

            public final ImageView plusButton;

            public QuantityViewHolder(@NonNull View view, @NonNull PaymentListener listener) {
                super(view);
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.listener = listener;
                View titleView = view.findViewById(R.id.ticket_order_payment_quantity_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.t…r_payment_quantity_title)");
                this.title = (TextView) titleView;
                View countView = view.findViewById(R.id.ticket_order_payment_quantity_count);
                Intrinsics.checkNotNullExpressionValue(countView, "view.findViewById(R.id.t…r_payment_quantity_count)");
                this.count = (TextView) countView;
                View foundMinusButton = view.findViewById(R.id.ticket_order_payment_quantity_minus);
                Intrinsics.checkNotNullExpressionValue(foundMinusButton, "view.findViewById(R.id.t…r_payment_quantity_minus)");
                this.minusButton = (ImageView) foundMinusButton;
                View foundPlusButton = view.findViewById(R.id.ticket_order_payment_quantity_plus);
                Intrinsics.checkNotNullExpressionValue(foundPlusButton, "view.findViewById(R.id.t…er_payment_quantity_plus)");
                this.plusButton = (ImageView) foundPlusButton;
            }


            @Override
            public void onClick(@Nullable View view) {
                Object tag = view != null ? view.getTag() : null;
                // Only a QuantityItem tag is accepted; anything else ends the tap without a call.
                ArtistDetailBindingBase.QuantityItem quantity = tag instanceof ArtistDetailBindingBase.QuantityItem
                ? (ArtistDetailBindingBase.QuantityItem) tag : null;
                if (quantity == null)
                    return;

                int id = view.getId();
                // The button id picks decreaseQuantity or increaseQuantity; other ids do nothing.
                if (id == R.id.ticket_order_payment_quantity_minus) {
                    listener.decreaseQuantity(quantity);
                } else if (id == R.id.ticket_order_payment_quantity_plus) {
                    listener.increaseQuantity(quantity);
                }
            }
        }


        public static final class PriceViewHolder extends PaymentViewHolder {

            /**
             * Cast to AppCompatTextView, so the title view in the price layout must be that class
             * or a subclass of it.
             */
            public final AppCompatTextView title;

            public final TextView value;

            public PriceViewHolder(@NonNull View view) {
                super(view);
                View titleView = view.findViewById(R.id.ticket_order_payment_price_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.t…rder_payment_price_title)");
                this.title = (AppCompatTextView) titleView;
                View valueView = view.findViewById(R.id.ticket_order_payment_price_value);
                Intrinsics.checkNotNullExpressionValue(valueView, "view.findViewById(R.id.t…rder_payment_price_value)");
                this.value = (TextView) valueView;
            }
        }


        public static final class OrderItemViewHolder extends PaymentViewHolder {

            /**
             * index and orderable are cast to AppCompatTextView; the other three views are cast to
             * TextView.
             */
            public final AppCompatTextView index;

            public final AppCompatTextView orderable;

            public final TextView refNumberKey;

            public final TextView refNumber;

            public final TextView price;

            public OrderItemViewHolder(@NonNull View view) {
                super(view);
                View indexView = view.findViewById(R.id.ticket_order_payment_order_item_index);
                Intrinsics.checkNotNullExpressionValue(indexView, "view.findViewById(R.id.t…payment_order_item_index)");
                this.index = (AppCompatTextView) indexView;
                View orderableView = view.findViewById(R.id.ticket_order_payment_order_item_orderable);
                Intrinsics.checkNotNullExpressionValue(orderableView, "view.findViewById(R.id.t…ent_order_item_orderable)");
                this.orderable = (AppCompatTextView) orderableView;
                View refNumberKeyView = view.findViewById(R.id.ticket_order_payment_order_item_ref_number_key);
                Intrinsics.checkNotNullExpressionValue(refNumberKeyView, "view.findViewById(R.id.t…rder_item_ref_number_key)");
                this.refNumberKey = (TextView) refNumberKeyView;
                View refNumberView = view.findViewById(R.id.ticket_order_payment_order_item_ref_number);
                Intrinsics.checkNotNullExpressionValue(refNumberView, "view.findViewById(R.id.t…nt_order_item_ref_number)");
                this.refNumber = (TextView) refNumberView;
                View priceView = view.findViewById(R.id.ticket_order_payment_order_item_price);
                Intrinsics.checkNotNullExpressionValue(priceView, "view.findViewById(R.id.t…payment_order_item_price)");
                this.price = (TextView) priceView;
            }
        }


        /**
         * Customer rows set this holder as the background's click listener only when the item is
         * selectable.
         */
        public static final class CustomerViewHolder extends PaymentViewHolder implements View.OnClickListener {

            public final PaymentListener listener;

            public final TextView title;

            public final TextView detail;

            public final ImageView indicator;

            public final View background;

            public CustomerViewHolder(@NonNull View view, @NonNull PaymentListener listener) {
                super(view);
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.listener = listener;

                View titleView = view.findViewById(R.id.ticket_order_payment_customer_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.t…r_payment_customer_title)");
                this.title = (TextView) titleView;
                View detailView = view.findViewById(R.id.ticket_order_payment_customer_detail);
                Intrinsics.checkNotNullExpressionValue(detailView, "view.findViewById(R.id.t…_payment_customer_detail)");
                this.detail = (TextView) detailView;
                View indicatorView = view.findViewById(R.id.ticket_order_payment_customer_indicator);
                Intrinsics.checkNotNullExpressionValue(indicatorView, "view.findViewById(R.id.t…yment_customer_indicator)");
                this.indicator = (ImageView) indicatorView;
                View backgroundView = view.findViewById(R.id.ticket_order_payment_customer_bg);
                Intrinsics.checkNotNullExpressionValue(backgroundView, "view.findViewById(R.id.t…rder_payment_customer_bg)");
                this.background = backgroundView;
            }


            @Override
            public void onClick(@Nullable View view) {
                // Neither the tapped view nor the row content is read; any tap on a selectable row
                // opens the customer info through the listener.
                listener.showCustomerInfo();
            }
        }


        public static final class MethodViewHolder extends PaymentViewHolder implements View.OnClickListener {

            public final PaymentListener listener;

            public final TextView title;

            public final TextView detail;

            public final ImageView indicator;

            public final View background;

            public MethodViewHolder(@NonNull View view, @NonNull PaymentListener listener) {
                super(view);
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.listener = listener;

                View titleView = view.findViewById(R.id.ticket_order_payment_method_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.t…der_payment_method_title)");
                this.title = (TextView) titleView;
                View detailView = view.findViewById(R.id.ticket_order_payment_method_detail);
                Intrinsics.checkNotNullExpressionValue(detailView, "view.findViewById(R.id.t…er_payment_method_detail)");
                this.detail = (TextView) detailView;
                View indicatorView = view.findViewById(R.id.ticket_order_payment_method_indicator);
                Intrinsics.checkNotNullExpressionValue(indicatorView, "view.findViewById(R.id.t…payment_method_indicator)");
                this.indicator = (ImageView) indicatorView;
                View backgroundView = view.findViewById(R.id.ticket_order_payment_method_bg);
                Intrinsics.checkNotNullExpressionValue(backgroundView, "view.findViewById(R.id.t…_order_payment_method_bg)");
                this.background = backgroundView;
            }


            @Override
            public void onClick(@Nullable View view) {
                // Likewise ignores the view and asks the listener to choose a payment method.
                listener.choosePaymentMethod();
            }
        }


        /**
         * Plain holder for info rows, with no listener; only its two text views are filled by
         * onBindViewHolder.
         */
        public static final class InfoViewHolder extends PaymentViewHolder {

            public final TextView title;

            public final TextView detail;

            public InfoViewHolder(@NonNull View view) {
                super(view);
                View titleView = view.findViewById(R.id.ticket_order_payment_info_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "view.findViewById(R.id.t…order_payment_info_title)");
                this.title = (TextView) titleView;
                View detailView = view.findViewById(R.id.ticket_order_payment_info_detail);
                Intrinsics.checkNotNullExpressionValue(detailView, "view.findViewById(R.id.t…rder_payment_info_detail)");
                this.detail = (TextView) detailView;
            }
        }
    }
}
