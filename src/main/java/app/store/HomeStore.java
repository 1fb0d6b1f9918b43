/*
 * Keeps the list of home screen items in an app file named home.json, optionally prefixed, with a
 * bundled raw resource as the fallback. initializeIfMissing writes the bundled defaults only when
 * the file does not exist yet. load decodes the file and, on any Throwable, returns the defaults
 * without writing them, while save overwrites the file. loadDefaultHomeItems reads the resource as
 * UTF-8 text, parses it with CollectionFormatter and turns the parsed resource into items through
 * HomeItem.Companion.parseItems. All file access goes through homeFileName, so a given prefix
 * points every method at the same file.
 */
package app.store;

import android.content.Context;

import app.api.IncludedSchemas;
import app.backgrounds.BackgroundBindingAdapter;
import app.format.CollectionFormatter;
import app.fragment.FragmentUtils;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;
import kotlin.reflect.KTypeProjection;
import reactive.ObservableUtils;
import app.reflect.TypeDescriptors;
import unnamed.StringBuilders;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.HomeItemAttributes;
import com.solbevia.fespli.api.HomeItemIncludedData;
import com.solbevia.fespli.api.HomeItemRelationships;
import com.solbevia.fespli.model.HomeItem;
import com.quarizo.fes.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import util.ViewUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class HomeStore {
   /**
    * May be null, in which case the file is plain home.json.
    */
   public final String prefix;

   @Override
   public final String toString() {
      return StringBuilders.finish(StringBuilders.start("HomeStore(prefix="), this.prefix, ')');
   }

   public HomeStore(String prefix) {
      this.prefix = prefix;
   }

   public final void initializeIfMissing(Context context) {
      // Only presence is checked: an existing but unreadable file is left in place, and load then
      // serves the resource defaults on every call.
      if (!ViewUtils.fileExists(context, this.homeFileName())) {
         this.save(context, this.loadDefaultHomeItems(context));
      }

   }

   /**
    * Replaces the whole file with the given list, encoded as ArrayList<HomeItem>, which is the
    * same type load decodes.
    */
   public final void save(Context context, ArrayList<HomeItem> items) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Json graph = IncludedSchemas.createRegistry();
      ViewUtils.writeFile(context, this.homeFileName(), graph.encodeToString(ViewUtils.resolveType(graph.getSerializersModule(), TypeDescriptors.listOf(ArrayList.class, KTypeProjection.Companion.invariant(TypeDescriptors.classOf(HomeItem.class)))), items));
   }

   public final ArrayList<HomeItem> load(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");

      ArrayList<HomeItem> items;
      // Catches every Throwable, including a missing file or malformed JSON. A failure inside the
      // fallback below still propagates, because loadDefaultHomeItems has no catch of its own.
      try {
         Json graph = IncludedSchemas.createRegistry();
         items = (ArrayList)graph.decodeFromString(ViewUtils.resolveType(graph.getSerializersModule(), TypeDescriptors.listOf(ArrayList.class, KTypeProjection.Companion.invariant(TypeDescriptors.classOf(HomeItem.class)))), ViewUtils.readFile(context, this.homeFileName()));
      } catch (Throwable e) {
         // Fall back to the bundled defaults when the saved file can't be used
         ViewUtils.ignoreError(e);
         items = this.loadDefaultHomeItems(context);
      }

      return items;
   }

   /**
    * Unlike load, this method has no fallback: resource and parse errors reach the caller.
    */
   public final ArrayList<HomeItem> loadDefaultHomeItems(Context context) {
      InputStream stream = context.getResources().openRawResource(R.raw.home);
      Intrinsics.checkExpressionValueIsNotNull(stream, "context.resources.openRawResource(R.raw.home)");
      Charset charset = Charsets.UTF_8;
      InputStreamReader streamReader = new InputStreamReader(stream, charset);
      BufferedReader reader;
      if ((Object)streamReader instanceof BufferedReader) {
         reader = (BufferedReader)(Object)streamReader;
      } else {
         reader = new BufferedReader(streamReader, 8192);
      }

      // Set before rethrowing so closeFinally receives the error that ended the read; it stays
      // null on success.
      Throwable failure = null;

      String text;
      try {
         text = FragmentUtils.readText(reader);
      } catch (Throwable e) {
         failure = e;
         throw e;
      } finally {
         // Runs whether or not readText throws, so the reader is always handed to closeFinally.
         ObservableUtils.closeFinally(reader, failure);
      }

      Json graph = IncludedSchemas.createRegistry();
      HomeItem.Companion companion = HomeItem.Companion;
      SerializersModule adapterFactory = graph.getSerializersModule();
      // Three type arguments, in this order: a list of (HomeItemAttributes, HomeItemRelationships)
      // pairs, a plain list of HomeItemIncludedData, and APIResourceMeta.
      KTypeProjection[] types = new KTypeProjection[]{KTypeProjection.Companion.invariant(TypeDescriptors.listOf(List.class, KTypeProjection.Companion.invariant(TypeDescriptors.pairOf(KTypeProjection.Companion.invariant(TypeDescriptors.classOf(HomeItemAttributes.class)), KTypeProjection.Companion.invariant(TypeDescriptors.classOf(HomeItemRelationships.class)))))), KTypeProjection.Companion.invariant(TypeDescriptors.listOf(List.class, KTypeProjection.Companion.invariant(TypeDescriptors.classOf(HomeItemIncludedData.class)))), KTypeProjection.Companion.invariant(TypeDescriptors.classOf(APIResourceMeta.class))};
      APIResource resource = (APIResource)CollectionFormatter.parse(types, adapterFactory, graph, text);
      ArrayList items = companion.parseItems(resource);
      // The items are copied into a new ArrayList, so the caller gets a list separate from the one
      // parseItems returned.
      return new ArrayList(items);
   }

   public final String homeFileName() {
      String prefix = this.prefix;
      // A null prefix gives "home.json"; otherwise the prefix, '_' and "home.json" are passed to
      // BackgroundBindingAdapter.join.
      return prefix == null ? "home.json" : BackgroundBindingAdapter.join(prefix, '_', "home.json");
   }

   @Override
   public final boolean equals(Object other) {
      // The same instance is equal at once; otherwise only another HomeStore with an equal prefix
      // matches, and two null prefixes count as equal.
      if (this != other) {
         if (!(other instanceof HomeStore)) {
            return false;
         }

         HomeStore store = (HomeStore)other;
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
      // A null prefix hashes to 0, in line with equals treating two null prefixes as equal.
      if (prefix != null) {
         hash = prefix.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }
}
