/*
 * Runs the app's startup work as a one-argument Kotlin function taking an AppAction. It first
 * dispatches that action into its own store. It then starts the periodic updaters against the
 * application's store, each with its own interval. It also wires several static helpers
 * (AppEffects, UserUpdater, NotificationHelper, QuestionnaireSubmitter and SessionHolder) to that
 * store. For each helper it first cancels the old timers and unsubscribes the old listener, and
 * only then subscribes and schedules again, so a second run replaces the earlier wiring instead of
 * doubling it. The updaters tied to a user or a tenant start only when the matching session
 * exists. Finally it asks Firebase for the messaging token and hands it to the store.
 */
package app.dialog;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.messaging.FirebaseMessaging;
import com.solbevia.fespli.FespliApplication;
import com.solbevia.fespli.service.AchievementUpdater;
import com.solbevia.fespli.service.AppVersionChecker;
import com.solbevia.fespli.service.CartUpdater;
import com.solbevia.fespli.service.ColorUpdater;
import com.solbevia.fespli.service.AlvatoUpdater;
import com.solbevia.fespli.service.DrawableUpdater;
import com.solbevia.fespli.service.HelpUpdater;
import com.solbevia.fespli.service.HomeUpdater;
import com.solbevia.fespli.service.InformationUpdater;
import com.solbevia.fespli.service.LocalizableStringUpdater;
import com.solbevia.fespli.service.MapUpdater;
import com.solbevia.fespli.service.MediaUpdater;
import com.solbevia.fespli.service.MerchOrderUpdater;
import com.solbevia.fespli.service.MerchesUpdater;
import com.solbevia.fespli.service.MySpotsUpdater;
import com.solbevia.fespli.service.MyUserSpotsUpdater;
import com.solbevia.fespli.service.NoticeUpdater;
import com.solbevia.fespli.service.NotificationsUpdater;
import com.solbevia.fespli.service.PassUpdater;
import com.solbevia.fespli.service.PhotoUpdater;
import com.solbevia.fespli.service.QuestionnaireSubmitter;
import com.solbevia.fespli.service.QuestionnaireUpdater;
import com.solbevia.fespli.service.RallyUpdater;
import com.solbevia.fespli.service.ReservationOrderUpdater;
import com.solbevia.fespli.service.RewardUpdater;
import com.solbevia.fespli.service.ShopCartUpdater;
import com.solbevia.fespli.service.ShopOrderUpdater;
import com.solbevia.fespli.service.ShopUpdater;
import com.solbevia.fespli.service.TenantUpdater;
import com.solbevia.fespli.service.TicketOrderUpdater;
import com.solbevia.fespli.service.TimetableUpdater;
import com.solbevia.fespli.service.UpdaterService;
import com.solbevia.fespli.service.UserUpdater;

import java.util.Objects;
import java.util.Timer;

import app.action.AppAction;
import app.effects.AppEffects;
import app.effects.AppEventHandler;
import app.effects.CheckoutSoundPlayer;
import app.effects.EffectHandler;
import app.effects.NotificationHelper;
import app.effects.RemoteResourceSync;
import app.effects.ResourceSync;
import app.effects.SessionHolder;
import app.effects.TopicSubscriptionHandler;
import app.effects.UpdaterEventHandler;
import app.effects.UpdaterTask;
import app.effects.UserUpdaterEventHandler;
import app.effects.UserUpdaterTask;
import app.spots.LocationTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import store.StateStore;

