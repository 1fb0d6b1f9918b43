/*
 * Drives the user account screen's list. Each UserAccountItem chooses a numeric view type, that
 * type chooses a layout and a holder, and binding fills the holder's views from the item. The
 * data-bound layouts get their colors and strings from the AppState in the StateStore found
 * through the parent view, while switch and menu rows read theme colors each time they are bound.
 * Holders register themselves as click or check listeners and forward user actions to the single
 * AccountListener the adapter shares. The codes returned by getItemViewType must stay in step with
 * the ordinals handled in onCreateViewHolder.
 */
package app.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quarizo.fes.R;

import app.databinding.ColorsOnlyBinding4;
import app.databinding.ColorsTextIconBinding;
import app.databinding.ImageTextStringsBinding;
import app.databinding.TextButtonsBinding;

import app.backgrounds.BindingInflater;

import kotlin.NoWhenBranchMatchedException;

import app.action.AppState;

import store.StateStore;

import app.analytics.events.ButtonStylesKt;

import app.ui.HtmlTextHost;
import app.ui.InsetItemDecoration;

import unnamed.EnumLabels;
import unnamed.EnumUtils;
import unnamed.TicketUtils;

import util.ViewUtils;

import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

public final class UserAccountAdapter extends RecyclerView.Adapter<UserAccountAdapter.AccountItemViewHolder> {
  /**
   * Stored as the list passed in, through an unchecked cast. RecyclerView only sees changes to it
   * after the owner calls one of the notify methods.
   */
  public final List<UserAccountItem> items;
  /**
   * Shared by every holder this adapter creates, apart from space holders. Each of them forwards
   * its clicks or switch changes to it.
   */
  public final AccountListener listener;
  /**
   * Passed only to account action holders, which use it to render the HTML description.
   */
  public final HtmlTextHost simpleHtmlable;

  public UserAccountAdapter(final List<? extends UserAccountItem> items, final AccountListener listener, final HtmlTextHost simpleHtmlable) {
    super();
    this.items = (List<UserAccountItem>) items;
    this.listener = listener;
    this.simpleHtmlable = simpleHtmlable;
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  /**
   * Maps each item subclass to a fixed code: space 0, account 1, customer 2, switch 3, menu 4,
   * account action 5. The checks do not run in code order, so a new subclass needs an unused code
   * here and a matching branch in onCreateViewHolder. An item of any other subclass throws
   * NoWhenBranchMatchedException.
   */
  @Override
  public final int getItemViewType(final int position) {
    final UserAccountItem item = items.get(position);
    if (item instanceof UserAccountItem.SpaceItem) {
      return 0;
    } else if (item instanceof UserAccountItem.AccountItem) {
      return 1;
    } else if (item instanceof UserAccountItem.SwitchItem) {
      return 3;
    } else if (item instanceof UserAccountItem.MenuItem) {
      return 4;
    } else if (item instanceof UserAccountItem.CustomerItem) {
      return 2;
    } else if (item instanceof UserAccountItem.AccountActionItem) {
      return 5;
    }
    throw new NoWhenBranchMatchedException();
  }

  /**
   * Finds the value in EnumUtils.values(6) whose ordinal equals viewType and inflates the layout
   * for that ordinal. Ordinals 0, 1, 2 and 5 use data-bound layouts that take colors from the
   * current AppState, and 2 and 5 also take strings. Ordinals 3 and 4 inflate plain views that are
   * themed later, in onBindViewHolder.
   */
  @Override
  public final AccountItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

    // The store, or its state, may be null. Each binding call below then passes null instead of
    // dereferencing it.
    final StateStore store = TicketUtils.getLensForGroup(parent, "parent", "parent.context");

    // Find the view type whose ordinal matches the requested one.
    for (final int value : EnumUtils.values(6)) {
      if (EnumUtils.ordinal(value) == viewType) {

        final int type = EnumUtils.ordinal(value);
        if (type == 0) {
          AppState appState;
          final var binding = (ColorsOnlyBinding4) BindingInflater.inflateBinding(parent, R.layout.user_account_space, false);
          binding.setColors((store == null || (appState = (AppState) store.state) == null) ? null : appState.colors);
          // executePendingBindings applies the colors at once, so the inflated view already
          // carries them when the holder is returned.
          binding.executePendingBindings();
          final var root = binding.getRoot();
          return new AccountItemViewHolder.SpaceViewHolder(root);
        } else if (type == 1) {
          AppState appState;
          final var binding = (ColorsTextIconBinding) BindingInflater.inflateBinding(parent, R.layout.user_account_account, false);
          binding.setColors((store == null || (appState = (AppState) store.state) == null) ? null : appState.colors);
          binding.executePendingBindings();
          final var root = binding.getRoot();
          return new AccountItemViewHolder.AccountViewHolder(root, listener);
        } else if (type == 2) {
          AppState colorsState;
          AppState stringsState;
          final var binding = (ImageTextStringsBinding) BindingInflater.inflateBinding(parent, R.layout.user_account_customer, false);
          binding.setColors((store == null || (colorsState = (AppState) store.state) == null) ? null : colorsState.colors);
          binding.setStrings((store == null || (stringsState = (AppState) store.state) == null) ? null : stringsState.strings);
          binding.executePendingBindings();
          final var root = binding.getRoot();
          return new AccountItemViewHolder.CustomerViewHolder(root, listener);
        } else if (type == 3) {
          // Switch and menu layouts are not data-bound, so their background and text colors are
          // set on every bind.
          final var binding = BindingInflater.inflateView(parent, R.layout.user_account_switch);
          return new AccountItemViewHolder.SwitchViewHolder(binding, listener);
        } else if (type == 4) {
          final var binding = BindingInflater.inflateView(parent, R.layout.user_account_menu);
          return new AccountItemViewHolder.MenuViewHolder(binding, listener);
        } else if (type == 5) {
          AppState colorsState;
          AppState stringsState;
          final var binding = (TextButtonsBinding) BindingInflater.inflateBinding(parent,
                  R.layout.user_account_account_action, false);
          binding.setColors((store == null || (colorsState = (AppState) store.state) == null) ? null : colorsState.colors);
          binding.setStrings((store == null || (stringsState = (AppState) store.state) == null) ? null : stringsState.strings);
          binding.executePendingBindings();
          final var root = binding.getRoot();
          // Only this holder gets the HTML host, for its description text.
          return new AccountItemViewHolder.AccountActionViewHolder(root, listener, simpleHtmlable);
        } else {
          throw new NoWhenBranchMatchedException();
        }
      }
    }
    // Reached when no value from EnumUtils.values(6) has an ordinal equal to viewType.
    throw new NoSuchElementException("Array contains no element matching the predicate.");
  }

