package app.audio

import android.content.Context
import android.media.AudioManager
import androidx.profileinstaller.ProfileInstaller
import app.effects.CheckoutSoundPlayer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class AudioVolumeTask(
        @JvmField val context: Context,
        @JvmField val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            // Type 0 runs ProfileInstaller.writeProfile on a single-thread executor with no idle keep-alive; any other type
            // restores the music volume.
            0 -> ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                    .execute { ProfileInstaller.writeProfile(context) }
            else -> {
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Applies the stored music stream volume once, then clears it.
                CheckoutSoundPlayer.savedVolume?.let {
                    // Flag 0 changes the volume without showing the system volume UI or playing a
                    // sound.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, it, 0)
                    CheckoutSoundPlayer.savedVolume = null
                }
            }
        }
    }
}
