/*
 * Packs a deferred unit of work into a Runnable. The constructor stores up to three untyped
 * arguments plus an integer kind, and run() casts those arguments to the types that kind expects,
 * then does the work on whatever thread executes it. Kinds 0 to 4 are short hand-offs: resetting a
 * use case on a LicenseAdapter, passing an executor and callback to an ImageCapture, notifying a
 * query callback, forwarding a relayed event, and claiming a rally achievement. Kind 5 loads the
 * app's stores one slice at a time, pushes each slice into a dispatch function as an AppAction,
 * and then starts three asynchronous loads. Every other kind reports a failure to a network
 * callback.
 */
package app.camera;

import android.content.Context;
import android.os.Bundle;

import app.action.AppAction;
import app.action.AppState;
import app.action.ResourceActionHandler;
import app.action.ResultCallback;
import app.backgrounds.UseCaseConfig;
import app.callback.RallyFragment;
import app.callbacks.TaskDispatcher;
import app.network.CallbackCallAdapter;
import app.network.ResponseCallback;
import app.spots.SpotUpdateConsumer;
import app.state.MerchState;
import app.store.CartStore;
import app.store.CongestionStore;
import app.store.HelpStore;
import app.store.InformationStore;
import app.store.MediaStore;
import app.store.MerchOrderStore;
import app.store.MerchesStore;
import app.store.NoticeStore;
import app.store.NotificationStore;
import app.store.PhotoStore;
import app.store.QuestionnaireStore;
import app.store.ShopCartStore;
import app.store.ShopOrderStore;
import app.store.ShopStore;
import app.store.TicketOrderStore;
import app.store.TicketStore;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.MerchMeta;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.ShopData;
import com.solbevia.fespli.model.Album;
import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Cart;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Congestion;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.Help;
import com.solbevia.fespli.model.HelpCategory;
import com.solbevia.fespli.model.HomeItem;
import com.solbevia.fespli.model.Information;
import com.solbevia.fespli.model.InformationCategory;
import com.solbevia.fespli.model.LineupSectionedBy;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.model.Media;
import com.solbevia.fespli.model.MerchCategory;
import com.solbevia.fespli.model.MerchItem;
import com.solbevia.fespli.model.MerchOrder;
import com.solbevia.fespli.model.NoticeBoard;
import com.solbevia.fespli.model.Notification;
import com.solbevia.fespli.model.Pass;
import com.solbevia.fespli.model.Photo;
import com.solbevia.fespli.model.Questionnaire;
import com.solbevia.fespli.model.RallyState;
import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.Reward;
import com.solbevia.fespli.model.Shop;
import com.solbevia.fespli.model.ShopCart;
import com.solbevia.fespli.model.ShopOrder;
import com.solbevia.fespli.model.Ticket;
import com.solbevia.fespli.model.TicketOrder;
import com.solbevia.fespli.service.MapUpdater;
import com.solbevia.fespli.service.MyUserSpotsUpdater;
import com.solbevia.fespli.service.TimetableUpdater;
import com.quarizo.fes.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.format.CollectionFormatter;
import collect.EmptyList;
import config.JsonProvider;
import events.EventSource;
import functions.UnaryFunction;
import reactive.ObservableUtils;
import listeners.EventCallback;
import querylog.QueryDatabase;
import querylog.QueryInterceptor;
import querylog.QueryProgram;
import reactive.CallableSource;
import relay.EventRelay;
import kotlin.jvm.internal.Intrinsics;
import app.reflect.TypeDescriptors;
import serial.Graph;
import app.fragment.FragmentUtils;
import text.Charsets;
import tuples.Pair2;
import tuples.Result;
import tuples.Triple;
import types.TypeFactory;
import util.ViewUtils;
import v4.SqlQuery;
import androidx.camera.core.ImageCapture;

/**
 * Runnable that performs one of several deferred tasks, selected by {@code kind}.
 */
public final class PreloadTask implements Runnable {

