/*
 * Holds the behaviour every ResourceSync shares: a two-way sync of one resource type between local
 * rows and the API. start attaches the store, stops any earlier wiring and subscribes to store
 * events and the app lifecycle. A Refresh action, app start or the one-shot timer calls refresh,
 * which dispatches UpdateMyResource only for a non-empty user whose type is in WAIT. That action
 * comes back through the subscription and makes subscribeToFetch do three things. It uploads the
 * rows changed since the last update and drops the unselected ones. It then fetches items since
 * the last retrieval and dispatches UpdatedMyResource. Times are kept in the state's
 * SharedPreferences under "my_" + type name + a suffix.
 */
package app.effects;

import android.content.SharedPreferences;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.solbevia.fespli.api.APIResponse;
import com.solbevia.fespli.service.MyResourceType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.action.AppAction;
import app.action.Action;
import app.action.AppState;
import app.dialog.FespliStore;
import app.state.SyncState;
import store.StateStore.StoreSubscription;
import store.StateStore;
import reactive.ObservableUtils;
import unnamed.StringBuilders;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

/** Default implementations shared by {@link ResourceSync} implementers. */
public final class ResourceSyncDefaults {

        /**
         * Reads "my_" + the type's enum name + "_last_retrieved_at", with the name in its declared
         * case, so a constant ABC gives "my_ABC_last_retrieved_at". It is 0 when nothing is stored
         * or the session, state or preferences are null, and the next fetch then starts from the
         * epoch.
         */
        public static <ResourceItem extends Schedulable, Resource extends ItemSource<ResourceItem>, Entity extends SelectableItem> long readLastRetrievedAt(ResourceSync<ResourceItem, Resource, Entity> resourceSync) {
            Intrinsics.checkNotNullParameter(resourceSync, "this");
            StateStore session = resourceSync.getSession();
            long j = 0L;
            if (session != null) {
                AppState appState = (AppState) session.state;
                if (appState != null) {
                    SharedPreferences sharedPreferences = appState.sharedPreferences;
                    if (sharedPreferences != null) {
                        MyResourceType resourceType = resourceSync.getResourceType();
                        Intrinsics.checkNotNullParameter(resourceType, "resourceType");
                        j = sharedPreferences.getLong("my_" + resourceType.name() + "_last_retrieved_at", 0L);
                    }
                }
            }
            return j;
        }

        /**
         * Same lookup under "_last_updated_at". removeUnselected writes it after each upload, and
         * uploadPending sends the rows changed since it.
         */
        public static <ResourceItem extends Schedulable, Resource extends ItemSource<ResourceItem>, Entity extends SelectableItem> long readLastUpdatedAt(ResourceSync<ResourceItem, Resource, Entity> resourceSync) {
            Intrinsics.checkNotNullParameter(resourceSync, "this");
            StateStore session = resourceSync.getSession();
            long j = 0L;
            if (session != null) {
                AppState appState = (AppState) session.state;
                if (appState != null) {
                    SharedPreferences sharedPreferences = appState.sharedPreferences;
                    if (sharedPreferences != null) {
                        MyResourceType resourceType = resourceSync.getResourceType();
                        Intrinsics.checkNotNullParameter(resourceType, "resourceType");
                        j = sharedPreferences.getLong("my_" + resourceType.name() + "_last_updated_at", 0L);
                    }
                }
            }
            return j;
        }

        /**
         * refresh is guarded by requestIfWaiting. The UpdateMyResource it dispatches reaches this
         * method again through the store subscription and, for the matching type only, starts the
         * sync.
         */
        public static <ResourceItem extends Schedulable, Resource extends ItemSource<ResourceItem>, Entity extends SelectableItem> void dispatchEvent(ResourceSync<ResourceItem, Resource, Entity> resourceSync, Action appEvent, AppState appState) {
            Intrinsics.checkNotNullParameter(resourceSync, "this");
            Intrinsics.checkNotNullParameter(appEvent, "event");
            Intrinsics.checkNotNullParameter(appState, "state");
            if (appEvent instanceof Action.Refresh) {
                resourceSync.refresh();
            } else if ((appEvent instanceof Action.UpdateMyResource) && ((Action.UpdateMyResource) appEvent).resourceType == resourceSync.getResourceType()) {
                resourceSync.onResourceChanged();
            }
        }

