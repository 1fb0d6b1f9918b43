/*
 * Holds the application's whole state as one mutable object: platform handles such as the context,
 * database, API client, shared preferences and store registry, theme resources, tenants and users,
 * and per-feature lists and sub-states, all as public fields. Callers may assign fields directly
 * or go through the setters, which reject null, while the constructor checks only context,
 * strings, colors and drawables. copy builds a new instance that shares every field reference with
 * the source, so it is a shallow snapshot. equals, hashCode and toString each walk all fields in
 * declaration order, and database, api and the two tokens are the only reference fields that
 * hashCode treats as possibly null and copy leaves unchecked.
 */
package app.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.solbevia.fespli.api.SpotifyToken;
import com.solbevia.fespli.api.TwitterToken;
import com.solbevia.fespli.data.AppDatabase;
import com.solbevia.fespli.model.Artist;
import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Cart;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Congestion;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.Home;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.model.Media;
import com.solbevia.fespli.model.MerchOrder;
import com.solbevia.fespli.model.NoticeBoard;
import com.solbevia.fespli.model.Notification;
import com.solbevia.fespli.model.Pass;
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
import com.solbevia.fespli.model.User;
import com.solbevia.fespli.service.MyResourceType;
import com.solbevia.fespli.service.RemoteResourceType;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.api.ApiClient2;
import app.effects.LoadState;
import app.state.MainTab;
import app.state.MapState;
import app.state.MerchState;
import app.state.PhotoState;
import app.state.SettingsItem;
import app.state.SyncState;
import app.state.TaskItem;
import app.state.HelpState;
import app.state.InformationState;
import app.state.LineupState;
import app.state.Timetable;
import app.store.StoreRegistry;
import kotlin.jvm.internal.Intrinsics;

/**
 * Instances are mutable but equals and hashCode are computed from every field, so changing any
 * field after the state is stored in a HashSet or used as a HashMap key changes its hash, and that
 * entry can no longer be found.
 */
public final class AppState {
   /**
    * Required: the constructor and copy both reject a null context, and hashCode seeds its running
    * result with this field's hash.
    */
   public Context context;
   /**
    * Like every reference field that hashCode does not guard with a ternary, this must be non-null
    * before hashing or hashCode throws a NullPointerException; copy also rejects null here
    * although the constructor accepts it.
    */
   public Tenant primaryTenant;
   /**
    * Kept apart from primaryTenant and compared separately by equals, so the two may hold
    * different tenants; both are of type Tenant, so their argument positions in the constructor
    * must not be swapped.
    */
   public Tenant tenant;
   public List<Tenant> tenants;
   /**
    * May be null: hashCode counts it as 0, equals compares it null-safely and copy passes it
    * through without a check.
    */
   public AppDatabase database;
   /**
    * Treated like database: nullable in hashCode and copy.
    */
   public ApiClient2 api;
   /**
    * Backs getPreferences and getDisplayedIntroductions; the constructor does not check it, so a
    * null value only fails later, when getDisplayedIntroductions dereferences it or copy checks
    * it.
    */
   public SharedPreferences sharedPreferences;
   /**
    * Not checked by the constructor; copy rejects null, and hashCode calls its hashCode directly.
    */
   public StoreRegistry stores;
   public MainTab menu;
   public LocalizableStrings strings;
   public Colors colors;
   public Drawables drawables;
   /**
    * Replaced through setPrimaryUser, which rejects null; it is a separate field from user, so the
    * two can hold different users and equals compares both.
    */
   public User primaryUser;
   public User user;
   public UserListState userList;
   /**
    * Replaced whole through setMedia; copy shares the same list object, so adding to it in place
    * is seen by both states.
    */
   public List<Media> media;
   public MerchState merch;
   /**
    * setCarts swaps in a new list; editing the current list in place instead also changes every
    * copy that shares it.
    */
   public List<Cart> carts;
   public List<MerchOrder> merchOrders;
   public List<Shop> shops;
   public List<Banner> shopBanners;
   public List<ShopCart> shopCarts;
   public List<ShopOrder> shopOrders;
   /**
    * Replaced through setTickets; like the other lists it is passed through copy by reference.
    */
   public List<Ticket> tickets;
   public List<TicketOrder> ticketOrders;
   public List<ReservationOrder> reservationOrders;
   public List<TaskItem> reservationTasks;
   public List<Pass> passes;
   public Home home;
   public InformationState information;
   public HelpState help;
   public LineupState lineup;
   public Timetable timetable;
   public List<Banner> timetableBanners;
   /**
    * getMap2 returns this same reference; there is no setter, so it is replaced by direct
    * assignment to the field.
    */
   public MapState map;