  /**
   * Each branch binds only when the item at this position is of the subclass matching the holder;
   * otherwise the holder keeps what it last showed. Labels come from localized string keys. The
   * holders themselves are set as click listeners, so taps reach AccountListener through their own
   * onClick methods.
   */
  @Override
  public final void onBindViewHolder(AccountItemViewHolder holder, int position) {
    final UserAccountItem item = items.get(position);
    if (holder instanceof AccountItemViewHolder.SpaceViewHolder) {
      // Space rows have nothing to bind.
    } else if (holder instanceof AccountItemViewHolder.AccountViewHolder) {
      if (item instanceof UserAccountItem.AccountItem) {
        final var accountHolder = (AccountItemViewHolder.AccountViewHolder) holder;
        final UserAccountItem.AccountItem accountItem = (UserAccountItem.AccountItem) item;

        final var titleView = accountHolder.titleView;
        final var context = accountHolder.rootView.getContext();
        ((TextView) titleView).setText(ViewUtils.localizedString(context, "user_account_identifier"));
        accountHolder.detailView.setText(accountItem.user.getEmailOrPhoneNumber());
        // Only the background view is clickable. A tap runs AccountViewHolder.onClick, which calls
        // onAccountClick.
        accountHolder.backgroundView.setOnClickListener(accountHolder);
      }
    } else if (holder instanceof AccountItemViewHolder.CustomerViewHolder) {
      if (item instanceof UserAccountItem.CustomerItem) {
        final var customerHolder = (AccountItemViewHolder.CustomerViewHolder) holder;
        final UserAccountItem.CustomerItem customerItem = (UserAccountItem.CustomerItem) item;

        final var context = customerHolder.itemView.getContext();
        final var titleView = customerHolder.titleView;
        titleView.setText(ViewUtils.localizedString(context, "user_account_customer_info"));
        customerHolder.detailView.setText(ViewUtils.localizedString(context, "edit"));
        final var detailView = customerHolder.detailView;
        final var tertiaryColor = ViewUtils.themeColor(context, "textColorTertiary");
        // Uses the theme's textColorTertiary when the lookup returns a value, and falls back to
        // the color resource of the same name when it returns null.
        detailView.setTextColor((tertiaryColor == null) ? ViewUtils.colorResource(context, R.color.textColorTertiary) : ((int) tertiaryColor));
        // The address comes straight from the item and may be null.
        ViewUtils.setOptionalText(customerHolder.valueView, customerItem.userAddress);
        customerHolder.backgroundView.setOnClickListener(customerHolder);
      }
    } else if (holder instanceof AccountItemViewHolder.SwitchViewHolder) {
      if (item instanceof UserAccountItem.SwitchItem) {
        final var switchHolder = (AccountItemViewHolder.SwitchViewHolder) holder;
        final UserAccountItem.SwitchItem switchItem = (UserAccountItem.SwitchItem) item;

        final var containerView = switchHolder.containerView;
        final var background = EnumLabels.viewThemeColor(switchHolder.rootView, "view.context", "secondaryGroupedBackground");
        // A missing theme color becomes 0, the fully transparent ARGB value. The same applies to
        // the text color below.
        containerView.setBackgroundColor((background == null) ? 0 : (int) background);
        final var titleView = switchHolder.titleView;
        final var textColor = EnumLabels.viewThemeColor(switchHolder.rootView, "view.context", "textColorSecondary");
        ((TextView) titleView).setTextColor((textColor == null) ? 0 : (int) textColor);
        final var labelView = switchHolder.titleView;
        final var context = switchHolder.rootView.getContext();
        String propertyName;
        propertyName = switchItem.property.name();
        final var lowerCaseName = propertyName.toLowerCase(Locale.ROOT);
        ((TextView) labelView).setText(ViewUtils.localizedString(context, "user_info_" + lowerCaseName));
        // The tag is set before setChecked. On a recycled holder the check listener from the
        // earlier bind is still attached, so setChecked may call onCheckedChanged, which reads the
        // tag to find the item now bound.
        switchHolder.switchView.setTag(switchItem);
        switchHolder.switchView.setChecked(switchItem.checked);
        switchHolder.switchView.setOnCheckedChangeListener(switchHolder);
        // A tap on the row toggles the switch, so row taps and direct switch taps both report
        // through onCheckedChanged.
        switchHolder.contentView.setOnClickListener(switchHolder);
      }
    } else if (holder instanceof AccountItemViewHolder.MenuViewHolder) {
      if (item instanceof UserAccountItem.MenuItem) {
        final var menuHolder = (AccountItemViewHolder.MenuViewHolder) holder;
        final UserAccountItem.MenuItem menuItem = (UserAccountItem.MenuItem) item;

        final var containerView = menuHolder.containerView;
        final var background = EnumLabels.viewThemeColor(menuHolder.rootView, "view.context", "secondaryGroupedBackground");
        containerView.setBackgroundColor((background == null) ? 0 : (int) background);
        final var titleView = menuHolder.titleView;
        final var textColor = EnumLabels.viewThemeColor(menuHolder.rootView, "view.context", "textColorSecondary");
        ((TextView) titleView).setTextColor((textColor == null) ? 0 : (int) textColor);
        final var labelView = menuHolder.titleView;
        final var context = menuHolder.rootView.getContext();
        String menuName;
        menuName = menuItem.menu.name();
        final var lowerCaseName = menuName.toLowerCase(Locale.ROOT);
        ((TextView) labelView).setText(ViewUtils.localizedString(context, "user_account_" + lowerCaseName));
        menuHolder.contentView.setOnClickListener(menuHolder);
        // onClick reads this tag at tap time, so it reports the item bound last, even though the
        // listener was attached first.
        menuHolder.contentView.setTag(menuItem);
      }
    } else if (holder instanceof AccountItemViewHolder.AccountActionViewHolder) {
      if (item instanceof UserAccountItem.AccountActionItem) {
        final var actionHolder = (AccountItemViewHolder.AccountActionViewHolder) holder;
        final UserAccountItem.AccountActionItem actionItem = (UserAccountItem.AccountActionItem) item;

        final var context = actionHolder.itemView.getContext();
        final var simpleHtmlable = actionHolder.simpleHtmlable;
        final var descriptionView = actionHolder.descriptionView;
        // The description goes through the HTML host rather than setText, so the localized string
        // is treated as markup.
        simpleHtmlable.setHtml(descriptionView, ViewUtils.localizedString(context, "user_account_description"));

        // When registration is allowed, registration is the primary button and sign-in the
        // secondary one. Otherwise the registration button is hidden and sign-in takes the primary
        // style.
        if (actionItem.canRegistration) {
          // Set explicitly because a recycled holder may still have the button hidden from the
          // other branch.
          actionHolder.registrationButton.setVisibility(View.VISIBLE);
          actionHolder.registrationButton.setText(ViewUtils.localizedString(context, "user_account_registration"));
          actionHolder.registrationButton.setOnClickListener(actionHolder);
          ButtonStylesKt.applyPrimaryStyle(actionHolder.registrationButton);
          actionHolder.signinButton.setText(ViewUtils.localizedString(context, "user_account_signin"));
          actionHolder.signinButton.setOnClickListener(actionHolder);
          ButtonStylesKt.applySecondaryStyle(actionHolder.signinButton);
        } else {
          ViewUtils.hide(actionHolder.registrationButton);
          ButtonStylesKt.applyPrimaryStyle(actionHolder.signinButton);
          actionHolder.signinButton.setText(ViewUtils.localizedString(context, "user_account_signin"));
          actionHolder.signinButton.setOnClickListener(actionHolder);
        }
      }
    }
  }

