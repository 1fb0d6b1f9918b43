/*
 * Turns home-screen API resources into typed section objects that can also be (de)serialized
 * polymorphically under the listed serial names. parseItems walks each resource, gathers the
 * included records its relationships point to, then branches on the resource's item type to build
 * one HomeItem subclass. Only included records of the data class each section expects are kept.
 * Any type string not handled becomes a Custom item carrying that string, so one result is
 * produced per resource, in input order.
 */
package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.BannerData
import com.solbevia.fespli.api.HeadlineData
import com.solbevia.fespli.api.HomeItemAttributes
import com.solbevia.fespli.api.HomeItemIncludedData
import com.solbevia.fespli.api.HomeItemMetadata
import com.solbevia.fespli.api.HomeItemRelationships
import com.solbevia.fespli.api.HomeMerchData
import com.solbevia.fespli.api.HomeShopData
import com.solbevia.fespli.api.MediaData
import com.solbevia.fespli.api.MenuData
import com.solbevia.fespli.api.NewsData
import com.solbevia.fespli.api.SocialMediaAccountData
import com.solbevia.fespli.api.SpecialNewsData
import com.solbevia.fespli.api.SponsorData

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subclass's SerialName is the discriminator value kotlinx.serialization writes and reads for
 * that subclass when HomeItem is handled polymorphically.
 */
@Serializable
abstract class HomeItem {

    @Serializable
    @SerialName("menus")
    data class Menus(val data: ArrayList<HomeMenuItem>) : HomeItem()

    @Serializable
    @SerialName("headlines")
    data class Headlines(
        val data: ArrayList<Headline>
    ) : HomeItem()

    /**
     * NewsItemsData bundles exactly one special news entry with a list of regular news, as
     * parseItems fills it.
     */
    @Serializable
    @SerialName("news_items")
    data class NewsItems(val data: NewsItemsData) : HomeItem()

    @Serializable
    @SerialName("merch_items")
    data class MerchItems(val data: ArrayList<MerchItem>) : HomeItem()

    @Serializable
    @SerialName("alvato")
    data class Alvato(val data: ArrayList<Congestion>) : HomeItem()

    @Serializable
    @SerialName("notice_board")
    data class NoticeBoard(
        val data: com.solbevia.fespli.model.NoticeBoard,
    ) : HomeItem()

    /**
     * metadata defaults to null, so payloads that omit the field still decode.
     */
    @Serializable
    @SerialName("media_items")
    data class MediaItems(
        val data: ArrayList<Media>,
        val metadata: HomeItemMetadata? = null,
    ) : HomeItem()

    @Serializable
    @SerialName("banners")
    data class Banners(
        val data: ArrayList<Banner>,
    ) : HomeItem()


    /**
     * Unlike MediaItems and Sponsors, metadata here has no default, so a decoded payload must
     * contain the field even when its value is null.
     */
    @Serializable
    @SerialName("banner_carousel")
    data class BannerCarousel(val data: ArrayList<Banner>, val metadata: HomeItemMetadata?) :
        HomeItem()

    @Serializable
    @SerialName("social_media_accounts")
    data class SocialMediaAccounts(val data: ArrayList<SocialMediaAccount>) : HomeItem()

    @Serializable
    @SerialName("sponsors")
    data class Sponsors(
        val data: ArrayList<Sponsor>,
        val metadata: HomeItemMetadata? = null,
    ) : HomeItem()

    @Serializable
    @SerialName("photos")
    data class Photos(val data: ArrayList<Photo>) : HomeItem()

    @Serializable
    @SerialName("shops")
    data class Shops(val data: ArrayList<Shop>) : HomeItem()

    /**
     * Holds only the raw item type, without any related records.
     */
    @Serializable
    @SerialName("custom")
    data class Custom(val itemType: String) : HomeItem()

