package entity

/**
 * A stage's or stage category's logo, embedded in its row as the columns type, value, width and
 * height.
 */
data class CategoryImage(
    @JvmField val type: String?,
    @JvmField val value: String?,
    @JvmField val width: Int,
    @JvmField val height: Int
)
