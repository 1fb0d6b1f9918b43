package app.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.QueryProductDetailsParams;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.AppleMusicToken;
import com.solbevia.fespli.api.ArtistsAppleMusicTrackIdsAPIParams;
import com.solbevia.fespli.api.ImageAttribute;
import com.solbevia.fespli.api.MerchDetailAttributes;
import com.solbevia.fespli.api.MerchDetailRelationships;
import com.solbevia.fespli.api.MerchOrderableData;
import com.solbevia.fespli.api.PartialResourceData;
import com.solbevia.fespli.api.ShopData;
import com.solbevia.fespli.api.TagAttribute;
import com.solbevia.fespli.data.AppDatabase;
import com.solbevia.fespli.model.Achievement;
import com.solbevia.fespli.model.Area;
import com.solbevia.fespli.model.GroundOverlay;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.Map;
import com.solbevia.fespli.model.MerchItemDetail;
import com.solbevia.fespli.model.MerchOrderable;
import com.solbevia.fespli.model.QuestionnaireResult;
import com.solbevia.fespli.model.Shop;
import com.solbevia.fespli.model.ShopDetail;
import com.solbevia.fespli.model.ShopOrderable;
import com.solbevia.fespli.model.Spot;
import com.solbevia.fespli.model.SpotCategory;
import com.solbevia.fespli.model.Tag;
import com.solbevia.fespli.service.AchievementUpdater;
import com.solbevia.fespli.service.MapUpdater;

import app.action.Action;
import app.action.AppState;
import app.analytics.events.DialogHost;
import app.api.ApiClient2;
import app.api.ApiErrorException;
import app.api.JsonProvider;
import app.api.RequestMode;
import app.effects.BillingManager;
import app.db.dao.MySpotDao;
import app.entity.MySpot;
import app.home.UserFragment;
import app.merch.MerchDetailFragment;
import app.partydetail.PartyInvitationFragment;
import app.playlistmaker.OrdersRefreshCallback;
import app.questionnaire3.QuestionnairePersonalInfoFragment;
import app.reservation.ReservationOrderDialog;
import app.reservation.batch.SpaceOrderBatchFragment;
import app.shopdetail.ShopDetailFragment;
import app.spots.ListItem;
import app.spots.MapFragment;
import app.spots.OrderByBComparator;
import app.spots.OrderByCComparator;
import app.spots.SpotCategoriesFragment;
import app.state.MapGroup;
import app.state.MapState;
import app.state.MapStateData;
import app.state.PlaylistMakerParameters;
import app.store.AchievementStore;
import app.store.MapStore;
import app.store.PrefixedStore;
import ticketdetail.TicketDetailFragment;
import ticketorder.TicketOrderConfirmFragment;
import app.ticket.TicketRegistrationFragment;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlin.text.StringsKt;
import sync.PlaylistSyncTask;
import app.fragment.FragmentUtils;
import util.ViewUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import kotlinx.serialization.json.Json;
import androidx.appcompat.app.AppCompatDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import kotlinx.serialization.modules.SerializersModule;

/**
 * Runs one of several merged lambdas, chosen by {@code kind}, with the two captured values.
 */
