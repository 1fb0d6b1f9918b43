/*
 * Models a set of page values as subclasses of the abstract Page. Pages without arguments are
 * shared single instances reached through INSTANCE. Pages with arguments are value classes whose
 * equals, hashCode and toString are written out field by field. Each equals checks the exact
 * subclass with instanceof and compares most fields with Intrinsics.areEqual, so nulls match
 * nulls, while ListFilter, TicketOrderContent and TwitterLoginCallbackAction fields are compared
 * with ==. Hash codes fold fields with the multiplier 31, and the nested PathParser, shared as
 * Companion, reads an int id or a slash-stripped segment from a path string.
 */
package app.state;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import com.solbevia.fespli.api.TwitterLoginCallbackAction;
import com.solbevia.fespli.model.Location;
import com.solbevia.fespli.ticket_order.TicketOrderContent;

import app.format.CollectionFormatter;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import unnamed.Helpers;
import unnamed.StringBuilders;
import java.util.ArrayList;
import java.util.List;

/**
 * Page declares no members of its own besides Companion, so a Page value carries meaning only
 * through its concrete subclass and that subclass's fields.
 */
public abstract class Page {
    /**
     * One PathParser is shared by all callers; the parser has no fields, so calls through this
     * instance never affect each other.
     */
    public static final PathParser Companion = new PathParser();

    /**
     * This page has no arguments and does not override equals or hashCode, so two references are
     * equal only when they are the same object. Code should use INSTANCE rather than construct a
     * new one, or comparisons will fail.
     */
    public static final class Support extends Page {
        public static final Page.Support INSTANCE = new Page.Support();
    }

    public static final class Home extends Page {
        public static final Page.Home INSTANCE = new Page.Home();
    }

    /**
     * All three arguments are boxed or reference types and may be null, so a Lineup can name a
     * date, a section, an artist, any mix of them, or none at all.
     */
    public static final class Lineup extends Page {
        public final Integer festivalDateId;
        /**
         * The section is free text compared with String.equals; null stands for no section and
         * matches only another null.
         */
        public final String section;
        public final Integer artistId;

        public Lineup(Integer festivalDateId, String section, Integer artistId) {
            this.festivalDateId = festivalDateId;
            this.section = section;
            this.artistId = artistId;
        }

        @Override
        public final String toString() {
            // The text begins with Lineup(festivalDateId=. section is cast to Object, so the
            // append overload taking Object is chosen. artistId and the closing parenthesis are
            // handed to Helpers.appendAndClose instead of being appended inline.
            return Helpers.appendAndClose(StringBuilders.newBuilder("Lineup(festivalDateId=").append(festivalDateId)
                    .append(", section=").append((Object) section).append(", artistId="), artistId, ')');
        }

        @Override
        public final boolean equals(Object o) {
            // The identity check answers the case of comparing a value with itself before any
            // field is read.
            if (this == o) {
                return true;
            }
            // instanceof is false for null and for every other Page subclass, so equals(null)
            // returns false without an exception and the cast below cannot fail.
            if (!(o instanceof Page.Lineup)) {
                return false;
            }
            Page.Lineup other = (Page.Lineup) o;
            // Intrinsics.areEqual is true for two nulls and otherwise calls equals on the first
            // argument, so two all-null Lineups are equal.
            if (!Intrinsics.areEqual(festivalDateId, other.festivalDateId)) {
                return false;
            }
            if (!Intrinsics.areEqual(section, other.section)) {
                return false;
            }
            if (!Intrinsics.areEqual(artistId, other.artistId)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            Integer festivalDateId = this.festivalDateId;
            // This is the 31-multiplier fold, with a null field counted as 0. For Lineup(1, "a",
            // 2) the steps give 1*31=31, then (31+97)*31=3968, then 3968+2=3970. An all-null
            // Lineup hashes to 0.
            int result = (festivalDateId == null ? 0 : festivalDateId.hashCode()) * 31;
            String section = this.section;
            int result2 = (result + (section == null ? 0 : section.hashCode())) * 31;
            Integer artistId = this.artistId;
            return result2 + (artistId != null ? artistId.hashCode() : 0);
        }
    }

    /**
     * Pairs an optional festival date id with a ListFilter; either may be null.
     */
    public static final class Timetable extends Page {
        public final Integer festivalDateId;
        public final ListFilter page;

        public Timetable(Integer festivalDateId, ListFilter page) {
            this.festivalDateId = festivalDateId;
            this.page = page;
        }

