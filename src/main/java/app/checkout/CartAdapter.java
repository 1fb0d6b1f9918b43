/*
 * Builds the checkout cart screen as a RecyclerView whose rows come from a list of CheckoutAction
 * values, one row per entry. getItemViewType turns each CheckoutAction subtype into a view type
 * from 0 to 8. onCreateViewHolder inflates the matching layout, styles it with colors and strings
 * from the current AppState, and wraps it in a CartViewHolder subclass. onBindViewHolder then
 * fills that holder from the entry at the same position. Clicks on the interactive rows are sent
 * to the shared CartItemListener, and the account-action row also passes its description text
 * through the HtmlTextHost.
 */
package app.checkout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.CustomerAddress;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.model.PickupDate;
import com.quarizo.fes.R;

import app.action.AppState;
import app.analytics.events.ButtonStylesKt;
import app.backgrounds.BindingInflater;
import app.image.ImageBindingAdapter;
import app.databinding.ButtonStringsBinding2;
import app.databinding.ColorsOnlyBinding10;
import app.databinding.ColorsStringsButtonBinding;
import app.databinding.HeaderItemBinding;
import app.databinding.ImageTextBindingBase;
import app.databinding.SingleHeaderBinding;
import app.databinding.StringsBinding2;
import app.databinding.TitleSubtitleBinding2;
import app.databinding.TwoTextColorBinding2;
import unnamed.EnumUtils;
import unnamed.TicketUtils;
import format.PriceFormatter;
import store.StateStore;
import app.ui.HtmlTextHost;
import app.ui.InsetItemDecoration;

import util.ViewUtils;

import java.util.List;
import java.util.NoSuchElementException;
import kotlin.NoWhenBranchMatchedException;

/**
 * Adapter for the cart list; every holder it creates or binds is a CartViewHolder subclass
 * declared inside this file.
 */
public final class CartAdapter extends RecyclerView.Adapter {
    /**
     * Row models in display order; position i in the RecyclerView is always items.get(i) in each
     * adapter method.
     */
    public final List<CheckoutAction> items;
    /**
     * Handed to every holder with click handling (item, pickup date, customer, payment, account
     * action), so all their callbacks go to this one object.
     */
    public final CartItemListener listener;
    /**
     * Only the account-action holder receives this, where it renders the description text.
     */
    public final HtmlTextHost htmlable;

    /**
     * Keeps the caller's list itself rather than a copy, through an unchecked cast that is fine
     * because the adapter only reads from it. Any later change to that list has to be followed by
     * the usual RecyclerView notify calls, or the view and the data will disagree.
     */
    public CartAdapter(List<? extends CheckoutAction> items, CartItemListener listener, HtmlTextHost simpleHtmlable) {
        super();
        this.items = (List<CheckoutAction>)items;
        this.listener = listener;
        this.htmlable = simpleHtmlable;
    }

    @Override
    public final int getItemCount() {
        // The row count is the list size, so an empty list shows an empty screen and none of the
        // other adapter methods are called.
        return this.items.size();
    }

