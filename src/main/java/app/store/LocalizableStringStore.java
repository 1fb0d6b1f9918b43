/*
 * Provides one LocalizableStrings object, read from an app file (strings.json, optionally
 * prefixed) or, failing that, from the bundled strings resource. load decodes the file and falls
 * back to loadDefaults on any Throwable, save overwrites the file, and loadDefaults reads the
 * resource as UTF-8 and parses it with CollectionFormatter. The fallback result is returned but
 * not written, so until save is called, each load after a failure reads the resource again.
 * fileName is the single place the name is built, so save and load agree for a given prefix.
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
import com.solbevia.fespli.api.LocalizableStringsAttributes;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.model.LocalizableStrings;
import com.quarizo.fes.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import util.ViewUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class LocalizableStringStore {
   /**
    * May be null, in which case the file is plain strings.json.
    */
   public final String prefix;

   @Override
   public final String toString() {
      return StringBuilders.finish(StringBuilders.start("LocalizableStringStore(prefix="), this.prefix, ')');
   }

   public LocalizableStringStore(String prefix) {
      this.prefix = prefix;
   }

   /**
    * Has no fallback: resource and parse errors reach the caller, including when it is called from
    * the catch in load.
    */
   public final LocalizableStrings loadDefaults(Context context) {
      InputStream stream = context.getResources().openRawResource(R.raw.strings);
      Intrinsics.checkExpressionValueIsNotNull(stream, "context.resources.openRawResource(R.raw.strings)");
      Charset charset = Charsets.UTF_8;
      InputStreamReader streamReader = new InputStreamReader(stream, charset);
      BufferedReader reader;
      if ((Object)streamReader instanceof BufferedReader) {
         reader = (BufferedReader)(Object)streamReader;
      } else {
         reader = new BufferedReader(streamReader, 8192);
      }

      // Set before rethrowing so closeFinally receives the read error; it stays null when reading
      // succeeds.
      Throwable failure = null;

      String text;
      try {
         text = FragmentUtils.readText(reader);
      } catch (Throwable e) {
         failure = e;
         throw e;
      } finally {
         // Runs on both paths, so the reader is handed to closeFinally even if readText throws.
         ObservableUtils.closeFinally(reader, failure);
      }

      Json graph = IncludedSchemas.createRegistry();
      SerializersModule adapterFactory = graph.getSerializersModule();
      // Here the first type argument is a single (LocalizableStringsAttributes, Nothing) pair, not
      // a list; the second is Nothing and the third is APIResourceMeta.
      KTypeProjection[] types = new KTypeProjection[]{KTypeProjection.Companion.invariant(TypeDescriptors.pairOf(KTypeProjection.Companion.invariant(TypeDescriptors.classOf(LocalizableStringsAttributes.class)), KTypeProjection.Companion.invariant(TypeDescriptors.classOf(Nothing.class)))), KTypeProjection.Companion.invariant(TypeDescriptors.classOf(Nothing.class)), KTypeProjection.Companion.invariant(TypeDescriptors.classOf(APIResourceMeta.class))};
      APIResource resource = (APIResource)CollectionFormatter.parse(types, adapterFactory, graph, text);
      return new LocalizableStrings(resource);
   }

   public final String fileName() {
      String prefix = this.prefix;
      // A null prefix gives "strings.json"; otherwise the prefix, '_' and "strings.json" are
      // passed to BackgroundBindingAdapter.join.
      return prefix == null ? "strings.json" : BackgroundBindingAdapter.join(prefix, '_', "strings.json");
   }

   public final LocalizableStrings load(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");

      LocalizableStrings strings;
      // Any Throwable is caught, whether from a missing file or from malformed JSON.
      try {
         Json graph = IncludedSchemas.createRegistry();
         strings = (LocalizableStrings)graph.decodeFromString(ViewUtils.resolveType(graph.getSerializersModule(), TypeDescriptors.classOf(LocalizableStrings.class)), ViewUtils.readFile(context, this.fileName()));
      } catch (Throwable e) {
         // Fall back to the bundled strings when the saved file can't be used
         ViewUtils.ignoreError(e);
         strings = this.loadDefaults(context);
      }

      return strings;
   }

   /**
    * Encodes with the same LocalizableStrings serializer type that load decodes with, so a saved
    * object can be read back by load.
    */
   public final void save(Context context, LocalizableStrings strings) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Json graph = IncludedSchemas.createRegistry();
      ViewUtils.writeFile(context, this.fileName(), graph.encodeToString(ViewUtils.resolveType(graph.getSerializersModule(), TypeDescriptors.classOf(LocalizableStrings.class)), strings));
   }

   @Override
   public final boolean equals(Object other) {
      // The same instance is equal at once; otherwise only a LocalizableStringStore with an equal
      // prefix matches, with null equal to null.
      if (this != other) {
         if (!(other instanceof LocalizableStringStore)) {
            return false;
         }

         LocalizableStringStore store = (LocalizableStringStore)other;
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
      // A null prefix hashes to 0, consistent with equals.
      if (prefix != null) {
         hash = prefix.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }
}