   /** Read by the map screens under this name. */
   public MapState getMap2() {
      // The field is returned as is, so edits to the MapState's contents through this result show
      // in this state and in any copy that shares it.
      return this.map;
   }
   public ReservationState reservation;
   public TicketOrderState ticketOrder;
   public List<Notification> notifications;
   /**
    * Replaced through setNotices, which rejects null.
    */
   public NoticeBoard notices;
   /**
    * Replaced through setAlvato, which rejects null; copy also requires it non-null.
    */
   public List<Congestion> alvato;
   public List<Questionnaire> questionnaires;
   public List<Artist> recommendedArtists;
   /**
    * Replaced through setRally; hashCode and equals include it like every other sub-state.
    */
   public RallyState rally;
   public List<Reward> rewards;
   /**
    * Per-resource load states keyed by RemoteResourceType. copy hands the same map to the new
    * state, so a put on the copy's map also changes the source's map.
    */
   public HashMap<RemoteResourceType, LoadState> remoteResourceStates;
   /**
    * Keyed by MyResourceType and shared by copy in the same way as remoteResourceStates.
    */
   public HashMap<MyResourceType, SyncState> myResourceStates;
   /**
    * Added raw into hashCode: a count of 3 adds 3 after the running result is multiplied by 31.
    */
   public int unreadNotificationCount;
   public PhotoState photo;
   /**
    * Has no setter, so it is replaced by assigning the public field directly.
    */
   public SyncState myTimetableUpdateState;
   public SyncState userUpdateState;
   /**
    * setSetting replaces the whole list; copy reads it as a raw List and hands it back to the
    * wildcard constructor parameter unchanged.
    */
   public List<? extends SettingsItem> setting;
   /**
    * hashCode adds 1 when this is true and 0 when it is false, as for isNewsNotificationEnabled.
    */
   public boolean isMyTimetableReminderEnabled;
   public boolean isNewsNotificationEnabled;
   /**
    * Nullable: hashCode adds 0 for null and copy passes null through, the same as for
    * twitterToken.
    */
   public SpotifyToken spotifyToken;
   public TwitterToken twitterToken;

   @Override
   public final int hashCode() {
      // Folds every field in declaration order as result * 31 + fieldHash, starting from the
      // context hash; int overflow wraps silently. With three fields hashing to 2, 5 and 7 the
      // steps give 2, then 2 * 31 + 5 = 67, then 67 * 31 + 7 = 2084.
      int result = this.context.hashCode();
      result = result * 31 + this.primaryTenant.hashCode();
      result = result * 31 + this.tenant.hashCode();
      result = result * 31 + this.tenants.hashCode();
      // A null database contributes 0, so a state without one still hashes.
      result = result * 31 + (this.database == null ? 0 : this.database.hashCode());
      result = result * 31 + (this.api == null ? 0 : this.api.hashCode());
      // From here on each field is dereferenced without a guard, so the first null one in this
      // order throws a NullPointerException.
      result = result * 31 + this.sharedPreferences.hashCode();
      result = result * 31 + this.stores.hashCode();
      result = result * 31 + this.menu.hashCode();
      result = result * 31 + this.strings.hashCode();
      result = result * 31 + this.colors.hashCode();
      result = result * 31 + this.drawables.hashCode();
      result = result * 31 + this.primaryUser.hashCode();
      result = result * 31 + this.user.hashCode();
      result = result * 31 + this.userList.hashCode();
      result = result * 31 + this.media.hashCode();
      result = result * 31 + this.merch.hashCode();
      result = result * 31 + this.carts.hashCode();
      result = result * 31 + this.merchOrders.hashCode();
      result = result * 31 + this.shops.hashCode();
      result = result * 31 + this.shopBanners.hashCode();
      result = result * 31 + this.shopCarts.hashCode();
      result = result * 31 + this.shopOrders.hashCode();
      result = result * 31 + this.tickets.hashCode();
      result = result * 31 + this.ticketOrders.hashCode();
      result = result * 31 + this.reservationOrders.hashCode();
      result = result * 31 + this.reservationTasks.hashCode();
      result = result * 31 + this.passes.hashCode();
      result = result * 31 + this.home.hashCode();
      result = result * 31 + this.information.hashCode();
      result = result * 31 + this.help.hashCode();
      result = result * 31 + this.lineup.hashCode();
      result = result * 31 + this.timetable.hashCode();
      result = result * 31 + this.timetableBanners.hashCode();
      result = result * 31 + this.map.hashCode();
      result = result * 31 + this.reservation.hashCode();
      result = result * 31 + this.ticketOrder.hashCode();
      result = result * 31 + this.notifications.hashCode();
      result = result * 31 + this.notices.hashCode();
      result = result * 31 + this.alvato.hashCode();
      result = result * 31 + this.questionnaires.hashCode();
      result = result * 31 + this.recommendedArtists.hashCode();
      result = result * 31 + this.rally.hashCode();
      result = result * 31 + this.rewards.hashCode();
      result = result * 31 + this.remoteResourceStates.hashCode();
      result = result * 31 + this.myResourceStates.hashCode();
      // The primitive count has no hashCode call and enters the sum unchanged.
      result = result * 31 + this.unreadNotificationCount;
      result = result * 31 + this.photo.hashCode();
      result = result * 31 + this.myTimetableUpdateState.hashCode();
      result = result * 31 + this.userUpdateState.hashCode();
      result = result * 31 + this.setting.hashCode();
      // Booleans contribute 1 for true and 0 for false.
      result = result * 31 + (this.isMyTimetableReminderEnabled ? 1 : 0);
      result = result * 31 + (this.isNewsNotificationEnabled ? 1 : 0);
      result = result * 31 + (this.spotifyToken == null ? 0 : this.spotifyToken.hashCode());
      // The last term is folded into the return, so a new field must get a step here and also be
      // added to equals, toString, the constructor and copy, or equality and hashing ignore it.
      return result * 31 + (this.twitterToken == null ? 0 : this.twitterToken.hashCode());
   }

