/*
 * Builds the view through the parent class, then hands the Application, when FragmentUtils finds
 * one, to ViewUtils.initialize before returning the view.
 */
package app.fragments

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog.NavigationDialogFragment
import app.fragment.FragmentUtils
import util.ViewUtils

class ApplicationFragment : NavigationDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The safe cast turns any other result into null, so initialization is skipped instead of
        // throwing.
        val application = FragmentUtils.getApplication(this) as? Application
        if (application != null) {
            ViewUtils.initialize(application)
        }
        return view
    }
}