public final class AppStartAction
  extends Lambda
  implements Function1
{
  /**
   * Store that receives the incoming action. The updaters below use app.getStore() instead.
   */
  public final FespliStore store;
  public final FespliApplication application;

  /**
   * The input must be an AppAction; any other type fails the cast. The result is always Unit.
   */
  @Override
  public final Object invoke(final Object input)
  {
    AppAction action = (AppAction) input;
    FespliApplication app = this.application;

    Intrinsics.checkNotNullParameter(action, "it");

    // The action goes in before any updater starts, so updaters that read the state on their first
    // run already see it.
    this.store.dispatch(action);

    Objects.requireNonNull(app);

    // Intervals are in milliseconds: 3600000 is one hour, 10800000 three hours, 5400000 ninety
    // minutes, 7200000 two hours, and 600000 ten minutes.
    RemoteResourceSync.Defaults.start(TenantUpdater.INSTANCE,
      app.getStore(), 3600000L);

    RemoteResourceSync.Defaults.start(AppVersionChecker.INSTANCE,
      app.getStore(), 3600000L);

    RemoteResourceSync.Defaults.start(LocalizableStringUpdater.INSTANCE,
      app.getStore(), 10800000L);

    RemoteResourceSync.Defaults.start(ColorUpdater.INSTANCE,
      app.getStore(), 10800000L);

    RemoteResourceSync.Defaults.start(DrawableUpdater.INSTANCE,
      app.getStore(), 10800000L);

    RemoteResourceSync.Defaults.start(HomeUpdater.INSTANCE,
      app.getStore(), 3600000L);

    RemoteResourceSync.Defaults.start(InformationUpdater.INSTANCE,
      app.getStore(), 5400000L);

    RemoteResourceSync.Defaults.start(HelpUpdater.INSTANCE,
      app.getStore(), 5400000L);

    RemoteResourceSync.Defaults.start(MerchesUpdater.INSTANCE,
      app.getStore(), 7200000L);

    RemoteResourceSync.Defaults.start(NoticeUpdater.INSTANCE,
      app.getStore(), 600000L);

    RemoteResourceSync.Defaults.start(AlvatoUpdater.INSTANCE,
      app.getStore(), 600000L);

    RemoteResourceSync.Defaults.start(MediaUpdater.INSTANCE,
      app.getStore(), 7200000L);

    RemoteResourceSync.Defaults.start(TimetableUpdater.INSTANCE,
      app.getStore(), 600000L);

    FespliStore store2 = app.getStore();

    // A delay of 0 ms. The old timer and store subscription are dropped before the new
    // EffectHandler subscribes, so only one handler stays attached.
    AppEffects.store = store2;
    AppEffects.delayMillis = 0L;

    Timer timer = AppEffects.timer;

    // Timer.cancel stops future runs; purge then removes the cancelled tasks from the timer's
    // queue.
    if (timer != null) { timer.cancel(); }

    Timer timer2 = AppEffects.timer;

    if (timer2 != null) { timer2.purge(); }

    AppEffects.timer = null;
    StateStore.StoreSubscription subscription2 = AppEffects.listener;

    if (subscription2 != null) { subscription2.unsubscribe(); }

    AppEffects.listener = null;

    EffectHandler eventHandler =
      new EffectHandler();

    AppEffects.listener = (StateStore.StoreSubscription)
      store2.subscribe(eventHandler);

    // These two sync helpers take no interval, unlike the RemoteResourceSync calls around them.
    ResourceSync.ResourceSyncDefaults.start(MySpotsUpdater.INSTANCE,
      app.getStore());

    ResourceSync.ResourceSyncDefaults.start(MyUserSpotsUpdater.INSTANCE,
      app.getStore());

    RemoteResourceSync.Defaults.start(MapUpdater.INSTANCE,
      app.getStore(), 600000L);

    // Reservations, passes, tickets and ticket orders are only fetched while a user session
    // exists. If it is null at this moment, none of the four starts on this run.
    if (app.userSession != null) {
      RemoteResourceSync.Defaults.start(ReservationOrderUpdater.INSTANCE,
        app.getStore(), 3600000L);

      RemoteResourceSync.Defaults.start(PassUpdater.INSTANCE,
        app.getStore(), 3600000L);

      // The ticket updater comes from the application instead of a shared INSTANCE.
      RemoteResourceSync.Defaults.start(app.provideTicketUpdater(),
        app.getStore(), 3600000L);

      RemoteResourceSync.Defaults.start(TicketOrderUpdater.INSTANCE,
        app.getStore(), 3600000L);
    }

    // Merch orders and the cart need a tenant session, and refresh every thirty minutes.
    if (app.tenantSession != null) {
      RemoteResourceSync.Defaults.start(MerchOrderUpdater.INSTANCE,
        app.getStore(), 1800000L);

      RemoteResourceSync.Defaults.start(CartUpdater.INSTANCE,
        app.getStore(), 1800000L);
    }

    RemoteResourceSync.Defaults.start(ShopUpdater.INSTANCE,
      app.getStore(), 1800000L);

    RemoteResourceSync.Defaults.start(ShopOrderUpdater.INSTANCE,
      app.getStore(), 1800000L);

    RemoteResourceSync.Defaults.start(ShopOrderUpdater.INSTANCE,
      app.getStore(), 600000L);

    RemoteResourceSync.Defaults.start(ShopCartUpdater.INSTANCE,
      app.getStore(), 600000L);

    RemoteResourceSync.Defaults.start(RallyUpdater.INSTANCE,
      app.getStore(), 3600000L);

    RemoteResourceSync.Defaults.start(AchievementUpdater.INSTANCE,
      app.getStore(), 3600000L);

    RemoteResourceSync.Defaults.start(RewardUpdater.INSTANCE,
      app.getStore(), 3600000L);

    RemoteResourceSync.Defaults.start(PhotoUpdater.INSTANCE,
      app.getStore(), 3600000L);

    // UserUpdater is rewired in the same order as AppEffects. It sets the store and a five-minute
    // update interval, then cancels both timers, drops the old subscription and stops location
    // updates. Only after that does it subscribe a new handler and start the refresh timer.
    UserUpdater updater = UserUpdater.INSTANCE;
    FespliStore store3 = app.getStore();

    Objects.requireNonNull(updater);

    UserUpdater.userStateStore = store3;
    UserUpdater.updateIntervalMs = 300000L;
    Timer timer3 = UserUpdater.retryTimer;

    if (timer3 != null) { timer3.cancel(); }

    Timer timer4 = UserUpdater.retryTimer;

    if (timer4 != null) { timer4.purge(); }

    UserUpdater.retryTimer = null;
    Timer timer5 = UserUpdater.refreshTimer;

    if (timer5 != null) { timer5.cancel(); }

    Timer timer6 = UserUpdater.refreshTimer;

    if (timer6 != null) { timer6.purge(); }

    UserUpdater.refreshTimer = null;
    StateStore.StoreSubscription subscription = UserUpdater.pendingCallback;

    if (subscription != null) { subscription.unsubscribe(); }

    UserUpdater.pendingCallback = null;
    LocationTracker tracker = UserUpdater.locationProvider;

    if (tracker != null) { tracker.removeLocationUpdates(); }

    UserUpdater.locationProvider = null;

    UserUpdaterEventHandler handler = new UserUpdaterEventHandler(updater);

    StateStore.StoreSubscription subscription3 = (StateStore.StoreSubscription)
      store3.subscribe(handler);

    UserUpdater.pendingCallback = subscription3;

    // The refresh task first runs ten minutes after start and then every ten minutes.
    UserUpdater.refreshTimer = new Timer();
    UserUpdater.refreshTimer
      .schedule(new UserUpdaterTask(),
        600000L,
        600000L);

    LifecycleOwner lifecycleOwner = ProcessLifecycleOwner.get();
    // UserUpdater observes the whole process lifecycle, not a single activity.
    lifecycleOwner.getLifecycle().addObserver(updater);

    RemoteResourceSync
      .Defaults
      .start(NotificationsUpdater.INSTANCE,
        app.getStore(),
        1800000L);

    // appEnv is a late-initialised property. Reading it unset throws, so this code must run only
    // after the application has assigned it.
    String appEnv = app.appEnv;

    if (appEnv == null) {
      Intrinsics.throwUninitializedPropertyAccessException("appEnv");
      throw null;
    }

    FespliStore store4 = app.getStore();

    // NotificationHelper keeps the environment and store, and re-subscribes a topic handler so
    // that exactly one listener is attached.
    NotificationHelper.environment = appEnv;
    NotificationHelper.festival = store4;
    StateStore.StoreSubscription subscription4 = NotificationHelper.session;

    if (subscription4 != null) { subscription4.unsubscribe(); }

    NotificationHelper.session = null;

    TopicSubscriptionHandler helper = new TopicSubscriptionHandler();

    StateStore.StoreSubscription subscription5 = (StateStore.StoreSubscription)
      store4.subscribe(helper);

    NotificationHelper.session = subscription5;

    // QuestionnaireSubmitter is reset the same way. It is also removed as a lifecycle observer
    // before being added again, so it never ends up registered twice.
    UpdaterService me = QuestionnaireSubmitter.INSTANCE;
    FespliStore store5 = app.getStore();

    Objects.requireNonNull(me);

    me.store = store5;

    Timer timer7 = me.timer;

    if (timer7 != null) { timer7.cancel(); }

    Timer timer8 = me.timer;

    if (timer8 != null) { timer8.purge(); }

    me.timer = null;
    StateStore.StoreSubscription subscription6 = me.subscription;

    if (subscription6 != null) { subscription6.unsubscribe(); }

    me.subscription = null;
    lifecycleOwner.getLifecycle().removeObserver(me);

    UpdaterEventHandler handler2 = new UpdaterEventHandler(me);

    StateStore.StoreSubscription subscription7 = (StateStore.StoreSubscription)
      store5.subscribe(handler2);

    me.subscription = subscription7;
    me.timer = new Timer();
    // A delay of 0 runs the first submission at once; after that it repeats every hour.
    me.timer.schedule(new UpdaterTask(me), 0L, 3600000L);

    lifecycleOwner.getLifecycle().addObserver(me);

    RemoteResourceSync
      .Defaults
      .start(QuestionnaireUpdater.INSTANCE,
        app.getStore(),
        3600000L);

    FespliStore store6 = app.getStore();

    // SessionHolder swaps its store listener for a fresh AppEventHandler.
    SessionHolder.store = store6;

    StateStore.StoreSubscription subscription8 = SessionHolder.listener;
    if (subscription8 != null) { subscription8.unsubscribe(); }

    SessionHolder.listener = null;

    AppEventHandler eventHandler2 = new AppEventHandler();

    StateStore.StoreSubscription subscription9 = (StateStore.StoreSubscription)
      store6.subscribe(eventHandler2);

    SessionHolder.listener = subscription9;

    CheckoutSoundPlayer.initSound(app);

    Objects.requireNonNull(app);

    // The token request is asynchronous, so it returns before the token arrives. A failed task or
    // a null result dispatches nothing.
    FirebaseMessaging
      .getInstance()
      .getToken()
      .addOnCompleteListener(task -> {
        // What CallbackDispatcher kind 22 held: a token from a successful task reaches the store
        // 5000 ms later on the main looper.
        String token = task.isSuccessful() ? task.getResult() : null;
        if (token != null) {
          new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> app.getStore().dispatch(new AppAction.ReceiveFcmToken(token)), 5000L);
        }
      });

    return Unit.INSTANCE;
  }

  public AppStartAction(FespliStore store, FespliApplication application)
  {
    super(1);
    this.store = store;
    this.application = application;
  }
}
