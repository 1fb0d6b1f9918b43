/*
 * Shows one help entry's content as HTML text and reloads that content from the API. The entry is
 * placed in the arguments under "name" by setHelp and read back in onAttach. onViewCreated then
 * starts a cached fetch and a normal fetch, and each result replaces help and re-renders the view.
 * The HtmlRenderer is exposed through getHtmlRenderer. onDestroyView disposes the fetches and
 * cancels the renderer, so no callback reaches a destroyed view.
 */
package help

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.api.RequestMode
import com.solbevia.fespli.model.Help
import com.quarizo.fes.R
import app.databinding.TextColorBinding
import app.dialog.DisplayInfoProvider
import app.dialog.MainActivity
import app.fragment.FragmentUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import util.openUri
import util.applySchedulers
import app.ui.HtmlRenderer
import app.ui.HtmlTextHost
import util.ViewUtils

class HelpContentFragment : Fragment(), DisplayInfoProvider, HtmlTextHost {
    private lateinit var contentTextView: TextView
    internal var help: Help? = null

    private var presenter: HtmlRenderer? = null
    private var disposables: CompositeDisposable? = null

    /**
     * Builds one fetch for the entry stored in the arguments. If the store, its API client or the
     * argument is missing, it returns EmptyDisposable.NEVER, so the caller can still add it to the
     * composite. On success it builds a new Help from the response data and the argument's
     * category. On failure the empty handler leaves help and the screen as they were.
     */
    private fun observeContent(requestMode: RequestMode): Disposable =
        FragmentUtils.supplyStore(this)?.state?.api?.let { apiClient ->
            arguments?.getParcelable<Help>("name")?.let { help ->
                apiClient
                    .helpAPI
                    .getHelp(help.name, requestMode.value)
                    .applySchedulers()
                    .subscribe(
                        { content ->
                            this.help = Help(content.data, help.category)
                            renderContent()
                        },
                        { }
                    )
            }
        } ?: EmptyDisposable.NEVER

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: TextColorBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_help, container, false)
        binding.colors = FragmentUtils.supplyStore(this)?.state?.colors
        val view = binding.root
        // contentTextView is lateinit, so renderContent must not run before this assignment; the
        // fetches only start later, in onViewCreated.
        contentTextView = view.findViewById(R.id.help_content_text)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops pending fetches from calling renderContent after the view is gone.
        // Clearing presenter makes getHtmlRenderer return null until the next onViewCreated.
        disposables?.let(ViewUtils::disposeAll)
        disposables = null
        presenter?.cancelAll()
        presenter = null
    }

    override fun getTitleResId(): Int? = null

    /**
     * Uses the loaded entry's title, or the "help_title" string while help or its title is null.
     */
    override fun getTitle2() = help?.title ?: FragmentUtils.getStringByName(this, "help_title")

    override fun onImageLoaded() {
        // Posting to the main looper runs renderContent on the UI thread, whatever thread calls
        // onImageLoaded.
        Handler(Looper.getMainLooper()).post(this::renderContent)
    }

    override fun getHtmlRenderer(): HtmlRenderer? = presenter

    override fun onLinkClick(widget: TextView, uri: Uri) {
        openUri(uri)
    }

    fun renderContent() {
        // Renders help's content, which may be null, and then clears the overlay if the host
        // activity is a MainActivity.
        renderLinkText(contentTextView, help?.content)
        (activity as? MainActivity)?.clearOverlay()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Seeds help from the arguments so the title is available before any fetch returns.
        help = arguments?.getParcelable("name")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each fetch result overwrites help and re-renders, so the last response to arrive is the
        // one shown.
        disposables = CompositeDisposable().apply {
            add(observeContent(RequestMode.CACHE))
            add(observeContent(RequestMode.NORMAL))
        }
        // presenter is created only after both fetches are subscribed, and it stays null if there
        // is no context.
        context?.let {
            presenter = HtmlRenderer(it, this)
        }
    }

    /**
     * Replaces any existing arguments and returns this for chaining; the "name" key is also read
     * by HelpDetailFragment.
     */
    fun setHelp(help: Help) = apply {
        arguments = Bundle().apply {
            putParcelable("name", help)
        }
    }

    companion object
}