public final class LambdaDispatcher implements x2.b_2.c_2, a0.b0_2.b_2, k6.b_2.a_2, k8.m_2.a_2, h8.f_2.g.a_2,
        fa.d_2, fa.a_2, Consumer, Function, CompletableOnSubscribe, ObservableOnSubscribe {
    /**
     * kind picks the branch inside whichever interface method is called. Each method lists only
     * its own cases and sends every other value to its default branch, so an instance must be
     * called through the method its kind belongs to.
     */
    public final int kind;
    /**
     * First captured value, cast by the chosen branch; depending on kind it is, for example, the
     * fragment whose views are updated, the AppState or the camera provider. In the methods that
     * ignore kind it has one fixed type.
     */
    public final Object arg0;
    /**
     * Second captured value; for the error-dialog consumers it is the Context used to show the
     * dialog, for the merch and shop consumers it is the RequestMode of the request, and in other
     * branches a list, map, parameter object or Intent.
     */
    public final Object arg1;

    /**
     * Builds one entry per format of the given group, in group order. supports is read at each
     * format index, so it needs at least as many entries as the group has formats, or the read
     * throws ArrayIndexOutOfBoundsException. kind 9 creates plain entries tagged with the captured
     * String; every other kind first derives a pixel limit from the captured request's viewport
     * and stores, in each entry, whether that format is within it.
     */
    @Override
    public final List a(int groupIndex, p7.f0_2 group, int[] supports) {
        switch (kind) {
            case 9: {
                // For kind 9 the captured request and String are copied unchanged into every
                // entry, so all entries of one call share them.
                h8.f_2.c_2 request = (h8.f_2.c_2) arg0;
                String str = (String) arg1;
                qb.d0_2<Integer> sizeList = h8.f_2.i;
                qb.o_2.b_2 emptyIterator = qb.o_2.d;
                qb.u_2.b(4, "initialCapacity");
                // The array starts with room for four entries; when a fifth arrives it is replaced
                // by a larger copy whose length comes from the helper call given the old length
                // and the needed count, so slots past count can stay empty.
                Object[] items = new Object[4];
                int index = 0;
                int count = 0;
                // This builds one item per format, in group order, and grows the array as needed.
                // An empty group gives an empty list.
                while (index < group.c) {
                    int support = supports[index];
                    h8.f_2.f_3 item = new h8.f_2.f_3(groupIndex, group, index, request, support, str);
                    int newCount = count + 1;
                    if (items.length < newCount) {
                        items = Arrays.copyOf(items, qb.m_2.b_2.a(items.length, newCount));
                    }
                    // The entry is stored at the old count before count moves up, which keeps
                    // slots 0 to count-1 filled with no gaps.
                    items[count] = item;
                    index++;
                    count = newCount;
                }
                // Only the first count slots are passed on, so spare capacity is not handed on as
                // extra entries.
                return qb.o_2.v(items, count);
            }
            default: {
                h8.f_2.c_2 request = (h8.f_2.c_2) arg0;
                // Here arg1 is a per-group array read at groupIndex, unlike supports, which is
                // read per format; groupIndex must be a valid index into it.
                int[] groupSupports = (int[]) arg1;
                qb.d0_2<Integer> sizeList = h8.f_2.i;
                int groupSupport = groupSupports[groupIndex];
                // The viewport size and whether rotation is allowed come from the captured request
                // and are the same for every format in the group.
                int viewportWidth = request.U1;
                int viewportHeight = request.V1;
                boolean rotatable = request.W1;
                // Smallest pixel count among the formats that still fill the viewport
                int maxPixels;
                // If either viewport side is unbounded, the limit stays at Integer.MAX_VALUE, and
                // every format later counts as within size.
                if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
                    maxPixels = Integer.MAX_VALUE;
                    // The limit only goes down inside this loop. If no format qualifies it stays
                    // at Integer.MAX_VALUE, and every format later passes, just as with an
                    // unbounded viewport.
                    for (int i = 0; i < group.c; i++) {
                        n6.k0_2 format = group.x[i];
                        int width = format.c2;
                        // A format with a non-positive width or height never sets the limit.
                        if (width > 0) {
                            int height = format.d2;
                            if (height > 0) {
                                int maxHeight;
                                int maxWidth;
                                // When rotation is allowed and the format's orientation differs
                                // from the viewport's, the viewport sides are swapped. This lets a
                                // landscape format fill a portrait viewport.
                                if (rotatable && (width > height) != (viewportWidth > viewportHeight)) {
                                    // Example of the swap: a 1920x1080 landscape format with a
                                    // 720x1280 portrait viewport and rotation allowed gives a box
                                    // 1280 wide and 720 high, so the format is fitted as if the
                                    // viewport were turned.
                                    maxHeight = viewportWidth;
                                    maxWidth = viewportHeight;
                                } else {
                                    maxWidth = viewportWidth;
                                    maxHeight = viewportHeight;
                                }
                                // Cross-multiplying compares the format's aspect ratio with the
                                // box's without dividing. For a 1920x1080 format in a 1280x1280
                                // box, 1920*1280 = 2,457,600 is at least 1080*1280 = 1,382,400, so
                                // the width fills the box.
                                int scaledWidth = width * maxHeight;
                                int scaledHeight = height * maxWidth;
                                Point point;
                                // When both products are equal, meaning the format and box share
                                // an aspect ratio, this branch is taken. A 1280x720 format in a
                                // 1920x1080 box gives 1,382,400 on both sides and a fitted height
                                // of (1,382,400 + 1279) / 1280 = 1080, so the whole box is used.
                                if (scaledWidth >= scaledHeight) {
                                    int apiLevel = k8.c0_2.a;
                                    // Ceiling division keeps the fitted side from falling below
                                    // the exact ratio. Here (1,382,400 + 1919) / 1920 = 720, which
                                    // gives a 1280x720 box.
                                    int fittedHeight = (scaledHeight + width - 1) / width;
                                    point = new Point(maxWidth, fittedHeight);
                                } else {
                                    int apiLevel = k8.c0_2.a;
                                    int fittedWidth = (scaledWidth + height - 1) / height;
                                    point = new Point(fittedWidth, maxHeight);
                                }
                                int formatWidth = format.c2;
                                int formatHeight = format.d2;
                                // The pixel count uses the format's own sides, not the fitted box;
                                // the box only sets the two thresholds.
                                int pixels = formatWidth * formatHeight;
                                // A format qualifies when each side reaches at least 98% of the
                                // fitted box, truncated to int, and the smallest qualifying pixel
                                // count becomes the limit. With a 1280x720 box the thresholds are
                                // 1254 and 705, so a 1920x1080 format qualifies with 2,073,600
                                // pixels.
                                if (formatWidth >= (int) (point.x * 0.98F) && formatHeight >= (int) (point.y * 0.98F)
                                        && pixels < maxPixels) {
                                    maxPixels = pixels;
                                }
                            }
                        }
                    }
                } else {
                    // No per-format work is done in this case, so zero-sized or unknown-sized
                    // formats cannot affect the limit.
                    maxPixels = Integer.MAX_VALUE;
                }
                qb.o_2.b_2 emptyIterator = qb.o_2.d;
                qb.u_2.b(4, "initialCapacity");
                Object[] items = new Object[4];
                int index = 0;
                int count = 0;
                // As above, there is one item per format in group order, and each item carries its
                // own size verdict.
                while (index < group.c) {
                    n6.k0_2 format = group.x[index];
                    int width = format.c2;
                    int height;
                    int pixelCount;
                    // A side of -1 means the size is unknown, and the pixel count is then recorded
                    // as -1.
                    if (width != -1 && (height = format.d2) != -1) {
                        pixelCount = width * height;
                    } else {
                        pixelCount = -1;
                    }
                    // With no limit, every format passes, including one of unknown size. With a
                    // limit, a format with an unknown side fails, and one of exactly maxPixels
                    // passes.
                    boolean withinMaxSize = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
                    // Each entry gets the format's own support value and the group-wide value read
                    // earlier, so entries of one group share groupSupport but can differ in
                    // support and in the size verdict.
                    int support = supports[index];
                    // With a limit of 2,073,600, a 1280x720 format (921,600 pixels) is marked
                    // within size and a 3840x2160 format (8,294,400 pixels) is not.
                    h8.f_2.h_2 item = new h8.f_2.h_2(groupIndex, group, index, request, support, groupSupport,
                            withinMaxSize);
                    int newCount = count + 1;
                    if (items.length < newCount) {
                        items = Arrays.copyOf(items, qb.m_2.b_2.a(items.length, newCount));
                    }
                    items[count] = item;
                    index++;
                    count = newCount;
                }
                return qb.o_2.v(items, count);
            }
        }
    }

    /**
     * Maps one Rx value to another. kind 18 turns an incoming list into the result of an API
     * request built from it and the storefront in the captured parameters; any other kind takes an
     * error and turns it into the captured achievement, saving it as failed first when the error
     * qualifies.
     */
    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 18: {
                PlaylistSyncTask task = (PlaylistSyncTask) arg0;
                PlaylistMakerParameters parameters = (PlaylistMakerParameters) arg1;
                ArrayList list = (ArrayList) obj;
                // These checks throw an exception naming the parameter when a captured value or
                // the input is null, before any work is done; the quoted names serve only as
                // labels in that message.
                Intrinsics.checkNotNullParameter(task, "this$0");
                Intrinsics.checkNotNullParameter(parameters, "$parameters");
                Intrinsics.checkNotNullParameter(list, "it");
                // The task's api field is cast to ApiClient2, so it must be that concrete client
                // or the cast throws ClassCastException.
                return ((ApiClient2) task.api).artists.appleMusicTrackIds(
                        new ArtistsAppleMusicTrackIdsAPIParams(list, parameters.appleMusic.storefront));
            }
            default: {
                AppState appState = (AppState) arg0;
                Achievement achievement = (Achievement) arg1;
                Throwable th = (Throwable) obj;
                AchievementUpdater achievementUpdater = AchievementUpdater.instance;
                Intrinsics.checkNotNullParameter(appState, "$state");
                Intrinsics.checkNotNullParameter(achievement, "$a");
                Intrinsics.checkNotNullParameter(th, "it");
                // Only an API error with status 400 records the achievement. Any other error
                // passes it on untouched.
                if (th instanceof ApiErrorException && ((ApiErrorException) th).error.response.status.code == 400) {
                    // Removal comes first; the failed file is then built from what
                    // claimed(context) returns after that removal, plus this achievement.
                    appState.stores.achievements.remove(appState.context, achievement);
                    AchievementStore achievementStore = appState.stores.achievements;
                    Context context = appState.context;
                    Objects.requireNonNull(achievementStore);
                    Intrinsics.checkNotNullParameter(context, "context");
                    // The loaded list plus this achievement is written back as a whole to the
                    // failed file. Each such error therefore appends one entry, duplicates
                    // included.
                    ArrayList failed = new ArrayList(achievementStore.claimed(context));
                    failed.add(achievement);
                    Json json = JsonProvider.json();
                    // The whole list is encoded as JSON with the serializer for an ArrayList of
                    // Achievement and written under the store's path for failed_achievements.json.
                    ViewUtils.writeFile(context,
                            achievementStore.filePath("failed_achievements.json"),
                            json.encodeToString(ViewUtils.serializer(json.getSerializersModule(),
                                    Reflection.typeOf(ArrayList.class,
                                            KTypeProjection.Companion.invariant(Reflection.typeOf(Achievement.class)))),
                                    failed));
                }
                // The achievement is returned in every case, so the chain carries on with it.
                return achievement;
            }
        }
    }

    /**
     * Consumes one Rx value per call. Kinds 13, 17, 21, 22, 27, 28 and the default receive a
     * Throwable and show an error dialog hosted by the captured fragment; kinds 14, 15, 16, 20 and
     * 26 receive data (marker options, saved spots, API resources or a token) and update the
     * captured objects with it.
     */
    @Override
    public final void accept(Object obj) {
        // NORMAL is kept in a local so cases 16 and 26 can compare the captured mode against it.
        RequestMode requestMode = RequestMode.NORMAL;
        switch (kind) {
            case 13: {
                UserFragment userFragment = (UserFragment) arg0;
                Context context = (Context) arg1;
                Throwable th = (Throwable) obj;
                int requestCode = UserFragment.requestCode;
                Intrinsics.checkNotNullParameter(userFragment, "this$0");
                Intrinsics.checkNotNullParameter(context, "$c");
                AppCompatDialog progressDialog = userFragment.getProgressDialog();
                // The progress dialog may not exist, so it is dismissed only when present.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The received Throwable is not shown; the dialog uses a new Error built from the
                // localized sign-out failure text instead.
                String string = ViewUtils.getString(context, "signout_failed");
                DialogHost.DefaultImpls.showError(userFragment, context, null, new Error(string));
                return;
            }
            case 14: {
                GoogleMap mapController = (GoogleMap) arg0;
                MapFragment mapFragment = (MapFragment) arg1;
                // The options come in as the stream value, while the map and the fragment are
                // captured; the object returned for them is what gets collected in markers.
                MarkerOptions mapFeature = (MarkerOptions) obj;
                MapFragment.Companion companion = MapFragment.Companion;
                Intrinsics.checkNotNullParameter(mapController, "$gMap");
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                Marker marker = mapController.b(mapFeature);
                // A null marker is not kept.
                if (marker != null) {
                    mapFragment.markers.add(marker);
                }
                return;
            }
            case 15: {
                // position counts rows while the section map is built at the end of this case.
                int position = 0;
                SpotCategoriesFragment spotCategoriesFragment = (SpotCategoriesFragment) arg0;
                MapState mapState = (MapState) arg1;
                List list = (List) obj;
                int requestCode = SpotCategoriesFragment.requestCode;
                Intrinsics.checkNotNullParameter(spotCategoriesFragment, "this$0");
                Intrinsics.checkNotNullParameter(mapState, "$mapState");
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // Both collections are cleared first, so each delivery rebuilds the list rather
                // than appending to the previous one.
                spotCategoriesFragment.categories.clear();
                spotCategoriesFragment.categoryPositions.clear();
                // The featured row is built from all sorted categories followed by all sorted
                // areas, then ordered with OrderByBComparator; the all-spots rows below use only
                // the non-empty ones and OrderByCComparator, so the two parts can list different
                // groups in different orders.
                ArrayList arr = new ArrayList<>();
                Iterable sortedCategories = mapState.getSortedCategories();
                ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedCategories, 10));
                for (SpotCategory category : (Iterable<SpotCategory>) sortedCategories) {
                    arrayList.add(new MapGroup.CategoryGroup(category));
                }
                arr.addAll(arrayList);
                Iterable sortedAreas = mapState.getSortedAreas();
                ArrayList arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedAreas, 10));
                for (Area area : (Iterable<Area>) sortedAreas) {
                    arrayList2.add(new MapGroup.AreaGroup(area));
                }
                arr.addAll(arrayList2);
                // Sorting is skipped when there are zero or one groups.
                if (arr.size() > 1) {
                    CollectionsKt.sortWith(arr, new OrderByBComparator<>());
                }
                // The featured row appears only when at least one category or area exists.
                if (!arr.isEmpty()) {
                    spotCategoriesFragment.categories.add(new ListItem.FeaturedItems(arr));
                }
                Map map = mapState.map;
                if (map != null && map.getNeedsGps()) {
                    String saveLabel = FragmentUtils.getString(spotCategoriesFragment, "map_save_current_location");
                    String shareLabel = FragmentUtils.getString(spotCategoriesFragment, "map_share_current_location");
                    // The action row is added when GPS is needed and at least one label is
                    // non-empty. An empty label is still passed through as it is.
                    if (!(saveLabel == null || saveLabel.length() == 0)
                            || !(shareLabel == null || shareLabel.length() == 0)) {
                        spotCategoriesFragment.categories.add(new ListItem.ActionItem(saveLabel, shareLabel));
                    }
                }
                // Each section label is a localized string looked up by key.
                Context requireContext = spotCategoriesFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String string3 = ViewUtils.getString(requireContext, "map_my_spots");
                Context requireContext2 = spotCategoriesFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                String string4 = ViewUtils.getString(requireContext2, "map_my_spots_description");
                // The my-spots section appears when there are saved spots, or when there is a
                // description to show in their place.
                if (!list.isEmpty() || !(string4 == null || string4.length() == 0)) {
                    // A spacer row comes before each section header, here and for the all-spots
                    // section.
                    spotCategoriesFragment.categories.add(ListItem.EmptyItem.INSTANCE);
                    ArrayList<ListItem> arrayList3 = spotCategoriesFragment.categories;
                    Context requireContext3 = spotCategoriesFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                    String string5 = ViewUtils.getString(requireContext3, "map_my_spots_list");
                    arrayList3.add(new ListItem.SectionHeader(string3, string5));
                    // With saved spots the list row is used and the description is not shown even
                    // when it exists.
                    if (list.isEmpty()) {
                        spotCategoriesFragment.categories.add(new ListItem.DescriptionItem(string4));
                    } else {
                        spotCategoriesFragment.categories.add(new ListItem.MyItems(list));
                    }
                }
                // The all-spots spacer and header are always added, even when no group is
                // non-empty.
                spotCategoriesFragment.categories.add(ListItem.EmptyItem.INSTANCE);
                ArrayList<ListItem> arrayList4 = spotCategoriesFragment.categories;
                Context requireContext4 = spotCategoriesFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext()");
                String string6 = ViewUtils.getString(requireContext4, "map_all_spots");
                // The all-spots header has no second label, unlike the my-spots header.
                arrayList4.add(new ListItem.SectionHeader(string6, null));
                ArrayList arr2 = new ArrayList<>();
                List<SpotCategory> nonEmptyCategories = mapState.getNonEmptyCategories();
                ArrayList arrayList5 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nonEmptyCategories, 10));
                for (SpotCategory category : nonEmptyCategories) {
                    arrayList5.add(new MapGroup.CategoryGroup(category));
                }
                arr2.addAll(arrayList5);
                List<Area> nonEmptyAreas = mapState.getNonEmptyAreas();
                ArrayList arrayList6 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nonEmptyAreas, 10));
                for (Area area : nonEmptyAreas) {
                    arrayList6.add(new MapGroup.AreaGroup(area));
                }
                arr2.addAll(arrayList6);
                if (arr2.size() > 1) {
                    CollectionsKt.sortWith(arr2, new OrderByCComparator<>());
                }
                ArrayList arr3 = spotCategoriesFragment.categories;
                ArrayList arrayList7 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arr2, 10));
                for (MapGroup mapGroup : (ArrayList<MapGroup>) arr2) {
                    arrayList7.add(new ListItem.Item(mapGroup));
                }
                // One Item row is added per non-empty group, after the header, so with no
                // non-empty group the spacer and header stand alone.
                arr3.addAll(arrayList7);
                // Map every position to the position of the section header above it
                Iterator<ListItem> it3 = spotCategoriesFragment.categories.iterator();
                // Rows before the first section header get no entry. For the rows [featured,
                // action, spacer, header, my items, spacer, header, item], positions 0–2 are
                // unmapped, 3–5 map to 3 and 6–7 map to 6. A spacer belongs to the header above
                // it.
                Integer sectionPosition = null;
                while (it3.hasNext()) {
                    // nextPosition is taken first, so position is still the index of the row that
                    // next() has just returned.
                    int nextPosition = position + 1;
                    if (it3.next() instanceof ListItem.SectionHeader) {
                        sectionPosition = position;
                    }
                    if (sectionPosition != null) {
                        // A header row maps to its own position.
                        spotCategoriesFragment.categoryPositions.put(position, sectionPosition);
                    }
                    position = nextPosition;
                }
                RecyclerView.Adapter adapter = spotCategoriesFragment.viewAdapter;
                // viewAdapter must be set before the first delivery; otherwise this throws
                // UninitializedPropertyAccessException.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
                    throw null;
                }
                // A full data-set change is signalled because the whole list and the position map
                // were rebuilt.
                adapter.notifyDataSetChanged();
                return;
            }
            case 16: {
                MerchDetailFragment merchDetailFragment = (MerchDetailFragment) arg0;
                RequestMode requestMode2 = (RequestMode) arg1;
                APIResource aPIResource = (APIResource) obj;
                MerchDetailFragment.Companion companion2 = MerchDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(merchDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(requestMode2, "$mode");
                Intrinsics.checkNotNullExpressionValue(aPIResource, "it");
                // The resource id must be numeric, because parseInt throws on anything else. The
                // category id below becomes null instead of throwing.
                int iValueOf = Integer.parseInt(((APIResourceData) aPIResource.data).id);
                // The attributes are read once here; the footer image, images and tags are read
                // again from the same response afterwards.
                MerchDetailAttributes attributes = (MerchDetailAttributes) ((APIResourceData) aPIResource.data).attributes;
                String primaryTitle = attributes.getPrimaryTitle();
                String secondaryText = attributes.getSecondaryText();
                String tertiaryText = attributes.getTertiaryText();
                String quaternaryText = attributes.getQuaternaryText();
                String supportingText = attributes.getSupportingText();
                String actionLabel = attributes.getActionLabel();
                int priority = attributes.getPriority();
                String url = attributes.getUrl();
                ImageAttribute thumbnail = attributes.getThumbnail();
                // A missing thumbnail or footer image gives a null Image rather than an empty one.
                Image image = thumbnail == null ? null : new Image(thumbnail);
                ImageAttribute footerImage = ((MerchDetailAttributes) ((APIResourceData) aPIResource.data).attributes).getFooterImage();
                Image image2 = footerImage == null ? null : new Image(footerImage);
                Iterable images = ((MerchDetailAttributes) ((APIResourceData) aPIResource.data).attributes).getImages();
                ArrayList<Image> imageList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(images, 10));
                // Every image attribute becomes one Image, in the same order.
                for (ImageAttribute imageAttribute : (Iterable<ImageAttribute>) images) {
                    imageList.add(new Image(imageAttribute));
                }
                Iterable included = (List) aPIResource.included;
                ArrayList orderableList;
                if (included == null) {
                    orderableList = null;
                } else {
                    orderableList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(included, 10));
                    // Every included element is treated as orderable data, so included must hold
                    // only MerchOrderableData or the loop's cast throws ClassCastException.
                    for (MerchOrderableData orderableData : (Iterable<MerchOrderableData>) included) {
                        orderableList.add(new MerchOrderable(orderableData));
                    }
                }
                // Missing included data becomes an empty orderable list, whereas missing tags stay
                // null.
                List orderables = orderableList == null ? EmptyList.INSTANCE : orderableList;
                Iterable tags = ((MerchDetailAttributes) ((APIResourceData) aPIResource.data).attributes).getTags();
                ArrayList<Tag> tagList;
                if (tags == null) {
                    tagList = null;
                } else {
                    tagList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tags, 10));
                    for (TagAttribute tagAttribute : (Iterable<TagAttribute>) tags) {
                        tagList.add(new Tag(tagAttribute));
                    }
                }
                MerchDetailRelationships relationships = (MerchDetailRelationships) ((APIResourceData) aPIResource.data).relationships;
                APIResource category;
                PartialResourceData partialResourceData;
                String id;
                Integer intOrNull;
                // Each link must be present: relationships, category, its data and the id. For
                // example an id of "12" gives 12, while a missing category or an id of "abc" gives
                // null.
                if (relationships != null && (category = relationships.getCategory()) != null
                        && (partialResourceData = (PartialResourceData) category.data) != null
                        && (id = partialResourceData.id) != null) {
                    intOrNull = StringsKt.toIntOrNull(id);
                } else {
                    intOrNull = null;
                }
                // bindDetail runs before the refresh indicator is touched, so the new detail is in
                // place when refreshing stops.
                merchDetailFragment.bindDetail(new MerchItemDetail(iValueOf, primaryTitle, secondaryText, tertiaryText,
                        quaternaryText, supportingText, actionLabel, priority, url, image, image2, imageList, orderables,
                        tagList, intOrNull));
                // Only a NORMAL request stops the pull-to-refresh indicator; other modes leave it
                // unchanged.
                if (requestMode2 == requestMode) {
                    SwipeRefreshLayout swipeRefreshLayout = merchDetailFragment.swipeRefreshLayout;
                    if (swipeRefreshLayout == null) {
                        // swipeRefreshLayout must be set before a NORMAL response arrives, or this
                        // throws UninitializedPropertyAccessException.
                        Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                        throw null;
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }
                return;
            }
            case 17: {
                PartyInvitationFragment partyInvitationFragment = (PartyInvitationFragment) arg0;
                Context context2 = (Context) arg1;
                Throwable th2 = (Throwable) obj;
                PartyInvitationFragment.Companion companion3 = PartyInvitationFragment.Companion;
                Intrinsics.checkNotNullParameter(partyInvitationFragment, "this$0");
                Intrinsics.checkNotNullParameter(context2, "$c");
                // The dialog title is the party invitation title resource, and the received error
                // is passed on as it is.
                String string7 = context2.getString(com.quarizo.fes.R.string.party_invitation_title);
                Intrinsics.checkNotNullExpressionValue(th2, "it");
                DialogHost.DefaultImpls.showError(partyInvitationFragment, context2, string7, th2);
                return;
            }
            case 20: {
                AppState appState2 = (AppState) arg0;
                Function1 emit = (Function1) arg1;
                AppleMusicToken appleMusicToken = (AppleMusicToken) obj;
                Intrinsics.checkNotNullParameter(appState2, "$state");
                Intrinsics.checkNotNullParameter(emit, "$emit");
                // A null token throws NullPointerException here, before any expiry is set and
                // before anything is stored or emitted.
                Objects.requireNonNull(appleMusicToken);
                // expiresIn is treated as seconds and turned into an absolute time in
                // milliseconds. For example, 3600 at time T gives T + 3,600,000.
                appleMusicToken.setExpiresAt(new Date().getTime() + appleMusicToken.getExpiresIn() * 1000);
                // The token is stored before the action is emitted, so the state already holds it
                // when the action is handled.
                appState2.stores.preferenceStore.appleMusicToken = appleMusicToken;
                emit.invoke(new Action.ReceivedAppMusicToken(appleMusicToken));
                return;
            }
            case 21: {
                // This branch, like kinds 13, 28 and the default, passes a null title to the error
                // dialog.
                SpaceOrderBatchFragment spaceOrderBatchFragment = (SpaceOrderBatchFragment) arg0;
                Context context3 = (Context) arg1;
                Throwable th3 = (Throwable) obj;
                SpaceOrderBatchFragment.Companion companion4 = SpaceOrderBatchFragment.Companion;
                Intrinsics.checkNotNullParameter(spaceOrderBatchFragment, "this$0");
                Intrinsics.checkNotNullParameter(context3, "$c");
                Intrinsics.checkNotNullExpressionValue(th3, "it");
                DialogHost.DefaultImpls.showError(spaceOrderBatchFragment, context3, null, th3);
                return;
            }
            case 22: {
                ReservationOrderDialog reservationOrderDialog = (ReservationOrderDialog) arg0;
                Context context4 = (Context) arg1;
                Throwable th4 = (Throwable) obj;
                ReservationOrderDialog.ReservationOrderCompanion reservationOrderCompanion = ReservationOrderDialog.Companion;
                Intrinsics.checkNotNullParameter(reservationOrderDialog, "this$0");
                Intrinsics.checkNotNullParameter(context4, "$c");
                // The title comes from the reservation failure resource; the error is passed on
                // unchanged.
                String string8 = context4.getString(com.quarizo.fes.R.string.reservation_order_failed);
                Intrinsics.checkNotNullExpressionValue(th4, "it");
                DialogHost.DefaultImpls.showError(reservationOrderDialog, context4, string8, th4);
                return;
            }
            case 26: {
                ShopDetailFragment shopDetailFragment = (ShopDetailFragment) arg0;
                RequestMode requestMode3 = (RequestMode) arg1;
                APIResource aPIResource2 = (APIResource) obj;
                ShopDetailFragment.Companion companion5 = ShopDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(shopDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(requestMode3, "$mode");
                ShopDetail.Companion companion6 = ShopDetail.Companion;
                Intrinsics.checkNotNullExpressionValue(aPIResource2, "it");
                Objects.requireNonNull(companion6);
                // data must be a ShopData, and the shop and its orderables are both built from
                // this one response.
                ShopData shopData = (ShopData) aPIResource2.data;
                Shop shop = new Shop(shopData);
                ShopOrderable.Companion companion7 = ShopOrderable.Companion;
                List included = (List) aPIResource2.included;
                // Missing included data is treated as an empty list.
                List<ShopOrderable> orderables = companion7.fromReservationIncluded(
                        included == null ? EmptyList.INSTANCE : included);
                ShopDetail shopDetail2 = new ShopDetail(shop, orderables);
                // Both fields are assigned before updateViews, so the views read the new shop and
                // orderables.
                shopDetailFragment.shop = shopDetail2.getShop();
                shopDetailFragment.orderables = shopDetail2.getOrderables();
                shopDetailFragment.updateViews();
                // Only a NORMAL request stops the pull-to-refresh indicator.
                if (requestMode3 == requestMode) {
                    SwipeRefreshLayout swipeRefreshLayout2 = shopDetailFragment.swipeRefreshLayout;
                    if (swipeRefreshLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
                        throw null;
                    }
                    swipeRefreshLayout2.setRefreshing(false);
                }
                return;
            }
            case 27: {
                TicketDetailFragment ticketDetailFragment = (TicketDetailFragment) arg0;
                Context context5 = (Context) arg1;
                Throwable th5 = (Throwable) obj;
                TicketDetailFragment.Companion ticketDetailCompanion = TicketDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(ticketDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(context5, "$c");
                // The title is looked up by key through FragmentUtils rather than from a resource
                // id.
                String string9 = FragmentUtils.getString(ticketDetailFragment, "party_detail_title");
                Intrinsics.checkNotNullExpressionValue(th5, "it");
                DialogHost.DefaultImpls.showError(ticketDetailFragment, context5, string9, th5);
                return;
            }
            case 28: {
                TicketOrderConfirmFragment ticketOrderConfirmFragment = (TicketOrderConfirmFragment) arg0;
                Context context6 = (Context) arg1;
                Throwable th6 = (Throwable) obj;
                TicketOrderConfirmFragment.CompanionHolder companionHolder = TicketOrderConfirmFragment.Companion;
                Intrinsics.checkNotNullParameter(ticketOrderConfirmFragment, "this$0");
                Intrinsics.checkNotNullParameter(context6, "$c");
                Intrinsics.checkNotNullExpressionValue(th6, "it");
                DialogHost.DefaultImpls.showError(ticketOrderConfirmFragment, context6, null, th6);
                // The disposable is cleared after the error, so a later payment setup starts with
                // none held.
                ticketOrderConfirmFragment.paymentSetupDisposable = null;
                return;
            }
            default: {
                // Every kind without a case of its own ends here and must carry a
                // TicketRegistrationFragment and a Context.
                TicketRegistrationFragment ticketRegistrationFragment = (TicketRegistrationFragment) arg0;
                Context context7 = (Context) arg1;
                Throwable th7 = (Throwable) obj;
                TicketRegistrationFragment.Companion companion8 = TicketRegistrationFragment.Companion;
                Intrinsics.checkNotNullParameter(ticketRegistrationFragment, "this$0");
                Intrinsics.checkNotNullParameter(context7, "$c");
                Intrinsics.checkNotNullExpressionValue(th7, "it");
                DialogHost.DefaultImpls.showError(ticketRegistrationFragment, context7, null, th7);
                return;
            }
        }
    }

    /**
     * Returns a value for kind 3 from the captured objects; any other kind reports each entry of
     * the captured map and returns null.
     */
    @Override
    public final Object d() {
        switch (kind) {
            case 3: {
                // kind 3 passes the captured payload to a member of the captured object and
                // returns its result unchanged.
                i6.j_2 fieldValidator = (i6.j_2) arg0;
                b6.q_2 payload = (b6.q_2) arg1;
                return fieldValidator.c.S0(payload);
            }
            default: {
                i6.j_2 fieldValidator2 = (i6.j_2) arg0;
                java.util.Map map = (java.util.Map) arg1;
                Objects.requireNonNull(fieldValidator2);
                // This sends one invalid-payload report per map entry, using the entry's Integer
                // value and String key. An empty map reports nothing, and null is returned either
                // way.
                for (java.util.Map.Entry entry : (Set<java.util.Map.Entry>) map.entrySet()) {
                    // Keys must be Strings and values Integers: a null value throws
                    // NullPointerException when unboxed, and another type throws
                    // ClassCastException. A map of {"name"=3} sends one report with 3 and "name".
                    fieldValidator2.i.f(((Integer) entry.getValue()).intValue(), f6.c_2.a_2.INVALID_PAYLOD,
                            (String) entry.getKey());
                }
                return null;
            }
        }
    }

    /**
     * kind 24 hands the emitter to the billing query; any other kind loads the map state, marks
     * liked spots and emits the result.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (kind) {
            case 24:
                queryProductDetails(emitter);
                return;
            default: {
                AppState appState = (AppState) arg0;
                Context context = (Context) arg1;
                MapUpdater mapUpdater = MapUpdater.instance;
                Intrinsics.checkNotNullParameter(appState, "$state");
                Intrinsics.checkNotNullParameter(context, "$context");
                MapStore mapStore = appState.stores.mapStore;
                Objects.requireNonNull(mapStore);
                MapStateData mapData;
                // A failure reading or parsing any of the five files discards them all and loads
                // the bundled data instead. Map, spots, categories, overlays and areas therefore
                // always come from the same source.
                try {
                    Json json = JsonProvider.json();
                    // The files are read in a fixed order, map, spots, categories, overlays and
                    // areas, each under the store's prefixed name; the first failure skips the
                    // rest and goes to the fallback.
                    String mapJson = ViewUtils.readFile(context, mapStore.prefixedName("map.json"));
                    Map map = (Map) json.decodeFromString(ViewUtils.serializer(json.getSerializersModule(), Reflection.typeOf(Map.class)), mapJson);
                    // A map with id 0 counts as no map.
                    Map validMap = map.getId() == 0 ? null : map;
                    String spotsJson = ViewUtils.readFile(context, mapStore.prefixedName("spots.json"));
                    SerializersModule module = json.getSerializersModule();
                    Class<List> listClass = List.class;
                    KTypeProjection.Companion projection = KTypeProjection.Companion;
                    List spots = (List) json.decodeFromString(ViewUtils.serializer(module,
                            Reflection.typeOf(listClass, projection.invariant(Reflection.typeOf(Spot.class)))), spotsJson);
                    String categoriesJson = ViewUtils.readFile(context, mapStore.prefixedName("spot_categories.json"));
                    List categories = (List) json.decodeFromString(ViewUtils.serializer(json.getSerializersModule(),
                            Reflection.typeOf(List.class, projection.invariant(Reflection.typeOf(SpotCategory.class)))),
                            categoriesJson);
                    String overlaysJson = ViewUtils.readFile(context, mapStore.prefixedName("ground_overlays.json"));
                    List overlays = (List) json.decodeFromString(ViewUtils.serializer(json.getSerializersModule(),
                            Reflection.typeOf(List.class, projection.invariant(Reflection.typeOf(GroundOverlay.class)))),
                            overlaysJson);
                    String areasJson = ViewUtils.readFile(context, mapStore.prefixedName("areas.json"));
                    List areas = (List) json.decodeFromString(ViewUtils.serializer(json.getSerializersModule(),
                            Reflection.typeOf(List.class, projection.invariant(Reflection.typeOf(Area.class)))),
                            areasJson);
                    mapData = new MapStateData(validMap, spots, categories, overlays, areas);
                } catch (Throwable th) {
                    ViewUtils.failure(th);
                    // The bundled data is used exactly as file data would be, including the liked
                    // pass below.
                    mapData = mapStore.loadBundled(context);
                }
                // The database may be null, in which case the saved-spot lookup is skipped.
                AppDatabase database = appState.database;
                MySpotDao mySpotDao;
                Iterable mySpots;
                // Without a database or a DAO, no spot is treated as saved.
                if (database != null && (mySpotDao = database.mySpotDao()) != null) {
                    mySpots = mySpotDao.getAll();
                } else {
                    mySpots = null;
                }
                if (mySpots == null) {
                    mySpots = EmptyList.INSTANCE;
                }
                // A spot is liked when a saved entry for its id says so
                for (Spot spot : mapData.spots) {
                    // Saved spots are scanned from the start for each spot, so the work grows with
                    // spots times saved entries, and the first entry with a matching spotId wins.
                    // With saved entries (5, liked) and then (5, not liked), spot 5 is marked
                    // liked.
                    Iterator iterator = mySpots.iterator();
                    boolean liked;
                    Object next;
                    do {
                        boolean hasNext = iterator.hasNext();
                        // liked is reset on every pass, so a spot with no saved entry gets false
                        // instead of a value left from the previous spot.
                        liked = false;
                        if (!hasNext) {
                            next = null;
                            break;
                        }
                        next = iterator.next();
                    } while (((MySpot) next).spotId != spot.getId());
                    MySpot mySpot = (MySpot) next;
                    if (mySpot != null) {
                        liked = mySpot.liked;
                    }
                    // The flag is written into each Spot held by mapData, so the emitted data
                    // carries it.
                    spot.liked = liked;
                }
                io.reactivex.rxjava3.core.ObservableEmitter callback = (io.reactivex.rxjava3.core.ObservableEmitter) emitter;
                // Exactly one value is emitted, and then the stream completes.
                callback.onNext(mapData);
                callback.onComplete();
                return;
            }
        }
    }

    /**
     * Both branches pass the given callback on inside a wrapper object and return a fixed label
     * string.
     */
    @Override
    public final Object h(x2.b_2.a_2 callback) {
        switch (kind) {
            case 0: {
                f0_2.c_2 captureSession = (f0_2.c_2) arg0;
                a0.y_2.a_2 callback2 = (a0.y_2.a_2) arg1;
                // arg0 is only checked for null in this branch; the work goes through arg1.
                Objects.requireNonNull(captureSession);
                callback2.b(new CaptureRequestCallback(callback));
                // The returned string only labels the pending operation.
                return "submitStillCapture";
            }
            default: {
                ProcessCameraProvider processCameraProvider = (ProcessCameraProvider) arg0;
                z.t_2 cameraConfig = (z.t_2) arg1;
                // The chaining runs while the provider's lock is held.
                synchronized (processCameraProvider.a) {
                    // The captured config reaches both steps: the refresh callback built with it
                    // and the value 1, and the wrapper that also holds the given callback.
                    d0.e_2.a(d0.d_2.a(processCameraProvider.c).c(new OrdersRefreshCallback(cameraConfig, 1), ib.e_2.Y()),
                            new androidx.camera.lifecycle.c_2(callback, cameraConfig), ib.e_2.Y());
                    return "ProcessCameraProvider-initializeCameraX";
                }
            }
        }
    }

    /**
     * Calls fixed method sequences on the object passed in; kinds 5, 6 and 7 use no captured
     * value, and the default branch reads only arg1.
     */
    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            case 5:
                ((o6.b_2) obj).t0();
                return;
            case 6:
                ((o6.b_2) obj).O0();
                return;
            case 7: {
                o6.b_2 cameraScreen = (o6.b_2) obj;
                cameraScreen.M();
                // M runs before h0.
                cameraScreen.h0();
                return;
            }
            default: {
                l8.q_2 bindingParams = (l8.q_2) arg1;
                o6.b_2 cameraScreen2 = (o6.b_2) obj;
                // The captured parameters are handed over first and M0 runs after them; mode is
                // read from the parameters between the two calls.
                cameraScreen2.c(bindingParams);
                int mode = bindingParams.c;
                cameraScreen2.M0();
                return;
            }
        }
    }

    /**
     * The captured values come first and kind comes last. arg0 and arg1 are cast to the types the
     * chosen branch expects, so a mismatch fails with ClassCastException when that branch runs.
     */
    public LambdaDispatcher(Object obj, Object obj2, int kind) {
        this.kind = kind;
        this.arg0 = obj;
        this.arg1 = obj2;
    }

    /**
     * Passes arg0 as the query parameters and arg1 as a list, together with the emitter, to
     * BillingManager.runProductQuery; anything emitted comes from that call.
     */
    private final void queryProductDetails(ObservableEmitter emitter) {
        BillingManager.runProductQuery((QueryProductDetailsParams) arg0, (List) arg1, emitter);
    }

    /**
     * kind is not consulted: arg0 must be the questionnaire fragment and arg1 the code to look up.
     */
    @Override
    public final void subscribe(CompletableEmitter callback) throws IOException {
        QuestionnairePersonalInfoFragment questionnairePersonalInfoFragment = (QuestionnairePersonalInfoFragment) arg0;
        String str = (String) arg1;
        QuestionnairePersonalInfoFragment.Companion companion = QuestionnairePersonalInfoFragment.Companion;
        Intrinsics.checkNotNullParameter(questionnairePersonalInfoFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "$code");
        // Geocoder lookups may block and may throw IOException, which this method passes on. Only
        // the first result is used.
        List<Address> fromLocationName = new Geocoder(questionnairePersonalInfoFragment.requireContext(),
                Locale.getDefault()).getFromLocationName(str, 1);
        Address addressFirstOrNull;
        // With no result, nothing is recorded. Each answer is written only when its field is
        // present and a result object exists. The callback completes whenever nothing throws.
        if (fromLocationName == null) {
            addressFirstOrNull = null;
        } else {
            addressFirstOrNull = CollectionsKt.firstOrNull(fromLocationName);
        }
        if (addressFirstOrNull != null) {
            String adminArea = addressFirstOrNull.getAdminArea();
            if (adminArea != null) {
                // The fragment's result is fetched again for each field, so a null result skips
                // only that field. For an address with a state and a sub-locality but no locality,
                // address_state and address_line1 are written and address_city is not, each with
                // status "ok".
                QuestionnaireResult questionnaireResult = questionnairePersonalInfoFragment.getResult();
                if (questionnaireResult != null) {
                    QuestionnaireResult.putAnswer(questionnaireResult, "address_state", adminArea, "ok");
                }
            }
        }
        if (addressFirstOrNull != null) {
            String locality = addressFirstOrNull.getLocality();
            if (locality != null) {
                QuestionnaireResult questionnaireResult2 = questionnairePersonalInfoFragment.getResult();
                if (questionnaireResult2 != null) {
                    QuestionnaireResult.putAnswer(questionnaireResult2, "address_city", locality, "ok");
                }
            }
        }
        if (addressFirstOrNull != null) {
            String subLocality = addressFirstOrNull.getSubLocality();
            if (subLocality != null) {
                QuestionnaireResult questionnaireResult3 = questionnairePersonalInfoFragment.getResult();
                if (questionnaireResult3 != null) {
                    QuestionnaireResult.putAnswer(questionnaireResult3, "address_line1", subLocality, "ok");
                }
            }
        }
        // Completion is signalled only after all three writes, so subscribers see the answers in
        // place once it completes.
        callback.onComplete();
    }

    /**
     * kind is not consulted; arg0 must be the bd.i_2 object and arg1 the Intent handed to it, and
     * the intentRequest argument plays no part.
     */
    @Override
    public final void j(fa.i_2 intentRequest) {
        bd.i_2 launcher = (bd.i_2) arg0;
        Intent intent = (Intent) arg1;
        int requestCode = bd.i_2.R1;
        launcher.a(intent);
    }

    /**
     * kind is not consulted; arg0 must be a Context and arg1 an Intent, and both are used only on
     * the 402 path.
     */
    @Override
    public final Object k(fa.i_2 intentRequest) {
        Context context = (Context) arg0;
        Intent intent = (Intent) arg1;
        Object resolver = bd.k_2.c;
        // A different task is returned only when the check passes and the request's value equals
        // 402; otherwise the request itself is returned.
        return a9.d_2.a() && ((Integer) intentRequest.k()).intValue() == 402
                ? bd.k_2.a(context, intent).h(Runnable::run, a0.n1_2.m2)
                : intentRequest;
    }
}
