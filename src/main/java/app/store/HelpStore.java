/*
 * Reads the bundled help resource, parses it into help entries and their categories, and writes
 * such lists to app files whose names can carry a prefix. loadHelps reads the raw text as UTF-8
 * and parses it through CollectionFormatter with a JSON registry from IncludedSchemas. It builds
 * the categories before the help entries, because the entries are built with the category list.
 * save encodes the entries itself and hands the categories to Helpers.sendSharedMessage, and both
 * file names go through prefixedName. The prefix is the only state, and it alone decides equality
 * and hash.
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
import unnamed.Helpers;
import unnamed.StringBuilders;
import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.HelpAttributes;
import com.solbevia.fespli.api.HelpCategoryAttributes;
import com.solbevia.fespli.api.HelpRelationships;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.model.Help;
import com.solbevia.fespli.model.HelpCategory;
import com.quarizo.fes.R;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import util.ViewUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

public final class HelpStore {
   /**
    * May be null, in which case file names are used exactly as given.
    */
   public final String prefix;

   @Override
   public final String toString() {
      return StringBuilders.finish(StringBuilders.start("HelpStore(prefix="), this.prefix, ')');
   }

   public HelpStore(String prefix) {
      this.prefix = prefix;
   }

   /**
    * Read and parse errors propagate to the caller, with no fallback, and nothing is cached or
    * written by this method.
    */
   public final Pair<List<Help>, List<HelpCategory>> loadHelps(Context context) {
      InputStream stream = context.getResources().openRawResource(R.raw.helps);
      Intrinsics.checkExpressionValueIsNotNull(stream, "context.resources.openRawResource(R.raw.helps)");
      Charset charset = Charsets.UTF_8;
      InputStreamReader streamReader = new InputStreamReader(stream, charset);
      BufferedReader reader;
      if ((Object)streamReader instanceof BufferedReader) {
         reader = (BufferedReader)(Object)streamReader;
      } else {
         reader = new BufferedReader(streamReader, 8192);
      }

      // Set before rethrowing so closeFinally receives the error that ended the read; it stays
      // null when reading succeeds.
      Throwable failure = null;

      String text;
      try {
         text = FragmentUtils.readText(reader);
      } catch (Throwable e) {
         failure = e;
         throw e;
      } finally {
         // Runs on both paths, so the reader is handed to closeFinally even when readText throws.
         ObservableUtils.closeFinally(reader, failure);
      }

      Json graph = IncludedSchemas.createRegistry();
      SerializersModule adapterFactory = graph.getSerializersModule();
      // Three type arguments for the parse, in this order: a list of (HelpAttributes,
      // HelpRelationships) pairs, a list of (HelpCategoryAttributes, Nothing) pairs, and
      // APIResourceMeta.
      KTypeProjection[] types = new KTypeProjection[]{KTypeProjection.Companion.invariant(TypeDescriptors.listOf(List.class, KTypeProjection.Companion.invariant(TypeDescriptors.pairOf(KTypeProjection.Companion.invariant(TypeDescriptors.classOf(HelpAttributes.class)), KTypeProjection.Companion.invariant(TypeDescriptors.classOf(HelpRelationships.class)))))), KTypeProjection.Companion.invariant(TypeDescriptors.listOf(List.class, KTypeProjection.Companion.invariant(TypeDescriptors.pairOf(KTypeProjection.Companion.invariant(TypeDescriptors.classOf(HelpCategoryAttributes.class)), KTypeProjection.Companion.invariant(TypeDescriptors.classOf(Nothing.class)))))), KTypeProjection.Companion.invariant(TypeDescriptors.classOf(APIResourceMeta.class))};
      APIResource resource = (APIResource)CollectionFormatter.parse(types, adapterFactory, graph, text);
      // Built first because Help.fromResponse takes the category list as its second argument, and
      // the same list is returned as the pair's second element.
      List categories = HelpCategory.Companion.fromResponse(resource);
      return new Pair(Help.Companion.fromResponse(resource, categories), categories);
   }

   public final void save(Context context, List<Help> items, List<HelpCategory> categories) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(items, "items");
      Intrinsics.checkParameterIsNotNull(categories, "categories");
      // A fresh registry is created on each call, and nothing is kept between calls.
      Json graph = IncludedSchemas.createRegistry();
      ViewUtils.writeFile(context, this.prefixedName("helps.json"), graph.encodeToString(ViewUtils.resolveType(graph.getSerializersModule(), TypeDescriptors.listOf(List.class, KTypeProjection.Companion.invariant(TypeDescriptors.classOf(Help.class)))), items));
      // Runs only after the entries were written: if the write above throws, the categories are
      // not passed on. The category name is help_categories.json, prefixed in the same way as
      // helps.json.
      Helpers.sendSharedMessage(HelpCategory.class, KTypeProjection.Companion, List.class, graph.getSerializersModule(), graph, categories, context, this.prefixedName("help_categories.json"));
   }

   public final String prefixedName(String name) {
      String prefix = this.prefix;
      // A null prefix returns the name unchanged, for example "helps.json"; otherwise the prefix,
      // '_' and the name are passed to BackgroundBindingAdapter.join.
      return prefix == null ? name : BackgroundBindingAdapter.join(prefix, '_', name);
   }

   @Override
   public final boolean equals(Object other) {
      // The same instance is equal at once; otherwise only another HelpStore with an equal prefix
      // matches, and two null prefixes count as equal.
      if (this != other) {
         if (!(other instanceof HelpStore)) {
            return false;
         }

         HelpStore store = (HelpStore)other;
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
      // A null prefix hashes to 0, which keeps hashCode consistent with equals treating two null
      // prefixes as equal.
      if (prefix != null) {
         hash = prefix.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }
}
