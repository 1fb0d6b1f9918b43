/*
 * Shows a login web page in a placeholder. On view creation it inflates a placeholder layout and
 * commits a transaction on the parent fragment manager. That transaction puts a new
 * LoginWebViewFragment into the contents_replace_base_fragment container, passing on this
 * fragment's own "url" argument.
 */
package jp.soltara.tixpluslib.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.ticket.BaseFragment
import jp.soltara.tixpluslib.ticket.web.LoginWebViewFragment

class ReplaceContentsBaseFragment : BaseFragment(){
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val layout = R.layout.fragment_contents_replace_base
        val view = inflater.inflate(layout, container, false)

        val bundle = Bundle()
        val contentsFragment = LoginWebViewFragment()
        // If the arguments or their "url" entry are missing, toString on the null gives the text
        // "null", and that text is what the child receives.
        bundle.putString("url", this.arguments?.getString("url").toString())
        contentsFragment.arguments = bundle

        val transaction = parentFragmentManager.beginTransaction()
        transaction.replace(R.id.contents_replace_base_fragment, contentsFragment)
        // commit() only schedules the transaction, so it runs after this method has returned the
        // inflated view.
        transaction.commit()

        return view
    }
}
