/*
 * Rx function that turns a yes/no answer into an Observable of whether the party call ran. A false
 * answer emits FALSE without any request. A true answer shows a progress message on the fragment,
 * then issues leaveParty with the stored ticket and event ids and emits TRUE when a response
 * arrives.
 */
package app.partydetail;

import android.content.Context;

import app.analytics.events.DialogHost;
import app.api.ApiClient2;
import reactive.ObservableUtils;

import com.quarizo.fes.R;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class TicketRegistrationFunction implements Function<Boolean, Observable<Boolean>> {
    /**
     * The fragment and the context are needed only to show the progress message; the ids are
     * passed to leaveParty in the order ticketId, eventId.
     */
    public final PartyDetailFragment activity;
    public final Context context;
    public final ApiClient2 api;
    public final int ticketId;
    public final int eventId;

    public TicketRegistrationFunction(PartyDetailFragment activity,
                                      Context context,
                                      ApiClient2 api,
                                      int ticketId,
                                      int eventId) {
        this.activity = activity;
        this.context = context;
        this.api = api;
        this.ticketId = ticketId;
        this.eventId = eventId;
    }

    @Override
    public final Observable<Boolean> apply(Boolean o) {
        Observable<Boolean> map;
        PartyDetailFragment this$0 = this.activity;
        Context $c = this.context;
        ApiClient2 $api = this.api;
        Boolean result = (Boolean) o;
        PartyDetailFragment.Companion companion = PartyDetailFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($c, "$c");
        Intrinsics.checkNotNullParameter($api, "$api");
        Intrinsics.checkNotNullParameter(result, "it");
        if (!result) {
            map = Observable.just(Boolean.FALSE);
        } else {
            // The progress message is shown before the request is issued. The map turns any
            // successful response into TRUE, so both branches emit Boolean.
            DialogHost.DialogHostKt.showMessage(this$0, $c, $c.getString(R.string.ticket_registration_progress), "");
            map = ObservableUtils.toObservable($api.partyAPI.leaveParty(this.ticketId, this.eventId)).map(response -> Boolean.TRUE);
        }
        return map;
    }
}
