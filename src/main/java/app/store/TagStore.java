/*
 * Converts between a JSON string and a list of Tag, each direction building its Json from its own
 * config callback. A null input returns null without decoding or encoding. Malformed JSON in
 * readTags is not caught, so the decode error reaches the caller.
 */
package app.store;

import com.solbevia.fespli.model.Tag;

import kotlin.reflect.KTypeProjection;
import kotlinx.serialization.json.Json;
import app.reflect.TypeDescriptors;
import util.ViewUtils;

import java.util.List;

public final class TagStore {
    public final List<Tag> readTags(final String data) {
        final Json json = ViewUtils.createJson(TagReadConfig.INSTANCE);
        return data == null ? null : (List<Tag>) json.decodeFromString(ViewUtils.serializerOf(json.getSerializersModule(), TypeDescriptors.collectionType(List.class, KTypeProjection.Companion.invariant(TypeDescriptors.classType(Tag.class)))), data);
    }

    public final String writeTags(final List<Tag> data) {
        final Json json = ViewUtils.createJson(TagWriteConfig.INSTANCE);
        return data == null ? null : json.encodeToString(ViewUtils.serializerOf(json.getSerializersModule(), TypeDescriptors.listType(List.class, KTypeProjection.Companion.invariant(TypeDescriptors.classType(Tag.class)))), data);
    }
}