    /**
     * Gives each CheckoutAction subtype its own view type: Idle 0, Account 1, Item 2, Price 3,
     * TotalPrice 4, PickupDateCell 5, Customer 6, Payment 7, AccountAction 8. These numbers must
     * match the case labels in onCreateViewHolder. For example, a TotalPrice at index 3 returns 4,
     * which inflates cart_total_price and produces a TotalPriceViewHolder.
     */
    @Override
    public final int getItemViewType(final int index) {
        final CheckoutAction checkoutAction = this.items.get(index);
        if (checkoutAction instanceof CheckoutAction.Idle) {
            return 0;
        }
        if (checkoutAction instanceof CheckoutAction.Account) {
            return 1;
        }
        if (checkoutAction instanceof CheckoutAction.Item) {
            return 2;
        }
        if (checkoutAction instanceof CheckoutAction.Price) {
            return 3;
        }
        if (checkoutAction instanceof CheckoutAction.TotalPrice) {
            return 4;
        }
        if (checkoutAction instanceof CheckoutAction.PickupDateCell) {
            return 5;
        }
        if (checkoutAction instanceof CheckoutAction.Customer) {
            return 6;
        }
        if (checkoutAction instanceof CheckoutAction.Payment) {
            return 7;
        }
        if (checkoutAction instanceof CheckoutAction.AccountAction) {
            return 8;
        }
        // Reached only by a subtype missing from the chain above. A new CheckoutAction subtype
        // needs a branch here, a case in onCreateViewHolder and a bind branch, or it throws here.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Runs the loop below and then switches on the same view type value, so each case builds one
     * layout and one holder. Each case inflates without attaching to the parent, pushes the
     * current colors, and pushes strings where the binding takes them. It then flushes the binding
     * and returns the root wrapped in a holder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The store may be null. Every case below treats a null store or a null state as "no theme
        // data" and passes null into the binding instead of failing.
        StateStore stateStore = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
        // Look up the item type whose view type matches the requested one
        for (final int itemType : EnumUtils.values(9)) {
            if (EnumUtils.viewTypeOf(itemType) == viewType) {
                // Switches on the value the loop matched, so the case picked always equals
                // viewType. The default case covers a match the switch has no label for.
                switch (EnumUtils.viewTypeOf(itemType)) {
                    default: {
                        // Reached when the loop matches a view type that has no case label below.
                        throw new NoWhenBranchMatchedException();
                    }
                    case 0: {
                        // View type 0 (Idle): an empty spacer row that takes only colors and gets
                        // a SpaceViewHolder, which is never filled in during binding.
                        final ColorsOnlyBinding10 colorsOnlyBinding10 = (ColorsOnlyBinding10) BindingInflater.inflate(parent, R.layout.cart_space, false);
                        AppState appState;
                        // The AppState is read from the store directly, so a null store or a null
                        // state both end as null colors.
                        if (stateStore == null) {
                            appState = null;
                        } else {
                            appState = (AppState) stateStore.state;
                        }
                        Colors colors = null;
                        if (appState != null) {
                            colors = appState.colors;
                        }
                        colorsOnlyBinding10.setColors(colors);
                        // Forces the pending binding to run now, so the returned root already
                        // shows these colors before the RecyclerView measures it.
                        colorsOnlyBinding10.executePendingBindings();
                        View root = colorsOnlyBinding10.getRoot();
                        return new CartViewHolder.SpaceViewHolder(root);
                    }
                    case 1: {
                        // View type 1 (Account): like the spacer, only colors are bound at
                        // creation. The title and name text are set later in onBindViewHolder.
                        final TitleSubtitleBinding2 titleSubtitleBinding2 = (TitleSubtitleBinding2) BindingInflater.inflate(parent, R.layout.cart_account, false);
                        AppState appState2;
                        if (stateStore == null) {
                            appState2 = null;
                        } else {
                            appState2 = (AppState) stateStore.state;
                        }
                        Colors colors = null;
                        if (appState2 != null) {
                            colors = appState2.colors;
                        }
                        titleSubtitleBinding2.setColors(colors);
                        titleSubtitleBinding2.executePendingBindings();
                        View root2 = titleSubtitleBinding2.getRoot();
                        return new CartViewHolder.AccountViewHolder(root2);
                    }
                    case 2: {
                        // View type 2 (Item). From here on each case sets colors and then strings,
                        // and reads the store state separately for each. A null store or null
                        // state leaves both values null.
                        ButtonStringsBinding2 buttonStringsBinding2 = (ButtonStringsBinding2) BindingInflater.inflate(parent, R.layout.cart_item, false);
                        LocalizableStrings strings2 = null;
                        Colors colors2;
                        if (stateStore == null) {
                            colors2 = null;
                        } else {
                            final AppState appState4 = (AppState) stateStore.state;
                            if (appState4 == null) {
                                colors2 = null;
                            } else {
                                colors2 = appState4.colors;
                            }
                        }
                        buttonStringsBinding2.setColors(colors2);
                        if (stateStore != null) {
                            final AppState appState5 = (AppState) stateStore.state;
                            if (appState5 != null) {
                                strings2 = appState5.strings;
                            }
                        }
                        buttonStringsBinding2.setStrings(strings2);
                        buttonStringsBinding2.executePendingBindings();
                        View root3 = buttonStringsBinding2.getRoot();
                        // The item holder gets the listener because it handles the minus, plus and
                        // remove clicks itself.
                        return new CartViewHolder.ItemViewHolder(root3, this.listener);
                    }
                    case 3: {
                        // View type 3 (Price): one labeled price line, with no listener because it
                        // has no click handling.
                        StringsBinding2 stringsBinding2 = (StringsBinding2) BindingInflater.inflate(parent, R.layout.list_price_cell, false);
                        LocalizableStrings strings3 = null;
                        Colors colors3;
                        if (stateStore == null) {
                            colors3 = null;
                        } else {
                            final AppState appState7 = (AppState) stateStore.state;
                            if (appState7 == null) {
                                colors3 = null;
                            } else {
                                colors3 = appState7.colors;
                            }
                        }
                        stringsBinding2.setColors(colors3);
                        if (stateStore != null) {
                            final AppState appState8 = (AppState) stateStore.state;
                            if (appState8 != null) {
                                strings3 = appState8.strings;
                            }
                        }
                        stringsBinding2.setStrings(strings3);
                        stringsBinding2.executePendingBindings();
                        View root4 = stringsBinding2.getRoot();
                        // Holds no listener; the title and value are filled in only at bind time.
                        return new CartViewHolder.ListPriceViewHolder(root4);
                    }
                    case 4: {
                        // View type 4 (TotalPrice): the total row, which also takes no listener.
                        final TwoTextColorBinding2 twoTextColorBinding2 = (TwoTextColorBinding2) BindingInflater.inflate(parent, R.layout.cart_total_price, false);
                        LocalizableStrings strings4 = null;
                        Colors colors4;
                        if (stateStore == null) {
                            colors4 = null;
                        } else {
                            final AppState appState10 = (AppState) stateStore.state;
                            if (appState10 == null) {
                                colors4 = null;
                            } else {
                                colors4 = appState10.colors;
                            }
                        }
                        twoTextColorBinding2.setColors(colors4);
                        if (stateStore != null) {
                            final AppState appState11 = (AppState) stateStore.state;
                            if (appState11 != null) {
                                strings4 = appState11.strings;
                            }
                        }
                        twoTextColorBinding2.setStrings(strings4);
                        twoTextColorBinding2.executePendingBindings();
                        View root5 = twoTextColorBinding2.getRoot();
                        return new CartViewHolder.TotalPriceViewHolder(root5);
                    }
                    case 5: {
                        // View type 5 (PickupDateCell): its holder receives the listener so a tap
                        // on the row can call onCheckout.
                        HeaderItemBinding headerItemBinding = (HeaderItemBinding) BindingInflater.inflate(parent, R.layout.cart_pickup_date, false);
                        LocalizableStrings strings5 = null;
                        Colors colors5;
                        if (stateStore == null) {
                            colors5 = null;
                        } else {
                            final AppState appState13 = (AppState) stateStore.state;
                            if (appState13 == null) {
                                colors5 = null;
                            } else {
                                colors5 = appState13.colors;
                            }
                        }
                        headerItemBinding.setColors(colors5);
                        if (stateStore != null) {
                            final AppState appState14 = (AppState) stateStore.state;
                            if (appState14 != null) {
                                strings5 = appState14.strings;
                            }
                        }
                        headerItemBinding.setStrings(strings5);
                        headerItemBinding.executePendingBindings();
                        View root6 = headerItemBinding.getRoot();
                        return new CartViewHolder.PickupDateViewHolder(root6, this.listener);
                    }
                    case 6: {
                        // View type 6 (Customer): its holder receives the listener so a tap on the
                        // row can call onRetry.
                        ImageTextBindingBase imageTextBindingBase = (ImageTextBindingBase) BindingInflater.inflate(parent, R.layout.cart_customer, false);
                        LocalizableStrings strings6 = null;
                        Colors colors6;
                        if (stateStore == null) {
                            colors6 = null;
                        } else {
                            final AppState appState16 = (AppState) stateStore.state;
                            if (appState16 == null) {
                                colors6 = null;
                            } else {
                                colors6 = appState16.colors;
                            }
                        }
                        imageTextBindingBase.setColors(colors6);
                        if (stateStore != null) {
                            final AppState appState17 = (AppState) stateStore.state;
                            if (appState17 != null) {
                                strings6 = appState17.strings;
                            }
                        }
                        imageTextBindingBase.setStrings(strings6);
                        imageTextBindingBase.executePendingBindings();
                        View root7 = imageTextBindingBase.getRoot();
                        return new CartViewHolder.CustomerViewHolder(root7, this.listener);
                    }
                    case 7: {
                        // View type 7 (Payment): its holder receives the listener so a tap on the
                        // row can call onClose.
                        SingleHeaderBinding singleHeaderBinding = (SingleHeaderBinding) BindingInflater.inflate(parent, R.layout.cart_payment, false);
                        LocalizableStrings strings7 = null;
                        Colors colors7;
                        if (stateStore == null) {
                            colors7 = null;
                        } else {
                            final AppState appState19 = (AppState) stateStore.state;
                            if (appState19 == null) {
                                colors7 = null;
                            } else {
                                colors7 = appState19.colors;
                            }
                        }
                        singleHeaderBinding.setColors(colors7);
                        if (stateStore != null) {
                            final AppState appState20 = (AppState) stateStore.state;
                            if (appState20 != null) {
                                strings7 = appState20.strings;
                            }
                        }
                        singleHeaderBinding.setStrings(strings7);
                        singleHeaderBinding.executePendingBindings();
                        View root8 = singleHeaderBinding.getRoot();
                        return new CartViewHolder.PaymentViewHolder(root8, this.listener);
                    }
                    case 8: {
                        // View type 8 (AccountAction): the only holder that also receives the
                        // HtmlTextHost, which it uses to render its description.
                        ColorsStringsButtonBinding colorsStringsButtonBinding = (ColorsStringsButtonBinding) BindingInflater.inflate(parent, R.layout.cart_account_action, false);
                        LocalizableStrings strings8 = null;
                        Colors colors8;
                        if (stateStore == null) {
                            colors8 = null;
                        } else {
                            final AppState appState22 = (AppState) stateStore.state;
                            if (appState22 == null) {
                                colors8 = null;
                            } else {
                                colors8 = appState22.colors;
                            }
                        }
                        colorsStringsButtonBinding.setColors(colors8);
                        if (stateStore != null) {
                            final AppState appState23 = (AppState) stateStore.state;
                            if (appState23 != null) {
                                strings8 = appState23.strings;
                            }
                        }
                        colorsStringsButtonBinding.setStrings(strings8);
                        colorsStringsButtonBinding.executePendingBindings();
                        View root9 = colorsStringsButtonBinding.getRoot();
                        return new CartViewHolder.AccountActionViewHolder(root9, this.listener, this.htmlable);
                    }
                }
            }
        }
        // Thrown when no value from EnumUtils.values(9) has a view type equal to the requested
        // one, meaning viewType came from outside the set produced by getItemViewType.
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }

