/*
 * Bundles many small callbacks behind one constructor that takes two captured values and an int
 * selector. apply, accept and invoke switch on selector. Every other interface method has a single
 * body and reads first and second its own way, such as a database and an Action in the completable
 * subscribe, or a deduplicator and a key in k. first and second are cast without checks when a
 * callback runs, so the caller must pair each selector and method with values of the matching
 * types or get ClassCastException. The bodies load stored events with their metadata, build artist
 * and spot details from API resources, show errors, dispatch store actions, and hand surfaces or
 * tasks on to other components.
 */
package callbacks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.MenuItem;
import android.view.Surface;
import android.widget.Toast;

import androidx.appcompat.widget.q0_2;
import androidx.camera.core.Logger;
import androidx.camera.view.TextureViewImplementation;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import account.AccountFragment;
import account.MenuFragment;

import artist.ArtistFragment;

import bd.y_2;

import app.reservations.ReservationDetailFragment;

import coin.CoinFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.AreaData;
import com.solbevia.fespli.api.ArtistData;
import com.solbevia.fespli.api.ArtistDetailAttributes;
import com.solbevia.fespli.api.ArtistDetailIncludedData;
import com.solbevia.fespli.api.ArtistDetailRelationships;
import com.solbevia.fespli.api.CreatePartiesParams;
import com.solbevia.fespli.api.GroundOverlayData;
import com.solbevia.fespli.api.ImageAttribute;
import com.solbevia.fespli.api.LinkData;
import com.solbevia.fespli.api.MusicVideoData;
import com.solbevia.fespli.api.PartialResourceData;
import com.solbevia.fespli.api.PartyInvitationAttributes;
import com.solbevia.fespli.api.SpotCategoryData;
import com.solbevia.fespli.api.SpotDetailAttributes;
import com.solbevia.fespli.api.SpotIncludedData;
import com.solbevia.fespli.api.SpotRelationships;
import com.solbevia.fespli.api.TagAttribute;
import com.solbevia.fespli.data.AppDatabase;
import com.solbevia.fespli.model.Area;
import com.solbevia.fespli.model.Artist;
import com.solbevia.fespli.model.Cart;
import com.solbevia.fespli.model.GroundOverlay;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.Location;
import com.solbevia.fespli.model.MerchOrderable;
import com.solbevia.fespli.model.Party;
import com.solbevia.fespli.model.ReservationOrder;
import com.solbevia.fespli.model.ShopCart;
import com.solbevia.fespli.model.ShopOrderable;
import com.solbevia.fespli.model.Spot;
import com.solbevia.fespli.model.SpotCategory;
import com.solbevia.fespli.model.SubMenu;
import com.solbevia.fespli.model.Tag;
import com.solbevia.fespli.model.Ticket;

import dao.RecordDao;

import dispatch.CursorCallbackGroup;
import dispatch.RunnableGroup;

import entity.RecordEntity;

import app.analytics.events.DialogHost;

import app.fragment.FragmentUtils;
import format.PriceFormatter;

import gallery.ImageViewerFragment;

import app.callbacks.q_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.dialog.MainActivity;
import main.ShopStore;

import merch.MerchFragment;
import merch.MerchOrderListener;

import app.state.ArtistDetail;
import app.state.LineupItem;
import models.Link;
import app.state.MusicVideo;
import app.state.PartyInvitation;
import models.SpotDetail;
import models.UserListId;
import models.WebLink;

import n6.c1_2;

import network.ApiClient;
import network.ApiException;

import app.partydetail.InvitationMethod;
import party.InvitationMethodException;
import app.partydetail.PartyDetailFragment;
import app.partydetail.PartyInvitationFragment;

import purchase.PurchaseFragment;

import redux.Action;
import redux.RecordChange;
import redux.RecordEvent;
import app.action.ReservationAction;
import redux.UserListAction;

import app.reservations.ReservationFragment;
import reservation.ReservationOrdersFragment;

import sheet.PartyInvitationSheet;

import app.spots.SpotDetailFragment;
import spot.SpotMapFragment;

import store.StateStore;

import unnamed.StringBuilders;
import util.ViewUtils;
import kotlin.Pair;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Holder for several small callbacks; {@code selector} picks which body runs.
 */
