/*
 * A callback that picks its behaviour from an integer kind fixed at construction. Kind 0 passes a
 * pair of Choice lists to the owning fragment's populateItems. Any other kind treats the result as
 * Spotify token auth settings and starts the Spotify login activity. That launch happens only when
 * the fragment is attached to a MainActivity and ApiClient2.instance is non-null; otherwise the
 * call does nothing.
 */
package app.playlistmaker

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import app.dialog.MainActivity
import app.network2.ApiClient2
import com.spotify.sdk.android.auth.AuthorizationRequest
import com.spotify.sdk.android.auth.AuthorizationResponse
import com.solbevia.fespli.api.SpotifyTokenAuth
import com.spotify.sdk.android.auth.LoginActivity
import java.util.ArrayList
import java.util.HashMap

class PlaylistCallback(
    @JvmField val owner: PlaylistMakerParametersFragment,
    @JvmField val kind: Int
) {

    /**
     * The argument is cast unchecked for each kind, so a value of the wrong type throws
     * ClassCastException.
     */
    fun onResult(any: Any?) {
        when (kind) {
            0 -> {
                val pair = any as Pair<ArrayList<app.state.Choice>, ArrayList<app.state.Choice>>
                owner.populateItems(
                    pair.first,
                    pair.second
                )
            }
            else -> {
                val auth = any as SpotifyTokenAuth
                val activity: ComponentActivity? = owner.activity as? MainActivity
                if (activity != null) {
                    if (ApiClient2.instance != null) {
                        val clientId = auth.clientId
                        val redirectUri = auth.redirectUri
                        val params = HashMap<String, String>()
                        // These checks run only after the activity and client checks pass, so a
                        // missing client ID or an empty redirect URI throws only when a launch
                        // would really happen.
                        if (clientId == null) {
                            throw IllegalArgumentException("Client ID can't be null")
                        }
                        if (redirectUri == null || redirectUri.length == 0) {
                            throw IllegalArgumentException("Redirect URI can't be null or empty")
                        }
                        val showDialog = auth.showDialog
                        val scopes = auth.scopes.toTypedArray()
                        // TOKEN asks the login flow to return an access token directly, and
                        // showDialog is passed through from the auth settings.
                        val request = AuthorizationRequest.Builder(clientId, AuthorizationResponse.Type.TOKEN, redirectUri).setScopes(scopes).setShowDialog(showDialog).build()

                        // Opens the Spotify login screen; the result comes back with request code 10
                        val bundle = Bundle()
                        bundle.putParcelable("request", request)
                        val intent = Intent(activity, LoginActivity::class.java)
                        intent.putExtra("EXTRA_AUTH_REQUEST", bundle)
                        // If LoginActivity is already in the task, the activities above it are
                        // cleared instead of stacking a second copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activity.startActivityForResult(intent, 10)
                    }
                }
            }
        }
    }

}
