/*
 * Banner content built from the banner payloads that API list responses carry in their meta. The
 * secondary constructor flattens a BannerData's attributes, wrapping images and turning a missing
 * url into an empty string. Color helpers build resource names from colorName, so a banner without
 * one gets null colors.
 */
package com.solbevia.fespli.model

import android.content.Context
import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.BannerData
import com.solbevia.fespli.api.MerchData
import com.solbevia.fespli.api.MerchMeta
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.RallyData
import com.solbevia.fespli.api.RallyIncludedData
import com.solbevia.fespli.api.ShopData
import kotlinx.serialization.Serializable
import util.colorByName

@Serializable
data class Banner(
    val label: String,
    val title: String? = null,
    val subtitle: String? = null,
    val colorName: String? = null,
    val priority: Int? = null,
    val group: String? = null,
    val image: Image? = null,
    val backgroundImage: Image? = null,
    val url: String
) {
    constructor(data: BannerData) : this(
        label = data.attributes.label,
        title = data.attributes.title,
        subtitle = data.attributes.subtitle,
        colorName = data.attributes.colorName,
        priority = data.attributes.priority,
        group = data.attributes.group,
        image = data.attributes.image?.let(::Image),
        backgroundImage = data.attributes.backgroundImage?.let(::Image),
        url = data.attributes.url ?: ""
    )

    /**
     * Falls back to the foreground image when no backgroundImage was given, so a banner that only
     * has an image still gets a background.
     */
    fun resolveBackgroundImage(): Image? {
        return backgroundImage ?: image
    }

    fun backgroundColorRes(context: Context): Int? {
        // With colorName "red" this looks up "banner_red_background". The title and subtitle
        // helpers below follow the same naming pattern.
        return colorName?.let { colorByName(context, "banner_${it}_background") }
    }

    fun titleColorRes(context: Context): Int? {
        return colorName?.let { colorByName(context, "banner_${it}_title") }
    }

    fun subtitleColorRes(context: Context): Int? {
        return colorName?.let { colorByName(context, "banner_${it}_subtitle") }
    }

    companion object {
        /**
         * A null at any of meta, banners or data yields an empty list rather than null. The rally
         * and shop factories below do the same.
         */
        fun fromMerch(r: APIResource<List<MerchData>, Nothing, MerchMeta>): List<Banner> {
            return r.meta?.banners?.data?.map(::Banner) ?: emptyList()
        }

        fun fromRally(r: APIResource<List<RallyData>, List<RallyIncludedData>, APIResourceMeta>): List<Banner> {
            return r.meta?.banners?.data?.map(::Banner) ?: emptyList()
        }

        fun fromShop(r: APIResource<List<ShopData>, Nothing, MerchMeta>): List<Banner> {
            return r.meta?.banners?.data?.map(::Banner) ?: emptyList()
        }
    }
}
