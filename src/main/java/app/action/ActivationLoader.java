/*
 * Runs the start work for an activated tenant in two phases. start calls writeDefaults on an io
 * thread. That step writes each store's bundled data wherever its file does not exist yet, and
 * runs AnswersLoader against the database the first time the tenant's is_initialized preference is
 * unset. Only after that Completable completes is preload scheduled on the main thread. preload
 * dispatches one Load action per store, built from the saved file or from bundled data when the
 * file does not decode, and finally dispatches LoadTimetable once the asynchronous timetable load
 * finishes.
 */
package app.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Congestion;
import com.solbevia.fespli.model.Help;
import com.solbevia.fespli.model.HelpCategory;
import com.solbevia.fespli.model.Information;
import com.solbevia.fespli.model.InformationCategory;
import com.solbevia.fespli.model.Media;
import com.solbevia.fespli.model.MerchCategory;
import com.solbevia.fespli.model.MerchItem;
import com.solbevia.fespli.model.NoticeBoard;
import com.solbevia.fespli.model.Notification;
import com.solbevia.fespli.model.Questionnaire;
import com.solbevia.fespli.service.TimetableUpdater;

import java.util.List;

import app.api.IncludedSchemas;
import app.state.LineupFilter;
import app.state.LineupState;
import app.state.LineupValue;
import app.state.MerchState;
import app.store.PrefixedStore;
import app.store.StoreRegistry;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;
import reactive.ObservableUtils;
import util.ViewUtils;

/**
 * The start work of an activated tenant (AppStore runs it on AppAction.Activated): on the io
 * thread, each store's bundled defaults are written where
 * its file is missing and the tenant's database is seeded once with the bundled timetable; then on
 * the main thread what the stores hold is loaded into the state, and the timetable is built from the
 * database.
 */
