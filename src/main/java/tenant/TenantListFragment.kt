/*
 * Builds a list of tenants from the app's state store and switches the app to the tapped one.
 * onCreateView reads the store's state once, so the rows show the tenants as they were when the
 * view was made. The adapter gets this fragment as its listener, and onTenantSelected saves the
 * choice, observes the tenant's database and dismisses the parent dialog.
 */
package tenant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.AppState
import app.dialog.AppStartAction
import com.solbevia.fespli.FespliApplication
import com.solbevia.fespli.model.Tenant
import prefs.PreferenceUtils
import util.ViewUtils

/**
 * The switchable tenants, the current one marked. Choosing one stores it as the tenant the app
 * starts with and opens its database; the store then activates it and the screens follow.
 */
class TenantListFragment : Fragment(), TenantSelectionListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no store or no state, the list still gets its header and spacer rows, just no
        // tenant rows.
        val state = ViewUtils.getStateStore(this)?.state as AppState?
        val items = ArrayList<TenantListItem>()
        items.add(TenantListItem.HeaderItem.INSTANCE)
        // The current tenant is matched by name, so two tenants sharing a name would both be
        // marked.
        state?.tenants?.forEach { items.add(TenantListItem.TenantItem(it, it.name == state.tenant.name)) }
        items.add(TenantListItem.SpacerItem.INSTANCE)
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = TenantListAdapter(items, this)
        return list
    }

    override fun onTenantSelected(tenant: Tenant) {
        // Does nothing when the fragment is detached or the application is not a
        // FespliApplication.
        val app = context?.applicationContext as? FespliApplication ?: return
        PreferenceUtils.saveTenant(ViewUtils.getPreferences(app), tenant)
        // The AppStartAction is built on the app's store, and its invoke is handed to
        // observeDatabase as the callback.
        tenant.observeDatabase(app, AppStartAction(app.store, app)::invoke)
        (parentFragment as? DialogFragment)?.dismiss()
    }
}