    /**
     * Binds on the pair (holder class, entry subtype). A branch writes views only when both match.
     * A mismatched pair leaves the recycled views as they were, and each holder branch returns
     * without trying the others.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // This cast holds because onCreateViewHolder only ever returns CartViewHolder subclasses.
        final CartViewHolder cartViewHolder = (CartViewHolder)viewHolder;
        final CheckoutAction checkoutAction = this.items.get(position);
        // Spacer rows have nothing to fill in.
        if (cartViewHolder instanceof CartViewHolder.SpaceViewHolder) {
            return;
        }
        if (cartViewHolder instanceof CartViewHolder.AccountViewHolder) {
            // Title text comes from the localized key and the detail from the account user's
            // display name.
            if (checkoutAction instanceof CheckoutAction.Account) {
                final CartViewHolder.AccountViewHolder accountViewHolder = (CartViewHolder.AccountViewHolder)cartViewHolder;
                final CheckoutAction.Account item = (CheckoutAction.Account)checkoutAction;
                final TextView titleView = accountViewHolder.titleView;
                final Context context = accountViewHolder.container.getContext();
                // Localized text is looked up by key through the row's own context every time it
                // is bound.
                titleView.setText((CharSequence)ViewUtils.localizedText(context, "cart_user_identifier"));
                accountViewHolder.detailView.setText((CharSequence)item.user.getDisplayName());
            }
            return;
        }
        if (cartViewHolder instanceof CartViewHolder.ItemViewHolder) {
            if (checkoutAction instanceof CheckoutAction.Item) {
                final CartViewHolder.ItemViewHolder itemViewHolder = (CartViewHolder.ItemViewHolder)cartViewHolder;
                final CheckoutAction.Item item = (CheckoutAction.Item)checkoutAction;
                final Context context = itemViewHolder.view.getContext();
                // Image, title and subtitle all come from the cart item's orderable. setTextOrHide
                // is used for title and subtitle, while count and price are always set.
                ImageBindingAdapter.bindImage(itemViewHolder.imageView, item.cartItem.getOrderable().getThumbnail());
                ViewUtils.setTextOrHide(itemViewHolder.titleView, item.cartItem.getOrderable().getTitle());
                ViewUtils.setTextOrHide(itemViewHolder.subtitleView, item.cartItem.getOrderable().getSubtitle());
                itemViewHolder.countView.setText((CharSequence)String.valueOf(item.cartItem.getQuantity()));
                itemViewHolder.priceView.setText((CharSequence)PriceFormatter.format(item.cartItem.getPrice()));
                // Each of the three buttons carries the bound Item as its tag, and the holder is
                // its click listener. This is how ItemViewHolder.onClick learns which cart item
                // was tapped after the row is recycled.
                itemViewHolder.minusButton.setTag((Object)item);
                itemViewHolder.minusButton.setOnClickListener((View.OnClickListener)itemViewHolder);
                // The minus icon is chosen from quantity. Quantity 2 gives minus_enabled and
                // quantity 1 gives minus_disabled. Only the icon changes; the click listener stays
                // set either way.
                if (item.cartItem.getQuantity() > 1) {
                    final ImageView minusButton = itemViewHolder.minusButton;
                    ImageBindingAdapter.bindImage(minusButton, ViewUtils.getDrawableByName(context, "minus_enabled"));
                }
                else {
                    final ImageView minusButton = itemViewHolder.minusButton;
                    ImageBindingAdapter.bindImage(minusButton, ViewUtils.getDrawableByName(context, "minus_disabled"));
                }
                itemViewHolder.plusButton.setTag((Object)item);
                itemViewHolder.plusButton.setOnClickListener((View.OnClickListener)itemViewHolder);
                // The plus icon follows getCanIncrement rather than quantity. As with minus, the
                // listener stays attached when the disabled icon is shown.
                if (item.cartItem.getCanIncrement()) {
                    ImageBindingAdapter.bindImage(itemViewHolder.plusButton, ViewUtils.getDrawableByName(context, "plus_enabled"));
                }
                else {
                    ImageBindingAdapter.bindImage(itemViewHolder.plusButton, ViewUtils.getDrawableByName(context, "plus_disabled"));
                }
                itemViewHolder.removeButton.setTag((Object)item);
                itemViewHolder.removeButton.setOnClickListener((View.OnClickListener)itemViewHolder);
                // The remove label is reset on every bind, together with the tag and listener
                // above.
                itemViewHolder.removeButton.setText((CharSequence)ViewUtils.localizedText(context, "remove"));
            }
            return;
        }
        if (cartViewHolder instanceof CartViewHolder.CustomerViewHolder) {
            // Customer rows delegate all their work to CustomerViewHolder.bind.
            if (checkoutAction instanceof CheckoutAction.Customer) {
                ((CartViewHolder.CustomerViewHolder)cartViewHolder).bind((CheckoutAction.Customer)checkoutAction);
            }
            return;
        }
        if (cartViewHolder instanceof CartViewHolder.ListPriceViewHolder) {
            // Price title is shown as given; the value goes through PriceFormatter.
            if (checkoutAction instanceof CheckoutAction.Price) {
                final CartViewHolder.ListPriceViewHolder listPriceViewHolder = (CartViewHolder.ListPriceViewHolder)cartViewHolder;
                final CheckoutAction.Price item = (CheckoutAction.Price)checkoutAction;
                listPriceViewHolder.titleView.setText((CharSequence)item.title);
                listPriceViewHolder.valueView.setText((CharSequence)PriceFormatter.format(item.value));
            }
            return;
        }
        if (cartViewHolder instanceof CartViewHolder.TotalPriceViewHolder) {
            if (checkoutAction instanceof CheckoutAction.TotalPrice) {
                final CartViewHolder.TotalPriceViewHolder totalPriceViewHolder = (CartViewHolder.TotalPriceViewHolder)cartViewHolder;
                final CheckoutAction.TotalPrice item = (CheckoutAction.TotalPrice)checkoutAction;
                // Title text comes from the localized key "total" and the detail from the
                // formatted price.
                final Context context = totalPriceViewHolder.view.getContext();
                final TextView titleView = totalPriceViewHolder.titleView;
                titleView.setText((CharSequence)ViewUtils.localizedText(context, "total"));
                totalPriceViewHolder.detailView.setText((CharSequence)PriceFormatter.format(item.price));
            }
            return;
        }
        if (cartViewHolder instanceof CartViewHolder.PickupDateViewHolder) {
            if (checkoutAction instanceof CheckoutAction.PickupDateCell) {
                final CartViewHolder.PickupDateViewHolder pickupDateViewHolder = (CartViewHolder.PickupDateViewHolder)cartViewHolder;
                final CheckoutAction.PickupDateCell item = (CheckoutAction.PickupDateCell)checkoutAction;
                Context context = pickupDateViewHolder.view.getContext();
                final TextView titleView = pickupDateViewHolder.titleView;
                titleView.setText((CharSequence)ViewUtils.localizedText(context, "cart_order_pickup_date"));
                final PickupDate pickupDate = item.pickupDate;
                // A missing pickup date shows the "unselected" text in the alert color. A present
                // date shows its display title in the tertiary color.
                if (pickupDate == null) {
                    pickupDateViewHolder.detailView.setText((CharSequence)ViewUtils.localizedText(context, "unselected"));
                    final TextView detailView = pickupDateViewHolder.detailView;
                    Integer color;
                    // A color found by name is preferred, and the packaged colorAlert resource is
                    // the fallback when that lookup returns null.
                    if ((color = ViewUtils.getColorByName(context, "colorAlert")) == null) {
                        color = ViewUtils.getColorResource(context, R.color.colorAlert);
                    }
                    // The text color is set on both branches because holders are recycled. Without
                    // it, a row that had shown "unselected" would keep the alert color after a
                    // date is chosen.
                    detailView.setTextColor(color);
                }
                else {
                    pickupDateViewHolder.detailView.setText((CharSequence)pickupDate.getDisplayTitle());
                    final TextView detailView = pickupDateViewHolder.detailView;
                    Integer color;
                    if ((color = ViewUtils.getColorByName(context, "textColorTertiary")) == null) {
                        color = ViewUtils.getColorResource(context, R.color.textColorTertiary);
                    }
                    detailView.setTextColor(color);
                }
                // The row background is the click target, so a tap anywhere on the row reaches
                // PickupDateViewHolder.onClick.
                pickupDateViewHolder.backgroundView.setOnClickListener((View.OnClickListener)pickupDateViewHolder);
            }
            return;
        }
        if (cartViewHolder instanceof CartViewHolder.PaymentViewHolder) {
            if (checkoutAction instanceof CheckoutAction.Payment) {
                final CartViewHolder.PaymentViewHolder paymentViewHolder = (CartViewHolder.PaymentViewHolder)cartViewHolder;
                final CheckoutAction.Payment item = (CheckoutAction.Payment)checkoutAction;
                Context context = paymentViewHolder.view.getContext();
                final TextView titleView = paymentViewHolder.titleView;
                titleView.setText((CharSequence)ViewUtils.localizedText(context, "cart_order_payment"));
                final String method = item.method;
                // Same pattern as the pickup date: a null method shows "unselected" in alert
                // color, otherwise the method string in the tertiary color.
                if (method == null) {
                    paymentViewHolder.detailView.setText((CharSequence)ViewUtils.localizedText(context, "unselected"));
                    final TextView detailView = paymentViewHolder.detailView;
                    Integer color;
                    if ((color = ViewUtils.getColorByName(context, "colorAlert")) == null) {
                        color = ViewUtils.getColorResource(context, R.color.colorAlert);
                    }
                    detailView.setTextColor(color);
                }
                else {
                    paymentViewHolder.detailView.setText((CharSequence)method);
                    final TextView detailView = paymentViewHolder.detailView;
                    Integer color;
                    if ((color = ViewUtils.getColorByName(context, "textColorTertiary")) == null) {
                        color = ViewUtils.getColorResource(context, R.color.textColorTertiary);
                    }
                    detailView.setTextColor(color);
                }
                // The background click leads to PaymentViewHolder.onClick, which calls
                // listener.onClose.
                paymentViewHolder.backgroundView.setOnClickListener((View.OnClickListener)paymentViewHolder);
            }
        }
        else if (cartViewHolder instanceof CartViewHolder.AccountActionViewHolder && checkoutAction instanceof CheckoutAction.AccountAction) {
            // Reached only when both the holder and the entry are the account-action types.
            final CartViewHolder.AccountActionViewHolder accountActionViewHolder = (CartViewHolder.AccountActionViewHolder)cartViewHolder;
            final CheckoutAction.AccountAction item = (CheckoutAction.AccountAction)checkoutAction;
            final Context context = accountActionViewHolder.view.getContext();
            final HtmlTextHost htmlable = accountActionViewHolder.htmlable;
            final TextView descriptionView = accountActionViewHolder.descriptionView;
            // The description goes through HtmlTextHost.showLinkText instead of a plain setText.
            htmlable.showLinkText(descriptionView, ViewUtils.localizedText(context, "cart_account_description"));
            // With registration allowed, both buttons show, registration with the primary tonal
            // style and sign-in with the quaternary fill. Without it, registration is hidden and
            // sign-in takes the primary tonal style.
            if (item.canRegistration) {
                // Visibility is set back to VISIBLE explicitly because a recycled holder may have
                // been hidden by the other branch.
                accountActionViewHolder.registrationButton.setVisibility(View.VISIBLE);
                accountActionViewHolder.registrationButton.setText((CharSequence)ViewUtils.localizedText(context, "cart_registration_button"));
                accountActionViewHolder.registrationButton.setOnClickListener((View.OnClickListener)accountActionViewHolder);
                ButtonStylesKt.applyPrimaryTonalStyle((MaterialButton)accountActionViewHolder.registrationButton);
                accountActionViewHolder.signInButton.setText((CharSequence)ViewUtils.localizedText(context, "cart_signin_button"));
                accountActionViewHolder.signInButton.setOnClickListener((View.OnClickListener)accountActionViewHolder);
                ButtonStylesKt.applyQuaternaryFillStyle((MaterialButton)accountActionViewHolder.signInButton);
            }
            else {
                // Only the registration button is hidden. Sign-in is still labeled, wired and
                // styled, so this row always offers sign-in.
                ViewUtils.hide((View)accountActionViewHolder.registrationButton);
                accountActionViewHolder.signInButton.setText((CharSequence)ViewUtils.localizedText(context, "cart_signin_button"));
                accountActionViewHolder.signInButton.setOnClickListener((View.OnClickListener)accountActionViewHolder);
                ButtonStylesKt.applyPrimaryTonalStyle((MaterialButton)accountActionViewHolder.signInButton);
            }
        }
    }

    /**
     * Base for every holder the adapter makes. It keeps the inflated root as view, which the
     * subclasses use to get a Context when binding.
     */
    public abstract static class CartViewHolder extends RecyclerView.ViewHolder
    {
        public final View view;

