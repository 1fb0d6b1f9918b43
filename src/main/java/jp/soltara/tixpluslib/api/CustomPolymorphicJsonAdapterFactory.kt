/*
 * Chaining withSubtype builds the factory, and create hands Moshi one adapter per base type. On
 * reading, that adapter peeks ahead for the label and passes the whole object to the subtype
 * adapter at the label's index. labels and subtypes are parallel lists, so index i of one matches
 * index i of the other.
 */
package jp.soltara.tixpluslib.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Moshi's polymorphic adapter factory with Int labels: the SDK's answers carry a number in their
 * label field ("status": 0 for an error, 1 for a success), which moshi-adapters'
 * PolymorphicJsonAdapterFactory (String labels only) can't match. The label field stays in the
 * JSON and is read by the subtype too.
 */
class CustomPolymorphicJsonAdapterFactory<T> private constructor(
    private val baseType: Class<T>,
    private val labelKey: String,
    private val labels: List<Int>,
    private val subtypes: List<Type>
) : JsonAdapter.Factory {

    companion object {
        @JvmStatic
        fun <T> of(baseType: Class<T>, labelKey: String): CustomPolymorphicJsonAdapterFactory<T> =
            CustomPolymorphicJsonAdapterFactory(baseType, labelKey, emptyList(), emptyList())
    }

    /**
     * Each call returns a new factory and leaves the receiver unchanged, so the returned value
     * must be kept.
     */
    fun withSubtype(subtype: Class<out T>, label: Int): CustomPolymorphicJsonAdapterFactory<T> {
        require(label !in labels) { "Labels must be unique." }
        return CustomPolymorphicJsonAdapterFactory(baseType, labelKey, labels + label, subtypes + subtype)
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null lets Moshi try other factories; only the exact raw base type with no
        // annotations is claimed.
        if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) return null
        val adapters = subtypes.map { moshi.adapter<Any>(it) }
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                // The peeked copy lets the label be read without consuming the real reader.
                // Disabling fail-on-unknown lets skipValue skip fields that come before the label.
                val peeked = reader.peekJson()
                peeked.setFailOnUnknown(false)
                val label = peeked.use { findLabel(it) }
                val index = labels.indexOf(label)
                // With labels [0, 1], a status of 2 or null fails here.
                if (index < 0) throw JsonDataException("Expected one of $labels for key '$labelKey' but found '$label'")
                return adapters[index].fromJson(reader)
            }

            override fun toJson(writer: JsonWriter, value: Any?) {
                // Matching is by exact runtime class, so a subclass of a registered subtype is not
                // found.
                val index = subtypes.indexOf<Type?>(value?.javaClass)
                require(index >= 0) { "Expected one of $subtypes but found $value" }
                adapters[index].toJson(writer, value)
            }
        }.nullSafe()
    }

    private fun findLabel(reader: JsonReader): Int? {
        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.nextName() == labelKey) {
                return if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<Int>() else reader.nextInt()
            }
            reader.skipValue()
        }
        // Reached when the object closes without the label key.
        throw JsonDataException("Missing label for $labelKey")
    }
}
