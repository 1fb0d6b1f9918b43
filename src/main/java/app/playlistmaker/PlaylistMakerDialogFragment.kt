/*
 * A bottom sheet dialog that hosts the playlist maker. onCreateView inflates the layout and sets
 * the toolbar's title, menu and click listener. onViewCreated puts a
 * PlaylistMakerParametersFragment into the child container, and onStart hands the sheet to
 * BindingInflater.setUpBottomSheet.
 */
package app.playlistmaker

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.backgrounds.BindingInflater
import app.imageviewer.MenuItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarizo.fes.R
import app.fragment.FragmentUtils

class PlaylistMakerDialogFragment : BottomSheetDialogFragment() {

    companion object {}

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The child is added only on first creation, because after recreation the fragment manager
        // restores the existing child and adding another would duplicate it.
        if (savedInstanceState == null) {
            FragmentUtils.showChildFragment(
                this,
                R.id.playlist_maker_child_container,
                PlaylistMakerParametersFragment(), true
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_playlist_maker, container, false)

        toolbar = view.findViewById(R.id.playlist_maker_toolbar)

        // If the fragment has no context, the title is set to null.
        toolbar.title = context?.getString(R.string.playlist_maker_title)
        toolbar.inflateMenu(R.menu.dialog)
        toolbar.setOnMenuItemClickListener(MenuItemClickListener(this, 2))

        return view
    }

    override fun onStart() {
        super.onStart()

        // Runs in onStart, when the dialog and its view exist, so the sheet is set up again each
        // time the dialog becomes visible.
        BindingInflater.setUpBottomSheet(this)
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {

        super.setupDialog(dialog, style)

    }


}
