/*
 * Hosts a stack of child fragments inside a bottom sheet, with a toolbar whose title and
 * navigation icon follow the child on top. onCreateView inflates the colored toolbar layout and
 * registers for back stack changes, onViewCreated subscribes to the state store, and onDestroyView
 * undoes both. The toolbar's navigation button and the dialog's back key both run handleBack.
 * handleBack lets the current child consume the event first, then either pops the child stack or,
 * when one entry or none remains, dismisses the sheet. New children are added into the child
 * container through showDialog.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.backgrounds.BindingInflater
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.action.Action as AppEvent
import app.action.AppState
import com.quarizo.fes.R
import app.databinding.ToolbarColorBinding
import store.StateStore
import app.fragment.FragmentUtils
import util.stateStore

open class NavigationDialogFragment : BottomSheetDialogFragment(), FragmentManager.OnBackStackChangedListener, Toolbar.OnMenuItemClickListener, View.OnClickListener, DialogInterface.OnKeyListener, DialogShower {

    protected lateinit var toolbar: Toolbar
    private var renderSubscription: StateStore.StoreSubscription? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ToolbarColorBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_navigation_dialog, container, false)
        binding.colors = stateStore()?.state?.colors
        val v = binding.root
        // Without an activity, the method returns before the toolbar is looked up or any listener
        // is registered.
        if (activity == null) return v

        childFragmentManager.addOnBackStackChangedListener(this)
        setHasOptionsMenu(true)

        toolbar = v.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener(this)
        toolbar.setOnMenuItemClickListener(this)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshToolbar()
        // Drops any earlier subscription first, so a recreated view never leaves two subscriptions
        // active.
        renderSubscription?.unsubscribe()
        renderSubscription = stateStore()?.subscribe(this::render)
    }

    private fun render(event: AppEvent, state: AppState) {
    }

    /**
     * Final so that subclasses cannot skip removing the back stack listener and the store
     * subscription that were added for this view.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        childFragmentManager.removeOnBackStackChangedListener(this)
        renderSubscription?.unsubscribe()
        renderSubscription = null
    }

    final override fun showDialog(fragment: Fragment?, tag: String?) {
        FragmentUtils.showFragment(this, R.id.navigation_dialog_child_container, fragment, tag)
    }

    override fun onBackStackChanged() {
        refreshToolbar()
    }

    override fun onStart() {
        super.onStart()
        BindingInflater.trackFragment(this)
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Lets a hosting MainActivity clear its dialog state once the sheet has closed.
        if (activity is MainActivity) {
            (activity as MainActivity).resetDialogState()
        }
    }

    /** Called by a child after it changed what the toolbar shows. */
    open fun onChildUpdated() {}

    fun getChildFragment(): Fragment? {
        return childFragmentManager.findFragmentById(R.id.navigation_dialog_child_container)
    }

    open fun refreshToolbar() {
        val child = childFragmentManager.findFragmentById(R.id.navigation_dialog_child_container)

        // A child that does not implement DisplayInfoProvider gives an empty title.
        val title = (child as? DisplayInfoProvider)?.getTitle2() ?: ""
        toolbar.setTitle(title)
        // More than one child fragment means there is somewhere to go back to, so a back arrow is
        // shown; otherwise the icon is close when the sheet is cancelable, and none when it is
        // not.
        if (childFragmentManager.fragments.size > 1) {
            toolbar.setNavigationIcon(com.stripe.android.R.drawable.abc_ic_ab_back_material)
        } else if (isCancelable) {
            // Drawable resource referenced by its raw id
            toolbar.setNavigationIcon(R.drawable.ic_close)
        } else {
            toolbar.setNavigationIcon(null)
        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // Installs onKey so the hardware back key goes through handleBack rather than the dialog's
        // default handling.
        d.setOnKeyListener(this)
        return d
    }

    final override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only key-down is handled, so one press runs handleBack once; other keys return false and
        // keep their default behavior.
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    handleBack()
                    return true
                }
            }
        }
        return false
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Every menu item click is reported as handled, without taking any action.
        return true
    }

    final override fun onClick(v: View?) {
        handleBack()
    }

    private fun handleBack() {
        val child = childFragmentManager.findFragmentById(R.id.navigation_dialog_child_container)
        if (child is ToolbarFragment && child.onBackPressed2()) return

        val size = childFragmentManager.backStackEntryCount
        // Zero or one back stack entries count as the root, so back closes the sheet if it is
        // cancelable; with two or more entries, the top one is popped and onBackStackChanged
        // refreshes the toolbar.
        if (size == 0 || size == 1) {
            dismissIfCancelable()
        } else {
            childFragmentManager.popBackStack()
        }
    }

    fun toolbar(): Toolbar = toolbar

    /**
     * A sheet that is not cancelable stays open when back is pressed at the root.
     */
    fun dismissIfCancelable() {
        if (isCancelable) {
            dismiss()
        }
    }
}
