/*
 * Shows the outcome of a playlist build and lets the user open the new playlist or close the
 * dialog. onCreate reads the build parameters and the resulting PlaylistSource from the fragment
 * arguments. onCreateView binds the views, and onViewCreated then fills the image, the summary
 * text and the open button label from those two values. The Android lifecycle runs onCreate before
 * both view callbacks, so the values are already set when the views are filled. onClick branches
 * on the source type to launch the matching music app, or a store or web fallback.
 */
package app.playlistmaker

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics.events.setImage
import app.databinding.PlaylistMakerResultBinding
import app.fragment.FragmentUtils
import app.state.PlaylistMakerParameters
import app.state.PlaylistSource
import app.state.PlaylistSource.AppleMusicSource
import app.state.PlaylistSource.SpotifySource
import com.solbevia.fespli.model.Image
import com.solbevia.fespli.model.ImageType
import com.quarizo.fes.R
import util.ViewUtils

/**
 * Handles clicks for both buttons itself, so onClick tells them apart by view id.
 */
class PlaylistMakerResultFragment : Fragment(), View.OnClickListener {

    lateinit var imageView: ImageView
    lateinit var messageTextView: TextView
    lateinit var openButton: Button
    lateinit var closeButton: Button

    /**
     * Null when the arguments hold no result. The image then comes only from the parameters, the
     * message has no track count, the open button keeps its layout label and clicking it does
     * nothing.
     */
    private var result: PlaylistSource? = null
    private var parameters: PlaylistMakerParameters? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: PlaylistMakerResultBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_playlist_maker_result, container, false)
        // When no store is reachable, both bindings receive null.
        binding.colors = FragmentUtils.store(this)?.state?.colors
        binding.strings = FragmentUtils.store(this)?.state?.strings

        val view = binding.root

        imageView = view.findViewById(R.id.playlist_maker_result_image)
        messageTextView = view.findViewById(R.id.playlist_maker_result_message)
        openButton = view.findViewById(R.id.playlist_maker_result_open_button)
        closeButton = view.findViewById(R.id.playlist_maker_result_close_button)

        openButton.setOnClickListener(this)
        closeButton.setOnClickListener(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prefer the created playlist's artwork, falling back to the image of the parameters
        val image = result?.let {
            // Spotify uses only the first playlist image, and Apple Music uses the single artwork
            // object. A missing image, or any other source subtype, yields null, so the elvis
            // operator falls back to the parameters' image.
            when (it) {
                is SpotifySource -> {
                    it.playlist.images.firstOrNull()?.let { image ->
                        Image(ImageType.WEB, image.url).apply {
                            width = image.width
                            height = image.height
                        }
                    }
                }
                is AppleMusicSource -> {
                    it.playlist.attributes.artwork?.let { artworkRes ->
                        Image(ImageType.WEB, artworkRes.url).apply {
                            width = artworkRes.width
                            height = artworkRes.height
                        }
                    }
                }
                else -> null
            }
        } ?: parameters?.image

        imageView.setImage(image)

        // Example: with description "Road trip" and 12 ids, the text is the completed string and a
        // newline, an empty line, "Road trip", a newline, then the total-tracks label followed by
        // ": 12". Without a description, the count line follows a blank line directly.
        val response = context?.let { context ->
            StringBuilder().also { sb ->
                sb.appendLine(context.getString(R.string.playlist_maker_completed))
                parameters?.description?.let {
                    sb.appendLine()
                    sb.append(it)
                }
                result?.let {
                    sb.appendLine()
                    sb.append(context.getString(R.string.playlist_maker_total_tracks))
                    sb.append(": ")
                    sb.append(when (it) {
                        is SpotifySource -> {
                            it.ids
                        }
                        is AppleMusicSource -> {
                            it.ids
                        }
                        else -> emptyList<Any>()
                    }.size)
                }
            }.toString()
        } ?: ""

        // Empty when the fragment has no context.
        messageTextView.setText(response)
        result?.let {
            // There is no else branch, so other source types keep the label from the layout.
            when (it) {
                is AppleMusicSource -> {
                    openButton.setText(getString(R.string.playlist_maker_open_apple_music))
                }
                is SpotifySource -> {
                    openButton.setText(getString(R.string.playlist_maker_open_spotify))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both values use the keys from the companion object and stay null when absent.
        parameters = arguments?.getParcelable(PARAMETERS)
        result = arguments?.getParcelable(ARGUMENTS)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.playlist_maker_result_open_button -> {
                when (result) {
                    is SpotifySource -> {
                        val playlist = (result as SpotifySource).playlist
                        context?.let { context ->
                            val isSpotifyInstalled = try {
                                // getPackageInfo throws NameNotFoundException when the package is
                                // absent, so the try expression maps presence to true and absence
                                // to false.
                                context.packageManager.getPackageInfo("com.spotify.music", 0)
                                true
                            } catch (e: PackageManager.NameNotFoundException) {
                                false
                            }
                            if (isSpotifyInstalled) {
                                startActivity(Intent(Intent.ACTION_VIEW).apply {
                                    data = ViewUtils.toUri(playlist.uri)
                                    putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + context.packageName))
                                })
                            } else {
                                // Without the app, the playlist's "spotify" external URL is opened
                                // instead. If that key is missing, null is passed to openUri.
                                FragmentUtils.openUri(this, playlist.externalUrls["spotify"]?.let { ViewUtils.toUri(it) })
                            }
                        }
                    }
                    is AppleMusicSource -> {
                        context?.packageManager?.let { pm ->
                            val packageName = "com.apple.android.music"
                            // Open the store page when Apple Music is not installed
                            val intent = pm.getLaunchIntentForPackage(packageName)
                                    ?: Intent(Intent.ACTION_VIEW)
                                            .apply {
                                                data = Uri.parse("market://details?id=" + packageName)
                                            }
                            startActivity(intent)
                        }
                    }
                }
            }
            // Dismisses only when the parent is a PlaylistMakerDialogFragment; under any other
            // parent the click does nothing.
            R.id.playlist_maker_result_close_button -> {
                (parentFragment as? PlaylistMakerDialogFragment)?.dismiss()
            }
        }
    }

    companion object {
        /**
         * Argument keys: the result is stored under "RESULT" and the parameters under
         * "PARAMETERS".
         */
        private const val ARGUMENTS = "RESULT"
        private const val PARAMETERS = "PARAMETERS"
    }
}