        public CartViewHolder(final View view) {
            super(view);
            this.view = view;
        }

        /**
         * Account-action row with a description and two buttons, both of which use this holder as
         * their click listener. Like the spacer, account, total and list-price holders, it
         * implements InsetItemDecoration.NoInset.
         */
        public static final class AccountActionViewHolder extends CartViewHolder implements View.OnClickListener, InsetItemDecoration.NoInset
        {
            public final TextView descriptionView;
            public final CartItemListener listener;
            public final HtmlTextHost htmlable;
            public final MaterialButton registrationButton;
            public final MaterialButton signInButton;

            /**
             * Looks up the three child views once so binding does not search the tree on every
             * bind.
             */
            public AccountActionViewHolder(final View view, final CartItemListener listener, final HtmlTextHost htmlable) {
                super(view);
                this.listener = listener;
                this.htmlable = htmlable;
                View viewById = view.findViewById(R.id.cart_account_action_description);
                this.descriptionView = (TextView)viewById;
                viewById = view.findViewById(R.id.cart_account_action_registration_button);
                this.registrationButton = (MaterialButton)viewById;
                viewById = view.findViewById(R.id.cart_account_action_signin_button);
                this.signInButton = (MaterialButton)viewById;
            }

            @Override
            public final void onClick(final View view) {
                // A null view yields no id and the click is ignored. Otherwise the id picks which
                // listener callback runs.
                Integer n;
                if (view == null) {
                    n = null;
                }
                else {
                    n = view.getId();
                }
                if (n == null) {
                    return;
                }
                final int intValue = n;
                // The registration button calls listener.onDismiss.
                if (intValue == R.id.cart_account_action_registration_button) {
                    this.listener.onDismiss();
                    return;
                }
                // The sign-in button calls listener.onBack; any other id is ignored.
                if (intValue == R.id.cart_account_action_signin_button) {
                    this.listener.onBack();
                }
            }
        }

