/*
 * Outcomes of a ticket order fetch: Started and Finished mark its bounds, Fetched carries the
 * orderable items and Failed carries the error. Each payload class compares and hashes by its
 * single field, like a value type.
 */
package app.action;

import com.solbevia.fespli.model.TicketOrderable;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class TicketOrderFetchResult {

    /**
     * Stateless singletons, so equality falls back to Object identity, which the single INSTANCE
     * makes sufficient.
     */
    public static final class Started extends TicketOrderFetchResult {

        public static final Started INSTANCE = new Started();
    }

    public static final class Finished extends TicketOrderFetchResult {

        public static final Finished INSTANCE = new Finished();
    }

    public static final class Fetched extends TicketOrderFetchResult {

        public final List<TicketOrderable> items;

        /**
         * Stores the list as given, with no null check, unlike Failed. hashCode calls
         * items.hashCode(), so items must be non-null before the value is hashed.
         */
        public Fetched(List<TicketOrderable> items) {
            this.items = items;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Fetched(items=");
            sb.append(this.items);
            sb.append(')');
            return sb.toString();
        }

        /**
         * Equal when both lists hold equal elements in the same order, per List.equals.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof TicketOrderFetchResult.Fetched)) {
                    return false;
                }
                TicketOrderFetchResult.Fetched fetched = (TicketOrderFetchResult.Fetched)obj;
                if (!Intrinsics.areEqual(this.items, fetched.items)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            return this.items.hashCode();
        }
    }

    public static final class Failed extends TicketOrderFetchResult {

        public final Throwable error;

        public Failed(Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        /**
         * Labels the value FailedToFetch(error=…) rather than with its class name.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("FailedToFetch(error=");
            sb.append(this.error);
            sb.append(')');
            return sb.toString();
        }

        /**
         * Errors compare with Throwable.equals, which is identity unless a subclass overrides it,
         * so two separate exceptions with the same message are not equal.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof TicketOrderFetchResult.Failed)) {
                    return false;
                }
                TicketOrderFetchResult.Failed failed = (TicketOrderFetchResult.Failed)obj;
                if (!Intrinsics.areEqual(this.error, failed.error)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            return this.error.hashCode();
        }
    }
}
