/*
 * Holds one locale's key-value strings and answers lookups on them for data binding. It can be
 * built directly or from an API resource, and implements Observable by keeping callbacks in a
 * registry that is left out of serialization.
 */
package com.solbevia.fespli.model

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.LocalizableStringsAttributes
import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import util.ViewUtils

@Serializable
class LocalizableStrings(
    var locale: String,
    var values: List<LocalizableString>
) : Observable {
    /**
     * The resource's data id becomes the locale, and its attributes' values become the string
     * list.
     */
    constructor(response: APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>) : this(
        response.data.id,
        response.data.attributes.values
    )

    @Transient
    private val propertyRegistry = PropertyChangeRegistry()

    /**
     * Returns the first entry with a matching key, so later duplicates are never reached; null
     * means either no match or a null value, and localize treats both alike.
     */
    fun findValue(key: String): String? = values.find { it.key == key }?.value

    // Falls back to the bundled resource string, then to the key itself.
    fun localize(key: String, context: Context): String = findValue(key) ?: ViewUtils.findStringResource(context, key) ?: key

    // The names the bindings read the same lookup under.
    fun getString(key: String, context: Context): String = localize(key, context)
    fun findText(key: String, context: Context): String = localize(key, context)
    fun getStringOrDefault(key: String, context: Context): String = localize(key, context)

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) =
        propertyRegistry.add(callback)

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) =
        propertyRegistry.remove(callback)
}
