/*
 * Serves as a base for ticket screens: it builds a FragmentUtil in onCreate, listens for the
 * logout event while a view exists, and offers helpers that open web-view sheets, dialogs,
 * external apps and slide-in fragment transactions. Most helpers read settings through
 * util.getPreferences(), so they must run after onCreate. The companion's range and scale are
 * shared by every instance and feed updateLayout. Dialogs go to parentFragmentManager, while
 * web-view sheets go to the activity's supportFragmentManager.
 */
package jp.soltara.tixpluslib.ticket

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import jp.soltara.tixpluslib.FragmentUtil
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.database.table.Tickets
import jp.soltara.tixpluslib.helper.SoltaraHelper
import jp.soltara.tixpluslib.ticket.repository.BaseRepository
import jp.soltara.tixpluslib.ticket.web.WebViewBottomSheet

open class BaseFragment : Fragment() {
    companion object {
        const val ARG_KEY_ORDER_NO = "orderNo"

        /**
         * Both belong to the companion, so every BaseFragment reads the same values. range is
         * lateinit and must be assigned before updateLayout runs, and scale stays 0 until it is
         * set.
         */
        lateinit var range: Point
        var scale: Float = 0F
    }
    private lateinit var _util: FragmentUtil
    val util: FragmentUtil
        get() = _util

    private val baseViewModel: BaseViewModel by viewModels()
    var preferences: SharedPreferences? = null
    var mStatusBarHeight: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _util = FragmentUtil(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        preferences = requireContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
        // Observing with viewLifecycleOwner ties the logout subscription to the view, and
        // onDestroyView also removes it explicitly.
        SoltaraHelper.onLogout.observe(viewLifecycleOwner, onLogoutObserver)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        SoltaraHelper.onLogout.removeObserver(onLogoutObserver)
        super.onDestroyView()
    }

    /**
     * Only an ApiLogoutError opens the logout dialog; any other ApiResult from the event is
     * ignored.
     */
    private val onLogoutObserver = EventObserver<ApiResult> {
        when (it) {
            is ApiLogoutError -> util.showLogoutDialog(it)
            else -> {}
        }
    }

