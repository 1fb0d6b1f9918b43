package com.solbevia.fespli.model

/**
 * The kind of an artist link. value is the API's link type, displayName the label shown when no
 * localised "artist_detail_<name>" text exists (and the name logged for the link). The icon
 * drawable is the lowercased constant name.
 */
enum class SocialType(val value: String, val displayName: String) {
    OFFICIAL("website", "Website"),
    FACEBOOK("facebook", "Facebook"),
    TWITTER("twitter", "Twitter"),
    INSTAGRAM("instagram", "Instagram"),
    TIKTOK("tiktok", "TikTok"),
    APPLE_MUSIC("apple_music", "Apple Music"),
    SPOTIFY("spotify", "Spotify"),
    LINE_MUSIC("line_music", "LINE Music"),
    AWA("awa", "AWA"),
    YOUTUBE("youtube", "YouTube"),
    YOUTUBE_MUSIC("youtube_music", "YouTube"),
    EGGS("eggs", "Eggs");

    companion object {
        /** The type of an API value; an unknown value is shown as a plain website link. */
        @JvmStatic
        fun fromValue(value: String?): SocialType = values().firstOrNull { it.value == value } ?: OFFICIAL
    }
}