    /**
     * Selects the branch of run(). It is final and set only in the constructor, so a task performs
     * the same branch every time it runs.
     */
    public final int kind;
    /**
     * The three payload slots have no fixed type and each branch casts them. The caller must fill
     * them in the order and with the types its kind expects, or run() throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The kind comes last, after the three payloads. A slot that a branch does not read can hold
     * any value, including null.
     */
    public PreloadTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // The default label comes before case 5, but Java matches labels by value. Kind 5 still
        // reaches its own case, and only values outside 0 to 5, negatives included, reach the
        // default branch.
        switch(this.kind) {
            case 0: {
                LicenseAdapter adapter = (LicenseAdapter)this.first;
                String useCaseId = (String)this.second;
                UseCaseConfig config = (UseCaseConfig)this.third;
                // Fails fast with NullPointerException before anything is logged or changed.
                Objects.requireNonNull(adapter);
                // For a use case id of cam the log line reads "Use case cam RESET", with null as
                // the second argument.
                adapter.log("Use case " + useCaseId + " RESET", null);
                // The new config is stored before the session is reset and rebuilt, so
                // updateSession works with the replaced use case.
                adapter.useCases.update(useCaseId, config);
                adapter.resetSession();
                adapter.updateSession();
                // The reset and update always happen; only the reopen depends on the adapter's
                // state value. An adapter in any other state is left with a rebuilt but unopened
                // session.
                if(adapter.state == 4) {
                    adapter.openSession();
                }

                return;
            }
            case 1: {
                // Slot order is capture, executor, callback. The executor and callback are passed
                // on unchanged as the capture's call arguments.
                ImageCapture capture = (ImageCapture)this.first;
                Executor executor = (Executor)this.second;
                ImageCapture.i_2 callback = (ImageCapture.i_2)this.third;
                ImageCapture.f_2 defaults = ImageCapture.G;
                capture.I(executor, callback);
                return;
            }
            case 2: {
                // Slot order is interceptor, SQL query, program. The callback is taken from the
                // interceptor and notified through onQuery, which is called with no arguments.
                QueryInterceptor interceptor = (QueryInterceptor)this.first;
                SqlQuery query = (SqlQuery)this.second;
                QueryProgram program = (QueryProgram)this.third;
                QueryDatabase.QueryCallback callback = interceptor.callback;
                query.getSql();
                ArrayList bindArgs = program.bindArgs;
                callback.onQuery();
                return;
            }
            case 3: {
                // Delivers the entry's value, not the entry itself, to the relay's listener,
                // together with the info from the third slot.
                EventRelay relay = (EventRelay)this.first;
                EventSource.Entry entry = (EventSource.Entry)this.second;
                EventCallback.Info info = (EventCallback.Info)this.third;
                relay.listener.onEvent(entry.value(), info);
                return;
            }
            case 4: {
                RallyFragment fragment = (RallyFragment)this.first;
                String firstValue = (String)this.second;
                String secondValue = (String)this.third;
                RallyFragment.Companion companion = RallyFragment.Companion;
                // Throws if the fragment is null, before the achievement is claimed; the "this$0"
                // text only labels the error message.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The two strings are passed in the order they were stored: second slot, then
                // third slot.
                fragment.claimAchievement(firstValue, secondValue);
                // A fresh bundle replaces the fragment's arguments. Afterwards they hold only
                // rally_id, copied from the fragment's current rallyId, and no key set on an
                // earlier bundle carries over.
                Bundle bundle = new Bundle();
                bundle.putInt("rally_id", fragment.rallyId);
                fragment.setArguments(bundle);
                return;
            }
            default: {
                // Reached for every kind other than 0 to 5. The first slot supplies the call
                // through its outer field, and the third slot must hold the Throwable passed to
                // onFailure.
                CallbackCallAdapter.ExecutorCall.ForwardingCallback forwardingCallback = (CallbackCallAdapter.ExecutorCall.ForwardingCallback)this.first;
                ResponseCallback callback = (ResponseCallback)this.second;
                callback.onFailure(forwardingCallback.outer, ((Throwable)this.third));
                return;
            }
         case 5: {
              // Slot order is dispatch function, AppState, Context. Each is null-checked before
              // any store is read.
              UnaryFunction dispatch = (UnaryFunction) first;
              AppState state = (AppState) second;
              Context context = (Context) third;
              Intrinsics.checkNotNullParameter(dispatch, "$dispatch");
              Intrinsics.checkNotNullParameter(state, "$state");
              Intrinsics.checkNotNullParameter(context, "$context");
              // Each slice is loaded and dispatched before the next one is read, so the order of
              // these invoke calls is the order in which data arrives. An exception thrown outside
              // the try blocks below, for instance from a store's load or a fallback, leaves
              // run(), and no later slice is dispatched.
              ArrayList<HomeItem> home = state.stores.homeStore.load(context);
              dispatch.invoke(new AppAction.LoadHome(home));
              LocalizableStrings localizableStrings1 = state.stores.stringsStore.load(context);
              dispatch.invoke(new AppAction.LoadStrings(localizableStrings1));
              Colors colors = state.stores.colorStore.load(context);
              dispatch.invoke(new AppAction.LoadColors(colors));
              Drawables drawables = state.stores.drawableStore.load(context);
              dispatch.invoke(new AppAction.LoadDrawables(drawables));
              // Holds either the parsed pair or whatever ViewUtils.failure returned, hence the
              // Object type; the instanceof test afterwards picks between them.
              Object pair3;
              InformationStore informationStore2 = state.stores.informationStore;
              Objects.requireNonNull(informationStore2);
              try {
                  // Both asset files are read and parsed inside one try. If the categories file
                  // fails, the information list already parsed is dropped too, and both lists come
                  // from the store's fallback.
                  Graph graph1 = JsonProvider.json();
                  String json3 = ViewUtils.readAsset(context, informationStore2.prefixedName("information.json"));
                  List informations1 = (List) graph1.fromJson(ViewUtils.typeAdapter(graph1.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(Information.class)))), json3);
                  String json4 = ViewUtils.readAsset(context, informationStore2.prefixedName("information_categories.json"));
                  pair3 = new Pair2(informations1, (List) graph1.fromJson(ViewUtils.typeAdapter(graph1.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(InformationCategory.class)))), json4));
              }
              catch(Throwable e) {
                  pair3 = ViewUtils.failure(e);
              }
              // On a Result.Failure, loadInformation's result replaces the pair. The cast below
              // expects that result to be a Pair2 holding the two lists in the same order, items
              // first and categories second.
              if(pair3 instanceof Result.Failure) {
                  pair3 = informationStore2.loadInformation(context);
              }
              Pair2 informationPair = (Pair2) pair3;
              List informations = (List) informationPair.first;
              List informationCategories = (List) informationPair.second;
              dispatch.invoke(new AppAction.LoadInformation(informations, informationCategories));
              Object pair2;
              // Follows the same pattern as information: both help files parse inside one try, and
              // any Throwable sends both lists to the loadHelps fallback.
              HelpStore helpStore1 = state.stores.helpStore;
              Objects.requireNonNull(helpStore1);
              try {
                  Graph graph2 = JsonProvider.json();
                  String json5 = ViewUtils.readAsset(context, helpStore1.prefixedName("helps.json"));
                  List helps = (List) graph2.fromJson(ViewUtils.typeAdapter(graph2.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(Help.class)))), json5);
                  String json6 = ViewUtils.readAsset(context, helpStore1.prefixedName("help_categories.json"));
                  pair2 = new Pair2(helps, (List) graph2.fromJson(ViewUtils.typeAdapter(graph2.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(HelpCategory.class)))), json6));
              }
              catch(Throwable e) {
                  pair2 = ViewUtils.failure(e);
              }
              if(pair2 instanceof Result.Failure) {
                  pair2 = helpStore1.loadHelps(context);
              }
              Pair2 helpPair = (Pair2) pair2;
              List helps1 = (List) helpPair.first;
              List helpCategories = (List) helpPair.second;
              dispatch.invoke(new AppAction.LoadHelp(helps1, helpCategories));
              Object notifications1;
              NotificationStore notificationStore1 = state.stores.notificationStore;
              Objects.requireNonNull(notificationStore1);
              try {
                  Graph graph3 = JsonProvider.json();
                  // Only one asset file is read here, so the value is the parsed list itself
                  // rather than a pair, and loadNotifications supplies the list on failure.
                  String json1 = ViewUtils.readAsset(context, notificationStore1.notificationsFileName());
                  notifications1 = (List) graph3.fromJson(ViewUtils.typeAdapter(graph3.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(Notification.class)))), json1);
              }
              catch(Throwable e) {
                  notifications1 = ViewUtils.failure(e);
              }
              if(notifications1 instanceof Result.Failure) {
                  notifications1 = notificationStore1.loadNotifications(context);
              }
              dispatch.invoke(new AppAction.LoadNotifications(((List) notifications1)));
              Object noticeBoard1;
              NoticeStore noticeStore1 = state.stores.noticeStore;
              Objects.requireNonNull(noticeStore1);
              try {
                  Graph graph4 = JsonProvider.json();
                  String json7 = ViewUtils.readAsset(context, noticeStore1.noticeBoardFileName());
                  // Parsed as a single NoticeBoard object rather than a list, with loadNoticeBoard
                  // as the fallback.
                  noticeBoard1 = (NoticeBoard) graph4.fromJson(ViewUtils.typeAdapter(graph4.factory, TypeDescriptors.typeOf(NoticeBoard.class)), json7);
              }
              catch(Throwable e) {
                  noticeBoard1 = ViewUtils.failure(e);
              }
              if(noticeBoard1 instanceof Result.Failure) {
                  noticeBoard1 = noticeStore1.loadNoticeBoard(context);
              }
              dispatch.invoke(new AppAction.LoadNotices(((NoticeBoard) noticeBoard1)));
              Object alvato1;
              CongestionStore congestionStore1 = state.stores.congestionStore;
              Objects.requireNonNull(congestionStore1);
              try {
                  Graph graph5 = JsonProvider.json();
                  // The congestion list read here is dispatched through LoadAlvato.
                  String json8 = ViewUtils.readAsset(context, congestionStore1.getFileName());
                  alvato1 = (List) graph5.fromJson(ViewUtils.typeAdapter(graph5.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(Congestion.class)))), json8);
              }
              catch(Throwable e) {
                  alvato1 = ViewUtils.failure(e);
              }
              if(alvato1 instanceof Result.Failure) {
                  // The congestion fallback goes through readRawAlvato instead of a load
                  // method, and it is not guarded either.
                  alvato1 = congestionStore1.readRawAlvato(context);
              }
              dispatch.invoke(new AppAction.LoadAlvato(((List) alvato1)));
              Object questionnaires1;
              QuestionnaireStore questionnaireStore1 = state.stores.questionnaireStore;
              Objects.requireNonNull(questionnaireStore1);
              try {
                  Graph graph6 = JsonProvider.json();
                  // Uses the single-file pattern again, with loadQuestionnaires as the fallback.
                  String json9 = ViewUtils.readAsset(context, questionnaireStore1.getFileName());
                  questionnaires1 = (List) graph6.fromJson(ViewUtils.typeAdapter(graph6.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(Questionnaire.class)))), json9);
              }
              catch(Throwable e) {
                  questionnaires1 = ViewUtils.failure(e);
              }
              if(questionnaires1 instanceof Result.Failure) {
                  questionnaires1 = questionnaireStore1.loadQuestionnaires(context);
              }
              dispatch.invoke(new AppAction.LoadQuestionnaires(((List) questionnaires1)));
              Object merchState3;
              MerchesStore merchesStore1 = state.stores.merchesStore;
              Objects.requireNonNull(merchesStore1);
              // Three asset files feed one MerchState. If any of the three fails, the others are
              // discarded as well, and loadMerches supplies the whole state.
              try {
                  Graph graph7 = JsonProvider.json();
                  String json10 = ViewUtils.readAsset(context, merchesStore1.prefixedName("merches.json"));
                  List merches = (List) graph7.fromJson(ViewUtils.typeAdapter(graph7.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(MerchItem.class)))), json10);
                  String json11 = ViewUtils.readAsset(context, merchesStore1.prefixedName("merch_banners.json"));
                  List banners = (List) graph7.fromJson(ViewUtils.typeAdapter(graph7.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(Banner.class)))), json11);
                  String json12 = ViewUtils.readAsset(context, merchesStore1.prefixedName("merch_categories.json"));
                  List merchCategories2 = (List) graph7.fromJson(ViewUtils.typeAdapter(graph7.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(MerchCategory.class)))), json12);
                  merchState3 = new MerchState(merches, banners, merchCategories2);
              }
              catch(Throwable e) {
                  merchState3 = ViewUtils.failure(e);
              }
              // Here the failure is mapped to null, and the null check triggers the fallback.
              // Since the try only produces a new MerchState or the failure value, this behaves
              // like the instanceof tests above.
              MerchState merchState2 = (MerchState) (merchState3 instanceof Result.Failure ? null : merchState3);
              if(merchState2 == null) {
                  merchState2 = merchesStore1.loadMerches(context);
              }
              dispatch.invoke(new AppAction.LoadMerches(merchState2));
              Object shops1;
              ShopStore shopStore1 = state.stores.shopStore;
              Objects.requireNonNull(shopStore1);
              // The shops and shop banners files parse together. If either fails, the pair is
              // rebuilt from the raw shops resource instead of through a store method.
              try {
                  Graph graph8 = JsonProvider.json();
                  String json13 = ViewUtils.readAsset(context, shopStore1.prefixedName("shops.json"));
                  List shopList = (List) graph8.fromJson(ViewUtils.typeAdapter(graph8.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(Shop.class)))), json13);
                  String json14 = ViewUtils.readAsset(context, shopStore1.prefixedName("shop_banners.json"));
                  shops1 = new Pair2(shopList, (List) graph8.fromJson(ViewUtils.typeAdapter(graph8.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(Banner.class)))), json14));
              }
              catch(Throwable e) {
                  shops1 = ViewUtils.failure(e);
              }
              if(((shops1 instanceof Result.Failure ? null : shops1)) == null) {
                  // Fall back to the shop data bundled as a raw resource
                  InputStream stream = context.getResources().openRawResource(R.raw.shops);
                  Intrinsics.checkNotNullExpressionValue(stream, "context.resources.openRawResource(R.raw.shops)");
                  Charset charset = Charsets.UTF_8;
                  InputStreamReader inputStreamReader = new InputStreamReader(stream, charset);
                  // An InputStreamReader is never a BufferedReader, so this always wraps it in a
                  // new BufferedReader with an 8192-character buffer.
                  BufferedReader bufferedReader = (Object) inputStreamReader instanceof BufferedReader ? ((BufferedReader)(Object) inputStreamReader) : new BufferedReader(inputStreamReader, 8192);
                  String text;
                  try {
                      text = FragmentUtils.readText(bufferedReader);
                  }
                  catch(Throwable ex) {
                      // On a read error the reader is closed with the error passed to
                      // closeFinally, and the same error is then rethrown out of run(). The shop
                      // slice and everything after it are then skipped.
                      try {
                          throw ex;
                      }
                      finally {
                          ObservableUtils.closeFinally(bufferedReader, ex);
                      }
                  }
                  // On success the reader is closed with no pending error before the text is
                  // parsed.
                  ObservableUtils.closeFinally(bufferedReader, null);
                  Graph graph9 = JsonProvider.json();
                  // Decoding into an APIResource uses three type factories, for a List of
                  // ShopData, for Nothing and for MerchMeta, together with the shared graph.
                  TypeFactory[] typeFactories = new TypeFactory[3];
                  typeFactories[0] = TypeFactory.DEFAULT.create(TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(ShopData.class))));
                  typeFactories[1] = TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(Nothing.class));
                  typeFactories[2] = TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(MerchMeta.class));
                  List shopItems = Shop.Companion.fromApiResponse((APIResource) CollectionFormatter.decode(typeFactories, graph9.factory, graph9, text));
                  // The same text is decoded a second time with an equal set of factories. Banners
                  // come from Banner.fromShop on this second APIResource, while the shops came
                  // from Shop.fromApiResponse on the first.
                  List list3 = Banner.Companion.fromShop((APIResource) CollectionFormatter.decode(new TypeFactory[]{TypeFactory.DEFAULT.create(TypeDescriptors.parameterized(List.class,
                          TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(ShopData.class)))), TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(Nothing.class)),
                          TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(MerchMeta.class))}, graph9.factory, graph9, text));
                  // The pair keeps the same order as on the asset path, shops first and banners
                  // second, so the unpacking below works for either source.
                  shops1 = new Pair2(shopItems, list3);
              }
              Pair2 shopPair = (Pair2) shops1;
              List shops = (List) shopPair.first;
              List shopBanners = (List) shopPair.second;
              dispatch.invoke(new AppAction.LoadShops(shops, shopBanners));
              Object media1;
              MediaStore mediaStore1 = state.stores.mediaStore;
              Objects.requireNonNull(mediaStore1);
              try {
                  Graph graph10 = JsonProvider.json();
                  // Media uses the single-file pattern, with loadMedia as the fallback.
                  String json15 = ViewUtils.readAsset(context, mediaStore1.mediaFileName());
                  media1 = (List) graph10.fromJson(ViewUtils.typeAdapter(graph10.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(Media.class)))), json15);
              }
              catch(Throwable e) {
                  media1 = ViewUtils.failure(e);
              }
              if(media1 instanceof Result.Failure) {
                  media1 = mediaStore1.loadMedia(context);
              }
              dispatch.invoke(new AppAction.LoadMedia(((List) media1)));
              Object triple2;
              PhotoStore photoStore1 = state.stores.photoStore;
              Objects.requireNonNull(photoStore1);
              // Photos, albums and photo banners parse together with no store fallback. Any
              // failure among the three files leaves all of them empty.
              try {
                  Graph graph11 = JsonProvider.json();
                  String json16 = ViewUtils.readAsset(context, photoStore1.withPrefix("photos.json"));
                  List photos = (List) graph11.fromJson(ViewUtils.typeAdapter(graph11.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(Photo.class)))), json16);
                  String json17 = ViewUtils.readAsset(context, photoStore1.withPrefix("albums.json"));
                  List albums1 = (List) graph11.fromJson(ViewUtils.typeAdapter(graph11.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(Album.class)))), json17);
                  String json18 = ViewUtils.readAsset(context, photoStore1.withPrefix("photo_banners.json"));
                  List photoBanners1 = (List) graph11.fromJson(ViewUtils.typeAdapter(graph11.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(Banner.class)))), json18);
                  triple2 = new Triple(photos, albums1, photoBanners1);
              }
              catch(Throwable e) {
                  ViewUtils.failure(e);
                  EmptyList emptyList = EmptyList.INSTANCE;
                  // The single EmptyList instance fills all three positions of the triple.
                  triple2 = new Triple(emptyList, emptyList, emptyList);
              }
              Triple triple3 = (Triple) triple2;
              List photos1 = (List) triple3.first;
              List albums2 = (List) triple3.second;
              List photoBanners2 = (List) triple3.third;
              dispatch.invoke(new AppAction.LoadPhotos(photos1, albums2, photoBanners2));
              PhotoStore photoStore2 = state.stores.photoStore;
              // Cart photo ids come from shared preferences, not from assets. This read and its
              // parse sit outside any try, so an exception here leaves run().
              String json = photoStore2.sharedPreferences.getString("cart_photo_ids", null);
              List cartPhotoIds;
              if(json == null) {
                  cartPhotoIds = null;
              }
              else {
                  Graph graph12 = JsonProvider.json();
                  cartPhotoIds = (List) graph12.fromJson(ViewUtils.typeAdapter(graph12.factory, TypeDescriptors.parameterizedCollection(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(int.class)))), json);
              }
              // A missing key and a null parse result both end as EmptyList, so LoadCartPhotoIds
              // never receives null.
              if(cartPhotoIds == null) {
                  cartPhotoIds = EmptyList.INSTANCE;
              }
              dispatch.invoke(new AppAction.LoadCartPhotoIds(cartPhotoIds));
              // Reservation orders and passes come straight from their stores' load methods, with
              // no asset step and no fallback in this method.
              List<ReservationOrder> orders2 = state.stores.reservationOrderStore.load(context);
              dispatch.invoke(new AppAction.LoadReservationOrders(orders2));
              List<Pass> passes = state.stores.passStore.load(context);
              dispatch.invoke(new AppAction.LoadPasses(passes));
              Object carts1;
              CartStore cartStore1 = state.stores.cartStore;
              Objects.requireNonNull(cartStore1);
              // Carts, merch orders, tickets and ticket orders read only their asset file. A
              // failure gives an empty list instead of a store fallback.
              try {
                  Graph graph13 = JsonProvider.json();
                  String json19 = ViewUtils.readAsset(context, cartStore1.getFileName());
                  carts1 = (List) graph13.fromJson(ViewUtils.typeAdapter(graph13.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(Cart.class)))), json19);
              }
              catch(Throwable e) {
                  ViewUtils.failure(e);
                  carts1 = EmptyList.INSTANCE;
              }
              dispatch.invoke(new AppAction.LoadCarts((List) carts1));
              Object orders1;
              MerchOrderStore merchOrderStore1 = state.stores.merchOrderStore;
              Objects.requireNonNull(merchOrderStore1);
              try {
                  Graph graph14 = JsonProvider.json();
                  String json20 = ViewUtils.readAsset(context, merchOrderStore1.merchOrdersFileName());
                  orders1 = (List) graph14.fromJson(ViewUtils.typeAdapter(graph14.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(MerchOrder.class)))), json20);
              }
              catch(Throwable e) {
                  ViewUtils.failure(e);
                  orders1 = EmptyList.INSTANCE;
              }
              dispatch.invoke(new AppAction.LoadMerchOrders((List) orders1));
              Object shopCarts1;
              ShopCartStore shopCartStore1 = state.stores.shopCartStore;
              Objects.requireNonNull(shopCartStore1);
              try {
                  Graph graph15 = JsonProvider.json();
                  String json21 = ViewUtils.readAsset(context, shopCartStore1.getFileName());
                  shopCarts1 = (List) graph15.fromJson(ViewUtils.typeAdapter(graph15.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(ShopCart.class)))), json21);
              }
              catch(Throwable e) {
                  shopCarts1 = ViewUtils.failure(e);
              }
              // Shop carts, and shop orders below, reach the same empty-list default by mapping a
              // failure to null, which also replaces a null parse result.
              List shopCarts = (List) (shopCarts1 instanceof Result.Failure ? null : shopCarts1);
              if(shopCarts == null) {
                  shopCarts = EmptyList.INSTANCE;
              }
              dispatch.invoke(new AppAction.LoadShopCarts(shopCarts));
              Object shopOrders1;
              ShopOrderStore shopOrderStore1 = state.stores.shopOrderStore;
              Objects.requireNonNull(shopOrderStore1);
              try {
                  Graph graph16 = JsonProvider.json();
                  String json22 = ViewUtils.readAsset(context, shopOrderStore1.getFileName());
                  shopOrders1 = (List) graph16.fromJson(ViewUtils.typeAdapter(graph16.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(ShopOrder.class)))), json22);
              }
              catch(Throwable e) {
                  shopOrders1 = ViewUtils.failure(e);
              }
              List shopOrders = (List) (shopOrders1 instanceof Result.Failure ? null : shopOrders1);
              if(shopOrders == null) {
                  shopOrders = EmptyList.INSTANCE;
              }
              dispatch.invoke(new AppAction.LoadShopOrders(shopOrders));
              Object ticket4;
              TicketStore ticketStore1 = state.stores.ticketStore;
              Objects.requireNonNull(ticketStore1);
              try {
                  Graph graph17 = JsonProvider.json();
                  // The ticket file name goes through resolveFileName rather than prefixedName,
                  // and the list is dispatched as UpdateTickets rather than as a Load action.
                  String json23 = ViewUtils.readAsset(context, ticketStore1.resolveFileName("tickets.json"));
                  ticket4 = (List) graph17.fromJson(ViewUtils.typeAdapter(graph17.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(Ticket.class)))), json23);
              }
              catch(Throwable e) {
                  ViewUtils.failure(e);
                  ticket4 = EmptyList.INSTANCE;
              }
              dispatch.invoke(new AppAction.UpdateTickets((List) ticket4));
              Object ticketOrders1;
              TicketOrderStore ticketOrderStore1 = state.stores.ticketOrderStore;
              Objects.requireNonNull(ticketOrderStore1);
              try {
                  Graph graph18 = JsonProvider.json();
                  String json24 = ViewUtils.readAsset(context, ticketOrderStore1.getFileName());
                  ticketOrders1 = (List) graph18.fromJson(ViewUtils.typeAdapter(graph18.factory, TypeDescriptors.parameterized(List.class, TypeFactory.DEFAULT.create(TypeDescriptors.typeOf(TicketOrder.class)))), json24);
              }
              catch(Throwable e) {
                  ViewUtils.failure(e);
                  ticketOrders1 = EmptyList.INSTANCE;
              }
              dispatch.invoke(new AppAction.LoadTicketOrders((List) ticketOrders1));
              // Rallies and rewards, like reservations and passes, come from plain store loads
              // with no fallback in this method.
              RallyState rallies1 = state.stores.rallyStore.load(context);
              dispatch.invoke(new AppAction.LoadRallies(rallies1));
              List<Reward> rewards1 = state.stores.rewardStore.load(context);
              dispatch.invoke(new AppAction.LoadRewards(rewards1));
              // The lineup comes from the tenant on the AppState, not from a store.
              LineupSectionedBy lineup1 = state.tenant.lineup;
              // Timetable banners load synchronously first. They are passed to the TaskDispatcher
              // that subscribes to the timetable single from TimetableUpdater.
              List<Banner> timetableBanners1 = state.stores.timetableStore.loadBanners(context);
              // From here on, results reach dispatch through the subscribers passed to subscribe,
              // not through direct invoke calls. Their actions are therefore not part of the
              // ordered sequence above.
              ObservableUtils.toSingle(TimetableUpdater.instance.loadTimetable(state, lineup1, context)).subscribe(new TaskDispatcher(dispatch, context, timetableBanners1, 8));
              // Only checks that the MapUpdater singleton exists. The work itself is a
              // LambdaDispatcher built from the state and context, run as a callable, and
              // subscribed with a ResourceActionHandler on dispatch.
              Objects.requireNonNull(MapUpdater.instance);
              LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(state, context, 25);
              ObservableUtils.toSingle(new CallableSource<>(lambdaDispatcher)).subscribe(new ResourceActionHandler(dispatch, 4));
              // Likewise checks the MyUserSpotsUpdater singleton, then runs the shared
              // SpotUpdateConsumer instance as a callable whose result a ResultCallback passes to
              // dispatch.
              Objects.requireNonNull(MyUserSpotsUpdater.instance);
              SpotUpdateConsumer spotUpdateConsumer = SpotUpdateConsumer.INSTANCE;
              ObservableUtils.toSingle(new CallableSource<>(spotUpdateConsumer)).subscribe(new ResultCallback(dispatch, 2));
              return;
          }
        }
    }
}