        /**
         * Payment row; the background view is the click target that onBindViewHolder wires to this
         * holder.
         */
        public static final class PaymentViewHolder extends CartViewHolder implements View.OnClickListener
        {
            public final TextView detailView;
            public final CartItemListener listener;
            public final View backgroundView;
            public final TextView titleView;

            /**
             * Finds the title, detail and background views by id from the inflated cart_payment
             * layout.
             */
            public PaymentViewHolder(final View view, final CartItemListener listener) {
                super(view);
                this.listener = listener;
                View viewById = view.findViewById(R.id.cart_payment_title);
                this.titleView = (TextView)viewById;
                viewById = view.findViewById(R.id.cart_payment_detail);
                this.detailView = (TextView)viewById;
                viewById = view.findViewById(R.id.cart_payment_bg);
                this.backgroundView = viewById;
            }

            /**
             * Ignores which view was tapped: any click delivered here calls listener.onClose.
             */
            @Override
            public final void onClick(final View view) {
                this.listener.onClose();
            }
        }

        /**
         * Customer row with three text views. It fills them in its own bind method rather than in
         * the adapter.
         */
        public static final class CustomerViewHolder extends CartViewHolder implements View.OnClickListener
        {
            public final TextView detailView;
            public final CartItemListener listener;
            public final View backgroundView;
            public final TextView titleView;
            public final TextView valueView;

