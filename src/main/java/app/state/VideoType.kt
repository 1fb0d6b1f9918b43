package app.state

import kotlinx.serialization.Serializable

/**
 * Where a video plays from; the API's videos (VideoAttribute) are web URLs.
 */
@Serializable
enum class VideoType {
    WEB
}
