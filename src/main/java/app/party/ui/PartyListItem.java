/*
 * Models the two row kinds of the transfer list: one shared header and one invitation per transfer
 * method. Invitations are compared by method, so two items for the same method are equal.
 */
package app.party.ui;

/** チケット譲渡に関するUIのアイテム */
public abstract class PartyListItem {
    public static final class HeaderItem extends PartyListItem {
        /**
         * HeaderItem keeps Object's identity equality, so this shared instance is the one to
         * compare against and reuse.
         */
        public static final HeaderItem INSTANCE = new HeaderItem();
    }

    public static final class InvitationItem extends PartyListItem {
        public final TransferMethod method;

        public InvitationItem(TransferMethod method) {
            this.method = method;
        }

        @Override
        public final String toString() {
            return "Item(method=" + method + ')';
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof InvitationItem)) {
                return false;
            }
            InvitationItem other = (InvitationItem) o;
            return method == other.method;
        }

        @Override
        public final int hashCode() {
            return method.hashCode();
        }
    }
}