            /**
             * Finds the title, detail, value and background views by id from the inflated
             * cart_customer layout.
             */
            public CustomerViewHolder(final View view, final CartItemListener listener) {
                super(view);
                this.listener = listener;
                View viewById = view.findViewById(R.id.cart_customer_title);
                this.titleView = (TextView)viewById;
                viewById = view.findViewById(R.id.cart_customer_detail);
                this.detailView = (TextView)viewById;
                viewById = view.findViewById(R.id.cart_customer_value);
                this.valueView = (TextView)viewById;
                viewById = view.findViewById(R.id.cart_customer_bg);
                this.backgroundView = viewById;
            }

            /**
             * Sets the title, then chooses between two states depending on whether a complete
             * address exists, and finally makes the background clickable.
             */
            public final void bind(final CheckoutAction.Customer customer) {
                final Context context = this.view.getContext();
                final TextView titleView = this.titleView;
                titleView.setText((CharSequence)ViewUtils.localizedText(context, "cart_order_customer"));
                final CustomerAddress address = customer.address;
                // A null address and an incomplete address are treated the same, both falling to
                // the "unselected" branch.
                if (address != null && address.isComplete()) {
                    this.detailView.setText((CharSequence)ViewUtils.localizedText(context, "edit"));
                    final TextView detailView = this.detailView;
                    Integer color;
                    if ((color = ViewUtils.getColorByName(context, "textColorTertiary")) == null) {
                        color = ViewUtils.getColorResource(context, R.color.textColorTertiary);
                    }
                    detailView.setTextColor(color);
                    // With a complete address, the detail reads "edit" in the tertiary color and
                    // the value shows the joined address lines.
                    ViewUtils.setTextOrHide(this.valueView, customer.address.joinAddressLines());
                }
                else {
                    this.detailView.setText((CharSequence)ViewUtils.localizedText(context, "unselected"));
                    final TextView detailView2 = this.detailView;
                    Integer color2;
                    if ((color2 = ViewUtils.getColorByName(context, "colorAlert")) == null) {
                        color2 = ViewUtils.getColorResource(context, R.color.colorAlert);
                    }
                    detailView2.setTextColor(color2);
                    // The value view is hidden here so a recycled row does not keep a previous
                    // customer's address.
                    ViewUtils.hide(this.valueView);
                }
                // The background click leads to onClick, which calls listener.onRetry whatever
                // address state is shown.
                this.backgroundView.setOnClickListener((View.OnClickListener)this);
            }

