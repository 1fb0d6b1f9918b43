package app.signin

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quarizo.fes.BR
import com.quarizo.fes.R
import com.solbevia.fespli.model.UserVerificationType
import app.action.AppAction
import app.databinding.SignInBinding
import app.dialog.DialogShower
import app.dialog.DisplayInfoProvider
import app.fragment.FragmentUtils
import app.registration.UserVerificationFragment
import app.state.DeepLink
import util.getLocalizedString
import util.stateStore

/**
 * Sign-in as a dialog: the identifier and code steps of a SIGNIN verification run in
 * signin_container, each step over the previous one (back returns to it). The left button closes
 * (or steps back), the right one switches to registration. MainActivity dismisses the dialog once
 * the user is signed in; the link that asked for sign-in (see configure) is opened then.
 */
class SignInDialogFragment : AppCompatDialogFragment(), DialogShower, View.OnClickListener,
    FragmentManager.OnBackStackChangedListener {

    private lateinit var binding: SignInBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signin, container, false)
        binding.setVariable(BR.colors, stateStore?.state?.colors)
        val view = binding.root
        view.findViewById<View>(R.id.signin_left_button).setOnClickListener(this)
        view.findViewById<View>(R.id.signin_right_button).setOnClickListener(this)
        view.findViewById<android.widget.TextView>(R.id.signin_right_button).text = getLocalizedString("signin_registration")
        childFragmentManager.addOnBackStackChangedListener(this)
        if (savedInstanceState == null) {
            val verification = UserVerificationFragment().withVerificationType(UserVerificationType.SIGNIN)
            FragmentUtils.setFragment(this, R.id.signin_container, verification, "user_verification")
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.post { onBackStackChanged() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** The next step of the sign-in goes over the current one. */
    override fun showDialog(fragment: Fragment, tag: String) {
        FragmentUtils.addFragment(this, R.id.signin_container, fragment, tag)
    }

    /** The title follows the step on top. */
    override fun onBackStackChanged() {
        val child = childFragmentManager.findFragmentById(R.id.signin_container) as? DisplayInfoProvider
        binding.titleView.text = child?.getTitle2() ?: getLocalizedString("signin_title")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.signin_left_button -> {
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                } else {
                    dismiss()
                }
            }
            R.id.signin_right_button -> {
                val store = stateStore
                val registration = DeepLink.fromPath("registration", requireContext())
                dismiss()
                registration?.let { store?.dispatch(AppAction.OpenUrl(it)) }
            }
        }
    }

    /** Signed in by now: the link that needed it opens. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val url = arguments?.getString("url") ?: return
        val store = stateStore ?: return
        if (store.state?.user?.isGuest == false) {
            val opener = arguments?.getParcelable<DeepLink.Opener>("opener") ?: DeepLink.Opener.SYSTEM
            store.dispatch(AppAction.OpenUrl(DeepLink(url, opener)))
        }
    }

    companion object {
        /** The link to open once signed in, and how; both may be null (plain sign-in). */
        @JvmStatic
        fun configure(fragment: SignInDialogFragment, url: String?, opener: DeepLink.Opener?) {
            fragment.arguments = Bundle().apply {
                putString("url", url)
                putParcelable("opener", opener)
            }
        }
    }
}
