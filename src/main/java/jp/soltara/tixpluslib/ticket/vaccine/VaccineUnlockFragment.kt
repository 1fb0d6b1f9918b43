/*
 * Asks the view model for the holder list, redraws a plain row per holder on each emission, and
 * sends taps back as check toggles. The unlock button's event, not the click itself, decides the
 * result: the fragment reads the current marks at that point and reports them through close, which
 * both buttons use.
 */
package jp.soltara.tixpluslib.ticket.vaccine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.ticket.BaseFragment
import jp.soltara.tixpluslib.ticket.EventObserver

/**
 * The vaccination check of an order's chosen tickets (arguments "orderNo" and "branchNoList"): one
 * row per ticket holder; tapping a row marks (or unmarks) the holder as checked. The unlock button
 * tells the smart ticket screen ("vaccine_unlock", "isStamped": whether a holder is checked) and
 * closes.
 */
class VaccineUnlockFragment : BaseFragment() {

    private val vaccineUnlockViewModel: VaccineUnlockViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_vaccine_unlock, container, false)
        val orderNo = arguments?.getString("orderNo").toString()
        val branchNoList: List<Int> = arguments?.getIntegerArrayList("branchNoList") ?: emptyList()
        vaccineUnlockViewModel.generateList(orderNo, branchNoList)

        // Closing without unlocking reports false, whatever is checked.
        view.findViewById<View>(R.id.vaccine_unlock_close_button).setOnClickListener { close(false) }
        view.findViewById<View>(R.id.vaccine_unlock_button).setOnClickListener {
            vaccineUnlockViewModel.onUnlockButtonClick()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<LinearLayout>(R.id.vaccine_unlock_list)

        // Each emission clears and rebuilds all rows, so index always matches the item's position
        // in the latest list.
        vaccineUnlockViewModel.vaccineUnlocks.observe(viewLifecycleOwner) { items ->
            list.removeAllViews()
            items.forEachIndexed { index, item ->
                val row = TextView(requireContext()).apply {
                    // setPadding takes pixels while textSize is in sp, so row spacing does not
                    // scale with the font setting.
                    setPadding(0, 24, 0, 24)
                    textSize = 16f
                    setOnClickListener {
                        // value != true turns null or false into true and true into false, so the
                        // first tap checks an unset holder.
                        vaccineUnlockViewModel.changeDisplayByVaccineUnlock(index, item.unlockedFlg.value != true)
                    }
                }
                // A null flag shows as unchecked.
                item.unlockedFlg.observe(viewLifecycleOwner) { unlocked ->
                    row.text = if (unlocked == true) "${item.name}  ✓" else "${item.name}"
                }
                list.addView(row)
            }
        }

        vaccineUnlockViewModel.onUnlockButton.observe(viewLifecycleOwner, EventObserver {
            // True when any holder is checked; an empty or unset list gives false.
            close(vaccineUnlockViewModel.vaccineUnlocks.value.orEmpty().any { it.unlockedFlg.value == true })
        })
        vaccineUnlockViewModel.onError.observe(viewLifecycleOwner, EventObserver { util.showErrorDialogByApi(it) })
    }

    private fun close(isStamped: Boolean) {
        // Setting the result before popping hands it to the fragment manager, which holds it until
        // a started listener for "vaccine_unlock" takes it.
        setFragmentResult("vaccine_unlock", bundleOf("isStamped" to isStamped))
        parentFragmentManager.popBackStack()
    }
}
