/*
 * Renders a shopping-cart checkout screen in a RecyclerView from a list of CheckoutState entries.
 * getItemViewType maps each state subtype to a number from 0 to 7. onCreateViewHolder uses that
 * number to inflate a data-binding layout, feeds it the colors and strings from the AppState held
 * by a StateStore found through the parent, and wraps the root in a matching CartViewHolder
 * subclass. onBindViewHolder then fills that holder from the entry at the same position. The
 * holders that take taps forward them to the shared CartItemListener, so the adapter only renders
 * and leaves all cart changes to the listener's owner.
 */
package shopcart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.events.ButtonStylesKt;
import app.analytics.events.ImageViewKt;
import app.action.AppState;
import app.backgrounds.BindingInflater;
import app.databinding.ColorStringsTextBinding;
import app.databinding.ColorsBinding2;
import app.databinding.ImageTitleBinding;
import app.databinding.LabelIconBinding;
import app.databinding.PrimaryButtonBinding;
import app.databinding.StringsBinding2;
import app.databinding.TitleDetailTextBinding;
import app.databinding.TwoButtonStringsBinding;
import app.ui.HtmlTextHost;
import app.ui.InsetItemDecoration;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.R;

import store.StateStore;

import app.image.ImageBindingAdapter;

import java.util.List;
import java.util.NoSuchElementException;

import format.PriceFormatter;

import unnamed.EnumLabels;
import unnamed.EnumUtils;
import unnamed.TicketUtils;

import util.ViewUtils;
import kotlin.NoWhenBranchMatchedException;

/**
 * The list and the listener passed in at construction drive every row: the list sets the row count
 * and the row types, and the listener receives every tap.
 */