            /**
             * Any click delivered here calls listener.onRetry, without checking which view was
             * tapped.
             */
            @Override
            public final void onClick(final View view) {
                this.listener.onRetry();
            }
        }

        /**
         * Pickup-date row; the adapter sets its text and color and wires its background to this
         * holder.
         */
        public static final class PickupDateViewHolder extends CartViewHolder implements View.OnClickListener
        {
            public final CartItemListener listener;
            public final TextView titleView;
            public final TextView detailView;
            public final View backgroundView;

            /**
             * Finds the title, detail and background views by id from the inflated
             * cart_pickup_date layout.
             */
            public PickupDateViewHolder(final View view, final CartItemListener listener) {
                super(view);
                this.listener = listener;
                View viewById = view.findViewById(R.id.cart_pickup_date_title);
                this.titleView = (TextView)viewById;
                viewById = view.findViewById(R.id.cart_pickup_date_detail);
                this.detailView = (TextView)viewById;
                viewById = view.findViewById(R.id.cart_pickup_date_bg);
                this.backgroundView = viewById;
            }

            /**
             * Any click delivered here calls listener.onCheckout, without checking which view was
             * tapped.
             */
            @Override
            public final void onClick(final View view) {
                this.listener.onCheckout();
            }
        }

        /**
         * Total row with a title and a detail text, and no click handling.
         */
        public static final class TotalPriceViewHolder extends CartViewHolder implements InsetItemDecoration.NoInset
        {
            public final TextView titleView;
            public final TextView detailView;

