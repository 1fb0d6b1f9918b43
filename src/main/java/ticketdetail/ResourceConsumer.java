/*
 * Serves as the subscriber for two different streams of the ticket detail fragment and picks its
 * behaviour with an int fixed at construction. One case turns an API resource into ticket state
 * through the TicketDetail mapper. The other stores a list of parties. Both then ask the fragment
 * to render again, so the screen reflects whichever result arrived last.
 */
package ticketdetail;

import com.solbevia.fespli.api.APIResource;
import kotlin.jvm.internal.Intrinsics;
import app.state.TicketDetail;

import java.util.ArrayList;
import io.reactivex.rxjava3.functions.Consumer;

public final class ResourceConsumer implements Consumer {
    // 0 handles the ticket detail response, any other value the party list
    public final int variant;
    public final TicketDetailFragment owner;

    /**
     * The variant must match the stream this consumer is attached to, because accept casts the
     * emitted value to the type that variant expects.
     */
    public ResourceConsumer(TicketDetailFragment ticketDetailFragment, int i) {
        this.variant = i;
        this.owner = ticketDetailFragment;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.variant;
        TicketDetailFragment ticketDetailFragment = this.owner;
        switch (i) {
            case 0:
                APIResource aPIResource = (APIResource) obj;
                TicketDetailFragment.Companion ticketDetailCompanion = TicketDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(ticketDetailFragment, "this$0");
                TicketDetail.TicketDetailMapper ticketDetailMapper = TicketDetail.Companion;
                Intrinsics.checkNotNullExpressionValue(aPIResource, "it");
                // The state is stored before rendering so that renderTicketDetail reads the new
                // ticket data.
                ticketDetailFragment.setTicketState(ticketDetailMapper.fromResponse(aPIResource));
                ticketDetailFragment.renderTicketDetail();
                return;
            default:
                // Any value other than 0 takes this branch, so an emission that is not an
                // ArrayList fails here with a ClassCastException.
                ArrayList arrayList = (ArrayList) obj;
                TicketDetailFragment.Companion ticketDetailCompanion2 = TicketDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(ticketDetailFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(arrayList, "it");
                // The parties replace the stored list, and the same render call as in the ticket
                // case redraws the screen with them.
                ticketDetailFragment.setParties(arrayList);
                ticketDetailFragment.renderTicketDetail();
                return;
        }
    }
}
