/*
 * Defines the app's actions as values. An abstract base AppAction has many final nested
 * subclasses, and each is either a field-less singleton reached through its INSTANCE field or a
 * class whose constructor stores its payload in public fields. Payload classes get value semantics
 * written out by hand: equals compares each field with Intrinsics.areEqual, Objects.equals or ==,
 * hashCode folds field hashes with the multiply-by-31 scheme, and toString renders the form
 * Name(field=value). A receiver tells the kinds apart with instanceof and reads the fields
 * directly. Apart from the shared INSTANCE objects, nothing here holds state between calls or
 * needs calls in a set order, and only three subclasses have a field that can be reassigned after
 * construction.
 */
package app.action;

import android.content.SharedPreferences;

import com.android.billingclient.api.BillingResult;
import com.solbevia.fespli.api.SpotifyToken;
import com.solbevia.fespli.api.TwitterToken;
import com.solbevia.fespli.data.AppDatabase;
import com.solbevia.fespli.model.Achievement;
import com.solbevia.fespli.model.Album;
import com.solbevia.fespli.model.Artist;
import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Cart;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Congestion;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.EmailSubscriptionStatus;
import com.solbevia.fespli.model.Help;
import com.solbevia.fespli.model.HelpCategory;
import com.solbevia.fespli.model.HomeItem;
import com.solbevia.fespli.model.Identity;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.Information;
import com.solbevia.fespli.model.InformationCategory;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.model.Location;
import com.solbevia.fespli.model.Media;
import com.solbevia.fespli.model.MerchOrder;
import com.solbevia.fespli.model.News;
import com.solbevia.fespli.model.NoticeBoard;
import com.solbevia.fespli.model.Notification;
import com.solbevia.fespli.model.Party;
import com.solbevia.fespli.model.Pass;
import com.solbevia.fespli.model.Photo;
import com.solbevia.fespli.model.Questionnaire;
import com.solbevia.fespli.model.RallyState;
import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.Reward;
import com.solbevia.fespli.model.Shop;
import com.solbevia.fespli.model.ShopCart;
import com.solbevia.fespli.model.ShopOrder;
import com.solbevia.fespli.model.Tenant;
import com.solbevia.fespli.model.Ticket;
import com.solbevia.fespli.model.TicketOrder;
import com.solbevia.fespli.model.TimetableItem;
import com.solbevia.fespli.model.User;
import com.solbevia.fespli.model.UserProfile;
import com.solbevia.fespli.model.Walkthrough;
import com.solbevia.fespli.service.MyResourceType;
import com.solbevia.fespli.service.RemoteResourceType;

import app.api.ApiClient2;
import app.effects.SelectableItem;
import app.state.AppInfo;
import app.state.DeepLink;
import app.state.LineupFilter;
import app.state.LineupState;
import app.state.MainTab;
import app.state.MapStateData;
import app.state.MerchState;
import app.state.SettingsItem;
import app.state.TaskItem;
import app.state.Timetable;
import app.store.StoreRegistry;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Carries no fields and no behaviour of its own and serves only as the common type. Its public
 * no-argument constructor is what every nested class reaches through super(). Because that
 * constructor is public and the class is not sealed, classes outside this file can also extend it,
 * so code that branches on instanceof cannot treat the nested list below as complete.
 */
public abstract class AppAction {
  public AppAction() {
  }

  /**
   * Pairs a tenant with an optional deep link. The constructor checks neither argument. equals
   * tolerates null in both fields because Intrinsics.areEqual treats two nulls as equal and
   * otherwise delegates to the first value's equals.
   */
  public static final class Activate extends AppAction {
    public final Tenant tenant;

    public final DeepLink url;

    public Activate(final Tenant tenant, final DeepLink url) {
      super();
      this.tenant = tenant;
      this.url = url;
    }