   @Override
   public final String toString() {
      // Produces AppState(context=..., primaryTenant=..., ...) with every field in declaration
      // order; StringBuilder.append(Object) writes "null" for a null field, so this never throws
      // on a missing field, unlike hashCode.
      StringBuilder builder = new StringBuilder("AppState(context=");
      builder.append(this.context);
      builder.append(", primaryTenant=");
      builder.append(this.primaryTenant);
      builder.append(", tenant=");
      builder.append(this.tenant);
      builder.append(", tenants=");
      builder.append(this.tenants);
      builder.append(", database=");
      builder.append(this.database);
      builder.append(", api=");
      builder.append(this.api);
      builder.append(", sharedPreferences=");
      builder.append(this.sharedPreferences);
      builder.append(", stores=");
      builder.append(this.stores);
      builder.append(", menu=");
      builder.append(this.menu);
      builder.append(", strings=");
      builder.append(this.strings);
      builder.append(", colors=");
      builder.append(this.colors);
      builder.append(", drawables=");
      builder.append(this.drawables);
      builder.append(", primaryUser=");
      builder.append(this.primaryUser);
      builder.append(", user=");
      builder.append(this.user);
      builder.append(", userList=");
      builder.append(this.userList);
      builder.append(", media=");
      // Lists and maps render all their elements through their own toString, so the result grows
      // with the amount of loaded data.
      builder.append(this.media);
      builder.append(", merch=");
      builder.append(this.merch);
      builder.append(", carts=");
      builder.append(this.carts);
      builder.append(", merchOrders=");
      builder.append(this.merchOrders);
      builder.append(", shops=");
      builder.append(this.shops);
      builder.append(", shopBanners=");
      builder.append(this.shopBanners);
      builder.append(", shopCarts=");
      builder.append(this.shopCarts);
      builder.append(", shopOrders=");
      builder.append(this.shopOrders);
      builder.append(", tickets=");
      builder.append(this.tickets);
      builder.append(", ticketOrders=");
      builder.append(this.ticketOrders);
      builder.append(", reservationOrders=");
      builder.append(this.reservationOrders);
      builder.append(", reservationTasks=");
      builder.append(this.reservationTasks);
      builder.append(", passes=");
      builder.append(this.passes);
      builder.append(", home=");
      builder.append(this.home);
      builder.append(", information=");
      builder.append(this.information);
      builder.append(", help=");
      builder.append(this.help);
      builder.append(", lineup=");
      builder.append(this.lineup);
      builder.append(", timetable=");
      builder.append(this.timetable);
      builder.append(", timetableBanners=");
      builder.append(this.timetableBanners);
      builder.append(", map=");
      builder.append(this.map);
      builder.append(", reservation=");
      builder.append(this.reservation);
      builder.append(", ticketOrder=");
      builder.append(this.ticketOrder);
      builder.append(", notifications=");
      builder.append(this.notifications);
      builder.append(", notices=");
      builder.append(this.notices);
      builder.append(", alvato=");
      builder.append(this.alvato);
      builder.append(", questionnaires=");
      builder.append(this.questionnaires);
      builder.append(", recommendedArtists=");
      builder.append(this.recommendedArtists);
      builder.append(", rally=");
      builder.append(this.rally);
      builder.append(", rewards=");
      builder.append(this.rewards);
      builder.append(", remoteResourceStates=");
      builder.append(this.remoteResourceStates);
      builder.append(", myResourceStates=");
      builder.append(this.myResourceStates);
      builder.append(", unreadNotificationCount=");
      builder.append(this.unreadNotificationCount);
      builder.append(", photo=");
      builder.append(this.photo);
      builder.append(", myTimetableUpdateState=");
      builder.append(this.myTimetableUpdateState);
      builder.append(", userUpdateState=");
      builder.append(this.userUpdateState);
      builder.append(", setting=");
      builder.append(this.setting);
      builder.append(", isMyTimetableReminderEnabled=");
      builder.append(this.isMyTimetableReminderEnabled);
      builder.append(", isNewsNotificationEnabled=");
      builder.append(this.isNewsNotificationEnabled);
      builder.append(", spotifyToken=");
      builder.append(this.spotifyToken);
      builder.append(", twitterToken=");
      builder.append(this.twitterToken);
      // Closes the parenthesis opened in the builder's starting text.
      builder.append(')');
      return builder.toString();
   }

