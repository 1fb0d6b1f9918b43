/*
 * Defines the actions a reservation screen can emit, as value-like subclasses of
 * ReservationAction. One carries a Reservation to book. The other carries a message with an
 * optional button title and link. Each subclass builds equals, hashCode and toString from all of
 * its fields, so two actions with equal contents compare equal and hash alike.
 */
package app.reservations;

import com.solbevia.fespli.model.Reservation;

import unnamed.EnumLabels;
import unnamed.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReservationAction {

    public static final class MakeReservationAction extends ReservationAction {
        public final Reservation reservation;

        public String toString() {
            return StringBuilders.start("MakeReservation(reservation=").append((Object) this.reservation).append(')').toString();
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof MakeReservationAction)) {
                return false;
            }
            MakeReservationAction makeReservationAction = (MakeReservationAction) object;
            // Intrinsics.areEqual compares with null handling, so two actions that both hold a
            // null reservation are equal.
            if (!Intrinsics.areEqual(this.reservation, makeReservationAction.reservation)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // The hash uses only the reservation, which matches equals.
            return this.reservation.hashCode();
        }

        public MakeReservationAction(Reservation reservation) {
            this.reservation = reservation;
        }
    }

    public static final class MessageAction extends ReservationAction {
        public final String buttonTitle;
        public final String message;
        public final String title;
        public final String url;

        public MessageAction(String title, String message, String buttonTitle, String url) {
            super();
            // Only title is required, and a null title throws here. Message, button title and url
            // may each be null.
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
            this.message = message;
            this.buttonTitle = buttonTitle;
            this.url = url;
        }

        public String toString() {
            // The text starts with Action( rather than the class name and lists all four fields in
            // declaration order.
            return StringBuilders.finish(StringBuilders.start("Action(title=").append((Object) this.title).append(", message=").append((Object) this.message).append(", buttonTitle=").append((Object) this.buttonTitle).append(", url="), this.url, ')');
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof MessageAction)) {
                return false;
            }
            MessageAction messageAction = (MessageAction) object;
            if (!Intrinsics.areEqual(this.title, messageAction.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, messageAction.message)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.buttonTitle, messageAction.buttonTitle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, messageAction.url)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Uses the 31-multiplier scheme. The title's hash times 31 is combined with message
            // through EnumLabels.hashStringWithInt, then button title and url are added in turn,
            // with a null field counting as 0.
            int hashStringWithInt = EnumLabels.hashStringWithInt(this.message, this.title.hashCode() * 31, 31);
            String buttonTitleValue = this.buttonTitle;
            int buttonTitleHash = 0;
            if (buttonTitleValue != null) {
                buttonTitleHash = buttonTitleValue.hashCode();
            }
            // For example, with url null the result ends as (h + buttonTitleHash) * 31 + 0, where
            // h is the value from the step above.
            int result = (hashStringWithInt + buttonTitleHash) * 31;
            String urlValue = this.url;
            int urlHash = 0;
            if (urlValue != null) {
                urlHash = urlValue.hashCode();
            }
            return result + urlHash;
        }
    }
}