        public static <ResourceItem extends Schedulable, Resource extends ItemSource<ResourceItem>, Entity extends SelectableItem> void subscribeToFetch(ResourceSync<ResourceItem, Resource, Entity> resourceSync) {
            Intrinsics.checkNotNullParameter(resourceSync, "this");
            StateStore session = resourceSync.getSession();
            if (session == null) {
                return;
            }
            // The state is read from the session at each step. loadEntities is subscribed only
            // after the upload step emits, so a failed upload skips the fetch.
            Observable observable = resourceSync.fetchResources((AppState) session.state).flatMap(response -> resourceSync.loadEntities((AppState) session.state));
            // Done or failed, the type goes back to waiting for the next sync; a fetch hands on the
            // two lists that loadEntities gave.
            Consumer<Object> callbackHandler = result -> session.dispatch(new AppAction.UpdatedMyResource(resourceSync.getResourceType(), (List) ((Pair) result).getFirst(), (List) ((Pair) result).getSecond()));
            // A failure in either step reaches this handler, which passes empty lists in place of
            // the fetched ones.
            Consumer<Throwable> multiCallback = error -> session.dispatch(new AppAction.UpdatedMyResource(resourceSync.getResourceType(), java.util.Collections.emptyList(), java.util.Collections.emptyList()));
            io.reactivex.rxjava3.functions.Action onComplete = Functions.EMPTY_ACTION;
            LambdaObserver<Object> observer = new LambdaObserver<>(callbackHandler, multiCallback, onComplete, Functions.emptyConsumer());
            // The observer is stored before subscribing, so release can dispose it while the
            // upload or fetch is still running, and then neither handler dispatches.
            resourceSync.setDisposable(observer);
            observable.subscribe(observer);
        }

        /**
         * Writes the key readLastRetrievedAt reads. apply updates the in-memory preferences at
         * once and writes to disk in the background. Nothing is written without a session, state
         * or preferences.
         */
        public static <ResourceItem extends Schedulable, Resource extends ItemSource<ResourceItem>, Entity extends SelectableItem> void writeLastRetrievedAt(ResourceSync<ResourceItem, Resource, Entity> resourceSync, long j) {
            Intrinsics.checkNotNullParameter(resourceSync, "this");
            StateStore session = resourceSync.getSession();
            if (session != null) {
                AppState appState = (AppState) session.state;
                SharedPreferences sharedPreferences = appState == null ? null : appState.sharedPreferences;
                if (sharedPreferences != null) {
                    MyResourceType resourceType = resourceSync.getResourceType();
                    Intrinsics.checkNotNullParameter(resourceType, "resourceType");
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    StringBuilder key = StringBuilders.of("my_");
                    key.append(resourceType.name());
                    key.append("_last_retrieved_at");
                    edit.putLong(key.toString(), j).apply();
                }
            }
        }

        /**
         * Counterpart of readLastUpdatedAt, written the same way as writeLastRetrievedAt.
         */
        public static <ResourceItem extends Schedulable, Resource extends ItemSource<ResourceItem>, Entity extends SelectableItem> void writeLastUpdatedAt(ResourceSync<ResourceItem, Resource, Entity> resourceSync, long j) {
            Intrinsics.checkNotNullParameter(resourceSync, "this");
            StateStore session = resourceSync.getSession();
            if (session != null) {
                AppState appState = (AppState) session.state;
                SharedPreferences sharedPreferences = appState == null ? null : appState.sharedPreferences;
                if (sharedPreferences != null) {
                    MyResourceType resourceType = resourceSync.getResourceType();
                    Intrinsics.checkNotNullParameter(resourceType, "resourceType");
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    StringBuilder key = StringBuilders.of("my_");
                    key.append(resourceType.name());
                    key.append("_last_updated_at");
                    edit.putLong(key.toString(), j).apply();
                }
            }
        }

        /**
         * attach comes first so the rest runs against the new store. stop (release) then cancels
         * any earlier timer, store subscription, lifecycle registration and running sync, so
         * calling start again does not double them. No timer is started here; startTimer does that
         * separately.
         */
        public static void start(ResourceSync resourceSync, FespliStore fespliStore) {
            Intrinsics.checkNotNullParameter(resourceSync, "this");
            resourceSync.attach(fespliStore);
            resourceSync.resetState();
            resourceSync.stop();
            // The subscription is kept as the worker so release can cancel it.
            resourceSync.setWorker(fespliStore.subscribe(new SyncEventHandler(resourceSync)));
            ProcessLifecycleOwner.get().getLifecycle().addObserver(resourceSync);
        }