   /**
    * Assigns each argument to the field of the same name without copying, so the caller's lists
    * and maps become this state's own. Several neighbouring parameters share a type, such as
    * primaryTenant and tenant, primaryUser and user, shopBanners and timetableBanners, the two
    * SyncState fields and the two booleans, so swapping arguments still compiles and silently
    * mixes them up.
    */
   public AppState(Context context, Tenant primaryTenant, Tenant tenant, List<Tenant> tenants, AppDatabase database, ApiClient2 api, SharedPreferences sharedPreferences, StoreRegistry stores, MainTab menu, LocalizableStrings strings, Colors colors, Drawables drawables, User primaryUser, User user, UserListState userList, List<Media> media, MerchState merch, List<Cart> carts, List<MerchOrder> merchOrders, List<Shop> shops, List<Banner> shopBanners, List<ShopCart> shopCarts, List<ShopOrder> shopOrders, List<Ticket> tickets, List<TicketOrder> ticketOrders, List<ReservationOrder> reservationOrders, List<TaskItem> reservationTasks, List<Pass> passes, Home home, InformationState information, HelpState help, LineupState lineup, Timetable timetable, List<Banner> timetableBanners, MapState map, ReservationState reservation, TicketOrderState ticketOrder, List<Notification> notifications, NoticeBoard notices, List<Congestion> alvato, List<Questionnaire> questionnaires, List<Artist> recommendedArtists, RallyState rally, List<Reward> rewards, HashMap<RemoteResourceType, LoadState> remoteResourceStates, HashMap<MyResourceType, SyncState> myResourceStates, int unreadNotificationCount, PhotoState photo, SyncState myTimetableUpdateState, SyncState userUpdateState, List<? extends SettingsItem> setting, boolean isMyTimetableReminderEnabled, boolean isNewsNotificationEnabled, SpotifyToken spotifyToken, TwitterToken twitterToken) {
      // Only these four arguments are checked; a null here throws before any field is assigned,
      // while other null arguments are stored and only fail later in hashCode or copy.
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(strings, "strings");
      Intrinsics.checkNotNullParameter(colors, "colors");
      Intrinsics.checkNotNullParameter(drawables, "drawables");
      this.context = context;
      this.primaryTenant = primaryTenant;
      this.tenant = tenant;
      this.tenants = tenants;
      this.database = database;
      this.api = api;
      this.sharedPreferences = sharedPreferences;
      this.stores = stores;
      this.menu = menu;
      this.strings = strings;
      this.colors = colors;
      this.drawables = drawables;
      this.primaryUser = primaryUser;
      this.user = user;
      this.userList = userList;
      this.media = media;
      this.merch = merch;
      this.carts = carts;
      this.merchOrders = merchOrders;
      this.shops = shops;
      this.shopBanners = shopBanners;
      this.shopCarts = shopCarts;
      this.shopOrders = shopOrders;
      this.tickets = tickets;
      this.ticketOrders = ticketOrders;
      this.reservationOrders = reservationOrders;
      this.reservationTasks = reservationTasks;
      this.passes = passes;
      this.home = home;
      this.information = information;
      this.help = help;
      this.lineup = lineup;
      this.timetable = timetable;
      this.timetableBanners = timetableBanners;
      this.map = map;
      this.reservation = reservation;
      this.ticketOrder = ticketOrder;
      this.notifications = notifications;
      this.notices = notices;
      this.alvato = alvato;
      this.questionnaires = questionnaires;
      this.recommendedArtists = recommendedArtists;
      this.rally = rally;
      this.rewards = rewards;
      this.remoteResourceStates = remoteResourceStates;
      this.myResourceStates = myResourceStates;
      this.unreadNotificationCount = unreadNotificationCount;
      this.photo = photo;
      this.myTimetableUpdateState = myTimetableUpdateState;
      this.userUpdateState = userUpdateState;
      this.setting = setting;
      this.isMyTimetableReminderEnabled = isMyTimetableReminderEnabled;
      this.isNewsNotificationEnabled = isNewsNotificationEnabled;
      this.spotifyToken = spotifyToken;
      this.twitterToken = twitterToken;
   }