        @Override
        public final String toString() {
            return StringBuilders.newBuilder("Timetable(festivalDateId=").append(festivalDateId).append(", page=")
                    .append(page).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.Timetable)) {
                return false;
            }
            Page.Timetable other = (Page.Timetable) o;
            if (!Intrinsics.areEqual(festivalDateId, other.festivalDateId)) {
                return false;
            }
            // The filter is compared by reference with ==, not equals, so two Timetables match
            // only when they hold the identical ListFilter object or both hold null.
            return page == other.page;
        }

        @Override
        public final int hashCode() {
            Integer festivalDateId = this.festivalDateId;
            // With a null filter counted as 0, Timetable(3, null) hashes to 3*31+0=93.
            int result = (festivalDateId == null ? 0 : festivalDateId.hashCode()) * 31;
            ListFilter page = this.page;
            return result + (page != null ? page.hashCode() : 0);
        }
    }

    /**
     * Both the location and the overlay id are optional. A Map with both null is a valid value and
     * hashes to 0.
     */
    public static final class Map extends Page {
        public final Location location;
        public final Integer groundOverlayId;

        public Map(Location location, Integer groundOverlayId) {
            this.location = location;
            this.groundOverlayId = groundOverlayId;
        }

        @Override
        public final String toString() {
            return Helpers.appendAndClose(StringBuilders.newBuilder("Map(location=").append(location)
                    .append(", groundOverlayId="), groundOverlayId, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.Map)) {
                return false;
            }
            Page.Map other = (Page.Map) o;
            // Location equality is whatever Location.equals decides, reached through areEqual, so
            // Map equality depends on that class's definition.
            if (!Intrinsics.areEqual(location, other.location)) {
                return false;
            }
            if (!Intrinsics.areEqual(groundOverlayId, other.groundOverlayId)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            Location location = this.location;
            // Map(null, 8) hashes to 0*31+8=8, the same as Map(null, null) would if the overlay id
            // were 0 instead of null. Equal hashes here do not imply equal values.
            int result = (location == null ? 0 : location.hashCode()) * 31;
            Integer groundOverlayId = this.groundOverlayId;
            return result + (groundOverlayId != null ? groundOverlayId.hashCode() : 0);
        }
    }

    /**
     * The id is a primitive int, so it is always present and compared with !=, while the
     * ListFilter may be null and is compared by reference as in Timetable.
     */
    public static final class TimetableItem extends Page {
        public final int id;
        public final ListFilter page;

        public TimetableItem(int id, ListFilter page) {
            this.id = id;
            this.page = page;
        }

        @Override
        public final String toString() {
            return StringBuilders.newBuilder("TimetableItem(id=").append(id).append(", page=").append(page)
                    .append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.TimetableItem)) {
                return false;
            }
            Page.TimetableItem other = (Page.TimetableItem) o;
            if (id != other.id) {
                return false;
            }
            return page == other.page;
        }

        @Override
        public final int hashCode() {
            // Integer.hashCode(id) is the id itself, so TimetableItem(2, null) hashes to
            // 2*31+0=62.
            int result = Integer.hashCode(id) * 31;
            ListFilter page = this.page;
            return result + (page == null ? 0 : page.hashCode());
        }
    }

    /**
     * This is a single-int page, and equality and hash depend only on id. The hash is the id
     * itself, so Artist(5) and Spot(5) share hash 5. They are still never equal, because each
     * equals first checks its own class with instanceof.
     */
    public static final class Artist extends Page {
        public final int id;

        public Artist(int id) {
            this.id = id;
        }

        @Override
        public final String toString() {
            // The id and the closing parenthesis are passed to StringBuilders.appendIntAndClose
            // after the Artist(id= prefix.
            return StringBuilders.appendIntAndClose(StringBuilders.newBuilder("Artist(id="), id, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.Artist)) {
                return false;
            }
            Page.Artist other = (Page.Artist) o;
            return id == other.id;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(id);
        }
    }

    /**
     * This page has the same id-only shape as Artist, but is a separate type for equality.
     */
    public static final class Spot extends Page {
        public final int id;

        public Spot(int id) {
            this.id = id;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendIntAndClose(StringBuilders.newBuilder("Spot(id="), id, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.Spot)) {
                return false;
            }
            Page.Spot other = (Page.Spot) o;
            return id == other.id;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(id);
        }
    }

    /**
     * This page is also id-only; it is distinct from Spot even when the ids match.
     */
    public static final class SpotCategory extends Page {
        public final int id;

        public SpotCategory(int id) {
            this.id = id;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendIntAndClose(StringBuilders.newBuilder("SpotCategory(id="), id, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.SpotCategory)) {
                return false;
            }
            Page.SpotCategory other = (Page.SpotCategory) o;
            return id == other.id;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(id);
        }
    }

    public static final class Search extends Page {
        public static final Page.Search INSTANCE = new Page.Search();
    }

    public static final class Contact extends Page {
        public static final Page.Contact INSTANCE = new Page.Contact();
    }

    public static final class Feedback extends Page {
        public static final Page.Feedback INSTANCE = new Page.Feedback();
    }

    public static final class Intro extends Page {
        public static final Page.Intro INSTANCE = new Page.Intro();
    }

    public static final class Logout extends Page {
        public static final Page.Logout INSTANCE = new Page.Logout();
    }

    public static final class Lottery extends Page {
        public static final Page.Lottery INSTANCE = new Page.Lottery();
    }

    public static final class Maintenance extends Page {
        public static final Page.Maintenance INSTANCE = new Page.Maintenance();
    }

    public static final class Wallet extends Page {
        public static final Page.Wallet INSTANCE = new Page.Wallet();
    }

    public static final class Gallery extends Page {
        public static final Page.Gallery INSTANCE = new Page.Gallery();
    }

    public static final class MyTimetable extends Page {
        public static final Page.MyTimetable INSTANCE = new Page.MyTimetable();
    }

    public static final class Admission extends Page {
        public static final Page.Admission INSTANCE = new Page.Admission();
    }

    public static final class ArtistMerch extends Page {
        public static final Page.ArtistMerch INSTANCE = new Page.ArtistMerch();
    }

    public static final class Checkout extends Page {
        public static final Page.Checkout INSTANCE = new Page.Checkout();
    }

    public static final class CoinOrderables extends Page {
        public static final Page.CoinOrderables INSTANCE = new Page.CoinOrderables();
    }

    public static final class DownloadPurchasedPhotos extends Page {
        public static final Page.DownloadPurchasedPhotos INSTANCE = new Page.DownloadPurchasedPhotos();
    }

    public static final class PlaylistMaker extends Page {
        public static final Page.PlaylistMaker INSTANCE = new Page.PlaylistMaker();
    }

    public static final class QrScanner extends Page {
        public static final Page.QrScanner INSTANCE = new Page.QrScanner();
    }

    public static final class Rallies extends Page {
        public static final Page.Rallies INSTANCE = new Page.Rallies();
    }

    public static final class Reservation extends Page {
        public static final Page.Reservation INSTANCE = new Page.Reservation();
    }

    public static final class Shops extends Page {
        public static final Page.Shops INSTANCE = new Page.Shops();
    }

    public static final class SignIn extends Page {
        public static final Page.SignIn INSTANCE = new Page.SignIn();
    }

    public static final class Tenants extends Page {
        public static final Page.Tenants INSTANCE = new Page.Tenants();
    }

    public static final class VelsaRix extends Page {
        public static final Page.VelsaRix INSTANCE = new Page.VelsaRix();
    }

    public static final class Alvato extends Page {
        public static final Page.Alvato INSTANCE = new Page.Alvato();
    }

    public static final class NoticeBoard extends Page {
        public static final Page.NoticeBoard INSTANCE = new Page.NoticeBoard();
    }

    public static final class NewsList extends Page {
        public static final Page.NewsList INSTANCE = new Page.NewsList();
    }

    public static final class SpecialNews extends Page {
        public static final Page.SpecialNews INSTANCE = new Page.SpecialNews();
    }

    public static final class SpotCategories extends Page {
        public static final Page.SpotCategories INSTANCE = new Page.SpotCategories();
    }

    public static final class Notifications extends Page {
        public static final Page.Notifications INSTANCE = new Page.Notifications();
    }

    /**
     * This page is id-only: News(9) equals only another News(9) and hashes to 9.
     */
    public static final class News extends Page {
        public final int id;

        public News(int id) {
            this.id = id;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendIntAndClose(StringBuilders.newBuilder("News(id="), id, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.News)) {
                return false;
            }
            Page.News other = (Page.News) o;
            return id == other.id;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(id);
        }
    }

    public static final class Sponsors extends Page {
        public static final Page.Sponsors INSTANCE = new Page.Sponsors();
    }

    /**
     * ids may be null. Equality and hash delegate to the List's own equals and hashCode, so
     * element order and duplicates matter, and [1, 2] does not equal [2, 1].
     */
    public static final class MerchList extends Page {
        public final List<Integer> ids;

        public MerchList(List<Integer> ids) {
            this.ids = ids;
        }

        @Override
        public final String toString() {
            return CollectionFormatter.appendAndClose(StringBuilders.newBuilder("MerchList(ids="), ids, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.MerchList)) {
                return false;
            }
            Page.MerchList other = (Page.MerchList) o;
            // areEqual handles a null list on either side; two MerchLists with null ids are equal.
            if (!Intrinsics.areEqual(ids, other.ids)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            List<Integer> ids = this.ids;
            // A null list hashes to 0. A list [1, 2] hashes by the List contract to
            // (31*1+1)*31+2=994.
            return ids == null ? 0 : ids.hashCode();
        }
    }

    public static final class Bookmarks extends Page {
        public static final Page.Bookmarks INSTANCE = new Page.Bookmarks();
    }

    public static final class Merch extends Page {
        public final int id;

        public Merch(int id) {
            this.id = id;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendIntAndClose(StringBuilders.newBuilder("Merch(id="), id, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.Merch)) {
                return false;
            }
            Page.Merch other = (Page.Merch) o;
            return id == other.id;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(id);
        }
    }

    /**
     * group is nullable. A null group hashes to 0 and equals only another null group.
     */
    public static final class MediaList extends Page {
        public final String group;

        public MediaList(String group) {
            this.group = group;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendStringAndClose(StringBuilders.newBuilder("MediaList(group="), group, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.MediaList)) {
                return false;
            }
            Page.MediaList other = (Page.MediaList) o;
            if (!Intrinsics.areEqual(group, other.group)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String group = this.group;
            return group == null ? 0 : group.hashCode();
        }
    }

    public static final class Calendar extends Page {
        public static final Page.Calendar INSTANCE = new Page.Calendar();
    }

    public static final class Splash extends Page {
        public static final Page.Splash INSTANCE = new Page.Splash();
    }

    /**
     * This page is id-only; Shop(n) and Merch(n) share a hash but never compare equal.
     */
    public static final class Shop extends Page {
        public final int id;

        public Shop(int id) {
            this.id = id;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendIntAndClose(StringBuilders.newBuilder("Shop(id="), id, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.Shop)) {
                return false;
            }
            Page.Shop other = (Page.Shop) o;
            return id == other.id;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(id);
        }
    }

    public static final class Update extends Page {
        public static final Page.Update INSTANCE = new Page.Update();
    }

    public static final class Coupons extends Page {
        public static final Page.Coupons INSTANCE = new Page.Coupons();
    }

    public static final class Onboarding extends Page {
        public static final Page.Onboarding INSTANCE = new Page.Onboarding();
    }

    public static final class Parties extends Page {
        public static final Page.Parties INSTANCE = new Page.Parties();
    }

    /**
     * categoryNames is typed as the concrete ArrayList. equals tolerates a null list through
     * areEqual, but hashCode calls categoryNames.hashCode() directly, so hashing requires a
     * non-null list.
     */
    public static final class Information extends Page {
        public final ArrayList<String> categoryNames;

        public Information(ArrayList<String> categoryNames) {
            this.categoryNames = categoryNames;
        }

        @Override
        public final String toString() {
            // The list is passed whole to StringBuilders.appendObjectAndClose after the
            // Information(categoryNames= prefix, together with the closing parenthesis.
            return StringBuilders.appendObjectAndClose(StringBuilders.newBuilder("Information(categoryNames="),
                    categoryNames, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.Information)) {
                return false;
            }
            Page.Information other = (Page.Information) o;
            if (!Intrinsics.areEqual(categoryNames, other.categoryNames)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return categoryNames.hashCode();
        }
    }

    /**
     * Helps has the same shape as Information but is a separate class, so a Helps and an
     * Information holding equal lists are never equal to each other.
     */
    public static final class Helps extends Page {
        public final ArrayList<String> categoryNames;

        public Helps(ArrayList<String> categoryNames) {
            this.categoryNames = categoryNames;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendObjectAndClose(StringBuilders.newBuilder("Helps(categoryNames="),
                    categoryNames, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.Helps)) {
                return false;
            }
            Page.Helps other = (Page.Helps) o;
            if (!Intrinsics.areEqual(categoryNames, other.categoryNames)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return categoryNames.hashCode();
        }
    }

    /**
     * name must be non-null for hashCode, which dereferences it without a check; equals still
     * accepts a null name.
     */
    public static final class Help extends Page {
        public final String name;

        public Help(String name) {
            this.name = name;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendAndClose(StringBuilders.newBuilder("Help(name="), name, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.Help)) {
                return false;
            }
            Page.Help other = (Page.Help) o;
            if (!Intrinsics.areEqual(name, other.name)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return name.hashCode();
        }
    }

    public static final class Settings extends Page {
        public static final Page.Settings INSTANCE = new Page.Settings();
    }

    public static final class UserEdit extends Page {
        public static final Page.UserEdit INSTANCE = new Page.UserEdit();
    }

    /**
     * Wraps a TimetableKey. Equality uses the key's own equals, and hashCode requires a non-null
     * key because it calls id.hashCode() directly.
     */
    public static final class UserList extends Page {
        public final TimetableKey id;

        public UserList(TimetableKey id) {
            this.id = id;
        }

        @Override
        public final String toString() {
            return StringBuilders.newBuilder("UserList(id=").append(id).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.UserList)) {
                return false;
            }
            Page.UserList other = (Page.UserList) o;
            if (!Intrinsics.areEqual(id, other.id)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return id.hashCode();
        }
    }

    public static final class Ranking extends Page {
        public static final Page.Ranking INSTANCE = new Page.Ranking();
    }

    public static final class Sitemap extends Page {
        public static final Page.Sitemap INSTANCE = new Page.Sitemap();
    }

    /**
     * page is compared with ==, so equality requires the same TicketOrderContent object. hashCode
     * allows null and returns 0 for it.
     */
    public static final class TicketOrder extends Page {
        public final TicketOrderContent page;

        public TicketOrder(TicketOrderContent page) {
            this.page = page;
        }

        @Override
        public final String toString() {
            return StringBuilders.newBuilder("TicketOrder(page=").append(page).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.TicketOrder)) {
                return false;
            }
            Page.TicketOrder other = (Page.TicketOrder) o;
            return page == other.page;
        }

        @Override
        public final int hashCode() {
            TicketOrderContent page = this.page;
            return page == null ? 0 : page.hashCode();
        }
    }

    /**
     * This page is id-only; the hash is the id itself.
     */
    public static final class TicketOrderableCategory extends Page {
        public final int id;

        public TicketOrderableCategory(int id) {
            this.id = id;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendIntAndClose(StringBuilders.newBuilder("TicketOrderableCategory(id="), id, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.TicketOrderableCategory)) {
                return false;
            }
            Page.TicketOrderableCategory other = (Page.TicketOrderableCategory) o;
            return id == other.id;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(id);
        }
    }

    public static final class Register extends Page {
        public static final Page.Register INSTANCE = new Page.Register();
    }

    /**
     * Both fields are nullable. needsTicketRegistration is a boxed Boolean, so it has three
     * states: true, false and null.
     */
    public static final class Reservations extends Page {
        public final List<Integer> ids;
        public final Boolean needsTicketRegistration;

        public Reservations(List<Integer> ids, Boolean needsTicketRegistration) {
            this.ids = ids;
            this.needsTicketRegistration = needsTicketRegistration;
        }

        @Override
        public final String toString() {
            return StringBuilders.newBuilder("Reservations(ids=").append(ids).append(", needsTicketRegistration=")
                    .append(needsTicketRegistration).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.Reservations)) {
                return false;
            }
            Page.Reservations other = (Page.Reservations) o;
            if (!Intrinsics.areEqual(ids, other.ids)) {
                return false;
            }
            // A null flag and an explicit false are different values here, since areEqual(null,
            // Boolean.FALSE) is false.
            if (!Intrinsics.areEqual(needsTicketRegistration, other.needsTicketRegistration)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            List<Integer> ids = this.ids;
            int result = (ids == null ? 0 : ids.hashCode()) * 31;
            Boolean needsTicketRegistration = this.needsTicketRegistration;
            // Boolean.hashCode gives 1231 for true and 1237 for false, so Reservations(null, true)
            // hashes to 0*31+1231=1231.
            return result + (needsTicketRegistration != null ? needsTicketRegistration.hashCode() : 0);
        }
    }

    /**
     * The id is required and the tab is optional, so a detail page with no tab chosen carries
     * null.
     */
    public static final class ReservationDetail extends Page {
        public final int id;
        public final String tab;

        public ReservationDetail(int id, String tab) {
            this.id = id;
            this.tab = tab;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendStringAndClose(
                    StringBuilders.newBuilder("ReservationDetail(id=").append(id).append(", tab="), tab, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.ReservationDetail)) {
                return false;
            }
            Page.ReservationDetail other = (Page.ReservationDetail) o;
            if (id != other.id) {
                return false;
            }
            if (!Intrinsics.areEqual(tab, other.tab)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = Integer.hashCode(id) * 31;
            String tab = this.tab;
            // ReservationDetail(4, null) hashes to 4*31+0=124.
            return result + (tab == null ? 0 : tab.hashCode());
        }
    }

    public static final class MyPage extends Page {
        public static final Page.MyPage INSTANCE = new Page.MyPage();
    }

    public static final class TicketRegistration extends Page {
        public static final Page.TicketRegistration INSTANCE = new Page.TicketRegistration();
    }

    /**
     * Carries an int id plus a nullable code; equality needs both the id and the code to match.
     */
    public static final class TicketTransfer extends Page {
        public final int id;
        public final String code;

        public TicketTransfer(int id, String code) {
            this.id = id;
            this.code = code;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendStringAndClose(
                    StringBuilders.newBuilder("TicketTransfer(id=").append(id).append(", code="), code, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.TicketTransfer)) {
                return false;
            }
            Page.TicketTransfer other = (Page.TicketTransfer) o;
            if (id != other.id) {
                return false;
            }
            // areEqual treats two null codes as equal, so TicketTransfer(3, null) equals another
            // TicketTransfer(3, null).
            if (!Intrinsics.areEqual(code, other.code)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = Integer.hashCode(id) * 31;
            String code = this.code;
            // TicketTransfer(3, "b") hashes to 3*31+98=191.
            return result + (code == null ? 0 : code.hashCode());
        }
    }

    /**
     * Field layout and hashing match TicketTransfer, but instanceof keeps the two apart. A
     * PartyInvitation never equals a TicketTransfer with the same id and code, even though their
     * hashes match.
     */
    public static final class PartyInvitation extends Page {
        public final int id;
        public final String code;

        public PartyInvitation(int id, String code) {
            this.id = id;
            this.code = code;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendStringAndClose(
                    StringBuilders.newBuilder("PartyInvitation(id=").append(id).append(", code="), code, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.PartyInvitation)) {
                return false;
            }
            Page.PartyInvitation other = (Page.PartyInvitation) o;
            if (id != other.id) {
                return false;
            }
            if (!Intrinsics.areEqual(code, other.code)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = Integer.hashCode(id) * 31;
            String code = this.code;
            return result + (code == null ? 0 : code.hashCode());
        }
    }

    /**
     * This class has the same id-and-code shape as TicketTransfer and PartyInvitation, and is
     * equally separate from both under equals.
     */
    public static final class UserVerification extends Page {
        public final int id;
        public final String code;

        public UserVerification(int id, String code) {
            this.id = id;
            this.code = code;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendStringAndClose(
                    StringBuilders.newBuilder("UserVerification(id=").append(id).append(", code="), code, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.UserVerification)) {
                return false;
            }
            Page.UserVerification other = (Page.UserVerification) o;
            if (id != other.id) {
                return false;
            }
            if (!Intrinsics.areEqual(code, other.code)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // UserVerification(1, null) hashes to 1*31+0=31.
            int result = Integer.hashCode(id) * 31;
            String code = this.code;
            return result + (code == null ? 0 : code.hashCode());
        }
    }

    public static final class Account extends Page {
        public static final Page.Account INSTANCE = new Page.Account();
    }

    /**
     * This page is id-only, with a primitive id that cannot be null.
     */
    public static final class Questionnaire extends Page {
        public final int id;

        public Questionnaire(int id) {
            this.id = id;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendIntAndClose(StringBuilders.newBuilder("Questionnaire(id="), id, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.Questionnaire)) {
                return false;
            }
            Page.Questionnaire other = (Page.Questionnaire) o;
            return id == other.id;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(id);
        }
    }

    /**
     * Unlike Questionnaire, the id is a boxed Integer and may be null. A null id hashes to 0 and
     * equals only another null id.
     */
    public static final class MedicalQuestionnaire extends Page {
        public final Integer id;

        public MedicalQuestionnaire(Integer id) {
            this.id = id;
        }

        @Override
        public final String toString() {
            return Helpers.appendAndClose(StringBuilders.newBuilder("MedicalQuestionnaire(id="), id, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.MedicalQuestionnaire)) {
                return false;
            }
            Page.MedicalQuestionnaire other = (Page.MedicalQuestionnaire) o;
            if (!Intrinsics.areEqual(id, other.id)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            Integer id = this.id;
            return id == null ? 0 : id.hashCode();
        }
    }

    public static final class Profile extends Page {
        public static final Page.Profile INSTANCE = new Page.Profile();
    }

    public static final class Photos extends Page {
        public static final Page.Photos INSTANCE = new Page.Photos();
    }

    public static final class Points extends Page {
        public static final Page.Points INSTANCE = new Page.Points();
    }

    /**
     * This page is id-only; Photo(n) hashes to n.
     */
    public static final class Photo extends Page {
        public final int id;

        public Photo(int id) {
            this.id = id;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendIntAndClose(StringBuilders.newBuilder("Photo(id="), id, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.Photo)) {
                return false;
            }
            Page.Photo other = (Page.Photo) o;
            return id == other.id;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(id);
        }
    }

    /**
     * refNumber must be non-null for hashCode, which calls refNumber.hashCode() without a check.
     */
    public static final class Album extends Page {
        public final String refNumber;

        public Album(String refNumber) {
            this.refNumber = refNumber;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendAndClose(StringBuilders.newBuilder("Album(refNumber="), refNumber, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.Album)) {
                return false;
            }
            Page.Album other = (Page.Album) o;
            if (!Intrinsics.areEqual(refNumber, other.refNumber)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return refNumber.hashCode();
        }
    }

    public static final class Coins extends Page {
        public static final Page.Coins INSTANCE = new Page.Coins();
    }

    public static final class CoinOrders extends Page {
        public static final Page.CoinOrders INSTANCE = new Page.CoinOrders();
    }

    /**
     * name is final and must be non-null for hashCode, while code may be null.
     */
    public static final class CoinOrderable extends Page {
        public final String name;
        /**
         * code is the only field in this file that can be reassigned after construction. equals
         * and hashCode read its current value, so an instance's hash changes whenever code
         * changes.
         */
        public String code;

        public CoinOrderable(String name, String code) {
            this.name = name;
            this.code = code;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendStringAndClose(
                    StringBuilders.newBuilder("CoinOrderable(name=").append(name).append(", code="), code, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.CoinOrderable)) {
                return false;
            }
            Page.CoinOrderable other = (Page.CoinOrderable) o;
            if (!Intrinsics.areEqual(name, other.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(code, other.code)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // With name "a" and code null, the hash is 97*31+0=3007.
            int result = name.hashCode() * 31;
            String code = this.code;
            return result + (code == null ? 0 : code.hashCode());
        }
    }

    public static final class Cart extends Page {
        public static final Page.Cart INSTANCE = new Page.Cart();
    }

    /**
     * This page is id-only; the hash is the id itself.
     */
    public static final class CheckoutPayment extends Page {
        public final int id;

        public CheckoutPayment(int id) {
            this.id = id;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendIntAndClose(StringBuilders.newBuilder("CheckoutPayment(id="), id, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.CheckoutPayment)) {
                return false;
            }
            Page.CheckoutPayment other = (Page.CheckoutPayment) o;
            return id == other.id;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(id);
        }
    }

    /**
     * segment is nullable. A null segment hashes to 0 and equals only another null segment.
     */
    public static final class Rewards extends Page {
        public final String segment;

        public Rewards(String segment) {
            this.segment = segment;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendStringAndClose(StringBuilders.newBuilder("Rewards(segment="), segment, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.Rewards)) {
                return false;
            }
            Page.Rewards other = (Page.Rewards) o;
            if (!Intrinsics.areEqual(segment, other.segment)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String segment = this.segment;
            return segment == null ? 0 : segment.hashCode();
        }
    }

    public static final class Quests extends Page {
        public static final Page.Quests INSTANCE = new Page.Quests();
    }

    /**
     * This page is id-only, compared by the primitive id alone.
     */
    public static final class Rally extends Page {
        public final int id;

        public Rally(int id) {
            this.id = id;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendIntAndClose(StringBuilders.newBuilder("Rally(id="), id, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.Rally)) {
                return false;
            }
            Page.Rally other = (Page.Rally) o;
            return id == other.id;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(id);
        }
    }

    /**
     * hashid is required for hashing, and code is optional.
     */
    public static final class Quest extends Page {
        public final String hashid;
        public final String code;

        public Quest(String hashid, String code) {
            this.hashid = hashid;
            this.code = code;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendStringAndClose(
                    StringBuilders.newBuilder("Quest(hashid=").append(hashid).append(", code="), code, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.Quest)) {
                return false;
            }
            Page.Quest other = (Page.Quest) o;
            if (!Intrinsics.areEqual(hashid, other.hashid)) {
                return false;
            }
            if (!Intrinsics.areEqual(code, other.code)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // hashid.hashCode() is taken without a null check. Quest("a", "b") hashes to
            // 97*31+98=3105.
            int result = hashid.hashCode() * 31;
            String code = this.code;
            return result + (code == null ? 0 : code.hashCode());
        }
    }

    public static final class Dashboard extends Page {
        public static final Page.Dashboard INSTANCE = new Page.Dashboard();
    }

    /**
     * location must be non-null for hashCode, which dereferences it directly; title is optional.
     */
    public static final class LocationLink extends Page {
        public final Location location;
        public final String title;

        public LocationLink(Location location, String title) {
            this.location = location;
            this.title = title;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendStringAndClose(
                    StringBuilders.newBuilder("LocationLink(location=").append(location).append(", title="), title, ')');
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.LocationLink)) {
                return false;
            }
            Page.LocationLink other = (Page.LocationLink) o;
            if (!Intrinsics.areEqual(location, other.location)) {
                return false;
            }
            if (!Intrinsics.areEqual(title, other.title)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The location's hash times 31, plus the title's hash or 0 for a null title.
            int result = location.hashCode() * 31;
            String title = this.title;
            return result + (title == null ? 0 : title.hashCode());
        }
    }

    /**
     * token and callbackAction are dereferenced in hashCode, so both must be non-null for hashing.
     * verifier is handed to StringBuilders.mixHash instead of being dereferenced here.
     */
    public static final class TwitterLoginCallback extends Page {
        public final String token;
        public final String verifier;
        /**
         * This field is compared by reference with == in equals, not through areEqual.
         */
        public final TwitterLoginCallbackAction callbackAction;

        public TwitterLoginCallback(String token, String verifier, TwitterLoginCallbackAction callbackAction) {
            this.token = token;
            this.verifier = verifier;
            this.callbackAction = callbackAction;
        }

        @Override
        public final int hashCode() {
            int result = token.hashCode() * 31;
            // The running total token.hashCode()*31 is passed to mixHash together with verifier
            // and the multiplier 31. callbackAction's hash is then added to whatever mixHash
            // returns.
            int mixed = StringBuilders.mixHash(verifier, result, 31);
            return callbackAction.hashCode() + mixed;
        }

        @Override
        public final String toString() {
            return StringBuilders.newBuilder("TwitterLoginCallback(token=").append(token).append(", verifier=")
                    .append(verifier).append(", callbackAction=").append(callbackAction).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.TwitterLoginCallback)) {
                return false;
            }
            Page.TwitterLoginCallback other = (Page.TwitterLoginCallback) o;
            if (!Intrinsics.areEqual(token, other.token)) {
                return false;
            }
            if (!Intrinsics.areEqual(verifier, other.verifier)) {
                return false;
            }
            return callbackAction == other.callbackAction;
        }
    }

    public static final class Purchases extends Page {
        public static final Page.Purchases INSTANCE = new Page.Purchases();
    }

    /**
     * Wraps an android.net.Uri. Equality goes through Uri.equals via areEqual, and hashCode
     * requires a non-null url.
     */
    public static final class CustomUrl extends Page {
        public final Uri url;

        public CustomUrl(Uri url) {
            this.url = url;
        }

        @Override
        public final String toString() {
            // The text label is Custom(url=, not the class name, so this class prints as
            // Custom(...).
            return StringBuilders.newBuilder("Custom(url=").append(url).append(')').toString();
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Page.CustomUrl)) {
                return false;
            }
            Page.CustomUrl other = (Page.CustomUrl) o;
            if (!Intrinsics.areEqual(url, other.url)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return url.hashCode();
        }
    }

    /**
     * Holds helpers that interpret one path string. Each method returns null for null or empty
     * input instead of throwing.
     */
    public static final class PathParser {
        // Parses a numeric id from the path, ignoring a single leading slash.
        public final Integer parseId(String str) {
            // "/42" and "42" both yield 42, while null yields null immediately.
            if (str == null) {
                return null;
            }
            // firstOrNull returns null for an empty string, so "" yields null without any parsing.
            Character first = StringsKt.firstOrNull(str);
            if (first == null) {
                return null;
            }
            // Only one slash is removed. "//42" becomes "/42", which toIntOrNull rejects, so the
            // result is null; "/" becomes the empty string and also yields null.
            if (first.charValue() == '/') {
                String rest = str.substring(1);
                // substring never returns null, so this check always passes; it only asserts the
                // Kotlin non-null contract.
                Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
                // toIntOrNull returns null instead of throwing for text that is not a decimal int,
                // including values beyond the int range such as 9999999999. A leading sign is
                // accepted, so "/-3" gives -3.
                return StringsKt.toIntOrNull(rest);
            }
            // Without a leading slash the whole string is parsed, so letters anywhere, as in "4a",
            // give null.
            return StringsKt.toIntOrNull(str);
        }

        // Returns the path without a single leading slash; null for a null or empty path.
        public final String stripLeadingSlash(String str) {
            if (str == null) {
                return null;
            }
            Character first = StringsKt.firstOrNull(str);
            if (first == null) {
                return null;
            }
            // Only a single leading slash is stripped: "//a" becomes "/a", and "/a/b" becomes
            // "a/b".
            if (first.charValue() == '/') {
                // A lone "/" becomes the empty string, which is returned as is. Unlike an empty
                // input, it does not map to null.
                str = str.substring(1);
                Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String).substring(startIndex)");
            }
            return str;
        }
    }
}
