/*
 * Bundles several unrelated callbacks into one class: the constructor captures three objects and
 * an integer kind, and each callback method casts those objects to the types its body needs. The
 * apply method picks its body by kind. Its bodies summarize dropped-event counts and storage size
 * from a SQLite event store, save a resource version to preferences, pair users across tenants,
 * save an image after a prompt, or write timetable banners and dispatch a timetable load. The
 * accept method picks by kind in the same way, to dispatch app actions or start confirmation
 * requests. The completable subscribe seeds missing local store files, the observable subscribe
 * prunes unselected entities, and f stores a messaging token. The kind given at construction has
 * to match the method that will be called, because every body casts the captured objects without
 * checking them.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.APIResponse;
import com.solbevia.fespli.api.BannerData;
import com.solbevia.fespli.api.ImageAttribute;
import com.solbevia.fespli.api.Paging;
import com.solbevia.fespli.api.PublicUserAttributes;
import com.solbevia.fespli.api.TimetableMeta;
import com.solbevia.fespli.data.AppDatabase;
import com.solbevia.fespli.data.PassStore;
import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Identity;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.Party;
import com.solbevia.fespli.model.PaymentMethodType;
import com.solbevia.fespli.model.PublicUser;
import com.solbevia.fespli.model.Tenant;
import com.solbevia.fespli.model.Ticket;
import com.solbevia.fespli.model.TicketOrder;
import com.solbevia.fespli.model.User;
import com.solbevia.fespli.model.UserProfile;
import com.solbevia.fespli.service.RemoteResourceType;
import com.solbevia.fespli.service.TimetableUpdater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.action.AnswersLoader;
import app.action.AppAction;
import app.action.AppState;
import app.action.AppStore;
import app.action.PublicUserFetch;
import app.api.ApiClient2;
import app.api.IncludedSchemas;
import app.callback2.CallbackDispatcher;
import app.camera.ErrorCallback;
import app.camera.PreloadTask;
import app.camera.ResultCallback;
import app.imageviewer.ImageViewerDialogFragment;
import app.mapper.UserPairMapper;
import app.partydetail.PartyInvitationFragment;
import app.playlistmaker.OrdersRefreshCallback;
import app.pointer.FailureHandler;
import app.pointer.PaymentListener;
import app.pointer.SuccessHandler;
import app.prefs.PreferenceUtils;
import reactive.ObservableUtils;
import app.splash.Splash;
import app.state.LineupFilter;
import app.state.LineupState;
import app.state.LineupValue;
import app.state.PageRequest;
import app.state.Timetable;
import app.state.UserListKind;
import app.store.AchievementStore;
import app.store.CartStore;
import app.store.ColorStore;
import app.store.DrawableStore;
import app.store.HelpStore;
import app.store.InformationStore;
import app.store.LocalizableStringStore;
import app.store.MerchOrderStore;
import app.store.NoticeStore;
import app.store.NotificationStore;
import app.store.PhotoStore;
import app.store.PrefixedStore;
import app.store.ShopOrderStore;
import app.store.QuestionnaireStore;
import app.store.RallyStore;
import app.store.ReservationOrderStore;
import app.store.RewardStore;
import app.store.ShopCartStore;
import app.store.StoreRegistry;
import app.store.TicketOrderStore;
import app.store.TicketStore;
import app.store.TimetableStore;
import store.StateStore;
import app.effects.RemoteResourceSync;
import app.effects.ResourceSync;
import app.effects.SelectableItem;
import app.analytics.events.DialogHost;
import app.analytics.events.DispatchingCallback;
import util.ViewUtils;

import app.callbacks.e_2;
import app.callbacks.k_2;
import app.callbacks.q_2;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import kotlinx.serialization.json.Json;

// Several small callbacks in one class; the body that runs is chosen by kind.
public final class TaskDispatcher implements q_2.a_2, k8.m_2.a_2, fa.h_2, Function, Consumer, CompletableOnSubscribe, ObservableOnSubscribe {
    /**
     * Selects the body that apply and accept run. The two subscribe methods, f and invoke never
     * read it. Any value that no case matches falls to the default body of the switch.
     */
    public final int kind;
    /**
     * The three captured slots are cast to a different type in each body, so what each one holds
     * depends on the kind and on which interface method will run.
     */
    public final Object firstCaptured;
    public final Object secondCaptured;
    public final Object thirdCaptured;

    /**
     * Each case takes the incoming item plus the captured objects and returns a value. Most cases
     * return an Observable; kind 0 returns a built summary object.
     */
    @Override
    public final Object apply(Object o1) {
        // Kinds 0, 11, 7 and 3 have their own bodies. Every other value runs the timetable-banner
        // body under default.
        switch (kind) {
            case 0: {
                q_2 eventStore = (q_2) firstCaptured;
                Map map = (Map) secondCaptured;
                f6.a_2.a_3 builder = (f6.a_2.a_3) thirdCaptured;
                Cursor cursor = (Cursor) o1;
                Objects.requireNonNull(eventStore);
                f6.c_2.a_2 unknownReason = f6.c_2.a_2.REASON_UNKNOWN;
                // In each row, column 0 is the grouping key, column 1 an integer reason code and
                // column 2 a count. Rows that share a key are appended to the same list, so a
                // repeated key adds entries instead of replacing them.
                while (cursor.moveToNext()) {
                    String string = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);

                    f6.c_2.a_2 reason;
                    // The nested checks map the code to a reason: 0 gives REASON_UNKNOWN, 1
                    // MESSAGE_TOO_OLD, 2 CACHE_FULL, 3 PAYLOAD_TOO_BIG, 4 MAX_RETRIES_REACHED, 5
                    // INVALID_PAYLOD and 6 SERVER_ERROR. For example, code 2 sets MESSAGE_TOO_OLD,
                    // then CACHE_FULL, and stops because 2 != 2 is false. Code 9 passes every
                    // inequality, gets logged, and ends as REASON_UNKNOWN.
                    if (reasonCode != 0) {
                        reason = f6.c_2.a_2.MESSAGE_TOO_OLD;
                        if (reasonCode != 1) {
                            reason = f6.c_2.a_2.CACHE_FULL;
                            if (reasonCode != 2) {
                                reason = f6.c_2.a_2.PAYLOAD_TOO_BIG;
                                if (reasonCode != 3) {
                                    reason = f6.c_2.a_2.MAX_RETRIES_REACHED;
                                    if (reasonCode != 4) {
                                        reason = f6.c_2.a_2.INVALID_PAYLOD;
                                        if (reasonCode != 5) {
                                            reason = f6.c_2.a_2.SERVER_ERROR;
                                            if (reasonCode != 6) {
                                                g6.a_2.a("SQLiteEventStore",
                                                        "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                                        reasonCode);
                                                reason = unknownReason;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        reason = unknownReason;
                    }
                    long eventCount = cursor.getLong(2);
                    // The list is created the first time a key is seen, so that the add below
                    // always has a list to append to.
                    if (!map.containsKey(string)) {
                        map.put(string, new ArrayList());
                    }
                    ((List) map.get(string)).add(new f6.c_2(eventCount, reason));
                }
                // Each map entry becomes one group that holds an unmodifiable view of its list,
                // added to builder.b in the map's iteration order. Entries that were already in
                // the captured map before this call are included as well.
                Iterator entryIterator = map.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) entryIterator.next();
                    int groupKind = f6.d_2.c;
                    new ArrayList();
                    String key = (String) entry.getKey();
                    List value = (List) entry.getValue();
                    f6.d_2 group = new f6.d_2(key, Collections.unmodifiableList(value));
                    builder.b.add(group);
                }
                // The current time from eventStore.d is wrapped in a k_2 and passed to q_2.m along
                // with the single-row query result; q_2.m's return value becomes builder.a.
                long now = eventStore.d.a();
                SQLiteDatabase database = eventStore.i();
                // The read runs inside a transaction. endTransaction in finally runs even when the
                // query throws, and setTransactionSuccessful is reached only when the query does
                // not throw.
                database.beginTransaction();
                f6.f_2 lastUpload;
                try {
                    lastUpload = (f6.f_2) q_2.m(database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                            new String[0]), new k_2(now));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                builder.a = lastUpload;

                long pageCount = eventStore.i().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long storageBytes = eventStore.i().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                long maxBytes = e_2.a.b;
                f6.e_2 limits = new f6.e_2(storageBytes, maxBytes);
                builder.c = new f6.b_2(limits);
                builder.d = eventStore.y.get();
                // builder.b is passed as an unmodifiable view, so whoever holds the result cannot
                // add groups through it.
                return new f6.a_2(builder.a, Collections.unmodifiableList(builder.b), builder.c, builder.d);
            }
            case 11: {
                // Kind 11 saves the version string under the key "<lowercase resource type
                // name>_version", stores the value that sync.storedValue derives from the item,
                // and then re-emits the item unchanged. For example, a type named ABC writes its
                // version under abc_version.
                AppState state = (AppState) firstCaptured;
                RemoteResourceSync sync = (RemoteResourceSync) secondCaptured;
                String version = (String) thirdCaptured;
                Intrinsics.checkNotNullParameter(state, "$state");
                Intrinsics.checkNotNullParameter(sync, "this$0");
                SharedPreferences preferences = state.preferences;
                RemoteResourceType type = sync.resourceType();
                Intrinsics.checkNotNullParameter(preferences, "<this>");
                Intrinsics.checkNotNullParameter(type, "resourceType");
                SharedPreferences.Editor editor = preferences.edit();
                String name = type.name();
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                String lowerName = name.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(locale)");
                // SharedPreferences.apply updates memory at once and writes to disk in the
                // background. Later reads in this process see the version even before it reaches
                // disk.
                editor.putString(Intrinsics.stringPlus(lowerName, "_version"), version).apply();
                PreferenceUtils.putResourceValue(state.preferences, sync.resourceType(), sync.storedValue(o1));
                // The same item is emitted, so later stages see exactly what came in.
                return Observable.just(o1);
            }
            case 7: {
                // Kind 7 returns a pair of users. When the current and primary tenant ids are
                // equal, the given user fills both slots and no request is made. Otherwise the
                // primary tenant's user is fetched, and the fetched value is mapped by a
                // UserPairMapper built with this user.
                AppState state = (AppState) firstCaptured;
                AppStore store = (AppStore) secondCaptured;
                Context context = (Context) thirdCaptured;
                User user = (User) o1;
                Intrinsics.checkNotNullParameter(state, "$state");
                Intrinsics.checkNotNullParameter(store, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(user, "primaryUser");
                Observable result;
                // Intrinsics.areEqual also treats two null ids as equal, so two null tenant ids
                // take the no-request branch.
                if (Intrinsics.areEqual(state.tenant.id, state.primaryTenant.id)) {
                    result = Observable.just(new Pair<>(user, user));
                } else {
                    Observable fetched = store.fetchUser(state.primaryTenant, context);
                    UserPairMapper mapper = new UserPairMapper(user, 5);
                    result = new ObservableMap<>(fetched, mapper);
                }
                return result;
            }
            case 3: {
                // Kind 3 handles a yes/no prompt result. False emits false immediately. True shows
                // a progress dialog, runs a GraphFactory over the fragment and image inside
                // ObservableCreate with the schedulers from withSchedulers, and maps what it emits
                // through imageSaveMapper.
                ImageViewerDialogFragment fragment = (ImageViewerDialogFragment) firstCaptured;
                Context context = (Context) secondCaptured;
                Image image = (Image) thirdCaptured;
                Boolean confirmed = (Boolean) o1;
                ImageViewerDialogFragment.Companion companion = ImageViewerDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$c");
                Intrinsics.checkNotNullParameter(image, "$img");
                Intrinsics.checkNotNullParameter(confirmed, "it");
                Observable result;
                if (!confirmed) {
                    result = Observable.just(Boolean.FALSE);
                } else {
                    // The progress dialog is shown here, while apply runs, before anything
                    // subscribes to the returned observable.
                    DialogHost.DefaultImpls.showProgress(fragment, context, ViewUtils.localizedString(context, "progress_title"), "");
                    GraphFactory factory = new GraphFactory(fragment, image, 8);
                    Observable saved = ObservableUtils.withSchedulers(new ObservableCreate<>(factory));
                    DispatchingCallback callback = DispatchingCallback.imageSaveMapper;
                    result = new ObservableMap<>(saved, callback);
                }
                return result;
            }
            default: {
                // Any other kind takes a timetable response. It converts the banners found in the
                // resource's meta into Banner objects and writes them as JSON to the timetable
                // store's file. When a state store is registered, it also dispatches LoadTimetable
                // built from the pair's lineup value and timetable, and then emits the resource.
                APIResource resource = (APIResource) firstCaptured;
                AppState state = (AppState) secondCaptured;
                Context context = (Context) thirdCaptured;
                Pair pair = (Pair) o1;
                TimetableUpdater updater = TimetableUpdater.INSTANCE;
                Intrinsics.checkNotNullParameter(resource, "$resource");
                Intrinsics.checkNotNullParameter(state, "$state");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(pair, "it");
                Objects.requireNonNull(Banner.Companion);
                TimetableMeta meta = (TimetableMeta) resource.meta;
                APIResource metaBanners;
                Iterable bannerData;
                List list;
                // If any link is missing (no meta, no banners resource, or null banner data), the
                // list stays null and is then replaced by an empty list. The file is written on
                // every path, possibly as an empty JSON array.
                if (meta != null && (metaBanners = meta.getBanners()) != null && (bannerData = (List) metaBanners.data) != null) {
                    // collectionSizeOrDefault presizes the list to the iterable's size when it is
                    // a Collection, and to 10 otherwise.
                    ArrayList list1 = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) bannerData, 10));
                    list = list1;
                    for (Object data : (Iterable) bannerData) {
                        list1.add(new Banner((BannerData) data));
                    }
                } else {
                    list = null;
                }
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                TimetableStore timetableStore = state.stores.timetableStore;
                Objects.requireNonNull(timetableStore);
                // The serializer is looked up for List<Banner> through reflected type tokens, so
                // each element is encoded with Banner's serializer from the shared Json instance's
                // module.
                Json json = IncludedSchemas.json();
                ViewUtils.writeFile(context, timetableStore.fileName(), json.encodeToString(ViewUtils.serializer(json.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(Banner.class)))), list));
                Objects.requireNonNull(TimetableUpdater.INSTANCE);
                // getStore may return null. In that case no action is dispatched, but the banner
                // file has still been written and the resource is still emitted.
                StateStore stateStore = TimetableUpdater.getStore();
                if (stateStore != null) {
                    LineupValue lineupValue;
                    // A new LineupFilter with these fixed arguments is built for every load, and
                    // the banner list just built is passed as the action's third argument.
                    stateStore.dispatch(new AppAction.LoadTimetable(new LineupState(context,
                            (lineupValue = (LineupValue) pair.getFirst()).master,
                            lineupValue.lineups,
                            lineupValue.filterSections,
                            new LineupFilter(null, 1, null)), (Timetable) pair.getSecond(), list));
                }
                // The original API resource is emitted rather than the pair, so stages downstream
                // keep working with the resource.
                return Observable.just(resource);
            }
        }
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        // Seeds local store files. For each store checked here whose file is absent, it saves
        // either defaults loaded through the context or an empty list, so later reads find a file.
        // A file that already exists is left alone by these checks. The method then runs one-time
        // initialization for the tenant and the global preferences, posts a preload task to the
        // main thread, and completes.
        AppState state = (AppState) firstCaptured;
        Context context = (Context) secondCaptured;
        Function1 dispatch = (Function1) thirdCaptured;
        Intrinsics.checkNotNullParameter(state, "$state");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(dispatch, "$dispatch");
        LocalizableStringStore strings = state.stores.stringsStore;
        Objects.requireNonNull(strings);
        // Each check has the same shape: build the store's file name, test whether the file
        // exists, and only if it is absent, load defaults and save them.
        if (!ViewUtils.fileExists(context, strings.fileName())) {
            strings.save(context, strings.loadDefaults(context));
        }
        ColorStore colors = state.stores.colorStore;
        Objects.requireNonNull(colors);
        if (!ViewUtils.fileExists(context, colors.fileName())) {
            colors.save(context, colors.loadDefaults(context));
        }
        DrawableStore drawables = state.stores.drawableStore;
        Objects.requireNonNull(drawables);
        if (!ViewUtils.fileExists(context, drawables.fileName())) {
            drawables.save(context, drawables.loadDefaults(context));
        }
        // These stores are called here without a file check; any existence check happens inside
        // the called methods.
        state.stores.homeStore.initializeIfMissing(context);
        InformationStore information = state.stores.informationStore;
        Objects.requireNonNull(information);
        // Information and helps each load a pair of lists and save both lists, first and second,
        // in one call. Only the one prefixed file name is tested before that.
        if (!ViewUtils.fileExists(context, information.prefixedName("information.json"))) {
            Pair pair = information.loadInformation(context);
            information.save(context, (List) pair.getFirst(), (List) pair.getSecond());
        }
        HelpStore helps = state.stores.helpStore;
        Objects.requireNonNull(helps);
        if (!ViewUtils.fileExists(context, helps.prefixedName("helps.json"))) {
            Pair pair = helps.loadHelps(context);
            helps.save(context, (List) pair.getFirst(), (List) pair.getSecond());
        }
        state.stores.congestionStore.ensureAlvato(context);
        state.stores.mediaStore.loadIfMissing(context);
        NotificationStore notifications = state.stores.notificationStore;
        Objects.requireNonNull(notifications);
        if (!ViewUtils.fileExists(context, notifications.notificationsFileName())) {
            notifications.save(context, notifications.loadNotifications(context));
        }
        NoticeStore notices = state.stores.noticeStore;
        Objects.requireNonNull(notices);
        if (!ViewUtils.fileExists(context, notices.noticeBoardFileName())) {
            notices.save(context, notices.loadNoticeBoard(context));
        }
        state.stores.mapStore.writeDefaults(context);
        QuestionnaireStore questionnaires = state.stores.questionnaireStore;
        Objects.requireNonNull(questionnaires);
        if (!ViewUtils.fileExists(context, questionnaires.fileName())) {
            questionnaires.save(context, questionnaires.loadQuestionnaires(context));
        }
        state.stores.merchesStore.writeDefaults(context);
        PhotoStore photos = state.stores.photoStore;
        Objects.requireNonNull(photos);
        // Photos are reseeded when any one of their three files is missing. The save is then
        // called with three empty lists, even if only one of the files was absent.
        if (!ViewUtils.fileExists(context, photos.withPrefix("photos.json"))
                || !ViewUtils.fileExists(context, photos.withPrefix("albums.json"))
                || !ViewUtils.fileExists(context, photos.withPrefix("photo_banners.json"))) {
            EmptyList empty = EmptyList.INSTANCE;
            photos.save(context, empty, empty, empty);
        }
        // From here on, a store without a file gets an empty list rather than defaults. The
        // exception is rallies, which load defaults from the context.
        ReservationOrderStore reservations = state.stores.reservationOrderStore;
        Objects.requireNonNull(reservations);
        if (!ViewUtils.fileExists(context, reservations.fileName())) {
            reservations.save(context, EmptyList.INSTANCE);
        }
        PassStore passes = state.stores.passStore;
        Objects.requireNonNull(passes);
        if (!ViewUtils.fileExists(context, passes.fileName(passes.baseName))) {
            passes.save(context, EmptyList.INSTANCE);
        }
        CartStore cache = state.stores.cartStore;
        Objects.requireNonNull(cache);
        if (!ViewUtils.fileExists(context, cache.getFileName())) {
            cache.save(context, EmptyList.INSTANCE);
        }
        MerchOrderStore merchOrders = state.stores.merchOrderStore;
        Objects.requireNonNull(merchOrders);
        if (!ViewUtils.fileExists(context, merchOrders.merchOrdersFileName())) {
            merchOrders.save(context, EmptyList.INSTANCE);
        }
        TicketStore ticketStore = state.stores.ticketStore;
        Objects.requireNonNull(ticketStore);
        if (!ViewUtils.fileExists(context, ticketStore.resolveFileName("tickets.json"))) {
            ticketStore.save(context, EmptyList.INSTANCE);
        }
        TicketOrderStore ordersStore = state.stores.ticketOrderStore;
        Objects.requireNonNull(ordersStore);
        if (!ViewUtils.fileExists(context, ordersStore.fileName())) {
            ordersStore.save(context, EmptyList.INSTANCE);
        }
        ShopCartStore shopCarts = state.stores.shopCartStore;
        Objects.requireNonNull(shopCarts);
        if (!ViewUtils.fileExists(context, shopCarts.fileName())) {
            shopCarts.save(context, EmptyList.INSTANCE);
        }
        ShopOrderStore pushStore = state.stores.shopOrderStore;
        Objects.requireNonNull(pushStore);
        if (!ViewUtils.fileExists(context, pushStore.getFileName())) {
            pushStore.save(context, EmptyList.INSTANCE);
        }
        RallyStore rally = state.stores.rallyStore;
        Objects.requireNonNull(rally);
        // Rallies, rewards and achievements build their file names through PrefixHelper.fileName,
        // from the store and a base name.
        if (!ViewUtils.fileExists(context, PrefixedStore.PrefixHelper.fileName(rally, "rallies.json"))) {
            rally.save(context, rally.loadDefaults(context));
        }
        RewardStore rewards = state.stores.rewardStore;
        Objects.requireNonNull(rewards);
        if (!ViewUtils.fileExists(context, PrefixedStore.PrefixHelper.fileName(rewards, "rewards.json"))) {
            rewards.save(context, EmptyList.INSTANCE);
        }
        AchievementStore achievements = state.stores.achievements;
        Objects.requireNonNull(achievements);
        if (!ViewUtils.fileExists(context, PrefixedStore.PrefixHelper.fileName(achievements, "achievements.json"))) {
            achievements.save(context, EmptyList.INSTANCE);
        }
        // This block runs only for a non-primary tenant. If that tenant's is_initialized flag is
        // false, its initial data load is started on IO schedulers, with AnswersLoader taking the
        // result and answersErrorHandler taking any error. markInitialized is called right after
        // subscribing, without waiting for the load to finish.
        if (!Intrinsics.areEqual(state.tenant.id, state.primaryTenant.id)) {
            SharedPreferences preferences = state.tenant.preferences(context);
            if (!preferences.getBoolean("is_initialized", false)) {
                ObservableUtils.withIoSchedulers(state.tenant.loadInitialData(context)).subscribe(new AnswersLoader(context), DispatchingCallback.answersErrorHandler);
                PreferenceUtils.markInitialized(preferences);
            }
            // refresh runs on every call, whether or not this tenant was just initialized.
            PreferenceUtils.refresh(preferences, context);
        }
        SharedPreferences globalPreferences = state.preferences;
        Intrinsics.checkNotNullParameter(globalPreferences, "<this>");
        // The global preferences follow the same flow. The database, if there is one, is
        // initialized only while is_initialized is false, and refresh runs on every call.
        if (!globalPreferences.getBoolean("is_initialized", false)) {
            AppDatabase database = state.database;
            if (database != null) {
                database.initialize(context);
            }
            PreferenceUtils.markInitialized(state.preferences);
        }
        PreferenceUtils.refresh(state.preferences, context);
        // scheduleDirect posts the PreloadTask and returns at once, so onComplete is signalled
        // without waiting for the preload to run.
        AndroidSchedulers.mainThread().scheduleDirect(new PreloadTask(dispatch, state, context, 5));
        emitter.onComplete();
    }

    /**
     * Kinds 8, 4, 5 and 9 have their own bodies, and any other kind runs the payment-confirmation
     * body. Although default is written before case 9, a switch matches by value, so kind 9 still
     * reaches its own case.
     */
    @Override
    public final void accept(Object o1) {
        int currentKind = kind;
        // paging stays null and is used only when the kind 9 resource has no meta. client stays
        // null unless a store with non-null state is found.
        Paging paging = null;
        ApiClient2 client = null;
        switch (currentKind) {
            case 8: {
                // Kind 8 dispatches LoadTimetable from the pair's lineup value and timetable with
                // the captured banner list. It builds the same action as apply's default branch,
                // but sends it through the captured dispatch function and writes no file.
                Function1 dispatch = (Function1) firstCaptured;
                Context context = (Context) secondCaptured;
                List timetableBanners = (List) thirdCaptured;
                Pair pair = (Pair) o1;
                Intrinsics.checkNotNullParameter(dispatch, "$dispatch");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(timetableBanners, "$timetableBanners");
                LineupValue lineupValue;
                dispatch.invoke(new AppAction.LoadTimetable(new LineupState(context,
                        (lineupValue = (LineupValue) pair.getFirst()).master,
                        lineupValue.lineups,
                        lineupValue.filterSections,
                        new LineupFilter(null, 1, null)), (Timetable) pair.getSecond(), timetableBanners));
                return;
            }
            case 4: {
                // Kind 4 runs with a ready database. It loads any stored copy of the tenant and
                // passes it to tenant.update. It then dispatches Activated with the tenant, the
                // database, an API client from the tenant, the tenant's preferences and a new
                // StoreRegistry keyed by the tenant code.
                Tenant tenant = (Tenant) firstCaptured;
                Context context = (Context) secondCaptured;
                Function1 dispatch = (Function1) thirdCaptured;
                AppDatabase database = (AppDatabase) o1;
                Tenant.Companion companion = Tenant.Companion;
                Intrinsics.checkNotNullParameter(tenant, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(dispatch, "$dispatch");
                Intrinsics.checkNotNullParameter(database, "database");
                SharedPreferences preferences = tenant.preferences(context);
                Tenant stored = tenant.repository(context).source.load(context);
                // A null load result skips update, so the tenant goes into the action as it is.
                if (stored != null) {
                    tenant.update(stored);
                }
                dispatch.invoke(new AppAction.Activated(tenant, database, tenant.apiClient(context), preferences, new StoreRegistry(tenant.code, preferences)));
                return;
            }
            case 5: {
                // Kind 5 handles a prompt result. On true, and only when the fragment's store has
                // state with an API client, it shows progress, confirms the party by id, and
                // chains OrdersRefreshCallback and a CallbackDispatcher that carries the ticket.
                // On false, or when no client is found, no progress dialog is shown and no request
                // is made.
                PartyInvitationFragment fragment = (PartyInvitationFragment) firstCaptured;
                Ticket ticket = (Ticket) secondCaptured;
                Party party = (Party) thirdCaptured;
                Boolean confirmed = (Boolean) o1;
                PartyInvitationFragment.Companion companion = PartyInvitationFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(ticket, "$ticket");
                Intrinsics.checkNotNullParameter(party, "$p");
                // confirmed is unboxed here without a prior null check, so a null result throws
                // NullPointerException.
                if (confirmed) {
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    StateStore stateHolder = Splash.findStore(fragment);
                    if (stateHolder != null) {
                        AppState state = (AppState) stateHolder.state;
                        if (state != null) {
                            client = state.api;
                        }
                    }
                    if (client != null) {
                        int partyId = party.getId();
                        DialogHost.DefaultImpls.showProgress(fragment, context, context.getString(com.quarizo.fes.R.string.progress_title), "");
                        Observable observable = ObservableUtils.withSchedulers(client.partyService.confirm(partyId).flatMap(new OrdersRefreshCallback(client, 11)).flatMap(new CallbackDispatcher(client, ticket, 23)));
                        ResultCallback success = new ResultCallback(fragment, 26);
                        ErrorCallback failure = new ErrorCallback(fragment, context, 17);
                        io.reactivex.rxjava3.functions.Action channel = Functions.EMPTY_ACTION;
                        // The LambdaObserver gets an empty completion action and an empty
                        // onSubscribe consumer. Storing it in fragment.disposable gives the
                        // fragment a handle it can use to dispose the request.
                        LambdaObserver observer = new LambdaObserver<>(success, failure, channel, Functions.emptyConsumer());
                        observable.subscribe(observer);
                        fragment.disposable = observer;
                    }
                }
                return;
            }
            default: {
                // Other kinds confirm a ticket order. Only a true prompt result with a payment
                // method whose ordinal is 1 goes further. Unlike kind 5, progress is shown before
                // the client lookup, and the confirm request for the order id is sent only if a
                // client is found.
                PaymentMethodType methodType = (PaymentMethodType) firstCaptured;
                PaymentListener listener = (PaymentListener) secondCaptured;
                TicketOrder order = (TicketOrder) thirdCaptured;
                Boolean confirmed = (Boolean) o1;
                PaymentListener.Companion companion = PaymentListener.Companion;
                Intrinsics.checkNotNullParameter(methodType, "$methodType");
                Intrinsics.checkNotNullParameter(listener, "this$0");
                Intrinsics.checkNotNullParameter(order, "$order");
                // ordinal() == 1 depends on the declaration order of PaymentMethodType. Reordering
                // its constants changes which method triggers this confirmation.
                if (confirmed && methodType.ordinal() == 1) {
                    int orderId = order.getId();
                    Context context = listener.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    // Here null is the third argument and the localized string is the fourth, the
                    // opposite placement from kind 5's call.
                    DialogHost.DefaultImpls.showProgress(listener, context, null,
                            listener.requireContext().getString(com.quarizo.fes.R.string.progress_title));
                    StateStore stateHolder = Splash.findStore(listener);
                    if (stateHolder != null) {
                        AppState state = (AppState) stateHolder.state;
                        if (state != null) {
                            client = state.api;
                        }
                    }
                    if (client != null) {
                        Observable observable = ObservableUtils.withSchedulers(client.ticketOrderService.confirm(orderId));
                        // SuccessHandler and FailureHandler both get the listener. The observer is
                        // kept in listener.disposable, as in kind 5.
                        SuccessHandler success = new SuccessHandler(listener, 1);
                        FailureHandler failure = new FailureHandler(
                                listener, 1);
                        io.reactivex.rxjava3.functions.Action channel = Functions.EMPTY_ACTION;
                        LambdaObserver observer = new LambdaObserver<>(success, failure, channel, Functions.emptyConsumer());
                        observable.subscribe(observer);
                        listener.disposable = observer;
                    }
                }
                return;
            }
            case 9: {
                // Kind 9 turns each public-user resource in the response data into a PublicUser
                // from its id, display name, status text, optional image, identities and profiles.
                // It then dispatches Fetched with the list kind, the page request taken from the
                // captured pair's first value, and the paging from meta. For example, three users
                // and no meta give Fetched with three users and null paging.
                Function1 dispatch = (Function1) firstCaptured;
                UserListKind userListId = (UserListKind) secondCaptured;
                Pair page = (Pair) thirdCaptured;
                APIResource resource = (APIResource) o1;
                Intrinsics.checkNotNullParameter(dispatch, "$dispatch");
                Intrinsics.checkNotNullParameter(userListId, "$userListId");
                Intrinsics.checkNotNullParameter(page, "$page");
                PublicUser.Companion companion = PublicUser.Companion;
                Intrinsics.checkNotNullExpressionValue(resource, "it");
                Objects.requireNonNull(companion);
                Iterable dataList = (Iterable) resource.data;
                ArrayList list = new ArrayList();
                for (Object data : dataList) {
                    Objects.requireNonNull(PublicUser.Companion);
                    Intrinsics.checkNotNullParameter((APIResourceData) data, "data");
                    APIResourceData public_user = (APIResourceData) data;
                    String id = public_user.id;
                    PublicUserAttributes attributes = (PublicUserAttributes) public_user.attributes;
                    String displayName = attributes.getDisplayName();
                    String statusText = attributes.getStatusText();
                    ImageAttribute imageAttribute = attributes.getImage();
                    // A missing image attribute gives a null image rather than an Image built from
                    // empty data.
                    Image image = imageAttribute == null ? null : new Image(imageAttribute);
                    PublicUserAttributes attributes2 = (PublicUserAttributes) public_user.attributes;
                    // Identities and profiles are passed as the lists the attributes return; no
                    // copy is made here.
                    ArrayList<Identity> identities = attributes2.getIdentities();
                    ArrayList<UserProfile> profiles = attributes2.getProfiles();
                    list.add(new PublicUser(id, displayName, statusText, image, identities, profiles));
                }
                ArrayList list1 = new ArrayList(list);
                APIResourceMeta meta;
                // When resource.meta is null the paging argument is the null paging local, so
                // receivers of Fetched have to accept null paging.
                dispatch.invoke(new PublicUserFetch.Fetched(userListId, list1,
                        (PageRequest) page.getFirst(),
                        (meta = (APIResourceMeta) resource.meta) != null ? meta.getPaging() : paging));
                return;
            }
        }
    }

    // Stores the refreshed token and announces it when it differs from the saved one.
    @Override
    public final fa.i_2 f(Object o1) {
        // The token is written to the store under a key built from the subtype and senderId. The
        // write happens only when a_3.a returns a non-null value for the token, the scope and the
        // current time.
        FirebaseMessaging messaging = (FirebaseMessaging) firstCaptured;
        String senderId = (String) secondCaptured;
        com.google.firebase.messaging.a_2.a_3 savedToken = (com.google.firebase.messaging.a_2.a_3) thirdCaptured;
        String token = (String) o1;
        com.google.firebase.messaging.a_2 store = FirebaseMessaging.d(messaging.d);
        String subtype = messaging.e();
        String scope = messaging.k.a();
        // The edit and commit happen while holding the store's lock, so callers that also lock the
        // store cannot interleave their writes with this one. commit writes synchronously before
        // the lock is released.
        synchronized (store) {
            String encoded = com.google.firebase.messaging.a_2.a_3.a(token, scope, System.currentTimeMillis());
            if (encoded != null) {
                SharedPreferences.Editor editor = store.a.edit();
                editor.putString(store.a(subtype, senderId), encoded);
                editor.commit();
            }
        }
        // A null saved token counts as a change. The NEW_TOKEN intent is sent only for the app
        // named [DEFAULT]; other app instances still store the token but send nothing.
        if (savedToken == null || !token.equals(savedToken.a)) {
            ub.d_2 app = messaging.a;
            app.a();
            if ("[DEFAULT]".equals(app.b)) {
                // 3 is Log.DEBUG, so the message is built only when debug logging is enabled for
                // this tag.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    StringBuilder logBuilder = unnamed.StringBuilders.newBuilder("Invoking onNewToken for app: ");
                    ub.d_2 app2 = messaging.a;
                    app2.a();
                    Log.d("FirebaseMessaging", logBuilder.append(app2.b).toString());
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new bd.k_2(messaging.d).c(intent);
            }
        }
        // The token is passed to fa.l_2.e for the return value on every path, whether or not it
        // changed.
        return fa.l_2.e(token);
    }

    /**
     * kind comes last, after the three captured objects. The same slot holds different types
     * depending on the kind and on which callback method will be used.
     */
    public TaskDispatcher(Object firstCaptured, Object secondCaptured, Object thirdCaptured, int kind) {
        this.kind = kind;
        this.firstCaptured = firstCaptured;
        this.secondCaptured = secondCaptured;
        this.thirdCaptured = thirdCaptured;
    }

    /**
     * Removes the entities that are not selected, records the current time as the last update,
     * then emits the response and completes.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // Entities are walked in list order, and only those whose isSelected returns false are
        // passed to removeEntity. A list where every entity is selected removes nothing but still
        // updates the timestamp.
        List entities = (List) firstCaptured;
        ResourceSync sync = (ResourceSync) secondCaptured;
        APIResponse response = (APIResponse) thirdCaptured;
        Intrinsics.checkNotNullParameter(entities, "$entities");
        Intrinsics.checkNotNullParameter(sync, "this$0");
        Intrinsics.checkNotNullParameter(response, "$res");
        for (SelectableItem entity : (List<SelectableItem>) entities) {
            if (!entity.isSelected()) {
                sync.removeEntity(entity);
            }
        }
        // The timestamp is set after all removals have finished.
        sync.setLastUpdatedAt(new Date().getTime());
        // The emitter receives exactly one response followed by completion, so subscribers see a
        // single item.
        io.reactivex.rxjava3.core.ObservableEmitter singleEmitter = (io.reactivex.rxjava3.core.ObservableEmitter) emitter;
        singleEmitter.onNext(response);
        singleEmitter.onComplete();
    }

    /**
     * Casts the argument to o6.b_2 and calls P on it; an argument of any other type throws
     * ClassCastException.
     */
    @Override
    public final void invoke(Object o1) {
        ((o6.b_2) o1).P();
    }
}
