/*
 * Turns a yes/no value into an Observable of Boolean that either skips the leave-party request or
 * performs it. A false input yields a single FALSE with no message and no request. A true input
 * first shows a progress message through the fragment, then calls the party API to leave the party
 * for this ticket, and maps any successful response to TRUE. The fragment, context, API client,
 * party and ticket are fixed at construction and read on each call.
 */
package ticketdetail;

import android.content.Context;

import app.api.ApiClient2;
import com.solbevia.fespli.model.Ticket;
import com.quarizo.fes.R;
import app.analytics.events.DialogHost;
import kotlin.jvm.internal.Intrinsics;
import reactive.ObservableUtils;
import app.state.PartyDetail;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class RegistrationProgressFunction implements Function {
    public final TicketDetailFragment fragment;
    public final Context context;
    public final ApiClient2 api;
    public final PartyDetail partyDetail;
    public final Ticket ticket;

    public RegistrationProgressFunction(TicketDetailFragment fragment, Context context, ApiClient2 api, PartyDetail partyDetail, Ticket ticket) {
        this.fragment = fragment;
        this.context = context;
        this.api = api;
        this.partyDetail = partyDetail;
        this.ticket = ticket;
    }

    @Override
    public final Object apply(Object obj) {
        Observable result;
        TicketDetailFragment fragment = this.fragment;
        Context context = this.context;
        ApiClient2 apiClient2 = this.api;
        PartyDetail partyDetail = this.partyDetail;
        Ticket ticket = this.ticket;
        Boolean value = (Boolean) obj;
        TicketDetailFragment.Companion ticketDetailCompanion = TicketDetailFragment.Companion;
        // These checks throw before any message or request if a captured value or the incoming
        // value is null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(context, "$c");
        Intrinsics.checkNotNullParameter(apiClient2, "$api");
        Intrinsics.checkNotNullParameter(partyDetail, "$partyDetail");
        Intrinsics.checkNotNullParameter(ticket, "$ticket");
        Intrinsics.checkNotNullParameter(value, "it");
        // False returns at once, so the message is never shown and no request is made.
        if (!value.booleanValue()) {
            result = Observable.just(Boolean.FALSE);
        } else {
            // The message is shown inside apply, so it appears before anyone subscribes to the
            // returned request.
            DialogHost.DialogHostKt.showMessage(fragment, context, context.getString(R.string.ticket_registration_progress), "");
            // The response body is discarded: a successful emission maps to TRUE, and an API error
            // passes through the returned Observable.
            result = ObservableUtils.toObservable(apiClient2.partyAPI.leaveParty(partyDetail.party.getId(), ticket.getId())).map(response -> Boolean.TRUE);
        }
        return result;
    }
}
