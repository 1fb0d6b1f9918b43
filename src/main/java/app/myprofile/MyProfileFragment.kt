package app.myprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quarizo.fes.R
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import app.dialog.ScreenHost
import app.fragment.FragmentUtils
import app.profile.ProfileFragment
import app.state.DeepLink
import util.ViewUtils
import util.setToolbarTitle

/**
 * The MyProfile tab: the user's own profile at its root, and the screens opened from it (an
 * artist, ...) pushed over it. Leaving the tab drops the pushed screens.
 */
class MyProfileFragment : Fragment(), ScreenHost, FragmentManager.OnBackStackChangedListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_my_profile, container, false)
        if (savedInstanceState == null) {
            FragmentUtils.setFragment(this, R.id.my_profile_main_container, ProfileFragment(), "profile")
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.addOnBackStackChangedListener(this)
        // The profile is put in without a back stack entry: the toolbar takes its title once it is there.
        view.post { onBackStackChanged() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onBackStackChanged() {
        (activity as? MainActivity)?.updateToolbarForFragment(null)
    }

    override fun showDialog(fragment: Fragment, tag: String) {
        FragmentUtils.addFragment(this, R.id.my_profile_child_container, fragment, tag)
    }

    override fun clearContent() {
        if (isAdded) {
            FragmentUtils.resetChildStack(this)
        }
    }

    override fun getMenuResId(): Int = 0

    /** The title is the pushed screen's, else the profile's; a pushed screen gets the up arrow. */
    override fun setupToolbar(toolbar: Toolbar, config: ActionBar, inflater: LayoutInflater) {
        activity?.invalidateOptionsMenu()
        ViewUtils.configureToolbar(config, toolbar)
        val pushed = if (isAdded) childFragmentManager.findFragmentById(R.id.my_profile_child_container) else null
        val top = pushed ?: if (isAdded) childFragmentManager.findFragmentById(R.id.my_profile_main_container) else null
        config.setDisplayHomeAsUpEnabled(pushed != null)
        config.setToolbarTitle((top as? DisplayInfoProvider)?.getTitle2())
    }

    /** The tab has no pages of its own to open from a link. */
    override fun showLinkTarget(link: DeepLink) {
    }
}
