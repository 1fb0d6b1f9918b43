package sheet

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Opens the sheet at full height, so a form is not left half collapsed under the keyboard. */
fun BottomSheetDialogFragment.setUpSheet() {
    val behavior = (dialog as? BottomSheetDialog)?.behavior ?: return
    behavior.skipCollapsed = true
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
}
