package app.questionnaire3

import android.location.Address
import android.location.Geocoder
import androidx.fragment.app.Fragment
import java.util.Locale

/**
 * Postal-code lookup for the personal-info form (and the address forms): a 7-digit code is
 * geocoded and the first match fills the prefecture, city and first address line.
 */
object ZipCodeUtil {

    /**
     * Blocking Geocoder lookup (it may throw IOException); run it off the main thread. At most one
     * match; empty when nothing is found.
     */
    fun fetch(fragment: Fragment, zipCode: String): List<Address> {
        return Geocoder(fragment.requireContext(), Locale.getDefault()).getFromLocationName(zipCode, 1).orEmpty()
    }

    /**
     * Writes each part the first match has into the result (address_state, address_city,
     * address_line1), then shows those three answers in their rows and refreshes the next button.
     * Rows that are off screen are not updated.
     */
    fun applyAddress(fragment: QuestionnairePersonalInfoFragment, addresses: List<Address>) {
        val address = addresses.firstOrNull()
        address?.adminArea?.let { fragment.result?.setAnswer("address_state", it, "ok") }
        address?.locality?.let { fragment.result?.setAnswer("address_city", it, "ok") }
        address?.subLocality?.let { fragment.result?.setAnswer("address_line1", it, "ok") }
        fragment.sections.flatMap { it.items }.forEach { item ->
            if (item.name == "address_state" || item.name == "address_city" || item.name == "address_line1") {
                val path = fragment.findPosition(item) ?: return@forEach
                fragment.findAnswerTextView(path)?.text = fragment.result?.getAnswer(item.name)?.value
            }
        }
        fragment.updateNextButtonState()
    }
}
