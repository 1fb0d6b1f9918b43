package app.navigation

import app.action.AppAction
import app.dialog.FespliStore
import app.state.DeepLink

/** Opens the link through the store: the same OpenUrl action the screens dispatch for tapped links. */
fun DeepLink.open(store: FespliStore) {
    store.dispatch(AppAction.OpenUrl(this))
}
