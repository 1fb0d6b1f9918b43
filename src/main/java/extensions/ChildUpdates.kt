package extensions

import androidx.fragment.app.Fragment
import app.dialog.NavigationDialogFragment

/** Tells the NavigationDialogFragment holding this screen that what its toolbar shows changed. */
fun Fragment.notifyChanged() {
    (parentFragment as? NavigationDialogFragment)?.onChildUpdated()
}