final class ActivationLoader {
    /**
     * preload is scheduled from the completion callback, so it reads the files writeDefaults has
     * just written. If writeDefaults throws, the error consumer prints it, preload is not
     * scheduled, and none of the Load actions is dispatched.
     */
    static void start(AppState state, Context context, Function1 dispatch) {
        Completable.fromAction(() -> writeDefaults(state, context))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> AndroidSchedulers.mainThread().scheduleDirect(() -> preload(state, context, dispatch)),
                        Throwable::printStackTrace);
    }

    /**
     * Each branch tests for the store's file before saving, so a file that already exists is kept
     * and the bundled data is not written over it. The home, congestion, media, map and merch
     * stores are called unconditionally here and are given only the context.
     */
    static void writeDefaults(AppState state, Context context) {
        StoreRegistry stores = state.stores;
        if (!ViewUtils.fileExists(context, stores.stringsStore.fileName())) {
            stores.stringsStore.save(context, stores.stringsStore.loadDefaults(context));
        }
        if (!ViewUtils.fileExists(context, stores.colorStore.fileName())) {
            stores.colorStore.save(context, stores.colorStore.loadDefaults(context));
        }
        if (!ViewUtils.fileExists(context, stores.drawableStore.fileName())) {
            stores.drawableStore.save(context, stores.drawableStore.loadDefaults(context));
        }
        stores.homeStore.initializeIfMissing(context);
        // Information and help each keep two files, but only the items file is tested. When it is
        // missing, both lists of the bundled pair are saved together.
        if (!ViewUtils.fileExists(context, stores.informationStore.prefixedName("information.json"))) {
            kotlin.Pair<List<Information>, List<InformationCategory>> pair = stores.informationStore.loadInformation(context);
            stores.informationStore.save(context, pair.getFirst(), pair.getSecond());
        }
        if (!ViewUtils.fileExists(context, stores.helpStore.prefixedName("helps.json"))) {
            kotlin.Pair<List<Help>, List<HelpCategory>> pair = stores.helpStore.loadHelps(context);
            stores.helpStore.save(context, pair.getFirst(), pair.getSecond());
        }
        stores.congestionStore.ensureAlvato(context);
        stores.mediaStore.loadIfMissing(context);
        if (!ViewUtils.fileExists(context, stores.notificationStore.notificationsFileName())) {
            stores.notificationStore.save(context, stores.notificationStore.loadNotifications(context));
        }
        if (!ViewUtils.fileExists(context, stores.noticeStore.noticeBoardFileName())) {
            stores.noticeStore.save(context, stores.noticeStore.loadNoticeBoard(context));
        }
        stores.mapStore.writeDefaults(context);
        if (!ViewUtils.fileExists(context, stores.questionnaireStore.fileName())) {
            stores.questionnaireStore.save(context, stores.questionnaireStore.loadQuestionnaires(context));
        }
        stores.merchesStore.writeDefaults(context);
        if (!ViewUtils.fileExists(context, PrefixedStore.PrefixHelper.prefixedName(stores.rallyStore, "rallies.json"))) {
            stores.rallyStore.save(context, stores.rallyStore.loadDefaults(context));
        }
        // The tenant's one-time initial load: the flag is set when the load starts, and a failed
        // import is only reported (the tenant's and the global flag are one file once activated).
        SharedPreferences preferences = state.tenant.getPreferences(context);
        // apply writes the flag asynchronously. With a null database the flag is still set, so no
        // import is attempted at any later activation either.
        if (!preferences.getBoolean("is_initialized", false)) {
            preferences.edit().putBoolean("is_initialized", true).apply();
            try {
                if (state.database != null) {
                    new AnswersLoader(context).accept(state.database);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each store's saved file, else its bundled data, one action per store; the timetable comes
     * from the database once built.
     */
    static void preload(AppState state, Context context, Function1 dispatch) {
        // This runs on the main thread, and each dispatch is reduced before the next one. LoadHome
        // comes first so that the LoadNotices and LoadAlvato dispatched below find state.home
        // already built and apply to it.
        StoreRegistry stores = state.stores;
        dispatch.invoke(new AppAction.LoadHome(stores.homeStore.load(context)));
        dispatch.invoke(new AppAction.LoadStrings(stores.stringsStore.load(context)));
        dispatch.invoke(new AppAction.LoadColors(stores.colorStore.load(context)));
        dispatch.invoke(new AppAction.LoadDrawables(stores.drawableStore.load(context)));
        List information = (List) saved(context, stores.informationStore.prefixedName("information.json"), listOf(Information.class));
        List informationCategories = (List) saved(context, stores.informationStore.prefixedName("information_categories.json"), listOf(InformationCategory.class));
        // Saved data is used only when both files decode. If either one is missing or fails, both
        // lists come from the bundled pair, so items and categories never come from different
        // sources.
        if (information == null || informationCategories == null) {
            kotlin.Pair<List<Information>, List<InformationCategory>> pair = stores.informationStore.loadInformation(context);
            information = pair.getFirst();
            informationCategories = pair.getSecond();
        }
        dispatch.invoke(new AppAction.LoadInformation(information, informationCategories));
        List helps = (List) saved(context, stores.helpStore.prefixedName("helps.json"), listOf(Help.class));
        List helpCategories = (List) saved(context, stores.helpStore.prefixedName("help_categories.json"), listOf(HelpCategory.class));
        if (helps == null || helpCategories == null) {
            kotlin.Pair<List<Help>, List<HelpCategory>> pair = stores.helpStore.loadHelps(context);
            helps = pair.getFirst();
            helpCategories = pair.getSecond();
        }
        dispatch.invoke(new AppAction.LoadHelp(helps, helpCategories));
        // A single file backs each of the next slices, and each falls back to its store's bundled
        // loader when saved() gives null.
        List notifications = (List) saved(context, stores.notificationStore.notificationsFileName(), listOf(Notification.class));
        dispatch.invoke(new AppAction.LoadNotifications(notifications != null ? notifications : stores.notificationStore.loadNotifications(context)));
        NoticeBoard notices = (NoticeBoard) saved(context, stores.noticeStore.noticeBoardFileName(), Reflection.typeOf(NoticeBoard.class));
        dispatch.invoke(new AppAction.LoadNotices(notices != null ? notices : stores.noticeStore.loadNoticeBoard(context)));
        List alvato = (List) saved(context, stores.congestionStore.fileName(), listOf(Congestion.class));
        dispatch.invoke(new AppAction.LoadAlvato(alvato != null ? alvato : stores.congestionStore.readRawAlvato(context)));
        List questionnaires = (List) saved(context, stores.questionnaireStore.fileName(), listOf(Questionnaire.class));
        dispatch.invoke(new AppAction.LoadQuestionnaires(questionnaires != null ? questionnaires : stores.questionnaireStore.loadQuestionnaires(context)));
        List merches = (List) saved(context, stores.merchesStore.prefixedName("merches.json"), listOf(MerchItem.class));
        List merchBanners = (List) saved(context, stores.merchesStore.prefixedName("merch_banners.json"), listOf(Banner.class));
        List merchCategories = (List) saved(context, stores.merchesStore.prefixedName("merch_categories.json"), listOf(MerchCategory.class));
        // A MerchState is built from saved files only when all three decode. One missing or broken
        // file makes loadMerches supply the whole slice.
        dispatch.invoke(new AppAction.LoadMerches(merches == null || merchBanners == null || merchCategories == null
                ? stores.merchesStore.loadMerches(context) : new MerchState(merches, merchBanners, merchCategories)));
        List media = (List) saved(context, stores.mediaStore.mediaFileName(), listOf(Media.class));
        dispatch.invoke(new AppAction.LoadMedia(media != null ? media : stores.mediaStore.loadMedia(context)));
        // These stores' load methods are called directly, with no saved() test and no bundled
        // fallback here.
        dispatch.invoke(new AppAction.LoadReservationOrders(stores.reservationOrderStore.load(context)));
        dispatch.invoke(new AppAction.LoadPasses(stores.passStore.loadPasses(context)));
        dispatch.invoke(new AppAction.LoadRallies(stores.rallyStore.load(context)));
        dispatch.invoke(new AppAction.LoadRewards(stores.rewardStore.load(context)));
        // The banners are read synchronously so the lambda below can capture them. LoadTimetable
        // is dispatched only when the timetable arrives, with a LineupState built from the
        // LineupValue and a new LineupFilter. A load error is printed, and then no LoadTimetable
        // is dispatched.
        List<Banner> timetableBanners = stores.timetableStore.loadBanners(context);
        ObservableUtils.toSingle(TimetableUpdater.INSTANCE.loadTimetable(state, state.tenant.getLineupSectionedBy(), context))
                .subscribe(pair -> {
                    LineupValue value = pair.getFirst();
                    dispatch.invoke(new AppAction.LoadTimetable(new LineupState(context, value.master, value.lineups,
                            value.filterSections, new LineupFilter()), pair.getSecond(), timetableBanners));
                }, Throwable::printStackTrace);
    }

    /** The saved file decoded as the type, or null when it is missing or does not decode. */
    static Object saved(Context context, String name, KType type) {
        // Any Throwable from building the registry, reading the file or decoding becomes null.
        // Callers take null as the sign to use bundled data. A new Json registry is created on
        // each call.
        try {
            Json json = IncludedSchemas.createRegistry();
            return json.decodeFromString(ViewUtils.toJavaType(json.getSerializersModule(), type), ViewUtils.readFile(context, name));
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Builds the KType List<item> with an invariant projection. For example, listOf(Help.class)
     * gives List<Help>, which saved turns into a Java type through toJavaType for
     * decodeFromString.
     */
    static KType listOf(Class<?> item) {
        return Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(item)));
    }
}