    /**
     * Left and top margins come from the shared range. The bottom margin is the part of the view's
     * current height that scale leaves out: height 1000 with scale 0.75 gives 250, and scale 0
     * gives the full 1000. The view must already be laid out, or its height reads 0.
     */
    fun updateLayout(view: View) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(
            range.x,
            range.y,
            0,
            (view.height * (1 - scale)).toInt()
        )
        view.layoutParams = params
    }

    /**
     * Returns a new filled rectangle on every call, with rounded corners of the given radius and
     * the given colour.
     */
    fun makeOriginalShape(radius: Float, color: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.mutate()
        drawable.apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setColor(color)
        }
        return drawable
    }

    fun onConcertDetailsButtonClick(description: String?) {
        // Null or empty text opens nothing. Otherwise the text is handed to the sheet as HTML
        // through the isHTMLString flag.
        if (description.isNullOrEmpty()) return

        WebViewBottomSheet().apply {
            val title = this@BaseFragment.getString(R.string.concert_details_header_text)
            val arg =
                getDefaultArguments(description, title).apply { putBoolean("isHTMLString", true) }
            setArguments(arg)
            show(this@BaseFragment.requireActivity().supportFragmentManager)
        }
    }

    fun onPrivilegeButtonClick(tickets: Tickets) {
        val userId = util.getPreferences().getString("emtg_key_user_id", "")
        val projectCode = util.getPreferences().getString("emtg_project_code", "").toString()
        val baseUrl = util.getPreferences().getString("emtg_KEY_SDK_HOST", "").toString()
        // The URL source is chosen in this order: the new-format flag equal to 1 wins, then a
        // non-empty ticket privilege URL, then a default built from host, path and project code
        // whose type value depends on one specific project code.
        val url = when {
            tickets.mst_ticket_is_new_memocolle == 1 -> {
                val path = resources.getString(R.string.memocolle_url)
                "$baseUrl$path$projectCode?type=lc"
            }
            !tickets.mst_ticket_privilege_url.isNullOrEmpty() -> {
                tickets.mst_ticket_privilege_url!!
            }
            else -> {
                val type = if (projectCode == "kobukuro") "mc&sid=kobukuro" else "aws"
                val path = resources.getString(R.string.memocolle_url)
                "$baseUrl$path$projectCode?type=$type"
            }
        }

        // Existing query parameters are kept after concert_id and user_id
        val oldUrl = url.split('?')
        val queryParams = if (oldUrl.size > 1 && !oldUrl[1].isNullOrEmpty()) "&" + oldUrl[1] else ""
        // For example h/m/p?type=lc becomes h/m/p?concert_id=7&user_id=u1&type=lc, and a URL with
        // no query gets only the two new parameters.
        val newUrl = oldUrl[0] + "?concert_id=" + tickets.mst_concert_id + "&user_id=" + userId + queryParams

        WebViewBottomSheet().apply {
            val title = this@BaseFragment.getString(R.string.memocolle_modal_title)
            val arg = getDefaultArguments(newUrl, title)
            setArguments(arg)
            show(this@BaseFragment.requireActivity().supportFragmentManager)
        }
    }

    fun showDistributionDialog(tag: String) {
        var contents = ""
        var positive = ""
        var negative = ""

        // Any other tag leaves all texts empty, and the success tag sets no negative button text.
        when (tag) {
            "returnButtonClick" -> {
                contents = resources.getString(R.string.dialog_message_return_distribution)
                positive = resources.getString(R.string.dialog_button_ok_tix)
                negative = resources.getString(R.string.dialog_button_cancel_tix)
            }
            "returnDistributionSuccess" -> {
                contents = resources.getString(R.string.dialog_message_returned_ticket)
                positive = resources.getString(R.string.dialog_button_ok_tix)
            }
        }

        Dialog(javaClass.name).apply {
            setDialogText(tag, "", contents, positive, negative,
                this@BaseFragment.requireContext()
            )
            show(this@BaseFragment.parentFragmentManager, tag)
        }
    }

    fun showContactDialog(messageItem: List<String?>) {
        // messageItem needs at least four entries, which fill the message format's four
        // placeholders in order. The dialog cannot be cancelled by the user.
        ShareDialogFragment().createInstance(
            getString(R.string.share_dialog_title),
            "",
            String.format(
                getString(R.string.sent_companion_message),
                messageItem[0],
                messageItem[1],
                messageItem[2],
                messageItem[3]
            ),
            null,
            ""
        )
            .apply {
                setCancelable(false)
                show(this@BaseFragment.parentFragmentManager, "contact")
            }

    }

    fun openLineApp(text: String?) {
        // An encoding failure yields empty text instead of an exception. The URI then carries the
        // encoded text followed by one space, so null text becomes a single space.
        val encodedText =
            try {
                URLEncoder.encode(text ?: "", "utf-8")
            } catch (e: UnsupportedEncodingException) {
                ""
            }

        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("line://msg/text/" + java.lang.String.format("%s %s", encodedText, ""))
            ContextCompat.startActivity(requireContext(), this, null)
        }
    }

    fun openMailApp(text: String?) {
        // A bare mailto: URI leaves the recipient empty, and the text goes in as the body extra
        // with a trailing space.
        Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_TEXT, java.lang.String.format("%s %s", text, ""))
            ContextCompat.startActivity(requireContext(), this, null)
        }
    }

    fun openMapApp(latitude: String?, longitude: String?) {
        // Both coordinates are required, and the map URL centres on them at a fixed zoom level.
        if (latitude.isNullOrEmpty() || longitude.isNullOrEmpty()) return

        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.google.com/maps/@$latitude,$longitude,17z")
        ).apply {
            ContextCompat.startActivity(requireContext(), this, null)
        }
    }

    /**
     * url is a string resource id whose format takes the chosen domain, and the domain code is
     * appended to the result.
     */
    fun openWebSoltara(url: Int) {
        val domainID = util.getPreferences().getString("emtg_oem_user_id", "")

        // The dev domain is used only when the stored SDK host contains "dev"; a missing host
        // falls through to the production domain.
        val domain =
            if (util.getPreferences().getString("emtg_KEY_SDK_HOST", null)?.contains("dev") == true) {
                resources.getString(R.string.soltara_web_domain_dev)
            } else {
                resources.getString(R.string.soltara_web_domain_prod)
            }

        // Only the first "|" separated part of the OEM user id is appended
        val domainCode = when {
            // For example "abc|xyz" gives "abc", while an empty or missing id appends nothing.
            domainID.isNullOrEmpty() -> ""
            else -> domainID.split("|").dropLastWhile { it.isEmpty() }[0]
        }

        val urlStr = resources.getString(url, domain) + domainCode

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlStr))
        startActivity(intent)
    }

    fun setVaccinateDialog() {
        val vaccineMessage =
            resources.getString(R.string.dialog_msssage_vaccinate_regisster)
        val positive = resources.getString(R.string.dialog_button_register)
        val negative = resources.getString(R.string.dialog_button_afterwords_tix)

        Dialog(javaClass.name).apply {
            // The same string serves as the dialog's own tag and as the fragment tag.
            setDialogText("vaccineRegister", "", vaccineMessage, positive, negative, this@BaseFragment.requireContext())
            show(this@BaseFragment.parentFragmentManager, "vaccineRegister")
        }
    }

    /**
     * Replacing this fragment's own container uses a different enter animation, and popping slides
     * the new fragment down. The transaction goes on the back stack under backStackName, which may
     * be null, so back undoes the replace. commit is asynchronous.
     */
    fun showUpFragment(containerId: Int, replaceToFragment: Fragment, backStackName: String? = null) {
        val transaction = parentFragmentManager.beginTransaction()
        val partOut = if (containerId == this.id) R.anim.slide_in_up_fragment_tix else R.anim.slide_in_up_tix
        transaction.setCustomAnimations(
            partOut,
            R.anim.slide_dont_move_tix,
            R.anim.slide_dont_move_tix,
            R.anim.slide_out_down_tix
        )
        transaction.replace(
            containerId,
            replaceToFragment,
            null
        )
        transaction.addToBackStack(backStackName)
        transaction.commit()
    }

    fun showFacePicNoticeDialog() {
        // Comma separated: [0] code, [1] message, [3] positive, [4] negative
        val config =
            util.getPreferences()?.getString("emtg_key_face_pic_message", null)?.split(",")

        // A missing setting, or one with fewer than the five fields it needs, is skipped. Field 2
        // is unused.
        if (config == null || config.size < 5) return

        val message = config[1]
        val positive = config[3]
        val negative = config[4]
        // Codes 851, 853 and 857 choose the facePicRegister tag; any other code uses facePic.
        val tag = when (config[0]){
            "851", "853", "857" -> "facePicRegister"
            else -> "facePic"
        }
        Dialog(javaClass.name).apply {
            setDialogText(tag, "", message, positive, negative, this@BaseFragment.requireContext())
            show(this@BaseFragment.parentFragmentManager, tag)
        }
    }

    /**
     * Each read builds a new BaseRepository and needs an attached context, because requireContext
     * throws otherwise.
     */
    val isOnline: Boolean
        //Check internet connection
        get() = BaseRepository().isOnline(requireContext())
}
