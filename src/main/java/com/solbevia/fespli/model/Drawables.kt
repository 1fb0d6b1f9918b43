/*
 * Stores drawable entries from an API response keyed by resource id and resolves image keys to
 * Image objects, preferring a tenant-prefixed variant when the app config has a tenant. Data
 * binding listeners sit in a registry that is left out of serialization.
 */
package com.solbevia.fespli.model

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.DrawableAttributes
import com.solbevia.fespli.api.Nothing
import config.AppConfig
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import util.ViewUtils as ContextUtils
import java.util.HashMap

@Serializable
class Drawables private constructor(val values: HashMap<String, Drawable>) : Observable {
    @Transient
    val callbacks = PropertyChangeRegistry()

    constructor(response: APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>) : this(hashMapOf()) {
        // Each entry is keyed by its resource id, so a repeated id keeps only the last entry.
        response.data.forEach {
            values[it.id] = Drawable(it)
        }
    }

    /**
     * With a tenant, lookup goes to the prefixed map entry, then a drawable found by
     * ContextUtils.findDrawable under the prefixed name, then the plain map entry, then a new
     * named Image for the plain key; for prefix "my-fest" and key "logo" the prefixed key is
     * "my_fest_logo".
     */
    fun findImage(key: String, context: Context): Image {
        val type = ImageType.NAMED
        val tenant = (ContextUtils.appConfigHolder(context)?.value as AppConfig?)?.tenant
        if (tenant == null) {
            return values[key]?.defaultImage ?: Image(type, key).also { it.readDrawableInfo(context) }
        }
        // Tenant-specific drawables are stored under "<prefix>_<key>"
        val projectIdKey = "${tenant.prefix?.replace("-", "_")}_$key"
        values[projectIdKey]?.defaultImage?.also { return it }
        if (ContextUtils.findDrawable(context, projectIdKey) != null) {
            val image = Image(type, projectIdKey)
            image.readDrawableInfo(context)
            return image
        }
        return values[key]?.defaultImage ?: Image(type, key).also { it.readDrawableInfo(context) }
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }
}