public final class CallbackDispatcher implements CallbackToFutureAdapter.Resolver, k6.b_2.a_2, q_2.a_2, k8.m_2.a_2,
        k8.m_2.b_2, fa.a_2, Consumer, q0_2.a_2, ObservableOnSubscribe, Function, CompletableOnSubscribe, io.reactivex.rxjava3.functions.Action {

    /**
     * selector decides which body runs in methods that have more than one, and how first and
     * second are cast there.
     */
    public final int selector;

    /**
     * The first captured value. Its type depends on the method and selector that use it.
     */
    public final Object first;

    /**
     * The second captured value. It is cast per method and selector in the same way as first.
     */
    public final Object second;

    /**
     * Stores the values as given and checks nothing. Casts and null checks happen only when a
     * callback runs, so a wrong pairing shows up then, not at construction.
     */
    public CallbackDispatcher(Object first, Object second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object o) {
        // Selector 2 reads stored events and selector 20 adds an item to a cart. Every other
        // selector creates parties from an invitation response.
        switch (selector) {
            case 2:
                {
                    // Here first is the event store and second the transport context, and the
                    // SQLiteDatabase arrives as the argument. Two queries run in order: the events
                    // for the context, then the metadata rows for exactly those event ids.
                    q_2 eventStore = (q_2) first;
                    b6.q_2 transportContext = (b6.q_2) second;
                    SQLiteDatabase database = (SQLiteDatabase) o;
                    y5.b_2 encoding = q_2.R1;
                    // A null store fails here, before either query runs.
                    Objects.requireNonNull(eventStore);
                    // Filled by the CursorFunctionGroup handed to q_2.m. Every entry is later read
                    // back as a j6.i_2 and keeps its query position.
                    ArrayList list = new ArrayList<>();
                    Long contextId = eventStore.j(database, transportContext);
                    // index is declared here but used only as the counter of the id loop below.
                    int index = 0;
                    if (contextId != null) {
                        // The query is limited to eventStore.x.c() rows, given as the LIMIT
                        // argument. When the context has no id, no events are read and list stays
                        // empty.
                        q_2.m(database.query("events",
                                new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding",
                                "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null,
                                null, String.valueOf(eventStore.x.c())), new CursorFunctionGroup(eventStore, list, transportContext, 2));
                    }
                    HashMap map = new HashMap<>();
                    // The selection lists every loaded event id, for example ids 3, 7 and 9 give
                    // "event_id IN (3,7,9)". With no events it becomes "event_id IN ()".
                    StringBuilder builder = new StringBuilder("event_id IN (");
                    for (; index < list.size(); index++) {
                        builder.append(((j6.i_2) list.get(index)).b());
                        if (index < list.size() - 1) {
                            builder.append(',');
                        }
                    }
                    StringBuilder selection = builder.append(')');
                    // CursorCallbackGroup fills map from event id to the set of that event's
                    // metadata entries.
                    q_2.m(database.query("event_metadata", new String[]{"event_id", "name", "value"},
                            selection.toString(), null, null, null, null), new CursorCallbackGroup(map, 11));
                    // A ListIterator is used instead of a for-each because its set call replaces
                    // the current element. Each rebuilt event therefore stays at the index the
                    // query gave it.
                    ListIterator iterator = list.listIterator();
                    while (iterator.hasNext()) {
                        j6.i_2 event = (j6.i_2) iterator.next();
                        // Events without metadata are left as loaded.
                        if (!map.containsKey(event.b())) {
                            continue;
                        }
                        // The object from event.a().j() receives, through b, the a and b values of
                        // every metadata entry for this event. Its c() result is what gets stored
                        // back.
                        b6.m_2.a_2 eventBuilder = event.a().j();
                        for (q_2.b_2 metadata : (Set<q_2.b_2>) map.get(event.b())) {
                            eventBuilder.b(metadata.a, metadata.b);
                        }
                        long eventId = event.b();
                        b6.q_2 eventContext = event.c();
                        b6.m_2 builtEvent = eventBuilder.c();
                        // The event is replaced in place through the iterator. This keeps list
                        // order and the id and context, and swaps in a rebuilt event that carries
                        // the metadata entries.
                        iterator.set(new j6.b_2(eventId, eventContext, builtEvent));
                    }
                    // The list holds one entry per loaded event, in query order. It is empty when
                    // the context has no id.
                    return list;
                }
            case 20:
                {
                    // The cart arrives as the stream value. first must be the ShopOrderable and
                    // second the ShopStore. The cart's add result is what flows downstream.
                    ShopOrderable orderable = (ShopOrderable) first;
                    ShopStore shopStore = (ShopStore) second;
                    ShopCart cart = (ShopCart) o;
                    Intrinsics.checkNotNullParameter(orderable, "$orderable");
                    Intrinsics.checkNotNullParameter(shopStore, "$store");
                    Intrinsics.checkNotNullParameter(cart, "it");
                    // The result of adding the orderable to the cart is returned, and the cart
                    // passed in is not otherwise changed here.
                    return cart.add(orderable, shopStore);
                }
            default:
                {
                    // Every selector other than 2 and 20 lands here, so a selector meant for
                    // another method shows up as a ClassCastException on first.
                    ApiClient apiClient = (ApiClient) first;
                    Ticket ticket = (Ticket) second;
                    APIResource resource = (APIResource) o;
                    PartyInvitationFragment.Companion companion = PartyInvitationFragment.Companion;
                    Intrinsics.checkNotNullParameter(apiClient, "$fespliApi");
                    Intrinsics.checkNotNullParameter(ticket, "$ticket");
                    // The resource's data must be an APIResourceData whose attributes are
                    // PartyInvitationAttributes. Any other shape throws ClassCastException before
                    // the party service is called.
                    Intrinsics.checkNotNullParameter(resource, "it");
                    // One party is created from the invitation code in the response, with a list
                    // holding only this ticket's id.
                    return apiClient.partyService.createParties(new CreatePartiesParams(((PartyInvitationAttributes) ((APIResourceData) resource.data).attributes).code,
                            PriceFormatter.listOf(Integer.valueOf(ticket.getId()))));
                }
        }
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        // first is the AppDatabase and second the Action being stored. The find, delete and insert
        // calls all finish before onComplete, so an exception thrown by the DAO ends subscribe
        // without onComplete being reached.
        AppDatabase db = (AppDatabase) first;
        Action action = (Action) second;
        Intrinsics.checkNotNullParameter(db, "$db");
        Intrinsics.checkNotNullParameter(action, "$action");
        // An existing record with the same key is deleted before the new one is inserted, so each
        // key is held by at most one row, and the new row is built with true as its second
        // argument.
        RecordDao dao = db.recordDao();
        // The action must be an Action.Record whose change is a RecordChange.Update. Any other
        // shape fails with ClassCastException before the database is touched.
        Action.Record record = (Action.Record) action;
        // The lookup key and the new row come from the same item of the Update, so the replaced
        // row and the inserted row share one key.
        RecordEntity existing = dao.find(((RecordChange.Update) record.change).item.key);
        if (existing != null) {
            db.recordDao().delete(existing);
        }
        db.recordDao().insert(new RecordEntity(((RecordChange.Update) record.change).item, true));
        // Completion is signalled only after the insert returns.
        emitter.onComplete();
    }

    @Override
    public final void accept(Object o) {
        // A selector without a case, including those used only by apply or invoke, falls to the
        // default branch. That branch expects a ReservationFragment and a Context.
        int kind = selector;
        // Read only as the fallback title in selector 22.
        String empty = "";
        switch (kind) {
            case 9:
                {
                    // first is the hosting activity, second the invitation sheet, and the stream
                    // value is the accepted Party.
                    MainActivity activity = (MainActivity) first;
                    com.google.android.material.bottomsheet.b_2 fragment = (PartyInvitationSheet) second;
                    Party party = (Party) o;
                    MainActivity.Companion companion = MainActivity.Companion;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(fragment, "$fragment");
                    // The duration argument 0 is Toast.LENGTH_SHORT. The accepted party value is
                    // not used.
                    Toast.makeText(activity, ViewUtils.localized(activity, "party_invitation_accept_complete"), 0).show();
                    // The sheet is dismissed right after the confirmation toast.
                    fragment.dismiss();
                    return;
                }
            case 10:
                {
                    // Builds an ArtistDetail from the resource. Three passes over included collect
                    // Links, MusicVideos and Artists. The relationships then choose from those
                    // pools in their own order.
                    ArtistFragment fragment = (ArtistFragment) first;
                    LineupItem lineupItem = (LineupItem) second;
                    APIResource resource = (APIResource) o;
                    ArtistFragment.Companion companion = ArtistFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(lineupItem, "$lineupItem");
                    ArtistDetail.Companion detailCompanion = ArtistDetail.Companion;
                    Intrinsics.checkNotNullExpressionValue(resource, "it");
                    Objects.requireNonNull(detailCompanion);
                    // Each pass reads resource.included again and keeps only items of one data
                    // class. For example, included [LinkData, ArtistData, LinkData] gives two
                    // Links in this pass and one Artist in the third.
                    Iterable includedForLinks = (List) resource.included;
                    Iterable links;
                    if (includedForLinks == null) {
                        links = null;
                    } else {
                        ArrayList list = new ArrayList<>();
                        for (ArtistDetailIncludedData data : (Iterable<ArtistDetailIncludedData>) includedForLinks) {
                            Link link;
                            if (data instanceof LinkData) {
                                LinkData linkData = (LinkData) data;
                                link = new Link(linkData);
                            } else {
                                link = null;
                            }
                            if (link != null) {
                                list.add(link);
                            }
                        }
                        links = list;
                    }
                    // A missing included list becomes an empty list, not null, so the relationship
                    // matching below can always iterate it.
                    if (links == null) {
                        links = EmptyList.INSTANCE;
                    }
                    Iterable includedForVideos = (List) resource.included;
                    Iterable musicVideos;
                    if (includedForVideos == null) {
                        musicVideos = null;
                    } else {
                        ArrayList list = new ArrayList<>();
                        for (ArtistDetailIncludedData data : (Iterable<ArtistDetailIncludedData>) includedForVideos) {
                            MusicVideo musicVideo;
                            if (data instanceof MusicVideoData) {
                                MusicVideoData videoData = (MusicVideoData) data;
                                musicVideo = new MusicVideo(videoData);
                            } else {
                                musicVideo = null;
                            }
                            if (musicVideo != null) {
                                list.add(musicVideo);
                            }
                        }
                        musicVideos = list;
                    }
                    if (musicVideos == null) {
                        musicVideos = EmptyList.INSTANCE;
                    }
                    Iterable includedForArtists = (List) resource.included;
                    Iterable artists;
                    if (includedForArtists == null) {
                        artists = null;
                    } else {
                        ArrayList list = new ArrayList<>();
                        for (ArtistDetailIncludedData data : (Iterable<ArtistDetailIncludedData>) includedForArtists) {
                            Artist artist;
                            if (data instanceof ArtistData) {
                                ArtistData artistData = (ArtistData) data;
                                artist = new Artist(artistData);
                            } else {
                                artist = null;
                            }
                            if (artist != null) {
                                list.add(artist);
                            }
                        }
                        artists = list;
                    }
                    if (artists == null) {
                        artists = EmptyList.INSTANCE;
                    }
                    // A non-numeric data id throws NumberFormatException here, before anything is
                    // stored on the fragment.
                    int id = Integer.parseInt(((APIResourceData) resource.data).id);
                    ArtistDetailAttributes attributes = (ArtistDetailAttributes) ((APIResourceData) resource.data).attributes;
                    String name = attributes.getName();
                    String subtitle = attributes.subtitle;
                    String description = attributes.getDescription();
                    String note = attributes.note;
                    ImageAttribute imageAttribute = attributes.getImage();
                    // A missing image attribute leaves image null. It is not replaced by a default
                    // Image.
                    Image image = imageAttribute == null ? null : new Image(imageAttribute);
                    Iterable tagAttributes = ((ArtistDetailAttributes) ((APIResourceData) resource.data).attributes).getTags();
                    ArrayList<Tag> tags;
                    // Tags stay null rather than empty when the attribute is absent, so
                    // ArtistDetail receives null in that case.
                    if (tagAttributes == null) {
                        tags = null;
                    } else {
                        // The capacity is the collection size when known, otherwise 10. It only
                        // presizes the list.
                        int tagCount = CollectionsKt.collectionSizeOrDefault(tagAttributes, 10);
                        tags = new ArrayList<>(tagCount);
                        for (TagAttribute attribute : (Iterable<TagAttribute>) tagAttributes) {
                            tags.add(new Tag(attribute));
                        }
                    }
                    ArtistDetailRelationships linkRelationships = (ArtistDetailRelationships) ((APIResourceData) resource.data).relationships;
                    APIResource linkResource;
                    Iterable linkReferences;
                    Collection matchedLinks;
                    // Each relationship id is parsed and matched against the included objects of
                    // the same kind. The result follows the relationship order, and references
                    // with no included counterpart are dropped. For example, relationship ids
                    // ["5","2","9"] with included links 2 and 5 give [link 5, link 2]. A
                    // non-numeric id throws NumberFormatException.
                    if (linkRelationships != null && (linkResource = linkRelationships.getLinks()) != null && (linkReferences = (List) linkResource.data) != null) {
                        ArrayList found = new ArrayList<>();
                        for (PartialResourceData reference : (Iterable<PartialResourceData>) linkReferences) {
                            // The scan stops at the first link whose id equals the parsed
                            // reference id, so a duplicate id in included resolves to its first
                            // occurrence. The reference id is parsed again for each candidate.
                            Iterator iterator = links.iterator();
                            Object candidate;
                            Link link;
                            do {
                                if (!iterator.hasNext()) {
                                    candidate = null;
                                    break;
                                }
                                candidate = iterator.next();
                                link = (Link) candidate;
                            } while ((Integer.parseInt(reference.id) == link.id ? 1 : 0) == 0);
                            Link match = (Link) candidate;
                            if (match != null) {
                                found.add(match);
                            }
                        }
                        matchedLinks = found;
                    } else {
                        matchedLinks = null;
                    }
                    // An absent links relationship gives an empty list, not null.
                    Collection linkCollection = matchedLinks == null ? EmptyList.INSTANCE : matchedLinks;
                    // ArrayList's copy constructor gives ArtistDetail a list of its own, separate
                    // from the found list. The other three relationship lists are copied the same
                    // way.
                    ArrayList linkList = new ArrayList<>(linkCollection);
                    ArtistDetailRelationships socialRelationships = (ArtistDetailRelationships) ((APIResourceData) resource.data).relationships;
                    APIResource socialResource;
                    Iterable socialReferences;
                    Collection matchedSocialLinks;
                    // Social links are matched against the same pool of included LinkData as the
                    // plain links. The two lists differ only in which relationship ids select from
                    // that pool.
                    if (socialRelationships != null && (socialResource = socialRelationships.socialLinks) != null && (socialReferences = (List) socialResource.data) != null) {
                        ArrayList found = new ArrayList<>();
                        for (PartialResourceData reference : (Iterable<PartialResourceData>) socialReferences) {
                            Iterator iterator = links.iterator();
                            Object candidate;
                            Link link;
                            do {
                                if (!iterator.hasNext()) {
                                    candidate = null;
                                    break;
                                }
                                candidate = iterator.next();
                                link = (Link) candidate;
                            } while ((Integer.parseInt(reference.id) == link.id ? 1 : 0) == 0);
                            Link match = (Link) candidate;
                            if (match != null) {
                                found.add(match);
                            }
                        }
                        matchedSocialLinks = found;
                    } else {
                        matchedSocialLinks = null;
                    }
                    Collection socialCollection = matchedSocialLinks == null ? EmptyList.INSTANCE : matchedSocialLinks;
                    ArrayList socialLinkList = new ArrayList<>(socialCollection);
                    ArtistDetailRelationships videoRelationships = (ArtistDetailRelationships) ((APIResourceData) resource.data).relationships;
                    APIResource videoResource;
                    Iterable videoReferences;
                    Collection matchedVideos;
                    // Music videos are matched by id against the pool built from MusicVideoData,
                    // with the same first-match and drop-unmatched rules.
                    if (videoRelationships != null && (videoResource = videoRelationships.musicVideos) != null && (videoReferences = (List) videoResource.data) != null) {
                        ArrayList found = new ArrayList<>();
                        for (PartialResourceData reference : (Iterable<PartialResourceData>) videoReferences) {
                            Iterator iterator = musicVideos.iterator();
                            Object candidate;
                            MusicVideo musicVideo;
                            do {
                                if (!iterator.hasNext()) {
                                    candidate = null;
                                    break;
                                }
                                candidate = iterator.next();
                                musicVideo = (MusicVideo) candidate;
                            } while ((Integer.parseInt(reference.id) == musicVideo.id ? 1 : 0) == 0);
                            MusicVideo match = (MusicVideo) candidate;
                            if (match != null) {
                                found.add(match);
                            }
                        }
                        matchedVideos = found;
                    } else {
                        matchedVideos = null;
                    }
                    Collection videoCollection = matchedVideos == null ? EmptyList.INSTANCE : matchedVideos;
                    ArrayList musicVideoList = new ArrayList<>(videoCollection);
                    ArtistDetailRelationships artistRelationships = (ArtistDetailRelationships) ((APIResourceData) resource.data).relationships;
                    APIResource artistResource;
                    Iterable artistReferences;
                    Collection matchedArtists;
                    // Related artists are compared through getId() against the pool built from
                    // ArtistData. Ids with no included artist are dropped.
                    if (artistRelationships != null && (artistResource = artistRelationships.getRelatedArtists()) != null && (artistReferences = (List) artistResource.data) != null) {
                        ArrayList found = new ArrayList<>();
                        for (PartialResourceData reference : (Iterable<PartialResourceData>) artistReferences) {
                            Iterator iterator = artists.iterator();
                            Object candidate;
                            Artist artist;
                            do {
                                if (!iterator.hasNext()) {
                                    candidate = null;
                                    break;
                                }
                                candidate = iterator.next();
                                artist = (Artist) candidate;
                            } while ((Integer.parseInt(reference.id) == artist.getId() ? 1 : 0) == 0);
                            Artist match = (Artist) candidate;
                            if (match != null) {
                                found.add(match);
                            }
                        }
                        matchedArtists = found;
                    } else {
                        matchedArtists = null;
                    }
                    Collection artistCollection = matchedArtists == null ? EmptyList.INSTANCE : matchedArtists;
                    ArrayList relatedArtistList = new ArrayList<>(artistCollection);
                    // The detail is stored on the fragment before bind runs, and the adapter is
                    // refreshed afterwards, so rows drawn by notifyDataSetChanged see the new
                    // detail.
                    ArtistDetail detail = new ArtistDetail(id, name, subtitle, description, note, image, tags, linkList,
                            socialLinkList, musicVideoList, relatedArtistList);
                    fragment.artistDetail = detail;
                    fragment.bind(detail, lineupItem);
                    RecyclerView recyclerView = fragment.recyclerView;
                    // A recyclerView that was never set raises
                    // UninitializedPropertyAccessException instead of skipping the refresh.
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
            case 11:
                {
                    // first is the PurchaseFragment and second the Context for the dialog. The
                    // stream value is the failure, and a null failure throws at the check below.
                    PurchaseFragment fragment = (PurchaseFragment) first;
                    Context context = (Context) second;
                    Throwable error = (Throwable) o;
                    PurchaseFragment.Companion companion = PurchaseFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(context, "$c");
                    Intrinsics.checkNotNullExpressionValue(error, "it");
                    DialogHost.DefaultImpls.showError(fragment, context, null, error);
                    // pendingRequest is cleared after the error is shown, so the fragment no
                    // longer holds a reference to the failed request.
                    fragment.pendingRequest = null;
                    return;
                }
            case 12:
                {
                    CoinFragment fragment = (CoinFragment) first;
                    Context context = (Context) second;
                    Throwable error = (Throwable) o;
                    CoinFragment.Companion companion = CoinFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(context, "$c");
                    // Only an ApiException with error code "CoinNotEnough" shows the coin shortage
                    // screen. Every other error goes to the general error display.
                    if (error instanceof ApiException && Intrinsics.areEqual(((ApiException) error).response.body.error.code, "CoinNotEnough")) {
                        fragment.showCoinShortage();
                    } else {
                        Intrinsics.checkNotNullExpressionValue(error, "it");
                        DialogHost.DefaultImpls.showError(fragment, context, null, error);
                    }
                    return;
                }
            case 14:
                {
                    AccountFragment fragment = (AccountFragment) first;
                    Context context = (Context) second;
                    Throwable error = (Throwable) o;
                    int requestCode = AccountFragment.REQUEST_CODE;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(context, "$c");
                    // A progress dialog, when set, is dismissed before the error is shown, so the
                    // error dialog does not appear behind it.
                    AppCompatDialog dialog = fragment.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    String message = ViewUtils.localized(context, "signout_failed");
                    // The original error is not shown. It is replaced by the localized sign-out
                    // failure text.
                    DialogHost.DefaultImpls.showError(fragment, context, null, new Error(message));
                    return;
                }
            case 15:
                {
                    ImageViewerFragment fragment = (ImageViewerFragment) first;
                    Context context = (Context) second;
                    Boolean saved = (Boolean) o;
                    ImageViewerFragment.Companion companion = ImageViewerFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(context, "$c");
                    AppCompatDialog dialog = fragment.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The Boolean is unboxed, so the result must be non-null. A false result only
                    // dismisses the progress dialog.
                    if (saved) {
                        String message = ViewUtils.localized(context, "image_save_completed");
                        String okText = ViewUtils.localized(context, "ok_button");
                        // When no localized OK text exists, "Ok" is used as the button label.
                        Observable<Boolean> alert = fragment.showAlert(context, "", message, okText == null ? "Ok" : okText);
                        // These are RxJava's defaults for a subscription with no handlers. An
                        // error from the alert goes to ON_ERROR_MISSING, which reports it as an
                        // OnErrorNotImplementedException.
                        io.reactivex.rxjava3.functions.Consumer successConsumer = Functions.emptyConsumer();
                        io.reactivex.rxjava3.functions.Consumer errorConsumer = Functions.ON_ERROR_MISSING;
                        io.reactivex.rxjava3.functions.Action completeAction = Functions.EMPTY_ACTION;
                        // The alert is subscribed with the shared consumers from oj.a_2, and its
                        // result is not used here.
                        alert.subscribe(new LambdaObserver<>(successConsumer, errorConsumer, completeAction, Functions.emptyConsumer()));
                    }
                    return;
                }
            case 16:
                {
                    // first is the GoogleMap, second the SpotMapFragment, and the value is a list
                    // of Pairs. Each Pair's second is the MarkerOptions, and its first is recorded
                    // against the resulting marker.
                    GoogleMap map = (GoogleMap) first;
                    SpotMapFragment fragment = (SpotMapFragment) second;
                    ArrayList list = (ArrayList) o;
                    SpotMapFragment.Companion companion = SpotMapFragment.Companion;
                    Intrinsics.checkNotNullParameter(map, "$gMap");
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    for (Pair pair : (ArrayList<Pair>) list) {
                        // Options for which addMarker returns null are skipped and are never
                        // recorded in markers or markerIds.
                        Marker marker = map.addMarker((MarkerOptions) pair.getSecond());
                        if (marker == null) {
                            continue;
                        }
                        // markers and markerIds are written together, so each marker added here
                        // has a markerIds entry. Nothing is cleared here, so a second call adds to
                        // the existing markers.
                        fragment.markers.add(marker);
                        ((HashMap) fragment.markerIds).put(marker, pair.getFirst());
                    }
                    return;
                }
            case 17:
                {
                    // Builds a SpotDetail from the resource. Included data is split into
                    // categories, areas and ground overlays. The spot's own relationships then
                    // choose one category, one overlay and one area.
                    SpotDetailFragment fragment = (SpotDetailFragment) first;
                    Spot spot = (Spot) second;
                    APIResource resource = (APIResource) o;
                    SpotDetailFragment.Companion companion = SpotDetailFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(spot, "$spot");
                    SpotDetail.Companion detailCompanion = SpotDetail.Companion;
                    Intrinsics.checkNotNullExpressionValue(resource, "it");
                    Objects.requireNonNull(detailCompanion);
                    ArrayList categories = new ArrayList<>();
                    ArrayList overlays = new ArrayList<>();
                    ArrayList areas = new ArrayList<>();
                    Iterable included = (List) resource.included;
                    if (included != null) {
                        for (SpotIncludedData data : (Iterable<SpotIncludedData>) included) {
                            // Included items of any other class are ignored in this pass, and
                            // ground overlays are left for the second pass.
                            if (data instanceof SpotCategoryData) {
                                SpotCategoryData categoryData = (SpotCategoryData) data;
                                categories.add(new SpotCategory(categoryData));
                                continue;
                            }
                            if (data instanceof AreaData) {
                                AreaData areaData = (AreaData) data;
                                areas.add(new Area(areaData));
                            }
                        }
                    }
                    Iterable includedOverlays = (List) resource.included;
                    if (includedOverlays != null) {
                        // Overlays are read in a second pass over included because each overlay is
                        // linked to an Area, and every area must already be in areas before any
                        // overlay looks one up. Folding this into the first loop would leave
                        // overlays whose area appears later in the list with a null area.
                        for (SpotIncludedData data : (Iterable<SpotIncludedData>) includedOverlays) {
                            if (data instanceof GroundOverlayData) {
                                GroundOverlayData overlayData = (GroundOverlayData) data;
                                PartialResourceData areaReference = (overlayData == null ? null : overlayData.relationships).area.data;
                                String areaReferenceId;
                                Integer overlayAreaId;
                                if (areaReference != null && (areaReferenceId = areaReference.id) != null) {
                                    overlayAreaId = Integer.parseInt(areaReferenceId);
                                } else {
                                    overlayAreaId = null;
                                }
                                // An overlay with no area id, or whose id matches no area, gets a
                                // null area. Otherwise it gets the first area with that id, so
                                // duplicate ids resolve to the earlier one.
                                Iterator areaIterator = areas.iterator();
                                Object areaCandidate;
                                int candidateId;
                                do {
                                    if (!areaIterator.hasNext()) {
                                        areaCandidate = null;
                                        break;
                                    }
                                    areaCandidate = areaIterator.next();
                                    candidateId = ((Area) areaCandidate).id;
                                } while ((overlayAreaId == null || candidateId != overlayAreaId.intValue() ? 0 : 1) == 0);
                                Area overlayArea = (Area) areaCandidate;
                                overlays.add(new GroundOverlay(overlayData, overlayArea));
                            }
                        }
                    }
                    // The spot's category reference is read again for each candidate. A missing
                    // relationship, data or id means no candidate matches, and the loop ends with
                    // null.
                    Iterator categoryIterator = categories.iterator();
                    Object categoryCandidate;
                    int categoryMatches;
                    do {
                        if (!categoryIterator.hasNext()) {
                            categoryCandidate = null;
                            break;
                        }
                        categoryCandidate = categoryIterator.next();
                        int categoryId = ((SpotCategory) categoryCandidate).getId();
                        SpotRelationships relationships = (SpotRelationships) ((APIResourceData) resource.data).relationships;
                        APIResource categoryResource;
                        PartialResourceData categoryReference;
                        String referenceId;
                        if (relationships != null && (categoryResource = relationships.category) != null && (categoryReference = (PartialResourceData) categoryResource.data) != null
                                && (referenceId = categoryReference.id) != null && categoryId == Integer.parseInt(referenceId)) {
                            categoryMatches = 1;
                        } else {
                            categoryMatches = 0;
                        }
                    } while (categoryMatches == 0);
                    SpotCategory category = (SpotCategory) categoryCandidate;
                    SpotDetail detail;
                    // A SpotDetail is built only when the spot's category reference matches an
                    // included SpotCategory. Without that match detail stays null and
                    // showSpotDetail is never called, even if areas and overlays were found.
                    if (category != null) {
                        // The groundOverlay relationship picks the overlay by the same first-match
                        // rule. When nothing matches, overlay is null.
                        Iterator overlayIterator = overlays.iterator();
                        Object overlayCandidate;
                        int overlayMatches;
                        do {
                            if (!overlayIterator.hasNext()) {
                                overlayCandidate = null;
                                break;
                            }
                            overlayCandidate = overlayIterator.next();
                            int overlayId = ((GroundOverlay) overlayCandidate).id;
                            SpotRelationships relationships = (SpotRelationships) ((APIResourceData) resource.data).relationships;
                            APIResource overlayResource;
                            PartialResourceData overlayReference;
                            String referenceId;
                            if (relationships != null && (overlayResource = relationships.groundOverlay) != null && (overlayReference = (PartialResourceData) overlayResource.data) != null
                                    && (referenceId = overlayReference.id) != null && overlayId == Integer.parseInt(referenceId)) {
                                overlayMatches = 1;
                            } else {
                                overlayMatches = 0;
                            }
                        } while (overlayMatches == 0);
                        // The overlay and area may each be null here. Only the category is
                        // required.
                        GroundOverlay overlay = (GroundOverlay) overlayCandidate;
                        // The spot's own area comes from relationships.area. It is chosen
                        // independently of any area already attached to an overlay, so the two can
                        // differ.
                        Iterator spotAreaIterator = areas.iterator();
                        Object spotAreaCandidate;
                        int areaMatches;
                        do {
                            if (!spotAreaIterator.hasNext()) {
                                spotAreaCandidate = null;
                                break;
                            }
                            spotAreaCandidate = spotAreaIterator.next();
                            int spotAreaId = ((Area) spotAreaCandidate).id;
                            SpotRelationships relationships = (SpotRelationships) ((APIResourceData) resource.data).relationships;
                            APIResource areaResource;
                            PartialResourceData spotAreaReference;
                            String referenceId;
                            if (relationships != null && (areaResource = relationships.area) != null && (spotAreaReference = (PartialResourceData) areaResource.data) != null
                                    && (referenceId = spotAreaReference.id) != null && spotAreaId == Integer.parseInt(referenceId)) {
                                areaMatches = 1;
                            } else {
                                areaMatches = 0;
                            }
                        } while (areaMatches == 0);
                        Area area = (Area) spotAreaCandidate;
                        APIResourceData spotData = (APIResourceData) resource.data;
                        Intrinsics.checkNotNullParameter(spotData, "data");
                        int id = Integer.parseInt(spotData.id);
                        SpotDetailAttributes attributes = (SpotDetailAttributes) spotData.attributes;
                        String name = attributes.getName();
                        String subtitle = attributes.subtitle;
                        String description = attributes.getDescription();
                        SpotDetailAttributes locationAttributes;
                        // Latitude and longitude are passed to Location as they are. address and
                        // image come from the same attributes object.
                        Location location = new Location((locationAttributes = (SpotDetailAttributes) spotData.attributes).latitude, locationAttributes.longitude);
                        String address = locationAttributes.address;
                        ImageAttribute imageAttribute = locationAttributes.image;
                        Image image = imageAttribute == null ? null : new Image(imageAttribute);
                        SpotDetailAttributes detailAttributes = (SpotDetailAttributes) spotData.attributes;
                        String note = detailAttributes.note;
                        // Unlike tags, images are not checked for null, so getImages must return a
                        // non-null iterable. An empty one gives an empty imageList.
                        Iterable imageAttributes = detailAttributes.getImages();
                        int imageCount = CollectionsKt.collectionSizeOrDefault(imageAttributes, 10);
                        ArrayList images = new ArrayList<>(imageCount);
                        for (ImageAttribute attribute : (Iterable<ImageAttribute>) imageAttributes) {
                            images.add(new Image(attribute));
                        }
                        ArrayList imageList = new ArrayList<>(images);
                        Iterable tagAttributes = ((SpotDetailAttributes) spotData.attributes).getTags();
                        ArrayList<Tag> tags;
                        if (tagAttributes == null) {
                            tags = null;
                        } else {
                            int tagCount = CollectionsKt.collectionSizeOrDefault(tagAttributes, 10);
                            tags = new ArrayList<>(tagCount);
                            for (TagAttribute attribute : (Iterable<TagAttribute>) tagAttributes) {
                                tags.add(new Tag(attribute));
                            }
                        }
                        detail = new SpotDetail(id, name, subtitle, description, location, address, image, note, imageList, category, overlay, area,
                                tags);
                    } else {
                        detail = null;
                    }
                    if (detail != null) {
                        fragment.bindSpot(spot, detail);
                    }
                    return;
                }
            case 18:
                {
                    // first is the MerchFragment and second the orderable that was added. The
                    // stream value is cast to Cart only.
                    MerchFragment fragment = (MerchFragment) first;
                    MerchOrderable orderable = (MerchOrderable) second;
                    Cart cart = (Cart) o;
                    MerchFragment.Companion companion = MerchFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(orderable, "$orderable");
                    // The dialog is dismissed before the parent is notified, so a listener that
                    // opens its own screen does not find the progress dialog still showing.
                    AppCompatDialog dialog = fragment.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    Fragment parentFragment = fragment.getParentFragment();
                    MerchOrderListener listener;
                    // The parent is told about the added order only if it implements
                    // MerchOrderListener. The cart value is not used.
                    if (parentFragment instanceof MerchOrderListener) {
                        listener = (MerchOrderListener) parentFragment;
                    } else {
                        listener = null;
                    }
                    if (listener != null) {
                        listener.onOrderAdded(fragment, orderable);
                    }
                    return;
                }
            case 21:
                {
                    PartyDetailFragment fragment = (PartyDetailFragment) first;
                    Context context = (Context) second;
                    Throwable error = (Throwable) o;
                    PartyDetailFragment.Companion companion = PartyDetailFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(context, "$c");
                    // The title is looked up through the fragment, while the dialog itself is
                    // shown with the captured context.
                    String title = FragmentUtils.localizedString(fragment, "party_detail_title");
                    Intrinsics.checkNotNullExpressionValue(error, "it");
                    // Errors are shown under the localized party detail title.
                    DialogHost.DefaultImpls.showError(fragment, context, title, error);
                    return;
                }
            case 22:
                {
                    // first is the invitation fragment and second the chosen InvitationMethod. Its
                    // ordinal picks the invite path below, and its name builds the not-supported
                    // message key.
                    PartyInvitationFragment fragment = (PartyInvitationFragment) first;
                    InvitationMethod method = (InvitationMethod) second;
                    APIResource resource = (APIResource) o;
                    PartyInvitationFragment.Companion companion = PartyInvitationFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(method, "$method");
                    PartyInvitation.Companion invitationCompanion = PartyInvitation.Companion;
                    Intrinsics.checkNotNullExpressionValue(resource, "it");
                    PartyInvitation invitation = invitationCompanion.parse(resource);
                    AppCompatDialog dialog = fragment.progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The progress dialog is dismissed whether or not the response parses, but an
                    // invitation is sent only when parsing succeeds.
                    if (invitation != null) {
                        try {
                            // Lets the checked exception be caught below.
                            if (false) {
                                throw (InvitationMethodException) null;
                            }
                            // Ordinals 0, 1 and 2 select the first, second and third invite paths.
                            // Any other ordinal sends nothing and shows no error.
                            int ordinal = method.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal == 2) {
                                        fragment.inviteViaThirdMethod(invitation);
                                    }
                                } else {
                                    fragment.inviteViaSecondMethod(invitation);
                                }
                            } else {
                                fragment.inviteViaFirstMethod(invitation);
                            }
                        } catch (InvitationMethodException exception) {
                            // The context is read from the fragment at this point rather than
                            // captured, so a fragment that has since detached shows nothing.
                            Context context = fragment.getContext();
                            // The error is shown only while the fragment still has a context. A
                            // missing screen title falls back to an empty title.
                            if (context != null) {
                                String screenTitle = fragment.screenTitle();
                                String title = screenTitle != null ? screenTitle : empty;
                                StringBuilder builder = StringBuilders.newBuilder("party_invitation_method_");
                                String methodName = method.name();
                                Locale locale = Locale.ROOT;
                                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                                String lowerName = methodName.toLowerCase(locale);
                                Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(locale)");
                                // The message key is built from the method name lowercased with
                                // the root locale. For example, a method named FOO gives
                                // "party_invitation_method_foo_not_supported".
                                String message = ViewUtils.localized(context, builder.append(lowerName).append("_not_supported").toString());
                                DialogHost.DefaultImpls.showError(fragment, context, title, new Exception(message));
                            }
                        }
                    }
                    return;
                }
            case 26:
                {
                    // first is the dispatch function and second the UserListId. Wrapping the
                    // throwable with that id lets the dispatched action say which list failed.
                    Function1 dispatch = (Function1) first;
                    UserListId userListId = (UserListId) second;
                    Throwable error = (Throwable) o;
                    Intrinsics.checkNotNullParameter(dispatch, "$dispatch");
                    Intrinsics.checkNotNullParameter(userListId, "$userListId");
                    Intrinsics.checkNotNullExpressionValue(error, "it");
                    // The error is reported by dispatching a Failed action for this user list.
                    // Nothing is shown directly.
                    dispatch.invoke(new UserListAction.Failed(userListId, error));
                    return;
                }
            case 27:
                {
                    // first is the detail fragment and second the ReservationOrder captured with
                    // this callback.
                    ReservationDetailFragment fragment = (ReservationDetailFragment) first;
                    ReservationOrder order = (ReservationOrder) second;
                    APIResource resource = (APIResource) o;
                    ReservationDetailFragment.Companion companion = ReservationDetailFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(order, "$order");
                    ReservationOrder.Companion orderCompanion = ReservationOrder.Companion;
                    Intrinsics.checkNotNullExpressionValue(resource, "it");
                    // The store update and the dialog dismissal both happen only when the response
                    // parses as a ReservationOrder. On a parse failure the dialog stays open.
                    if (orderCompanion.parse(resource) != null) {
                        // When getStore gives null, no update is dispatched, but the progress
                        // dialog below is still dismissed.
                        StateStore store = FragmentUtils.getStore(fragment);
                        if (store != null) {
                            // The dispatched update carries the order captured with this callback,
                            // not the parsed response. The parse result only decides whether the
                            // update happens.
                            ReservationAction.Updated update = new ReservationAction.Updated(order);
                            store.dispatch(new Action.Reservation(update));
                        }
                        AppCompatDialog dialog = fragment.getProgressDialog();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                    return;
                }
            case 28:
                {
                    // first is the orders fragment and second the order to show. The list passed
                    // on holds just that one order.
                    ReservationOrdersFragment fragment = (ReservationOrdersFragment) first;
                    ReservationOrder order = (ReservationOrder) second;
                    APIResource resource = (APIResource) o;
                    ReservationOrdersFragment.Companion companion = ReservationOrdersFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(order, "$order");
                    // The response resource is ignored. The list shown is just the captured order.
                    fragment.showOrders(PriceFormatter.listOf(order));
                    return;
                }
            default:
                {
                    // A selector without its own case, such as 13 or 19, lands here and must carry
                    // a ReservationFragment and a Context. The error is shown with a null title.
                    ReservationFragment fragment = (ReservationFragment) first;
                    Context context = (Context) second;
                    Throwable error = (Throwable) o;
                    ReservationFragment.Companion companion = ReservationFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(context, "$c");
                    Intrinsics.checkNotNullExpressionValue(error, "it");
                    DialogHost.DefaultImpls.showError(fragment, context, null, error);
                    return;
                }
        }
    }

    @Override
    public final void invoke(Object o) {
        // Selectors 3, 5 and 6 call their own method on the target, and every other selector calls
        // s0.
        switch (selector) {
            case 3:
                ((o6.b_2) o).o0();
                return;
            case 5:
                ((o6.b_2) o).L0();
                return;
            case 6:
                ((o6.b_2) o).r0();
                return;
            // The default also catches selectors meant for apply or accept, so a mismatched
            // selector calls s0 instead of failing, as long as the argument is an o6.b_2.
            default:
                ((o6.b_2) o).s0();
                return;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // first is the list of SubMenus and second the MenuFragment. The clicked item's id is
        // compared with each submenu's id.
        Iterable subMenus = (List) first;
        MenuFragment fragment = (MenuFragment) second;
        MenuFragment.Companion companion = MenuFragment.Companion;
        Intrinsics.checkNotNullParameter(subMenus, "$subMenus");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Iterator iterator = subMenus.iterator();
        String url;
        boolean handled;
        Object candidate;
        // url and handled are reset on every pass. After the loop, url is null and handled is true
        // until a found submenu supplies a url. The first submenu whose id equals the item id
        // wins.
        do {
            boolean hasNext = iterator.hasNext();
            url = null;
            handled = true;
            if (!hasNext) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while ((((SubMenu) candidate).getId() == item.getItemId() ? 1 : 0) == 0);
        // For example, item id 4 with submenus of ids 2 and 4, where submenu 4 has an empty url,
        // returns false. If submenu 4 has a url, the call returns true.
        SubMenu menu = (SubMenu) candidate;
        if (menu != null) {
            url = menu.getUrl();
        }
        // The click counts as handled only when a submenu with this item id exists and has a
        // non-empty url. Returning false otherwise lets normal menu processing continue.
        if ((url != null && url.length() != 0 ? 0 : 1) == 0) {
            StateStore store = FragmentUtils.getStore(fragment);
            // With no store the url is not opened, yet the click is still reported as handled.
            if (store != null) {
                // The url is not opened here. It travels as an OpenUrl action in BROWSER mode for
                // whatever handles the store's actions.
                store.dispatch(new Action.OpenUrl(new WebLink(url, WebLink.OpenMode.BROWSER)));
            }
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void run() {
        // first is the emit function and second the action. An Action.Record carrying an Update
        // rather than a Notify throws ClassCastException here, which is the reverse of what the
        // completable subscribe expects.
        Function1 emit = (Function1) first;
        Action action = (Action) second;
        Intrinsics.checkNotNullParameter(emit, "$emit");
        Intrinsics.checkNotNullParameter(action, "$action");
        // The action must be an Action.Record carrying a RecordChange.Notify. Its item is
        // re-emitted as a Changed event.
        emit.invoke(new RecordEvent.Changed(((RecordChange.Notify) ((Action.Record) action).change).item));
    }

    @Override
    public final Object d() {
        // first is the uploader and second the batch of events. The batch is passed on as given,
        // with no filtering or copying.
        i6.j_2 uploader = (i6.j_2) first;
        Iterable events = (Iterable) second;
        // The whole batch of events is handed to uploader.c in one call, and null is always
        // returned.
        uploader.c.y(events);
        return null;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // first is a Context used only for its main looper, and second is the Image handed to
        // RunnableGroup together with the emitter. Nothing is emitted or completed here, so every
        // signal comes from RunnableGroup.
        Context context = (Context) first;
        Image image = (Image) second;
        Image.Companion companion = Image.Companion;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(image, "this$0");
        // The work is posted to the main looper, so RunnableGroup runs on the main thread whatever
        // thread calls e.
        new Handler(context.getMainLooper()).post(new RunnableGroup(image, emitter, 20));
    }

    @Override
    public final void g(Object o, k8.i_2 flags) {
        // The argument must be an o6.b_2. G0 receives the captured player and a new b_3 built from
        // the flags and first's y field.
        o6.w_2 collector = (o6.w_2) first;
        c1_2 player = (c1_2) second;
        ((o6.b_2) o).G0(player, new o6.b_2.b_3(flags, collector.y));
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // first is the TextureViewImplementation and second the Surface to provide. A null
        // implementation fails here, before anything is logged.
        TextureViewImplementation implementation = (TextureViewImplementation) first;
        Surface surface = (Surface) second;
        Objects.requireNonNull(implementation);
        Logger.d("TextureViewImpl", "Surface set on Preview.");
        // The surface, the value of ib.e_2.Y() and a CompleterCallback wrapping completer are
        // passed to implementation.h.a. The future is not completed in this method.
        implementation.h.a(surface, ib.e_2.Y(), new CompleterCallback(completer, 1));
        // CallbackToFutureAdapter uses this returned string to describe the future when debugging.
        // The completer itself is finished by the CompleterCallback.
        return "provideSurface[request=" + implementation.h + " surface=" + surface + "]";
    }

    @Override
    public final Object k(fa.i_2 task) {
        // first is the deduplicator and second the key removed when this continuation runs.
        y_2 deduplicator = (y_2) first;
        String key = (String) second;
        // The key is removed under the deduplicator's monitor. Any other access to deduplicator.b
        // has to hold the same lock to stay consistent with this removal.
        synchronized (deduplicator) {
            deduplicator.b.remove(key);
            // The task is returned unchanged, so removing the key does not alter the result seen
            // by later continuations.
            return task;
        }
    }
}
