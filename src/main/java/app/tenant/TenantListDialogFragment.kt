package app.tenant

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialogFragment
import app.dialog.MainActivity
import tenant.TenantListFragment

/**
 * The tenant list as a dialog, queued by MainActivity at start while no tenant has been chosen.
 */
class TenantListDialogFragment : AppCompatDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frame = FrameLayout(inflater.context)
        frame.id = View.generateViewId()
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().add(frame.id, TenantListFragment(), "TENANT_LIST").commit()
        }
        return frame
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Lets MainActivity show the next queued dialog.
        (activity as? MainActivity)?.resetDialogState()
    }
}
