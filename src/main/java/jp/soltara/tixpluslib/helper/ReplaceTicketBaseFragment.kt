/*
 * Chooses what the ticket tab shows. On view creation it stores the "url" argument and calls
 * replaceTicketSDK, which reads the saved language and project codes and asks
 * checkLoginInformation whether the stored login state is complete. If it is, and the url holds no
 * "?url=" part, a TicketListParentFragment gets the url as "scheme" with ticketTab set. Otherwise
 * a LoginWebViewFragment gets it as "url". The chosen fragment goes into the
 * ticket_replace_base_fragment container through the parent fragment manager.
 */
package jp.soltara.tixpluslib.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.ticket.BaseFragment
import jp.soltara.tixpluslib.ticket.list.TicketListParentFragment
import jp.soltara.tixpluslib.ticket.web.LoginWebViewFragment

class ReplaceTicketBaseFragment : BaseFragment() {
    var url = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val layout = R.layout.fragment_ticket_replace_base
        val view = inflater.inflate(layout, container, false)

        // Missing arguments or a missing "url" give the text "null". That text contains no
        // "?url=", so it does not by itself rule out the ticket list.
        url = this.arguments?.getString("url").toString()
        replaceTicketSDK()

        return view
    }

    private fun replaceTicketSDK() {
        // Both these reads and those in checkLoginInformation default to "". If preferences is
        // null, both sides are null, so the code comparison still treats them as equal.
        val oldLangCode: String? = preferences?.getString(SoltaraHelperPlugin.EMTG_KEY_LANG_CODE, "")
        val oldProjectCode: String? = preferences?.getString(SoltaraHelperPlugin.EMTG_PROJECT_CODE, "")
        val transaction = parentFragmentManager.beginTransaction()
        val bundle = Bundle()
        val contentsFragment: Fragment
        if (checkLoginInformation(oldLangCode, oldProjectCode) && !(url.contains("?url="))) {
            //キャッシュがある時
            contentsFragment = TicketListParentFragment()
            bundle.putString("scheme", url)
            bundle.putBoolean("ticketTab", true)
        } else {
            //キャッシュがないときはWebViewFragment
            contentsFragment = LoginWebViewFragment()
            bundle.putString("url", url)
        }

        contentsFragment.arguments = bundle
        transaction.replace(R.id.ticket_replace_base_fragment, contentsFragment)
        transaction.commit()
    }


    /**
     * Returns true only when both codes match, the user id and session id are non-empty, and both
     * flags hold the exact text "true". The flags default to "false", so an unset flag fails. A
     * null preferences makes every read null, so the user id check fails.
     */
    private fun checkLoginInformation(oldLangCode: String?, oldProjectCode: String?): Boolean {
        val newLangCode: String? = preferences?.getString(SoltaraHelperPlugin.EMTG_KEY_LANG_CODE, "")
        val newProjectCode: String? = preferences?.getString(SoltaraHelperPlugin.EMTG_PROJECT_CODE, "")
        val getUserId: String? = preferences?.getString(SoltaraHelperPlugin.EMTG_KEY_USER_ID, "")
        val getLoginSessionId: String? = preferences?.getString(
            SoltaraHelperPlugin.EMTG_LOGIN_SESSION_ID, ""
        )
        val smsFinish: String? = preferences?.getString(SoltaraHelperPlugin.CALLBACK_KEY_SMS_FINISH, "false")
        val showTicketList: String? = preferences?.getString(SoltaraHelperPlugin.IS_SHOW_TICKET_LIST, "false")
        //ProjectCodeが同じ場合
        //LoginSessionIdが存在している時
        //smsFinishがTrueの時
        //showTicketListでチケット一覧を表示する時
        return (oldLangCode == newLangCode
                && oldProjectCode == newProjectCode
                && !getUserId.isNullOrEmpty()
                && !getLoginSessionId.isNullOrEmpty()
                && smsFinish == "true"
                && showTicketList == "true")
    }
}