  /**
   * Base for all six holders. It keeps the inflated view in its own itemView field, next to the
   * one RecyclerView.ViewHolder keeps.
   */
  public abstract static class AccountItemViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;

    public AccountItemViewHolder(final View itemView) {
      super(itemView);
      this.itemView = itemView;
    }

    /**
     * Looks up its views once, when created; a layout without one of these ids leaves that field
     * null, and binding would then throw NullPointerException. Like the customer, space and action
     * holders it implements NoInset; switch and menu holders do not.
     */
    public static final class AccountViewHolder extends AccountItemViewHolder implements View.OnClickListener, InsetItemDecoration.NoInset {
      public final View rootView;
      public final AccountListener listener;
      public final TextView titleView;
      public final TextView detailView;
      public final View backgroundView;

      public AccountViewHolder(final View rootView, final AccountListener listener) {
        super(rootView);
        this.rootView = rootView;
        this.listener = listener;
        View titleView = rootView.findViewById(R.id.user_account_account_title);
        this.titleView = (TextView) titleView;
        View detailView = rootView.findViewById(R.id.user_account_account_detail);
        this.detailView = (TextView) detailView;
        View backgroundView = rootView.findViewById(R.id.user_account__bg);
        this.backgroundView = backgroundView;
      }

      @Override
      public final void onClick(View v) {
        listener.onAccountClick();
      }
    }

