/*
 * Only provides a shared INSTANCE; loading the class also builds a Logger tagged MLKitImageUtils.
 */
package app.vision;

import app.motion.Logger;

public final class MLKitImageUtils {
   public static final MLKitImageUtils INSTANCE;

   static {
      new Logger("MLKitImageUtils");
      INSTANCE = new MLKitImageUtils();
   }
}
