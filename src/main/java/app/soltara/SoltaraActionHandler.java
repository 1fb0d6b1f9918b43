/*
 * Turns the Resumed action into settings-screen items and passes every other action to the parent
 * store. It first reads the user id and UUID from the helper; without both, only the default items
 * are dispatched. With both, it dispatches the defaults plus a Soltara section rebuilt from
 * preferences keyed by the user id. Then, when the API client offers the Soltara service, it
 * fetches the profile, writes its id and name back to those preferences and dispatches a fresh
 * list. One Resumed can therefore yield two RetrievedSetting dispatches, the saved one first.
 */
package app.soltara;

import android.content.Context;
import android.content.SharedPreferences;

import app.action.Action;
import app.action.AppAction;
import app.action.AppState;
import app.action.AppStore;

import app.api.ApiClient2;
import app.api.SoltaraService;



import java.util.ArrayList;
import java.util.List;

import jp.soltara.tixpluslib.helper.SoltaraHelper;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import reactive.ObservableUtils;

import app.state.SettingCustomItem;
import app.state.SettingsItem;

import util.ViewUtils;

public final class SoltaraActionHandler extends AppStore {

    @Override
    public final void handleAction(final AppAction action,
                                   final Function0<AppState> stateProvider,
                                   final Function1<? super AppAction, Unit>
                                           dispatcher,
                                   final Function1<? super Action, Unit>
                                           callbackDispatcher) {

        // The state is read once, before branching, and the subscription callback later uses this
        // same snapshot's context.
        final AppState state = stateProvider.invoke();
        if (action instanceof AppAction.Resumed) {
            final SoltaraHelper helper = new SoltaraHelper(null,
                    state.context);
            final String userId = helper.userID();
            final String uuid = helper.UUID();

            // Empty strings count as missing, so a blank id or UUID never reaches the preference
            // keys or the request.
            if (userId == null || userId.isEmpty() ||
                    uuid == null || uuid.isEmpty()) {
                dispatcher.invoke(new AppAction.RetrievedSetting(SettingsItem.Companion.defaultItems(state.context)));
            } else {
                final List<SettingsItem> items =
                        SettingsItem.Companion.defaultItems(state.context);

                // Soltara id and name saved for this user
                final SharedPreferences preferences =
                        ViewUtils.getPreferences(state.context);
                // Keys are prefixed with the user id, so each user keeps a separate saved pair;
                // user 42 reads 42_soltara_id and 42_soltara_name.
                final String soltaraId =
                        preferences.getString(userId + "_soltara_id", null);
                final String soltaraName =
                        preferences.getString(userId + "_soltara_name", null);
                // The Soltara section is added only when both id and name are saved and non-empty;
                // a half-saved pair adds nothing.
                items.addAll(soltaraId != null && !soltaraId.isEmpty() &&
                        soltaraName != null && !soltaraName.isEmpty()
                        ? buildItems(state.context, soltaraId, soltaraName)
                        : EmptyList.INSTANCE);
                // Dispatched before any request so the screen shows the saved values at once; the
                // network result, if any, replaces this list later.
                dispatcher.invoke(new AppAction.RetrievedSetting(items));

                final ApiClient2 api = state.api;
                // With no API client or no Soltara service, no request is made and the saved
                // values stay.
                if (api != null) {
                    final SoltaraService soltaraAPI = api.soltaraAPI;
                    if (soltaraAPI != null) {
                        // Failures are only logged and no further settings are dispatched, so the
                        // list sent just above stays in place.
                        ObservableUtils.observeSafely(
                                soltaraAPI.getSoltaraProfile(userId, uuid))
                                .subscribe(response -> {
                                            // Remember the linked Soltara profile for this user, then dispatch the settings.
                                            ViewUtils.getPreferences(state.context).edit()
                                                    .putString(userId + "_soltara_id", response.getId())
                                                    .putString(userId + "_soltara_name", response.getName()).apply();
                                            // A fresh default list is built rather than reusing
                                            // items, so the saved section is not doubled.
                                            final List<SettingsItem> fetched = SettingsItem.Companion.defaultItems(state.context);
                                            // The profile is stored before this check, so an empty
                                            // id or name is still written to preferences, and the
                                            // next Resumed then adds no section.
                                            if (response.getId() != null && !response.getId().isEmpty() && response.getName() != null && !response.getName().isEmpty()) {
                                                fetched.addAll(buildItems(state.context, response.getId(), response.getName()));
                                            }
                                            dispatcher.invoke(new AppAction.RetrievedSetting(fetched));
                                        },
                                        throwable -> app.motion.Logger.error("Faield to retreive profile " + throwable));
                    }
                }
            }

        } else {
            super.handleAction(action, stateProvider, dispatcher,
                    callbackDispatcher);
        }
    }

    /**
     * Returns a growable list that the caller appends to its own list; labels come from string
     * resources looked up by name, and the values are the given name and id.
     */
    public final List<SettingsItem> buildItems(final Context context,
                                               final String id,
                                               final String name) {
        // Items come out in a fixed order: section header, then name with id 0, then Soltara id
        // with id 1.
        final ArrayList<SettingsItem> rtn = CollectionsKt.arrayListOf(
            new SettingsItem[]{
                new SettingsItem.HeaderItem(
                    ViewUtils.getStringByName(
                        context,
                        "soltara_section"
                    )
                )
            }
        );

        rtn.add(
            new SettingsItem.CustomItem(0, new SettingCustomItem(
                ViewUtils.getStringByName(
                    context,
                    "soltara_name"
                ),
                name
            ))
        );

        rtn.add(
            new SettingsItem.CustomItem(1, new SettingCustomItem(
                ViewUtils.getStringByName(
                    context,
                    "soltara_id"
                ),
                id
            ))
        );

        return rtn;
    }
}
