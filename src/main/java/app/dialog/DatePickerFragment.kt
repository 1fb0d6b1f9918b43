/*
 * Shows a system date picker dialog whose start date comes from the ints stored by
 * setDateArguments. It forwards the chosen date, along with the caller's tag, to the target
 * fragment if that fragment implements PaddingListener. onCreateDialog copies the tag into a field
 * so that onDateSet can hand it back.
 */
package app.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker

import androidx.fragment.app.DialogFragment

import com.quarizo.fes.R

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Lets one target tell apart the several pickers it may have opened.
     */
    private var tag: Int = 0

    companion object

    fun setDateArguments(tag: Int, year: Int, month: Int, day: Int) {
        val bundle = Bundle()
        bundle.putInt("tag_key", tag)
        bundle.putInt("year_key", year)
        bundle.putInt("month_key", month)
        bundle.putInt("day_of_month_key", day)
        this.setArguments(bundle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        tag = arguments?.getInt("tag_key") ?: 0
        val year = arguments?.getInt("year_key") ?: 2000
        val month = arguments?.getInt("month_key") ?: 1
        val day = arguments?.getInt("day_of_month_key") ?: 1

        return DatePickerDialog(requireContext(), R.style.FespliTheme_DatePickerDialog, this, year, month, day)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        val target = targetFragment as? PaddingListener
        target?.onPaddingChanged(tag, year, month, day)
    }
}
