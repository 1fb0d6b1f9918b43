/*
 * Holds the behaviour every RemoteResourceSync shares, keyed on its resource type. start wires the
 * sync to the store's events, a repeating Timer and the process lifecycle, and stop undoes all
 * three. Resume, Reload, timer ticks and app start go through requestFetch, which dispatches
 * RetrieveRemoteResource only while the type's load state is WAITING. handleEvent answers that
 * action by running fetchObservable, which retrieves the resource, saves it when it is newer or
 * the app version changed, and records the times and version in the state's SharedPreferences.
 */
package app.effects;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.solbevia.fespli.service.RemoteResourceType;

import app.dialog.FespliStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;
import app.action.AppAction;
import app.action.Action;
import app.action.AppState;
import store.StateStore;
import store.StateStore.StoreSubscription;

import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.exceptions.Exceptions;

/**
 * The shared bodies of RemoteResourceSync's default methods; each takes the implementer as sync.
 */
public final class RemoteResourceSyncDefaults {
      /**
       * Reads the stored modification time from SharedPreferences under the lowercased type name
       * plus "_last_modified_at", e.g. a constant ABC gives "abc_last_modified_at". It is 0 when
       * nothing is stored or when the store, its state or the preferences are null.
       */
      public static <RemoteResource> long getLastModifiedAt(RemoteResourceSync<RemoteResource> sync) {
         Intrinsics.checkNotNullParameter(sync, "this");
         StateStore store = sync.getStore();
         long lastModifiedAt = 0L;
         if (store != null) {
            AppState state = (AppState) store.state;
            if (state != null) {
               SharedPreferences preferences = state.sharedPreferences;
               if (preferences != null) {
                  RemoteResourceType type = sync.getResourceType();
                  Intrinsics.checkNotNullParameter(type, "resourceType");
                  String name = type.name();
                  Locale locale = Locale.ROOT;
                  Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                  String lowerName = name.toLowerCase(locale);
                  Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(locale)");
                  lastModifiedAt = preferences.getLong(Intrinsics.stringPlus(lowerName, "_last_modified_at"), 0L);
               }
            }
         }
         return lastModifiedAt;
      }

      /**
       * Same lookup as getLastModifiedAt under "_last_updated_at". saveIfChanged refreshes this
       * time on every successful retrieval, and isExpired measures from it.
       */
      public static <RemoteResource> long getLastUpdatedAt(RemoteResourceSync<RemoteResource> sync) {
         Intrinsics.checkNotNullParameter(sync, "this");
         StateStore store = sync.getStore();
         long lastUpdatedAt = 0L;
         if (store != null) {
            AppState state = (AppState) store.state;
            if (state != null) {
               SharedPreferences preferences = state.sharedPreferences;
               if (preferences != null) {
                  RemoteResourceType type = sync.getResourceType();
                  Intrinsics.checkNotNullParameter(type, "resourceType");
                  String name = type.name();
                  Locale locale = Locale.ROOT;
                  Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                  String lowerName = name.toLowerCase(locale);
                  Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(locale)");
                  lastUpdatedAt = preferences.getLong(Intrinsics.stringPlus(lowerName, "_last_updated_at"), 0L);
               }
            }
         }
         return lastUpdatedAt;
      }