            /**
             * Finds the title and detail views by id from the inflated cart_total_price layout.
             */
            public TotalPriceViewHolder(final View view) {
                super(view);
                View viewById = view.findViewById(R.id.cart_total_price_title);
                this.titleView = (TextView)viewById;
                viewById = view.findViewById(R.id.cart_total_price_detail);
                this.detailView = (TextView)viewById;
            }
        }

        /**
         * Single price line with a title and a value, shared by every Price entry.
         */
        public static final class ListPriceViewHolder extends CartViewHolder implements InsetItemDecoration.NoInset
        {
            public final TextView titleView;
            public final TextView valueView;

            /**
             * Finds the title and value views by id from the inflated list_price_cell layout.
             */
            public ListPriceViewHolder(final View view) {
                super(view);
                View viewById = view.findViewById(R.id.list_price_cell_title);
                this.titleView = (TextView)viewById;
                viewById = view.findViewById(R.id.list_price_cell_value);
                this.valueView = (TextView)viewById;
            }
        }

        /**
         * Cart item row. The holder is the click listener for minus, plus and remove, and reads
         * the affected item from the tapped view's tag.
         */
        public static final class ItemViewHolder extends CartViewHolder implements View.OnClickListener
        {
            public final ImageView imageView;
            public final TextView countView;
            public final CartItemListener listener;
            public final TextView priceView;
            public final ImageView plusButton;
            public final MaterialButton removeButton;
            public final TextView subtitleView;
            public final ImageView minusButton;
            public final TextView titleView;

            /**
             * Finds all eight child views by id from the inflated cart_item layout.
             */
            public ItemViewHolder(final View view, final CartItemListener listener) {
                super(view);
                this.listener = listener;
                View viewById = view.findViewById(R.id.cart_item_image);
                this.imageView = (ImageView)viewById;
                viewById = view.findViewById(R.id.cart_item_title);
                this.titleView = (TextView)viewById;
                viewById = view.findViewById(R.id.cart_item_subtitle);
                this.subtitleView = (TextView)viewById;
                viewById = view.findViewById(R.id.cart_item_count);
                this.countView = (TextView)viewById;
                viewById = view.findViewById(R.id.cart_item_price);
                this.priceView = (TextView)viewById;
                viewById = view.findViewById(R.id.cart_item_minus);
                this.minusButton = (ImageView)viewById;
                viewById = view.findViewById(R.id.cart_item_plus);
                this.plusButton = (ImageView)viewById;
                viewById = view.findViewById(R.id.cart_item_remove_button);
                this.removeButton = (MaterialButton)viewById;
            }

            /**
             * A null view, or a tag that is not a CheckoutAction.Item, ends the click with no
             * callback. Only views tagged in onBindViewHolder trigger anything.
             */
            @Override
            public final void onClick(final View view) {
                CheckoutAction.Item item = null;
                Object tag;
                if (view == null) {
                    tag = null;
                }
                else {
                    tag = view.getTag();
                }
                if (tag instanceof CheckoutAction.Item) {
                    item = (CheckoutAction.Item)tag;
                }
                if (item == null) {
                    return;
                }
                // view is non-null here, because a null view would have left item null and
                // returned above.
                final int id = view.getId();
                // Minus calls onItemRemoved, plus calls onItemQuantityChanged, and the remove
                // button calls onItemChanged, each with the tagged cart item. Any other id does
                // nothing.
                if (id == R.id.cart_item_minus) {
                    this.listener.onItemRemoved(item.cartItem);
                }
                else if (id == R.id.cart_item_plus) {
                    this.listener.onItemQuantityChanged(item.cartItem);
                }
                else if (id == R.id.cart_item_remove_button) {
                    this.listener.onItemChanged(item.cartItem);
                }
            }
        }

        /**
         * Account row; it keeps the root as container as well, and the adapter takes the Context
         * from it when binding.
         */
        public static final class AccountViewHolder extends CartViewHolder implements InsetItemDecoration.NoInset
        {
            public final View container;
            public final TextView titleView;
            public final TextView detailView;

            /**
             * Finds the title and detail views by id from the inflated cart_account layout.
             */
            public AccountViewHolder(final View container) {
                super(container);
                this.container = container;
                View viewById = container.findViewById(R.id.cart_account_title);
                this.titleView = (TextView)viewById;
                viewById = container.findViewById(R.id.cart_account_detail);
                this.detailView = (TextView)viewById;
            }
        }

        /**
         * Spacer row with no child views; it only implements the NoInset marker.
         */
        public static final class SpaceViewHolder extends CartViewHolder implements InsetItemDecoration.NoInset
        {
            public SpaceViewHolder(final View view) {
                super(view);
            }
        }
    }
}