    /**
     * Follows the AccountViewHolder pattern, with an extra value view for the address. Taps on its
     * background call onCustomerClick.
     */
    public static final class CustomerViewHolder extends AccountItemViewHolder implements View.OnClickListener, InsetItemDecoration.NoInset {
      public final AccountListener listener;
      public final TextView titleView;
      public final TextView detailView;
      public final TextView valueView;
      public final View backgroundView;

      public CustomerViewHolder(final View rootView, final AccountListener listener) {
        super(rootView);
        this.listener = listener;
        View titleView = rootView.findViewById(R.id.user_account_customer_title);
        this.titleView = (TextView) titleView;
        View detailView = rootView.findViewById(R.id.user_account_customer_detail);
        this.detailView = (TextView) detailView;
        View valueView = rootView.findViewById(R.id.user_account_customer_value);
        this.valueView = (TextView) valueView;
        View backgroundView = rootView.findViewById(R.id.user_account_customer_bg);
        this.backgroundView = backgroundView;
      }

      @Override
      public final void onClick(View v) {
        listener.onCustomerClick();
      }
    }

    /**
     * Holds a spacer row with nothing to bind and no click handling.
     */
    public static final class SpaceViewHolder extends AccountItemViewHolder implements InsetItemDecoration.NoInset {
      public SpaceViewHolder(final View itemView) {
        super(itemView);
      }
    }

    /**
     * One holder serves as click listener for both buttons; onClick tells them apart by view id.
     */
    public static final class AccountActionViewHolder extends AccountItemViewHolder implements View.OnClickListener, InsetItemDecoration.NoInset {
      public final AccountListener listener;
      public final HtmlTextHost simpleHtmlable;
      public final TextView descriptionView;
      public final MaterialButton registrationButton;
      public final MaterialButton signinButton;

