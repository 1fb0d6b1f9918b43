/*
 * Finishes the leave flow once its user fetch returns. Both outcomes first dismiss the fragment's
 * progress dialog. Success then dispatches Leaved and after it SignedOut to the fragment's store,
 * each with a User built from the response. Failure shows the localized "signout_failed" message
 * as an error.
 */
package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.model.User;

import app.action.AppAction;
import app.analytics.events.DialogHost;
import app.fragment.FragmentUtils;
import app.home.UserFragment;
import store.StateStore;
import util.ViewUtils;

/**
 * The two results of the user fetch that the settings screen's leave dialog starts (both
 * DialogClickListeners subscribe them).
 */
public final class LeaveCallbacks {
    /**
     * Holds only static callbacks, so it is never instantiated.
     */
    private LeaveCallbacks() {
    }

    public static void onUserFetched(UserFragment userFragment, APIResource apiRes) {
        AppCompatDialog dialog = userFragment.getProgressDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
        User user = new User(apiRes);
        // The store is looked up again for each dispatch, and a null store skips that dispatch, so
        // the dialog is still dismissed.
        StateStore stateStore = FragmentUtils.getStore(userFragment);
        if (stateStore != null) {
            stateStore.dispatch(new AppAction.Leaved(user));
        }
        User other = new User(apiRes);
        StateStore stateStore2 = FragmentUtils.getStore(userFragment);
        if (stateStore2 != null) {
            stateStore2.dispatch(new AppAction.SignedOut(other));
        }
    }

    public static void onFailed(UserFragment userFragment, Context context, Throwable th) {
        AppCompatDialog progressDialog = userFragment.getProgressDialog();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        String string = ViewUtils.getString(context, "signout_failed");
        DialogHost.DialogHostKt.showError(userFragment, context, null, new Error(string));
    }
}
