/*
 * RecyclerView adapter that draws the reservation order payment screen as rows of seven kinds:
 * spacer, orderable, quantity, price, customer, payment method and info. getItemViewType turns
 * each row model's subtype into a number from 0 to 6. onCreateViewHolder inflates the matching
 * layout and binds colors and strings from the app state store, and onBindViewHolder fills the
 * holder from the model at that position. Only the quantity, customer and payment method holders
 * get the listener.
 */
package app.reservation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Reservation;
import com.solbevia.fespli.model.ReservationCategory;
import com.quarizo.fes.R;

import format.PriceFormatter;
import app.databinding.ColorBinding4;
import app.databinding.ColorsAndStringsViewBinding;
import app.databinding.ColorsStringsBinding;
import app.databinding.ColorsStringsBinding3;
import app.databinding.ImageTextBinding;
import app.databinding.ImageTextsBinding;
import app.databinding.ItemLabelBindingBase;

import kotlin.NoWhenBranchMatchedException;

import unnamed.EnumUtils;
import unnamed.TicketUtils;
import app.action.AppState;

import store.StateStore;

import app.backgrounds.BindingInflater;

import ticket.ImageLoader;

import util.ViewUtils;

import java.util.List;
import java.util.NoSuchElementException;

public final class ReservationOrderPaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row models, whose positions decide both the view type and what is bound. The list is stored
     * as passed in, not copied, so changes to it show only after the adapter is notified.
     */
    public final List<TicketOrderPaymentFragment> items;
    /**
     * Click target handed to the holders that react to taps.
     */
    public final LicenseAdapter listener;

    @SuppressWarnings("unchecked")
    public ReservationOrderPaymentAdapter(List<? extends TicketOrderPaymentFragment> items, LicenseAdapter listener) {
        // The wildcard list is cast to the concrete element type. The adapter only reads from it,
        // so the unchecked cast lets no other element type in.
        this.items = (List<TicketOrderPaymentFragment>) items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The subtype checks map the model to a view type. For example, a Price row gives 3, and
        // onCreateViewHolder must build a Price holder for 3. A model of none of these subtypes
        // throws NoWhenBranchMatchedException.
        TicketOrderPaymentFragment ticketOrderPaymentFragment = this.items.get(position);
        if (ticketOrderPaymentFragment instanceof TicketOrderPaymentFragment.Space) {
            return 0;
        }
        if (ticketOrderPaymentFragment instanceof TicketOrderPaymentFragment.Orderable) {
            return 1;
        }
        if (ticketOrderPaymentFragment instanceof TicketOrderPaymentFragment.Quantity) {
            return 2;
        }
        if (ticketOrderPaymentFragment instanceof TicketOrderPaymentFragment.Price) {
            return 3;
        }
        if (ticketOrderPaymentFragment instanceof TicketOrderPaymentFragment.Customer) {
            return 4;
        }
        if (ticketOrderPaymentFragment instanceof TicketOrderPaymentFragment.PaymentMethod) {
            return 5;
        }
        if (ticketOrderPaymentFragment instanceof TicketOrderPaymentFragment.Info) {
            return 6;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The store may be null, and every binding below then gets null colors and strings rather
        // than failing.
        StateStore store = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        // The loop scans the seven values from EnumUtils for the one whose ordinal equals
        // viewType, then switches on that ordinal. A viewType that matches no value throws
        // NoSuchElementException.
        int[] viewTypes = EnumUtils.values(7);
        int length = viewTypes.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            int type = viewTypes[index];
            if (EnumUtils.ordinal(type) == viewType) {
                switch (EnumUtils.ordinal(type)) {
                    case 0: {
                        // In each branch, executePendingBindings applies the colors at once, so
                        // the new view does not first appear unstyled.
                        ColorBinding4 colorBinding4 = (ColorBinding4) BindingInflater.inflate(parent, R.layout.reservation_order_payment_space, false);
                        AppState appState = store == null ? null : (AppState) store.state;
                        colorBinding4.setColors(appState == null ? null : appState.colors);
                        colorBinding4.executePendingBindings();
                        View root = colorBinding4.getRoot();
                        return new LicenseItem.Space(root);
                    }
                    case 1: {
                        ImageTextsBinding imageTextsBinding = (ImageTextsBinding) BindingInflater.inflate(parent, R.layout.reservation_order_payment_orderable, false);
                        AppState appState = store == null ? null : (AppState) store.state;
                        imageTextsBinding.setColors(appState == null ? null : appState.colors);
                        imageTextsBinding.executePendingBindings();
                        View root = imageTextsBinding.getRoot();
                        return new LicenseItem.Orderable(root);
                    }
                    case 2: {
                        ColorsAndStringsViewBinding colorsAndStringsViewBinding = (ColorsAndStringsViewBinding) BindingInflater.inflate(parent, R.layout.reservation_order_payment_quantity, false);
                        AppState appState = store == null ? null : (AppState) store.state;
                        colorsAndStringsViewBinding.setColors(appState == null ? null : appState.colors);
                        // The state is read a second time for the strings, and both reads come
                        // from the same store.
                        AppState stringsState = store == null ? null : (AppState) store.state;
                        colorsAndStringsViewBinding.setStrings(stringsState == null ? null : stringsState.strings);
                        colorsAndStringsViewBinding.executePendingBindings();
                        View root = colorsAndStringsViewBinding.getRoot();
                        // Quantity, customer and payment method holders receive the listener, and
                        // the other kinds take no clicks.
                        return new LicenseItem.Quantity(root, this.listener);
                    }
                    case 3: {
                        ColorsStringsBinding3 colorsStringsBinding3 = (ColorsStringsBinding3) BindingInflater.inflate(parent, R.layout.reservation_order_payment_price, false);
                        AppState appState = store == null ? null : (AppState) store.state;
                        colorsStringsBinding3.setColors(appState == null ? null : appState.colors);
                        AppState stringsState = store == null ? null : (AppState) store.state;
                        colorsStringsBinding3.setStrings(stringsState == null ? null : stringsState.strings);
                        colorsStringsBinding3.executePendingBindings();
                        View root = colorsStringsBinding3.getRoot();
                        return new LicenseItem.Price(root);
                    }
                    case 4: {
                        ImageTextBinding imageTextBinding = (ImageTextBinding) BindingInflater.inflate(parent, R.layout.reservation_order_payment_customer, false);
                        AppState appState = store == null ? null : (AppState) store.state;
                        imageTextBinding.setColors(appState == null ? null : appState.colors);
                        AppState stringsState = store == null ? null : (AppState) store.state;
                        imageTextBinding.setStrings(stringsState == null ? null : stringsState.strings);
                        imageTextBinding.executePendingBindings();
                        View root = imageTextBinding.getRoot();
                        return new LicenseItem.Customer(root, this.listener);
                    }
                    case 5: {
                        ItemLabelBindingBase itemLabelBindingBase = (ItemLabelBindingBase) BindingInflater.inflate(parent, R.layout.reservation_order_payment_method, false);
                        AppState appState = store == null ? null : (AppState) store.state;
                        itemLabelBindingBase.setColors(appState == null ? null : appState.colors);
                        AppState stringsState = store == null ? null : (AppState) store.state;
                        itemLabelBindingBase.setStrings(stringsState == null ? null : stringsState.strings);
                        itemLabelBindingBase.executePendingBindings();
                        View root = itemLabelBindingBase.getRoot();
                        return new LicenseItem.PaymentMethod(root, this.listener);
                    }
                    case 6: {
                        ColorsStringsBinding colorsStringsBinding = (ColorsStringsBinding) BindingInflater.inflate(parent, R.layout.reservation_order_payment_info, false);
                        AppState appState = store == null ? null : (AppState) store.state;
                        colorsStringsBinding.setColors(appState == null ? null : appState.colors);
                        AppState stringsState = store == null ? null : (AppState) store.state;
                        // The info layout takes the strings through setLocalizableStrings rather
                        // than setStrings.
                        colorsStringsBinding.setLocalizableStrings(stringsState == null ? null : stringsState.strings);
                        colorsStringsBinding.executePendingBindings();
                        View root = colorsStringsBinding.getRoot();
                        return new LicenseItem.Info(root);
                    }
                    default:
                        // An ordinal with no layout branch throws.
                        throw new NoWhenBranchMatchedException();
                }
            } else {
                index++;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder this adapter creates is a LicenseItem, so the cast holds for its own
        // holders.
        LicenseItem holder = (LicenseItem) viewHolder;
        // The model is read by position, so items must still hold, at that position, a model of
        // the kind whose view type created this holder.
        TicketOrderPaymentFragment ticketOrderPaymentFragment = this.items.get(position);
        // Each branch binds only when the model at this position has the matching subtype. A
        // mismatch returns and leaves the holder unchanged, and spacer rows have nothing to bind.
        if (holder instanceof LicenseItem.Space) {
            return;
        }
        if (holder instanceof LicenseItem.Orderable) {
            if (ticketOrderPaymentFragment instanceof TicketOrderPaymentFragment.Orderable) {
                LicenseItem.Orderable orderableHolder = (LicenseItem.Orderable) holder;
                TicketOrderPaymentFragment.Orderable item = (TicketOrderPaymentFragment.Orderable) ticketOrderPaymentFragment;
                Reservation reservation = item.orderable.reservation;
                ReservationCategory category = reservation == null ? null : reservation.category;
                // The pass icon name is looked up as a drawable named map_icon_ followed by that
                // name. For instance, an icon named tent loads map_icon_tent.
                String mapIcon = category == null ? null : category.getPassIcon();
                // With no reservation, category or mapIcon, the icon view is cleared.
                if (mapIcon == null) {
                    // The icon is cleared because a recycled holder would otherwise keep showing
                    // the previous row's icon.
                    orderableHolder.icon.setImageDrawable(null);
                } else {
                    ImageView imageView = orderableHolder.icon;
                    Context context = orderableHolder.itemView.getContext();
                    ImageLoader.load(imageView, ViewUtils.drawableByName(context, "map_icon_" + mapIcon), null, null, null, false, null, 62);
                }
                TextView title = orderableHolder.reservationName;
                Reservation titleReservation = item.orderable.reservation;
                ViewUtils.setOptionalText(title, titleReservation != null ? titleReservation.title : null);
                ViewUtils.setOptionalText(orderableHolder.orderableName, item.orderable.name);
                ViewUtils.setOptionalText(orderableHolder.orderableSignature, item.orderable.signature);
                return;
            }
            return;
        } else if (holder instanceof LicenseItem.Quantity) {
            if (ticketOrderPaymentFragment instanceof TicketOrderPaymentFragment.Quantity) {
                LicenseItem.Quantity quantityHolder = (LicenseItem.Quantity) holder;
                TicketOrderPaymentFragment.Quantity item = (TicketOrderPaymentFragment.Quantity) ticketOrderPaymentFragment;
                Context context = quantityHolder.itemView.getContext();
                ViewUtils.setOptionalText(quantityHolder.titleText, item.title);
                // The count is turned into a String because setText with an int would be taken as
                // a resource id.
                quantityHolder.quantityText.setText(String.valueOf(item.quantity));
                // Both buttons carry the row model as their tag and the holder as their click
                // listener, so a click reaches the holder with the row model attached to the view.
                quantityHolder.minusButton.setTag(item);
                quantityHolder.minusButton.setOnClickListener(quantityHolder);
                // Each button's image follows its own enabled flag. The flags change only the
                // drawable here, and the click listener is set either way.
                if (item.minusEnabled) {
                    ImageView minusButton = quantityHolder.minusButton;
                    ImageLoader.load(minusButton, ViewUtils.drawableByName(context, "minus_enabled"), null, null, null, false, null, 62);
                } else {
                    ImageView minusButton = quantityHolder.minusButton;
                    ImageLoader.load(minusButton, ViewUtils.drawableByName(context, "minus_disabled"), null, null, null, false, null, 62);
                }
                quantityHolder.plusButton.setTag(item);
                quantityHolder.plusButton.setOnClickListener(quantityHolder);
                if (item.plusEnabled) {
                    ImageLoader.load(quantityHolder.plusButton, ViewUtils.drawableByName(context, "plus_enabled"), null, null, null, false, null, 62);
                } else {
                    ImageLoader.load(quantityHolder.plusButton, ViewUtils.drawableByName(context, "plus_disabled"), null, null, null, false, null, 62);
                }
                // Both buttons are shown if either one is enabled and hidden only when neither is.
                // For example, plus enabled with minus disabled shows both, with minus drawn in
                // its disabled image.
                if (item.plusEnabled || item.minusEnabled) {
                    ViewUtils.show(quantityHolder.plusButton);
                    ViewUtils.show(quantityHolder.minusButton);
                    return;
                }
                ViewUtils.hide(quantityHolder.plusButton);
                ViewUtils.hide(quantityHolder.minusButton);
                return;
            }
            return;
        } else if (holder instanceof LicenseItem.Price) {
            if (ticketOrderPaymentFragment instanceof TicketOrderPaymentFragment.Price) {
                LicenseItem.Price priceHolder = (LicenseItem.Price) holder;
                TicketOrderPaymentFragment.Price item = (TicketOrderPaymentFragment.Price) ticketOrderPaymentFragment;
                priceHolder.titleText.setText(item.title);
                priceHolder.priceText.setText(PriceFormatter.formatPrice(item.price));
                return;
            }
            return;
        } else if (holder instanceof LicenseItem.Customer) {
            if (ticketOrderPaymentFragment instanceof TicketOrderPaymentFragment.Customer) {
                LicenseItem.Customer customerHolder = (LicenseItem.Customer) holder;
                TicketOrderPaymentFragment.Customer item = (TicketOrderPaymentFragment.Customer) ticketOrderPaymentFragment;
                Context context = customerHolder.itemView.getContext();
                TextView textView = customerHolder.labelText;
                // The label is a localized string looked up by name.
                textView.setText(ViewUtils.localizedString(context, "ticket_order_customer"));
                String value = item.value;
                int color;
                // A null value means nothing is chosen yet, so the text reads as unselected in the
                // alert color. Otherwise the value is shown in the tertiary text color.
                if (value == null) {
                    customerHolder.valueText.setText(ViewUtils.localizedString(context, "unselected"));
                    TextView valueText = customerHolder.valueText;
                    // A color defined under this name takes precedence, and when the lookup gives
                    // null the compiled colorAlert resource is used.
                    Integer namedColor = ViewUtils.colorByName(context, "colorAlert");
                    if (namedColor != null) {
                        color = namedColor.intValue();
                    } else {
                        color = ViewUtils.color(context, R.color.colorAlert);
                    }
                    valueText.setTextColor(color);
                } else {
                    customerHolder.valueText.setText(value);
                    TextView valueText = customerHolder.valueText;
                    Integer namedColor = ViewUtils.colorByName(context, "textColorTertiary");
                    if (namedColor != null) {
                        color = namedColor.intValue();
                    } else {
                        color = ViewUtils.color(context, R.color.textColorTertiary);
                    }
                    valueText.setTextColor(color);
                }
                // The row is clickable only while the arrow shows. Clearing the listener in the
                // other case matters because the holder may be recycled from a row that had one.
                if (item.showMoreArrow) {
                    ViewUtils.show(customerHolder.arrow);
                    customerHolder.row.setOnClickListener(customerHolder);
                    return;
                }
                ViewUtils.hide(customerHolder.arrow);
                customerHolder.row.setOnClickListener(null);
                return;
            }
            return;
        } else if (holder instanceof LicenseItem.PaymentMethod) {
            if (ticketOrderPaymentFragment instanceof TicketOrderPaymentFragment.PaymentMethod) {
                LicenseItem.PaymentMethod methodHolder = (LicenseItem.PaymentMethod) holder;
                TicketOrderPaymentFragment.PaymentMethod item = (TicketOrderPaymentFragment.PaymentMethod) ticketOrderPaymentFragment;
                Context context = methodHolder.itemView.getContext();
                TextView textView = methodHolder.labelText;
                // The payment method row follows the same steps as the customer row with its own
                // label, including the same null-value and arrow rules.
                textView.setText(ViewUtils.localizedString(context, "reservation_order_payment"));
                String value = item.value;
                int color;
                if (value == null) {
                    methodHolder.valueText.setText(ViewUtils.localizedString(context, "unselected"));
                    TextView valueText = methodHolder.valueText;
                    Integer namedColor = ViewUtils.colorByName(context, "colorAlert");
                    if (namedColor != null) {
                        color = namedColor.intValue();
                    } else {
                        color = ViewUtils.color(context, R.color.colorAlert);
                    }
                    valueText.setTextColor(color);
                } else {
                    methodHolder.valueText.setText(value);
                    TextView valueText = methodHolder.valueText;
                    Integer namedColor = ViewUtils.colorByName(context, "textColorTertiary");
                    if (namedColor != null) {
                        color = namedColor.intValue();
                    } else {
                        color = ViewUtils.color(context, R.color.textColorTertiary);
                    }
                    valueText.setTextColor(color);
                }
                if (item.showMoreArrow) {
                    ViewUtils.show(methodHolder.arrow);
                    methodHolder.row.setOnClickListener(methodHolder);
                    return;
                }
                ViewUtils.hide(methodHolder.arrow);
                methodHolder.row.setOnClickListener(null);
                return;
            }
            return;
        } else if (!(holder instanceof LicenseItem.Info)) {
            return;
        } else {
            if (ticketOrderPaymentFragment instanceof TicketOrderPaymentFragment.Info) {
                LicenseItem.Info infoHolder = (LicenseItem.Info) holder;
                TicketOrderPaymentFragment.Info item = (TicketOrderPaymentFragment.Info) ticketOrderPaymentFragment;
                // Info rows set their title and text directly, without the optional-text helper
                // used for the other rows.
                infoHolder.titleText.setText(item.title);
                infoHolder.bodyText.setText(item.text);
                return;
            }
            return;
        }
    }
}
