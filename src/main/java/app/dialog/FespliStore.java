/*
 * Ties the generic store to the app's action, state and store types, so other code can name one
 * concrete type.
 */
package app.dialog;

import app.action.Action;
import app.action.AppAction;
import app.action.AppState;
import app.action.AppStore;

import store.StateStore;

public final class FespliStore
  extends StateStore<AppAction, AppState, Action, AppStore>
{
  public FespliStore(
    final AppState state,
    final AppStore appStore)
  {
    super(state, appStore);
  }
}
