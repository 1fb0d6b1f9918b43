/*
 * Reads the list of timetable banners from an app file named timetable_banners.json, optionally
 * prefixed, and turns a read or decode failure into an empty list instead of an exception. The
 * prefix is the only state, and it decides the file name, equality and hash.
 */
package app.store;

import android.content.Context;

import app.backgrounds.BackgroundBindingAdapter;
import app.api.IncludedSchemas;
import kotlinx.serialization.json.Json;
import kotlin.reflect.KTypeProjection;
import app.reflect.TypeDescriptors;
import unnamed.StringBuilders;
import com.solbevia.fespli.model.Banner;
import kotlin.Result;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;

import java.util.List;

public final class TimetableStore {
   /**
    * May be null, in which case the name has no prefix.
    */
   public final String prefix;

   @Override
   public final String toString() {
      return StringBuilders.finish(StringBuilders.start("TimetableStore(prefix="), this.prefix, ')');
   }

   public TimetableStore(String prefix) {
      this.prefix = prefix;
   }

   public final List<Banner> loadBanners(Context context) {
      Object result;
      // Any Throwable from reading or decoding is caught and passed to ViewUtils.ignoreError, and
      // its return value takes the place of the list.
      try {
         Json graph = IncludedSchemas.createRegistry();
         result = (List)graph.decodeFromString(ViewUtils.resolveType(graph.getSerializersModule(), TypeDescriptors.listOf(List.class, KTypeProjection.Companion.invariant(TypeDescriptors.classOf(Banner.class)))), ViewUtils.readFile(context, this.fileName()));
      } catch (Throwable e) {
         result = ViewUtils.ignoreError(e);
      }

      // A failed read or parse yields an empty list
      List banners = (List)(result instanceof Result.Failure ? null : result);
      // A null decoded value also ends here, so callers get EmptyList.INSTANCE rather than null.
      return banners == null ? EmptyList.INSTANCE : banners;
   }

   public final String fileName() {
      String prefix = this.prefix;
      // A null prefix gives "timetable_banners.json"; otherwise the prefix, '_' and that name go
      // to BackgroundBindingAdapter.join.
      return prefix == null ? "timetable_banners.json" : BackgroundBindingAdapter.join(prefix, '_', "timetable_banners.json");
   }

   @Override
   public final boolean equals(Object other) {
      // The same instance is equal at once; otherwise only a TimetableStore with an equal prefix
      // matches.
      if (this != other) {
         if (!(other instanceof TimetableStore)) {
            return false;
         }

         TimetableStore store = (TimetableStore)other;
         if (!Intrinsics.areEqual(this.prefix, store.prefix)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      String prefix = this.prefix;
      int hash;
      // A null prefix hashes to 0, matching equals.
      if (prefix != null) {
         hash = prefix.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }
}
