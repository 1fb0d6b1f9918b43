package app.effects;

import android.media.SoundPool;

import app.motion.Logger;

/**
 * Logs the sample id and status of each completed sound load.
 */
public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    /**
     * Holds no state, so this one instance can be registered on any number of pools.
     */
    public static final SoundLoadListener INSTANCE = new SoundLoadListener();

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        Logger.log("Succeeded in loading sound sampleId=" + sampleId + " status=" + status);
    }
}
