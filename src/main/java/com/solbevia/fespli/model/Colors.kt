/*
 * Keeps named Colors in a map that is serialized under the key values and resolves a name to a
 * color int. The map comes from deserialization or from an API resource list. getColor tries the
 * map first, then ViewUtils.resolveColorResource, then 0. It meets the data-binding Observable
 * contract by storing callbacks in a PropertyChangeRegistry.
 */
package com.solbevia.fespli.model

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.ColorAttributes
import com.solbevia.fespli.api.Nothing
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import util.ViewUtils

@Serializable
class Colors(
    @SerialName("values") val colorMap: HashMap<String, Color>
) :
    Observable {

    @Transient
    private val callbacks = PropertyChangeRegistry()

    companion object {}

    constructor(response: APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>) : this(
        HashMap<String, Color>().apply {
            // Keys each color by its resource id; a repeated id replaces the earlier entry.
            response.data.forEach {
                this[it.id] = Color(it)
            }
        }
    )

    /**
     * A key that is missing from colorMap and that ViewUtils also cannot resolve yields 0.
     */
    fun getColor(key: String, context: Context): Int =
        findColor(key) ?: ViewUtils.resolveColorResource(context, key) ?: 0

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        callbacks.add(callback)
    }

    /**
     * Returns null for a missing key; a present key whose hex cannot be parsed throws instead.
     */
    fun findColor(key: String): Int? =
        colorMap[key]?.toColorInt()

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        callbacks.remove(callback)
    }
}
