/*
 * Defines the action values the app passes around. Each nested final subclass of the abstract
 * Action is one of two kinds. The first is a field-less marker with a shared INSTANCE. The second
 * holds one to three fields and overrides equals and hashCode by value, and most holders also
 * override toString. Most holders reject null constructor arguments through Kotlin's
 * Intrinsics.checkNotNullParameter, so their hashCode can call the field's hashCode directly.
 * ShowShopOrder, CurrentLocationChanged and every holder from AppInfoLoaded on accept null and
 * compare it through null-tolerant helpers. No state is shared between actions and no call order
 * is needed; every instance field except BillingFailed.result is final.
 */
package app.action;

import app.state.AppInfo;
import app.state.DeepLink;
import app.state.LinkDestination;
import app.state.MainTab;
import app.state.TaskItem;
import com.android.billingclient.api.BillingResult;
import com.solbevia.fespli.api.AppleMusicToken;
import com.solbevia.fespli.api.SpotifyToken;
import com.solbevia.fespli.api.TwitterToken;
import com.solbevia.fespli.model.Achievement;
import com.solbevia.fespli.model.Cart;
import com.solbevia.fespli.model.Location;
import com.solbevia.fespli.model.MerchOrder;
import com.solbevia.fespli.model.Party;
import com.solbevia.fespli.model.Photo;
import com.solbevia.fespli.model.ShopCart;
import com.solbevia.fespli.model.ShopOrder;
import com.solbevia.fespli.model.Tenant;
import java.util.Objects;
import com.solbevia.fespli.model.Ticket;
import com.solbevia.fespli.model.TimetableItem;
import com.solbevia.fespli.service.MyResourceType;
import com.solbevia.fespli.service.RemoteResourceType;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilders;
import util.ViewUtils;

/**
 * Declares no fields or methods, so all behaviour, equality included, lives in the nested
 * subclasses. Every nested class is final, but Action itself keeps the implicit public constructor
 * and so can still be extended outside this file.
 */
public abstract class Action {

    /**
     * Equality and hash depend only on the tenant, so two Activate values built from equal tenants
     * act as the same key in a HashMap or HashSet.
     */
    public static final class Activate extends Action {
        public final Tenant tenant;

        public Activate(Tenant tenant) {
            super();
            // Throws a NullPointerException naming tenant before the field is assigned. That
            // guarantee is what lets hashCode below call tenant.hashCode() with no null test.
            Intrinsics.checkNotNullParameter(tenant, "tenant");
            this.tenant = tenant;
        }

        public String toString() {
            // The text is the prefix handed to the builder helper, then the tenant's own toString,
            // then a closing parenthesis.
            StringBuilder sb = StringBuilders.newBuilder("Activate(tenant=");
            sb.append(this.tenant);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            // Same reference short-circuits to true without touching the field.
            if (this == obj) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false. Because the class is
            // final, no subclass can make the comparison one-sided.
            if (!(obj instanceof Activate)) {
                return false;
            }
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls Tenant.equals; the
            // constructor check means the left side is never null here.
            if (!Intrinsics.areEqual(this.tenant, ((Activate) obj).tenant)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Matches equals: equal tenants always give equal hashes because both methods read
            // tenant alone.
            return this.tenant.hashCode();
        }
    }

    /**
     * Same payload as Activate but a separate type. An Activate and an Activated holding the same
     * tenant compare unequal because equals tests the exact class.
     */
    public static final class Activated extends Action {
        public final Tenant tenant;

        public Activated(Tenant tenant) {
            super();
            // Rejects null for the same reason as in Activate, since hashCode dereferences the
            // field.
            Intrinsics.checkNotNullParameter(tenant, "tenant");
            this.tenant = tenant;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("Activated(tenant=");
            sb.append(this.tenant);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Activated)) {
                return false;
            }
            // Only another Activated reaches this comparison; tenants equal by Tenant.equals make
            // the two actions equal.
            if (!Intrinsics.areEqual(this.tenant, ((Activated) obj).tenant)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // An Activate and an Activated with one tenant share this hash value yet stay unequal;
            // hashed collections separate them through equals.
            return this.tenant.hashCode();
        }
    }

    /**
     * A third tenant-holding type, unequal to Activate, Activated and Deactivated even when all
     * four wrap the same tenant.
     */
    public static final class ActivatedCompletely extends Action {
        public final Tenant tenant;