    companion object {

        /**
         * The returned list has one entry per element of r.data, in the same order.
         */
        fun parseItems(r: APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>): ArrayList<HomeItem> {
            // A null included list is treated as empty, giving every section empty data. Example:
            // relationships list (id "3", type "menus"), and included holds id 3 typed menus plus
            // id 3 typed shops; only the menus record is matched. Two identical included entries
            // would both be kept, since filter returns every match.
            return ArrayList(r.data.map { item ->
                val includes = r.included ?: emptyList()
                // Included records matching each related record by id and type
                val recs = item.relationships?.records?.data?.map { record ->
                    includes.filter { includedItem -> includedItem.id == record.id && includedItem.type == record.type }
                }?.flatten() ?: emptyList()
                // Type strings are matched exactly and case-sensitively; an unlisted value goes to
                // the else branch.
                when (item.attributes.itemType) {
                    "menus" -> Menus(
                        ArrayList(recs.map {
                            // Records of any other data class map to null and are dropped by
                            // filterNotNull, so a mismatched record shortens the list without
                            // failing.
                            if (it is MenuData) HomeMenuItem(
                                it
                            ) else null
                        }.filterNotNull())
                    )
                    "headlines" -> Headlines( ArrayList(recs.map { if (it is HeadlineData) Headline( it) else null }.filterNotNull()))
                    "shops" -> Shops( ArrayList(recs.map {
                        // id.toInt() throws NumberFormatException for a non-numeric id, which
                        // aborts parsing of the whole response. A null thumbnail or tags list
                        // stays null on the Shop.
                        if (it is HomeShopData) Shop(
                            it.id.toInt(),
                            it.attributes.priority,
                            it.attributes.title,
                            it.attributes.subtitle,
                            it.attributes.description,
                            it.attributes.passType,
                            it.attributes.spotId,
                            it.attributes.thumbnail?.let { Image(it) },
                            it.attributes.tags?.map { tag ->
                                tag.toTag()
                            },
                            it.attributes.duration,
                            it.attributes.durationMin
                        ) else null
                    }.filterNotNull()))
                    "merch_items" -> MerchItems( ArrayList(recs.map {
                        if (it is HomeMerchData) MerchItem(it) else null
                    }.filterNotNull()))
                    "news_items" -> NewsItems( NewsItemsData(
                        recs.mapNotNull {  if (it is SpecialNewsData) SpecialNews(it) else null }.filterNotNull().single(),
                        ArrayList(recs.map {
                            // The special entry built just above uses single(), which throws
                            // unless exactly one SpecialNewsData is among the records: zero or two
                            // fail the parse, while any number of NewsData, including none, is
                            // accepted.
                            if (it is NewsData) News(it) else null
                        }.filterNotNull())
                    ))
                    "media_items" -> MediaItems( ArrayList(recs.map {
                        // metadata is copied from the resource's attributes and may be null.
                        if (it is MediaData) Media(it) else null
                    }.filterNotNull()), item.attributes.metadata)
                    "banners" -> Banners( ArrayList(recs.map {
                        if (it is BannerData) Banner(it) else null
                    }.filterNotNull()))
                    "social_media_accounts" -> SocialMediaAccounts( ArrayList(recs.map {
                        if (it is SocialMediaAccountData) SocialMediaAccount(it) else null
                    }.filterNotNull()))
                    "sponsors" -> Sponsors( ArrayList(recs.map {
                        // Sponsors, like MediaItems and BannerCarousel, also receives the
                        // resource's metadata.
                        if (it is SponsorData) Sponsor(it) else null
                    }.filterNotNull()), item.attributes.metadata)
                    "banner_carousel" -> BannerCarousel( ArrayList(recs.map {
                        // Built from the same BannerData records as Banners; the two differ only
                        // in carrying metadata.
                        if (it is BannerData) Banner(it) else null
                    }.filterNotNull()), item.attributes.metadata)
                    "notice_board" -> NoticeBoard(
                        com.solbevia.fespli.model.NoticeBoard(
                            null, arrayListOf(), arrayListOf()
                        )
                    )

                    "photos" -> Photos( arrayListOf())
                    else -> Custom(item.attributes.itemType)
                }
            })
        }

    }
}
