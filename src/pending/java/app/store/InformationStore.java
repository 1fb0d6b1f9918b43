package app.store;

import android.content.Context;

import app.api.IncludedSchemas;
import app.backgrounds.BackgroundBindingAdapter;
import app.format.CollectionFormatter;
import app.json.Graph;
import app.json.JsonAdapterFactory;
import app.json.JsonType;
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
   public final String prefix;

   @Override
   public final String toString() {
      return StringBuilders.finish(StringBuilders.start("InformationStore(prefix="), this.prefix, ')');
   }

   public InformationStore(String prefix) {
      this.prefix = prefix;
   }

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

      Throwable failure = null;

      String text;
      try {
         text = FragmentUtils.readText(reader);
      } catch (Throwable e) {
         failure = e;
         throw e;
      } finally {
         ObservableUtils.closeFinally(reader, failure);
      }

      Graph graph = IncludedSchemas.createRegistry();
      JsonAdapterFactory adapterFactory = graph.adapterFactory;
      JsonType[] types = new JsonType[]{JsonType.factory.create(TypeDescriptors.listOf(List.class, JsonType.factory.create(TypeDescriptors.pairOf(JsonType.factory.create(TypeDescriptors.classOf(InformationAttributes.class)), JsonType.factory.create(TypeDescriptors.classOf(InformationRelationships.class)))))), JsonType.factory.create(TypeDescriptors.listOf(List.class, JsonType.factory.create(TypeDescriptors.pairOf(JsonType.factory.create(TypeDescriptors.classOf(InformationCategoryAttributes.class)), JsonType.factory.create(TypeDescriptors.classOf(Nothing.class)))))), JsonType.factory.create(TypeDescriptors.classOf(APIResourceMeta.class))};
      APIResource resource = (APIResource)CollectionFormatter.parse(types, adapterFactory, graph, text);
      List categories = InformationCategory.Companion.parseInformationCategories(resource);
      return new Pair(Information.Companion.parseInformation(resource, categories), categories);
   }

   public final void save(Context context, List<Information> items, List<InformationCategory> categories) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(items, "items");
      Intrinsics.checkParameterIsNotNull(categories, "categories");
      Graph graph = IncludedSchemas.createRegistry();
      ViewUtils.writeFile(context, this.prefixedName("information.json"), graph.toJson(ViewUtils.resolveType(graph.adapterFactory, TypeDescriptors.listOf(List.class, JsonType.factory.create(TypeDescriptors.classOf(Information.class)))), items));
      Helpers.sendSharedMessage(InformationCategory.class, JsonType.factory, List.class, graph.adapterFactory, graph, categories, context, this.prefixedName("information_categories.json"));
   }

   public final String prefixedName(String name) {
      String prefix = this.prefix;
      return prefix == null ? name : BackgroundBindingAdapter.join(prefix, '_', name);
   }

   @Override
   public final boolean equals(Object other) {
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
      if (prefix != null) {
         hash = prefix.hashCode();
      } else {
         hash = 0;
      }

      return hash;
   }
}
