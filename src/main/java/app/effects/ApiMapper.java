/*
 * An RxJava Function that maps each upstream value to the next API request, choosing the request
 * by kind. Kind 0 expects a Unit and returns the achievement request, and any other kind expects
 * an APIResponse and returns the ticket request. An input of the wrong type for the kind throws
 * ClassCastException.
 */
package app.effects;

import app.api.ApiClient2;
import com.solbevia.fespli.api.APIResponse;
import com.solbevia.fespli.service.AchievementUpdater;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Function;

public final class ApiMapper implements Function {

    /**
     * Only 0 selects the achievement branch; every other value, negative ones included, selects
     * the ticket branch.
     */
    public final int kind;
    public final ApiClient2 api;

    public ApiMapper(ApiClient2 api, int kind) {
        this.kind = kind;
        this.api = api;
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 0: {
                Unit it = (Unit) o;
                final AchievementUpdater obj = AchievementUpdater.INSTANCE;
                Intrinsics.checkNotNullParameter(api, "$api");
                Intrinsics.checkNotNullParameter(it, "it");
                return api.achievementAPI.getAchievements();
            }
            default: {
                APIResponse response = (APIResponse) o;
                Intrinsics.checkNotNullParameter(api, "$api");
                Intrinsics.checkNotNullParameter(response, "it");
                return api.ticketAPI.getTickets();
            }
        }
    }
}