        /**
         * Tears down everything start and startTimer set up. Each step is null-checked, so it
         * works on a sync that was never started, but a refresh already posted to the handler
         * still runs.
         */
        public static <ResourceItem extends Schedulable, Resource extends ItemSource<ResourceItem>, Entity extends SelectableItem> void release(ResourceSync<ResourceItem, Resource, Entity> resourceSync) {
            Intrinsics.checkNotNullParameter(resourceSync, "this");
            Timer timer = resourceSync.getTimer();
            if (timer != null) {
                timer.cancel();
            }
            Timer timer2 = resourceSync.getTimer();
            if (timer2 != null) {
                timer2.purge();
            }
            resourceSync.setTimer(null);
            StoreSubscription worker = resourceSync.getWorker();
            if (worker != null) {
                worker.cancel();
            }
            resourceSync.setWorker(null);
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(resourceSync);
            // Disposing the running upload or fetch also drops its UpdatedMyResource dispatch.
            Disposable disposable = resourceSync.getDisposable();
            if (disposable != null) {
                disposable.dispose();
            }
            resourceSync.setDisposable(null);
        }

        /**
         * Reached from a Refresh action, app start and startTimer's task.
         */
        public static <ResourceItem extends Schedulable, Resource extends ItemSource<ResourceItem>, Entity extends SelectableItem> void requestIfWaiting(ResourceSync<ResourceItem, Resource, Entity> resourceSync) {
            Intrinsics.checkNotNullParameter(resourceSync, "this");
            StateStore session = resourceSync.getSession();
            // session.state is dereferenced without a check. A type with no map entry yields null,
            // not WAIT, so unrecorded types dispatch nothing. A guest has an account and syncs; a
            // user not created yet (empty id) does not.
            if (session != null && !((AppState) session.state).user.isEmpty() && ((AppState) session.state).myResourceStates.get(resourceSync.getResourceType()) == SyncState.WAIT) {
                session.dispatch(new AppAction.UpdateMyResource(resourceSync.getResourceType()));
            }
        }

        public static <ResourceItem extends Schedulable, Resource extends ItemSource<ResourceItem>, Entity extends SelectableItem> Observable<Pair<List<Entity>, List<Entity>>> loadEntities(ResourceSync<ResourceItem, Resource, Entity> resourceSync, AppState appState) {
            Intrinsics.checkNotNullParameter(resourceSync, "this");
            Intrinsics.checkNotNullParameter(appState, "state");
            // Observable.create defers reading the last retrieval time until subscription, so it
            // is read when the fetch actually runs, not when the chain is built.
            Observable<Date> created = Observable.create(emitter -> {
                emitter.onNext(new Date(resourceSync.getLastRefreshedAt()));
                emitter.onComplete();
            });
            Intrinsics.checkNotNullExpressionValue(created, "create { emitter: Observ…er.onComplete()\n        }");
            // A never-retrieved type gives new Date(0), the epoch, to fetchResourcesSince; each
            // fetched resource then goes to saveFetched.
            Observable observable = ObservableUtils.forDb(created).flatMap(since -> resourceSync.fetchResourcesSince(since)).flatMap(resource -> saveFetched(resourceSync, resource));
            Intrinsics.checkNotNullExpressionValue(observable, "create { emitter: Observ…      }.forDb()\n        }");
            return observable;
        }

        /**
         * Turns the fetched items into local rows (toEntity writes them), records the fetch time
         * and emits (all rows, the fetched ones).
         */
        private static <ResourceItem extends Schedulable, Resource extends ItemSource<ResourceItem>, Entity extends SelectableItem> Observable<Pair<List<Entity>, List<Entity>>> saveFetched(ResourceSync<ResourceItem, Resource, Entity> resourceSync, Resource resource) {
            return ObservableUtils.forDb(Observable.create(emitter -> {
                List<Entity> fetched = new ArrayList<>();
                for (ResourceItem item : resource.getItems()) {
                    Entity entity = (Entity) resourceSync.toEntity(item);
                    // Items that toEntity turns into null are left out of the fetched list.
                    if (entity != null) {
                        fetched.add(entity);
                    }
                }
                // The retrieval time is recorded only after every item has been converted. If
                // toEntity throws, Observable.create routes the exception to onError, the time
                // stays as it was, and the next fetch asks for the same span again.
                resourceSync.setLastRetrievedAt(new Date().getTime());
                // The first list is every local row from getEntities; the second holds only the
                // rows from this fetch.
                emitter.onNext(new Pair<>(resourceSync.getEntities(), fetched));
                emitter.onComplete();
            }));
        }