   /**
    * Builds a new AppState from the source's current field references, duplicating no list, map or
    * sub-state, so the result isolates later field reassignments but not in-place edits. To change
    * one field without touching the source, copy and then assign that field on the result.
    */
   public static AppState copy(AppState appState) {
      Context context = appState.context;
      Tenant primaryTenant = appState.primaryTenant;
      Tenant tenant = appState.tenant;
      List<Tenant> tenants = appState.tenants;
      AppDatabase database = appState.database;
      ApiClient2 api = appState.api;
      SharedPreferences sharedPreferences = appState.sharedPreferences;
      StoreRegistry stores = appState.stores;
      MainTab menu = appState.menu;
      LocalizableStrings strings = appState.strings;
      Colors colors = appState.colors;
      Drawables drawables = appState.drawables;
      User primaryUser = appState.primaryUser;
      User user = appState.user;
      UserListState userList = appState.userList;
      List<Media> media = appState.media;
      MerchState merch = appState.merch;
      List<Cart> carts = appState.carts;
      List<MerchOrder> merchOrders = appState.merchOrders;
      List<Shop> shops = appState.shops;
      List<Banner> shopBanners = appState.shopBanners;
      List<ShopCart> shopCarts = appState.shopCarts;
      List<ShopOrder> shopOrders = appState.shopOrders;
      List<Ticket> tickets = appState.tickets;
      List<TicketOrder> ticketOrders = appState.ticketOrders;
      List<ReservationOrder> reservationOrders = appState.reservationOrders;
      List<TaskItem> reservationTasks = appState.reservationTasks;
      List<Pass> passes = appState.passes;
      Home home = appState.home;
      InformationState information = appState.information;
      HelpState help = appState.help;
      LineupState lineup = appState.lineup;
      Timetable timetable = appState.timetable;
      List<Banner> timetableBanners = appState.timetableBanners;
      MapState map = appState.map;
      ReservationState reservation = appState.reservation;
      TicketOrderState ticketOrder = appState.ticketOrder;
      List<Notification> notifications = appState.notifications;
      NoticeBoard notices = appState.notices;
      List<Congestion> alvato = appState.alvato;
      List<Questionnaire> questionnaires = appState.questionnaires;
      List<Artist> recommendedArtists = appState.recommendedArtists;
      RallyState rally = appState.rally;
      List<Reward> rewards = appState.rewards;
      HashMap<RemoteResourceType, LoadState> remoteResourceStates = appState.remoteResourceStates;
      HashMap<MyResourceType, SyncState> myResourceStates = appState.myResourceStates;
      int unreadNotificationCount = appState.unreadNotificationCount;
      PhotoState photo = appState.photo;
      SyncState myTimetableUpdateState = appState.myTimetableUpdateState;
      SyncState userUpdateState = appState.userUpdateState;
      // Read as a raw List from the wildcard field; its elements are untouched.
      List setting = appState.setting;
      boolean isMyTimetableReminderEnabled = appState.isMyTimetableReminderEnabled;
      boolean isNewsNotificationEnabled = appState.isNewsNotificationEnabled;
      SpotifyToken spotifyToken = appState.spotifyToken;
      TwitterToken twitterToken = appState.twitterToken;
      Objects.requireNonNull(appState);
      // The checks run in declaration order and each names its field, so the exception reports the
      // first null field in that order. Every reference field except database, api and the two
      // tokens is checked, so a state whose other fields were set to null by direct assignment
      // cannot be copied.
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(primaryTenant, "primaryTenant");
      Intrinsics.checkNotNullParameter(tenant, "tenant");
      Intrinsics.checkNotNullParameter(tenants, "tenants");
      Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
      Intrinsics.checkNotNullParameter(stores, "stores");
      Intrinsics.checkNotNullParameter(menu, "menu");
      Intrinsics.checkNotNullParameter(strings, "strings");
      Intrinsics.checkNotNullParameter(colors, "colors");
      Intrinsics.checkNotNullParameter(drawables, "drawables");
      Intrinsics.checkNotNullParameter(primaryUser, "primaryUser");
      Intrinsics.checkNotNullParameter(user, "user");
      Intrinsics.checkNotNullParameter(userList, "userList");
      Intrinsics.checkNotNullParameter(media, "media");
      Intrinsics.checkNotNullParameter(merch, "merch");
      Intrinsics.checkNotNullParameter(carts, "carts");
      Intrinsics.checkNotNullParameter(merchOrders, "merchOrders");
      Intrinsics.checkNotNullParameter(shops, "shops");
      Intrinsics.checkNotNullParameter(shopBanners, "shopBanners");
      Intrinsics.checkNotNullParameter(shopCarts, "shopCarts");
      Intrinsics.checkNotNullParameter(shopOrders, "shopOrders");
      Intrinsics.checkNotNullParameter(tickets, "tickets");
      Intrinsics.checkNotNullParameter(ticketOrders, "ticketOrders");
      Intrinsics.checkNotNullParameter(reservationOrders, "reservationOrders");
      Intrinsics.checkNotNullParameter(reservationTasks, "reservationTasks");
      Intrinsics.checkNotNullParameter(passes, "passes");
      Intrinsics.checkNotNullParameter(home, "home");
      Intrinsics.checkNotNullParameter(information, "information");
      Intrinsics.checkNotNullParameter(help, "help");
      Intrinsics.checkNotNullParameter(lineup, "lineup");
      Intrinsics.checkNotNullParameter(timetable, "timetable");
      Intrinsics.checkNotNullParameter(timetableBanners, "timetableBanners");
      Intrinsics.checkNotNullParameter(map, "map");
      Intrinsics.checkNotNullParameter(reservation, "reservation");
      Intrinsics.checkNotNullParameter(ticketOrder, "ticketOrder");
      Intrinsics.checkNotNullParameter(notifications, "notifications");
      Intrinsics.checkNotNullParameter(notices, "notices");
      Intrinsics.checkNotNullParameter(alvato, "alvato");
      Intrinsics.checkNotNullParameter(questionnaires, "questionnaires");
      Intrinsics.checkNotNullParameter(recommendedArtists, "recommendedArtists");
      Intrinsics.checkNotNullParameter(rally, "rally");
      Intrinsics.checkNotNullParameter(rewards, "rewards");
      Intrinsics.checkNotNullParameter(remoteResourceStates, "remoteResourceStates");
      Intrinsics.checkNotNullParameter(myResourceStates, "myResourceStates");
      Intrinsics.checkNotNullParameter(photo, "photo");
      Intrinsics.checkNotNullParameter(myTimetableUpdateState, "myTimetableUpdateState");
      Intrinsics.checkNotNullParameter(userUpdateState, "userUpdateState");
      Intrinsics.checkNotNullParameter(setting, "setting");
      // Every argument follows the constructor's parameter order, and each field holds the same
      // reference, so the new state is equal to the source under equals and has the same hash.
      return new AppState(context, primaryTenant, tenant, tenants, database, api, sharedPreferences, stores, menu, strings, colors, drawables, primaryUser, user, userList, media, merch, carts, merchOrders, shops, shopBanners, shopCarts, shopOrders, tickets, ticketOrders, reservationOrders, reservationTasks, passes, home, information, help, lineup, timetable, timetableBanners, map, reservation, ticketOrder, notifications, notices, alvato, questionnaires, recommendedArtists, rally, rewards, remoteResourceStates, myResourceStates, unreadNotificationCount, photo, myTimetableUpdateState, userUpdateState, setting, isMyTimetableReminderEnabled, isNewsNotificationEnabled, spotifyToken, twitterToken);
   }

