/*
 * Persists a photo catalog and two small ID lists for one store instance. Photos, albums and
 * banners are serialized to JSON files whose names pass through withPrefix, so stores built with
 * different prefixes use separate files. Album reference numbers and cart photo IDs go into
 * SharedPreferences as JSON strings instead. Every call builds its own Json setup with
 * IncludedSchemas.createRegistry and describes the element type at runtime through Reflection, so
 * the encode and decode for one key must use the same type.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.IncludedSchemas;
import app.backgrounds.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Album;
import com.solbevia.fespli.model.Banner;
import com.solbevia.fespli.model.Photo;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Helpers;
import unnamed.StringBuilders;
import util.ViewUtils;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.modules.SerializersModule;

public final class PhotoStore {
    /**
     * Null means file names are used unchanged (see withPrefix); this field also takes part in
     * equals and hashCode.
     */
    public final String prefix;
    public final SharedPreferences sharedPreferences;

    public final List<String> loadAlbumRefNumbers() {
        List list = null;
        // An absent key gives null here, which ends as an empty list below.
        String string = this.sharedPreferences.getString("album_ref_numbers", null);
        if (string != null) {
            Json createRegistry = IncludedSchemas.createRegistry();
            // Decoded as a nullable List<String>, so a stored JSON null also falls through to the
            // empty list; malformed text is not caught here and throws out of this method.
            list = (List) createRegistry.decodeFromString(ViewUtils.toJavaType(createRegistry.getSerializersModule(), Reflection.nullableTypeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)))), string);
        }
        return list == null ? EmptyList.INSTANCE : list;
    }

    public final void saveCatalog(Context context, List<Photo> photos, List<Album> albums, List<Banner> banners) {
        Intrinsics.checkNotNullParameter(context, "context");
        Json createRegistry = IncludedSchemas.createRegistry();
        SerializersModule typeFactory = createRegistry.getSerializersModule();
        KTypeProjection.Companion companion = KTypeProjection.Companion;
        Class<List> cls = List.class;
        // Photos and albums are written one after the other with ViewUtils.writeFile, so if the
        // photos write throws, the albums file is left as it was.
        ViewUtils.writeFile(context, withPrefix("photos.json"), createRegistry.encodeToString(ViewUtils.toJavaType(typeFactory, Reflection.typeOf(cls, companion.invariant(Reflection.typeOf(Photo.class)))), photos));
        ViewUtils.writeFile(context, withPrefix("albums.json"), createRegistry.encodeToString(ViewUtils.toJavaType(createRegistry.getSerializersModule(), Reflection.typeOf(List.class, companion.invariant(Reflection.typeOf(Album.class)))), albums));
        Class<Banner> cls2 = Banner.class;
        String withPrefix = withPrefix("photo_banners.json");
        // Banners go to the photo_banners.json name through Helpers.sendSharedMessage, which
        // receives the same pieces the calls above use to build their type: element class,
        // projection companion, List class, module and Json instance.
        Helpers.sendSharedMessage(cls2, companion, List.class, createRegistry.getSerializersModule(), createRegistry, banners, context, withPrefix);
    }

    public final void saveAlbumRefNumbers(List<String> refNumbers) {
        Json createRegistry = IncludedSchemas.createRegistry();
        // The key matches the one loadAlbumRefNumbers reads; apply() commits the edit
        // asynchronously.
        this.sharedPreferences.edit().putString("album_ref_numbers", createRegistry.encodeToString(ViewUtils.toJavaType(createRegistry.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)))), refNumbers)).apply();
    }

    public final void saveCartPhotoIds(List<Integer> photoIds) {
        Json createRegistry = IncludedSchemas.createRegistry();
        // Stored under cart_photo_ids with int as the element type; no method in this class reads
        // this key.
        this.sharedPreferences.edit().putString("cart_photo_ids", createRegistry.encodeToString(ViewUtils.toJavaType(createRegistry.getSerializersModule(), Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(int.class)))), photoIds)).apply();
    }

    public final String withPrefix(String str) {
        String strStartBuilder = prefix;
        // A null prefix returns the name as given; otherwise BackgroundBindingAdapter.joinPrefix
        // combines the prefix, '_' and the name.
        return strStartBuilder == null ? str : BackgroundBindingAdapter.joinPrefix(strStartBuilder, '_', str);
    }

    @Override
    public final String toString() {
        StringBuilder strStartBuilder = StringBuilders.start("PhotoStore(prefix=");
        strStartBuilder.append(prefix);
        strStartBuilder.append(", sharedPreferences=");
        strStartBuilder.append(sharedPreferences);
        strStartBuilder.append(')');
        return strStartBuilder.toString();
    }

    public PhotoStore(String prefix, SharedPreferences sharedPreferences) {
        this.prefix = prefix;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PhotoStore)) {
            return false;
        }
        PhotoStore other2 = (PhotoStore) other;
        if (!Intrinsics.areEqual(prefix, other2.prefix)) {
            return false;
        }
        if (!Intrinsics.areEqual(sharedPreferences, other2.sharedPreferences)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String strStartBuilder = prefix;
        int strStartBuilder2 = strStartBuilder == null ? 0 : strStartBuilder.hashCode();
        // The prefix hash is 0 when the prefix is null, is multiplied by 31, and is added to the
        // preferences hash. With a null prefix the result is just sharedPreferences.hashCode().
        return sharedPreferences.hashCode() + (strStartBuilder2 * 31);
    }
}
