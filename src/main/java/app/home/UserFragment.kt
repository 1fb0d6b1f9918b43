/*
 * Shows the settings screen and turns each row's callback into an outside link, an in-app page, a
 * dialog or a store update. onCreateView builds the list with this fragment as the adapter's
 * listener, so every row tap comes back to one of the on...Clicked or onSwitchChanged methods
 * here. onActionClicked chooses by the row's id, compared against the companion constants. Outside
 * pages go through navigateToUri, while in-app pages become an OpenUrl action on the store.
 */
package app.home

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import app.action.AppAction
import app.analytics.events.DialogHost
import io.reactivex.rxjava3.disposables.Disposable
import app.databinding.SettingsBinding
import app.dialog.DialogShower
import app.dialog.DisplayInfoProvider
import app.effects.NotificationHelper
import app.state.DeepLink
import app.state.SettingsItem
import app.ui.InsetItemDecoration
import com.quarizo.fes.R
import util.localizedText
import util.navigateToUri
import util.stateStore

/**
 * The settings list (SettingsItem.SettingsItemFactory's rows): notification switches, comment and
 * review, surveys, tenants, terms, privacy, credit, licences and the version. Rows that name a page
 * open it; the switches save the choice and update the store.
 */
class UserFragment : Fragment(), DisplayInfoProvider, SettingsActionListener, DialogHost {

    /**
     * Set only in onCreateView; reading it before the view exists throws.
     */
    lateinit var recyclerView: RecyclerView

    /** The progress alert of the leave flow (DialogClickListener, LeaveCallbacks). */
    override var progressDialog: AlertDialog? = null

    /** The pending user fetch of the leave flow. */
    @JvmField var subscription: Disposable? = null

    override fun getTitleResId(): Int? = null

    /**
     * getTitleResId gives null, so the toolbar uses this looked-up text instead, which may itself
     * be null.
     */
    override fun getTitle2(): String? = localizedText("settings")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: SettingsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        // With no store yet, the binding gets null colors.
        binding.setColors(stateStore?.state?.colors)
        val root = binding.root
        recyclerView = root.findViewById(R.id.settings_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(root.context)
        // The divider decoration is added only when the drawable resolves.
        ContextCompat.getDrawable(root.context, R.drawable.divider)?.let {
            InsetItemDecoration(root.context).apply {
                setDrawable(it)
                recyclerView.addItemDecoration(this)
            }
        }
        // The rows are rebuilt on every view creation, so switch states come from the factory, not
        // from a previous view.
        recyclerView.adapter = SettingsAdapter(SettingsItem.SettingsItemFactory().buildSettingsItems(root.context), this)
        return root
    }

    override fun onActionClicked(item: SettingsItem.NamedItem) {
        when (item.id) {
            ID_COMMENT -> openUrl("contact")
            ID_REVIEW -> navigateToUri(Uri.parse("market://details?id=" + requireContext().packageName))
            ID_TENANTS -> openPath("tenants")
            ID_TERMS -> openUrl("terms_of_service_url")
            ID_PRIVACY -> openUrl("privacy_policy_url")
            ID_CREDIT -> openUrl("credit_url")
            // Nothing is shown when the parent fragment is not a DialogShower.
            ID_LICENSE -> (parentFragment as? DialogShower)?.showDialog(LicensesFragment(), "licenses")
        }
    }

    override fun onDetailClicked(item: SettingsItem.CustomItem) {
        item.item.url?.let { navigateToUri(Uri.parse(it)) }
    }

    override fun onTextItemClicked(item: SettingsItem.QuestionnaireItem) {
        openPath("questionnaires/" + item.questionnaireId)
    }

    override fun onSwitchChanged(item: SettingsItem.SwitchItem, isChecked: Boolean) {
        // The row keeps the user's choice even when the early returns below skip the save.
        item.isChecked = isChecked
        val context = context ?: return
        val state = stateStore?.state ?: return
        // Both flags start from the store, so the dispatch carries the untouched one unchanged.
        // For example, with news on and reminder off, turning the reminder on dispatches
        // LoadSettings(true, true).
        var news = state.isNewsNotificationEnabled
        var reminder = state.isMyTimetableReminderEnabled
        if (item.id == ID_NEWS) {
            news = isChecked
            NotificationHelper.setNewsNotification(context, isChecked)
        } else if (item.id == ID_REMINDER) {
            reminder = isChecked
            NotificationHelper.updateTimetableReminders(context, isChecked)
        }
        // A switch with any other id still dispatches, with the stored values as they were.
        stateStore?.dispatch(AppAction.LoadSettings(news, reminder))
    }

    override fun onToggleClicked(item: SettingsItem.InfoItem) {
    }

    /** Opens the link held in the text named key; nothing when there is none. */
    private fun openUrl(key: String) {
        // The text named key is used as the URL; a missing text opens nothing.
        localizedText(key)?.let { navigateToUri(Uri.parse(it)) }
    }

    /** Opens an in-app page through the store, as a deep link does. */
    private fun openPath(path: String) {
        // A path fromPath cannot turn into a link does nothing.
        val link = DeepLink.fromPath(path, requireContext()) ?: return
        stateStore?.dispatch(AppAction.OpenUrl(link))
    }

    companion object {
        // The row ids SettingsItemFactory gives.
        const val ID_COMMENT = 0
        const val ID_REVIEW = 1
        const val ID_TENANTS = 3
        const val ID_TERMS = 4
        const val ID_PRIVACY = 5
        const val ID_CREDIT = 6
        const val ID_LICENSE = 7
        const val ID_NEWS = 9
        const val ID_REMINDER = 10

        /** Read by the leave flow's click listeners. */
        @JvmField var requestCode = 0
    }
}
