/*
 * Dialog host for a single help entry: it reads the Help stored under "name" and shows a
 * HelpContentFragment for it through showDialog.
 */
package help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solbevia.fespli.model.Help
import app.dialog.NavigationDialogFragment

class HelpDetailFragment : NavigationDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val help = arguments?.getParcelable<Help>("name")
        // The tag check stops a recreated host, whose child fragments are restored, from adding a
        // second content fragment.
        if (help != null && childFragmentManager.findFragmentByTag("HELP") == null) {
            val fragment = HelpContentFragment().setHelp(help)
            showDialog(fragment, "HELP")
        }
        return view
    }
}
