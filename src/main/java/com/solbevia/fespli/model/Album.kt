/*
 * Album model that can travel in Android bundles through Parcelize and be read with kotlinx
 * serialization. Title, subtitle and description default to null when absent.
 */
package com.solbevia.fespli.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Album(
    @JvmField val id: Int,
    @JvmField val albumType: AlbumType,
    val priority: Int,
    val refNumber: String,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
) : Parcelable
