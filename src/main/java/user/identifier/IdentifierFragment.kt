/*
 * Shows the primary user's email or phone number as a three-row list, and asks the enclosing
 * fragment to open a verification screen of type CHANGE when the listener callback fires.
 * onCreateView reads the colours and the identifier from the store once. The list therefore shows
 * the state as it was when the view was created. The fragment passes itself to the adapter as the
 * click listener, and that is how a tap on the button reaches onIdentifierClicked.
 */
package user.identifier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerViewBinding
import app.dialog.DialogShower
import app.dialog.DisplayInfoProvider
import app.registration.UserVerificationFragment
import com.quarizo.fes.R
import com.solbevia.fespli.model.UserVerificationType
import util.getStore
import util.localizedString

/**
 * The user's sign-in id (email or phone number) under the account screen, with a button that
 * starts changing it (a CHANGE verification, shown by the screen that holds this one).
 */
class IdentifierFragment : Fragment(), UserIdentifierListener, DisplayInfoProvider {

    /**
     * No resource id is given, so the only title is the text from getTitle. That text is null when
     * the key has no text or the fragment is detached.
     */
    override fun getTitleResId(): Int? = null

    override fun getTitle(): String? = localizedString("user_identifier_title")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: RecyclerViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_identifier, container, false)
        binding.setColors(getStore()?.state?.colors)
        // A missing store, state or user gives an empty string instead of null, so the value row
        // always gets a String.
        val identifier = getStore()?.state?.primaryUser?.getEmailOrPhoneNumber().orEmpty()
        // Rows in display order: the section header, then the identifier, then the change button.
        val items = listOf(UserIdentifierItem.SectionItem.INSTANCE, UserIdentifierItem.ValueItem(identifier), UserIdentifierItem.Button.INSTANCE)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = UserIdentifierAdapter(items, this)
        return binding.root
    }

    override fun onIdentifierClicked() {
        // If the parent does not implement DialogShower, the safe cast gives null and the tap does
        // nothing.
        val verification = UserVerificationFragment().withVerificationType(UserVerificationType.CHANGE)
        (parentFragment as? DialogShower)?.showDialog(verification, "user_verifiation")
    }
}