   /** The theme values by the getter names that Java callers use. */
   public final Colors getColors() { return this.colors; }

   public final Drawables getDrawables() { return this.drawables; }

   /**
    * Returns the same strings object the constructor checked for null.
    */
   public final LocalizableStrings getStrings() { return this.strings; }

   /**
    * Kotlin callers read the preferences under this name.
    */
   public final SharedPreferences getPreferences() {
      return this.sharedPreferences;
   }

   /**
    * Names of the introductions already shown, as marked in the shared preferences under
    * "displayed_introductions".
    */
   public final java.util.Set<String> getDisplayedIntroductions() {
      // When the key has never been written, the immutable Collections.emptySet() comes back, so
      // adding to the result throws; to record another name, build a new set and store it under
      // the same key.
      return this.sharedPreferences.getStringSet("displayed_introductions", java.util.Collections.<String>emptySet());
   }

   /**
    * The null check throws before the assignment, so on a null argument the old list stays in
    * place. Assigning the public field directly skips this check, and a null list then makes
    * hashCode and copy throw.
    */
   public final void setCarts(List<Cart> carts) {
      Intrinsics.checkNotNullParameter(carts, "<set-?>");
      this.carts = carts;
   }

   /**
    * Rejects null the same way as setCarts.
    */
   public final void setAlvato(List<Congestion> alvato) {
      Intrinsics.checkNotNullParameter(alvato, "<set-?>");
      this.alvato = alvato;
   }

   /**
    * Replaces the lineup sub-state whole; equals and hashCode pick up the new value at once.
    */
   public final void setLineup(LineupState lineup) {
      Intrinsics.checkNotNullParameter(lineup, "<set-?>");
      this.lineup = lineup;
   }