      public AccountActionViewHolder(final View view, final AccountListener listener,
                              final HtmlTextHost simpleHtmlable) {
        super(view);
        this.listener = listener;
        this.simpleHtmlable = simpleHtmlable;
        View descriptionView = view.findViewById(R.id.user_account_account_account_action_description);
        this.descriptionView = (TextView) descriptionView;
        View registrationButton = view.findViewById(R.id.user_account_account_action_registration_button);
        this.registrationButton = (MaterialButton) registrationButton;
        View signinButton = view.findViewById(R.id.user_account_account_action_signin_button);
        this.signinButton = (MaterialButton) signinButton;
      }

      /**
       * Registration and sign-in clicks go to their own callbacks. A null view, or any id other
       * than the two button ids, is ignored.
       */
      @Override
      public final void onClick(View v) {
        Integer viewId;
        if (v == null) {
          viewId = null;
        } else {
          viewId = v.getId();
        }
        if (viewId == null || viewId != R.id.user_account_account_action_registration_button) {
          if (viewId == null || viewId != R.id.user_account_account_action_signin_button) {

          } else listener.onSigninClick();
        } else {
          listener.onRegistrationClick();
        }
      }
    }

    /**
     * Handles both row taps and switch state changes. The switch's tag carries the bound item, so
     * the callback knows which property changed.
     */
    public static final class SwitchViewHolder extends AccountItemViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
      public final View rootView;
      public final AccountListener listener;

      public final View containerView;
      public final View contentView;
      public final TextView titleView;
      public final SwitchCompat switchView;

      public SwitchViewHolder(final View rootView, final AccountListener listener) {
        super(rootView);
        this.rootView = rootView;
        this.listener = listener;
        View containerView = rootView.findViewById(R.id.user_account_switch_container);
        this.containerView = containerView;
        View contentView = rootView.findViewById(R.id.user_account_switch_content);
        this.contentView = contentView;
        View titleView = rootView.findViewById(R.id.user_account_switch_title);
        this.titleView = (TextView) titleView;
        View switchView = rootView.findViewById(R.id.user_account_switch_compat);
        this.switchView = (SwitchCompat) switchView;
      }

      /**
       * Toggling changes the checked state and so triggers onCheckedChanged, which does the
       * reporting.
       */
      @Override
      public final void onClick(View v) {
        switchView.toggle();
      }

      /**
       * Reports only when the button's tag is a SwitchItem; a null button or any other tag is
       * dropped. The item passed on is the tag itself, and its checked field still holds the bound
       * value; only the second argument carries the new state.
       */
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        Object tag;
        if (buttonView == null) {
          tag = null;
        } else {
          tag = buttonView.getTag();
        }
        final UserAccountItem.SwitchItem switchItem;
        if ((tag instanceof UserAccountItem.SwitchItem)) {
          switchItem = (UserAccountItem.SwitchItem) tag;
        } else {
          switchItem = null;
        }
        if (switchItem == null) return;
        listener.onSwitchChanged(switchItem, checked);
      }
    }

    /**
     * Reports menu taps. The menu item travels in the content view's tag, which onBindViewHolder
     * sets.
     */
    public static final class MenuViewHolder extends AccountItemViewHolder implements View.OnClickListener {
      public final View rootView;
      public final AccountListener listener;

      public final View containerView;
      public final View contentView;
      public final TextView titleView;

      public MenuViewHolder(final View rootView, final AccountListener listener) {
        super(rootView);
        this.rootView = rootView;
        this.listener = listener;
        View containerView = rootView.findViewById(R.id.user_account_menu_container);
        this.containerView = containerView;
        View contentView = rootView.findViewById(R.id.user_account_menu_content);
        this.contentView = contentView;
        View titleView = rootView.findViewById(R.id.user_account_menu_title);
        this.titleView = (TextView) titleView;
      }

      /**
       * Ignores taps from a null view, or from a view whose tag is not a MenuItem.
       */
      @Override
      public final void onClick(View v) {
        Object tag;
        if (v == null) {
          tag = null;
        } else {
          tag = v.getTag();
        }
        final UserAccountItem.MenuItem menuItem;
        if ((tag instanceof UserAccountItem.MenuItem)) {
          menuItem = (UserAccountItem.MenuItem) tag;
        } else {
          menuItem = null;
        }
        if (menuItem == null) return;
        listener.onMenuClick(menuItem);
      }
    }
  }
}
