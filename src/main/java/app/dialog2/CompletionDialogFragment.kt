/*
 * Builds a navigation dialog that carries a completion URL and an opener in its arguments.
 * newInstance fills the arguments of a fragment the caller passes in. onCreate then reads those
 * arguments to choose a style, and onCreateView hands the application to ViewUtils.setup once the
 * base view exists.
 */
package app.dialog2

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.quarizo.fes.R

import app.dialog.NavigationDialogFragment

import app.fragment.FragmentUtils
import util.ViewUtils

import app.state.DeepLink

class CompletionDialogFragment: NavigationDialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(
            fragment: CompletionDialogFragment,
            completionUrl: String,
            completionOpener: DeepLink.Opener,
        ): CompletionDialogFragment = fragment.apply {
            // Both flags are written as false here, so instances built through this factory never
            // switch to the full-screen style in onCreate.
            arguments = Bundle().apply {
                putBoolean("is_full_screen", false)
                putString("completion_url", completionUrl)
                putParcelable("completion_opener", completionOpener)
                putBoolean("is_hidden_toolbar", false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments count as false, which keeps the default dialog style.
        val isFullScreen = arguments?.getBoolean("is_full_screen") ?: false
        if (isFullScreen) {
            setStyle(
                DialogFragment.STYLE_NORMAL,
                R.style.FespliTheme_FullScreenSlideDialog
            )
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val application = FragmentUtils.fespliApplication(this)
        if (application is Application) {
            ViewUtils.setup(application)
        }
        return view
    }
}
