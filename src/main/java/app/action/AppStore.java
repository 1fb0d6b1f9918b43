/*
 * Serves as the app's Reducer and handles every AppAction in two passes. reduce casts and hands
 * the action to reduceAction, which changes the single AppState in place through a chain of
 * instanceof tests and returns that same object. handle then calls handleAction, which reads the
 * already reduced state through getState, starts side effects such as network calls, file writes
 * and ActivationLoader, and emits UI events. Effects that finish later come back through dispatch
 * as new actions, so sign-in, for example, runs reduce, handle, and then reduce again with the
 * fetched users.
 */
package app.action;

import android.content.Context;

import com.solbevia.fespli.model.Device;
import com.solbevia.fespli.api.SignUpParams;
import com.solbevia.fespli.model.Cart;
import com.solbevia.fespli.model.MerchOrder;
import com.solbevia.fespli.model.Notification;
import com.solbevia.fespli.model.Pass;
import com.solbevia.fespli.model.Reward;
import com.solbevia.fespli.model.ShopCart;
import com.solbevia.fespli.model.ShopOrder;
import com.solbevia.fespli.model.Tenant;
import com.solbevia.fespli.model.Ticket;
import com.solbevia.fespli.model.TicketOrder;
import com.solbevia.fespli.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.api.ApiClient2;
import app.effects.LoadState;
import app.redux.Reducer;
import app.state.SyncState;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import okhttp3.Credentials;

/**
 * The root of the store: reduce turns each AppAction into the next AppState (the single mutable
 * holder, changed in place), and handleAction runs the action's side effects and emits the events
 * the screens wait for. The lineup, map, reservation, like and user-list slices go through their
 * own handlers with the selector and wrapper glue next to them.
 */
public class AppStore implements Reducer {
    /**
     * The handlers are created once with the store, so the same instances serve both reduceAction
     * and handleAction for their slices; lineupHandler and likeHandler both see Like and Unlike.
     */
    public final ActionHandler lineupHandler = new ActionHandler(0);
    public final ActionHandler mapHandler = new ActionHandler(1);
    public final OrderActionHandler reservationHandler = new OrderActionHandler(0);
    public final OrderActionHandler likeHandler = new OrderActionHandler(1);
    public final UserListMiddleware userListHandler = new UserListMiddleware();

    /**
     * The casts are unchecked: an action that is not an AppAction, or a state that is not an
     * AppState, throws ClassCastException.
     */
    @Override
    public Object reduce(Object action, Object state) {
        return reduceAction((AppAction) action, (AppState) state);
    }

    @Override
    public void handle(Object action, Function0 getState, Function1 dispatch, Function1 emit) {
        handleAction((AppAction) action, getState, dispatch, emit);
    }