      /**
       * Resume and Reload force a fetch request, and a RetrieveRemoteResource for this sync's own
       * type starts the fetch itself. Every other action, including retrieval requests for other
       * types, is ignored.
       */
      public static <RemoteResource> void handleEvent(RemoteResourceSync<RemoteResource> sync, Action event, AppState state) {
         Intrinsics.checkNotNullParameter(sync, "this");
         Intrinsics.checkNotNullParameter(event, "event");
         Intrinsics.checkNotNullParameter(state, "state");
         if (event instanceof Action.Resume || event instanceof Action.Reload) {
            sync.requestFetch(true);
         } else if (event instanceof Action.RetrieveRemoteResource && ((Action.RetrieveRemoteResource) event).resourceType == sync.getResourceType()) {
            ObservableSource source = sync.fetchObservable();
            // doFinally runs after completion, after an error or on disposal, so
            // RetrievedRemoteResource is dispatched whichever way the fetch ends. The store is
            // read again at that moment.
            io.reactivex.rxjava3.functions.Action callback = () -> sync.getStore().dispatch(new AppAction.RetrievedRemoteResource(sync.getResourceType()));
            SuccessLogger onSuccess = new SuccessLogger(sync, 0);
            ErrorLogger onError = new ErrorLogger(sync, 0);
            io.reactivex.rxjava3.functions.Action onComplete = Functions.EMPTY_ACTION;
            // The four LambdaObserver arguments are the onNext, onError, onComplete and
            // onSubscribe handlers; completion and subscription need no work here.
            LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, onComplete, Functions.emptyConsumer());
            Objects.requireNonNull(observer, "observer is null");
            // Subscribes with a finally callback; failures other than NPE are reported and wrapped.
            try {
               Observable.wrap(source).doFinally(callback).subscribe(observer);
            } catch (NullPointerException e) {
               throw e;
            } catch (Throwable e) {
               // Fatal errors such as VirtualMachineError are rethrown unchanged; anything else is
               // reported to RxJavaPlugins before being wrapped.
               Exceptions.throwIfFatal(e);
               RxJavaPlugins.onError(e);
               NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
               wrapped.initCause(e);
               throw wrapped;
            }
         }
      }

      /**
       * Runs the same fetch as handleEvent but without doFinally, so nothing is dispatched when it
       * ends. The observer is kept through setDisposable.
       */
      public static <RemoteResource> void subscribeObservable(RemoteResourceSync<RemoteResource> sync) {
         Intrinsics.checkNotNullParameter(sync, "this");
         Observable observable = sync.fetchObservable();
         SuccessLogger onSuccess = new SuccessLogger(sync, 1);
         ErrorLogger onError = new ErrorLogger(sync, 1);
         io.reactivex.rxjava3.functions.Action onComplete = Functions.EMPTY_ACTION;
         LambdaObserver observer = new LambdaObserver<>(onSuccess, onError, onComplete, Functions.emptyConsumer());
         observable.subscribe(observer);
         sync.setDisposable(observer);
      }

      /**
       * Chains retrieveObservable into saveIfChanged and then storeVersion for each emitted
       * resource, passing along the state and the app version read once here.
       */
      public static <RemoteResource> Observable<RemoteResource> fetchObservable(RemoteResourceSync<RemoteResource> sync) {
         Intrinsics.checkNotNullParameter(sync, "this");
         StateStore store = sync.getStore();
         String appVersion = null;
         AppState state;
         if (store == null) {
            state = null;
         } else {
            state = (AppState) store.state;
         }

         Observable observable;
         String description;
         if (state == null) {
            // A missing store or state becomes an error delivered to the subscriber's onError
            // rather than a thrown exception.
            observable = Observable.error(new Exception("Store doesn't exist"));
            description = "error(Exception(\"Store doesn't exist\"))";
         } else {
            StateStore currentStore = sync.getStore();
            if (currentStore != null) {
               AppState currentState = (AppState) currentStore.state;
               if (currentState != null) {
                  Context context = currentState.context;
                  if (context != null) {
                     // The version stays null when the state has no context or the package lookup
                     // fails; saveIfChanged then compares that null with the stored version.
                     appVersion = appVersion(context);
                  }
               }
            }

            final AppState current = state;
            final String version = appVersion;
            observable = sync.retrieveObservable().flatMap(resource -> saveIfChanged(current, sync, version, resource)).flatMap(resource -> storeVersion(current, sync, version, resource));
            description = "retrieveObservable().fla\u2026rvable.just(it)\n        }";
         }

         Intrinsics.checkNotNullExpressionValue(observable, description);
         return observable;
      }

      /**
       * Calls stop before wiring anything, so calling start again replaces the previous
       * subscription, timer and lifecycle registration instead of adding a second set.
       */
      public static <RemoteResource> void start(final RemoteResourceSync<RemoteResource> sync, FespliStore store, long period) {
         Intrinsics.checkNotNullParameter(sync, "this");
         Intrinsics.checkNotNullParameter(store, "store");
         sync.setStore(store);
         sync.stop();
         // Adapts handleEvent to the two-argument Kotlin function the store subscribes, returning
         // Unit as a Kotlin function with no result does.
         final class EventReducer extends FunctionReferenceImpl implements Function2 {
            @Override
            public final Object invoke(Object first, Object second) {
               Action event = (Action) first;
               AppState state = (AppState) second;
               Intrinsics.checkNotNullParameter(event, "p0");
               Intrinsics.checkNotNullParameter(state, "p1");
               ((RemoteResourceSync) this.receiver).handleEvent(event, state);
               return Unit.INSTANCE;
            }

            public EventReducer(Object receiver) {
               // The super arguments describe the reference (arity 2, bound receiver, owner, name
               // and JVM signature) for Kotlin's function-reference metadata; the call itself goes
               // through invoke.
               super(2, receiver, RemoteResourceSync.class, "handleEvent", "handleEvent(Lcom/solbevia/fespli/reducer/Action;Lcom/solbevia/fespli/reducer/AppState;)V", 0);
            }
         }

         sync.setTask(store.subscribe(new EventReducer(sync)));
         sync.setTimer(new Timer());
         Timer timer = sync.getTimer();
         if (timer != null) {
            // Timer.schedule with a period runs first at once (delay 0) and then repeats with
            // fixed delay every period milliseconds. A period of 0 or less makes it throw
            // IllegalArgumentException.
            timer.schedule(new TimerTask() {
               @Override
               public final void run() {
                  Handler handler = sync.getHandler();
                  RemoteResourceSync<RemoteResource> target = sync;
                  // The TimerTask runs on the Timer's own thread, so the check is posted to the
                  // sync's Handler to run on that handler's thread.
                  handler.post(target::refreshIfNeeded);
               }
            }, 0L, period);
         }

         // ProcessLifecycleOwner reports start and stop of the whole app rather than of one
         // screen, and that is where the ON_START and ON_STOP callbacks come from.
         ProcessLifecycleOwner.get().getLifecycle().addObserver(sync);
      }

      /**
       * Undoes start in order: cancels and purges the timer, drops it, cancels the store
       * subscription and removes the lifecycle observer. Each step is null-checked, so it also
       * works before any start. A refresh already posted to the handler still runs.
       */
      public static <RemoteResource> void stop(RemoteResourceSync<RemoteResource> sync) {
         Intrinsics.checkNotNullParameter(sync, "this");
         Timer timer = sync.getTimer();
         if (timer != null) {
            timer.cancel();
         }

         Timer currentTimer = sync.getTimer();
         if (currentTimer != null) {
            currentTimer.purge();
         }

         sync.setTimer(null);
         StoreSubscription task = sync.getTask();
         if (task != null) {
            task.cancel();
         }

         sync.setTask(null);
         ProcessLifecycleOwner.get().getLifecycle().removeObserver(sync);
      }

      public static <RemoteResource> void requestFetch(RemoteResourceSync<RemoteResource> sync, boolean force) {
         Intrinsics.checkNotNullParameter(sync, "this");
         StateStore store = sync.getStore();
         if (store == null) {
            return;
         }
         // Both conditions must hold. The type's load state must be WAITING, and a type with no
         // entry reads null and never fetches. The request must also be forced, or isExpired must
         // report true.
         if (((AppState) store.state).remoteResourceStates.get(sync.getResourceType()) == LoadState.WAITING && (force || sync.isExpired())) {
            store.dispatch(new AppAction.RetrieveRemoteResource(sync.getResourceType()));
         }
      }

      public static <RemoteResource> boolean isExpired(RemoteResourceSync<RemoteResource> sync) {
         Intrinsics.checkNotNullParameter(sync, "this");
         // Date.getTime and the stored value are in milliseconds, so the threshold is 60 ms. A
         // never-updated type reads 0 and is expired, e.g. now 5000 minus 0 exceeds 60.
         return new Date().getTime() - sync.getLastUpdatedAt() > 60L;
      }

      public static <RemoteResource> void refreshIfNeeded(RemoteResourceSync<RemoteResource> sync) {
         Intrinsics.checkNotNullParameter(sync, "this");
         // Unforced, so the timer and app start fetch only when isExpired agrees.
         sync.requestFetch(false);
      }

      public static <RemoteResource> boolean isNewer(RemoteResourceSync<RemoteResource> sync, RemoteResource resource) {
         Intrinsics.checkNotNullParameter(sync, "this");
         // Strictly greater: a resource stamped 1000 against a stored 1000 is not newer, while
         // 1001 is. With nothing stored (0), any positive timestamp counts as newer.
         return sync.getTimestamp(resource) > sync.getLastModifiedAt();
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_START)
      public static <RemoteResource> void onAppStart(RemoteResourceSync<RemoteResource> sync) {
         Intrinsics.checkNotNullParameter(sync, "this");
         // Coming back to the foreground checks for a stale resource at once instead of waiting
         // for the next timer tick.
         sync.refreshIfNeeded();
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
      public static <RemoteResource> void onAppStop(RemoteResourceSync<RemoteResource> sync) {
         // Nothing happens on stop; the timer keeps running while the app is in the background.
         Intrinsics.checkNotNullParameter(sync, "this");
      }

      private static String appVersion(Context context) {
         try {
            // Any failure, such as an unknown package name, yields null, and versionName itself
            // may be null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
         } catch (Exception e) {
            return null;
         }
      }

      /**
       * Marks the type updated now; saves the resource unless it is no newer than the stored one
       * and the app version is the one it was stored with.
       */
      private static <RemoteResource> Observable<RemoteResource> saveIfChanged(AppState state, RemoteResourceSync<RemoteResource> sync, String version, RemoteResource resource) {
         // The update time is written before the comparison, so even an unchanged result resets
         // the expiry clock.
         ViewUtils.setLastUpdatedAt(state.sharedPreferences, sync.getResourceType(), new Date().getTime());
         String storedVersion = state.sharedPreferences.getString(sync.getResourceType().name().toLowerCase(Locale.ROOT) + "_version", null);
         // Saving is skipped only when the resource is not newer and the version matches, and
         // Objects.equals treats two nulls as equal. E.g. a stored version "2" against a running
         // "3" saves even an unchanged resource.
         if (!sync.isNewer(resource) && Objects.equals(storedVersion, version)) {
            return Observable.just(resource);
         }
         return sync.saveObservable(resource);
      }

      /** Stores "<type>_version" and the saved resource's timestamp as "<type>_last_modified_at". */
      private static <RemoteResource> Observable<RemoteResource> storeVersion(AppState state, RemoteResourceSync<RemoteResource> sync, String version, RemoteResource resource) {
         // Runs for every resource, saved or not. A null version acts as a removal, since
         // SharedPreferences treats putString with null as remove.
         state.sharedPreferences.edit().putString(sync.getResourceType().name().toLowerCase(Locale.ROOT) + "_version", version).apply();
         ViewUtils.setLastModifiedAt(state.sharedPreferences, sync.getResourceType(), sync.getTimestamp(resource));
         return Observable.just(resource);
      }
}
