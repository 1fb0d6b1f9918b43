/*
 * Dialog host for the help list: it passes its own "category_names" argument, or an empty list, to
 * a HelpListFragment and shows it under the "HELP_LIST" tag.
 */
package help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.NavigationDialogFragment

class HelpListHostFragment : NavigationDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val fragment = HelpListFragment().setCategoryNames(
            arguments?.getStringArrayList("category_names") ?: arrayListOf()
        )
        // A list fragment is built on every call, but it is only shown when no restored child with
        // that tag already exists.
        if (childFragmentManager.findFragmentByTag("HELP_LIST") == null) {
            showDialog(fragment, "HELP_LIST")
        }
        return view
    }
}