    /**
     * Branches are tested top to bottom and at most one runs. An action that matches none, such as
     * Init, Logout or OpenUrl, leaves the state as it was and only has effects in handleAction.
     * The returned object is always the instance passed in.
     */
    public AppState reduceAction(AppAction action, AppState state) {
        // Like and Unlike change two slices, the lineup through lineupHandler and the timetable
        // through likeHandler, and each result is cast back to its slice type.
        if (action instanceof AppAction.Like || action instanceof AppAction.Unlike) {
            state.lineup = (app.state.LineupState) lineupHandler.reduce(action, state.lineup);
            state.timetable = (app.state.Timetable) likeHandler.reduce(action, state.timetable);
        } else if (action instanceof AppAction.AddToFavorite || action instanceof AppAction.RemoveFromFavorite
                || action instanceof AppAction.ApplyLineupFilter || action instanceof AppAction.TimetableItemSelect) {
            // TimetableItemSelect also reaches the lineup handler here, while in handleAction it
            // only opens the artist detail.
            state.lineup = (app.state.LineupState) lineupHandler.reduce(action, state.lineup);
        } else if (action instanceof AppAction.Map2) {
            state.map = (app.state.MapState) mapHandler.reduce(action, state.map);
        } else if (action instanceof AppAction.Reservation2) {
            // Reservation2 and UserList wrap an inner action, and only that inner action reaches
            // the slice handler.
            state.reservation = (ReservationState) reservationHandler.reduce(((AppAction.Reservation2) action).reservationAction, state.reservation);
        } else if (action instanceof AppAction.UserList) {
            state.userList = (UserListState) userListHandler.reduce(((AppAction.UserList) action).userListAction, state.userList);
        } else if (action instanceof AppAction.TicketOrderAction) {
            TicketOrderFetchResult result = ((AppAction.TicketOrderAction) action).ticketOrderAction;
            // Only Fetched changes the state. Started, Failed and Finished become load events in
            // handleTicketOrder.
            if (result instanceof TicketOrderFetchResult.Fetched) {
                state.ticketOrder.items = ((TicketOrderFetchResult.Fetched) result).items;
            }
        } else if (action instanceof AppAction.Activated) {
            AppAction.Activated activated = (AppAction.Activated) action;
            // Activated installs the tenant's database, API client, preferences and stores. The
            // database and client are also copied into the map and reservation slices, which keep
            // their own references. The user comes from the new stores, so it is the tenant's
            // saved user before any request runs.
            state.tenant = activated.tenant;
            state.database = activated.database;
            state.map.database = activated.database;
            state.api = activated.api;
            state.sharedPreferences = activated.sharedPreferences;
            state.stores = activated.stores;
            state.reservation.api = activated.api;
            state.user = activated.stores.preferenceStore.loadCurrentUser();
        } else if (action instanceof AppAction.NavigationMenuSelected) {
            state.menu = ((AppAction.NavigationMenuSelected) action).menu;
        } else if (action instanceof AppAction.LoadTenant) {
            // updateFrom changes the tenant object already in the state; no new tenant is
            // assigned.
            state.tenant.updateFrom(((AppAction.LoadTenant) action).tenant);
        } else if (action instanceof AppAction.LoadStrings) {
            state.strings = ((AppAction.LoadStrings) action).strings;
        } else if (action instanceof AppAction.LoadColors) {
            state.colors = ((AppAction.LoadColors) action).colors;
        } else if (action instanceof AppAction.LoadDrawables) {
            state.drawables = ((AppAction.LoadDrawables) action).drawables;
        } else if (action instanceof AppAction.LoadHome) {
            // A new Home replaces the old one, so notices and congestion are applied to it again
            // here. With the null tests under LoadNotices and LoadAlvato, the home ends up with
            // both whichever of the three actions comes first.
            state.home = new com.solbevia.fespli.model.Home(((AppAction.LoadHome) action).homeItems);
            // The notice board section shows the loaded notices and congestion (Home.applyNoticeBoard/applyAlvato).
            if (state.notices != null) state.home.applyNoticeBoard(state.notices);
            if (state.alvato != null) state.home.applyAlvato(state.alvato);
        } else if (action instanceof AppAction.LoadInformation) {
            AppAction.LoadInformation load = (AppAction.LoadInformation) action;
            state.information.items = load.information;
            state.information.categories = load.categories;
        } else if (action instanceof AppAction.LoadHelp) {
            AppAction.LoadHelp load = (AppAction.LoadHelp) action;
            state.help.items = load.helps;
            state.help.categories = load.categories;
        } else if (action instanceof AppAction.LoadMerches) {
            state.merch = ((AppAction.LoadMerches) action).merch;
        } else if (action instanceof AppAction.LoadShops) {
            state.shops = ((AppAction.LoadShops) action).shops;
            state.shopBanners = ((AppAction.LoadShops) action).banners;
        } else if (action instanceof AppAction.LoadNotifications) {
            state.notifications = ((AppAction.LoadNotifications) action).notifications;
        } else if (action instanceof AppAction.LoadNotices) {
            state.notices = ((AppAction.LoadNotices) action).noticeBoard;
            // The notices are kept even when no home exists yet, so LoadHome can apply them later.
            if (state.home != null) state.home.applyNoticeBoard(state.notices);
        } else if (action instanceof AppAction.LoadAlvato) {
            state.alvato = ((AppAction.LoadAlvato) action).alvato;
            if (state.home != null) state.home.applyAlvato(state.alvato);
        } else if (action instanceof AppAction.LoadQuestionnaires) {
            state.questionnaires = ((AppAction.LoadQuestionnaires) action).questionnaires;
        } else if (action instanceof AppAction.LoadMedia) {
            state.media = ((AppAction.LoadMedia) action).media;
        } else if (action instanceof AppAction.LoadPhotos) {
            AppAction.LoadPhotos load = (AppAction.LoadPhotos) action;
            // A new PhotoState keeps the cart ids and takes the photos, albums and banners from
            // the action.
            state.photo = new app.state.PhotoState(state.photo.cartPhotoIds, load.photos, load.albums, load.banners);
        } else if (action instanceof AppAction.LoadCartPhotoIds) {
            // The ids are copied into a HashSet, so a repeated id in the loaded list is kept once.
            state.photo = new app.state.PhotoState(new java.util.HashSet<>(((AppAction.LoadCartPhotoIds) action).ids), state.photo.photos, state.photo.albums, state.photo.banners);
        } else if (action instanceof AppAction.AddPhotoToCart || action instanceof AppAction.RemovePhotoFromCart) {
            // addToCart and removeFromCart give a new PhotoState, and its id set is saved through
            // photoStore after every change. That requires state.stores, which Activated sets.
            state.photo = action instanceof AppAction.AddPhotoToCart ? state.photo.addToCart(((AppAction.AddPhotoToCart) action).photo)
                    : state.photo.removeFromCart(((AppAction.RemovePhotoFromCart) action).photo);
            state.stores.photoStore.saveCartPhotoIds(new ArrayList<>(state.photo.cartPhotoIds));
        } else if (action instanceof AppAction.LoadTimetable) {
            AppAction.LoadTimetable load = (AppAction.LoadTimetable) action;
            // The lineup, timetable and banners are replaced together, as ActivationLoader builds
            // them in one LoadTimetable.
            state.lineup = load.lineup;
            state.timetable = load.timetable;
            state.timetableBanners = load.banners;
        } else if (action instanceof AppAction.LoadMap) {
            // Only the loaded map data changes; withData keeps the rest of the map slice.
            state.map = withData(state.map, ((AppAction.LoadMap) action).data);
        } else if (action instanceof AppAction.LoadReservationOrders) {
            state.reservationOrders = ((AppAction.LoadReservationOrders) action).orders;
        } else if (action instanceof AppAction.LoadReservationTasks) {
            state.reservationTasks = ((AppAction.LoadReservationTasks) action).tasks;
        } else if (action instanceof AppAction.LoadPasses) {
            state.passes = ((AppAction.LoadPasses) action).passes;
        } else if (action instanceof AppAction.LoadTickets) {
            state.tickets = ((AppAction.LoadTickets) action).tickets;
        } else if (action instanceof AppAction.LoadTicketOrders) {
            state.ticketOrders = ((AppAction.LoadTicketOrders) action).ticketOrders;
        } else if (action instanceof AppAction.LoadMerchOrders) {
            state.merchOrders = ((AppAction.LoadMerchOrders) action).orders;
        } else if (action instanceof AppAction.LoadCarts) {
            state.carts = ((AppAction.LoadCarts) action).carts;
        } else if (action instanceof AppAction.LoadShopOrders) {
            state.shopOrders = ((AppAction.LoadShopOrders) action).orders;
        } else if (action instanceof AppAction.LoadShopCarts) {
            state.shopCarts = ((AppAction.LoadShopCarts) action).carts;
        } else if (action instanceof AppAction.LoadSettings) {
            AppAction.LoadSettings load = (AppAction.LoadSettings) action;
            // Both reminder settings are set from one action; NotificationsPermissionDecided below
            // changes only the news flag.
            state.isNewsNotificationEnabled = load.isNewsNotificationEnabled;
            state.isMyTimetableReminderEnabled = load.isMyTimetableReminderEnabled;
        } else if (action instanceof AppAction.LoadRecommendedArtists) {
            state.recommendedArtists = ((AppAction.LoadRecommendedArtists) action).artists;
        } else if (action instanceof AppAction.LoadRallies) {
            state.rally = ((AppAction.LoadRallies) action).rally;
        } else if (action instanceof AppAction.LoadRewards) {
            state.rewards = ((AppAction.LoadRewards) action).rewards;
        } else if (action instanceof AppAction.RetrieveRemoteResource) {
            // Each resource type has its own entry. It is RETRIEVING or UPDATING while its work
            // runs and WAITING or WAIT once done, so one type's state never affects another's.
            state.remoteResourceStates.put(((AppAction.RetrieveRemoteResource) action).resourceType, LoadState.RETRIEVING);
        } else if (action instanceof AppAction.RetrievedRemoteResource) {
            state.remoteResourceStates.put(((AppAction.RetrievedRemoteResource) action).resourceType, LoadState.WAITING);
        } else if (action instanceof AppAction.UpdateMyResource) {
            state.myResourceStates.put(((AppAction.UpdateMyResource) action).resourceType, SyncState.UPDATING);
        } else if (action instanceof AppAction.UpdatedMyResource) {
            state.myResourceStates.put(((AppAction.UpdatedMyResource) action).resourceType, SyncState.WAIT);
        } else if (action instanceof AppAction.CartUpdated) {
            Cart cart = ((AppAction.CartUpdated) action).cart;
            // The changed cart replaces the one with the same id, or is appended when no id
            // matches (see replaced). The order, shop cart and reward branches below work the same
            // way.
            state.carts = replaced(state.carts, cart, (a, b) -> a.getId() == b.getId());
        } else if (action instanceof AppAction.MerchOrderUpdated) {
            MerchOrder order = ((AppAction.MerchOrderUpdated) action).order;
            state.merchOrders = replaced(state.merchOrders, order, (a, b) -> a.getId() == b.getId());
        } else if (action instanceof AppAction.TicketOrderUpdated) {
            TicketOrder order = ((AppAction.TicketOrderUpdated) action).order;
            state.ticketOrders = replaced(state.ticketOrders, order, (a, b) -> a.getId() == b.getId());
        } else if (action instanceof AppAction.ShopCartUpdated) {
            ShopCart cart = ((AppAction.ShopCartUpdated) action).cart;
            state.shopCarts = replaced(state.shopCarts, cart, (a, b) -> a.getId() == b.getId());
        } else if (action instanceof AppAction.ShopOrderUpdated || action instanceof AppAction.ShowShopOrder) {
            // ShowShopOrder also stores its order, so the list is up to date before handleAction
            // opens it.
            ShopOrder order = action instanceof AppAction.ShowShopOrder ? ((AppAction.ShowShopOrder) action).order : ((AppAction.ShopOrderUpdated) action).order;
            state.shopOrders = replaced(state.shopOrders, order, (a, b) -> a.getId() == b.getId());
        } else if (action instanceof AppAction.ModifyUser) {
            setUser(state, ((AppAction.ModifyUser) action).user);
        } else if (action instanceof AppAction.UpdatedUserProfile) {
            AppAction.UpdatedUserProfile profile = (AppAction.UpdatedUserProfile) action;
            // The profile fields are written onto the existing user. The identity and profile
            // lists are copied, so later changes to the action's lists don't reach the state, and
            // a null list stays null.
            state.user.setDisplayName(profile.displayName);
            state.user.setStatusText(profile.statusText);
            state.user.setImage(profile.image);
            state.user.setIdentities(profile.identities == null ? null : new ArrayList<>(profile.identities));
            state.user.setProfiles(profile.profiles == null ? null : new ArrayList<>(profile.profiles));
        } else if (action instanceof AppAction.UpdatedUserAccountProperties) {
            state.user.setEmailSubscriptionStatus(((AppAction.UpdatedUserAccountProperties) action).emailSubscriptionStatus);
        } else if (action instanceof AppAction.UpdateUserAccountCoinQuantity) {
            // The coin quantity belongs to the primary user, not to the current tenant's user.
            state.primaryUser.setCoinQuantity(((AppAction.UpdateUserAccountCoinQuantity) action).quantity);
        } else if (action instanceof AppAction.RetrievedUser) {
            // RetrievedUser replaces both users at once, with the pair that the sign-in fetch
            // produced.
            state.primaryUser = ((AppAction.RetrievedUser) action).primaryUser;
            state.user = ((AppAction.RetrievedUser) action).user;
        } else if (action instanceof AppAction.Registered) {
            setUser(state, ((AppAction.Registered) action).user);
        } else if (action instanceof AppAction.SignedUp) {
            // The account signed up in the primary tenant (ResultCallback's first user).
            state.primaryUser = ((AppAction.SignedUp) action).user;
            // The tenant user also becomes the primary user only in the primary tenant.
            // Objects.equals makes two null names count as the same tenant.
            if (Objects.equals(state.primaryTenant.getName(), state.tenant.getName())) state.user = state.primaryUser;
        } else if (action instanceof AppAction.SignedIn) {
            setUser(state, ((AppAction.SignedIn) action).user);
        } else if (action instanceof AppAction.SignedOut) {
            // The primary tenant answers the sign-out with the guest that the device's token now
            // stands for; the device is that guest in every festival.
            state.user = state.primaryUser = ((AppAction.SignedOut) action).user;
        } else if (action instanceof AppAction.ModifiedIdentifier) {
            setUser(state, ((AppAction.ModifiedIdentifier) action).user);
        } else if (action instanceof AppAction.Leaved) {
            setUser(state, ((AppAction.Leaved) action).user);
        } else if (action instanceof AppAction.ConnectTwitterToken) {
            setUser(state, ((AppAction.ConnectTwitterToken) action).user);
        } else if (action instanceof AppAction.InvalidateTwitterToken) {
            setUser(state, ((AppAction.InvalidateTwitterToken) action).user);
            // The stored token is dropped as well as the user being updated.
            state.twitterToken = null;
        } else if (action instanceof AppAction.RetrieveTwitterToken) {
            state.twitterToken = ((AppAction.RetrieveTwitterToken) action).token;
        } else if (action instanceof AppAction.ReceiveSpotifyToken) {
            state.spotifyToken = ((AppAction.ReceiveSpotifyToken) action).token;
        } else if (action instanceof AppAction.UpdateTickets) {
            state.tickets = ((AppAction.UpdateTickets) action).tickets;
        } else if (action instanceof AppAction.TicketUsed) {
            // Each ticket replaces its match by id in turn. An empty list leaves the tickets
            // unchanged, and an unknown id is appended.
            for (Ticket ticket : ((AppAction.TicketUsed) action).tickets) {
                state.tickets = replaced(state.tickets, ticket, (a, b) -> a.getId() == b.getId());
            }
        } else if (action instanceof AppAction.PassCanceled || action instanceof AppAction.PassUsed) {
            List<Pass> changed = action instanceof AppAction.PassCanceled
                    ? ((AppAction.PassCanceled) action).passes : ((AppAction.PassUsed) action).passes;
            for (Pass pass : changed) {
                state.passes = replaced(state.passes, pass, (a, b) -> a.getId() == b.getId());
            }
        } else if (action instanceof AppAction.RewardUsed) {
            Reward reward = ((AppAction.RewardUsed) action).reward;
            state.rewards = replaced(state.rewards, reward, (a, b) -> a.getId() == b.getId());
        } else if (action instanceof AppAction.CurrentLocation) {
            state.user.setLocation(((AppAction.CurrentLocation) action).location);
            state.map.currentLocation = ((AppAction.CurrentLocation) action).location; // the map's sheets read it there
        } else if (action instanceof AppAction.ReceiveNotification) {
            Notification notification = ((AppAction.ReceiveNotification) action).notification;
            // The copy puts the new notification at index 0, so the newest comes first. The unread
            // count only goes up in this reducer; LoadNotifications replaces the list but does not
            // change the count.
            ArrayList<Notification> notifications = new ArrayList<>(state.notifications);
            notifications.add(0, notification);
            state.notifications = notifications;
            state.unreadNotificationCount = state.unreadNotificationCount + 1;
        } else if (action instanceof AppAction.RetrievedSetting) {
            state.setting = ((AppAction.RetrievedSetting) action).items;
        } else if (action instanceof AppAction.UserUpdateRequired) {
            // Whether a user update is required is kept as a SyncState: UPDATING when one is
            // required, WAIT when it is not or it is unavailable.
            state.userUpdateState = SyncState.UPDATING;
        } else if (action instanceof AppAction.UserUpdateNotRequired || action instanceof AppAction.UserUpdateUnavailable) {
            state.userUpdateState = SyncState.WAIT;
        } else if (action instanceof AppAction.NotificationsPermissionDecided) {
            state.isNewsNotificationEnabled = ((AppAction.NotificationsPermissionDecided) action).granted;
        } else if (action instanceof AppAction.AddShopCartItem && ((AppAction.AddShopCartItem) action).shopCart instanceof ShopCart) {
            ShopCart cart = (ShopCart) ((AppAction.AddShopCartItem) action).shopCart;
            state.shopCarts = replaced(state.shopCarts, cart, (a, b) -> a.getId() == b.getId());
        }
        return state;
    }