    @Override
    public String toString() {
      return "Activate(tenant=" + this.tenant + ", url=" + this.url + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof Activate)) return false;
      final Activate that = (Activate) other;
      if (!Intrinsics.areEqual(this.tenant, that.tenant)) return false;
      if (!Intrinsics.areEqual(this.url, that.url)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = tenant.hashCode();
      // A null url adds 0. Activate(t, null) therefore hashes to t.hashCode() * 31, and a link
      // whose hash is u adds u on top of that.
      result = result * 31 + (this.url != null ? this.url.hashCode() : 0);
      return result;
    }
  }

  /**
   * Bundles the handles built for one tenant: the database, the API client, the shared preferences
   * and the store registry. Of the five constructor arguments, only database is checked for null;
   * the other four are stored as passed.
   */
  public static final class Activated extends AppAction {
    public final Tenant tenant;

    public final AppDatabase database;

    public final ApiClient2 api;

    public final SharedPreferences sharedPreferences;

    public final StoreRegistry stores;

    public Activated(final Tenant tenant, final AppDatabase database, final ApiClient2 api,
        final SharedPreferences sharedPreferences, final StoreRegistry stores) {
      super();
      // checkNotNullParameter throws a NullPointerException that names the parameter "database".
      // It runs before any field is assigned, so an Activated built with a null database never
      // comes into being.
      Intrinsics.checkNotNullParameter(database, "database");
      this.tenant = tenant;
      this.database = database;
      this.api = api;
      this.sharedPreferences = sharedPreferences;
      this.stores = stores;
    }

    @Override
    public String toString() {
      return "Activated(tenant=" + this.tenant + ", database=" + this.database + ", api="
          + this.api + ", sharedPreferences=" + this.sharedPreferences + ", stores=" + this.stores
          + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof Activated)) return false;
      final Activated that = (Activated) other;
      // Fields are compared in declaration order and the method returns false at the first
      // mismatch. For handle types such as the database or the preferences, the result is whatever
      // equals those types define.
      if (!Intrinsics.areEqual(this.tenant, that.tenant)) return false;
      if (!Intrinsics.areEqual(this.database, that.database)) return false;
      if (!Intrinsics.areEqual(this.api, that.api)) return false;
      if (!Intrinsics.areEqual(this.sharedPreferences, that.sharedPreferences)) return false;
      if (!Intrinsics.areEqual(this.stores, that.stores)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // The five field hashes fold as (((t*31 + d)*31 + a)*31 + p)*31 + s. The tenant's hash is
      // therefore weighted by 31^4 = 923521, and the stores hash is added once; int overflow wraps
      // silently, which is normal for hash codes.
      int result = tenant.hashCode();
      result = result * 31 + database.hashCode();
      result = result * 31 + api.hashCode();
      result = result * 31 + sharedPreferences.hashCode();
      result = result * 31 + stores.hashCode();
      return result;
    }
  }

  /**
   * Carries the tab being selected (menu), an optional deep link and the tab that was current when
   * the action was built. Only menu is required; the other two fields may be null.
   */
  public static final class NavigationMenuSelected extends AppAction {
    @NotNull
    public final MainTab menu;

    public final DeepLink urlLink;

    public final MainTab currentMenu;

    public NavigationMenuSelected(@NotNull final MainTab menu, final DeepLink urlLink,
        final MainTab currentMenu) {
      super();
      // Rejects a null menu before any assignment. urlLink and currentMenu get no check, which is
      // why hashCode guards both of them against null but not menu.
      Intrinsics.checkNotNullParameter(menu, "menu");
      this.menu = menu;
      this.urlLink = urlLink;
      this.currentMenu = currentMenu;
    }

    @Override
    public String toString() {
      return "NavigationMenuSelected(menu=" + this.menu + ", urlLink=" + this.urlLink
          + ", currentMenu=" + this.currentMenu + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof NavigationMenuSelected)) return false;
      final NavigationMenuSelected that = (NavigationMenuSelected) other;
      if (!Intrinsics.areEqual(this.menu, that.menu)) return false;
      if (!Intrinsics.areEqual(this.urlLink, that.urlLink)) return false;
      if (!Intrinsics.areEqual(this.currentMenu, that.currentMenu)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // The result works out to 961*m + 31*u + c, with u and c taken as 0 when null. With both
      // optional fields null, a menu whose hash is 2 gives 1922.
      int result = menu.hashCode();
      result = result * 31 + (this.urlLink != null ? this.urlLink.hashCode() : 0);
      result = result * 31 + (this.currentMenu != null ? this.currentMenu.hashCode() : 0);
      return result;
    }
  }

  /**
   * Has no fields and does not override equals or hashCode, so equality is object identity. The
   * implicit public constructor would still allow new Reset(), but such an object would not equal
   * INSTANCE; dispatch INSTANCE so that comparisons match.
   */
  public static final class Reset extends AppAction {
    public static final AppAction.Reset INSTANCE = new AppAction.Reset();
  }

  public static final class Like extends AppAction {
    @NotNull
    public final List<Integer> ids;

    public Like(@NotNull final List<Integer> ids) {
      super();
      // The caller's list object is stored, not copied. Any later change made through another
      // reference to that list shows up in this action's toString, equals and hashCode.
      this.ids = ids;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Like(ids=");
      builder.append(ids);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof Like)) return false;
      final Like that = (Like) other;
      // List equality follows the java.util.List contract: same size and pairwise equal elements
      // in the same order. Like([1, 2]) and Like([2, 1]) are therefore different actions.
      if (!Intrinsics.areEqual(this.ids, that.ids)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // List.hashCode starts at 1 and folds 31*h + element hash. For [1, 2] that is (31*1 + 1)*31
      // + 2 = 994, and an empty list gives 1.
      return this.ids.hashCode();
    }
  }

  /**
   * Has the same shape as Like but is its own class. Because equals first checks instanceof
   * Unlike, an Unlike and a Like holding identical ids never compare equal.
   */
  public static final class Unlike extends AppAction {
    @NotNull
    public final List<Integer> ids;

    public Unlike(@NotNull final List<Integer> ids) {
      super();
      // As in Like, the list is neither null-checked nor copied, so the action shares the caller's
      // list object.
      this.ids = ids;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Unlike(ids=");
      builder.append(ids);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof Unlike)) return false;
      final Unlike that = (Unlike) other;
      if (!Intrinsics.areEqual(this.ids, that.ids)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.ids.hashCode();
    }
  }

  /**
   * Carries whole TimetableItem objects rather than ids, so equality and hashing of the list
   * depend on TimetableItem's own equals and hashCode for each element.
   */
  public static final class AddToFavorite extends AppAction {
    @NotNull
    public final List<TimetableItem> items;

    public AddToFavorite(@NotNull final List<TimetableItem> items) {
      super();
      // Stored without a runtime null check and without a copy.
      this.items = items;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("AddToFavorite(items=");
      builder.append(items);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof AddToFavorite)) return false;
      final AddToFavorite that = (AddToFavorite) other;
      // Equal only when both lists hold equal items in the same order. Two AddToFavorite actions
      // holding the same items in a different order count as different.
      if (!Intrinsics.areEqual(this.items, that.items)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.items.hashCode();
    }
  }

  /**
   * The counterpart of AddToFavorite with the same payload type. The two classes are never equal
   * to each other, even when they carry the same list, because each equals checks its own type
   * first.
   */
  public static final class RemoveFromFavorite extends AppAction {
    @NotNull
    public final List<TimetableItem> items;

    public RemoveFromFavorite(@NotNull final List<TimetableItem> items) {
      super();
      this.items = items;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("RemoveFromFavorite(items=");
      builder.append(items);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof RemoveFromFavorite)) return false;
      final RemoveFromFavorite that = (RemoveFromFavorite) other;
      if (!Intrinsics.areEqual(this.items, that.items)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.items.hashCode();
    }
  }

  /**
   * Wraps a single LineupFilter that is checked for null in the constructor. That check is what
   * lets hashCode call filter.hashCode() without a guard.
   */
  public static final class ApplyLineupFilter extends AppAction {
    @NotNull
    public final LineupFilter filter;

    public ApplyLineupFilter(@NotNull final LineupFilter filter) {
      super();
      Intrinsics.checkNotNullParameter(filter, "filter");
      this.filter = filter;
    }

    @Override
    public String toString() {
      return "ApplyLineupFilter(filter=" + this.filter + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof ApplyLineupFilter)) return false;
      final ApplyLineupFilter that = (ApplyLineupFilter) other;
      if (!Intrinsics.areEqual(this.filter, that.filter)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.filter.hashCode();
    }
  }

  /**
   * Nests a MapAction so that map-specific actions travel inside the general AppAction type. Its
   * toString prints the label "Map(" rather than the class name, so log text shows
   * Map(mapAction=...).
   */
  public static final class Map2 extends AppAction {
    @NotNull
    public final MapAction mapAction;

    public Map2(@NotNull final MapAction mapAction) {
      super();
      // The constructor makes no runtime null check on mapAction, unlike the nested-action
      // wrappers Reservation2, TicketOrderAction and UserList.
      this.mapAction = mapAction;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Map(mapAction=");
      builder.append(mapAction);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof Map2)) return false;
      final Map2 that = (Map2) other;
      if (!Intrinsics.areEqual(this.mapAction, that.mapAction)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.mapAction.hashCode();
    }
  }

  /**
   * Nests a ReservationAction inside the AppAction type. toString labels it "Reservation(", which
   * differs from the class name.
   */
  public static final class Reservation2 extends AppAction {
    @NotNull
    public final ReservationAction reservationAction;

    public Reservation2(@NotNull final ReservationAction reservationAction) {
      super();
      // Rejects a null reservationAction up front, so the unguarded reservationAction.hashCode()
      // call in hashCode has a value to work on.
      Intrinsics.checkNotNullParameter(reservationAction, "reservationAction");
      this.reservationAction = reservationAction;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Reservation(reservationAction=");
      builder.append(reservationAction);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof Reservation2)) return false;
      final Reservation2 that = (Reservation2) other;
      if (!Intrinsics.areEqual(this.reservationAction, that.reservationAction)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.reservationAction.hashCode();
    }
  }

  /**
   * The field is typed TicketOrderFetchResult even though it is named ticketOrderAction, and
   * toString labels the class "TicketOrderA(". Equality comes from TicketOrderFetchResult.equals
   * through Intrinsics.areEqual.
   */
  public static final class TicketOrderAction extends AppAction {
    @NotNull
    public final TicketOrderFetchResult ticketOrderAction;

    public TicketOrderAction(@NotNull final TicketOrderFetchResult ticketOrderAction) {
      super();
      Intrinsics.checkNotNullParameter(ticketOrderAction, "ticketOrderAction");
      this.ticketOrderAction = ticketOrderAction;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("TicketOrderA(ticketOrderAction=");
      builder.append(ticketOrderAction);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof TicketOrderAction)) return false;
      final TicketOrderAction that = (TicketOrderAction) other;
      if (!Intrinsics.areEqual(this.ticketOrderAction, that.ticketOrderAction)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.ticketOrderAction.hashCode();
    }
  }

  /**
   * Wraps a PublicUserFetch under the field name userListAction. The value is checked for null at
   * construction, so hashCode can call it directly.
   */
  public static final class UserList extends AppAction {
    @NotNull
    public final PublicUserFetch userListAction;

    public UserList(@NotNull final PublicUserFetch userListAction) {
      super();
      Intrinsics.checkNotNullParameter(userListAction, "userListAction");
      this.userListAction = userListAction;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("UserList(userListAction=");
      builder.append(userListAction);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof UserList)) return false;
      final UserList that = (UserList) other;
      if (!Intrinsics.areEqual(this.userListAction, that.userListAction)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.userListAction.hashCode();
    }
  }

  /**
   * Carries one TimetableItem, checked for null at construction. Two selections are equal exactly
   * when the items are equal under TimetableItem.equals.
   */
  public static final class TimetableItemSelect extends AppAction {
    @NotNull
    public final TimetableItem item;

    public TimetableItemSelect(@NotNull final TimetableItem item) {
      super();
      Intrinsics.checkNotNullParameter(item, "item");
      this.item = item;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("TimetableItemSelect(item=");
      builder.append(item);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof TimetableItemSelect)) return false;
      final TimetableItemSelect that = (TimetableItemSelect) other;
      if (!Intrinsics.areEqual(this.item, that.item)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.item.hashCode();
    }
  }

  /**
   * Carries only a tenant and, unlike Activate, no link. Its constructor does not check the
   * tenant.
   */
  public static final class LoadTenant extends AppAction {
    public final Tenant tenant;

    public LoadTenant(final Tenant tenant) {
      super();
      this.tenant = tenant;
    }

    @Override
    public String toString() {
      return "LoadTenant(tenant=" + this.tenant + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadTenant)) return false;
      final LoadTenant that = (LoadTenant) other;
      if (!Intrinsics.areEqual(this.tenant, that.tenant)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.tenant.hashCode();
    }
  }

  /**
   * Carries a LocalizableStrings bundle, checked for null at construction. Equality of two
   * LoadStrings actions rests wholly on LocalizableStrings.equals.
   */
  public static final class LoadStrings extends AppAction {
    @NotNull
    public final LocalizableStrings strings;

    public LoadStrings(@NotNull final LocalizableStrings strings) {
      super();
      Intrinsics.checkNotNullParameter(strings, "strings");
      this.strings = strings;
    }

    @Override
    public String toString() {
      return "LoadStrings(strings=" + this.strings + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadStrings)) return false;
      final LoadStrings that = (LoadStrings) other;
      if (!Intrinsics.areEqual(this.strings, that.strings)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.strings.hashCode();
    }
  }

  /**
   * Carries a Colors value, which is required and checked at construction. Its hashCode is simply
   * the value's own hash.
   */
  public static final class LoadColors extends AppAction {
    @NotNull
    public final Colors colors;

    public LoadColors(@NotNull final Colors colors) {
      super();
      Intrinsics.checkNotNullParameter(colors, "colors");
      this.colors = colors;
    }

    @Override
    public String toString() {
      return "LoadColors(colors=" + this.colors + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadColors)) return false;
      final LoadColors that = (LoadColors) other;
      if (!Intrinsics.areEqual(this.colors, that.colors)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.colors.hashCode();
    }
  }

  /**
   * Carries a Drawables value, checked for null at construction.
   */
  public static final class LoadDrawables extends AppAction {
    @NotNull
    public final Drawables drawables;

    public LoadDrawables(@NotNull final Drawables drawables) {
      super();
      Intrinsics.checkNotNullParameter(drawables, "drawables");
      this.drawables = drawables;
    }

    @Override
    public String toString() {
      return "LoadDrawables(drawables=" + this.drawables + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadDrawables)) return false;
      final LoadDrawables that = (LoadDrawables) other;
      if (!Intrinsics.areEqual(this.drawables, that.drawables)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.drawables.hashCode();
    }
  }

  /**
   * Declares ArrayList rather than List, so the caller must hand over an ArrayList. Equality still
   * follows the List contract, though: an ArrayList here equals one in another LoadHome whenever
   * the elements match in order.
   */
  public static final class LoadHome extends AppAction {
    @NotNull
    public final ArrayList<HomeItem> homeItems;

    public LoadHome(@NotNull final ArrayList<HomeItem> homeItems) {
      super();
      Intrinsics.checkNotNullParameter(homeItems, "homeItems");
      this.homeItems = homeItems;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadHome(homeItems=");
      builder.append(homeItems);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadHome)) return false;
      final LoadHome that = (LoadHome) other;
      if (!Intrinsics.areEqual(this.homeItems, that.homeItems)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.homeItems.hashCode();
    }
  }

  public static final class LoadNewsItems extends AppAction {
    @NotNull
    public final List<News> newsItems;

    /**
     * Rejects a null list. An empty list is accepted and hashes to 1, like any empty List.
     */
    public LoadNewsItems(@NotNull final List<News> newsItems) {
      super();
      Intrinsics.checkNotNullParameter(newsItems, "newsItems");
      this.newsItems = newsItems;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadNewsItems(newsItems=");
      builder.append(newsItems);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadNewsItems)) return false;
      final LoadNewsItems that = (LoadNewsItems) other;
      if (!Intrinsics.areEqual(this.newsItems, that.newsItems)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.newsItems.hashCode();
    }
  }

  /**
   * Carries information entries and their categories as two separate lists. Nothing here checks
   * that every entry's category appears in the categories list.
   */
  public static final class LoadInformation extends AppAction {
    @NotNull
    public final List<Information> information;

    @NotNull
    public final List<InformationCategory> categories;

    public LoadInformation(@NotNull final List<Information> information,
        @NotNull final List<InformationCategory> categories) {
      super();
      // The checks run in parameter order, so when both arguments are null the exception names
      // "information".
      Intrinsics.checkNotNullParameter(information, "information");
      Intrinsics.checkNotNullParameter(categories, "categories");
      this.information = information;
      this.categories = categories;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadInformation(information=");
      builder.append(information);
      builder.append(", categories=");
      builder.append(categories);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadInformation)) return false;
      final LoadInformation that = (LoadInformation) other;
      if (!Intrinsics.areEqual(this.information, that.information)) return false;
      if (!Intrinsics.areEqual(this.categories, that.categories)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // With two empty lists the hash is 1*31 + 1 = 32. Any LoadInformation whose lists are both
      // empty therefore hashes to 32 and is equal to any other such action.
      int result = information.hashCode();
      result = result * 31 + categories.hashCode();
      return result;
    }
  }

  /**
   * Carries help entries and help categories as two independent lists, shaped like LoadInformation
   * but with different element types.
   */
  public static final class LoadHelp extends AppAction {
    @NotNull
    public final List<Help> helps;

    @NotNull
    public final List<HelpCategory> categories;

    public LoadHelp(@NotNull final List<Help> helps,
        @NotNull final List<HelpCategory> categories) {
      super();
      Intrinsics.checkNotNullParameter(helps, "helps");
      Intrinsics.checkNotNullParameter(categories, "categories");
      // Both lists are stored as given, without copies, after both null checks have passed.
      this.helps = helps;
      this.categories = categories;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadHelp(helps=");
      builder.append(helps);
      builder.append(", categories=");
      builder.append(categories);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadHelp)) return false;
      final LoadHelp that = (LoadHelp) other;
      if (!Intrinsics.areEqual(this.helps, that.helps)) return false;
      if (!Intrinsics.areEqual(this.categories, that.categories)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = helps.hashCode();
      result = result * 31 + categories.hashCode();
      return result;
    }
  }

  /**
   * Carries a whole MerchState rather than a list. The constructor does not check it for null.
   */
  public static final class LoadMerches extends AppAction {
    @NotNull
    public final MerchState merch;

    public LoadMerches(@NotNull final MerchState merch) {
      super();
      this.merch = merch;
    }

    @Override
    public String toString() {
      return "LoadMerches(merch=" + this.merch + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadMerches)) return false;
      final LoadMerches that = (LoadMerches) other;
      if (!Intrinsics.areEqual(this.merch, that.merch)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.merch.hashCode();
    }
  }

  /**
   * Carries shops and banners together. Two LoadShops are equal only when both lists match element
   * by element in order.
   */
  public static final class LoadShops extends AppAction {
    @NotNull
    public final List<Shop> shops;

    @NotNull
    public final List<Banner> banners;

    public LoadShops(@NotNull final List<Shop> shops, @NotNull final List<Banner> banners) {
      super();
      Intrinsics.checkNotNullParameter(shops, "shops");
      Intrinsics.checkNotNullParameter(banners, "banners");
      this.shops = shops;
      this.banners = banners;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadShops(shops=");
      builder.append(shops);
      builder.append(", banners=");
      builder.append(banners);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadShops)) return false;
      final LoadShops that = (LoadShops) other;
      if (!Intrinsics.areEqual(this.shops, that.shops)) return false;
      if (!Intrinsics.areEqual(this.banners, that.banners)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // The hash is 31 * shops hash + banners hash. With both lists empty that is 31 + 1 = 32.
      int result = shops.hashCode();
      result = result * 31 + banners.hashCode();
      return result;
    }
  }

  /**
   * Carries a list of Notification values, checked for null at construction.
   */
  public static final class LoadNotifications extends AppAction {
    @NotNull
    public final List<Notification> notifications;

    public LoadNotifications(@NotNull final List<Notification> notifications) {
      super();
      Intrinsics.checkNotNullParameter(notifications, "notifications");
      this.notifications = notifications;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadNotifications(notifications=");
      builder.append(notifications);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadNotifications)) return false;
      final LoadNotifications that = (LoadNotifications) other;
      if (!Intrinsics.areEqual(this.notifications, that.notifications)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.notifications.hashCode();
    }
  }

  /**
   * Carries a single NoticeBoard object rather than a list, checked for null at construction.
   */
  public static final class LoadNotices extends AppAction {
    @NotNull
    public final NoticeBoard noticeBoard;

    public LoadNotices(@NotNull final NoticeBoard noticeBoard) {
      super();
      Intrinsics.checkNotNullParameter(noticeBoard, "noticeBoard");
      this.noticeBoard = noticeBoard;
    }

    @Override
    public String toString() {
      return "LoadNotices(noticeBoard=" + this.noticeBoard + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadNotices)) return false;
      final LoadNotices that = (LoadNotices) other;
      if (!Intrinsics.areEqual(this.noticeBoard, that.noticeBoard)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.noticeBoard.hashCode();
    }
  }

  /**
   * Carries a list of Congestion values under the field name alvato, checked for null at
   * construction.
   */
  public static final class LoadAlvato extends AppAction {
    @NotNull
    public final List<Congestion> alvato;

    public LoadAlvato(@NotNull final List<Congestion> alvato) {
      super();
      Intrinsics.checkNotNullParameter(alvato, "alvato");
      this.alvato = alvato;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadAlvato(alvato=");
      builder.append(alvato);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadAlvato)) return false;
      final LoadAlvato that = (LoadAlvato) other;
      if (!Intrinsics.areEqual(this.alvato, that.alvato)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.alvato.hashCode();
    }
  }

  /**
   * Carries a list of Questionnaire values. A null list is rejected; an empty list is accepted.
   */
  public static final class LoadQuestionnaires extends AppAction {
    @NotNull
    public final List<Questionnaire> questionnaires;

    public LoadQuestionnaires(@NotNull final List<Questionnaire> questionnaires) {
      super();
      Intrinsics.checkNotNullParameter(questionnaires, "questionnaires");
      this.questionnaires = questionnaires;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadQuestionnaires(questionnaires=");
      builder.append(questionnaires);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadQuestionnaires)) return false;
      final LoadQuestionnaires that = (LoadQuestionnaires) other;
      if (!Intrinsics.areEqual(this.questionnaires, that.questionnaires)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.questionnaires.hashCode();
    }
  }

  /**
   * Carries a list of Media values, checked for null at construction.
   */
  public static final class LoadMedia extends AppAction {
    @NotNull
    public final List<Media> media;

    public LoadMedia(@NotNull final List<Media> media) {
      super();
      Intrinsics.checkNotNullParameter(media, "media");
      this.media = media;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadMedia(media=");
      builder.append(media);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadMedia)) return false;
      final LoadMedia that = (LoadMedia) other;
      if (!Intrinsics.areEqual(this.media, that.media)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.media.hashCode();
    }
  }

  /**
   * Carries photos, albums and banners together. The constructor checks all three lists for null,
   * in that order.
   */
  public static final class LoadPhotos extends AppAction {
    @NotNull
    public final List<Photo> photos;

    @NotNull
    public final List<Album> albums;

    @NotNull
    public final List<Banner> banners;

    public LoadPhotos(@NotNull final List<Photo> photos, @NotNull final List<Album> albums,
        @NotNull final List<Banner> banners) {
      super();
      Intrinsics.checkNotNullParameter(photos, "photos");
      Intrinsics.checkNotNullParameter(albums, "albums");
      Intrinsics.checkNotNullParameter(banners, "banners");
      this.photos = photos;
      this.albums = albums;
      this.banners = banners;
    }

    @Override
    public int hashCode() {
      // The hash folds to 961*p + 31*a + b. With all three lists empty that is 961 + 31 + 1 = 993.
      int result = photos.hashCode();
      result = result * 31 + albums.hashCode();
      result = result * 31 + banners.hashCode();
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadPhotos(photos=");
      builder.append(photos);
      builder.append(", albums=");
      builder.append(albums);
      builder.append(", banners=");
      builder.append(banners);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadPhotos)) return false;
      final LoadPhotos that = (LoadPhotos) other;
      // All three lists must match in order for two LoadPhotos to be equal. Reordering the albums
      // alone makes two actions unequal.
      if (!Intrinsics.areEqual(this.photos, that.photos)) return false;
      if (!Intrinsics.areEqual(this.albums, that.albums)) return false;
      if (!Intrinsics.areEqual(this.banners, that.banners)) return false;
      return true;
    }
  }

  /**
   * Carries photo ids as integers rather than Photo objects. The constructor does not check the
   * list for null or copy it.
   */
  public static final class LoadCartPhotoIds extends AppAction {
    @NotNull
    public final List<Integer> ids;

    public LoadCartPhotoIds(@NotNull final List<Integer> ids) {
      super();
      this.ids = ids;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadCartPhotoIds(ids=");
      builder.append(ids);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadCartPhotoIds)) return false;
      final LoadCartPhotoIds that = (LoadCartPhotoIds) other;
      if (!Intrinsics.areEqual(this.ids, that.ids)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.ids.hashCode();
    }
  }

  public static final class LoadTimetable extends AppAction {
    public final LineupState lineup;

    @NotNull
    public final Timetable timetable;

    @NotNull
    public final List<Banner> banners;

    public LoadTimetable(final LineupState lineup, @NotNull final Timetable timetable,
        @NotNull final List<Banner> banners) {
      super();
      // The one runtime check in this constructor; the other two arguments are stored unchecked.
      Intrinsics.checkNotNullParameter(timetable, "timetable");
      this.lineup = lineup;
      this.timetable = timetable;
      this.banners = banners;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadTimetable(lineup=");
      builder.append(lineup);
      builder.append(", timetable=");
      builder.append(timetable);
      builder.append(", banners=");
      builder.append(banners);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadTimetable)) return false;
      final LoadTimetable that = (LoadTimetable) other;
      // Fields are compared in the order lineup, timetable, banners, and the method returns false
      // at the first one that differs.
      if (!Intrinsics.areEqual(this.lineup, that.lineup)) return false;
      if (!Intrinsics.areEqual(this.timetable, that.timetable)) return false;
      if (!Intrinsics.areEqual(this.banners, that.banners)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      int result = lineup.hashCode();
      result = result * 31 + timetable.hashCode();
      result = result * 31 + banners.hashCode();
      return result;
    }
  }

  /**
   * Carries a MapStateData snapshot, checked for null at construction.
   */
  public static final class LoadMap extends AppAction {
    @NotNull
    public final MapStateData data;

    public LoadMap(@NotNull final MapStateData data) {
      super();
      Intrinsics.checkNotNullParameter(data, "data");
      this.data = data;
    }

    @Override
    public String toString() {
      return "LoadMap(data=" + this.data + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadMap)) return false;
      final LoadMap that = (LoadMap) other;
      if (!Intrinsics.areEqual(this.data, that.data)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.data.hashCode();
    }
  }

  /**
   * Carries a list of ReservationOrder values, checked for null at construction.
   */
  public static final class LoadReservationOrders extends AppAction {
    @NotNull
    public final List<ReservationOrder> orders;

    public LoadReservationOrders(@NotNull final List<ReservationOrder> orders) {
      super();
      Intrinsics.checkNotNullParameter(orders, "orders");
      this.orders = orders;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadReservationOrders(orders=");
      builder.append(orders);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadReservationOrders)) return false;
      final LoadReservationOrders that = (LoadReservationOrders) other;
      if (!Intrinsics.areEqual(this.orders, that.orders)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.orders.hashCode();
    }
  }

  /**
   * Carries reservation tasks as TaskItem values. The constructor does not check the list for
   * null.
   */
  public static final class LoadReservationTasks extends AppAction {
    @NotNull
    public final List<TaskItem> tasks;

    public LoadReservationTasks(@NotNull final List<TaskItem> tasks) {
      super();
      this.tasks = tasks;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadReservationTasks(tasks=");
      builder.append(tasks);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadReservationTasks)) return false;
      final LoadReservationTasks that = (LoadReservationTasks) other;
      if (!Intrinsics.areEqual(this.tasks, that.tasks)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.tasks.hashCode();
    }
  }

  /**
   * Carries a list of Pass values, checked for null at construction.
   */
  public static final class LoadPasses extends AppAction {
    @NotNull
    public final List<Pass> passes;

    public LoadPasses(@NotNull final List<Pass> passes) {
      super();
      Intrinsics.checkNotNullParameter(passes, "passes");
      this.passes = passes;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadPasses(passes=");
      builder.append(passes);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadPasses)) return false;
      final LoadPasses that = (LoadPasses) other;
      if (!Intrinsics.areEqual(this.passes, that.passes)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.passes.hashCode();
    }
  }

  /**
   * Carries a list of Ticket values without a runtime null check. It is a separate class from
   * UpdateTickets, which carries the same type of list, so the two never compare equal.
   */
  public static final class LoadTickets extends AppAction {
    @NotNull
    public final List<Ticket> tickets;

    public LoadTickets(@NotNull final List<Ticket> tickets) {
      super();
      this.tickets = tickets;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadTickets(tickets=");
      builder.append(tickets);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadTickets)) return false;
      final LoadTickets that = (LoadTickets) other;
      if (!Intrinsics.areEqual(this.tickets, that.tickets)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.tickets.hashCode();
    }
  }

  /**
   * Carries a list of TicketOrder values, checked for null at construction.
   */
  public static final class LoadTicketOrders extends AppAction {
    @NotNull
    public final List<TicketOrder> ticketOrders;

    public LoadTicketOrders(@NotNull final List<TicketOrder> ticketOrders) {
      super();
      Intrinsics.checkNotNullParameter(ticketOrders, "ticketOrders");
      this.ticketOrders = ticketOrders;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadTicketOrders(ticketOrders=");
      builder.append(ticketOrders);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadTicketOrders)) return false;
      final LoadTicketOrders that = (LoadTicketOrders) other;
      if (!Intrinsics.areEqual(this.ticketOrders, that.ticketOrders)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.ticketOrders.hashCode();
    }
  }

  /**
   * Carries a list of MerchOrder values, checked for null at construction.
   */
  public static final class LoadMerchOrders extends AppAction {
    @NotNull
    public final List<MerchOrder> orders;

    public LoadMerchOrders(@NotNull final List<MerchOrder> orders) {
      super();
      Intrinsics.checkNotNullParameter(orders, "orders");
      this.orders = orders;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadMerchOrders(orders=");
      builder.append(orders);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadMerchOrders)) return false;
      final LoadMerchOrders that = (LoadMerchOrders) other;
      if (!Intrinsics.areEqual(this.orders, that.orders)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.orders.hashCode();
    }
  }

  /**
   * Carries a list of Cart values, checked for null at construction.
   */
  public static final class LoadCarts extends AppAction {
    @NotNull
    public final List<Cart> carts;

    public LoadCarts(@NotNull final List<Cart> carts) {
      super();
      Intrinsics.checkNotNullParameter(carts, "carts");
      this.carts = carts;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadCarts(carts=");
      builder.append(carts);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadCarts)) return false;
      final LoadCarts that = (LoadCarts) other;
      if (!Intrinsics.areEqual(this.carts, that.carts)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.carts.hashCode();
    }
  }

  /**
   * Carries a list of ShopOrder values. The constructor makes no runtime null check.
   */
  public static final class LoadShopOrders extends AppAction {
    @NotNull
    public final List<ShopOrder> orders;

    public LoadShopOrders(@NotNull final List<ShopOrder> orders) {
      super();
      this.orders = orders;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadShopOrders(orders=");
      builder.append(orders);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadShopOrders)) return false;
      final LoadShopOrders that = (LoadShopOrders) other;
      if (!Intrinsics.areEqual(this.orders, that.orders)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.orders.hashCode();
    }
  }

  /**
   * Carries a list of ShopCart values, which are distinct from the Cart values in LoadCarts. The
   * constructor makes no runtime null check.
   */
  public static final class LoadShopCarts extends AppAction {
    @NotNull
    public final List<ShopCart> carts;

    public LoadShopCarts(@NotNull final List<ShopCart> carts) {
      super();
      this.carts = carts;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadShopCarts(carts=");
      builder.append(carts);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadShopCarts)) return false;
      final LoadShopCarts that = (LoadShopCarts) other;
      if (!Intrinsics.areEqual(this.carts, that.carts)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.carts.hashCode();
    }
  }

  /**
   * Carries two independent boolean settings. Because both are primitives, no null case exists.
   */
  public static final class LoadSettings extends AppAction {
    public final boolean isNewsNotificationEnabled;

    public final boolean isMyTimetableReminderEnabled;

    public LoadSettings(final boolean isNewsNotificationEnabled,
        final boolean isMyTimetableReminderEnabled) {
      super();
      this.isNewsNotificationEnabled = isNewsNotificationEnabled;
      this.isMyTimetableReminderEnabled = isMyTimetableReminderEnabled;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadSettings(isNewsNotificatoinEnabled=");
      builder.append(isNewsNotificationEnabled);
      builder.append(", isMyTimetableReminderEnabled=");
      builder.append(isMyTimetableReminderEnabled);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadSettings)) return false;
      final LoadSettings that = (LoadSettings) other;
      // Primitive booleans are compared with !=, which for boolean is exact value comparison.
      if (this.isNewsNotificationEnabled != that.isNewsNotificationEnabled) return false;
      if (this.isMyTimetableReminderEnabled != that.isMyTimetableReminderEnabled) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Each flag maps to 1 or 0. The four combinations hash to 0 (both off), 1 (only the reminder
      // on), 31 (only news on) and 32 (both on), so every combination gets a distinct value.
      int result = isNewsNotificationEnabled ? 1 : 0;
      result = result * 31 + (isMyTimetableReminderEnabled ? 1 : 0);
      return result;
    }
  }

  /**
   * Carries a list of Artist values without a runtime null check.
   */
  public static final class LoadRecommendedArtists extends AppAction {
    @NotNull
    public final List<Artist> artists;

    public LoadRecommendedArtists(@NotNull final List<Artist> artists) {
      super();
      this.artists = artists;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadRecommendedArtists(artists=");
      builder.append(artists);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadRecommendedArtists)) return false;
      final LoadRecommendedArtists that = (LoadRecommendedArtists) other;
      if (!Intrinsics.areEqual(this.artists, that.artists)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.artists.hashCode();
    }
  }

  /**
   * Carries a whole RallyState rather than a list, without a runtime null check.
   */
  public static final class LoadRallies extends AppAction {
    @NotNull
    public final RallyState rally;

    public LoadRallies(@NotNull final RallyState rally) {
      super();
      this.rally = rally;
    }

    @Override
    public String toString() {
      return "LoadRallies(rally=" + this.rally + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadRallies)) return false;
      final LoadRallies that = (LoadRallies) other;
      if (!Intrinsics.areEqual(this.rally, that.rally)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.rally.hashCode();
    }
  }

  /**
   * Carries a list of Reward values without a runtime null check.
   */
  public static final class LoadRewards extends AppAction {
    @NotNull
    public final List<Reward> rewards;

    public LoadRewards(@NotNull final List<Reward> rewards) {
      super();
      this.rewards = rewards;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LoadRewards(rewards=");
      builder.append(rewards);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof LoadRewards)) return false;
      final LoadRewards that = (LoadRewards) other;
      if (!Intrinsics.areEqual(this.rewards, that.rewards)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.rewards.hashCode();
    }
  }

  /**
   * Carries the Walkthrough value, checked for null at construction.
   */
  public static final class WalkthroughFinish extends AppAction {
    @NotNull
    public final Walkthrough walkthrough;

    public WalkthroughFinish(@NotNull final Walkthrough walkthrough) {
      super();
      Intrinsics.checkNotNullParameter(walkthrough, "walkthrough");
      this.walkthrough = walkthrough;
    }

    @Override
    public String toString() {
      return "WalkthroughFinish(walkthrough=" + this.walkthrough + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof WalkthroughFinish)) return false;
      final WalkthroughFinish that = (WalkthroughFinish) other;
      if (!Intrinsics.areEqual(this.walkthrough, that.walkthrough)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.walkthrough.hashCode();
    }
  }

  /**
   * Names a RemoteResourceType. It forms a pair with RetrievedRemoteResource, which carries the
   * same type of value; the two classes stay distinct under equals.
   */
  public static final class RetrieveRemoteResource extends AppAction {
    @NotNull
    public final RemoteResourceType resourceType;

    public RetrieveRemoteResource(@NotNull final RemoteResourceType resourceType) {
      super();
      Intrinsics.checkNotNullParameter(resourceType, "resourceType");
      this.resourceType = resourceType;
    }

    @Override
    public String toString() {
      return "RetrieveRemoteResource(resourceType=" + this.resourceType + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof RetrieveRemoteResource)) return false;
      final RetrieveRemoteResource that = (RetrieveRemoteResource) other;
      // resourceType is compared by reference with != rather than by equals. This agrees with
      // equals only for values that have a single instance per distinct value, as enum constants
      // do.
      if (this.resourceType != that.resourceType) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.resourceType.hashCode();
    }
  }

  /**
   * The counterpart of RetrieveRemoteResource, with the same single field, the same null check and
   * the same reference comparison.
   */
  public static final class RetrievedRemoteResource extends AppAction {
    @NotNull
    public final RemoteResourceType resourceType;

    public RetrievedRemoteResource(@NotNull final RemoteResourceType resourceType) {
      super();
      Intrinsics.checkNotNullParameter(resourceType, "resourceType");
      this.resourceType = resourceType;
    }

    @Override
    public String toString() {
      return "RetrievedRemoteResource(resourceType=" + this.resourceType + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof RetrievedRemoteResource)) return false;
      final RetrievedRemoteResource that = (RetrievedRemoteResource) other;
      if (this.resourceType != that.resourceType) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.resourceType.hashCode();
    }
  }

  /**
   * Names a MyResourceType. It is checked for null and compared by reference in equals, the same
   * way RetrieveRemoteResource handles its type.
   */
  public static final class UpdateMyResource extends AppAction {
    @NotNull
    public final MyResourceType resourceType;

    public UpdateMyResource(@NotNull final MyResourceType resourceType) {
      super();
      Intrinsics.checkNotNullParameter(resourceType, "resourceType");
      this.resourceType = resourceType;
    }

    @Override
    public String toString() {
      return "UpdateMyResource(resourceType=" + this.resourceType + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof UpdateMyResource)) return false;
      final UpdateMyResource that = (UpdateMyResource) other;
      if (this.resourceType != that.resourceType) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.resourceType.hashCode();
    }
  }

  /**
   * Carries a MyResourceType together with the lists of entities that were deleted and created.
   * Equality needs the same type by reference and both lists equal in order.
   */
  public static final class UpdatedMyResource extends AppAction {
    @NotNull
    public final MyResourceType resourceType;

    @NotNull
    public final List<SelectableItem> deletedEntities;

    @NotNull
    public final List<SelectableItem> createdEntities;

    public UpdatedMyResource(@NotNull final MyResourceType resourceType,
        @NotNull final List<? extends SelectableItem> deletedEntities,
        @NotNull final List<? extends SelectableItem> createdEntities) {
      super();
      Intrinsics.checkNotNullParameter(resourceType, "resourceType");
      Intrinsics.checkNotNullParameter(deletedEntities, "deletedEntities");
      Intrinsics.checkNotNullParameter(createdEntities, "createdEntities");
      this.resourceType = resourceType;
      // The unchecked cast only widens the declared element type. It neither copies nor checks
      // elements, so the field is the very list the caller passed, and adding some other kind of
      // SelectableItem through this field would put it into that narrower list.
      this.deletedEntities = (List<SelectableItem>) deletedEntities;
      this.createdEntities = (List<SelectableItem>) createdEntities;
    }

    @Override
    public int hashCode() {
      // The hash folds to 961*r + 31*d + c. Two empty lists contribute 31 + 1 = 32 on top of 961
      // times the type's hash.
      int result = resourceType.hashCode();
      result = result * 31 + deletedEntities.hashCode();
      result = result * 31 + createdEntities.hashCode();
      return result;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("UpdatedMyResource(resourceType=");
      builder.append(resourceType);
      builder.append(", deletedEntities=");
      builder.append(deletedEntities);
      builder.append(", createdEntities=");
      builder.append(createdEntities);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof UpdatedMyResource)) return false;
      final UpdatedMyResource that = (UpdatedMyResource) other;
      if (this.resourceType != that.resourceType) return false;
      if (!Intrinsics.areEqual(this.deletedEntities, that.deletedEntities)) return false;
      if (!Intrinsics.areEqual(this.createdEntities, that.createdEntities)) return false;
      return true;
    }
  }

  /**
   * A field-less action compared by identity. Dispatch the shared INSTANCE, since a separately
   * constructed Retry would not be equal to it.
   */
  public static final class Retry extends AppAction {
    public static final AppAction.Retry INSTANCE = new AppAction.Retry();
  }

  /**
   * A field-less action compared by identity; only Logout.INSTANCE equals itself.
   */
  public static final class Logout extends AppAction {
    public static final AppAction.Logout INSTANCE = new AppAction.Logout();
  }

  /**
   * Carries an AppInfo value. The constructor does not check it for null.
   */
  public static final class CheckAppVersion extends AppAction {
    @NotNull
    public final AppInfo app;

    public CheckAppVersion(@NotNull final AppInfo app) {
      super();
      this.app = app;
    }

    @Override
    public String toString() {
      return "CheckAppVersion(app=" + this.app + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof CheckAppVersion)) return false;
      final CheckAppVersion that = (CheckAppVersion) other;
      if (!Intrinsics.areEqual(this.app, that.app)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.app.hashCode();
    }
  }

  /**
   * Carries one updated Cart, without a runtime null check. It differs from LoadCarts, which
   * carries a whole list.
   */
  public static final class CartUpdated extends AppAction {
    @NotNull
    public final Cart cart;

    public CartUpdated(@NotNull final Cart cart) {
      super();
      this.cart = cart;
    }

    @Override
    public String toString() {
      return "CartUpdated(cart=" + this.cart + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof CartUpdated)) return false;
      final CartUpdated that = (CartUpdated) other;
      if (!Intrinsics.areEqual(this.cart, that.cart)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.cart.hashCode();
    }
  }

  /**
   * Carries one updated MerchOrder, without a runtime null check.
   */
  public static final class MerchOrderUpdated extends AppAction {
    @NotNull
    public final MerchOrder order;

    public MerchOrderUpdated(@NotNull final MerchOrder order) {
      super();
      this.order = order;
    }

    @Override
    public String toString() {
      return "MerchOrderUpdated(order=" + this.order + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof MerchOrderUpdated)) return false;
      final MerchOrderUpdated that = (MerchOrderUpdated) other;
      if (!Intrinsics.areEqual(this.order, that.order)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.order.hashCode();
    }
  }

  /**
   * Carries one updated TicketOrder. The single-order form pairs with the list in
   * LoadTicketOrders.
   */
  public static final class TicketOrderUpdated extends AppAction {
    @NotNull
    public final TicketOrder order;

    public TicketOrderUpdated(@NotNull final TicketOrder order) {
      super();
      this.order = order;
    }

    @Override
    public String toString() {
      return "TicketOrderUpdated(order=" + this.order + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof TicketOrderUpdated)) return false;
      final TicketOrderUpdated that = (TicketOrderUpdated) other;
      if (!Intrinsics.areEqual(this.order, that.order)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.order.hashCode();
    }
  }

  /**
   * Carries one updated ShopCart, checked for null at construction, unlike LoadShopCarts' list.
   */
  public static final class ShopCartUpdated extends AppAction {
    @NotNull
    public final ShopCart cart;

    public ShopCartUpdated(@NotNull final ShopCart cart) {
      super();
      Intrinsics.checkNotNullParameter(cart, "cart");
      this.cart = cart;
    }

    @Override
    public String toString() {
      return "ShopCartUpdated(cart=" + this.cart + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof ShopCartUpdated)) return false;
      final ShopCartUpdated that = (ShopCartUpdated) other;
      if (!Intrinsics.areEqual(this.cart, that.cart)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.cart.hashCode();
    }
  }

  /** A shop order just placed or paid from the shop cart: kept as ShopOrderUpdated keeps it, and its sheet opens. */
  public static final class ShowShopOrder extends AppAction {
    @NotNull
    public final ShopOrder order;

    public ShowShopOrder(@NotNull final ShopOrder order) {
      super();
      this.order = order;
    }

    @Override
    public String toString() {
      return "ShowShopOrder(order=" + this.order + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      // It shares its payload type with ShopOrderUpdated, but the instanceof check keeps the two
      // kinds apart: the same order wrapped in each class does not compare equal.
      if (!(other instanceof ShowShopOrder)) return false;
      final ShowShopOrder that = (ShowShopOrder) other;
      if (!Intrinsics.areEqual(this.order, that.order)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.order.hashCode();
    }
  }

  /**
   * Carries one updated ShopOrder, without a runtime null check.
   */
  public static final class ShopOrderUpdated extends AppAction {
    @NotNull
    public final ShopOrder order;

    public ShopOrderUpdated(@NotNull final ShopOrder order) {
      super();
      this.order = order;
    }

    @Override
    public String toString() {
      return "ShopOrderUpdated(order=" + this.order + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof ShopOrderUpdated)) return false;
      final ShopOrderUpdated that = (ShopOrderUpdated) other;
      if (!Intrinsics.areEqual(this.order, that.order)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.order.hashCode();
    }
  }

  /**
   * A field-less action compared by identity. Ready2 is a separate class, so an instanceof Ready
   * test does not match Ready2.INSTANCE.
   */
  public static final class Ready extends AppAction {
    public static final AppAction.Ready INSTANCE = new AppAction.Ready();
  }

  /**
   * Carries a User value, stored without a runtime null check.
   */
  public static final class ModifyUser extends AppAction {
    @NotNull
    public final User user;

    public ModifyUser(@NotNull final User user) {
      super();
      this.user = user;
    }

    @Override
    public String toString() {
      return "ModifyUser(user=" + this.user + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof ModifyUser)) return false;
      final ModifyUser that = (ModifyUser) other;
      if (!Intrinsics.areEqual(this.user, that.user)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.user.hashCode();
    }
  }

  /**
   * A field-less action; equality is identity with Start.INSTANCE.
   */
  public static final class Start extends AppAction {
    public static final AppAction.Start INSTANCE = new AppAction.Start();
  }

  /**
   * A field-less action; equality is identity with Stop.INSTANCE.
   */
  public static final class Stop extends AppAction {
    public static final AppAction.Stop INSTANCE = new AppAction.Stop();
  }

  /**
   * Carries profile data in which every field may be null: display name, status text, image,
   * identities and profiles. The constructor checks none of them.
   */
  public static final class UpdatedUserProfile extends AppAction {
    public final String displayName;

    public final String statusText;

    public final Image image;

    public final List<Identity> identities;

    public final List<UserProfile> profiles;

    public UpdatedUserProfile(final String displayName, final String statusText, final Image image,
        final List<Identity> identities, final List<UserProfile> profiles) {
      super();
      this.displayName = displayName;
      this.statusText = statusText;
      this.image = image;
      this.identities = identities;
      this.profiles = profiles;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("UpdatedUserProfile(displayName=");
      builder.append(displayName);
      builder.append(", statusText=");
      builder.append(statusText);
      builder.append(", image=");
      builder.append(image);
      builder.append(", identities=");
      builder.append(identities);
      builder.append(", profiles=");
      builder.append(profiles);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof UpdatedUserProfile)) return false;
      final UpdatedUserProfile that = (UpdatedUserProfile) other;
      // Intrinsics.areEqual treats a null on both sides as equal, so two profiles with the same
      // fields missing still compare equal.
      if (!Intrinsics.areEqual(this.displayName, that.displayName)) return false;
      if (!Intrinsics.areEqual(this.statusText, that.statusText)) return false;
      if (!Intrinsics.areEqual(this.image, that.image)) return false;
      if (!Intrinsics.areEqual(this.identities, that.identities)) return false;
      if (!Intrinsics.areEqual(this.profiles, that.profiles)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Each null field adds 0, so an all-null profile hashes to 0. A profile with only
      // displayName set, with hash h, gives h * 31^4 = h * 923521.
      int result = this.displayName != null ? this.displayName.hashCode() : 0;
      result = result * 31 + (this.statusText != null ? this.statusText.hashCode() : 0);
      result = result * 31 + (this.image != null ? this.image.hashCode() : 0);
      result = result * 31 + (this.identities != null ? this.identities.hashCode() : 0);
      result = result * 31 + (this.profiles != null ? this.profiles.hashCode() : 0);
      return result;
    }
  }

  /**
   * Carries one EmailSubscriptionStatus that may be null. It is compared by reference with != and
   * hashes to 0 when null.
   */
  public static final class UpdatedUserAccountProperties extends AppAction {
    public final EmailSubscriptionStatus emailSubscriptionStatus;

    public UpdatedUserAccountProperties(final EmailSubscriptionStatus emailSubscriptionStatus) {
      super();
      this.emailSubscriptionStatus = emailSubscriptionStatus;
    }

    @Override
    public String toString() {
      return "UpdatedUserAccountProperties(emailSubscriptionStatus=" + this.emailSubscriptionStatus
          + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof UpdatedUserAccountProperties)) return false;
      final UpdatedUserAccountProperties that = (UpdatedUserAccountProperties) other;
      if (this.emailSubscriptionStatus != that.emailSubscriptionStatus) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.emailSubscriptionStatus != null ? this.emailSubscriptionStatus.hashCode() : 0;
    }
  }

  /**
   * Carries a plain int quantity. Nothing checks its range, so zero and negative values are stored
   * as given.
   */
  public static final class UpdateUserAccountCoinQuantity extends AppAction {
    public final int quantity;

    public UpdateUserAccountCoinQuantity(final int quantity) {
      super();
      this.quantity = quantity;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("UpdateUserAccountCoinQuantity(quantity=");
      builder.append(quantity);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof UpdateUserAccountCoinQuantity)) return false;
      final UpdateUserAccountCoinQuantity that = (UpdateUserAccountCoinQuantity) other;
      if (this.quantity != that.quantity) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // The hash is the quantity itself; 5 hashes to 5 and -3 hashes to -3.
      int result = quantity;
      return result;
    }
  }

  /**
   * A field-less action; only Back.INSTANCE equals itself.
   */
  public static final class Back extends AppAction {
    public static final AppAction.Back INSTANCE = new AppAction.Back();
  }

  /**
   * Carries two users, primaryUser and user, both checked for null. The order matters: swapping
   * them changes both equality and the hash.
   */
  public static final class RetrievedUser extends AppAction {
    @NotNull
    public final User primaryUser;

    @NotNull
    public final User user;

    public RetrievedUser(@NotNull final User primaryUser, @NotNull final User user) {
      super();
      Intrinsics.checkNotNullParameter(primaryUser, "primaryUser");
      Intrinsics.checkNotNullParameter(user, "user");
      this.primaryUser = primaryUser;
      this.user = user;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("RetrievedUser(primaryUser=");
      builder.append(primaryUser);
      builder.append(", user=");
      builder.append(user);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof RetrievedUser)) return false;
      final RetrievedUser that = (RetrievedUser) other;
      if (!Intrinsics.areEqual(this.primaryUser, that.primaryUser)) return false;
      if (!Intrinsics.areEqual(this.user, that.user)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // The hash is p*31 + u. Swapping the two users yields u*31 + p, which differs whenever p !=
      // u.
      int result = primaryUser.hashCode();
      result = result * 31 + user.hashCode();
      return result;
    }
  }

  /**
   * Registered, SignedUp, SignedIn, SignedOut, ModifiedIdentifier and Leaved each carry one User
   * with no runtime null check. They differ only by class, so a receiver tells them apart by type,
   * not by payload.
   */
  public static final class Registered extends AppAction {
    @NotNull
    public final User user;

    public Registered(@NotNull final User user) {
      super();
      this.user = user;
    }

    @Override
    public String toString() {
      return "Registered(user=" + this.user + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof Registered)) return false;
      final Registered that = (Registered) other;
      if (!Intrinsics.areEqual(this.user, that.user)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.user.hashCode();
    }
  }

  public static final class SignedUp extends AppAction {
    @NotNull
    public final User user;

    public SignedUp(@NotNull final User user) {
      super();
      this.user = user;
    }

    @Override
    public String toString() {
      return "SignedUp(user=" + this.user + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof SignedUp)) return false;
      final SignedUp that = (SignedUp) other;
      if (!Intrinsics.areEqual(this.user, that.user)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.user.hashCode();
    }
  }

  public static final class SignedIn extends AppAction {
    @NotNull
    public final User user;

    public SignedIn(@NotNull final User user) {
      super();
      this.user = user;
    }

    @Override
    public String toString() {
      return "SignedIn(user=" + this.user + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof SignedIn)) return false;
      final SignedIn that = (SignedIn) other;
      if (!Intrinsics.areEqual(this.user, that.user)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.user.hashCode();
    }
  }

  /**
   * Carries the Throwable from a failed sign-in, checked for null at construction.
   */
  public static final class FailedToSignIn extends AppAction {
    @NotNull
    public final Throwable error;

    public FailedToSignIn(@NotNull final Throwable error) {
      super();
      Intrinsics.checkNotNullParameter(error, "error");
      this.error = error;
    }

    @Override
    public String toString() {
      return "FailedToSignIn(error=" + this.error + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof FailedToSignIn)) return false;
      final FailedToSignIn that = (FailedToSignIn) other;
      // Throwable does not override equals, so areEqual falls back to identity here. Two failures
      // with the same message are equal only if they hold the same exception object.
      if (!Intrinsics.areEqual(this.error, that.error)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.error.hashCode();
    }
  }

  public static final class SignedOut extends AppAction {
    @NotNull
    public final User user;

    public SignedOut(@NotNull final User user) {
      super();
      this.user = user;
    }

    @Override
    public String toString() {
      return "SignedOut(user=" + this.user + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof SignedOut)) return false;
      final SignedOut that = (SignedOut) other;
      if (!Intrinsics.areEqual(this.user, that.user)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.user.hashCode();
    }
  }

  public static final class ModifiedIdentifier extends AppAction {
    @NotNull
    public final User user;

    public ModifiedIdentifier(@NotNull final User user) {
      super();
      this.user = user;
    }

    @Override
    public String toString() {
      return "ModifiedIdentifier(user=" + this.user + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof ModifiedIdentifier)) return false;
      final ModifiedIdentifier that = (ModifiedIdentifier) other;
      if (!Intrinsics.areEqual(this.user, that.user)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.user.hashCode();
    }
  }

  public static final class Leaved extends AppAction {
    @NotNull
    public final User user;

    public Leaved(@NotNull final User user) {
      super();
      this.user = user;
    }

    @Override
    public String toString() {
      return "Leaved(user=" + this.user + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof Leaved)) return false;
      final Leaved that = (Leaved) other;
      if (!Intrinsics.areEqual(this.user, that.user)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.user.hashCode();
    }
  }

  /**
   * Carries a list of Ticket values, checked for null at construction, whereas LoadTickets makes
   * no such check.
   */
  public static final class UpdateTickets extends AppAction {
    @NotNull
    public final List<Ticket> tickets;

    public UpdateTickets(@NotNull final List<Ticket> tickets) {
      super();
      Intrinsics.checkNotNullParameter(tickets, "tickets");
      this.tickets = tickets;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("UpdateTickets(tickets=");
      builder.append(tickets);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof UpdateTickets)) return false;
      final UpdateTickets that = (UpdateTickets) other;
      if (!Intrinsics.areEqual(this.tickets, that.tickets)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.tickets.hashCode();
    }
  }

  /**
   * A field-less action; equality is identity with Init.INSTANCE.
   */
  public static final class Init extends AppAction {
    public static final AppAction.Init INSTANCE = new AppAction.Init();
  }

  /**
   * Carries the passes involved as a list, without a runtime null check. PassUsed has the same
   * shape, but the two classes never compare equal.
   */
  public static final class PassCanceled extends AppAction {
    @NotNull
    public final List<Pass> passes;

    public PassCanceled(@NotNull final List<Pass> passes) {
      super();
      this.passes = passes;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("PassCanceled(passes=");
      builder.append(passes);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof PassCanceled)) return false;
      final PassCanceled that = (PassCanceled) other;
      if (!Intrinsics.areEqual(this.passes, that.passes)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.passes.hashCode();
    }
  }

  /**
   * Carries a list of passes, without a runtime null check.
   */
  public static final class PassUsed extends AppAction {
    @NotNull
    public final List<Pass> passes;

    public PassUsed(@NotNull final List<Pass> passes) {
      super();
      this.passes = passes;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("PassUsed(passes=");
      builder.append(passes);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof PassUsed)) return false;
      final PassUsed that = (PassUsed) other;
      if (!Intrinsics.areEqual(this.passes, that.passes)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.passes.hashCode();
    }
  }

  /**
   * Carries a single Reward, without a runtime null check.
   */
  public static final class RewardUsed extends AppAction {
    @NotNull
    public final Reward reward;

    public RewardUsed(@NotNull final Reward reward) {
      super();
      this.reward = reward;
    }

    @Override
    public String toString() {
      return "RewardUsed(reward=" + this.reward + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof RewardUsed)) return false;
      final RewardUsed that = (RewardUsed) other;
      if (!Intrinsics.areEqual(this.reward, that.reward)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.reward.hashCode();
    }
  }

  /**
   * Carries an Achievement, checked for null at construction.
   */
  public static final class QuestAchieved extends AppAction {
    @NotNull
    public final Achievement achievement;

    public QuestAchieved(@NotNull final Achievement achievement) {
      super();
      Intrinsics.checkNotNullParameter(achievement, "achievement");
      this.achievement = achievement;
    }

    @Override
    public String toString() {
      return "QuestAchieved(achievement=" + this.achievement + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof QuestAchieved)) return false;
      final QuestAchieved that = (QuestAchieved) other;
      if (!Intrinsics.areEqual(this.achievement, that.achievement)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.achievement.hashCode();
    }
  }

  /**
   * A separate field-less class from Ready, with its own INSTANCE. The two singletons are unequal
   * and answer to different instanceof tests.
   */
  public static final class Ready2 extends AppAction {
    public static final AppAction.Ready2 INSTANCE = new AppAction.Ready2();
  }

  /**
   * A field-less action compared by identity.
   */
  public static final class Dismissed extends AppAction {
    public static final AppAction.Dismissed INSTANCE = new AppAction.Dismissed();
  }

  /**
   * Carries one Ticket; TicketUsed below carries a list of tickets instead.
   */
  public static final class TicketUpdated extends AppAction {
    @NotNull
    public final Ticket ticket;

    public TicketUpdated(@NotNull final Ticket ticket) {
      super();
      this.ticket = ticket;
    }

    @Override
    public String toString() {
      return "TicketUpdated(ticket=" + this.ticket + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof TicketUpdated)) return false;
      final TicketUpdated that = (TicketUpdated) other;
      if (!Intrinsics.areEqual(this.ticket, that.ticket)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.ticket.hashCode();
    }
  }

  /**
   * Carries one Party, without a runtime null check.
   */
  public static final class PartyUpdated extends AppAction {
    @NotNull
    public final Party party;

    public PartyUpdated(@NotNull final Party party) {
      super();
      this.party = party;
    }

    @Override
    public String toString() {
      return "PartyUpdated(party=" + this.party + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof PartyUpdated)) return false;
      final PartyUpdated that = (PartyUpdated) other;
      if (!Intrinsics.areEqual(this.party, that.party)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.party.hashCode();
    }
  }

  /**
   * Carries a list of tickets, compared element by element in order.
   */
  public static final class TicketUsed extends AppAction {
    @NotNull
    public final List<Ticket> tickets;

    public TicketUsed(@NotNull final List<Ticket> tickets) {
      super();
      this.tickets = tickets;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("TicketUsed(tickets=");
      builder.append(tickets);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof TicketUsed)) return false;
      final TicketUsed that = (TicketUsed) other;
      if (!Intrinsics.areEqual(this.tickets, that.tickets)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.tickets.hashCode();
    }
  }

  /**
   * Opened, Closed, Started, Finished, Loading and Loaded are field-less singletons compared by
   * identity. Each is a distinct class, so a check for one never matches another.
   */
  public static final class Opened extends AppAction {
    public static final AppAction.Opened INSTANCE = new AppAction.Opened();
  }

  public static final class Closed extends AppAction {
    public static final AppAction.Closed INSTANCE = new AppAction.Closed();
  }

  public static final class Started extends AppAction {
    public static final AppAction.Started INSTANCE = new AppAction.Started();
  }

  public static final class Finished extends AppAction {
    public static final AppAction.Finished INSTANCE = new AppAction.Finished();
  }

  public static final class Loading extends AppAction {
    public static final AppAction.Loading INSTANCE = new AppAction.Loading();
  }

  public static final class Loaded extends AppAction {
    public static final AppAction.Loaded INSTANCE = new AppAction.Loaded();
  }

  /**
   * Carries a Location that may be null. Two CurrentLocation actions with null locations are equal
   * and both hash to 0.
   */
  public static final class CurrentLocation extends AppAction {
    public final Location location;

    public CurrentLocation(final Location location) {
      super();
      this.location = location;
    }

    @Override
    public String toString() {
      return "CurrentLocation(location=" + this.location + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof CurrentLocation)) return false;
      final CurrentLocation that = (CurrentLocation) other;
      if (!Intrinsics.areEqual(this.location, that.location)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.location != null ? this.location.hashCode() : 0;
    }
  }

  /**
   * Carries a token string, stored without a runtime null check. It is compared with
   * String.equals, which is exact and case-sensitive.
   */
  public static final class ReceiveFcmToken extends AppAction {
    @NotNull
    public final String fcmToken;

    public ReceiveFcmToken(@NotNull final String fcmToken) {
      super();
      this.fcmToken = fcmToken;
    }

    @Override
    public String toString() {
      return "ReceiveFcmToken(fcmToken=" + this.fcmToken + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof ReceiveFcmToken)) return false;
      final ReceiveFcmToken that = (ReceiveFcmToken) other;
      if (!Intrinsics.areEqual(this.fcmToken, that.fcmToken)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.fcmToken.hashCode();
    }
  }

  /**
   * Carries one Notification, without a runtime null check. It differs from LoadNotifications,
   * which carries a list.
   */
  public static final class ReceiveNotification extends AppAction {
    @NotNull
    public final Notification notification;

    public ReceiveNotification(@NotNull final Notification notification) {
      super();
      this.notification = notification;
    }

    @Override
    public String toString() {
      return "ReceiveNotification(notification=" + this.notification + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof ReceiveNotification)) return false;
      final ReceiveNotification that = (ReceiveNotification) other;
      if (!Intrinsics.areEqual(this.notification, that.notification)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.notification.hashCode();
    }
  }

  /**
   * Carries a required DeepLink, checked for null at construction, whereas the url in Activate may
   * be null.
   */
  public static final class OpenUrl extends AppAction {
    @NotNull
    public final DeepLink url;

    public OpenUrl(@NotNull final DeepLink url) {
      super();
      Intrinsics.checkNotNullParameter(url, "url");
      this.url = url;
    }

    @Override
    public String toString() {
      return "OpenUrl(url=" + this.url + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof OpenUrl)) return false;
      final OpenUrl that = (OpenUrl) other;
      if (!Intrinsics.areEqual(this.url, that.url)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.url.hashCode();
    }
  }

  /**
   * A field-less action compared by identity; Confirmed below is a separate singleton of the same
   * kind.
   */
  public static final class Cancelled extends AppAction {
    public static final AppAction.Cancelled INSTANCE = new AppAction.Cancelled();
  }

  public static final class Confirmed extends AppAction {
    public static final AppAction.Confirmed INSTANCE = new AppAction.Confirmed();
  }

  /**
   * Carries a reference number string, checked for null. Matching is exact, so case and
   * surrounding spaces count.
   */
  public static final class AddAlbum extends AppAction {
    @NotNull
    public final String refNumber;

    public AddAlbum(@NotNull final String refNumber) {
      super();
      Intrinsics.checkNotNullParameter(refNumber, "refNumber");
      this.refNumber = refNumber;
    }

    @Override
    public String toString() {
      return "AddAlbum(refNumber=" + this.refNumber + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof AddAlbum)) return false;
      final AddAlbum that = (AddAlbum) other;
      if (!Intrinsics.areEqual(this.refNumber, that.refNumber)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.refNumber.hashCode();
    }
  }

  public static final class AddPhotoToCart extends AppAction {
    /**
     * Unlike most payload fields here, photo is public and not final, so it can be reassigned
     * after construction. Reassigning it changes equals and hashCode, which would strand the
     * action inside a hash-based set or map.
     */
    public Photo photo;

    public AddPhotoToCart(Photo photo) {
      // Sets the field directly; the base constructor still runs through the implicit super()
      // call.
      this.photo = photo;
    }

    @Override
    public String toString() {
      return "AddPhotoToCart(photo=" + this.photo + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof AddPhotoToCart)) return false;
      final AddPhotoToCart that = (AddPhotoToCart) other;
      if (!Intrinsics.areEqual(this.photo, that.photo)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.photo.hashCode();
    }
  }

  public static final class RemovePhotoFromCart extends AppAction {
    /**
     * Public and reassignable, like the field in AddPhotoToCart; the same caution about hashed
     * collections applies.
     */
    public Photo photo;

    public RemovePhotoFromCart(Photo photo) {
      this.photo = photo;
    }

    @Override
    public String toString() {
      return "RemovePhotoFromCart(photo=" + this.photo + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof RemovePhotoFromCart)) return false;
      final RemovePhotoFromCart that = (RemovePhotoFromCart) other;
      if (!Intrinsics.areEqual(this.photo, that.photo)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.photo.hashCode();
    }
  }

  /**
   * Declares no fields, so every instance holds the same content.
   */
  public static final class BillingFailed extends AppAction {
    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof BillingFailed)) return false;
      // Neither line can change the outcome: other is already known to be non-null after the
      // instanceof check, and areEqual(null, null) is true. Any two BillingFailed objects
      // therefore compare equal.
      Objects.requireNonNull((BillingFailed) other);
      if (!Intrinsics.areEqual((Object) null, (Object) null)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // The result is always null, so this always throws.
      ((BillingResult) null).hashCode();
      throw null;
    }

    @Override
    public String toString() {
      // Has no field to print, so the text is always "BillingFailed(result=null)".
      return "BillingFailed(result=" + null + ')';
    }
  }

  /**
   * Carries the Throwable for a failed user-token request, checked for null at construction. As
   * with other Throwable payloads, equality is by identity.
   */
  public static final class FailToReceiveAppleMusicUserToken extends AppAction {
    @NotNull
    public final Throwable throwable;

    public FailToReceiveAppleMusicUserToken(@NotNull final Throwable throwable) {
      super();
      Intrinsics.checkNotNullParameter(throwable, "throwable");
      this.throwable = throwable;
    }

    @Override
    public String toString() {
      return "FailToReceiveAppleMusicUserToken(throwable=" + this.throwable + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof FailToReceiveAppleMusicUserToken)) return false;
      final FailToReceiveAppleMusicUserToken that = (FailToReceiveAppleMusicUserToken) other;
      if (!Intrinsics.areEqual(this.throwable, that.throwable)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.throwable.hashCode();
    }
  }

  /**
   * Carries the user token string, without a runtime null check.
   */
  public static final class ReceiveAppleMusicUserToken extends AppAction {
    @NotNull
    public final String userToken;

    public ReceiveAppleMusicUserToken(@NotNull final String userToken) {
      super();
      this.userToken = userToken;
    }

    @Override
    public String toString() {
      return "ReceiveAppleMusicUserToken(userToken=" + this.userToken + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof ReceiveAppleMusicUserToken)) return false;
      final ReceiveAppleMusicUserToken that = (ReceiveAppleMusicUserToken) other;
      if (!Intrinsics.areEqual(this.userToken, that.userToken)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.userToken.hashCode();
    }
  }

  /**
   * Pairs an access token string with an int expiresIn. The constructor checks neither the string
   * for null nor expiresIn for range.
   */
  public static final class ReceiveSpotifyAuthorizationToken extends AppAction {
    @NotNull
    public final String accessToken;

    public final int expiresIn;

    public ReceiveSpotifyAuthorizationToken(@NotNull final String accessToken, final int expiresIn) {
      super();
      this.accessToken = accessToken;
      this.expiresIn = expiresIn;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ReceiveSpotifyAuthorizationToken(accessToken=");
      builder.append(accessToken);
      builder.append(", expiresIn=");
      builder.append(expiresIn);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof ReceiveSpotifyAuthorizationToken)) return false;
      final ReceiveSpotifyAuthorizationToken that = (ReceiveSpotifyAuthorizationToken) other;
      if (!Intrinsics.areEqual(this.accessToken, that.accessToken)) return false;
      if (this.expiresIn != that.expiresIn) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // The hash is 31 * token hash + expiresIn. A token whose hash is h with expiresIn 3600 gives
      // 31h + 3600, so a change to either field usually changes the hash.
      int result = accessToken.hashCode();
      result = result * 31 + expiresIn;
      return result;
    }
  }

  /**
   * Carries an authorization code string, compared exactly with String.equals.
   */
  public static final class ReceiveSpotifyAuthorizationCode extends AppAction {
    @NotNull
    public final String code;

    public ReceiveSpotifyAuthorizationCode(@NotNull final String code) {
      super();
      this.code = code;
    }

    @Override
    public String toString() {
      return "ReceiveSpotifyAuthorizationCode(code=" + this.code + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof ReceiveSpotifyAuthorizationCode)) return false;
      final ReceiveSpotifyAuthorizationCode that = (ReceiveSpotifyAuthorizationCode) other;
      if (!Intrinsics.areEqual(this.code, that.code)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.code.hashCode();
    }
  }

  public static final class RefreshSpotifyToken extends AppAction {
    /**
     * No constructor is declared, so refreshToken starts as null and gets its value by direct
     * assignment after creation. toString prints "null" until it is set.
     */
    public String refreshToken;

    @Override
    public String toString() {
      return "RefreshSpotifyToken(refreshToken=" + this.refreshToken + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof RefreshSpotifyToken)) return false;
      final RefreshSpotifyToken that = (RefreshSpotifyToken) other;
      if (!Intrinsics.areEqual(this.refreshToken, that.refreshToken)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.refreshToken.hashCode();
    }
  }

  /**
   * Carries the Throwable for a failed code request. This constructor makes no null check, unlike
   * the similar FailToReceiveAppleMusicUserToken.
   */
  public static final class FailToReceiveSpotifyAuthorizationCode extends AppAction {
    @NotNull
    public final Throwable throwable;

    public FailToReceiveSpotifyAuthorizationCode(@NotNull final Throwable throwable) {
      super();
      this.throwable = throwable;
    }

    @Override
    public String toString() {
      return "FailToReceiveSpotifyAuthorizationCode(throwable=" + this.throwable + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof FailToReceiveSpotifyAuthorizationCode)) return false;
      final FailToReceiveSpotifyAuthorizationCode that =
          (FailToReceiveSpotifyAuthorizationCode) other;
      if (!Intrinsics.areEqual(this.throwable, that.throwable)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.throwable.hashCode();
    }
  }

  /**
   * Carries a SpotifyToken object, checked for null at construction, as opposed to the raw strings
   * carried by the other token actions.
   */
  public static final class ReceiveSpotifyToken extends AppAction {
    @NotNull
    public final SpotifyToken token;

    public ReceiveSpotifyToken(@NotNull final SpotifyToken token) {
      super();
      Intrinsics.checkNotNullParameter(token, "token");
      this.token = token;
    }

    @Override
    public String toString() {
      return "ReceiveSpotifyToken(token=" + this.token + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof ReceiveSpotifyToken)) return false;
      final ReceiveSpotifyToken that = (ReceiveSpotifyToken) other;
      if (!Intrinsics.areEqual(this.token, that.token)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.token.hashCode();
    }
  }

  /**
   * Carries the Throwable from a failed connect attempt, checked for null at construction and
   * compared by identity.
   */
  public static final class FailToConnectTwitterToken extends AppAction {
    @NotNull
    public final Throwable error;

    public FailToConnectTwitterToken(@NotNull final Throwable error) {
      super();
      Intrinsics.checkNotNullParameter(error, "error");
      this.error = error;
    }

    @Override
    public String toString() {
      return "FailToConnectTwitterToken(error=" + this.error + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof FailToConnectTwitterToken)) return false;
      final FailToConnectTwitterToken that = (FailToConnectTwitterToken) other;
      if (!Intrinsics.areEqual(this.error, that.error)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.error.hashCode();
    }
  }

  /**
   * Carries the User to connect, without a runtime null check.
   */
  public static final class ConnectTwitterToken extends AppAction {
    @NotNull
    public final User user;

    public ConnectTwitterToken(@NotNull final User user) {
      super();
      this.user = user;
    }

    @Override
    public String toString() {
      return "ConnectTwitterToken(user=" + this.user + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof ConnectTwitterToken)) return false;
      final ConnectTwitterToken that = (ConnectTwitterToken) other;
      if (!Intrinsics.areEqual(this.user, that.user)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.user.hashCode();
    }
  }

  /**
   * Carries the Throwable from a failed retrieval, checked for null at construction.
   */
  public static final class FailToRetrieveTwitterToken extends AppAction {
    @NotNull
    public final Throwable error;

    public FailToRetrieveTwitterToken(@NotNull final Throwable error) {
      super();
      Intrinsics.checkNotNullParameter(error, "error");
      this.error = error;
    }

    @Override
    public String toString() {
      return "FailToRetrieveTwitterToken(error=" + this.error + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof FailToRetrieveTwitterToken)) return false;
      final FailToRetrieveTwitterToken that = (FailToRetrieveTwitterToken) other;
      if (!Intrinsics.areEqual(this.error, that.error)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.error.hashCode();
    }
  }

  /**
   * Carries a TwitterToken object, checked for null at construction.
   */
  public static final class RetrieveTwitterToken extends AppAction {
    @NotNull
    public final TwitterToken token;

    public RetrieveTwitterToken(@NotNull final TwitterToken token) {
      super();
      Intrinsics.checkNotNullParameter(token, "token");
      this.token = token;
    }

    @Override
    public String toString() {
      return "RetrieveTwitterToken(token=" + this.token + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof RetrieveTwitterToken)) return false;
      final RetrieveTwitterToken that = (RetrieveTwitterToken) other;
      if (!Intrinsics.areEqual(this.token, that.token)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.token.hashCode();
    }
  }

  /**
   * Carries the User whose token is to be invalidated, without a runtime null check.
   */
  public static final class InvalidateTwitterToken extends AppAction {
    @NotNull
    public final User user;

    public InvalidateTwitterToken(@NotNull final User user) {
      super();
      this.user = user;
    }

    @Override
    public String toString() {
      return "InvalidateTwitterToken(user=" + this.user + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof InvalidateTwitterToken)) return false;
      final InvalidateTwitterToken that = (InvalidateTwitterToken) other;
      if (!Intrinsics.areEqual(this.user, that.user)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.user.hashCode();
    }
  }

  /**
   * Carries the Throwable from a failed invalidation, checked for null at construction and
   * compared by identity.
   */
  public static final class FailToInvalidateTwitterToken extends AppAction {
    @NotNull
    public final Throwable error;

    public FailToInvalidateTwitterToken(@NotNull final Throwable error) {
      super();
      Intrinsics.checkNotNullParameter(error, "error");
      this.error = error;
    }

    @Override
    public String toString() {
      return "FailToInvalidateTwitterToken(error=" + this.error + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof FailToInvalidateTwitterToken)) return false;
      final FailToInvalidateTwitterToken that = (FailToInvalidateTwitterToken) other;
      if (!Intrinsics.areEqual(this.error, that.error)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.error.hashCode();
    }
  }

  /**
   * Skipped, Tapped and Resumed are field-less singletons compared by identity.
   */
  public static final class Skipped extends AppAction {
    public static final AppAction.Skipped INSTANCE = new AppAction.Skipped();
  }

  public static final class Tapped extends AppAction {
    public static final AppAction.Tapped INSTANCE = new AppAction.Tapped();
  }

  public static final class Resumed extends AppAction {
    public static final AppAction.Resumed INSTANCE = new AppAction.Resumed();
  }

  /**
   * Carries a list of SettingsItem values without a runtime null check.
   */
  public static final class RetrievedSetting extends AppAction {
    @NotNull
    public final List<SettingsItem> items;

    public RetrievedSetting(@NotNull final List<? extends SettingsItem> items) {
      super();
      // The cast widens the declared element type without copying or checking elements, so the
      // field is the caller's list object.
      this.items = (List<SettingsItem>) items;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("RetrievedSetting(items=");
      builder.append(items);
      builder.append(')');
      return builder.toString();
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof RetrievedSetting)) return false;
      final RetrievedSetting that = (RetrievedSetting) other;
      if (!Intrinsics.areEqual(this.items, that.items)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.items.hashCode();
    }
  }

  /**
   * Carries a single TaskItem, whereas LoadReservationTasks carries a list of them.
   */
  public static final class ShowTaskAlert extends AppAction {
    @NotNull
    public final TaskItem task;

    public ShowTaskAlert(@NotNull final TaskItem task) {
      super();
      this.task = task;
    }

    @Override
    public String toString() {
      return "ShowTaskAlert(task=" + this.task + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof ShowTaskAlert)) return false;
      final ShowTaskAlert that = (ShowTaskAlert) other;
      if (!Intrinsics.areEqual(this.task, that.task)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      return this.task.hashCode();
    }
  }

  // Actions callers dispatch that stand for no other one here.
  public static final class Launch extends AppAction {
    public static final AppAction.Launch INSTANCE = new AppAction.Launch();
  }

  /**
   * This and the next two classes are field-less singletons. A receiver can tell them apart only
   * by class, since none carries data.
   */
  public static final class UserUpdateRequired extends AppAction {
    public static final AppAction.UserUpdateRequired INSTANCE = new AppAction.UserUpdateRequired();
  }

  public static final class UserUpdateNotRequired extends AppAction {
    public static final AppAction.UserUpdateNotRequired INSTANCE = new AppAction.UserUpdateNotRequired();
  }

  public static final class UserUpdateUnavailable extends AppAction {
    public static final AppAction.UserUpdateUnavailable INSTANCE = new AppAction.UserUpdateUnavailable();
  }

  /**
   * A field-less action compared by identity.
   */
  public static final class DataUpdated extends AppAction {
    public static final AppAction.DataUpdated INSTANCE = new AppAction.DataUpdated();
  }

  /**
   * A field-less action compared by identity.
   */
  public static final class ShowCoinCharge extends AppAction {
    public static final AppAction.ShowCoinCharge INSTANCE = new AppAction.ShowCoinCharge();
  }

  public static final class NotificationsPermissionDecided extends AppAction {
    /**
     * A primitive boolean, so no null case exists.
     */
    public final boolean granted;

    public NotificationsPermissionDecided(final boolean granted) {
      super();
      this.granted = granted;
    }

    @Override
    public String toString() {
      return "NotificationsPermissionDecided(granted=" + this.granted + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof NotificationsPermissionDecided)) return false;
      final NotificationsPermissionDecided that = (NotificationsPermissionDecided) other;
      // Objects.equals boxes both booleans and compares them with Boolean.equals, which gives the
      // same result as ==.
      return Objects.equals(this.granted, that.granted);
    }

    @Override
    public int hashCode() {
      // Objects.hash wraps the value in a one-element array, so the result is 31 +
      // Boolean.hashCode. That is 31 + 1231 = 1262 when granted and 31 + 1237 = 1268 when not.
      return Objects.hash(this.granted);
    }
  }

  public static final class AddShopCartItem extends AppAction {
    /**
     * Both fields are typed Object, so the compiler checks nothing about what they hold; equality
     * rests on each runtime value's equals.
     */
    public final Object shopCart;
    public final Object orderable;

    public AddShopCartItem(final Object shopCart, final Object orderable) {
      super();
      this.shopCart = shopCart;
      this.orderable = orderable;
    }

    @Override
    public String toString() {
      return "AddShopCartItem(shopCart=" + this.shopCart + ", orderable=" + this.orderable + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof AddShopCartItem)) return false;
      final AddShopCartItem that = (AddShopCartItem) other;
      // Objects.equals is null-safe on both fields, so two actions with both fields null compare
      // equal.
      return Objects.equals(this.shopCart, that.shopCart) && Objects.equals(this.orderable, that.orderable);
    }

    @Override
    public int hashCode() {
      // Objects.hash(a, b) is 31*(31 + ha) + hb, with 0 for null. With both fields null the result
      // is 961.
      return Objects.hash(this.shopCart, this.orderable);
    }
  }

  public static final class ArtistTimetableLoaded extends AppAction {
    /**
     * The field is declared with its fully qualified type, so no import is needed for it. The
     * timetable beside it is typed Object.
     */
    public final app.state.LineupItem artist;
    public final Object timetable;

    public ArtistTimetableLoaded(final app.state.LineupItem artist, final Object timetable) {
      super();
      this.artist = artist;
      this.timetable = timetable;
    }

    @Override
    public String toString() {
      return "ArtistTimetableLoaded(artist=" + this.artist + ", timetable=" + this.timetable + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof ArtistTimetableLoaded)) return false;
      final ArtistTimetableLoaded that = (ArtistTimetableLoaded) other;
      // Both fields go through null-safe Objects.equals, so either may be null without an
      // exception.
      return Objects.equals(this.artist, that.artist) && Objects.equals(this.timetable, that.timetable);
    }

    @Override
    public int hashCode() {
      return Objects.hash(this.artist, this.timetable);
    }
  }

  public static final class SubmitQuestionnaireResult extends AppAction {
    /**
     * Typed Object and may be null. equals and hashCode go through Objects, so a null result is
     * handled.
     */
    public final Object result;

    public SubmitQuestionnaireResult(final Object result) {
      super();
      this.result = result;
    }

    @Override
    public String toString() {
      return "SubmitQuestionnaireResult(result=" + this.result + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof SubmitQuestionnaireResult)) return false;
      final SubmitQuestionnaireResult that = (SubmitQuestionnaireResult) other;
      return Objects.equals(this.result, that.result);
    }

    @Override
    public int hashCode() {
      // For a single value this is 31 + the value's hash, so a null result hashes to 31.
      return Objects.hash(this.result);
    }
  }

  public static final class PickUpShopOrder extends AppAction {
    /**
     * A primitive int id; nothing checks it for range or sign.
     */
    public final int shopOrderId;

    public PickUpShopOrder(final int shopOrderId) {
      super();
      this.shopOrderId = shopOrderId;
    }

    @Override
    public String toString() {
      return "PickUpShopOrder(shopOrderId=" + this.shopOrderId + ')';
    }

    @Override
    public boolean equals(@Nullable final Object other) {
      if (this == other) return true;
      if (!(other instanceof PickUpShopOrder)) return false;
      final PickUpShopOrder that = (PickUpShopOrder) other;
      // Objects.equals boxes both ints and uses Integer.equals, which compares values. The result
      // matches == even for ids outside the small cached range.
      return Objects.equals(this.shopOrderId, that.shopOrderId);
    }

    @Override
    public int hashCode() {
      // The hash is 31 + id, so shopOrderId 7 hashes to 38.
      return Objects.hash(this.shopOrderId);
    }
  }
}
