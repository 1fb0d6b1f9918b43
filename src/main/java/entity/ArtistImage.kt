package entity

/**
 * An artist's image, embedded in the artists row as the columns type, value, width and height.
 */
data class ArtistImage(
    @JvmField val type: String?,
    @JvmField val value: String?,
    @JvmField val width: Int,
    @JvmField val height: Int
)