    /**
     * Runs the effects of an action with the state it produced, then emits the events that follow
     * it. Effects that finish later dispatch their result as a new action.
     */
    public void handleAction(AppAction action,
                             Function0<AppState> getState,
                             Function1<? super AppAction, Unit> dispatch,
                             Function1<? super Action, Unit> emit) {
        // The state is read once, after reduction. Callbacks that run later call getState again to
        // see the state at that moment, which is how the sign-in and sign-up results test whether
        // they still belong to this activation.
        AppState state = getState.invoke();
        // Raw Function1 aliases let the typed callbacks be passed to the handler and wrapper
        // constructors, which take raw types.
        Function1 anyDispatch = dispatch;
        Function1 anyEmit = emit;
        if (action instanceof AppAction.Like || action instanceof AppAction.Unlike) {
            lineupHandler.handle(action, new LineupStateSelector(getState), anyDispatch, new LineupActionWrapper(anyEmit));
            likeHandler.handle(action, new TimetableStateSelector(getState), anyDispatch, new LikeActionWrapper(anyEmit));
            // The flag goes to the tenant's database, the favourites follow and the reminders refresh.
            if (state.database != null) {
                // like is true for Like and false for Unlike, and ids is the list carried by
                // whichever of the two actions it is. TimetableLoader gets both, plus dispatch for
                // its follow-up actions.
                boolean like = action instanceof AppAction.Like;
                List<Integer> ids = like ? ((AppAction.Like) action).ids : ((AppAction.Unlike) action).ids;
                io.reactivex.rxjava3.core.Completable.create(new TimetableLoader(ids, like, anyDispatch, state, state.database)).subscribe();
            }
        } else if (action instanceof AppAction.AddToFavorite || action instanceof AppAction.RemoveFromFavorite
                || action instanceof AppAction.ApplyLineupFilter) {
            lineupHandler.handle(action, new LineupStateSelector(getState), anyDispatch, new LineupActionWrapper(anyEmit));
        } else if (action instanceof AppAction.TimetableItemSelect) {
            // The artist detail is opened from the timetable item; the second argument is left
            // null.
            emit.invoke(new Action.OpenArtistDetailForTimetable(((AppAction.TimetableItemSelect) action).item, null));
        } else if (action instanceof AppAction.Map2) {
            mapHandler.handle(action, new MapStateSelector(getState), anyDispatch, new MapEventWrapper(anyEmit));
        } else if (action instanceof AppAction.Reservation2) {
            reservationHandler.handle(((AppAction.Reservation2) action).reservationAction, new ReservationStateSelector(getState),
                    new ReservationActionWrapper(anyDispatch), new ReservationEventWrapper(anyEmit));
            // The fetched reservations are in the state: the screens that list them (ticket detail, timetable) render again.
            if (((AppAction.Reservation2) action).reservationAction instanceof ReservationAction.Fetched) {
                emit.invoke(Action.ReservationsUpdated.INSTANCE);
            }
        } else if (action instanceof AppAction.UserList) {
            userListHandler.handle(((AppAction.UserList) action).userListAction, new UserListStateSelector(getState),
                    new UserListActionWrapper(anyDispatch), new RetrieveStateWrapper(anyEmit));
        } else if (action instanceof AppAction.TicketOrderAction) {
            // The ticket-order load events go through TicketOrderLoadWrapper, not straight to
            // emit.
            handleTicketOrder(((AppAction.TicketOrderAction) action).ticketOrderAction, state, anyDispatch, new TicketOrderLoadWrapper(anyEmit));
        } else if (action instanceof AppAction.Activate) {
            AppAction.Activate activate = (AppAction.Activate) action;
            // Activate is emitted before the tenant starts observing its database, and
            // observeDatabase is given dispatch as its callback.
            emit.invoke(new Action.Activate(activate.tenant));
            activate.tenant.observeDatabase(state.context, dispatch::invoke);
        } else if (action instanceof AppAction.Activated) {
            // The order is Activated, then Reset, then ActivatedCompletely. After that the
            // background store work starts and, if the tenant's saved user is empty, a guest
            // sign-up begins. Both run after reduceAction has installed the new stores and client.
            emit.invoke(new Action.Activated(((AppAction.Activated) action).tenant));
            emit.invoke(Action.Reset.INSTANCE);
            emit.invoke(new Action.ActivatedCompletely(((AppAction.Activated) action).tenant));
            ActivationLoader.start(state, state.context, anyDispatch);
            if (state.user.isEmpty()) signUpGuest(state, getState, anyDispatch);
        } else if (action instanceof AppAction.NavigationMenuSelected) {
            AppAction.NavigationMenuSelected selected = (AppAction.NavigationMenuSelected) action;
            emit.invoke(new Action.NavigationMenuChanged(selected.menu, selected.urlLink, selected.currentMenu));
        } else if (action instanceof AppAction.Reset) {
            emit.invoke(Action.Reset.INSTANCE);
        } else if (action instanceof AppAction.LoadTenant) {
            emit.invoke(Action.ThemeUpdated.INSTANCE);
        } else if (action instanceof AppAction.LoadStrings || action instanceof AppAction.LoadColors
                || action instanceof AppAction.LoadDrawables) {
            // Strings, colours, drawables and the tenant all lead to the same ThemeUpdated event.
            emit.invoke(Action.ThemeUpdated.INSTANCE);
        } else if (action instanceof AppAction.LoadHome || action instanceof AppAction.LoadNewsItems) {
            emit.invoke(Action.HomeChanged.INSTANCE);
        } else if (action instanceof AppAction.LoadInformation || action instanceof AppAction.LoadHelp) {
            emit.invoke(Action.ReloadHelpList.INSTANCE);
        } else if (action instanceof AppAction.LoadMerches) {
            emit.invoke(Action.MerchesUpdated.INSTANCE);
        } else if (action instanceof AppAction.LoadShops) {
            emit.invoke(Action.DataLoaded.INSTANCE);
        } else if (action instanceof AppAction.LoadNotifications) {
            // Loaded notifications only emit UnreadCountChanged; the count itself is changed by
            // ReceiveNotification.
            emit.invoke(Action.UnreadCountChanged.INSTANCE);
        } else if (action instanceof AppAction.LoadNotices) {
            emit.invoke(Action.NoticesLoaded.INSTANCE);
            // Notices and congestion both change the home, so each also emits HomeChanged.
            emit.invoke(Action.HomeChanged.INSTANCE);
        } else if (action instanceof AppAction.LoadAlvato) {
            emit.invoke(Action.AlvatoLoaded.INSTANCE);
            emit.invoke(Action.HomeChanged.INSTANCE);
            emit.invoke(Action.AlvatoChanged.INSTANCE);
            emit.invoke(Action.AlvatoUpdated.INSTANCE);
        } else if (action instanceof AppAction.LoadQuestionnaires) {
            emit.invoke(Action.QuestionnairesLoaded.INSTANCE);
            emit.invoke(Action.QuestionnaireUpdated.INSTANCE);
        } else if (action instanceof AppAction.LoadMedia) {
            emit.invoke(Action.DataRefreshed.INSTANCE);
        } else if (action instanceof AppAction.LoadPhotos || action instanceof AppAction.LoadCartPhotoIds) {
            emit.invoke(Action.PhotosChanged.INSTANCE);
        } else if (action instanceof AppAction.LoadTimetable) {
            // The timetable load emits three events, for the timetable, the lineup and data
            // listeners.
            emit.invoke(Action.TimetableLoaded.INSTANCE);
            emit.invoke(Action.LineupUpdated.INSTANCE);
            emit.invoke(Action.DataRefreshed.INSTANCE);
        } else if (action instanceof AppAction.LoadMap) {
            emit.invoke(Action.MapChanged.INSTANCE);
            emit.invoke(Action.SpotsUpdated.INSTANCE);
        } else if (action instanceof AppAction.LoadReservationOrders) {
            emit.invoke(Action.ReservationOrdersUpdated.INSTANCE);
            emit.invoke(Action.ReservationsUpdated.INSTANCE);
        } else if (action instanceof AppAction.LoadReservationTasks) {
            // One TaskReceived is emitted per task, in list order; an empty list emits nothing.
            for (app.state.TaskItem task : ((AppAction.LoadReservationTasks) action).tasks) {
                emit.invoke(new Action.TaskReceived(task));
            }
        } else if (action instanceof AppAction.LoadPasses) {
            emit.invoke(Action.PassesChanged.INSTANCE);
        } else if (action instanceof AppAction.LoadTickets || action instanceof AppAction.UpdateTickets) {
            emit.invoke(Action.TicketsLoaded.INSTANCE);
            emit.invoke(Action.TicketsChanged.INSTANCE);
            // My page lists the tickets and rebuilds on DataRefreshed.
            emit.invoke(Action.DataRefreshed.INSTANCE);
        } else if (action instanceof AppAction.LoadTicketOrders) {
            emit.invoke(Action.ContentChanged.INSTANCE);
        } else if (action instanceof AppAction.LoadMerchOrders) {
            emit.invoke(Action.MerchOrdersChanged.INSTANCE);
        } else if (action instanceof AppAction.LoadCarts || action instanceof AppAction.LoadShopCarts
                || action instanceof AppAction.LoadShopOrders) {
            // Carts, shop carts and shop orders share one OrderUpdated event.
            emit.invoke(Action.OrderUpdated.INSTANCE);
        } else if (action instanceof AppAction.LoadRecommendedArtists) {
            emit.invoke(Action.RecommendedArtistsUpdated.INSTANCE);
        } else if (action instanceof AppAction.LoadRallies) {
            emit.invoke(Action.RallyUpdated.INSTANCE);
        } else if (action instanceof AppAction.LoadRewards) {
            emit.invoke(Action.QuestUpdated.INSTANCE);
        } else if (action instanceof AppAction.WalkthroughFinish) {
            // The finished version is kept, so the walkthrough shows once (MainActivity compares it at launch).
            util.ViewUtils.getPreferences(state.context).edit()
                    .putInt("walkthrough_version", ((AppAction.WalkthroughFinish) action).walkthrough.getVersion()).apply();
            emit.invoke(Action.Finished.INSTANCE);
        } else if (action instanceof AppAction.RetrieveRemoteResource) {
            emit.invoke(new Action.RetrieveRemoteResource(((AppAction.RetrieveRemoteResource) action).resourceType));
        } else if (action instanceof AppAction.RetrievedRemoteResource) {
            // The retrieval's end goes out as three events, each carrying the same resource type.
            com.solbevia.fespli.service.RemoteResourceType type = ((AppAction.RetrievedRemoteResource) action).resourceType;
            emit.invoke(new Action.RetrievedRemoteResource(type));
            emit.invoke(new Action.ResourceChanged(type));
            emit.invoke(new Action.ResourceUpdated(type));
        } else if (action instanceof AppAction.UpdateMyResource) {
            emit.invoke(new Action.UpdateMyResource(((AppAction.UpdateMyResource) action).resourceType));
        } else if (action instanceof AppAction.UpdatedMyResource) {
            emit.invoke(new Action.UpdatedMyResource(((AppAction.UpdatedMyResource) action).resourceType));
        } else if (action instanceof AppAction.Init) {
            // Screens dispatch Init to reload what they show: every updater fetches again.
            emit.invoke(Action.Reload.INSTANCE);
        } else if (action instanceof AppAction.Retry) {
            // Retry emits Retried and then Refresh.
            emit.invoke(Action.Retried.INSTANCE);
            emit.invoke(Action.Refresh.INSTANCE);
        } else if (action instanceof AppAction.Logout) {
            emit.invoke(Action.Logout.INSTANCE);
            emit.invoke(Action.SessionEnded.INSTANCE);
        } else if (action instanceof AppAction.CheckAppVersion) {
            emit.invoke(new Action.CheckAppVersion(((AppAction.CheckAppVersion) action).app));
            emit.invoke(new Action.AppInfoLoaded(((AppAction.CheckAppVersion) action).app));
        } else if (action instanceof AppAction.CartUpdated) {
            emit.invoke(new Action.CartUpdated(((AppAction.CartUpdated) action).cart));
        } else if (action instanceof AppAction.MerchOrderUpdated) {
            emit.invoke(new Action.MerchOrderUpdated(((AppAction.MerchOrderUpdated) action).order));
            emit.invoke(Action.MerchOrdersChanged.INSTANCE);
        } else if (action instanceof AppAction.TicketOrderUpdated) {
            emit.invoke(new Action.TicketOrderUpdated(((AppAction.TicketOrderUpdated) action).order));
        } else if (action instanceof AppAction.ShopCartUpdated) {
            emit.invoke(new Action.ShopCartUpdated(((AppAction.ShopCartUpdated) action).cart));
        } else if (action instanceof AppAction.AddShopCartItem && ((AppAction.AddShopCartItem) action).shopCart instanceof ShopCart) {
            // The orderable goes into the cart on the backend; incrementItem dispatches the cart it answers (ShopCartUpdated).
            AppAction.AddShopCartItem add = (AppAction.AddShopCartItem) action;
            ((ShopCart) add.shopCart).incrementItem((com.solbevia.fespli.model.ShopOrderable) add.orderable,
                    ((com.solbevia.fespli.FespliApplication) state.context.getApplicationContext()).store)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(cart -> { }, error -> app.motion.Logger.error("Failed to add to the shop cart " + error));
        } else if (action instanceof AppAction.ShowCoinCharge) {
            // Too few coins: the coin packs open, as the checkout's plus button opens them.
            app.state.DeepLink packs = app.state.DeepLink.fromPath("coin_orderables", state.context);
            // fromPath may give null, and then nothing opens. Otherwise the packs open through a
            // dispatched OpenUrl, which in turn emits OpenUrl and Navigate.
            if (packs != null) dispatch.invoke(new AppAction.OpenUrl(packs));
        } else if (action instanceof AppAction.PickUpShopOrder && state.api != null) {
            // The order is marked picked up on the backend (PUT v1/my/shop_orders/{id}); its answer updates it.
            state.api.shopOrderAPI.updateShopOrder(((AppAction.PickUpShopOrder) action).shopOrderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resource -> {
                        // fromResponse may give null, and then no update is dispatched. Otherwise
                        // ShopOrderUpdated replaces the order by id and emits its events.
                        ShopOrder order = ShopOrder.Companion.fromResponse(resource);
                        if (order != null) dispatch.invoke(new AppAction.ShopOrderUpdated(order));
                    }, error -> app.motion.Logger.error("Failed to pick up the shop order " + error));
        } else if (action instanceof AppAction.ShopOrderUpdated) {
            emit.invoke(new Action.ShopOrderUpdated(((AppAction.ShopOrderUpdated) action).order));
            emit.invoke(Action.OrderUpdated.INSTANCE);
        } else if (action instanceof AppAction.ShowShopOrder) {
            emit.invoke(new Action.ShopOrderUpdated(((AppAction.ShowShopOrder) action).order));
            emit.invoke(Action.OrderUpdated.INSTANCE);
            emit.invoke(new Action.ShowShopOrder(((AppAction.ShowShopOrder) action).order));
        } else if (action instanceof AppAction.Ready || action instanceof AppAction.Ready2) {
            // Ready and Ready2 both emit the one Ready event.
            emit.invoke(Action.Ready.INSTANCE);
        } else if (action instanceof AppAction.Launch) {
            // Launch emits loading, an Initialized with a null argument, and loading finished, one
            // after another.
            emit.invoke(Action.Loading.INSTANCE);
            emit.invoke(new Action.Initialized(null));
            emit.invoke(Action.LoadingFinished.INSTANCE);
        } else if (action instanceof AppAction.Start || action instanceof AppAction.Started) {
            emit.invoke(Action.Started.INSTANCE);
        } else if (action instanceof AppAction.Stop) {
            emit.invoke(Action.Stopped.INSTANCE);
        } else if (action instanceof AppAction.Resumed) {
            emit.invoke(Action.Resumed.INSTANCE);
            emit.invoke(Action.Resume.INSTANCE);
            // Resumed also emits StartLocationTracking, so location tracking starts again on each
            // resume.
            emit.invoke(Action.StartLocationTracking.INSTANCE);
        } else if (action instanceof AppAction.ModifyUser || action instanceof AppAction.SignedUp || action instanceof AppAction.UpdatedUserProfile
                || action instanceof AppAction.UpdatedUserAccountProperties
                || action instanceof AppAction.UpdateUserAccountCoinQuantity
                || action instanceof AppAction.ModifiedIdentifier) {
            // The state already holds the changed user, so saveUser writes the reduced value for
            // both tenants.
            saveUser(state);
            emit.invoke(Action.UserUpdated.INSTANCE);
            emit.invoke(Action.UserChanged.INSTANCE);
        } else if (action instanceof AppAction.RetrievedUser) {
            saveUser(state);
            emit.invoke(Action.UserRefreshed.INSTANCE);
            emit.invoke(Action.UserUpdated.INSTANCE);
        } else if (action instanceof AppAction.Registered || action instanceof AppAction.SignedIn) {
            saveUser(state);
            emit.invoke(Action.SignedIn.INSTANCE);
            emit.invoke(Action.Login.INSTANCE);
            emit.invoke(Action.UserUpdated.INSTANCE);
            // The primary tenant's account (the one the ticket screens read) follows the sign-in:
            // GET v1/me there, then this tenant's user signed up with the same token (UserFetchMapper);
            // the pair lands only while this activation (its client) is still the current one.
            ApiClient2 api = state.api;
            // UserFetchMapper gets a copy of the state taken now, so reductions that happen while
            // the requests run don't change what it works with; the device token is passed along
            // as well.
            fetchUser(state.primaryTenant, state.context)
                    .flatMap(new UserFetchMapper(AppState.copy(state), this, state.context, app.store.UserStore.Companion.getOrCreateToken(state.context)))
                    .filter(pair -> getState.invoke().api == api)
                    .subscribe(new TicketOrderableHandler(anyDispatch, 0), error -> app.motion.Logger.error("Failed to retrieve user " + error));
        } else if (action instanceof AppAction.FailedToSignIn) {
            emit.invoke(new Action.FailedToSignIn(((AppAction.FailedToSignIn) action).error));
        } else if (action instanceof AppAction.SignedOut || action instanceof AppAction.Leaved) {
            saveUser(state);
            emit.invoke(Action.SignedOut.INSTANCE);
            emit.invoke(Action.SessionEnded.INSTANCE);
            // The ended session's tickets, passes, orders and carts go with it, also from the files
            // that the next start reads.
            if (state.stores != null) {
                state.stores.ticketStore.save(state.context, new ArrayList<>());
                state.stores.passStore.savePasses(state.context, new ArrayList<>());
                state.stores.ticketOrderStore.save(state.context, new ArrayList<>());
                state.stores.reservationOrderStore.save(state.context, new ArrayList<>());
                state.stores.merchOrderStore.save(state.context, new ArrayList<>());
                state.stores.cartStore.save(state.context, new ArrayList<>());
            }
            // The matching Load actions with empty lists clear the slices in memory and go through
            // reduce and handle, so each emits its usual change event.
            dispatch.invoke(new AppAction.LoadTickets(new ArrayList<>()));
            dispatch.invoke(new AppAction.LoadPasses(new ArrayList<>()));
            dispatch.invoke(new AppAction.LoadTicketOrders(new ArrayList<>()));
            dispatch.invoke(new AppAction.LoadReservationOrders(new ArrayList<>()));
            dispatch.invoke(new AppAction.LoadMerchOrders(new ArrayList<>()));
            dispatch.invoke(new AppAction.LoadCarts(new ArrayList<>()));
        } else if (action instanceof AppAction.PassCanceled || action instanceof AppAction.PassUsed) {
            if (action instanceof AppAction.PassUsed) { // offline uses wait in used_passes.json until PassUpdater reports them
                List<Pass> used = new ArrayList<>(state.stores.passStore.loadUsedPasses(state.context));
                // Only offline-usable passes are queued. used is a copy of the saved list, and the
                // new passes are appended after the ones already waiting.
                for (Pass pass : ((AppAction.PassUsed) action).passes) if (pass.getOfflineUsable()) used.add(pass);
                state.stores.passStore.saveUsedPasses(state.context, used);
            }
            emit.invoke(Action.PassesChanged.INSTANCE);
        } else if (action instanceof AppAction.RewardUsed) {
            emit.invoke(Action.QuestUpdated.INSTANCE);
        } else if (action instanceof AppAction.QuestAchieved) {
            emit.invoke(new Action.QuestAchieved(((AppAction.QuestAchieved) action).achievement));
            emit.invoke(Action.QuestUpdated.INSTANCE);
        } else if (action instanceof AppAction.Dismissed) {
            emit.invoke(Action.Dismissed.INSTANCE);
        } else if (action instanceof AppAction.TicketUpdated) {
            emit.invoke(new Action.TicketUpdated(((AppAction.TicketUpdated) action).ticket));
        } else if (action instanceof AppAction.TicketUsed) {
            for (Ticket ticket : ((AppAction.TicketUsed) action).tickets) emit.invoke(new Action.TicketUpdated(ticket)); // an open bundle renders it
            emit.invoke(Action.TicketsChanged.INSTANCE);
        } else if (action instanceof AppAction.PartyUpdated) {
            emit.invoke(new Action.PartyUpdated(((AppAction.PartyUpdated) action).party));
        } else if (action instanceof AppAction.Opened) {
            emit.invoke(Action.Opened.INSTANCE);
        } else if (action instanceof AppAction.Closed) {
            emit.invoke(Action.Closed.INSTANCE);
        } else if (action instanceof AppAction.Finished) {
            emit.invoke(Action.Finished.INSTANCE);
        } else if (action instanceof AppAction.Loading) {
            emit.invoke(Action.Loading.INSTANCE);
            // Nothing is fetched for it here (state is already loaded), so the progress ends at once.
            emit.invoke(Action.LoadingFinished.INSTANCE);
        } else if (action instanceof AppAction.Loaded) {
            emit.invoke(Action.Loaded.INSTANCE);
            emit.invoke(Action.LoadingFinished.INSTANCE);
        } else if (action instanceof AppAction.CurrentLocation) {
            emit.invoke(new Action.CurrentLocationChanged(((AppAction.CurrentLocation) action).location));
        } else if (action instanceof AppAction.ReceiveFcmToken) {
            // The token is saved through preferenceStore, and signUpUser reads it back for the
            // sign-up parameters.
            state.stores.preferenceStore.setFcmToken(state.context, ((AppAction.ReceiveFcmToken) action).fcmToken);
        } else if (action instanceof AppAction.ReceiveNotification) {
            emit.invoke(Action.UnreadCountChanged.INSTANCE);
        } else if (action instanceof AppAction.OpenUrl) {
            emit.invoke(new Action.OpenUrl(((AppAction.OpenUrl) action).url));
            // One URL gives two events, OpenUrl and Navigate.
            emit.invoke(new Action.Navigate(((AppAction.OpenUrl) action).url));
        } else if (action instanceof AppAction.Cancelled) {
            emit.invoke(Action.Cancelled.INSTANCE);
        } else if (action instanceof AppAction.Confirmed) {
            emit.invoke(Action.Confirmed.INSTANCE);
        } else if (action instanceof AppAction.AddAlbum) {
            emit.invoke(Action.AlbumAdded.INSTANCE);
        } else if (action instanceof AppAction.AddPhotoToCart) {
            emit.invoke(new Action.PhotoUpdated(((AppAction.AddPhotoToCart) action).photo));
        } else if (action instanceof AppAction.RemovePhotoFromCart) {
            emit.invoke(new Action.PhotoUpdated(((AppAction.RemovePhotoFromCart) action).photo));
        } else if (action instanceof AppAction.FailToReceiveAppleMusicUserToken) {
            emit.invoke(new Action.FailedToRetrieveAppleMusicToken(((AppAction.FailToReceiveAppleMusicUserToken) action).throwable));
        } else if (action instanceof AppAction.ReceiveSpotifyAuthorizationCode) {
            // Spotify's sign-in answered with a code: the backend swaps it for a token.
            reactive.ObservableUtils.applySchedulers(state.api.spotifyTokenAPI.swapSpotifyToken(new com.solbevia.fespli.api.SpotifyTokenSwapParams(((AppAction.ReceiveSpotifyAuthorizationCode) action).code)))
                    .subscribe(new ResourceActionHandler(anyDispatch, 0), new ResultCallback(anyEmit, 0));
        } else if (action instanceof AppAction.ReceiveSpotifyAuthorizationToken) {
            AppAction.ReceiveSpotifyAuthorizationToken received = (AppAction.ReceiveSpotifyAuthorizationToken) action;
            // The expiry time is computed now from expiresIn. The token is then dispatched as
            // ReceiveSpotifyToken, which stores it in reduceAction and emits ReceivedSpotifyToken
            // here.
            dispatch.invoke(new AppAction.ReceiveSpotifyToken(new com.solbevia.fespli.api.SpotifyToken(received.accessToken, received.expiresIn).computeExpiresAt()));
        } else if (action instanceof AppAction.FailToReceiveSpotifyAuthorizationCode) {
            emit.invoke(new Action.FailedToRetrieveSpotifyToken(((AppAction.FailToReceiveSpotifyAuthorizationCode) action).throwable));
        } else if (action instanceof AppAction.ReceiveSpotifyToken) {
            emit.invoke(new Action.ReceivedSpotifyToken(((AppAction.ReceiveSpotifyToken) action).token));
        } else if (action instanceof AppAction.FailToConnectTwitterToken) {
            emit.invoke(new Action.FailedToConnectTwitterToken(((AppAction.FailToConnectTwitterToken) action).error));
        } else if (action instanceof AppAction.FailToRetrieveTwitterToken) {
            emit.invoke(new Action.FailedToRetrieveTwitterToken(((AppAction.FailToRetrieveTwitterToken) action).error));
        } else if (action instanceof AppAction.RetrieveTwitterToken) {
            emit.invoke(new Action.RetrievedTwitterToken(((AppAction.RetrieveTwitterToken) action).token));
        } else if (action instanceof AppAction.FailToInvalidateTwitterToken) {
            emit.invoke(new Action.FailedToInvalidateTwitterToken(((AppAction.FailToInvalidateTwitterToken) action).error));
        } else if (action instanceof AppAction.ConnectTwitterToken || action instanceof AppAction.InvalidateTwitterToken) {
            // The user changed in reduceAction is saved, and screens are told through UserUpdated.
            saveUser(state);
            emit.invoke(Action.UserUpdated.INSTANCE);
        } else if (action instanceof AppAction.Skipped) {
            // Dispatched after a questionnaire result is saved without an upload (the admission
            // screens, a skipped survey): the registration list shows the new answers.
            emit.invoke(Action.Skipped.INSTANCE);
            emit.invoke(Action.QuestionnaireAnswerSaved.INSTANCE);
        } else if (action instanceof AppAction.RetrievedSetting) {
            emit.invoke(Action.Refreshed.INSTANCE);
        } else if (action instanceof AppAction.ShowTaskAlert) {
            emit.invoke(new Action.ShowTaskAlert(((AppAction.ShowTaskAlert) action).task));
            // A task alert is emitted both as an alert and as a received task.
            emit.invoke(new Action.TaskReceived(((AppAction.ShowTaskAlert) action).task));
        } else if (action instanceof AppAction.ArtistTimetableLoaded) {
            emit.invoke(Action.ArtistReloaded.INSTANCE);
        } else if (action instanceof AppAction.DataUpdated) {
            emit.invoke(Action.DataRefreshed.INSTANCE);
        } else if (action instanceof AppAction.SubmitQuestionnaireResult) {
            emit.invoke(Action.SaveQuestionnaireResult.INSTANCE);
            // One submission emits both SaveQuestionnaireResult and QuestionnaireResultUpdated.
            emit.invoke(Action.QuestionnaireResultUpdated.INSTANCE);
        }
    }