        public ActivatedCompletely(Tenant tenant) {
            super();
            // A null tenant fails here, before the object is usable, rather than later inside
            // hashCode.
            Intrinsics.checkNotNullParameter(tenant, "tenant");
            this.tenant = tenant;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("ActivatedCompletely(tenant=");
            sb.append(this.tenant);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActivatedCompletely)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tenant, ((ActivatedCompletely) obj).tenant)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Two ActivatedCompletely values for equal tenants hash alike, as equals requires.
            return this.tenant.hashCode();
        }
    }

    /**
     * Tenant-holding type of its own; equality again rests only on the tenant.
     */
    public static final class Deactivated extends Action {
        public final Tenant tenant;

        public Deactivated(Tenant tenant) {
            super();
            // The not-null check names tenant in its message, which identifies which argument was
            // missing.
            Intrinsics.checkNotNullParameter(tenant, "tenant");
            this.tenant = tenant;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("Deactivated(tenant=");
            sb.append(this.tenant);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Deactivated)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tenant, ((Deactivated) obj).tenant)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Never null-checked here because the constructor already refused null.
            return this.tenant.hashCode();
        }
    }

    /**
     * Pairs a required tab with an optional deep link and an optional second tab. All three take
     * part in equality.
     */
    public static final class NavigationMenuChanged extends Action {
        public final MainTab menu;
        /**
         * May be null; equals treats two nulls as a match and hashCode counts null as 0.
         */
        public final DeepLink urlLink;
        /**
         * Also nullable, with the same null handling as urlLink.
         */
        public final MainTab currentMenu;

        public NavigationMenuChanged(MainTab menu, DeepLink deepLink, MainTab mainTab) {
            super();
            // Only menu is checked, so null for deepLink or mainTab is accepted without error.
            Intrinsics.checkNotNullParameter(menu, "menu");
            this.menu = menu;
            this.urlLink = deepLink;
            this.currentMenu = mainTab;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("NavigationMenuChanged(menu=");
            sb.append(this.menu);
            sb.append(", urlLink=");
            sb.append(this.urlLink);
            sb.append(", currentMenu=");
            sb.append(this.currentMenu);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NavigationMenuChanged)) {
                return false;
            }
            NavigationMenuChanged navigationMenuChanged = (NavigationMenuChanged) obj;
            // Fields are compared in declaration order and the first mismatch returns false, so
            // all three must match for equality.
            if (!Intrinsics.areEqual(this.menu, navigationMenuChanged.menu)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.urlLink, navigationMenuChanged.urlLink)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.currentMenu, navigationMenuChanged.currentMenu)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Combines the three hashes as ((menu*31)+urlLink)*31+currentMenu, with null counted
            // as 0. For example, with menu hashing to 2, a null urlLink and a currentMenu hashing
            // to 5, the result is (62+0)*31+5 = 1927.
            int hashCode = this.menu.hashCode() * 31;
            DeepLink deepLink = this.urlLink;
            // i stays 0 when currentMenu is null, the same contribution a null urlLink makes on
            // the next line.
            int i = 0;
            int hashCode2 = (hashCode + (deepLink == null ? 0 : deepLink.hashCode())) * 31;
            MainTab mainTab = this.currentMenu;
            if (mainTab != null) {
                i = mainTab.hashCode();
            }
            return hashCode2 + i;
        }
    }

    /**
     * Field-less marker that keeps Object's identity equals and hashCode. Two Dismissed values are
     * equal only when both are this INSTANCE, and toString prints the class's binary name with an
     * @ and a hex identity hash.
     */
    public static final class Dismissed extends Action {
        public static final Dismissed INSTANCE = new Dismissed();
    }

    /**
     * Wraps a LikeAction under the field name timetable. Equality and hash come straight from that
     * value.
     */
    public static final class Timetable extends Action {
        public final LikeAction timetable;

        public Timetable(LikeAction likeAction) {
            super();
            // The not-null message names the field timetable, not the constructor's parameter
            // name.
            Intrinsics.checkNotNullParameter(likeAction, "timetable");
            this.timetable = likeAction;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("Timetable(timetable=");
            sb.append(this.timetable);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Timetable)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.timetable, ((Timetable) obj).timetable)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.timetable.hashCode();
        }
    }

    /**
     * Wraps a TimetableAction under the field name lineup, with equality delegated to
     * TimetableAction.equals.
     */
    public static final class Lineup extends Action {
        public final TimetableAction lineup;

        public Lineup(TimetableAction timetableAction) {
            super();
            // Null fails here with lineup named in the message.
            Intrinsics.checkNotNullParameter(timetableAction, "lineup");
            this.lineup = timetableAction;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("Lineup(lineup=");
            sb.append(this.lineup);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Lineup)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.lineup, ((Lineup) obj).lineup)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.lineup.hashCode();
        }
    }

    /**
     * Named Map, this nested class shadows java.util.Map everywhere inside Action. Any code here
     * that needs the collection interface has to write java.util.Map in full.
     */
    public static final class Map extends Action {
        public final MapEvent map;

        public Map(MapEvent mapEvent) {
            super();
            // The message names map; a null MapEvent never reaches the field.
            Intrinsics.checkNotNullParameter(mapEvent, "map");
            this.map = mapEvent;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("Map(map=");
            sb.append(this.map);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Map)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.map, ((Map) obj).map)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.map.hashCode();
        }
    }

    /**
     * Holds a non-null ReservationEvent. ReservationStatus further down carries the same type but
     * accepts null and hashes differently.
     */
    public static final class Reservation extends Action {
        public final ReservationEvent reservation;

        public Reservation(ReservationEvent reservationEvent) {
            super();
            Intrinsics.checkNotNullParameter(reservationEvent, "reservation");
            this.reservation = reservationEvent;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("Reservation(reservation=");
            sb.append(this.reservation);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Reservation)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.reservation, ((Reservation) obj).reservation)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Returns the event's own hash unchanged. For an event hashing to 7 this gives 7,
            // while ReservationStatus gives 38 for the same event.
            return this.reservation.hashCode();
        }
    }

    /**
     * Inside Action the simple name TicketOrder now means this nested class. That is why
     * TicketOrderUpdated must spell out com.solbevia.fespli.model.TicketOrder in full.
     */
    public static final class TicketOrder extends Action {
        /**
         * Holds a LoadResult, not a model order; the field name alone does not say which type it
         * is.
         */
        public final LoadResult ticketOrder;

        public TicketOrder(LoadResult loadResult) {
            super();
            Intrinsics.checkNotNullParameter(loadResult, "ticketOrder");
            this.ticketOrder = loadResult;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("TicketOrder(ticketOrder=");
            sb.append(this.ticketOrder);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TicketOrder)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ticketOrder, ((TicketOrder) obj).ticketOrder)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.ticketOrder.hashCode();
        }
    }

    /**
     * Wraps a RetrieveState under the field name userList, with equality taken from RetrieveState.
     */
    public static final class UserList extends Action {
        public final RetrieveState userList;

        public UserList(RetrieveState retrieveState) {
            super();
            // The message names userList, matching the field rather than the parameter.
            Intrinsics.checkNotNullParameter(retrieveState, "userList");
            this.userList = retrieveState;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("UserList(userList=");
            sb.append(this.userList);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UserList)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userList, ((UserList) obj).userList)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.userList.hashCode();
        }
    }

    /**
     * Item is required and the festival date id is optional; both take part in equality and
     * hashing.
     */
    public static final class OpenArtistDetailForTimetable extends Action {
        public final TimetableItem item;
        /**
         * A boxed Integer so that absence can be represented by null.
         */
        public final Integer festivalDateId;

        public OpenArtistDetailForTimetable(TimetableItem timetableItem, Integer num) {
            super();
            Intrinsics.checkNotNullParameter(timetableItem, "item");
            this.item = timetableItem;
            this.festivalDateId = num;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("OpenArtistDetailForTimetable(item=");
            sb.append(this.item);
            sb.append(", festivalDateId=");
            // The date id and the closing parenthesis are appended by a ViewUtils helper, which
            // receives the possibly-null Integer as-is.
            return ViewUtils.appendIntegerAndChar(sb, this.festivalDateId, ')');
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenArtistDetailForTimetable)) {
                return false;
            }
            OpenArtistDetailForTimetable openArtistDetailForTimetable = (OpenArtistDetailForTimetable) obj;
            if (!Intrinsics.areEqual(this.item, openArtistDetailForTimetable.item)) {
                return false;
            }
            // Integer.equals compares values, so two separately boxed 1000s still match; a null id
            // equals only another null id.
            if (!Intrinsics.areEqual(this.festivalDateId, openArtistDetailForTimetable.festivalDateId)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Hash is item*31 plus the id, with null counted as 0. An item hashing to 10 with id 3
            // gives 313, and the same item with a null id gives 310.
            int hashCode = this.item.hashCode() * 31;
            Integer num = this.festivalDateId;
            return hashCode + (num == null ? 0 : num.hashCode());
        }
    }

    /**
     * Marker with one shared INSTANCE and identity equality. Refreshed, Refreshing, Refresh and
     * RefreshEvent are four separate types that never equal each other.
     */
    public static final class Refreshed extends Action {
        public static final Refreshed INSTANCE = new Refreshed();
    }

    /**
     * This marker and the next nine each keep Object's equals, hashCode and toString, so each is
     * matched by reference to its INSTANCE.
     */
    public static final class Opened extends Action {
        public static final Opened INSTANCE = new Opened();
    }

    public static final class StateChangedEvent extends Action {
        public static final StateChangedEvent INSTANCE = new StateChangedEvent();
    }

    /**
     * Started and Stopped are unrelated types; nothing here links one to the other.
     */
    public static final class Started extends Action {
        public static final Started INSTANCE = new Started();
    }

    public static final class Stopped extends Action {
        public static final Stopped INSTANCE = new Stopped();
    }

    public static final class Paused extends Action {
        public static final Paused INSTANCE = new Paused();
    }

    /**
     * Resumed is a different type from the Resume marker further down, so an instanceof test for
     * one never matches the other.
     */
    public static final class Resumed extends Action {
        public static final Resumed INSTANCE = new Resumed();
    }

    /**
     * Cancelled and CancelEvent are separate markers and compare unequal.
     */
    public static final class Cancelled extends Action {
        public static final Cancelled INSTANCE = new Cancelled();
    }

    public static final class Confirmed extends Action {
        public static final Confirmed INSTANCE = new Confirmed();
    }

    public static final class Pending extends Action {
        public static final Pending INSTANCE = new Pending();
    }

    public static final class Ready extends Action {
        public static final Ready INSTANCE = new Ready();
    }

    /**
     * Unlike the markers around it, Saved has no INSTANCE. Each new Saved() is its own value and,
     * with identity equals kept, equals only itself.
     */
    public static final class Saved extends Action {}

    /**
     * Also lacks an INSTANCE, so two Deleted objects created separately compare unequal.
     */
    public static final class Deleted extends Action {}

    /**
     * Carries a non-null Cart. ShopCartUpdated uses a ShopCart instead, and the two never compare
     * equal.
     */
    public static final class CartUpdated extends Action {
        public final Cart cart;

        public CartUpdated(Cart cart) {
            super();
            // Null is refused here so hashCode can dereference cart directly.
            Intrinsics.checkNotNullParameter(cart, "cart");
            this.cart = cart;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("CartUpdated(cart=");
            sb.append(this.cart);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CartUpdated)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cart, ((CartUpdated) obj).cart)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.cart.hashCode();
        }
    }

    /**
     * Carries a non-null MerchOrder. The CompleteMerchOrder and MerchOrdersChanged markers further
     * down carry no order at all.
     */
    public static final class MerchOrderUpdated extends Action {
        public final MerchOrder order;

        public MerchOrderUpdated(MerchOrder merchOrder) {
            super();
            // The message names order, the field, rather than the merchOrder parameter.
            Intrinsics.checkNotNullParameter(merchOrder, "order");
            this.order = merchOrder;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("MerchOrderUpdated(order=");
            sb.append(this.order);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MerchOrderUpdated)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.order, ((MerchOrderUpdated) obj).order)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.order.hashCode();
        }
    }

    /**
     * Identity-compared marker, distinct from Refreshed, Refresh and RefreshEvent.
     */
    public static final class Refreshing extends Action {
        public static final Refreshing INSTANCE = new Refreshing();
    }

    /**
     * The field is named cart like CartUpdated's, but its type is ShopCart. Equality uses
     * ShopCart.equals.
     */
    public static final class ShopCartUpdated extends Action {
        public final ShopCart cart;

        public ShopCartUpdated(ShopCart shopCart) {
            super();
            Intrinsics.checkNotNullParameter(shopCart, "cart");
            this.cart = shopCart;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("ShopCartUpdated(cart=");
            sb.append(this.cart);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShopCartUpdated)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cart, ((ShopCartUpdated) obj).cart)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.cart.hashCode();
        }
    }

    /** Opens the shop order's sheet (MainActivity's RenderFunction). */
    public static final class ShowShopOrder extends Action {
        /**
         * No null check, so order may be null. Objects.equals and Objects.hashCode below accept
         * that, and no toString override exists, so printing this action shows Object's default
         * text rather than the order.
         */
        public final ShopOrder order;

        public ShowShopOrder(ShopOrder order) {
            super();
            this.order = order;
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ShowShopOrder)) return false;
            // Objects.equals returns true for two nulls and otherwise calls ShopOrder.equals on
            // this side's order.
            return Objects.equals(order, ((ShowShopOrder) obj).order);
        }

        public int hashCode() {
            // Gives order.hashCode() for a non-null order and 0 for null. A non-null order
            // therefore hashes here exactly as it does in ShopOrderUpdated, though the two types
            // never compare equal.
            return Objects.hashCode(order);
        }
    }

    /**
     * Same ShopOrder payload as ShowShopOrder but refused when null, so its hashCode needs no null
     * branch.
     */
    public static final class ShopOrderUpdated extends Action {
        public final ShopOrder order;

        public ShopOrderUpdated(ShopOrder shopOrder) {
            super();
            Intrinsics.checkNotNullParameter(shopOrder, "order");
            this.order = shopOrder;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("ShopOrderUpdated(order=");
            sb.append(this.order);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShopOrderUpdated)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.order, ((ShopOrderUpdated) obj).order)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.order.hashCode();
        }
    }

    /**
     * Retried and Restarted are separate identity-compared markers.
     */
    public static final class Retried extends Action {
        public static final Retried INSTANCE = new Retried();
    }

    /**
     * Differs from the LoadEvent, Loading and LoadingFinished markers; each has its own INSTANCE.
     */
    public static final class Loaded extends Action {
        public static final Loaded INSTANCE = new Loaded();
    }

    public static final class TicketOrderUpdated extends Action {
        /**
         * Fully qualified because the simple name TicketOrder resolves to the nested
         * Action.TicketOrder inside this class.
         */
        public final com.solbevia.fespli.model.TicketOrder order;

        public TicketOrderUpdated(com.solbevia.fespli.model.TicketOrder ticketOrder) {
            super();
            // Null fails here; the printed text shows order as the field name.
            Intrinsics.checkNotNullParameter(ticketOrder, "order");
            this.order = ticketOrder;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("TicketOrderUpdated(order=");
            sb.append(this.order);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TicketOrderUpdated)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.order, ((TicketOrderUpdated) obj).order)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.order.hashCode();
        }
    }

    /**
     * Skipped, like the other markers, prints its binary class name and identity hash from
     * toString.
     */
    public static final class Skipped extends Action {
        public static final Skipped INSTANCE = new Skipped();
    }

    /**
     * Wraps one non-null Photo; the PhotosChanged marker further down carries no photo.
     */
    public static final class PhotoUpdated extends Action {
        public final Photo photo;

        public PhotoUpdated(Photo photo) {
            super();
            Intrinsics.checkNotNullParameter(photo, "photo");
            this.photo = photo;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("PhotoUpdated(photo=");
            sb.append(this.photo);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PhotoUpdated)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.photo, ((PhotoUpdated) obj).photo)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Relies on the constructor check, since photo is never null.
            return this.photo.hashCode();
        }
    }

    /**
     * No INSTANCE, so every new Cleared() is unequal to every other; ClearEvent is a separate
     * marker.
     */
    public static final class Cleared extends Action {}

    /**
     * Also has no INSTANCE; Reloaded, Reload and ReloadedEvent are three unrelated types.
     */
    public static final class Reloaded extends Action {}

    /**
     * Declares no constructor, so only the implicit no-argument one exists. result starts null and
     * is set through the public, non-final field after creation.
     */
    public static final class BillingFailed extends Action {
        /**
         * Not final, so its value can change after the action is created.
         */
        public BillingResult result;

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("BillingFailed(result=");
            sb.append(this.result);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BillingFailed)) {
                return false;
            }
            // Reads result at call time; a later assignment changes what this instance compares
            // equal to.
            if (!Intrinsics.areEqual(this.result, ((BillingFailed) obj).result)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.result.hashCode();
        }
    }

    /**
     * Logout and SignedOut are separate markers that never compare equal.
     */
    public static final class Logout extends Action {
        public static final Logout INSTANCE = new Logout();
    }

    /**
     * Login and SignedIn are separate markers that never compare equal.
     */
    public static final class Login extends Action {
        public static final Login INSTANCE = new Login();
    }

    /**
     * Expanded and Collapsed are unrelated identity-compared markers.
     */
    public static final class Expanded extends Action {
        public static final Expanded INSTANCE = new Expanded();
    }

    public static final class Collapsed extends Action {
        public static final Collapsed INSTANCE = new Collapsed();
    }

    public static final class Restarted extends Action {
        public static final Restarted INSTANCE = new Restarted();
    }

    /**
     * Wraps a non-null Achievement; equality is whatever Achievement.equals defines.
     */
    public static final class QuestAchieved extends Action {
        public final Achievement achievement;

        public QuestAchieved(Achievement achievement) {
            super();
            // Refuses null, so hashCode can call achievement.hashCode() directly.
            Intrinsics.checkNotNullParameter(achievement, "achievement");
            this.achievement = achievement;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("QuestAchieved(achievement=");
            sb.append(this.achievement);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof QuestAchieved)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.achievement, ((QuestAchieved) obj).achievement)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.achievement.hashCode();
        }
    }

    /**
     * Closed, Unselected and Hidden are field-less and keep identity equality.
     */
    public static final class Closed extends Action {
        public static final Closed INSTANCE = new Closed();
    }

    public static final class Unselected extends Action {
        public static final Unselected INSTANCE = new Unselected();
    }

    public static final class Hidden extends Action {
        public static final Hidden INSTANCE = new Hidden();
    }

    /**
     * Carries one non-null Ticket. AddTicketToParty further down also holds a Ticket but accepts
     * null.
     */
    public static final class TicketUpdated extends Action {
        public final Ticket ticket;

        public TicketUpdated(Ticket ticket) {
            super();
            // The message names ticket if null is passed.
            Intrinsics.checkNotNullParameter(ticket, "ticket");
            this.ticket = ticket;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("TicketUpdated(ticket=");
            sb.append(this.ticket);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TicketUpdated)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ticket, ((TicketUpdated) obj).ticket)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.ticket.hashCode();
        }
    }

    /**
     * Carries one non-null Party; equality follows Party.equals.
     */
    public static final class PartyUpdated extends Action {
        public final Party party;

        public PartyUpdated(Party party) {
            super();
            Intrinsics.checkNotNullParameter(party, "party");
            this.party = party;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("PartyUpdated(party=");
            sb.append(this.party);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PartyUpdated)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.party, ((PartyUpdated) obj).party)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.party.hashCode();
        }
    }

    /**
     * Shown and Hidden are separate markers with no link between them.
     */
    public static final class Shown extends Action {
        public static final Shown INSTANCE = new Shown();
    }

    public static final class Finished extends Action {
        public static final Finished INSTANCE = new Finished();
    }

    /**
     * Begun and Ended, like Started and Finished, are independent singletons.
     */
    public static final class Begun extends Action {
        public static final Begun INSTANCE = new Begun();
    }

    public static final class Ended extends Action {
        public static final Ended INSTANCE = new Ended();
    }

    public static final class Connected extends Action {
        public static final Connected INSTANCE = new Connected();
    }

    /**
     * Carries no error details; the failure-carrying actions such as RequestFailed hold a
     * Throwable.
     */
    public static final class ErrorEvent extends Action {
        public static final ErrorEvent INSTANCE = new ErrorEvent();
    }

    /**
     * The constructor has no null check, so location may be null. Equals still matches two nulls
     * through Intrinsics.areEqual.
     */
    public static final class CurrentLocationChanged extends Action {
        public final Location location;

        public CurrentLocationChanged(Location location) {
            this.location = location;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("CurrentLocationChanged(location=");
            sb.append(this.location);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CurrentLocationChanged)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.location, ((CurrentLocationChanged) obj).location)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            Location location = this.location;
            // A null location hashes to 0, consistent with equals treating two nulls as equal.
            return location == null ? 0 : location.hashCode();
        }
    }

    /**
     * Requires a non-null AppInfo. AppInfoLoaded carries the same type but accepts null.
     */
    public static final class CheckAppVersion extends Action {
        public final AppInfo app;

        public CheckAppVersion(AppInfo appInfo) {
            super();
            // Null fails here with app named in the message.
            Intrinsics.checkNotNullParameter(appInfo, "app");
            this.app = appInfo;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("CheckAppVersion(app=");
            sb.append(this.app);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CheckAppVersion)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.app, ((CheckAppVersion) obj).app)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Returns app.hashCode() directly, whereas AppInfoLoaded wraps the same value through
            // Objects.hash and so yields 31 more.
            return this.app.hashCode();
        }
    }

    /**
     * SignedOut stands apart from Logout and SessionEnded; each is its own marker type.
     */
    public static final class SignedOut extends Action {
        public static final SignedOut INSTANCE = new SignedOut();
    }

    public static final class Searched extends Action {
        public static final Searched INSTANCE = new Searched();
    }

    /**
     * IdleEvent, Sorted, ResetEvent, RefreshEvent and LoadEvent each keep identity equality
     * through their single INSTANCE.
     */
    public static final class IdleEvent extends Action {
        public static final IdleEvent INSTANCE = new IdleEvent();
    }

    public static final class Sorted extends Action {
        public static final Sorted INSTANCE = new Sorted();
    }

    public static final class ResetEvent extends Action {
        public static final ResetEvent INSTANCE = new ResetEvent();
    }

    public static final class RefreshEvent extends Action {
        public static final RefreshEvent INSTANCE = new RefreshEvent();
    }

    public static final class LoadEvent extends Action {
        public static final LoadEvent INSTANCE = new LoadEvent();
    }

    /**
     * Throwable does not override equals, so two FailedToSignIn values are equal only when they
     * wrap the very same Throwable object.
     */
    public static final class FailedToSignIn extends Action {
        public final Throwable error;

        public FailedToSignIn(Throwable th) {
            super();
            // Refuses null; the printed text then always shows a real error's toString.
            Intrinsics.checkNotNullParameter(th, "error");
            this.error = th;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("FailedToSignIn(error=");
            sb.append(this.error);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FailedToSignIn)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.error, ((FailedToSignIn) obj).error)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.error.hashCode();
        }
    }

    /**
     * Pasted and Linked are field-less markers with one INSTANCE each.
     */
    public static final class Pasted extends Action {
        public static final Pasted INSTANCE = new Pasted();
    }

    public static final class Linked extends Action {
        public static final Linked INSTANCE = new Linked();
    }

    /**
     * Requires a non-null DeepLink. Navigate and Initialized also hold a DeepLink but allow null.
     */
    public static final class OpenUrl extends Action {
        public final DeepLink url;

        public OpenUrl(DeepLink deepLink) {
            super();
            // The message names url, matching the field.
            Intrinsics.checkNotNullParameter(deepLink, "url");
            this.url = deepLink;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("OpenUrl(url=");
            sb.append(this.url);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, ((OpenUrl) obj).url)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Returns url.hashCode() directly; Navigate hashes the same link as 31 plus this
            // value.
            return this.url.hashCode();
        }
    }

    /**
     * Exited is matched by reference like the other markers.
     */
    public static final class Exited extends Action {
        public static final Exited INSTANCE = new Exited();
    }

    /**
     * Wraps the Throwable by reference. With Throwable's identity equals, two failures with
     * identical messages still compare unequal.
     */
    public static final class FailedToRetrieveAppleMusicToken extends Action {
        public final Throwable throwable;

        public FailedToRetrieveAppleMusicToken(Throwable th) {
            super();
            Intrinsics.checkNotNullParameter(th, "throwable");
            this.throwable = th;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("FailedToRetrieveAppleMusicToken(throwable=");
            sb.append(this.throwable);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FailedToRetrieveAppleMusicToken)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.throwable, ((FailedToRetrieveAppleMusicToken) obj).throwable)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.throwable.hashCode();
        }
    }

    /**
     * Holds a non-null AppleMusicToken. toString includes the token's own toString in the output.
     */
    public static final class ReceivedAppMusicToken extends Action {
        public final AppleMusicToken token;

        public ReceivedAppMusicToken(AppleMusicToken appleMusicToken) {
            super();
            Intrinsics.checkNotNullParameter(appleMusicToken, "token");
            this.token = appleMusicToken;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("ReceivedAppMusicToken(token=");
            sb.append(this.token);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ReceivedAppMusicToken)) {
                return false;
            }
            // Equality follows AppleMusicToken.equals, which this file does not define.
            if (!Intrinsics.areEqual(this.token, ((ReceivedAppMusicToken) obj).token)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.token.hashCode();
        }
    }

    /**
     * Same identity-based equality on the wrapped Throwable as the other failure actions.
     */
    public static final class FailedToRetrieveSpotifyToken extends Action {
        public final Throwable throwable;

        public FailedToRetrieveSpotifyToken(Throwable th) {
            super();
            Intrinsics.checkNotNullParameter(th, "throwable");
            this.throwable = th;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("FailedToRetrieveSpotifyToken(throwable=");
            sb.append(this.throwable);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FailedToRetrieveSpotifyToken)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.throwable, ((FailedToRetrieveSpotifyToken) obj).throwable)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.throwable.hashCode();
        }
    }

    /**
     * Holds a non-null SpotifyToken, and toString embeds the token's own text.
     */
    public static final class ReceivedSpotifyToken extends Action {
        public final SpotifyToken token;

        public ReceivedSpotifyToken(SpotifyToken spotifyToken) {
            super();
            Intrinsics.checkNotNullParameter(spotifyToken, "token");
            this.token = spotifyToken;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("ReceivedSpotifyToken(token=");
            sb.append(this.token);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ReceivedSpotifyToken)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.token, ((ReceivedSpotifyToken) obj).token)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.token.hashCode();
        }
    }

    /**
     * Wraps a non-null Throwable, compared by reference since Throwable keeps Object's equals.
     */
    public static final class FailedToConnectTwitterToken extends Action {
        public final Throwable throwable;

        public FailedToConnectTwitterToken(Throwable th) {
            super();
            Intrinsics.checkNotNullParameter(th, "throwable");
            this.throwable = th;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("FailedToConnectTwitterToken(throwable=");
            sb.append(this.throwable);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FailedToConnectTwitterToken)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.throwable, ((FailedToConnectTwitterToken) obj).throwable)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.throwable.hashCode();
        }
    }

    /**
     * Rejected and Accepted are separate markers with no shared state.
     */
    public static final class Rejected extends Action {
        public static final Rejected INSTANCE = new Rejected();
    }

    /**
     * Throwable holder with the same reference equality as FailedToConnectTwitterToken, yet a
     * different type, so the two are never equal.
     */
    public static final class FailedToRetrieveTwitterToken extends Action {
        public final Throwable throwable;

        public FailedToRetrieveTwitterToken(Throwable th) {
            super();
            Intrinsics.checkNotNullParameter(th, "throwable");
            this.throwable = th;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("FailedToRetrieveTwitterToken(throwable=");
            sb.append(this.throwable);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FailedToRetrieveTwitterToken)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.throwable, ((FailedToRetrieveTwitterToken) obj).throwable)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.throwable.hashCode();
        }
    }

    /**
     * Holds a non-null TwitterToken; toString includes the token's own text.
     */
    public static final class RetrievedTwitterToken extends Action {
        public final TwitterToken token;

        public RetrievedTwitterToken(TwitterToken twitterToken) {
            super();
            Intrinsics.checkNotNullParameter(twitterToken, "token");
            this.token = twitterToken;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("RetrievedTwitterToken(token=");
            sb.append(this.token);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RetrievedTwitterToken)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.token, ((RetrievedTwitterToken) obj).token)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.token.hashCode();
        }
    }

    /**
     * Throwable holder that compares by reference, like the other three failure types before it.
     */
    public static final class FailedToInvalidateTwitterToken extends Action {
        public final Throwable throwable;

        public FailedToInvalidateTwitterToken(Throwable th) {
            super();
            Intrinsics.checkNotNullParameter(th, "throwable");
            this.throwable = th;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("FailedToInvalidateTwitterToken(throwable=");
            sb.append(this.throwable);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FailedToInvalidateTwitterToken)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.throwable, ((FailedToInvalidateTwitterToken) obj).throwable)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.throwable.hashCode();
        }
    }

    public static final class Accepted extends Action {
        public static final Accepted INSTANCE = new Accepted();
    }

    /**
     * Submitted and Synced are field-less and identity-compared.
     */
    public static final class Submitted extends Action {
        public static final Submitted INSTANCE = new Submitted();
    }

    public static final class Synced extends Action {
        public static final Synced INSTANCE = new Synced();
    }

    /**
     * Compares resourceType with != instead of equals. Two actions are equal only when they hold
     * the identical RemoteResourceType instance.
     */
    public static final class RetrieveRemoteResource extends Action {
        public final RemoteResourceType resourceType;

        public RetrieveRemoteResource(RemoteResourceType remoteResourceType) {
            super();
            Intrinsics.checkNotNullParameter(remoteResourceType, "resourceType");
            this.resourceType = remoteResourceType;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("RetrieveRemoteResource(resourceType=");
            sb.append(this.resourceType);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RetrieveRemoteResource)) {
                return false;
            }
            // Reference comparison, whereas ResourceChanged and ResourceUpdated compare the same
            // type through Objects.equals.
            if (this.resourceType != ((RetrieveRemoteResource) obj).resourceType) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Hash comes from resourceType.hashCode(), so equal references always hash alike.
            return this.resourceType.hashCode();
        }
    }

    /**
     * Same reference-based equality as RetrieveRemoteResource, but a separate type, so the two
     * never match each other.
     */
    public static final class RetrievedRemoteResource extends Action {
        public final RemoteResourceType resourceType;

        public RetrievedRemoteResource(RemoteResourceType remoteResourceType) {
            super();
            Intrinsics.checkNotNullParameter(remoteResourceType, "resourceType");
            this.resourceType = remoteResourceType;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("RetrievedRemoteResource(resourceType=");
            sb.append(this.resourceType);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RetrievedRemoteResource)) {
                return false;
            }
            if (this.resourceType != ((RetrievedRemoteResource) obj).resourceType) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.resourceType.hashCode();
        }
    }

    /**
     * Carries a MyResourceType, compared by reference with !=.
     */
    public static final class UpdateMyResource extends Action {
        public final MyResourceType resourceType;

        public UpdateMyResource(MyResourceType myResourceType) {
            super();
            // Null fails here, which hashCode relies on.
            Intrinsics.checkNotNullParameter(myResourceType, "resourceType");
            this.resourceType = myResourceType;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("UpdateMyResource(resourceType=");
            sb.append(this.resourceType);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UpdateMyResource)) {
                return false;
            }
            if (this.resourceType != ((UpdateMyResource) obj).resourceType) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.resourceType.hashCode();
        }
    }

    /**
     * Twin of UpdateMyResource with the same payload; being a different class, it never compares
     * equal to it.
     */
    public static final class UpdatedMyResource extends Action {
        public final MyResourceType resourceType;

        public UpdatedMyResource(MyResourceType myResourceType) {
            super();
            Intrinsics.checkNotNullParameter(myResourceType, "resourceType");
            this.resourceType = myResourceType;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("UpdatedMyResource(resourceType=");
            sb.append(this.resourceType);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UpdatedMyResource)) {
                return false;
            }
            if (this.resourceType != ((UpdatedMyResource) obj).resourceType) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.resourceType.hashCode();
        }
    }

    /**
     * Verified is field-less with one INSTANCE.
     */
    public static final class Verified extends Action {
        public static final Verified INSTANCE = new Verified();
    }

    /**
     * Requires a non-null TaskItem. TaskReceived holds the same type but accepts null and hashes
     * it through Objects.hash.
     */
    public static final class ShowTaskAlert extends Action {
        public final TaskItem task;

        public ShowTaskAlert(TaskItem taskItem) {
            super();
            Intrinsics.checkNotNullParameter(taskItem, "task");
            this.task = taskItem;
        }

        public String toString() {
            StringBuilder sb = StringBuilders.newBuilder("ShowTaskAlert(task=");
            sb.append(this.task);
            sb.append(')');
            return sb.toString();
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowTaskAlert)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.task, ((ShowTaskAlert) obj).task)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // For a task hashing to 4 this returns 4, while TaskReceived returns 35 for the same
            // task.
            return this.task.hashCode();
        }
    }

    // Events the screens and services wait for; the root handler (AppStore) emits them.
    public static final class AdmissionLoaded extends Action {
        /**
         * Every class from here through ViewReady is a field-less marker with one INSTANCE, listed
         * in alphabetical order. Each keeps identity equality and the default toString.
         */
        public static final AdmissionLoaded INSTANCE = new AdmissionLoaded();
    }

    public static final class AlbumAdded extends Action {
        public static final AlbumAdded INSTANCE = new AlbumAdded();
    }

    public static final class AlbumRemoved extends Action {
        public static final AlbumRemoved INSTANCE = new AlbumRemoved();
    }

    /**
     * AlvatoChanged, AlvatoLoaded and AlvatoUpdated are three distinct markers; nothing here
     * orders or links them.
     */
    public static final class AlvatoChanged extends Action {
        public static final AlvatoChanged INSTANCE = new AlvatoChanged();
    }

    public static final class AlvatoLoaded extends Action {
        public static final AlvatoLoaded INSTANCE = new AlvatoLoaded();
    }

    public static final class AlvatoUpdated extends Action {
        public static final AlvatoUpdated INSTANCE = new AlvatoUpdated();
    }

    public static final class ArtistRefreshed extends Action {
        public static final ArtistRefreshed INSTANCE = new ArtistRefreshed();
    }

    public static final class ArtistReloaded extends Action {
        public static final ArtistReloaded INSTANCE = new ArtistReloaded();
    }

    /**
     * CancelEvent and Cancelled are separate types; a check for one never matches the other.
     */
    public static final class CancelEvent extends Action {
        public static final CancelEvent INSTANCE = new CancelEvent();
    }

    public static final class CategoriesChanged extends Action {
        public static final CategoriesChanged INSTANCE = new CategoriesChanged();
    }

    /**
     * ClearEvent has an INSTANCE, unlike Cleared, whose new objects are each unequal to one
     * another.
     */
    public static final class ClearEvent extends Action {
        public static final ClearEvent INSTANCE = new ClearEvent();
    }

    /**
     * Carries no order, unlike MerchOrderUpdated, which holds one.
     */
    public static final class CompleteMerchOrder extends Action {
        public static final CompleteMerchOrder INSTANCE = new CompleteMerchOrder();
    }

    public static final class ContentChanged extends Action {
        public static final ContentChanged INSTANCE = new ContentChanged();
    }

    public static final class DataLoaded extends Action {
        public static final DataLoaded INSTANCE = new DataLoaded();
    }

    public static final class DataRefreshed extends Action {
        public static final DataRefreshed INSTANCE = new DataRefreshed();
    }

    public static final class HomeChanged extends Action {
        public static final HomeChanged INSTANCE = new HomeChanged();
    }

    public static final class LineupUpdated extends Action {
        public static final LineupUpdated INSTANCE = new LineupUpdated();
    }

    /**
     * Loading and LoadingFinished are independent markers; pairing them is left to whoever sends
     * them.
     */
    public static final class Loading extends Action {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class LoadingFinished extends Action {
        public static final LoadingFinished INSTANCE = new LoadingFinished();
    }

    /**
     * MapChanged carries no MapEvent, unlike the Map action, which wraps one.
     */
    public static final class MapChanged extends Action {
        public static final MapChanged INSTANCE = new MapChanged();
    }

    public static final class MerchOrdersChanged extends Action {
        public static final MerchOrdersChanged INSTANCE = new MerchOrdersChanged();
    }

    public static final class MerchesUpdated extends Action {
        public static final MerchesUpdated INSTANCE = new MerchesUpdated();
    }

    public static final class NoticesLoaded extends Action {
        public static final NoticesLoaded INSTANCE = new NoticesLoaded();
    }

    public static final class OrderUpdated extends Action {
        public static final OrderUpdated INSTANCE = new OrderUpdated();
    }

    public static final class PassesChanged extends Action {
        public static final PassesChanged INSTANCE = new PassesChanged();
    }

    public static final class PassiveEvent extends Action {
        public static final PassiveEvent INSTANCE = new PassiveEvent();
    }

    public static final class PhotosChanged extends Action {
        public static final PhotosChanged INSTANCE = new PhotosChanged();
    }

    public static final class PinnedToolbarChanged extends Action {
        public static final PinnedToolbarChanged INSTANCE = new PinnedToolbarChanged();
    }

    public static final class QuestUpdated extends Action {
        public static final QuestUpdated INSTANCE = new QuestUpdated();
    }

    public static final class QuestionnaireAnswerSaved extends Action {
        public static final QuestionnaireAnswerSaved INSTANCE = new QuestionnaireAnswerSaved();
    }

    public static final class QuestionnaireResultUpdated extends Action {
        public static final QuestionnaireResultUpdated INSTANCE = new QuestionnaireResultUpdated();
    }

    /**
     * Four questionnaire-result markers sit side by side, each a separate type that never equals
     * another.
     */
    public static final class QuestionnaireResultsLoaded extends Action {
        public static final QuestionnaireResultsLoaded INSTANCE = new QuestionnaireResultsLoaded();
    }

    public static final class QuestionnaireResultsUpdated extends Action {
        public static final QuestionnaireResultsUpdated INSTANCE = new QuestionnaireResultsUpdated();
    }

    public static final class QuestionnaireUpdated extends Action {
        public static final QuestionnaireUpdated INSTANCE = new QuestionnaireUpdated();
    }

    public static final class QuestionnairesLoaded extends Action {
        public static final QuestionnairesLoaded INSTANCE = new QuestionnairesLoaded();
    }

    public static final class RallyUpdated extends Action {
        public static final RallyUpdated INSTANCE = new RallyUpdated();
    }

    public static final class RecommendedArtistsUpdated extends Action {
        public static final RecommendedArtistsUpdated INSTANCE = new RecommendedArtistsUpdated();
    }

    /**
     * Refresh, Refreshed, Refreshing and RefreshEvent are four distinct markers.
     */
    public static final class Refresh extends Action {
        public static final Refresh INSTANCE = new Refresh();
    }

    /**
     * Reload, ReloadedEvent and ReloadHelpList have an INSTANCE each, while Reloaded has none.
     */
    public static final class Reload extends Action {
        public static final Reload INSTANCE = new Reload();
    }

    public static final class ReloadHelpList extends Action {
        public static final ReloadHelpList INSTANCE = new ReloadHelpList();
    }

    public static final class ReloadedEvent extends Action {
        public static final ReloadedEvent INSTANCE = new ReloadedEvent();
    }

    public static final class ReservationOrderCreated extends Action {
        public static final ReservationOrderCreated INSTANCE = new ReservationOrderCreated();
    }

    public static final class ReservationOrderUpdated extends Action {
        public static final ReservationOrderUpdated INSTANCE = new ReservationOrderUpdated();
    }

    public static final class ReservationOrdersUpdated extends Action {
        public static final ReservationOrdersUpdated INSTANCE = new ReservationOrdersUpdated();
    }

    public static final class ReservationsChanged extends Action {
        public static final ReservationsChanged INSTANCE = new ReservationsChanged();
    }

    public static final class ReservationsUpdated extends Action {
        public static final ReservationsUpdated INSTANCE = new ReservationsUpdated();
    }

    /**
     * Reset and ResetEvent are unrelated markers, and ResetReservations is a third.
     */
    public static final class Reset extends Action {
        public static final Reset INSTANCE = new Reset();
    }

    public static final class ResetReservations extends Action {
        public static final ResetReservations INSTANCE = new ResetReservations();
    }

    /**
     * Resume and Resumed are different types, so an instanceof check on one never matches the
     * other.
     */
    public static final class Resume extends Action {
        public static final Resume INSTANCE = new Resume();
    }

    public static final class SaveQuestionnaireResult extends Action {
        public static final SaveQuestionnaireResult INSTANCE = new SaveQuestionnaireResult();
    }

    public static final class ScrollToNow extends Action {
        public static final ScrollToNow INSTANCE = new ScrollToNow();
    }

    public static final class SessionEnded extends Action {
        public static final SessionEnded INSTANCE = new SessionEnded();
    }

    /**
     * SignedIn and Login are distinct markers.
     */
    public static final class SignedIn extends Action {
        public static final SignedIn INSTANCE = new SignedIn();
    }

    public static final class SpotsUpdated extends Action {
        public static final SpotsUpdated INSTANCE = new SpotsUpdated();
    }

    public static final class StartLocationTracking extends Action {
        public static final StartLocationTracking INSTANCE = new StartLocationTracking();
    }

    public static final class StateRestored extends Action {
        public static final StateRestored INSTANCE = new StateRestored();
    }

    public static final class ThemeUpdated extends Action {
        public static final ThemeUpdated INSTANCE = new ThemeUpdated();
    }

    public static final class TicketsChanged extends Action {
        public static final TicketsChanged INSTANCE = new TicketsChanged();
    }

    public static final class TicketsLoaded extends Action {
        public static final TicketsLoaded INSTANCE = new TicketsLoaded();
    }

    public static final class TimetableLoadStarted extends Action {
        public static final TimetableLoadStarted INSTANCE = new TimetableLoadStarted();
    }

    public static final class TimetableLoaded extends Action {
        public static final TimetableLoaded INSTANCE = new TimetableLoaded();
    }

    public static final class TimetableRefresh extends Action {
        public static final TimetableRefresh INSTANCE = new TimetableRefresh();
    }

    public static final class UnreadCountChanged extends Action {
        public static final UnreadCountChanged INSTANCE = new UnreadCountChanged();
    }

    public static final class UpdateEvent extends Action {
        public static final UpdateEvent INSTANCE = new UpdateEvent();
    }

    /**
     * Updated and UpdateEvent are separate markers with their own INSTANCE.
     */
    public static final class Updated extends Action {
        public static final Updated INSTANCE = new Updated();
    }

    public static final class UserChanged extends Action {
        public static final UserChanged INSTANCE = new UserChanged();
    }

    public static final class UserRefreshed extends Action {
        public static final UserRefreshed INSTANCE = new UserRefreshed();
    }

    public static final class UserUpdated extends Action {
        public static final UserUpdated INSTANCE = new UserUpdated();
    }

    /**
     * Last marker in the alphabetical run; the value holders that follow accept null fields.
     */
    public static final class ViewReady extends Action {
        public static final ViewReady INSTANCE = new ViewReady();
    }

    /**
     * No null check, so appInfo may be null. Equality and hash go through java.util.Objects.
     */
    public static final class AppInfoLoaded extends Action {
        public final AppInfo appInfo;

        public AppInfoLoaded(AppInfo appInfo) {
            super();
            this.appInfo = appInfo;
        }

        public String toString() {
            // String concatenation renders a null appInfo as the word null.
            return "AppInfoLoaded(appInfo=" + appInfo + ")";
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof AppInfoLoaded)) return false;
            AppInfoLoaded that = (AppInfoLoaded) obj;
            return Objects.equals(appInfo, that.appInfo);
        }

        public int hashCode() {
            // Objects.hash on one value returns 31 plus that value's hash. A null appInfo gives
            // 31, and an appInfo hashing to 5 gives 36.
            return Objects.hash(appInfo);
        }
    }

    /**
     * Holds an optional DeepLink; Initialized(null) is valid and equals any other
     * Initialized(null).
     */
    public static final class Initialized extends Action {
        public final DeepLink data;

        public Initialized(DeepLink data) {
            super();
            this.data = data;
        }

        public String toString() {
            return "Initialized(data=" + data + ")";
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Initialized)) return false;
            Initialized that = (Initialized) obj;
            return Objects.equals(data, that.data);
        }

        public int hashCode() {
            // Gives 31 for a null link and 31 plus the link's hash otherwise.
            return Objects.hash(data);
        }
    }

    /**
     * Holds a LinkDestination, which may be null. Equality uses LinkDestination.equals.
     */
    public static final class LinkReceived extends Action {
        public final LinkDestination link;

        public LinkReceived(LinkDestination link) {
            super();
            this.link = link;
        }

        public String toString() {
            return "LinkReceived(link=" + link + ")";
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof LinkReceived)) return false;
            LinkReceived that = (LinkReceived) obj;
            return Objects.equals(link, that.link);
        }

        public int hashCode() {
            return Objects.hash(link);
        }
    }

    /**
     * Both strings are optional, and equality needs both to match.
     */
    public static final class Message extends Action {
        public final String title;
        public final String message;

        public Message(String title, String message) {
            super();
            this.title = title;
            this.message = message;
        }

        public String toString() {
            return "Message(title=" + title + ", message=" + message + ")";
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Message)) return false;
            Message that = (Message) obj;
            // && stops at the first unequal string, so message is compared only when the titles
            // match.
            return Objects.equals(title, that.title) && Objects.equals(message, that.message);
        }

        public int hashCode() {
            // Evaluates 961 + 31*title + message, with null counted as 0. Two null strings
            // therefore hash to 961.
            return Objects.hash(title, message);
        }
    }

    /**
     * Same nullable DeepLink as Initialized, but a different class, so the two never compare
     * equal.
     */
    public static final class Navigate extends Action {
        public final DeepLink destination;

        public Navigate(DeepLink destination) {
            super();
            this.destination = destination;
        }

        public String toString() {
            return "Navigate(destination=" + destination + ")";
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Navigate)) return false;
            Navigate that = (Navigate) obj;
            return Objects.equals(destination, that.destination);
        }

        public int hashCode() {
            return Objects.hash(destination);
        }
    }

    /**
     * Typed as Object, so any value, null included, can be the status. Equality is the status's
     * own equals.
     */
    public static final class PaymentStatusChanged extends Action {
        public final Object status;

        public PaymentStatusChanged(Object status) {
            super();
            this.status = status;
        }

        public String toString() {
            return "PaymentStatusChanged(status=" + status + ")";
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof PaymentStatusChanged)) return false;
            PaymentStatusChanged that = (PaymentStatusChanged) obj;
            return Objects.equals(status, that.status);
        }

        public int hashCode() {
            return Objects.hash(status);
        }
    }

    /**
     * Same ReservationEvent payload as Reservation but nullable, and hashed through Objects.hash,
     * which adds 31.
     */
    public static final class ReservationStatus extends Action {
        public final ReservationEvent reservation;

        public ReservationStatus(ReservationEvent reservation) {
            super();
            this.reservation = reservation;
        }

        public String toString() {
            return "ReservationStatus(reservation=" + reservation + ")";
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ReservationStatus)) return false;
            ReservationStatus that = (ReservationStatus) obj;
            return Objects.equals(reservation, that.reservation);
        }

        public int hashCode() {
            // For a reservation hashing to 7 this gives 38; for null it gives 31.
            return Objects.hash(reservation);
        }
    }

    /**
     * Unlike the checked failure actions above, error may be null. A non-null error still compares
     * by reference through Throwable's equals.
     */
    public static final class RequestFailed extends Action {
        public final Throwable error;

        public RequestFailed(Throwable error) {
            super();
            this.error = error;
        }

        public String toString() {
            return "RequestFailed(error=" + error + ")";
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof RequestFailed)) return false;
            RequestFailed that = (RequestFailed) obj;
            return Objects.equals(error, that.error);
        }

        public int hashCode() {
            return Objects.hash(error);
        }
    }

    /**
     * Compares resourceType through Objects.equals and allows null, unlike
     * RetrieveRemoteResource's reference check.
     */
    public static final class ResourceChanged extends Action {
        public final RemoteResourceType resourceType;

        public ResourceChanged(RemoteResourceType resourceType) {
            super();
            this.resourceType = resourceType;
        }

        public String toString() {
            return "ResourceChanged(resourceType=" + resourceType + ")";
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ResourceChanged)) return false;
            ResourceChanged that = (ResourceChanged) obj;
            return Objects.equals(resourceType, that.resourceType);
        }

        public int hashCode() {
            return Objects.hash(resourceType);
        }
    }

    /**
     * Same payload and null handling as ResourceChanged, yet a separate type.
     */
    public static final class ResourceUpdated extends Action {
        public final RemoteResourceType resourceType;

        public ResourceUpdated(RemoteResourceType resourceType) {
            super();
            this.resourceType = resourceType;
        }

        public String toString() {
            return "ResourceUpdated(resourceType=" + resourceType + ")";
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ResourceUpdated)) return false;
            ResourceUpdated that = (ResourceUpdated) obj;
            return Objects.equals(resourceType, that.resourceType);
        }

        public int hashCode() {
            return Objects.hash(resourceType);
        }
    }

    /**
     * A single nullable tab. NavigationMenuChanged instead requires its first tab and adds a link
     * and a current tab.
     */
    public static final class TabRequested extends Action {
        public final MainTab target;

        public TabRequested(MainTab target) {
            super();
            this.target = target;
        }

        public String toString() {
            return "TabRequested(target=" + target + ")";
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof TabRequested)) return false;
            TabRequested that = (TabRequested) obj;
            return Objects.equals(target, that.target);
        }

        public int hashCode() {
            return Objects.hash(target);
        }
    }

    /**
     * Nullable TaskItem holder; ShowTaskAlert refuses null for the same type.
     */
    public static final class TaskReceived extends Action {
        public final TaskItem task;

        public TaskReceived(TaskItem task) {
            super();
            this.task = task;
        }

        public String toString() {
            return "TaskReceived(task=" + task + ")";
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof TaskReceived)) return false;
            TaskReceived that = (TaskReceived) obj;
            return Objects.equals(task, that.task);
        }

        public int hashCode() {
            return Objects.hash(task);
        }
    }

    /**
     * Pairs a ticket with a party; either may be null, and both must match for equality.
     */
    public static final class AddTicketToParty extends Action {
        public final Ticket ticket;
        public final Party party;

        public AddTicketToParty(Ticket ticket, Party party) {
            super();
            this.ticket = ticket;
            this.party = party;
        }

        public String toString() {
            return "AddTicketToParty(ticket=" + ticket + ", party=" + party + ")";
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof AddTicketToParty)) return false;
            AddTicketToParty that = (AddTicketToParty) obj;
            // Compares the party only when the tickets already match.
            return Objects.equals(ticket, that.ticket) && Objects.equals(party, that.party);
        }

        public int hashCode() {
            // Evaluates 961 + 31*ticket + party, with null counted as 0. A ticket hashing to 2 and
            // a party hashing to 3 give 961+62+3 = 1026.
            return Objects.hash(ticket, party);
        }
    }

    /**
     * Carries a value whose initial load was put off; screens match it as ReDeferInit<*>.
     */
    public static final class ReDeferInit<T> extends Action {
        /**
         * Any type, including null, is stored as-is.
         */
        public final T value;

        public ReDeferInit(T value) {
            super();
            this.value = value;
        }

        public String toString() {
            return "ReDeferInit(value=" + value + ")";
        }

        public boolean equals(Object obj) {
            if (this == obj) return true;
            // Generic types are erased at run time, so the raw instanceof check accepts any
            // ReDeferInit. A ReDeferInit<String> and a ReDeferInit<Object> holding equal values
            // compare equal.
            if (!(obj instanceof ReDeferInit)) return false;
            return Objects.equals(value, ((ReDeferInit<?>) obj).value);
        }

        public int hashCode() {
            // Objects.hashCode gives 0 for null and the value's own hash otherwise, with no 31
            // added, unlike the Objects.hash holders above.
            return Objects.hashCode(value);
        }
    }
}
