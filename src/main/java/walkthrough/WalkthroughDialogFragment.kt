/*
 * A full-screen dialog that hosts the walkthrough pages as child fragments. When its view is
 * created it reads the Walkthrough from its arguments and adds the page fragment for index 0 to
 * its child container. Each page then calls showFragment to add the next page. When the dialog is
 * dismissed it tells MainActivity to reset its dialog state.
 */
package walkthrough

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.dialog.MainActivity
import com.solbevia.fespli.model.Walkthrough
import app.action.AppState
import com.quarizo.fes.R
import app.databinding.SingleFrameBinding
import app.fragment.FragmentUtils
import androidx.appcompat.app.AppCompatDialogFragment

class WalkthroughDialogFragment : AppCompatDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<SingleFrameBinding>(inflater, R.layout.fragment_walkthrough, container, false)
        // Both the store and its state may be absent, in which case the binding's colors are null.
        val state = FragmentUtils.stateStoreOf(this)?.state as AppState?
        binding.colors = state?.colors

        val view = binding.root
        if (activity == null) return view
        // Without a WALKTHROUGH argument no page is added, and the dialog shows an empty
        // container.
        arguments?.getParcelable<Walkthrough>("WALKTHROUGH")?.let {
            val fragment = WalkthroughPageFragment().withArguments(it, 0)
            showFragment(fragment, "fragment_0")
        }

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.FespliTheme_FullScreenDialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? MainActivity)?.resetDialogState()
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to fill the screen in both directions, which works with the
        // full-screen style set in onCreate.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    fun showFragment(fragment: Fragment?, tag: String) {
        FragmentUtils.addFragment(this, R.id.walkthrough_child_container, fragment, tag)
    }

    companion object
}
