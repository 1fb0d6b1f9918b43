/*
 * Loads the bundled information resource as a list of information entries plus their categories,
 * and writes such lists to app files whose names may carry a prefix. loadInformation reads the raw
 * resource as UTF-8, parses it with CollectionFormatter and a registry from IncludedSchemas, then
 * derives the categories and builds the entries from the resource together with those categories.
 * save encodes the entries directly and passes the categories, with their own file name, to
 * Helpers.sendSharedMessage. prefixedName is the single place where names are built. Equality and
 * hash depend on the prefix alone.
 */
package app.store;

import android.content.Context;

import app.api.IncludedSchemas;
import app.backgrounds.BackgroundBindingAdapter;
import app.format.CollectionFormatter;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;
import kotlin.reflect.KTypeProjection;
import reactive.ObservableUtils;
import app.reflect.TypeDescriptors;
import unnamed.Helpers;
import unnamed.StringBuilders;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.InformationAttributes;
import com.solbevia.fespli.api.InformationCategoryAttributes;
import com.solbevia.fespli.api.InformationRelationships;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.model.Information;
import com.solbevia.fespli.model.InformationCategory;
import com.quarizo.fes.R;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import app.fragment.FragmentUtils;
import util.ViewUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

public final class InformationStore {
   /**
    * May be null, in which case names are used without a prefix.
    */
   public final String prefix;

   @Override
   public final String toString() {
      return StringBuilders.finish(StringBuilders.start("InformationStore(prefix="), this.prefix, ')');
   }

   public InformationStore(String prefix) {
      this.prefix = prefix;
   }

   /**
    * Errors opening, reading or parsing the resource propagate to the caller, and no file is read
    * or written here.
    */
   public final Pair<List<Information>, List<InformationCategory>> loadInformation(Context context) {
      InputStream stream = context.getResources().openRawResource(R.raw.information);
      Intrinsics.checkExpressionValueIsNotNull(stream, "context.resources.openRa…source(R.raw.information)");
      Charset charset = Charsets.UTF_8;
      InputStreamReader streamReader = new InputStreamReader(stream, charset);
      BufferedReader reader;
      if ((Object)streamReader instanceof BufferedReader) {
         reader = (BufferedReader)(Object)streamReader;
      } else {
         reader = new BufferedReader(streamReader, 8192);
      }

      // Set before rethrowing so closeFinally learns the error that ended the read; it remains
      // null on success.
      Throwable failure = null;

      String text;
      try {
         text = FragmentUtils.readText(reader);
      } catch (Throwable e) {
         failure = e;
         throw e;
      } finally {
         // Runs on success and on failure, so the reader reaches closeFinally either way.
         ObservableUtils.closeFinally(reader, failure);
      }

      Json graph = IncludedSchemas.createRegistry();
      SerializersModule adapterFactory = graph.getSerializersModule();
      // Three type arguments, in order: a list of (InformationAttributes,
      // InformationRelationships) pairs, a list of (InformationCategoryAttributes, Nothing) pairs,
      // and APIResourceMeta.
      KTypeProjection[] types = new KTypeProjection[]{KTypeProjection.Companion.invariant(TypeDescriptors.listOf(List.class, KTypeProjection.Companion.invariant(TypeDescriptors.pairOf(KTypeProjection.Companion.invariant(TypeDescriptors.classOf(InformationAttributes.class)), KTypeProjection.Companion.invariant(TypeDescriptors.classOf(InformationRelationships.class)))))), KTypeProjection.Companion.invariant(TypeDescriptors.listOf(List.class, KTypeProjection.Companion.invariant(TypeDescriptors.pairOf(KTypeProjection.Companion.invariant(TypeDescriptors.classOf(InformationCategoryAttributes.class)), KTypeProjection.Companion.invariant(TypeDescriptors.classOf(Nothing.class)))))), KTypeProjection.Companion.invariant(TypeDescriptors.classOf(APIResourceMeta.class))};
      APIResource resource = (APIResource)CollectionFormatter.parse(types, adapterFactory, graph, text);
      // The categories must exist before the entries, because Information.Companion.fromResponse
      // receives them. The same list becomes the second element of the returned pair.
      List categories = InformationCategory.Companion.fromResponse(resource);
      return new Pair(Information.Companion.fromResponse(resource, categories), categories);
   }

   public final void save(Context context, List<Information> items, List<InformationCategory> categories) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(items, "items");
      Intrinsics.checkParameterIsNotNull(categories, "categories");
      // A new registry is created per call, and its serializers module supplies the
      // List<Information> serializer below.
      Json graph = IncludedSchemas.createRegistry();
      ViewUtils.writeFile(context, this.prefixedName("information.json"), graph.encodeToString(ViewUtils.resolveType(graph.getSerializersModule(), TypeDescriptors.listOf(List.class, KTypeProjection.Companion.invariant(TypeDescriptors.classOf(Information.class)))), items));
      // This line runs only after the entries' write returned, so a failure there skips the
      // categories. Their name is information_categories.json, prefixed the same way.
      Helpers.sendSharedMessage(InformationCategory.class, KTypeProjection.Companion, List.class, graph.getSerializersModule(), graph, categories, context, this.prefixedName("information_categories.json"));
   }

   public final String prefixedName(String name) {
      String prefix = this.prefix;
      // A null prefix returns the name as is, for example "information.json"; otherwise the
      // prefix, '_' and the name go to BackgroundBindingAdapter.join.
      return prefix == null ? name : BackgroundBindingAdapter.join(prefix, '_', name);
   }

   @Override
   public final boolean equals(Object other) {
      // The identical instance is equal immediately; otherwise only an InformationStore whose
      // prefix is equal matches, with null equal to null.
      if (this != other) {
         if (!(other instanceof InformationStore)) {
            return false;
         }

         InformationStore store = (InformationStore)other;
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
      // Null maps to 0, matching equals, under which two null prefixes are equal.
      if (prefix != null) {
         hash = prefix.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }
}
