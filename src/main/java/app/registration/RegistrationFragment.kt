package app.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.quarizo.fes.BR
import com.quarizo.fes.R
import com.solbevia.fespli.model.UserVerificationType
import app.action.Action as AppEvent
import app.databinding.RegistrationButtonsBinding
import app.dialog.DialogShower
import app.fragment.FragmentUtils
import util.getLocalizedString
import util.hide
import util.show
import util.stateStore
import store.StateStore

/**
 * Registration as a dialog: a provisional registration runs in registration_container, from the
 * identifier (UserVerificationFragment) through the code to the user's details
 * (UserRegistrationFragment), each step over the previous one. Below it, the registration notes.
 * The dialog closes once the user is registered.
 * The buttons for registering through Facebook, Spotify or Twitter stay hidden: no such provider
 * is wired into this app.
 */
class RegistrationFragment : AppCompatDialogFragment(), DialogShower {

    private var subscription: StateStore.StoreSubscription? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: RegistrationButtonsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration, container, false)
        binding.setVariable(BR.colors, stateStore?.state?.colors)
        binding.setVariable(BR.strings, stateStore?.state?.strings)
        binding.firstButton.hide()
        binding.secondButton.hide()
        binding.thirdButton.hide()
        val description = getLocalizedString("registration_description")
        if (description.isNullOrEmpty()) {
            binding.textView.hide()
        } else {
            binding.textView.text = description
            binding.textView.show()
        }
        if (savedInstanceState == null) {
            val verification = UserVerificationFragment().withVerificationType(UserVerificationType.PROVISIONAL_REGISTRATION)
            FragmentUtils.setFragment(this, R.id.registration_container, verification, "user_verification")
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A registered user no longer needs the dialog.
        subscription?.unsubscribe()
        subscription = stateStore?.subscribe { event, state ->
            if (event is AppEvent.UserUpdated && state.user?.isGuest == false) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** The next step of the registration goes over the current one; back returns to it. */
    override fun showDialog(fragment: Fragment, tag: String) {
        FragmentUtils.addFragment(this, R.id.registration_container, fragment, tag)
    }
}
