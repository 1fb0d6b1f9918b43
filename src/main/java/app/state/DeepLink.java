/*
 * Turns a URL string into an in-app navigation target and records how it should be opened. A
 * DeepLink is built from a URL and a fallback Opener. The constructor asks the shared Factory to
 * read the "opener" and "needs_auth" query parameters, so those two fields are set at construction
 * while the url stays final. resolve parses the URL again on every call: http and https become web
 * destinations, the scheme held in AppConstants.appTag is mapped host by host to a Page plus a
 * tenant and a segue, and any other scheme becomes an external-app destination. open and
 * findTenant each call resolve afresh, then check availability against an AppState or look up the
 * link's tenant in it.
 */
package app.state;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.action.AppState;
import app.dialog.AppConstants;
import com.solbevia.fespli.api.TwitterLoginCallbackAction;
import com.solbevia.fespli.model.Location;
import com.solbevia.fespli.model.Tenant;
import com.solbevia.fespli.ticket_order.TicketOrderContent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class DeepLink {
    /**
     * Single shared Factory instance. The static fromPath, the constructor and resolve all go
     * through it, and Factory declares no fields, so nothing is carried between calls.
     */
    public static final Factory Companion = new Factory();

    /** Same as Companion.fromPath, for callers that call it on the class. */
    public static DeepLink fromPath(String path, Context context) {
        return Companion.fromPath(path, context);
    }
    /**
     * The raw URL as given. resolve and findTenant reparse it on each call, so nothing derived
     * from it is cached on the instance.
     */
    public final String url;
    /**
     * Set at construction to the URL's "opener" query value when that value names a known opener,
     * otherwise to the defaultOpener argument. The field is not final, so callers can replace it
     * after construction.
     */
    public Opener opener;
    /**
     * True only when the URL carries needs_auth equal to "true" or "1" in any case; false when the
     * parameter is missing or has another value, and also when the URL is opaque or cannot be
     * parsed.
     */
    public boolean needsAuth;

    /**
     * Ways a link can be shown. Each value is parcelled as its name() string and read back with
     * valueOf, so the reading side must still have a constant with exactly that name.
     */
    public enum Opener implements Parcelable {
        WEBVIEW,
        BROWSER,
        SYSTEM,
        VIEWER,
        PLAYER;

        /**
         * Parcelable requires a static field named CREATOR; Android looks it up by name to rebuild
         * Opener values from a Parcel.
         */
        public static final Creator<Opener> CREATOR = new OpenerCreator();

        public static final class OpenerCreator implements Creator<Opener> {
            @Override
            public Opener createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // valueOf throws IllegalArgumentException when the stored name has no matching
                // constant, and NullPointerException when the parcel holds a null string at this
                // position.
                return Opener.valueOf(parcel.readString());
            }

            @Override
            public Opener[] newArray(int size) {
                // Used by Parcel's typed-array reads; every slot starts out null.
                return new Opener[size];
            }
        }

        @Override
        public int describeContents() {
            // Only a string is written and no file descriptors, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            // Stores just the constant name, which is the exact form createFromParcel reads back.
            parcel.writeString(name());
        }
    }

    /**
     * Stateless helpers for building links and reading query flags, reached through
     * DeepLink.Companion or the static fromPath.
     */
    public static final class Factory {

        /**
         * Resolves a path through ViewUtils.resolveUri and wraps the result as a link whose
         * default opener is SYSTEM. The constructor can still override that default when the
         * resolved URL carries an "opener" parameter. Returns null when the path cannot be
         * resolved to a Uri.
         */
        public final DeepLink fromPath(String path, Context context) {
            Intrinsics.checkNotNullParameter(path, "path");
            Uri resolveUri = ViewUtils.resolveUri(context, path);
            if (resolveUri == null) {
                return null;
            }
            String uri = resolveUri.toString();
            // A null string also yields null rather than a link, so callers see a single failure
            // value.
            if (uri == null) {
                return null;
            }
            return new DeepLink(uri, Opener.SYSTEM);
        }

        /**
         * Maps the "opener" query value to an Opener, ignoring case. For example "?opener=Viewer"
         * yields VIEWER. Returns null when the URL does not parse, has no "opener" parameter, or
         * names no known opener; a null makes the constructor fall back to its default.
         */
        public final Opener getOpener(String url) {
            Opener systemOpener = Opener.SYSTEM;
            Intrinsics.checkNotNullParameter(url, "url");
            Uri parseUri = ViewUtils.parseUri(url);
            if (parseUri == null) {
                return null;
            }
            // Opaque URIs (e.g. mailto:) are always handed to the system
            if (parseUri.isOpaque()) {
                return systemOpener;
            }
            // Opaque URIs were screened out just above because android.net.Uri's getQueryParameter
            // throws UnsupportedOperationException on them.
            String queryParameter = parseUri.getQueryParameter("opener");
            if (queryParameter == null) {
                return null;
            }
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            // Lower-casing before the switch is what makes "PLAYER", "Player" and "player" all
            // match the same case.
            String lowerCase = queryParameter.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            switch (lowerCase) {
                case "player":
                    return Opener.PLAYER;
                case "system":
                    return systemOpener;
                case "viewer":
                    return Opener.VIEWER;
                case "browser":
                    return Opener.BROWSER;
                case "webview":
                    return Opener.WEBVIEW;
                default:
                    break;
            }
            // Values that match none of the five names fall through to here and give null.
            return null;
        }

        /**
         * Reads a query flag as a three-state Boolean. "true" or "1" in any case gives TRUE, and
         * any other present value, such as "yes" or "0", gives FALSE. A missing key, an opaque URI
         * or an unparsable URL gives null, so callers can tell "absent" apart from "false".
         */
        public final Boolean getBooleanParam(String url, String key) {
            Intrinsics.checkNotNullParameter(url, "url");
            Uri parseUri = ViewUtils.parseUri(url);
            if (parseUri == null) {
                return null;
            }
            // getQueryParameter throws on opaque URIs, so they are treated as having no flag at
            // all.
            if (parseUri.isOpaque()) {
                return null;
            }
            String queryParameter = parseUri.getQueryParameter(key);
            if (queryParameter == null) {
                return null;
            }
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String lowerCase = queryParameter.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            // Example: "needs_auth=TRUE" lowercases to "true" and gives TRUE, while "needs_auth=2"
            // gives FALSE.
            return (Intrinsics.areEqual((Object) lowerCase, (Object) "true") || Intrinsics.areEqual((Object) lowerCase, (Object) "1")) ? Boolean.TRUE : Boolean.FALSE;
        }
    }

    /**
     * Parses url into a LinkDestination. Returns null when the URL does not parse, has no scheme,
     * or uses the app scheme with a host whose case leaves no page.
     */
    public final LinkDestination resolve(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Uri parseUri = ViewUtils.parseUri(this.url);
        Segue segue = null;
        if (parseUri == null) {
            return null;
        }
        String scheme = parseUri.getScheme();
        LinkDestination linkDestination = null;
        if (scheme == null) {
            return null;
        }
        // Scheme comparisons are exact and case-sensitive. A scheme written as "HTTP", or the app
        // scheme in a different case, therefore falls to the external-app branch.
        String appScheme = AppConstants.appTag;
        if (Intrinsics.areEqual((Object) scheme, (Object) "http")) {
            linkDestination = new LinkDestination.WebDestination(parseUri);
        } else if (Intrinsics.areEqual((Object) scheme, (Object) "https")) {
            linkDestination = new LinkDestination.WebDestination(parseUri);
        } else if (Intrinsics.areEqual((Object) scheme, (Object) appScheme)) {
            // The cases below treat a null from parseId as "no numeric id in the path" and a null
            // from stripLeadingSlash as "no path key".
            Page.PathParser pathParser = Page.Companion;
            // Initial content value. It is kept for ticket_order with page=orderables and for
            // ticket_orderable_categories without an id.
            TicketOrderContent ticketOrderContent = TicketOrderContent.ORDERABLES;
            String host = parseUri.getHost();
            Page editChoicePage = null;
            if (host == null) {
                // An app-scheme URL with no host becomes a custom-URL page that carries the whole
                // Uri.
                editChoicePage = new Page.CustomUrl(parseUri);
            } else {
                // Fallback id of 0, used by ticket_transfers, user_verifications and
                // party_invitations when the path has no parseable id. Those hosts still build a
                // page in that case.
                int i = 0;
                // Cases that only "break" without assigning leave the page unresolved
                switch (host) {
                    case "ticket_transfers": {
                        Integer parseId = pathParser.parseId(parseUri.getPath());
                        int id = parseId != null ? parseId.intValue() : i;
                        // Example: path "/42" with "?code=abc" gives TicketTransfer(42, "abc").
                        // With no id and no code it gives TicketTransfer(0, null).
                        editChoicePage = new Page.TicketTransfer(id, parseUri.getQueryParameter("code"));
                        break;
                    }
                    case "ticket_order": {
                        // The page value picks the content: missing gives null, "orderables" keeps
                        // ORDERABLES, "my_tickets" gives MY_TICKETS, and any other value gives
                        // null. The match is case-sensitive.
                        String pageParam = parseUri.getQueryParameter("page");
                        if (pageParam != null) {
                            if (!Intrinsics.areEqual((Object) pageParam, (Object) "orderables")) {
                                if (Intrinsics.areEqual((Object) pageParam, (Object) "my_tickets")) {
                                    ticketOrderContent = TicketOrderContent.MY_TICKETS;
                                } else {
                                    ticketOrderContent = null;
                                }
                            }
                        } else {
                            ticketOrderContent = null;
                        }
                        editChoicePage = new Page.TicketOrder(ticketOrderContent);
                        break;
                    }
                    case "reservation":
                        editChoicePage = Page.Reservation.INSTANCE;
                        break;
                    case "spot_categories": {
                        // With an id in the path this opens a single spot category; without one it
                        // opens the category list.
                        Integer parseId = pathParser.parseId(parseUri.getPath());
                        if (parseId != null) {
                            editChoicePage = new Page.SpotCategory(parseId.intValue());
                        } else {
                            editChoicePage = Page.SpotCategories.INSTANCE;
                        }
                        break;
                    }
                    case "questionnaires": {
                        // Without an id no page is set, so the whole link resolves to null.
                        Integer parseId = pathParser.parseId(parseUri.getPath());
                        if (parseId != null) {
                            editChoicePage = new Page.Questionnaire(parseId.intValue());
                        }
                        break;
                    }
                    case "tenants":
                        editChoicePage = Page.Tenants.INSTANCE;
                        break;
                    case "alvato":
                        editChoicePage = Page.Alvato.INSTANCE;
                        break;
                    case "albums": {
                        // The album key is the path after stripLeadingSlash. A null result leaves
                        // no page, and the link resolves to null.
                        String stripLeadingSlash = pathParser.stripLeadingSlash(parseUri.getPath());
                        if (stripLeadingSlash != null) {
                            editChoicePage = new Page.Album(stripLeadingSlash);
                        }
                        break;
                    }
                    case "registration":
                        editChoicePage = Page.Register.INSTANCE;
                        break;
                    case "reservations": {
                        // An id in the path opens one reservation, with an optional tab parameter,
                        // and skips the list handling below.
                        Integer parseId = pathParser.parseId(parseUri.getPath());
                        if (parseId != null) {
                            editChoicePage = new Page.ReservationDetail(parseId.intValue(), parseUri.getQueryParameter("tab"));
                            break;
                        }
                        String category = parseUri.getQueryParameter("category");
                        ArrayList<Integer> arrayList = null;
                        if (category != null) {
                            // Splits category on commas and keeps only the pieces that parse as
                            // ints, so "3,x,7" gives [3, 7]. A missing category gives a null list,
                            // which is distinct from the empty list produced when no piece parses.
                            List<String> split = StringsKt.split(category, new String[]{","}, false, 0);
                            arrayList = new ArrayList<>();
                            for (String part : split) {
                                Integer parseIntOrNull = StringsKt.toIntOrNull(part);
                                if (parseIntOrNull != null) {
                                    arrayList.add(parseIntOrNull);
                                }
                            }
                        }
                        Factory factory = Companion;
                        String uri = parseUri.toString();
                        Intrinsics.checkNotNullExpressionValue(uri, "url.toString()");
                        // needs_ticket_registration is read through getBooleanParam on the
                        // re-serialised Uri, so the page receives TRUE, FALSE or null when the
                        // parameter is absent.
                        editChoicePage = new Page.Reservations(arrayList, factory.getBooleanParam(uri, "needs_ticket_registration"));
                        break;
                    }
                    case "lineup": {
                        // Each numeric parameter becomes null when it is missing or is not an int,
                        // and section is passed through as raw text. The Lineup page is therefore
                        // always built, even with no parameters at all.
                        String festivalDateId = parseUri.getQueryParameter("festival_date_id");
                        Integer festivalDate = festivalDateId == null ? null : StringsKt.toIntOrNull(festivalDateId);
                        String section = parseUri.getQueryParameter("section");
                        String artistId = parseUri.getQueryParameter("artist_id");
                        Integer artist = artistId == null ? null : StringsKt.toIntOrNull(artistId);
                        editChoicePage = new Page.Lineup(festivalDate, section, artist);
                        break;
                    }
                    case "photos": {
                        Integer parseId = pathParser.parseId(parseUri.getPath());
                        if (parseId != null) {
                            editChoicePage = new Page.Photo(parseId.intValue());
                        } else {
                            editChoicePage = Page.Photos.INSTANCE;
                        }
                        break;
                    }
                    case "quests": {
                        // Needs a non-null path key from stripLeadingSlash; code is optional.
                        // Without a key, no page is set.
                        String stripLeadingSlash = pathParser.stripLeadingSlash(parseUri.getPath());
                        if (stripLeadingSlash != null) {
                            editChoicePage = new Page.Quest(stripLeadingSlash, parseUri.getQueryParameter("code"));
                        }
                        break;
                    }
                    case "signin":
                        editChoicePage = Page.SignIn.INSTANCE;
                        break;
                    case "artists": {
                        // An artist page needs an id; without one the link resolves to null.
                        Integer parseId = pathParser.parseId(parseUri.getPath());
                        if (parseId != null) {
                            editChoicePage = new Page.Artist(parseId.intValue());
                        }
                        break;
                    }
                    case "medical_questionnaires": {
                        Integer parseId = pathParser.parseId(parseUri.getPath());
                        // Unlike most hosts, a missing id is passed on as null instead of dropping
                        // the page.
                        editChoicePage = new Page.MedicalQuestionnaire(parseId);
                        break;
                    }
                    case "qr_scanner":
                        editChoicePage = Page.QrScanner.INSTANCE;
                        break;
                    case "photo_cart":
                        editChoicePage = Page.VelsaRix.INSTANCE;
                        break;
                    case "ticket_orderable_categories": {
                        Integer parseId = pathParser.parseId(parseUri.getPath());
                        if (parseId != null) {
                            editChoicePage = new Page.TicketOrderableCategory(parseId.intValue());
                        } else {
                            // Without an id this shows the ticket order page with ORDERABLES,
                            // because ticketOrderContent is still at its initial value in this
                            // case.
                            editChoicePage = new Page.TicketOrder(ticketOrderContent);
                        }
                        break;
                    }
                    case "playlist_maker":
                        editChoicePage = Page.PlaylistMaker.INSTANCE;
                        break;
                    case "download_purchased_photos":
                        editChoicePage = Page.DownloadPurchasedPhotos.INSTANCE;
                        break;
                    case "map": {
                        // A Location is built only when both lat and lng parse as doubles. For
                        // example, "lat=35.6&lng=abc" gives a null location but still produces a
                        // Map page. ground_overlay_id is handled the same way, as an optional int.
                        String lat = parseUri.getQueryParameter("lat");
                        Double latitude = lat == null ? null : StringsKt.toDoubleOrNull(lat);
                        String lng = parseUri.getQueryParameter("lng");
                        Double longitude = lng == null ? null : StringsKt.toDoubleOrNull(lng);
                        Location location = latitude != null && longitude != null
                                ? new Location(latitude.doubleValue(), longitude.doubleValue()) : null;
                        String groundOverlayId = parseUri.getQueryParameter("ground_overlay_id");
                        Integer groundOverlay = groundOverlayId == null ? null : StringsKt.toIntOrNull(groundOverlayId);
                        editChoicePage = new Page.Map(location, groundOverlay);
                        break;
                    }
                    case "cart":
                        editChoicePage = Page.Cart.INSTANCE;
                        break;
                    case "home":
                        editChoicePage = Page.Home.INSTANCE;
                        break;
                    case "news": {
                        Integer parseId = pathParser.parseId(parseUri.getPath());
                        if (parseId != null) {
                            editChoicePage = new Page.News(parseId.intValue());
                        } else {
                            // The exact path "/special" selects special news. Any other path
                            // without an id, or no path at all, opens the news list.
                            editChoicePage = Intrinsics.areEqual((Object) parseUri.getPath(), (Object) "/special") ? Page.SpecialNews.INSTANCE : Page.NewsList.INSTANCE;
                        }
                        break;
                    }
                    case "admission":
                        editChoicePage = Page.Admission.INSTANCE;
                        break;
                    case "twitter-login-callback": {
                        // oauth_token, oauth_verifier and callback_action must all be present, and
                        // callback_action must be exactly "signin", "retrieve" or "connect",
                        // case-sensitive. Any miss breaks out with no page, so resolve returns
                        // null.
                        String oauthToken = parseUri.getQueryParameter("oauth_token");
                        if (oauthToken == null) {
                            break;
                        }
                        String oauthVerifier = parseUri.getQueryParameter("oauth_verifier");
                        if (oauthVerifier == null) {
                            break;
                        }
                        String callbackAction = parseUri.getQueryParameter("callback_action");
                        if (callbackAction == null) {
                            break;
                        }
                        TwitterLoginCallbackAction action;
                        switch (callbackAction) {
                            case "signin":
                                action = TwitterLoginCallbackAction.SIGNIN;
                                break;
                            case "retrieve":
                                action = TwitterLoginCallbackAction.RETRIEVE;
                                break;
                            case "connect":
                                action = TwitterLoginCallbackAction.CONNECT;
                                break;
                            default:
                                action = null;
                                break;
                        }
                        if (action == null) {
                            break;
                        }
                        editChoicePage = new Page.TwitterLoginCallback(oauthToken, oauthVerifier, action);
                        break;
                    }
                    case "timetable": {
                        String festivalDateId = parseUri.getQueryParameter("festival_date_id");
                        Integer festivalDate = festivalDateId == null ? null : StringsKt.toIntOrNull(festivalDateId);
                        String pageParam = parseUri.getQueryParameter("page");
                        // When page is present it is converted through
                        // ListFilter.Companion.fromName; otherwise the filter is null.
                        // festival_date_id becomes null if it does not parse as an int.
                        editChoicePage = new Page.Timetable(festivalDate, pageParam == null ? null : ListFilter.Companion.fromName(pageParam));
                        break;
                    }
                    case "artist_merch":
                        editChoicePage = Page.ArtistMerch.INSTANCE;
                        break;
                    case "coins":
                        editChoicePage = Page.Coins.INSTANCE;
                        break;
                    case "helps": {
                        // A path key opens one help page. Otherwise the help categories come from
                        // the comma-separated category value as raw strings, with no number
                        // parsing.
                        String stripLeadingSlash = pathParser.stripLeadingSlash(parseUri.getPath());
                        if (stripLeadingSlash != null) {
                            editChoicePage = new Page.Help(stripLeadingSlash);
                            break;
                        }
                        String category = parseUri.getQueryParameter("category");
                        ArrayList<String> categories = category == null ? null : new ArrayList<>(StringsKt.split(category, new String[]{","}, false, 0));
                        // An absent category gives an empty list rather than null, so Helps never
                        // receives null.
                        if (categories == null) {
                            categories = new ArrayList<>();
                        }
                        editChoicePage = new Page.Helps(categories);
                        break;
                    }
                    case "media":
                        // group is passed through raw and may be null.
                        editChoicePage = new Page.MediaList(parseUri.getQueryParameter("group"));
                        break;
                    case "shops": {
                        Integer parseId = pathParser.parseId(parseUri.getPath());
                        if (parseId != null) {
                            editChoicePage = new Page.Shop(parseId.intValue());
                        } else {
                            editChoicePage = Page.Shops.INSTANCE;
                        }
                        break;
                    }
                    case "spots": {
                        Integer parseId = pathParser.parseId(parseUri.getPath());
                        if (parseId != null) {
                            editChoicePage = new Page.Spot(parseId.intValue());
                        }
                        break;
                    }
                    case "users": {
                        // timetable_id takes precedence over event_timetable_id. When neither
                        // parses as an int, the list covers all timetables.
                        String timetableId = parseUri.getQueryParameter("timetable_id");
                        Integer timetable = timetableId == null ? null : StringsKt.toIntOrNull(timetableId);
                        String eventTimetableId = parseUri.getQueryParameter("event_timetable_id");
                        Integer eventTimetable = eventTimetableId == null ? null : StringsKt.toIntOrNull(eventTimetableId);
                        if (timetable != null) {
                            editChoicePage = new Page.UserList(new TimetableKey.Timetable(timetable.intValue()));
                        } else {
                            editChoicePage = new Page.UserList(eventTimetable != null ? new TimetableKey.EventTimetable(eventTimetable.intValue()) : TimetableKey.AllTimetable.instance);
                        }
                        break;
                    }
                    case "notice_board":
                        editChoicePage = Page.NoticeBoard.INSTANCE;
                        break;
                    case "user_edit":
                        editChoicePage = Page.UserEdit.INSTANCE;
                        break;
                    case "user_account":
                        editChoicePage = Page.Account.INSTANCE;
                        break;
                    case "user_verifications": {
                        Integer parseId = pathParser.parseId(parseUri.getPath());
                        // Same 0 fallback as ticket_transfers when the path has no id.
                        int id = parseId != null ? parseId.intValue() : i;
                        editChoicePage = new Page.UserVerification(id, parseUri.getQueryParameter("code"));
                        break;
                    }
                    case "merches": {
                        // Same shape as reservations: an id opens one item; otherwise the
                        // comma-separated category is parsed into ints, with unparseable pieces
                        // dropped and a missing value giving null.
                        Integer parseId = pathParser.parseId(parseUri.getPath());
                        if (parseId != null) {
                            editChoicePage = new Page.Merch(parseId.intValue());
                            break;
                        }
                        String category = parseUri.getQueryParameter("category");
                        ArrayList<Integer> arrayList = null;
                        if (category != null) {
                            List<String> split = StringsKt.split(category, new String[]{","}, false, 0);
                            arrayList = new ArrayList<>();
                            for (String part : split) {
                                Integer parseIntOrNull = StringsKt.toIntOrNull(part);
                                if (parseIntOrNull != null) {
                                    arrayList.add(parseIntOrNull);
                                }
                            }
                        }
                        editChoicePage = new Page.MerchList(arrayList);
                        break;
                    }
                    case "rallies": {
                        Integer parseId = pathParser.parseId(parseUri.getPath());
                        if (parseId != null) {
                            editChoicePage = new Page.Rally(parseId.intValue());
                        } else {
                            editChoicePage = Page.Rallies.INSTANCE;
                        }
                        break;
                    }
                    case "coin_orderables": {
                        // A path key with an optional code opens one coin orderable; without a
                        // key, the list of coin orderables opens.
                        String stripLeadingSlash = pathParser.stripLeadingSlash(parseUri.getPath());
                        if (stripLeadingSlash != null) {
                            editChoicePage = new Page.CoinOrderable(stripLeadingSlash, parseUri.getQueryParameter("code"));
                        } else {
                            editChoicePage = Page.CoinOrderables.INSTANCE;
                        }
                        break;
                    }
                    case "rewards":
                        // segment is passed through raw and may be null.
                        editChoicePage = new Page.Rewards(parseUri.getQueryParameter("segment"));
                        break;
                    case "ticket_registration":
                        editChoicePage = Page.TicketRegistration.INSTANCE;
                        break;
                    case "notifications":
                        editChoicePage = Page.Notifications.INSTANCE;
                        break;
                    case "settings":
                        editChoicePage = Page.Settings.INSTANCE;
                        break;
                    case "party_invitations": {
                        Integer parseId = pathParser.parseId(parseUri.getPath());
                        int id = parseId != null ? parseId.intValue() : i;
                        editChoicePage = new Page.PartyInvitation(id, parseUri.getQueryParameter("code"));
                        break;
                    }
                    case "my_page":
                        editChoicePage = Page.MyPage.INSTANCE;
                        break;
                    case "checkout": {
                        // An id opens payment for that checkout; without one, the general checkout
                        // page opens.
                        Integer parseId = pathParser.parseId(parseUri.getPath());
                        if (parseId != null) {
                            editChoicePage = new Page.CheckoutPayment(parseId.intValue());
                        } else {
                            editChoicePage = Page.Checkout.INSTANCE;
                        }
                        break;
                    }
                    case "timetables": {
                        // A timetable item needs an id; without one no page is set. The page
                        // filter is only read when an id exists.
                        Integer parseId = pathParser.parseId(parseUri.getPath());
                        if (parseId != null) {
                            String pageParam = parseUri.getQueryParameter("page");
                            editChoicePage = new Page.TimetableItem(parseId.intValue(), pageParam == null ? null : ListFilter.Companion.fromName(pageParam));
                        }
                        break;
                    }
                    case "location": {
                        // Unlike map, both lat and lng are required here, and a missing or
                        // unparsable coordinate drops the page. title is optional.
                        String lat = parseUri.getQueryParameter("lat");
                        Double parseDoubleOrNull = lat == null ? null : StringsKt.toDoubleOrNull(lat);
                        if (parseDoubleOrNull == null) {
                            break;
                        }
                        double doubleValue = parseDoubleOrNull.doubleValue();
                        String lng = parseUri.getQueryParameter("lng");
                        Double parseDoubleOrNull2 = lng == null ? null : StringsKt.toDoubleOrNull(lng);
                        if (parseDoubleOrNull2 == null) {
                            break;
                        }
                        String title = parseUri.getQueryParameter("title");
                        editChoicePage = new Page.LocationLink(new Location(doubleValue, parseDoubleOrNull2.doubleValue()), title);
                        break;
                    }
                    case "information": {
                        String category = parseUri.getQueryParameter("category");
                        // Category strings are kept as raw text, and an absent category gives an
                        // empty list, as for helps without a path key.
                        ArrayList<String> categories = category == null ? null : new ArrayList<>(StringsKt.split(category, new String[]{","}, false, 0));
                        if (categories == null) {
                            categories = new ArrayList<>();
                        }
                        editChoicePage = new Page.Information(categories);
                        break;
                    }
                    default:
                        // Unrecognised hosts are still handled inside the app as a custom-URL page
                        // instead of failing.
                        editChoicePage = new Page.CustomUrl(parseUri);
                        break;
                }
            }
            // Reached when a case broke out without assigning a page, for example questionnaires
            // with no id or an incomplete login callback.
            if (editChoicePage == null) {
                return null;
            }
            // The raw tenant value, possibly null. findTenant later compares it with tenant names.
            String tenant = parseUri.getQueryParameter("tenant");
            Factory factory2 = Companion;
            String currentUrl = this.url;
            Objects.requireNonNull(factory2);
            Intrinsics.checkNotNullParameter(currentUrl, "url");
            // The segue is read by reparsing this.url, the same string parseUri came from. When
            // the result is opaque or null, the segue stays null.
            Uri parseUri2 = ViewUtils.parseUri(currentUrl);
            if (!(parseUri2 == null || parseUri2.isOpaque())) {
                String segueParam = parseUri2.getQueryParameter("segue");
                if (segueParam != null) {
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    String lowerCase = segueParam.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                    // The hash comparisons only narrow the candidates; each branch still checks
                    // equals. Only "overlay", "push" or "modal", in any case, set a segue, and any
                    // other value leaves it null.
                    int hashCode = lowerCase.hashCode();
                    if (hashCode != -1091287984) {
                        if (hashCode != 3452698) {
                            if (hashCode == 104069805 && lowerCase.equals("modal")) {
                                segue = Segue.MODAL;
                            }
                        } else if (lowerCase.equals("push")) {
                            segue = Segue.PUSH;
                        }
                    } else if (lowerCase.equals("overlay")) {
                        segue = Segue.OVERLAY;
                    }
                }
            }
            // Internal destinations return here directly instead of passing through
            // linkDestination.
            return new LinkDestination.InternalAppDestination(editChoicePage, tenant, segue);
        } else {
            // Any other non-null scheme, such as mailto or tel, becomes an external-app
            // destination carrying the parsed Uri.
            linkDestination = new LinkDestination.ExternalAppDestination(parseUri);
        }
        return linkDestination;
    }

    /**
     * Both arguments must be non-null, or the Kotlin checks throw. Example: a URL whose query is
     * "opener=browser&needs_auth=1", with default SYSTEM, yields opener BROWSER and needsAuth
     * true.
     */
    public DeepLink(String url, Opener defaultOpener) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(defaultOpener, "defaultOpener");
        this.url = url;
        Factory factory = Companion;
        Opener opener = factory.getOpener(url);
        // The default is used only when getOpener returns null, meaning the URL is unparsable, has
        // no opener value, or names an unknown opener. Opaque URIs always get SYSTEM from
        // getOpener.
        this.opener = opener != null ? opener : defaultOpener;
        Boolean needsAuthParam = factory.getBooleanParam(url, "needs_auth");
        this.needsAuth = needsAuthParam == null ? false : needsAuthParam.booleanValue();
    }

    /**
     * Resolves the link afresh and returns the result of LinkDestination.isAvailableFor for the
     * given state. Returns false when the URL cannot be resolved.
     */
    public final boolean open(Context context, AppState appState) {
        Intrinsics.checkNotNullParameter(context, "context");
        LinkDestination resolve = resolve(context);
        if (resolve == null) {
            return false;
        }
        return resolve.isAvailableFor(appState);
    }

    /**
     * Only internal app destinations carry a tenant, so web links, external links and unresolvable
     * links give null. The first tenant whose getName equals the link's tenant parameter is
     * returned. A link with no tenant parameter matches a tenant whose name is null, if there is
     * one.
     */
    public final Tenant findTenant(Context context, AppState appState) {
        LinkDestination resolve = resolve(context);
        if (resolve == null || !(resolve instanceof LinkDestination.InternalAppDestination)) {
            return null;
        }
        List<Tenant> list = appState.tenants;
        String tenantName = ((LinkDestination.InternalAppDestination) resolve).tenant;
        for (Tenant tenant : list) {
            if (Intrinsics.areEqual((Object) tenant.getName(), (Object) tenantName)) {
                return tenant;
            }
        }
        // No tenant in the list had a matching name.
        return null;
    }
}
