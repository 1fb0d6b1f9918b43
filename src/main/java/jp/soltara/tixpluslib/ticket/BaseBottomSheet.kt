/*
 * Shows content as a rounded bottom-sheet dialog that lets only one sheet be open at a time and
 * sizes it to the window height. show(manager) claims a flag shared by every instance before
 * showing, and onDestroy releases it. onCreate builds the FragmentUtil, and onViewCreated then
 * passes the view and the dialog's behavior to initBottomSheet, which subclasses may override.
 */
package jp.soltara.tixpluslib.ticket

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import jp.soltara.tixpluslib.FragmentUtil
import jp.soltara.tixpluslib.R

open class BaseBottomSheet : BottomSheetDialogFragment() {
    companion object {
        const val TAG = "BaseBottomSheet"
        const val ARG_SHEET_STATE = "bottom_sheet_state"

        /**
         * Kept in the companion, so it is shared by every BaseBottomSheet and subclass. It is set
         * by reserveCreate and cleared only in onDestroy.
         */
        private var isCreated = false

        // Allows only one sheet to be shown at a time
        fun reserveCreate(): Boolean {
            if (isCreated) return false
            isCreated = true
            return true
        }
    }

    private lateinit var _util: FragmentUtil
    val util: FragmentUtil
        get() = _util

    override fun getTheme(): Int = R.style.RoundBottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _util = FragmentUtil(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        isCreated = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomSheet(view, getBottomSheetBehavior())
    }

    /**
     * A second call while any sheet holds the reservation does nothing, so a quick double tap
     * opens a single sheet.
     */
    open fun show(manager: FragmentManager) {
        if (reserveCreate()) {
            show(manager, TAG)
        }
    }

    fun getBottomSheetBehavior(): BottomSheetBehavior<FrameLayout>? =
        (dialog as? BottomSheetDialog)?.behavior

    val bottomSheetBehavior: BottomSheetBehavior<FrameLayout>?
        @JvmName("bottomSheetBehavior") get() = getBottomSheetBehavior()

    /**
     * State and peek height are applied only when both the behavior and arguments exist, with
     * expanded as the default state. The view is always stretched to the window height. util is
     * ready here because onCreate runs before onViewCreated.
     */
    open fun initBottomSheet(view: View, bsb: BottomSheetBehavior<FrameLayout>?) {
        val maxHeight = util.getWindowHeight()
        bsb?.let {
            arguments?.let {
                bsb.state = it.getInt(ARG_SHEET_STATE, BottomSheetBehavior.STATE_EXPANDED)
                bsb.setPeekHeight(maxHeight, false)
            }
        }
        val layoutParams = view.layoutParams
        layoutParams.height = maxHeight
        view.layoutParams = layoutParams
    }

}
