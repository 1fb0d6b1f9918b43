/*
 * Holds the ordered home-screen sections and lets callers swap in freshly loaded data for each
 * section kind. Each apply method walks the list and replaces every section of the matching kind,
 * in place, with a new one built from a copy of the given list. nonEmptyItems drops sections with
 * nothing to show, and news gathers the news of all news sections. The notice board is filled by
 * two methods, each keeping the part the other sets.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.Serializable

@Serializable
data class Home(
    val items: ArrayList<HomeItem>
) {
    fun news(): List<News> {
        // Appends each news section's news, in list order, into one new list; with no news
        // sections the result is empty.
        return items.filterIsInstance<HomeItem.NewsItems>()
            .fold(ArrayList()) { newsList, items ->
                newsList.apply {
                    addAll(items.data.news)
                }
            }
    }

    fun nonEmptyItems(): ArrayList<HomeItem> {
        return items.filter {
            // A news section with no news still counts when it has a special; kinds not listed
            // fall to else and are always kept.
            when (it) {
                is HomeItem.Photos -> it.data.isNotEmpty()
                is HomeItem.MerchItems -> it.data.isNotEmpty()
                is HomeItem.NewsItems -> it.data.news.isNotEmpty() || it.data.special != null
                is HomeItem.Headlines -> it.data.isNotEmpty()
                is HomeItem.Alvato -> it.data.isNotEmpty()
                is HomeItem.NoticeBoard -> it.data.let { noticeBoard ->
                    noticeBoard.notices.isNotEmpty() || noticeBoard.alvato.isNotEmpty() || noticeBoard.news != null
                }
                is HomeItem.MediaItems -> it.data.isNotEmpty()
                is HomeItem.Shops -> it.data.isNotEmpty()
                is HomeItem.Banners -> it.data.isNotEmpty()
                is HomeItem.BannerCarousel -> it.data.isNotEmpty()
                is HomeItem.SocialMediaAccounts -> it.data.isNotEmpty()
                is HomeItem.Sponsors -> it.data.isNotEmpty()
                else -> true
            }
        }.let { ArrayList(it) }
    }

    fun applyMedia(media: List<Media>) {
        // Assigning items[i] only replaces an element without changing the size, so doing it
        // inside forEachIndexed does not break the iteration.
        items.forEachIndexed { i, item ->
            if (item is HomeItem.MediaItems) {
                // Carries over the old section's metadata; only its data is replaced.
                items[i] = HomeItem.MediaItems(ArrayList(media), item.metadata)
            }
        }
    }

    fun applyNoticeBoard(noticeBoard: NoticeBoard) {
        items.forEachIndexed { i, item ->
            if (item is HomeItem.NoticeBoard) {
                // Keeps the alvato already on the board, so this and applyAlvato can run
                // in either order without losing each other's data.
                items[i] = HomeItem.NoticeBoard(NoticeBoard(noticeBoard.news, noticeBoard.notices, item.data.alvato))
            }
        }
    }

    fun applyMerchItems(merches: List<MerchItem>) {
        items.forEachIndexed { i, item ->
            if (item is HomeItem.MerchItems) {
                items[i] = HomeItem.MerchItems(ArrayList(merches))
            }
        }
    }

    fun applyAlvato(alvato: List<Congestion>) {
        // Example: alvato with priorities 0, 2 and -1 leave only the one with priority 2, while
        // the board's news and notices stay as they were.
        items.forEachIndexed { i, item ->
            if (item is HomeItem.NoticeBoard) {
                // Only alvato with a positive priority go on the notice board
                items[i] = HomeItem.NoticeBoard(NoticeBoard(item.data.news, item.data.notices, ArrayList(alvato.filter { it.priority > 0 })))
            }
        }
    }

    fun applyPhotos(photos: List<Photo>) {
        items.forEachIndexed { i, item ->
            if (item is HomeItem.Photos) {
                items[i] = HomeItem.Photos(ArrayList(photos))
            }
        }
    }

    fun applyShops(shops: List<Shop>) {
        items.forEachIndexed { i, item ->
            if (item is HomeItem.Shops) {
                items[i] = HomeItem.Shops(ArrayList(shops))
            }
        }
    }
}
