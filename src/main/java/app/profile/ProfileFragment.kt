package app.profile

import android.os.Bundle
import com.solbevia.fespli.model.PublicUser
import app.userdetail.UserDetailFragment
import util.stateStore

/**
 * The signed-in user's own profile: the user detail screen (header, edit button, artists) for the
 * store's user instead of a user passed in the arguments.
 */
class ProfileFragment : UserDetailFragment() {

    override fun readArguments() {
        stateStore?.state?.user?.let { user ->
            arguments = Bundle().apply {
                putParcelable("user_profile_id", PublicUser(user.id, user.displayName, user.statusText, user.image, user.identities, user.profiles))
            }
        }
        super.readArguments()
    }
}
