/*
 * Plays the one media URL passed in the launching intent with ExoPlayer, under a toolbar that
 * shows the intent's title and appears and hides along with the playback controls. The player is
 * created and prepared in onStart and released in onStop on API levels above M; at or below M,
 * onResume and onPause do this instead, so each device uses only one pair. Before release, and
 * when instance state is saved, the play-when-ready flag, media item index and position are copied
 * into fields. prepareSource replays them when the player is built again. Playback errors are
 * logged, and the inner message provider turns them into on-screen text.
 */
package com.solbevia.fespli

import android.graphics.PorterDuff
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle
import android.util.Pair
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.ErrorMessageProvider
import com.google.android.exoplayer2.util.Util
import com.quarizo.fes.R
import app.motion.Logger
import util.ViewUtils
import java.util.Locale
import kotlin.math.max

class PlayerActivity :
    AppCompatActivity(),
    Player.Listener,
    PlayerControlView.VisibilityListener {
    private lateinit var toolbar: Toolbar
    private lateinit var playerView: PlayerView
    /**
     * Null until initializePlayer runs and again after releasePlayer; prepareSource and
     * updateResumeState do nothing while it is null.
     */
    private var player: ExoPlayer? = null
    private var autoPlay = false
    /**
     * C.INDEX_UNSET means there is no saved start position, and prepareSource then lets the source
     * use its default position.
     */
    private var window = 0
    private var resumePosition: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)

        this.playerView = findViewById(R.id.player_activity_player_view)
        this.playerView.requestFocus()
        this.playerView.setErrorMessageProvider(PlayerErrorMessageProvider())

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        this.toolbar = toolbar

        val closeIcon =
            ViewUtils.getDrawable(this, R.drawable.ic_close_black_24dp).apply {
                // Tints the close icon with the theme's textColorPrimary, or with 0 if
                // getThemeColor returns null.
                this?.setTint(ViewUtils.getThemeColor(this@PlayerActivity, "textColorPrimary") ?: 0)
                this?.setTintMode(PorterDuff.Mode.SRC_IN)
            }
        supportActionBar?.run {
            setHomeAsUpIndicator(closeIcon)
            setDisplayHomeAsUpEnabled(true)
            title = intent?.getStringExtra(PLAYER_TITLE) ?: ""
        }

        // Reads back the keys written in onSaveInstanceState; a fresh launch autoplays with no
        // saved item index or position.
        if (savedInstanceState != null) {
            autoPlay = savedInstanceState.getBoolean("auto_play")
            window = savedInstanceState.getInt("window")
            resumePosition = savedInstanceState.getLong("position")
        } else {
            autoPlay = true
            window = C.INDEX_UNSET
            resumePosition = C.TIME_UNSET
        }
    }

    override fun onPause() {
        super.onPause()
        // Releasing here pairs with the creation in onResume; above M, onStop does the release
        // instead.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            val view: View? = playerView.videoSurfaceView
            if (view is GLSurfaceView) {
                // A GLSurfaceView has to be paused and resumed along with the activity, so this
                // mirrors the lifecycle callback.
                view.onPause()
            }
            releasePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            initializePlayer()
            // This runs even when initializePlayer returned early because a player already
            // existed.
            prepareSource(getMediaUri())
            val view: View? = playerView.videoSurfaceView
            if (view is GLSurfaceView) {
                view.onResume()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            initializePlayer()
            prepareSource(getMediaUri())
            val view: View? = playerView.videoSurfaceView
            if (view is GLSurfaceView) {
                view.onResume()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            val view: View? = playerView.videoSurfaceView
            if (view is GLSurfaceView) {
                view.onPause()
            }
            releasePlayer()
        }
    }

    /**
     * Receives the controller's visibility value and applies it unchanged to the toolbar, so both
     * show and hide together.
     */
    override fun onVisibilityChange(visibility: Int) {
        toolbar.visibility = visibility
    }

    /**
     * Returns null when the extra is missing, and prepareSource then does nothing.
     */
    private fun getMediaUri(): Uri? = intent?.getStringExtra(PLAYER_URL)?.let { ViewUtils.toUri(it) }

    override fun onPlayerError(e: PlaybackException) {
        // Only logs the error; the on-screen text comes from PlayerErrorMessageProvider through
        // the PlayerView.
        Logger.log("$e")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            // Finishes on the up/close arrow but still returns the superclass result.
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun initializePlayer() {
        // Returns early so a repeated start or resume does not build a second player over a live
        // one.
        if (this.player != null) return

        this.player = ExoPlayer.Builder(this).build()

        this.playerView.player = player
        this.playerView.setControllerVisibilityListener(this)

        // Registers the activity so that onPlayerError receives this player's errors.
        this.player?.addListener(this)
    }

    /**
     * Build a [MediaSource] suitable for the given [Uri].
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        val userAgent = Util.getUserAgent(this, ViewUtils.applicationName(this))

        val dataSourceFactory = DefaultDataSourceFactory(this, userAgent)
        // A "media_type" query parameter takes precedence over the type inferred from the URI
        val type: Int = when (uri.getQueryParameter("media_type")?.lowercase(Locale.getDefault())) {
            "regular" -> C.CONTENT_TYPE_OTHER
            "hls" -> C.CONTENT_TYPE_HLS
            "dash" -> C.CONTENT_TYPE_DASH
            "ss" -> C.CONTENT_TYPE_SS
            else -> Util.inferContentType(uri)
        }

        // For example, "...?media_type=hls" selects HLS whatever the path is, a ".mpd" URI without
        // the parameter is inferred as DASH, and any other type falls through to a progressive
        // source.
        return when (type) {
            C.CONTENT_TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            C.CONTENT_TYPE_SS -> SsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            C.CONTENT_TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
            else -> ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
        }
    }

    private fun prepareSource(uri: Uri?) {
        val _player = player
        if (_player == null || uri == null) return

        val mediaSource = buildMediaSource(uri)

        // The index is set only after a restore from saved state or after updateResumeState has
        // run on an earlier player.
        val haveStartPosition = window != C.INDEX_UNSET

        if (haveStartPosition) {
            // The seek comes before setMediaSource, which is called with resetPosition false
            // whenever a start position exists, so the seek is kept. For example, window 0 and
            // position 42000 give seekTo(0, 42000) and then setMediaSource(source, false).
            _player.seekTo(window, resumePosition)
        }

        _player.setMediaSource(mediaSource, !haveStartPosition)
        _player.prepare()

        // Restores whether playback was running; a fresh launch has autoPlay true.
        _player.playWhenReady = autoPlay
    }

    private fun releasePlayer() {
        val _player = player
        if (_player != null) {
            // The state is read before release so the next player can resume from it.
            updateResumeState()
            _player.release()
        }
        // Cleared even when it was already null, so initializePlayer builds a new player next
        // time.
        player = null
    }

    private fun updateResumeState() {
        val _player = player
        if (_player != null) {
            autoPlay = _player.playWhenReady
            window = _player.currentMediaItemIndex
            // Clamped at 0 so a negative position is never stored and used for the seek.
            resumePosition = max(0L, _player.contentPosition)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Copies the live player's state when one exists; otherwise the fields already hold the
        // values captured at release.
        updateResumeState()
        outState.putBoolean("auto_play", this.autoPlay)
        outState.putInt("window", this.window)
        outState.putLong("position", this.resumePosition)
    }

    companion object {
        const val PLAYER_TITLE = "player_title"
        const val PLAYER_URL = "player_url"
    }

    private inner class PlayerErrorMessageProvider : ErrorMessageProvider<PlaybackException> {
        override fun getErrorMessage(e: PlaybackException): Pair<Int, String> {
            // The generic message is used for every error that is not a decoder initialization
            // failure during rendering.
            var errorString = this@PlayerActivity.getString(R.string.error_generic)
            if (e is ExoPlaybackException) {
                if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                    val cause = e.rendererException
                    if (cause is MediaCodecRenderer.DecoderInitializationException) {
                        // Special case for decoder initialization failures.
                        val decoderInitializationException: MediaCodecRenderer.DecoderInitializationException = cause
                        // A null codec name means no decoder was instantiated. The message then
                        // says whether querying decoders failed, no secure decoder was found, or
                        // no decoder was found for the MIME type.
                        val codecName = decoderInitializationException.codecInfo?.name
                        errorString = if (codecName == null) {
                            if (decoderInitializationException.cause is MediaCodecUtil.DecoderQueryException) {
                                this@PlayerActivity.getString(R.string.error_querying_decoders)
                            } else if (decoderInitializationException.secureDecoderRequired) {
                                this@PlayerActivity.getString(
                                    R.string.error_no_secure_decoder,
                                    decoderInitializationException.mimeType
                                )
                            } else {
                                this@PlayerActivity.getString(
                                    R.string.error_no_decoder,
                                    decoderInitializationException.mimeType
                                )
                            }
                        } else {
                            // A decoder was found by name but failed to instantiate, so the
                            // message names that codec.
                            this@PlayerActivity.getString(
                                R.string.error_instantiating_decoder,
                                codecName
                            )
                        }
                    }
                }
            }
            return Pair.create(0, errorString)
        }
    }
}
