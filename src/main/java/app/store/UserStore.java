/*
 * Keeps user-related values in SharedPreferences. The current user is stored as JSON in the
 * instance's preferences, and the FCM token and a device token are stored in the preferences from
 * ViewUtils.sharedPreferences(context). saveCurrentUser and loadCurrentUser share the key
 * "current_user" and the User serializer, and loading never returns null, giving a new User when
 * nothing is stored. The static Companion gives access to the device token without a UserStore
 * instance. Equality and hash depend only on the SharedPreferences instance.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.IncludedSchemas;
import kotlinx.serialization.json.Json;
import app.reflect.TypeDescriptors;
import unnamed.StringBuilders;
import com.solbevia.fespli.api.AppleMusicToken;
import com.solbevia.fespli.model.User;
import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;

import java.util.Collections;
import java.util.UUID;

public final class UserStore {
   public static final TokenProvider Companion = new TokenProvider();
   public AppleMusicToken appleMusicToken;
   /**
    * Holds current_user and twitter_token; the token methods use
    * ViewUtils.sharedPreferences(context) instead.
    */
   public final SharedPreferences sharedPreferences;

   @Override
   public final String toString() {
      StringBuilder builder = StringBuilders.start("UserStore(sharedPreferences=");
      builder.append(this.sharedPreferences);
      builder.append(')');
      return builder.toString();
   }

   public UserStore(SharedPreferences sharedPreferences) {
      this.sharedPreferences = sharedPreferences;
   }

   public final String getFcmToken(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      // Returns null when no token has been stored.
      return ViewUtils.sharedPreferences(context).getString("fcm_token", (String)null);
   }

   public final void setFcmToken(Context context, String token) {
      // apply() commits without waiting or reporting failure, and passing a null token removes the
      // key.
      ViewUtils.sharedPreferences(context).edit().putString("fcm_token", token).apply();
   }

   public final void saveCurrentUser(User value) {
      Intrinsics.checkParameterIsNotNull(value, "value");
      SharedPreferences.Editor editor = this.sharedPreferences.edit();
      Json graph = IncludedSchemas.createRegistry();
      // Stored as one JSON string under "current_user", replacing any previous user.
      editor.putString("current_user", graph.encodeToString(ViewUtils.resolveType(graph.getSerializersModule(), TypeDescriptors.classOf(User.class)), value)).apply();
   }

   public final User loadCurrentUser() {
      User user = null;
      // Null when nothing was saved. Decode errors on a stored string are not caught here and
      // reach the caller.
      String json = this.sharedPreferences.getString("current_user", (String)null);
      if (json != null) {
         Json graph = IncludedSchemas.createRegistry();
         user = (User)graph.decodeFromString(ViewUtils.resolveType(graph.getSerializersModule(), TypeDescriptors.resolver.resolve(TypeDescriptors.rawType(User.class), Collections.emptyList(), true)), json);
      }

      User result = user;
      if (user == null) {
         // No stored user yet: fall back to an empty one
         result = new User();
      }

      return result;
   }

   public final void clearTwitterToken() {
      // Writing null removes the key, so later reads of "twitter_token" return their default
      // value.
      this.sharedPreferences.edit().putString("twitter_token", (String)null).apply();
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof UserStore)) {
            return false;
         }

         UserStore store = (UserStore)other;
         // Only the SharedPreferences instance is compared, and the appleMusicToken field plays no
         // part.
         if (!Intrinsics.areEqual(this.sharedPreferences, store.sharedPreferences)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return this.sharedPreferences.hashCode();
   }

   /**
    * Reached through the static Companion field, so callers need only a Context and no UserStore
    * instance.
    */
   public static final class TokenProvider {
      // Returns the stored device token, creating and saving a random one on first use
      public final String getOrCreateToken(Context context) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         String stored = ViewUtils.sharedPreferences(context).getString("token", (String)null);
         if (stored != null) {
            return stored;
         } else {
            // A random UUID string; it is saved before being returned so that later calls find it
            // and return the same value.
            String token = UUID.randomUUID().toString();
            Intrinsics.checkExpressionValueIsNotNull(token, "randomUUID().toString()");
            SharedPreferences.Editor editor = ViewUtils.sharedPreferences(context).edit();
            editor.putString("token", token);
            editor.apply();
            return token;
         }
      }
   }
}
