/*
 * Shows the my-page web view in the same way. Each view creation inflates a placeholder layout and
 * commits a replace on the parent fragment manager. The replace shows the fragment held in the
 * field, tagged "mypage", with this fragment's "url" argument copied into a fresh bundle.
 */
package jp.soltara.tixpluslib.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.ticket.BaseFragment
import jp.soltara.tixpluslib.ticket.web.MyPageWebViewFragment

class ReplaceMypageBaseFragment : BaseFragment(){
    /**
     * Kept as a field, so every onCreateView passes this same object to the transaction and
     * overwrites its arguments.
     */
    var fragment = MyPageWebViewFragment()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val layout = R.layout.fragment_mypage_replace_base
        val view = inflater.inflate(layout, container, false)

        val bundle = Bundle()
        bundle.putString("url", this.arguments?.getString("url").toString())
        fragment.arguments = bundle

        val transaction = parentFragmentManager.beginTransaction()
        // The "mypage" tag lets the fragment be found later by tag in the parent fragment manager.
        transaction.replace(R.id.mypage_replace_base_fragment, fragment, "mypage")
        transaction.commit()

        return view
    }
}