        public static <ResourceItem extends Schedulable, Resource extends ItemSource<ResourceItem>, Entity extends SelectableItem> Observable<APIResponse> uploadPending(ResourceSync<ResourceItem, Resource, Entity> resourceSync, AppState appState) {
            Intrinsics.checkNotNullParameter(resourceSync, "this");
            Intrinsics.checkNotNullParameter(appState, "state");
            Observable<List<Entity>> created = Observable.create(emitter -> {
                // The same deferral as in loadEntities: rows changed since the last update are
                // queried when subscribed, from the epoch if no update time is stored.
                emitter.onNext(resourceSync.getEntitiesSince(new Date(resourceSync.getLastUpdatedAt())));
                emitter.onComplete();
            });
            Intrinsics.checkNotNullExpressionValue(created, "create { emitter: Observ…er.onComplete()\n        }");
            // Pairing the response with the very list that was uploaded lets removeUnselected act
            // on exactly those rows.
            Observable observable = ObservableUtils.forDb(created).flatMap(entities -> resourceSync.uploadIfNotEmpty(entities).map(response -> new Pair<>(response, entities))).flatMap(pair -> removeUnselected(resourceSync, (Pair) pair));
            Intrinsics.checkNotNullExpressionValue(observable, "create { emitter: Observ…      }.forDb()\n        }");
            return observable;
        }

        /**
         * Cancels and purges any earlier timer first, so at most one delayed refresh is pending. A
         * cancelled Timer cannot be reused, hence the new one.
         */
        public static <ResourceItem extends Schedulable, Resource extends ItemSource<ResourceItem>, Entity extends SelectableItem> void startTimer(final ResourceSync<ResourceItem, Resource, Entity> resourceSync) {
            Intrinsics.checkNotNullParameter(resourceSync, "this");
            Timer timer = resourceSync.getTimer();
            if (timer != null) {
                timer.cancel();
            }
            Timer timer2 = resourceSync.getTimer();
            if (timer2 != null) {
                timer2.purge();
            }
            resourceSync.setTimer(new Timer());
            Timer timer3 = resourceSync.getTimer();
            if (timer3 != null) {
                // A one-shot run after getUpdateDelay milliseconds, not a repeating one; a
                // negative delay makes schedule throw IllegalArgumentException.
                timer3.schedule(new TimerTask() {
                    @Override
                    public final void run() {
                        Handler handler = resourceSync.getHandler();
                        // The TimerTask runs on the Timer's thread, so refresh is posted to the
                        // sync's Handler.
                        handler.post(resourceSync::refresh);
                    }
                }, resourceSync.getUpdateDelay());
            }
        }

        public static <ResourceItem extends Schedulable, Resource extends ItemSource<ResourceItem>, Entity extends SelectableItem> Observable<APIResponse> uploadIfNotEmpty(ResourceSync<ResourceItem, Resource, Entity> resourceSync, List<? extends Entity> list) {
            Intrinsics.checkNotNullParameter(resourceSync, "this");
            Intrinsics.checkNotNullParameter(list, "entities");
            // An empty list makes no request and emits APIResponse("ok") itself, so the chain
            // still reaches removeUnselected and the update time still advances.
            if (list.isEmpty()) {
                Observable just = Observable.just(new APIResponse("ok"));
                Intrinsics.checkNotNullExpressionValue(just, "just(APIResponse(\"ok\"))");
                return just;
            }
            // postEntities is declared as Observable<*>, so this cast is unchecked. Its items must
            // be APIResponse, which removeUnselected casts them to.
            return (Observable<APIResponse>) resourceSync.postEntities(list);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public static <ResourceItem extends Schedulable, Resource extends ItemSource<ResourceItem>, Entity extends SelectableItem> void onAppStart(ResourceSync<ResourceItem, Resource, Entity> resourceSync) {
            Intrinsics.checkNotNullParameter(resourceSync, "this");
            // Coming to the foreground asks for a sync at once, still subject to
            // requestIfWaiting's checks.
            resourceSync.refresh();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public static <ResourceItem extends Schedulable, Resource extends ItemSource<ResourceItem>, Entity extends SelectableItem> void onAppStop(ResourceSync<ResourceItem, Resource, Entity> resourceSync) {
            // Nothing happens when the app stops.
            Intrinsics.checkNotNullParameter(resourceSync, "this");
        }

        /**
         * The (response, entities) step of an upload: removes the entities that are not selected,
         * records the current time as the last update, then emits the response and completes.
         */
        static Observable removeUnselected(ResourceSync sync, Pair pair) {
            APIResponse response = (APIResponse) pair.getFirst();
            List entities = (List) pair.getSecond();
            return ObservableUtils.forDb(Observable.create(emitter -> {
                // Only the uploaded rows are checked. Selected ones stay, and unselected ones are
                // removed locally once the upload has emitted its response.
                for (SelectableItem entity : (List<SelectableItem>) entities) {
                    if (!entity.isSelected()) {
                        sync.removeEntity(entity);
                    }
                }
                // The update time advances only after the removals. If one throws, the exception
                // goes to onError and the same rows are found and uploaded on the next sync.
                sync.setLastUpdatedAt(new Date().getTime());
                emitter.onNext(response);
                emitter.onComplete();
            }));
        }
    }