    /**
     * Started sets the ticket-orderable list loading and fetches it; the result comes back as
     * Fetched or Failed, each of which ends the load.
     */
    public void handleTicketOrder(TicketOrderFetchResult result, AppState state, Function1 dispatch, Function1 emit) {
        // Started emits the load start before anything else. The client is the ticket-order
        // slice's own one when set, else the tenant's.
        if (result instanceof TicketOrderFetchResult.Started) {
            emit.invoke(LoadResult.Started.INSTANCE);
            ApiClient2 api = state.ticketOrder.api != null ? state.ticketOrder.api : state.api;
            // With no client, Finished is dispatched. It comes back through this method's else
            // branch and emits LoadResult.Finished, which ends the load without a request.
            if (api == null) {
                dispatch.invoke(new AppAction.TicketOrderAction(TicketOrderFetchResult.Finished.INSTANCE));
                return;
            }
            // The request runs on io, and the result reaches both handlers on the main thread.
            // Both report through dispatch wrapped in TicketOrderResultWrapper.
            api.ticketOrderableAPI.getTicketOrderables()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TicketOrderableHandler(new TicketOrderResultWrapper(dispatch), 2), new ResourceActionHandler(new TicketOrderResultWrapper(dispatch), 7));
        } else if (result instanceof TicketOrderFetchResult.Failed) {
            emit.invoke(new LoadResult.Failed(((TicketOrderFetchResult.Failed) result).error));
        } else {
            // Any result other than Started or Failed ends the load, Fetched included;
            // reduceAction has already stored Fetched's items.
            emit.invoke(LoadResult.Finished.INSTANCE);
        }
    }

    /**
     * The signed-in user belongs to the current tenant; in the primary tenant it is also the
     * primary user.
     */
    public void setUser(AppState state, User user) {
        // The current user is always replaced; the primary user only when the tenant names match.
        state.user = user;
        if (Objects.equals(state.primaryTenant.getName(), state.tenant.getName())) {
            state.primaryUser = user;
        }
    }

    public void saveUser(AppState state) {
        // Nothing is written until Activated has set the stores. Then the current user goes to
        // this tenant's store and the primary user to the primary tenant's store.
        if (state.stores != null && state.stores.preferenceStore != null) {
            state.stores.preferenceStore.saveCurrentUser(state.user);
            // The primary tenant's user is read back from its own store at the next start.
            state.primaryTenant.getPreferenceStore(state.context).preferenceStore.saveCurrentUser(state.primaryUser);
        }
    }

    /**
     * GET v1/me on the tenant's own backend.
     */
    public Observable<User> fetchUser(Tenant tenant, Context context) {
        // A new client is created on each call. The request runs on io, and the User built from
        // the response arrives on the main thread.
        return tenant.createClient(context).userAPI.fetchUser()
                .map(User::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * POST v1/users on the given tenant with the tenant's basic credentials, signing the user up
     * there with the token; gives the tenant's user.
     */
    public Observable<User> signUpUser(AppState state, Context context, User user, Tenant tenant, String token) {
        // Without stores no FCM token is known, so the request is sent with none.
        String fcmToken = state.stores == null ? null : state.stores.preferenceStore.getFcmToken(context);
        SignUpParams params = new SignUpParams(token, user, fcmToken, device(context));
        // Credentials.basic builds an HTTP Basic header value from the tenant's username and
        // password.
        String basicAuth = Credentials.basic(tenant.getBasicAuthUsername(), tenant.getBasicAuthPassword());
        return tenant.createClient(context).userAPI.createUser(params, basicAuth)
                .map(User::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A device whose user has no account yet signs up with its token (POST v1/users): in the primary
     * tenant when it has none there, then in this tenant (UserFetchMapper, over the state as it was).
     * ResultCallback dispatches SignedUp for the primary account and ModifyUser for this tenant's,
     * each only while the user it was made for still has none (a sign-in or a switch keeps its own).
     */
    private void signUpGuest(AppState state, Function0<AppState> getState, Function1 dispatch) {
        String token = app.store.UserStore.Companion.getOrCreateToken(state.context);
        ApiClient2 api = state.api;
        // newPrimary is decided now. If a primary account already exists, Observable.just skips
        // the first sign-up and passes the existing primary user to UserFetchMapper.
        boolean newPrimary = state.primaryUser.isEmpty();
        Observable<User> primary = newPrimary
                ? signUpUser(state, state.context, state.primaryUser, state.primaryTenant, token) : Observable.just(state.primaryUser);
        primary.flatMap(new UserFetchMapper(AppState.copy(state), this, state.context, token))
                .observeOn(AndroidSchedulers.mainThread())
                .map(o -> {
                    kotlin.Pair<?, ?> pair = (kotlin.Pair<?, ?>) o;
                    AppState now = getState.invoke();
                    // Each half of the pair is checked again against the current state, and a half
                    // that fails becomes null. The primary user is kept only if it was newly
                    // created and the state still has no primary account. The tenant user is kept
                    // only if the same client is active and the user is still empty. For example,
                    // a sign-in during the request makes now.user non-empty, so the second value
                    // is null.
                    return new kotlin.Pair<>(newPrimary && now.primaryUser.isEmpty() ? pair.getFirst() : null,
                            now.api == api && now.user.isEmpty() ? pair.getSecond() : null);
                })
                .subscribe(new ResultCallback(dispatch, 1), error -> app.motion.Logger.error("Failed to sign up " + error));
    }

    /**
     * The map slice with the spots, categories, overlays and areas of newly loaded data; the
     * selection, location and user spots stay.
     */
    public static app.state.MapState withData(app.state.MapState map, app.state.MapStateData data) {
        return app.state.MapState.copy$default(map, data.map, new ArrayList<>(data.spots), new ArrayList<>(data.categories),
                new ArrayList<>(data.groundOverlays), new ArrayList<>(data.areas), null, 1 | 2 | 4 | 8 | 16 | 32 | 2048);
    }

    /**
     * The running device as the sign-up request describes it.
     */
    public static Device device(Context context) {
        String appVersion = "";
        String buildVersion = "";
        try {
            // If the package lookup throws, both versions stay empty strings.
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = String.valueOf(info.versionName);
            buildVersion = String.valueOf(info.versionCode);
        } catch (android.content.pm.PackageManager.NameNotFoundException ignored) {
        }
        String[] abis = android.os.Build.SUPPORTED_ABIS;
        // The first supported ABI is sent, the one the platform lists first; an empty array gives
        // an empty string.
        return new Device(abis.length > 0 ? abis[0] : "", "android", android.os.Build.VERSION.RELEASE,
                appVersion, buildVersion, java.util.Locale.getDefault().getLanguage());
    }

    /**
     * The match test for replaced; every caller in this class compares ids.
     */
    public interface SameItem<T> {
        boolean test(T a, T b);
    }

    /**
     * A copy of the list with the item in place of the one it matches, or added at the end.
     */
    public static <T> List<T> replaced(List<T> list, T item, SameItem<T> same) {
        // The input list is copied and not modified, and only the first match is replaced. For
        // example, ids [1, 2, 3] with a new item 2 give [1, new 2, 3], while a new item 4 gives
        // [1, 2, 3, 4].
        ArrayList<T> result = new ArrayList<>(list);
        for (int i = 0; i < result.size(); i++) {
            if (same.test(result.get(i), item)) {
                result.set(i, item);
                return result;
            }
        }
        result.add(item);
        return result;
    }
}