public final class CartAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Holds the caller's list itself, not a copy, so later changes to that list show up in
   * getItemCount and in binding.
   */
  public final List<CheckoutState> items;
  /**
   * The same listener is handed to every holder that reacts to clicks: item, customer, payment and
   * account-action rows.
   */
  public final CartItemListener listener;
  /**
   * Used only by the account-action rows, to show the description text with links.
   */
  public final HtmlTextHost simpleHtmlable;
  
  /**
   * The widening cast is harmless here because the adapter only calls size and get on the list and
   * never adds to it.
   */
  @SuppressWarnings("unchecked")
  public CartAdapter(List<? extends CheckoutState> paramList, CartItemListener paramCartItemListener, HtmlTextHost paramHtmlTextHost)
  {
    items = (List<CheckoutState>) paramList;
    listener = paramCartItemListener;
    simpleHtmlable = paramHtmlTextHost;
  }
  
  @Override
  public final int getItemCount()
  {
    // Counts every entry, including loading entries, which are drawn as spacer rows.
    return items.size();
  }
  
  @Override
  public final int getItemViewType(int paramInt)
  {
    // These numbers must match the switch cases in onCreateViewHolder. For example, an ItemState
    // returns 2, and case 2 then inflates shop_cart_item and builds an ItemViewHolder.
    CheckoutState localCheckoutState = items.get(paramInt);
    if ((localCheckoutState instanceof CheckoutState.LoadingState)) {
      return 0;
    }
    if ((localCheckoutState instanceof CheckoutState.AccountState)) {
      return 1;
    }
    if ((localCheckoutState instanceof CheckoutState.ItemState)) {
      return 2;
    }
    if ((localCheckoutState instanceof CheckoutState.PriceState)) {
      return 3;
    }
    if ((localCheckoutState instanceof CheckoutState.TotalPriceState)) {
      return 4;
    }
    if ((localCheckoutState instanceof CheckoutState.CustomerState)) {
      return 5;
    }
    if ((localCheckoutState instanceof CheckoutState.PaymentState)) {
      return 6;
    }
    if ((localCheckoutState instanceof CheckoutState.AccountActionState)) {
      return 7;
    }
    // Reached for a null entry, because instanceof is false for null, and for any subtype not
    // tested above.
    throw new NoWhenBranchMatchedException();
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    // The cast holds because onCreateViewHolder only ever returns CartViewHolder subclasses.
    CartViewHolder viewHolder = (CartViewHolder) holder;
    CheckoutState localCheckoutState = items.get(position);
    // LoadingState entries get type 0, and case 0 builds a SpaceViewHolder, so loading rows end up
    // here.
    if ((viewHolder instanceof CartViewHolder.SpaceViewHolder)) {
      // Spacer rows have nothing to bind
      return;
    }
    // Each branch checks the state type as well as the holder type. If the two disagree, the row
    // is left as it was, with no error.
    if ((viewHolder instanceof CartViewHolder.AccountViewHolder))
    {
      if ((localCheckoutState instanceof CheckoutState.AccountState))
      {
        CartViewHolder.AccountViewHolder accountHolder = (CartViewHolder.AccountViewHolder) viewHolder;
        CheckoutState.AccountState item = (CheckoutState.AccountState) localCheckoutState;
        TextView localTextView = accountHolder.titleView;
        Context localContext = accountHolder.root.getContext();
        // The title is a fixed localized label, and the detail shows the signed-in user's email or
        // phone number.
        localTextView.setText(ViewUtils.localizedString(localContext, "shop_cart_user_identifier"));
        accountHolder.detailView.setText(item.user.getEmailOrPhoneNumber());
      }
    }
    else if ((viewHolder instanceof CartViewHolder.ItemViewHolder))
    {
      if ((localCheckoutState instanceof CheckoutState.ItemState))
      {
        CartViewHolder.ItemViewHolder localItemViewHolder = (CartViewHolder.ItemViewHolder) viewHolder;
        CheckoutState.ItemState item = (CheckoutState.ItemState) localCheckoutState;
        Context context = localItemViewHolder.root.getContext();
        // Holders are recycled, so both branches are needed. Without the show call, a row that
        // once held an item with no thumbnail would keep its image container hidden.
        if (item.cartItem.getOrderable().getThumbnail() != null)
        {
          ViewUtils.show(localItemViewHolder.imageContainer);
          ImageViewKt.setImageOrHide(localItemViewHolder.image, item.cartItem.getOrderable().getThumbnail(), null, 62);
        }
        else
        {
          ViewUtils.hide(localItemViewHolder.imageContainer);
        }
        ViewUtils.setTextOrHide(localItemViewHolder.titleView, item.cartItem.getOrderable().getTitle());
        ViewUtils.setTextOrHide(localItemViewHolder.subtitleView, item.cartItem.getOrderable().getSubtitle());
        localItemViewHolder.countView.setText(String.valueOf(item.cartItem.getQuantity()));
        localItemViewHolder.priceView.setText(PriceFormatter.format(item.cartItem.getPrice()));
        // Storing the ItemState as the tag lets the holder's single onClick find which cart item
        // was tapped. The tag is reset on every bind, so a recycled row reports its current item.
        localItemViewHolder.minusButton.setTag(item);
        localItemViewHolder.minusButton.setOnClickListener(localItemViewHolder);
        String minusImage;
        // Only the picture depends on quantity: at a quantity of 1, for example, minus_disabled is
        // drawn. The click listener is still attached, so a tap still reaches onItemDecrease.
        if (item.cartItem.getQuantity() > 1) {
          minusImage = "minus_enabled";
        } else {
          minusImage = "minus_disabled";
        }
        ImageBindingAdapter.setImage(localItemViewHolder.minusButton, ViewUtils.themeImage(context, minusImage));
        localItemViewHolder.plusButton.setTag(item);
        localItemViewHolder.plusButton.setOnClickListener(localItemViewHolder);
        String plusImage;
        // The plus picture follows the cart item's own getCanIncrement flag rather than its
        // quantity.
        if (item.cartItem.getCanIncrement()) {
          plusImage = "plus_enabled";
        } else {
          plusImage = "plus_disabled";
        }
        ImageBindingAdapter.setImage(localItemViewHolder.plusButton, ViewUtils.themeImage(context, plusImage));
        localItemViewHolder.removeButton.setTag(item);
        localItemViewHolder.removeButton.setOnClickListener(localItemViewHolder);
        localItemViewHolder.removeButton.setText(ViewUtils.localizedString(context, "remove"));
      }
    }
    else if ((viewHolder instanceof CartViewHolder.CustomerViewHolder))
    {
      // Binding for customer rows lives in the holder's own bind method, unlike the other row
      // types, which are filled inline here.
      if ((localCheckoutState instanceof CheckoutState.CustomerState)) {
        ((CartViewHolder.CustomerViewHolder) viewHolder).bind((CheckoutState.CustomerState) localCheckoutState);
      }
    }
    else if ((viewHolder instanceof CartViewHolder.PriceViewHolder))
    {
      if ((localCheckoutState instanceof CheckoutState.PriceState))
      {
        CartViewHolder.PriceViewHolder priceHolder = (CartViewHolder.PriceViewHolder) viewHolder;
        CheckoutState.PriceState item = (CheckoutState.PriceState) localCheckoutState;
        // The title comes from the state as given and is not localized here, while the total row
        // uses a fixed localized label.
        priceHolder.titleView.setText(item.title);
        priceHolder.valueView.setText(PriceFormatter.format(item.value));
      }
    }
    else if ((viewHolder instanceof CartViewHolder.TotalPriceViewHolder))
    {
      if ((localCheckoutState instanceof CheckoutState.TotalPriceState))
      {
        CartViewHolder.TotalPriceViewHolder totalHolder = (CartViewHolder.TotalPriceViewHolder) viewHolder;
        CheckoutState.TotalPriceState item = (CheckoutState.TotalPriceState) localCheckoutState;
        Context context = totalHolder.root.getContext();
        totalHolder.titleView.setText(ViewUtils.localizedString(context, "total"));
        totalHolder.detailView.setText(PriceFormatter.format(item.price));
      }
    }
    else if ((viewHolder instanceof CartViewHolder.PaymentViewHolder))
    {
      if ((localCheckoutState instanceof CheckoutState.PaymentState))
      {
        CartViewHolder.PaymentViewHolder paymentHolder = (CartViewHolder.PaymentViewHolder) viewHolder;
        CheckoutState.PaymentState item = (CheckoutState.PaymentState) localCheckoutState;
        Context context = paymentHolder.root.getContext();
        paymentHolder.titleView.setText(ViewUtils.localizedString(context, "cart_order_payment"));
        // A null method means no payment method has been chosen yet. In that case the row shows
        // the localized "unselected" text in the alert color; otherwise it shows the method text
        // in the tertiary text color.
        String method = item.method;
        Integer localInteger;
        int color;
        if (method == null)
        {
          paymentHolder.detailView.setText(ViewUtils.localizedString(context, "unselected"));
          // The theme color comes first, and the compiled color resource is used only when
          // themeColor returns null.
          localInteger = ViewUtils.themeColor(context, "colorAlert");
          if (localInteger != null) {
            color = localInteger;
          } else {
            color = ViewUtils.resourceColor(context, R.color.colorAlert);
          }
        }
        else
        {
          paymentHolder.detailView.setText(method);
          localInteger = ViewUtils.themeColor(context, "textColorTertiary");
          if (localInteger != null) {
            color = localInteger;
          } else {
            color = ViewUtils.resourceColor(context, R.color.textColorTertiary);
          }
        }
        // The color is set in both branches on every bind, so a recycled row never keeps the alert
        // color after a method has been chosen.
        paymentHolder.detailView.setTextColor(color);
        // Only the background view is clickable, and a tap on it calls onPaymentClick through the
        // holder.
        paymentHolder.backgroundView.setOnClickListener(paymentHolder);
      }
    }
    else if ((viewHolder instanceof CartViewHolder.AccountActionViewHolder)
      && (localCheckoutState instanceof CheckoutState.AccountActionState))
    {
      CartViewHolder.AccountActionViewHolder actionHolder = (CartViewHolder.AccountActionViewHolder) viewHolder;
      CheckoutState.AccountActionState item = (CheckoutState.AccountActionState) localCheckoutState;
      Context localContext = actionHolder.root.getContext();
      // The localized description is handed to the HtmlTextHost, which renders it into the
      // description view with its link text.
      actionHolder.simpleHtmlable.showLinkText(actionHolder.descriptionView, ViewUtils.localizedString(localContext, "shop_cart_account_description"));
      // When registration is allowed, both buttons show, with registration in the primary style
      // and sign-in in the quaternary fill style, and the method returns early. Otherwise
      // registration is hidden and sign-in takes the primary style. Registration is shown again
      // explicitly because the holder may have been recycled from a row that hid it.
      if (item.canRegistration)
      {
        ViewUtils.show(actionHolder.registrationButton);
        actionHolder.registrationButton.setText(ViewUtils.localizedString(localContext, "cart_registration_button"));
        actionHolder.registrationButton.setOnClickListener(actionHolder);
        ButtonStylesKt.applyPrimaryStyle(actionHolder.registrationButton);
        actionHolder.signinButton.setText(ViewUtils.localizedString(localContext, "cart_signin_button"));
        actionHolder.signinButton.setOnClickListener(actionHolder);
        ButtonStylesKt.applyQuaternaryFillStyle(actionHolder.signinButton);
        return;
      }
      ViewUtils.hide(actionHolder.registrationButton);
      actionHolder.signinButton.setText(ViewUtils.localizedString(localContext, "cart_signin_button"));
      actionHolder.signinButton.setOnClickListener(actionHolder);
      ButtonStylesKt.applyPrimaryStyle(actionHolder.signinButton);
    }
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    // The store is looked up through the parent view. If it or its state is null, every binding
    // below receives null colors and strings.
    StateStore store = TicketUtils.getLensForGroup(parent, "parent", "parent.context");
    // Look up the view type whose ordinal matches the requested type
    for (int type : EnumUtils.typesOf(8)) {
      if (EnumUtils.ordinal(type) == viewType)
      {
        // k equals viewType, so the case taken is the one getItemViewType chose for that state
        // subtype.
        int k = EnumUtils.ordinal(type);
        // Colors and strings start as null on each call, and each case fills them only when the
        // store and its state are both present.
        Colors colors = null;
        LocalizableStrings strings = null;
        CartViewHolder viewHolder;
        switch (k)
        {
          case 0:
          {
            ColorsBinding2 binding = (ColorsBinding2) BindingInflater.inflate(parent, R.layout.shop_cart_space, false);
            if (store != null)
            {
              AppState state = (AppState) store.state;
              if (state != null) {
                colors = state.colors;
              }
            }
            binding.setColors(colors);
            // executePendingBindings applies the colors now, before the root is wrapped in a
            // holder and handed to the RecyclerView, rather than on the next frame.
            binding.executePendingBindings();
            View root = binding.getRoot();
            viewHolder = new CartViewHolder.SpaceViewHolder(root);
            break;
          }
          case 1:
          {
            TitleDetailTextBinding binding = (TitleDetailTextBinding) BindingInflater.inflate(parent, R.layout.shop_cart_account, false);
            if (store != null)
            {
              AppState state = (AppState) store.state;
              if (state != null) {
                colors = state.colors;
              }
            }
            binding.setColors(colors);
            binding.executePendingBindings();
            View root = binding.getRoot();
            viewHolder = new CartViewHolder.AccountViewHolder(root);
            break;
          }
          case 2:
          {
            // Item rows bind both colors and strings, and their holder takes the listener for the
            // minus, plus and remove taps.
            PrimaryButtonBinding binding = (PrimaryButtonBinding) BindingInflater.inflate(parent, R.layout.shop_cart_item, false);
            if (store != null)
            {
              AppState state = (AppState) store.state;
              if (state != null) {
                colors = state.colors;
              }
            }
            binding.setColors(colors);
            if (store != null)
            {
              AppState state = (AppState) store.state;
              if (state != null) {
                strings = state.strings;
              }
            }
            binding.setStrings(strings);
            binding.executePendingBindings();
            View root = binding.getRoot();
            // The holder is built with the adapter's listener, which is also the object
            // onItemDecrease, onItemIncrease and onItemRemove are sent to.
            viewHolder = new CartViewHolder.ItemViewHolder(root, listener);
            break;
          }
          case 3:
          {
            StringsBinding2 binding = (StringsBinding2) BindingInflater.inflate(parent, R.layout.list_price_cell, false);
            if (store != null)
            {
              AppState state = (AppState) store.state;
              if (state != null) {
                colors = state.colors;
              }
            }
            binding.setColors(colors);
            if (store != null)
            {
              AppState state = (AppState) store.state;
              if (state != null) {
                strings = state.strings;
              }
            }
            binding.setStrings(strings);
            binding.executePendingBindings();
            View root = binding.getRoot();
            viewHolder = new CartViewHolder.PriceViewHolder(root);
            break;
          }
          case 4:
          {
            ColorStringsTextBinding binding = (ColorStringsTextBinding) BindingInflater.inflate(parent, R.layout.shop_cart_total_price, false);
            if (store != null)
            {
              AppState state = (AppState) store.state;
              if (state != null) {
                colors = state.colors;
              }
            }
            binding.setColors(colors);
            if (store != null)
            {
              AppState state = (AppState) store.state;
              if (state != null) {
                strings = state.strings;
              }
            }
            binding.setStrings(strings);
            binding.executePendingBindings();
            View root = binding.getRoot();
            viewHolder = new CartViewHolder.TotalPriceViewHolder(root);
            break;
          }
          case 5:
          {
            ImageTitleBinding binding = (ImageTitleBinding) BindingInflater.inflate(parent, R.layout.shop_cart_customer, false);
            if (store != null)
            {
              AppState state = (AppState) store.state;
              if (state != null) {
                colors = state.colors;
              }
            }
            binding.setColors(colors);
            if (store != null)
            {
              AppState state = (AppState) store.state;
              if (state != null) {
                strings = state.strings;
              }
            }
            binding.setStrings(strings);
            binding.executePendingBindings();
            View root = binding.getRoot();
            // Customer rows take the listener so that a tap on the background can call
            // onAddressClick.
            viewHolder = new CartViewHolder.CustomerViewHolder(root, listener);
            break;
          }
          case 6:
          {
            LabelIconBinding binding = (LabelIconBinding) BindingInflater.inflate(parent, R.layout.shop_cart_payment, false);
            if (store != null)
            {
              AppState state = (AppState) store.state;
              if (state != null) {
                colors = state.colors;
              }
            }
            binding.setColors(colors);
            if (store != null)
            {
              AppState state = (AppState) store.state;
              if (state != null) {
                strings = state.strings;
              }
            }
            binding.setStrings(strings);
            binding.executePendingBindings();
            View root = binding.getRoot();
            // Payment rows take the listener so that a tap on the background can call
            // onPaymentClick.
            viewHolder = new CartViewHolder.PaymentViewHolder(root, listener);
            break;
          }
          case 7:
          {
            TwoButtonStringsBinding binding = (TwoButtonStringsBinding) BindingInflater.inflate(parent, R.layout.shop_cart_account_action, false);
            if (store != null)
            {
              AppState state = (AppState) store.state;
              if (state != null) {
                colors = state.colors;
              }
            }
            binding.setColors(colors);
            if (store != null)
            {
              AppState state = (AppState) store.state;
              if (state != null) {
                strings = state.strings;
              }
            }
            binding.setStrings(strings);
            binding.executePendingBindings();
            View root = binding.getRoot();
            // Account-action rows get the listener for their two buttons and the HtmlTextHost for
            // the description.
            viewHolder = new CartViewHolder.AccountActionViewHolder(root, listener, simpleHtmlable);
            break;
          }
          default:
            // Thrown for a matched ordinal that has no case above.
            throw new NoWhenBranchMatchedException();
        }
        return viewHolder;
      }
    }
    throw new NoSuchElementException("Array contains no element matching the predicate.");
  }
  
  /**
   * The base holder keeps the inflated root so that subclasses can reach its Context when binding.
   */
  public static abstract class CartViewHolder
    extends RecyclerView.ViewHolder
  {
    public final View root;
    
    public CartViewHolder(View paramView)
    {
      super(paramView);
      root = paramView;
    }
    
    public static final class AccountActionViewHolder
      extends CartViewHolder
      implements View.OnClickListener, InsetItemDecoration.NoInset
    {
      public final CartItemListener listener;
      public final HtmlTextHost simpleHtmlable;
      public final TextView descriptionView;
      public final MaterialButton registrationButton;
      public final MaterialButton signinButton;
      
      public AccountActionViewHolder(View paramView, CartItemListener paramCartItemListener, HtmlTextHost paramHtmlTextHost)
      {
        super(paramView);
        listener = paramCartItemListener;
        simpleHtmlable = paramHtmlTextHost;
        descriptionView = ((TextView) paramView.findViewById(R.id.shop_cart_account_action_description));
        registrationButton = ((MaterialButton) paramView.findViewById(R.id.shop_cart_account_action_registration_button));
        signinButton = ((MaterialButton) paramView.findViewById(R.id.shop_cart_account_action_signin_button));
      }
      
      /**
       * Both buttons share this listener, so the view id decides the call. The registration id
       * calls onRegistrationClick and the sign-in id calls onSignInClick. A null view or any other
       * id does nothing.
       */
      @Override
      public final void onClick(View paramView)
      {
        Integer localInteger;
        if (paramView == null) {
          localInteger = null;
        } else {
          localInteger = Integer.valueOf(paramView.getId());
        }
        if ((localInteger == null) || (localInteger.intValue() != R.id.shop_cart_account_action_registration_button))
        {
          if ((localInteger != null) && (localInteger.intValue() == R.id.shop_cart_account_action_signin_button)) {
            listener.onSignInClick();
          }
        }
        else {
          listener.onRegistrationClick();
        }
      }
    }
    
    public static final class AccountViewHolder
      extends CartViewHolder
      implements InsetItemDecoration.NoInset
    {
      /**
       * This field hides the base class's root but is set to the same view, so either one gives
       * the same Context in onBindViewHolder.
       */
      public final View root;
      public final TextView titleView;
      public final TextView detailView;
      
      public AccountViewHolder(View paramView)
      {
        super(paramView);
        root = paramView;
        titleView = ((TextView) paramView.findViewById(R.id.shop_cart_account_title));
        detailView = ((TextView) paramView.findViewById(R.id.shop_cart_account_detail));
      }
    }
    
    public static final class CustomerViewHolder
      extends CartViewHolder
      implements View.OnClickListener
    {
      public final CartItemListener listener;
      public final TextView titleView;
      public final TextView detailView;
      public final TextView valueView;
      public final View backgroundView;
      
      public CustomerViewHolder(View paramView, CartItemListener paramCartItemListener)
      {
        super(paramView);
        listener = paramCartItemListener;
        titleView = ((TextView) paramView.findViewById(R.id.shop_cart_customer_title));
        detailView = ((TextView) paramView.findViewById(R.id.shop_cart_customer_detail));
        valueView = ((TextView) paramView.findViewById(R.id.shop_cart_customer_value));
        backgroundView = paramView.findViewById(R.id.shop_cart_customer_bg);
      }
      
      /**
       * With no address, the detail shows "unselected" in the alert color; with one, it shows
       * "edit" in the tertiary color. The value view is always hidden, and a tap on the background
       * goes to onAddressClick.
       */
      public final void bind(CheckoutState.CustomerState item)
      {
        Context context = root.getContext();
        titleView.setText(ViewUtils.localizedString(context, "cart_order_customer"));
        Integer localInteger;
        int color;
        if (item.userAddress == null)
        {
          detailView.setText(ViewUtils.localizedString(context, "unselected"));
          localInteger = ViewUtils.themeColor(context, "colorAlert");
          if (localInteger != null) {
            color = localInteger;
          } else {
            color = ViewUtils.resourceColor(context, R.color.colorAlert);
          }
        }
        else
        {
          detailView.setText(ViewUtils.localizedString(context, "edit"));
          localInteger = ViewUtils.themeColor(context, "textColorTertiary");
          if (localInteger != null) {
            color = localInteger;
          } else {
            color = ViewUtils.resourceColor(context, R.color.textColorTertiary);
          }
        }
        // The color is set in both branches, so a recycled row does not keep the alert color once
        // an address exists.
        detailView.setTextColor(color);
        ViewUtils.hide(valueView);
        backgroundView.setOnClickListener(this);
      }
      
      @Override
      public final void onClick(View paramView)
      {
        // bind registers this holder only on the background view, so every click here comes from
        // that view and needs no id check.
        listener.onAddressClick();
      }
    }
    
    public static final class ItemViewHolder
      extends CartViewHolder
      implements View.OnClickListener
    {
      public final CartItemListener listener;
      public final FrameLayout imageContainer;
      public final ImageView image;
      public final TextView titleView;
      public final TextView subtitleView;
      public final TextView countView;
      public final TextView priceView;
      public final ImageView minusButton;
      public final ImageView plusButton;
      public final MaterialButton removeButton;
      
      public ItemViewHolder(View paramView, CartItemListener paramCartItemListener)
      {
        super(paramView);
        listener = paramCartItemListener;
        imageContainer = ((FrameLayout) paramView.findViewById(R.id.shop_cart_item_image_container));
        image = ((ImageView) paramView.findViewById(R.id.shop_cart_item_image));
        titleView = ((TextView) paramView.findViewById(R.id.shop_cart_item_title));
        subtitleView = ((TextView) paramView.findViewById(R.id.shop_cart_item_subtitle));
        countView = ((TextView) paramView.findViewById(R.id.shop_cart_item_count));
        priceView = ((TextView) paramView.findViewById(R.id.shop_cart_item_price));
        minusButton = ((ImageView) paramView.findViewById(R.id.shop_cart_item_minus));
        plusButton = ((ImageView) paramView.findViewById(R.id.shop_cart_item_plus));
        removeButton = ((MaterialButton) paramView.findViewById(R.id.shop_cart_item_remove_button));
      }
      
      /**
       * The tapped cart item is read back from the tag that onBindViewHolder put on each button,
       * and the view id then picks the action. For example, a tap on the plus button tagged with
       * an ItemState calls onItemIncrease with that state's cartItem.
       */
      @Override
      public final void onClick(View paramView)
      {
        CheckoutState.ItemState item = null;
        Object tag;
        if (paramView == null) {
          tag = null;
        } else {
          tag = paramView.getTag();
        }
        if (tag instanceof CheckoutState.ItemState) {
          item = (CheckoutState.ItemState) tag;
        }
        // Views without an ItemState tag, including a null view, are ignored.
        if (item == null) {
          return;
        }
        // paramView cannot be null at this point, because a non-null item could only have come
        // from its tag.
        int i = paramView.getId();
        if (i == R.id.shop_cart_item_minus) {
          listener.onItemDecrease(item.cartItem);
        } else if (i == R.id.shop_cart_item_plus) {
          listener.onItemIncrease(item.cartItem);
        } else if (i == R.id.shop_cart_item_remove_button) {
          listener.onItemRemove(item.cartItem);
        }
      }
    }
    
    public static final class PaymentViewHolder
      extends CartViewHolder
      implements View.OnClickListener
    {
      public final CartItemListener listener;
      public final TextView titleView;
      public final TextView detailView;
      public final View backgroundView;
      
      public PaymentViewHolder(View paramView, CartItemListener paramCartItemListener)
      {
        super(paramView);
        listener = paramCartItemListener;
        titleView = ((TextView) paramView.findViewById(R.id.shop_cart_payment_title));
        detailView = ((TextView) paramView.findViewById(R.id.shop_cart_payment_detail));
        backgroundView = paramView.findViewById(R.id.shop_cart_payment_bg);
      }
      
      @Override
      public final void onClick(View paramView)
      {
        // Any click calls onPaymentClick, because onBindViewHolder attaches this holder only to
        // the background view.
        listener.onPaymentClick();
      }
    }
    
    public static final class PriceViewHolder
      extends CartViewHolder
      implements InsetItemDecoration.NoInset
    {
      public final TextView titleView;
      public final TextView valueView;
      
      /**
       * Price rows are read-only: onBindViewHolder fills the title from the state and formats the
       * value with PriceFormatter.
       */
      public PriceViewHolder(View paramView)
      {
        super(paramView);
        titleView = ((TextView) paramView.findViewById(R.id.list_price_cell_title));
        valueView = ((TextView) paramView.findViewById(R.id.list_price_cell_value));
      }
    }
    
    public static final class SpaceViewHolder
      extends CartViewHolder
      implements InsetItemDecoration.NoInset
    {
      /**
       * Looks up no child views, because both spacer rows and loading rows have nothing to fill.
       */
      public SpaceViewHolder(View paramView)
      {
        super(paramView);
      }
    }
    
    public static final class TotalPriceViewHolder
      extends CartViewHolder
      implements InsetItemDecoration.NoInset
    {
      public final TextView titleView;
      public final TextView detailView;
      
      /**
       * The title is a fixed localized label, and the detail is the state's price formatted with
       * PriceFormatter.
       */
      public TotalPriceViewHolder(View paramView)
      {
        super(paramView);
        titleView = ((TextView) paramView.findViewById(R.id.shop_cart_total_price_title));
        detailView = ((TextView) paramView.findViewById(R.id.shop_cart_total_price_detail));
      }
    }
  }
}
