/*
 * Watches the frames passed to a detector and logs a throttled warning when they arrive as bitmaps
 * too often. checkFrame records only frames whose format is -1 and keeps the newest five
 * timestamps in recentFrameTimes, while lastWarningTime spaces the warnings at least five seconds
 * apart.
 */
package app.vision;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.google.mlkit.vision.common.InputImage;
import app.motion.Logger;

public final class StreamingFormatChecker {
   public static final Logger logger = new Logger("StreamingFormatChecker");
   public final LinkedList recentFrameTimes = new LinkedList();
   /**
    * -1 means no warning has been logged yet.
    */
   public long lastWarningTime = -1L;

   // Warns, at most every five seconds, when five bitmap frames arrive within five seconds.
   public final void checkFrame(InputImage frame) {
      if (frame.getFormat() != -1) {
         return;
      }
      
      long elapsedRealtime = SystemClock.elapsedRealtime();
      this.recentFrameTimes.add(Long.valueOf(elapsedRealtime));
      
      if (this.recentFrameTimes.size() > 5) {
         this.recentFrameTimes.removeFirst();
      }
      
      if (this.recentFrameTimes.size() == 5) {
         Objects.requireNonNull(this.recentFrameTimes.peekFirst(), "null reference");
         // Example: bitmap frames at 0, 1000, 2000, 3000 and 4000 ms span 4000 < 5000, so a
         // warning is logged at 4000; a sixth frame at 5000 is still too frequent but stays silent
         // until 9000.
         boolean tooFrequent = elapsedRealtime - (Long)this.recentFrameTimes.peekFirst() < 5000L;
         if (tooFrequent && (this.lastWarningTime == -1L || elapsedRealtime - this.lastWarningTime >= TimeUnit.SECONDS.toMillis(5L))) {
            this.lastWarningTime = elapsedRealtime;
            Logger logger = StreamingFormatChecker.logger;
            if (logger.isLoggable(5)) {
               String msg = logger.format("ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit.");
               Log.w("StreamingFormatChecker", msg);
            }
         }
      }
   }
}