   public final void setMedia(List<Media> media) {
      Intrinsics.checkNotNullParameter(media, "<set-?>");
      this.media = media;
   }

   /**
    * Compares field by field in declaration order and returns at the first mismatch.
    * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so unlike hashCode
    * this does not throw on a null field.
    */
   @Override
   public final boolean equals(Object other) {
      // The same instance short-circuits the whole field walk.
      if (this == other) {
         return true;
      } else if (!(other instanceof AppState)) {
         return false;
      } else {
         AppState that = (AppState)other;
         // Context is compared first, so states from different contexts are rejected before any
         // other field is read.
         if (!Intrinsics.areEqual(this.context, that.context)) {
            return false;
         } else if (!Intrinsics.areEqual(this.primaryTenant, that.primaryTenant)) {
            return false;
         } else if (!Intrinsics.areEqual(this.tenant, that.tenant)) {
            return false;
         } else if (!Intrinsics.areEqual(this.tenants, that.tenants)) {
            return false;
         } else if (!Intrinsics.areEqual(this.database, that.database)) {
            return false;
         } else if (!Intrinsics.areEqual(this.api, that.api)) {
            return false;
         } else if (!Intrinsics.areEqual(this.sharedPreferences, that.sharedPreferences)) {
            return false;
         } else if (!Intrinsics.areEqual(this.stores, that.stores)) {
            return false;
         } else if (!Intrinsics.areEqual(this.menu, that.menu)) {
            return false;
         } else if (!Intrinsics.areEqual(this.strings, that.strings)) {
            return false;
         } else if (!Intrinsics.areEqual(this.colors, that.colors)) {
            return false;
         } else if (!Intrinsics.areEqual(this.drawables, that.drawables)) {
            return false;
         } else if (!Intrinsics.areEqual(this.primaryUser, that.primaryUser)) {
            return false;
         } else if (!Intrinsics.areEqual(this.user, that.user)) {
            return false;
         } else if (!Intrinsics.areEqual(this.userList, that.userList)) {
            return false;
         } else if (!Intrinsics.areEqual(this.media, that.media)) {
            return false;
         } else if (!Intrinsics.areEqual(this.merch, that.merch)) {
            return false;
         } else if (!Intrinsics.areEqual(this.carts, that.carts)) {
            return false;
         } else if (!Intrinsics.areEqual(this.merchOrders, that.merchOrders)) {
            return false;
         } else if (!Intrinsics.areEqual(this.shops, that.shops)) {
            return false;
         } else if (!Intrinsics.areEqual(this.shopBanners, that.shopBanners)) {
            return false;
         } else if (!Intrinsics.areEqual(this.shopCarts, that.shopCarts)) {
            return false;
         } else if (!Intrinsics.areEqual(this.shopOrders, that.shopOrders)) {
            return false;
         } else if (!Intrinsics.areEqual(this.tickets, that.tickets)) {
            return false;
         } else if (!Intrinsics.areEqual(this.ticketOrders, that.ticketOrders)) {
            return false;
         } else if (!Intrinsics.areEqual(this.reservationOrders, that.reservationOrders)) {
            return false;
         } else if (!Intrinsics.areEqual(this.reservationTasks, that.reservationTasks)) {
            return false;
         } else if (!Intrinsics.areEqual(this.passes, that.passes)) {
            return false;
         } else if (!Intrinsics.areEqual(this.home, that.home)) {
            return false;
         } else if (!Intrinsics.areEqual(this.information, that.information)) {
            return false;
         } else if (!Intrinsics.areEqual(this.help, that.help)) {
            return false;
         } else if (!Intrinsics.areEqual(this.lineup, that.lineup)) {
            return false;
         } else if (!Intrinsics.areEqual(this.timetable, that.timetable)) {
            return false;
         } else if (!Intrinsics.areEqual(this.timetableBanners, that.timetableBanners)) {
            return false;
         } else if (!Intrinsics.areEqual(this.map, that.map)) {
            return false;
         } else if (!Intrinsics.areEqual(this.reservation, that.reservation)) {
            return false;
         } else if (!Intrinsics.areEqual(this.ticketOrder, that.ticketOrder)) {
            return false;
         } else if (!Intrinsics.areEqual(this.notifications, that.notifications)) {
            return false;
         } else if (!Intrinsics.areEqual(this.notices, that.notices)) {
            return false;
         } else if (!Intrinsics.areEqual(this.alvato, that.alvato)) {
            return false;
         } else if (!Intrinsics.areEqual(this.questionnaires, that.questionnaires)) {
            return false;
         } else if (!Intrinsics.areEqual(this.recommendedArtists, that.recommendedArtists)) {
            return false;
         } else if (!Intrinsics.areEqual(this.rally, that.rally)) {
            return false;
         } else if (!Intrinsics.areEqual(this.rewards, that.rewards)) {
            return false;
         } else if (!Intrinsics.areEqual(this.remoteResourceStates, that.remoteResourceStates)) {
            return false;
         } else if (!Intrinsics.areEqual(this.myResourceStates, that.myResourceStates)) {
            return false;
         } else if (this.unreadNotificationCount != that.unreadNotificationCount) {
            return false;
         } else if (!Intrinsics.areEqual(this.photo, that.photo)) {
            return false;
         } else if (this.myTimetableUpdateState != that.myTimetableUpdateState) {
            return false;
         } else if (this.userUpdateState != that.userUpdateState) {
            return false;
         } else if (!Intrinsics.areEqual(this.setting, that.setting)) {
            return false;
         } else if (this.isMyTimetableReminderEnabled != that.isMyTimetableReminderEnabled) {
            return false;
         } else if (this.isNewsNotificationEnabled != that.isNewsNotificationEnabled) {
            return false;
         } else if (!Intrinsics.areEqual(this.spotifyToken, that.spotifyToken)) {
            return false;
         } else {
            // The last field's result is returned directly, so reaching this point means every
            // earlier field matched.
            return Intrinsics.areEqual(this.twitterToken, that.twitterToken);
         }
      }
   }

