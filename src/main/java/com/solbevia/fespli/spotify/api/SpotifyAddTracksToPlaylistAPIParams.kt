package com.solbevia.fespli.spotify.api

import kotlinx.serialization.Serializable

/**
 * Uris hold Spotify URIs. Position stays null unless an index is given.
 */
@Serializable
/**
 * プレイリストに複数のアイテムの追加 API Params
 *
 * ## Arguments
 * - uris [String]
 *   - プレイリストに追加するSpotify URIの配列
 * - position Int?
 *   - アイテムを挿入する位置
 */
data class SpotifyAddTracksToPlaylistAPIParams(
    var uris: List<String>,
    var position: Int? = null
)
