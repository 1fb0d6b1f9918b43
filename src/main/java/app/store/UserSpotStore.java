/*
 * Reads and writes per-spot bitmaps through ViewUtils, under keys built from the spot name and an
 * optional key prefix. Both image methods build the key the same way, "user_spot_image_" + name +
 * "_local", and pass it through prefixedKey, so a save and a load with the same name and prefix
 * use the same key. Equality and hash cover both the prefix and the SharedPreferences instance.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import app.backgrounds.BackgroundBindingAdapter;
import unnamed.StringBuilders;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;

public final class UserSpotStore {
   public final String keyPrefix;
   public final SharedPreferences sharedPreferences;

   @Override
   public final String toString() {
      StringBuilder builder = StringBuilders.start("UserSpotStore(keyPrefix=");
      builder.append(this.keyPrefix);
      builder.append(", sharedPreferences=");
      builder.append(this.sharedPreferences);
      builder.append(')');
      return builder.toString();
   }

   public UserSpotStore(String keyPrefix, SharedPreferences sharedPreferences) {
      this.keyPrefix = keyPrefix;
      this.sharedPreferences = sharedPreferences;
   }

   public final Bitmap loadUserSpotImage(Context context, String name) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(name, "name");
      // Example: name "tower" becomes "tower_local", giving the key "user_spot_image_tower_local"
      // before prefixing.
      String localName = Intrinsics.stringPlus(name, "_local");

      Object result;
      try {
         result = ViewUtils.readBitmap(context, this.prefixedKey(Intrinsics.stringPlus("user_spot_image_", localName)));
      } catch (Throwable e) {
         result = ViewUtils.ignoreError(e);
      }

      // A failed read yields no image
      boolean failed = result instanceof Result.Failure;
      Object bitmap = result;
      if (failed) {
         bitmap = null;
      }

      return (Bitmap)bitmap;
   }

   public final void saveUserSpotImage(Context context, Bitmap bitmap, String name) {
      // Builds the key exactly as loadUserSpotImage does. Changing the order or the literals here
      // would stop saved images from being found.
      ViewUtils.writeBitmap(context, this.prefixedKey(Intrinsics.stringPlus("user_spot_image_", Intrinsics.stringPlus(name, "_local"))), bitmap);
   }

   public final String prefixedKey(String key) {
      Intrinsics.checkParameterIsNotNull(key, "key");
      String prefix = this.keyPrefix;
      // A null prefix leaves the key as is; otherwise the prefix, '_' and the key go to
      // BackgroundBindingAdapter.join.
      return prefix == null ? key : BackgroundBindingAdapter.join(prefix, '_', key);
   }

   @Override
   public final boolean equals(Object other) {
      // Two stores are equal only when both the key prefix and the SharedPreferences instance are
      // equal.
      if (this != other) {
         if (!(other instanceof UserSpotStore)) {
            return false;
         }

         UserSpotStore store = (UserSpotStore)other;
         if (!Intrinsics.areEqual(this.keyPrefix, store.keyPrefix)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.sharedPreferences, store.sharedPreferences)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      String prefix = this.keyPrefix;
      int hash;
      if (prefix != null) {
         hash = prefix.hashCode();
      } else {
         hash = 0;
      }

      // Combines the two hashes with the usual 31 multiplier: 31 times the prefix hash (0 for
      // null), plus the preferences hash.
      return this.sharedPreferences.hashCode() + hash * 31;
   }
}