   /**
    * Rejects null before replacing the notice board.
    */
   public final void setNotices(NoticeBoard notices) {
      Intrinsics.checkNotNullParameter(notices, "<set-?>");
      this.notices = notices;
   }

   public final void setPasses(List<Pass> passes) {
      Intrinsics.checkNotNullParameter(passes, "<set-?>");
      this.passes = passes;
   }

   /**
    * Changes only primaryUser; user is left as it was and is set separately through setUser.
    */
   public final void setPrimaryUser(User primaryUser) {
      Intrinsics.checkNotNullParameter(primaryUser, "<set-?>");
      this.primaryUser = primaryUser;
   }

   public final void setQuestionnaires(List<Questionnaire> questionnaires) {
      Intrinsics.checkNotNullParameter(questionnaires, "<set-?>");
      this.questionnaires = questionnaires;
   }

   public final void setRally(RallyState rally) {
      Intrinsics.checkNotNullParameter(rally, "<set-?>");
      this.rally = rally;
   }

   /**
    * Replaces the whole list; editing the old list in place instead would also reach any copy that
    * shares it.
    */
   public final void setRecommendedArtists(List<Artist> recommendedArtists) {
      Intrinsics.checkNotNullParameter(recommendedArtists, "<set-?>");
      this.recommendedArtists = recommendedArtists;
   }

   public final void setReservationOrders(List<ReservationOrder> reservationOrders) {
      Intrinsics.checkNotNullParameter(reservationOrders, "<set-?>");
      this.reservationOrders = reservationOrders;
   }

   /**
    * Rejects null like the other setters.
    */
   public final void setReservationTasks(List<TaskItem> reservationTasks) {
      Intrinsics.checkNotNullParameter(reservationTasks, "<set-?>");
      this.reservationTasks = reservationTasks;
   }

   public final void setRewards(List<Reward> rewards) {
      Intrinsics.checkNotNullParameter(rewards, "<set-?>");
      this.rewards = rewards;
   }

   /**
    * Accepts a list of any SettingsItem subtype and stores it without copying.
    */
   public final void setSetting(List<? extends SettingsItem> setting) {
      Intrinsics.checkNotNullParameter(setting, "<set-?>");
      this.setting = setting;
   }

   public final void setShopCarts(List<ShopCart> shopCarts) {
      Intrinsics.checkNotNullParameter(shopCarts, "<set-?>");
      this.shopCarts = shopCarts;
   }

   public final void setTicketOrders(List<TicketOrder> ticketOrders) {
      Intrinsics.checkNotNullParameter(ticketOrders, "<set-?>");
      this.ticketOrders = ticketOrders;
   }

   public final void setTickets(List<Ticket> tickets) {
      Intrinsics.checkNotNullParameter(tickets, "<set-?>");
      this.tickets = tickets;
   }

   /**
    * Rejects null; the timetable banners are kept in a separate field with their own setter.
    */
   public final void setTimetable(Timetable timetable) {
      Intrinsics.checkNotNullParameter(timetable, "<set-?>");
      this.timetable = timetable;
   }

   public final void setTimetableBanners(List<Banner> timetableBanners) {
      Intrinsics.checkNotNullParameter(timetableBanners, "<set-?>");
      this.timetableBanners = timetableBanners;
   }

   /**
    * Replaces the user without touching primaryUser; both must stay non-null for hashCode and copy
    * to succeed.
    */
   public final void setUser(User user) {
      Intrinsics.checkNotNullParameter(user, "<set-?>");
      this.user = user;
   }
}
