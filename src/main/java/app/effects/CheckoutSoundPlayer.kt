package app.effects

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

/**
 * The sound played when a checkout completes. The checkout screen raises the music volume to play
 * it, keeps the volume it replaced in savedVolume, and AudioVolumeTask puts it back restoreDelay ms
 * later.
 */
object CheckoutSoundPlayer {
    @JvmField
    var soundPool: SoundPool? = null

    /** The loaded sample, or null when the app ships no "checkout" sound. */
    @JvmField
    var soundId: Int? = null

    @JvmField
    var savedVolume: Int? = null

    @JvmField
    var restoreDelay: Long = 3000L

    /** Loads the app's raw "checkout" sound once per start; without one, nothing is played. */
    @JvmStatic
    fun initSound(context: Context) {
        soundPool?.release()
        soundId = null
        val pool = SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
            .build()
        pool.setOnLoadCompleteListener(SoundLoadListener.INSTANCE)
        soundPool = pool
        val resId = context.resources.getIdentifier("checkout", "raw", context.packageName)
        if (resId != 0) {
            soundId = pool.load(context, resId, 1)
        }
    }
}
