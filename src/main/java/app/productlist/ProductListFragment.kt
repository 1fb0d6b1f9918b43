/*
 * Shows the current VelsaRixManager.cartItems as a list, with a localized header row first when
 * one exists. onCreateView keeps the list and refresh views, onViewCreated builds the first list,
 * and each pull-to-refresh calls observeCart and then rebuilds it. As HtmlTextHost, it redraws
 * every row when an image loads and sends link taps to the state store as URLs for the system to
 * open.
 */
package app.productlist

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.action.AppAction
import app.databinding.ProductListBinding
import app.fragment.FragmentUtils
import app.state.DeepLink
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import app.velsarix.VelsaRixManager
import com.quarizo.fes.R
import util.localizedText

/**
 * The photo products on sale (VelsaRixManager's cart products), opened from a photo's info
 * button: an optional header text ("product_list_message") and one cell per product. Pulling
 * down asks for the products again.
 */
class ProductListFragment : DialogFragment(), HtmlTextHost {
    /**
     * Both fields are set in onCreateView, and reading either before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    var presenter: HtmlRenderer? = null

    override fun getHtmlRenderer(): HtmlRenderer? = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ProductListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_list, container, false)
        recyclerView = binding.root.findViewById(R.id.product_list_recycler_view)
        swipeRefreshLayout = binding.root.findViewById(R.id.product_list_swipe_refresh_layout)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The renderer is made before the first showItems, so getHtmlRenderer already returns it
        // when the adapter first receives this host.
        presenter = HtmlRenderer(requireContext(), this)
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        showItems()
        // showItems reads cartItems at once, so the list shows what cartItems holds right after
        // observeCart returns. The spinner is then stopped straight away.
        swipeRefreshLayout.setOnRefreshListener {
            VelsaRixManager.INSTANCE.observeCart()
            showItems()
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Each call builds a new list and a new adapter rather than updating the old one. With no
     * header text and an empty cart, the list is empty.
     */
    fun showItems() {
        val items = ArrayList<ProductListItem>()
        localizedText("product_list_message")?.let { items.add(ProductListItem.HeaderItem(it)) }
        VelsaRixManager.cartItems.forEach { items.add(ProductListItem.CellItem(it)) }
        recyclerView.adapter = ProductListAdapter(items, this)
    }

    override fun onImageLoaded() {
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onLinkClick(widget: TextView, uri: Uri) {
        FragmentUtils.getStateStore(this)?.dispatch(AppAction.OpenUrl(DeepLink(uri.toString(), DeepLink.Opener.SYSTEM)))
    }
}
