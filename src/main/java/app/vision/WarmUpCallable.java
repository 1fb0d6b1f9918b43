/*
 * A shared Callable whose call only reads MobileVisionBase.LOGGER, which loads and initializes
 * that class on whatever thread runs it, and then returns null.
 */
package app.vision;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Callable;

import app.motion.Logger;

public final class WarmUpCallable implements Callable {
   public static final WarmUpCallable INSTANCE = new WarmUpCallable();

   @Override
   public final Object call() {
      // Reading the static field makes sure MobileVisionBase is initialized.
      GmsLogger logger = MobileVisionBase.LOGGER;
      return null;
   }
}
